/*
 * Lets a teacher create or edit one diary (planner) entry, made of a date, a description and a
 * list of syllabus topics, and posts it as JSON through the primary API client. onCreateView reads
 * the fragment arguments; when a DairyEntry is passed it fills in the text and date and parses the
 * entry's stored syllabus JSON into selectedTopics. Topics are picked in SelectTopicListActivity
 * (request code 200), whose result replaces selectedTopics and redraws the rows through
 * showSelectedTopics, while onDateSet updates diaryDate. The Add button checks for non-empty text
 * and calls saveDiary, whose callback either finishes the activity (new entry) or hands the edited
 * item back as a RESULT_OK result. context is set in onAttach and cleared in onDetach, and the
 * network callbacks return early once it is null.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.DairyEntry;
import com.torbetia.model.SyllabusTopic;
import com.torbetia.ui.SelectTopicListActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import core.network.NetworkUtils;
import core.base.ui.BaseFragment;

/**
 * One instance handles the clicks on the Add button, the topic list and the date label, and also
 * receives the day picked in the date dialog.
 */
public class CreateDiaryFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.txtDummyDate)
    TextView mTxtDummyDate;

    @BindView(R.id.layoutTopic)
    LinearLayout mLayoutTopic;

    @BindView(R.id.edtContent)
    EditText mEdtDescription;

    @BindView(R.id.btnAdd)
    Button mBtnAdd;
    /**
     * Forwarded unchanged to the topic picker.
     */
    private String className;
    /**
     * Kept in the pattern "MMM dd yyyy  h:mm a", with two spaces before the hour, because
     * saveDiary parses it back with that exact pattern.
     */
    private String diaryDate;
    private Context context;
    /**
     * Only year, month and day are ever changed, so the time of day stays the one at which the
     * fragment was created.
     */
    private final Calendar calendar = Calendar.getInstance();
    private LoadingDialog loadingDialog;

    /**
     * Replaced as a whole by the picker result, trimmed by the row delete buttons, and read in
     * list order when building SyllabusIds.
     */
    ArrayList<SyllabusTopic> selectedTopics = new ArrayList<>();
    private int teacherClassId;
    private int subjectId;
    private int classId;
    /**
     * "-1" marks a new entry; any other value hides the date views and switches saveDiary's
     * success path to the update branch.
     */
    private String diaryId = "-1";
    private DairyEntry diaryItem;
    /**
     * The description text that was last built from the topics, compared with the edit text to
     * tell whether the user has typed over it.
     */
    private String topicsText = "";

    boolean covered;

    private void saveDiary() {

        // Checked before the dialog is shown, so an offline tap only shows a toast.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }


        // Drops the time and adds a comma after the day, turning "MMM dd yyyy  h:mm a" text into
        // "MMM dd, yyyy" text for the server.
        String createDate = DateUtils.convertDate("MMM dd yyyy  h:mm a", diaryDate, "MMM dd, yyyy");

        JsonObject json = new JsonObject();
        json.addProperty("DairyDate", createDate);
        json.addProperty("DairyId", diaryId);
        json.addProperty("DairyText", mEdtDescription.getText().toString());
        json.addProperty("TeacherClassId", teacherClassId);


        // The database connection value comes from stored preferences and is sent with every
        // request.
        json.addProperty("DbCon", AppPreferences.getDbConnection(context));

        String topicIds = "";

        // With no topics, SyllabusIds is sent as an empty string.
        if(selectedTopics.size()>0) {
            StringBuilder vector = new StringBuilder();
            for (int i = 0; i < selectedTopics.size(); i++) {
                vector.append(selectedTopics.get(i).getSyllabusId());
                vector.append(",");
            }

            if (!TextUtils.isEmpty(vector.toString())) {
                // Removes the trailing comma: ids 12 and 15 build "12,15," and are sent as
                // "12,15".
                topicIds = vector.toString().substring(0, vector.toString().length() - 1);

            }
        }

        json.addProperty("SyllabusIds", topicIds);

        // The dialog is hidden in both callbacks and again in onDestroyView.
        loadingDialog.show();


        ApiClientManager.getInstance(context)
                .getPrimaryClient()
                .createDairyEntry(AppUtils.getRequestHeaders(getActivity()),json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // After onDetach, context is null and the callback does nothing, including hiding
                // the dialog; onDestroyView has already dismissed it by then.
                if (context == null)
                    return;


                if (response.isSuccessful() && response.body() != null) {

                    // Status is compared ignoring case; any other status shows the server's
                    // Message text.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                        Intent intent = ((AppCompatActivity) context).getIntent();

                        // A new entry finishes the activity without setting a result, so the
                        // caller gets the default RESULT_CANCELED.
                        if (diaryId.equalsIgnoreCase("-1")) {

                            Toast.makeText(context, "Planner content added successfully", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        } else {
                            // The saved edit is copied back into the passed-in diaryItem so the
                            // caller receives the new state.
                            diaryItem.setDiaryText(mEdtDescription.getText().toString());

                            // Stamped with the current time in "MMM dd yyyy hh:mma", the same
                            // pattern onCreateView parses; in edit mode the date views are hidden,
                            // so no picked date exists.
                            String date = DateUtils.formatMillis("MMM dd yyyy hh:mma", Calendar.getInstance().getTimeInMillis());
                            diaryItem.setDiaryDate(date);

                            // Rebuilds the syllabus JSON in the shape onCreateView parses, with
                            // SubjectId and Topic sent as empty strings.
                            JsonArray topicsArray = new JsonArray();
                            if (selectedTopics.size() > 0) {
                                for (int i = 0; i < selectedTopics.size(); i++) {

                                    JsonObject topicsJson = new JsonObject();
                                    topicsJson.addProperty("CompletionDate", selectedTopics.get(i).getCompletionDate());
                                    topicsJson.addProperty("IsCovered", selectedTopics.get(i).isCovered());
                                    topicsJson.addProperty("SubTopics", selectedTopics.get(i).getSubTopics());
                                    topicsJson.addProperty("SubjectId", "");
                                    topicsJson.addProperty("SubjectName", selectedTopics.get(i).getSubjectName());
                                    topicsJson.addProperty("SyllabusId", selectedTopics.get(i).getSyllabusId());
                                    topicsJson.addProperty("Topic", "");

                                    topicsArray.add(topicsJson);
                                }
                            }

                            diaryItem.setSyllabus(topicsArray.toString());
                            // The result goes back on the activity's own launching intent under
                            // the diary_item key.
                            intent.putExtra("torbetia.intent.extra.diary_item", diaryItem);
                            ((AppCompatActivity) context).setResult(Activity.RESULT_OK, intent);
                            Toast.makeText(context, "Planner content updated successfully", Toast.LENGTH_SHORT).show();
                            ((AppCompatActivity) context).finish();
                        }
                    } else
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();

                } else {
                    // Unsuccessful HTTP responses, or ones with no body, show the HTTP status
                    // message.
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

                // Reached on every handled response, so the dialog closes whether the save
                // succeeded or not.
                if (loadingDialog != null) {
                    loadingDialog.hideDialog(context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, CreateDiaryFragment.this.getString(R.string.not_responding), Toast.LENGTH_SHORT).show();

                if (loadingDialog != null) {
                    loadingDialog.hideDialog(context);
                }

            }
        });

    }

    @Override
    public void onDestroyView() {

        // Dismisses the dialog before the views go, so it does not outlive the fragment's window.
        if (loadingDialog != null)
            loadingDialog.hideDialog(context);

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Makes any pending request callback return early instead of using a detached context.
        context = null;
    }

    /**
     * Rebuilds every topic row from scratch and builds the description text from the topics:
     * subtopics "Fractions" and "Decimals" give " - Fractions, Decimals".
     */
    public void showSelectedTopics() {
        mLayoutTopic.removeAllViews();
        String topicDescriptions="";
        for (int i = 0; i < selectedTopics.size(); i++) {
            SyllabusTopic topic = selectedTopics.get(i);

            if(i==0) {
                topicDescriptions =" - "+ topic.getSubTopics() ;
            }else {
                topicDescriptions =topicDescriptions +", "+ topic.getSubTopics() ;
            }


            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = li.inflate(R.layout.adapter_select_topic, null);
            v.findViewById(R.id.txt_main).setVisibility(View.GONE);
            TextView textView = v.findViewById(R.id.txt_syllabus_details);
            v.findViewById(R.id.checkBox).setVisibility(View.GONE);
            v.findViewById(R.id.delete).setVisibility(View.VISIBLE);
            // The row's delete button carries its syllabus id, which the click handler matches
            // against the list.
            v.findViewById(R.id.delete).setTag(topic.getSyllabusId());

            v.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (selectedTopics.size()>0){
                        for (int i = 0; i<selectedTopics.size(); i++){
                            // Ids are compared ignoring case; only the first match is removed,
                            // then the rows and the untouched description are rebuilt.
                            if (((String)v.getTag()).equalsIgnoreCase(selectedTopics.get(i).getSyllabusId())){
                                selectedTopics.remove(i);
                                showSelectedTopics();
                                break;
                            }
                        }


                    }
                }
            });

            textView.setText(topic.getSubTopics());

            mLayoutTopic.addView(v);
        }
        // the topics fill the description only while it holds nothing else: empty, or the topics put there before
        if (mEdtDescription.getText().toString().equals(topicsText))
            mEdtDescription.setText(topicDescriptions);
        // Stored even when the text was not replaced, so the next comparison uses the latest
        // generated text.
        topicsText = topicDescriptions;

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnAdd:

                // Trimmed first, so a description of only spaces is rejected.
                if (!TextUtils.isEmpty(mEdtDescription.getText().toString().trim()))
                    saveDiary();
                else
                    Toast.makeText(context, "Please enter the description.", Toast.LENGTH_SHORT).show();
                break;

            case R.id.txtTopicList:
                Intent intent = new Intent(context, SelectTopicListActivity.class);
                intent.putExtra("torbetia.intent.extra.CLASS_ID", classId);
                intent.putExtra("torbetia.intent.extra.SUBJECT", subjectId);
                intent.putExtra("torbetia.intent.extra.CLASS_NAME", className);
                // The current selection is sent under the diary_item key only when it is
                // non-empty.
                if(selectedTopics.size()>0) {
                    intent.putExtra("torbetia.intent.extra.diary_item", selectedTopics);
                }
                // 200 is the request code that onActivityResult matches.
                startActivityForResult(intent,200);
                break;

            case R.id.txtDummyDate:
                Calendar now = Calendar.getInstance();

                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH), // Initial month selection
                        now.get(Calendar.DAY_OF_MONTH) // Initial day selection
                );

                dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
                AppUtils.loadSessionDates(context, dpd);

                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled picker leaves the current selection and rows as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                // An empty returned list clears the rows but leaves the description text
                // unchanged.
                selectedTopics = (ArrayList<SyllabusTopic>) data.getSerializableExtra("torbetia.intent.extra.diary_item");
                if (selectedTopics.size() > 0) {
                    showSelectedTopics();
                } else {
                    mLayoutTopic.removeAllViews();
                }
            }

        }


    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here, before onCreateView runs, which needs it for the inflater service, the dialog
        // and the window.
        this.context = context;
    }



    /**
     * monthOfYear is zero-based like Calendar.MONTH, so it is stored without adjustment.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                          int dayOfMonth) {

        Calendar cal = Calendar.getInstance(); // creates calendar
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DATE, dayOfMonth);
        // Only the shared calendar feeds diaryDate and the label; both are refreshed from it
        // together.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DATE, dayOfMonth);
        diaryDate = DateUtils.formatMillis("MMM dd yyyy  h:mm a", calendar.getTimeInMillis());
        mTxtDummyDate.setText(DateUtils.formatMillis("MMM dd, yyyy", calendar.getTimeInMillis()));



    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_create_diary, container, false);
        bindViews(rootView);

        if ( getArguments() != null) {

            className = getArguments().getString("torbetia.intent.extra.CLASS_NAME");
            teacherClassId = getArguments().getInt("torbetia.intent.extra.TEACHER_CLASS_ID");
            subjectId = getArguments().getInt("torbetia.intent.extra.SUBJECT");
            classId = getArguments().getInt("torbetia.intent.extra.CLASS_ID");

            // Without this key, diaryId stays "-1" and the fragment treats the entry as new.
            if ( getArguments().containsKey("torbetia.intent.extra.diary_id")) {
                diaryId = getArguments().getString("torbetia.intent.extra.diary_id");
            }

            if ( getArguments().containsKey("torbetia.intent.extra.diary_item")) {
                diaryItem = getArguments().getParcelable("torbetia.intent.extra.diary_item");
            }

        }


        if (diaryItem != null) {

            mEdtDescription.setText(diaryItem.getDairyText());

            String syllabus = diaryItem.getSyllabus();

            if (!TextUtils.isEmpty(syllabus)) {
                // The entry's syllabus is a JSON array string; BooleanDeserializer is registered
                // for primitive boolean fields of SyllabusTopic.
                JsonArray diaryItems = AppUtils.parseJsonArray(syllabus);
                if (diaryItems.size() > 0) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                    Gson gson = builder.create();
                    for (int i = 0; i < diaryItems.size(); i++) {

                        SyllabusTopic syllabusTopic = gson.fromJson(diaryItems.get(i).getAsJsonObject(), SyllabusTopic.class);
                        // Each restored topic is marked verified and unlocked, and its completed
                        // flag takes the value of covered.
                        syllabusTopic.setVerified(true);
                        syllabusTopic.setCompleted(covered);
                        syllabusTopic.setLocked(false);
                        selectedTopics.add(syllabusTopic);
                    }
                }
            }

            if(selectedTopics.size()>0){
                showSelectedTopics();
            }


            // Runs of spaces are collapsed to one so the stored date matches the single-space
            // pattern "MMM dd yyyy hh:mma" before it is reformatted.
            diaryDate = DateUtils.formatMillis("MMM dd yyyy  h:mm a", DateUtils.parseToMillis("MMM dd yyyy hh:mma", diaryItem.getDairyDate().replaceAll(" +", " ")));
            mTxtDummyDate.setText(DateUtils.formatMillis("MMM dd, yyyy", DateUtils.parseToMillis("MMM dd yyyy hh:mma", diaryItem.getDairyDate().replaceAll(" +", " "))));
            mBtnAdd.setText("Update");
        } else {
            diaryDate = DateUtils.formatMillis("MMM dd yyyy  h:mm a", calendar.getTimeInMillis());
            mTxtDummyDate.setText(DateUtils.formatMillis("MMM dd, yyyy", calendar.getTimeInMillis()));
        }
        // Puts the cursor after any filled-in text.
        int position = mEdtDescription.getText().length();
        mEdtDescription.setSelection(position);


        mTxtDummyDate.setOnClickListener(this);

        // In edit mode the date label and its heading are hidden, so the entry date cannot be
        // changed there.
        if(!diaryId.equalsIgnoreCase("-1")){
            mTxtDummyDate.setVisibility(View.GONE);
            rootView.findViewById(R.id.txtDate).setVisibility(View.GONE);
        }

        // Created here rather than at field setup, because it needs the context set in onAttach.
        loadingDialog = new LoadingDialog(context, "Please wait...");
        loadingDialog.setCanceledOnTouchOutside(false);
        mBtnAdd.setOnClickListener(this);
        // The topic list view is looked up directly instead of bound, and it is routed to the same
        // onClick.
        rootView.findViewById(R.id.txtTopicList).setOnClickListener(this);
        ((AppCompatActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return rootView;


    }
}
