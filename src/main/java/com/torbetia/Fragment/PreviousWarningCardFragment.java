/*
 * Shows a list of previously issued cards of one type, "W" by default, for a teacher or a student,
 * fetched from the server. The CALL_FROM argument decides which list is shown. onCreateView reads
 * the arguments, picks one of two adapters and whether the student header is shown, then calls
 * loadWarningCards. That method builds a JSON request, picks an endpoint by callFrom and fills the
 * matching adapter from the reply. Tapping a card (request 101) or the Add item (request 102)
 * opens another screen, and a RESULT_OK from either reloads the list.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.PreviousWarningCardStudentAdapter;
import com.torbetia.adapter.PreviousWarningCardTeacherListAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.AppConfigStore;
import com.torbetia.model.Student2;
import com.torbetia.model.WCardDetail;
import com.torbetia.ui.FragmentHolderActivity;
import com.torbetia.ui.WarningCardDetailActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviousWarningCardFragment extends BaseFragment implements View.OnClickListener {
    public static String TAG = "PreviousWarningCardFragment";

    /**
     * Set in onAttach and nulled in onDetach, so the network callbacks can tell that the fragment
     * has been detached and drop the reply.
     */
    private Context context;
    private LoadingDialog progressDialog;
    private Student2 studentInfo;
    /**
     * callFrom is compared case-insensitively with "Teacher", "Student", "Dashboard" and
     * "IssueStudentCard". An empty or other value attaches no adapter in onCreateView and takes
     * the final branch of loadWarningCards.
     */
    private String callFrom = "", studentId = "";
    private String teacherId = "";
    /**
     * Overridden by the card_type argument, sent as CardType and passed on to the detail and
     * new-card screens.
     */
    private String cardType = "W";
    private PreviousWarningCardTeacherListAdapter teacherListAdapter;
    private PreviousWarningCardStudentAdapter studentAdapter;
    /**
     * Optional school key from the arguments, used in loadWarningCards to choose the connection
     * string sent as DbCon.
     */
    private String dbCon;

    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerPreviousCard;
    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;
    @BindView(R.id.txtAdmissionCode)
    TextView mTxtAdmissionNo;
    @BindView(R.id.txtName)
    TextView mTxtName;
    @BindView(R.id.txtClass)
    TextView mTxtClass;
    @BindView(R.id.layoutStudentDetail)
    LinearLayout mLayoutStudentDetail;
    @BindView(R.id.empty_text)
    TextView mTxtEmpty;

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the loading dialog when the fragment stops, so a request still in flight does
        // not leave it on screen.
        if (progressDialog != null) {
            progressDialog.dismiss(context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the "Add" item created in onCreateOptionsMenu; request code 102 is handled in
        // onActivityResult.
        if (item.getItemId() == 1) {
            Intent callIntent = new Intent(getActivity(), FragmentHolderActivity.class);
            callIntent.putExtra("torbetia.intent.extra.frag_tag", NewWarningCardFragment.FRAGMENT_TAG);
            callIntent.putExtra("torbetia.intent.extra.CALL_FROM", callFrom);
            callIntent.putExtra("torbetia.intent.extra.card_type", cardType);
            callIntent.putExtra("torbetia.intent.extra.STUDENT_ID", studentId);
            callIntent.putExtra("torbetia.intent.extra.IS_FINISH", true);
            startActivityForResult(callIntent, 102);
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * Call the web service to get previous warning cards
     */
    public void loadWarningCards() {
        // Without a network, the dialog is never shown and the current list is left unchanged.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();
        JsonObject request = new JsonObject();
        // This local shadows the field of the same name. It starts from the stored preference and
        // is replaced by the school-specific value only when the field is set and not "-1". For
        // example, a null or "-1" field sends the preference value unchanged.
        String dbCon = AppPreferences.getDbConnection(context);
        if (this.dbCon != null && !this.dbCon.equalsIgnoreCase("-1")) {
            AppConfigStore appConfigStore = new AppConfigStore();
            dbCon = appConfigStore.getDbConForSchool(context, this.dbCon);
        }
        request.addProperty("DbCon", dbCon);
        // Defaults to the teacher id; the Student/Dashboard branch below overwrites Id with
        // studentId.
        request.addProperty("Id", teacherId);
        request.addProperty("CardType", cardType);

        Call<JsonObject> call;
        // The Teacher branch lists the teacher's cards and Student/Dashboard lists one student's
        // cards. IssueStudentCard and every other value both call listAllWCardsOfStdByTeacher with
        // StudentId taken from studentInfo.
        if (callFrom.equalsIgnoreCase("Teacher")) {
            call = ApiClientManager.getInstance(context).getPrimaryClient().listWCardsForTeacher(AppUtils.getRequestHeaders(getActivity()), request);
        } else if (!TextUtils.isEmpty(callFrom) && callFrom.equalsIgnoreCase("IssueStudentCard")) {
            request.addProperty("StudentId", studentInfo.getStudentId());
            call = ApiClientManager.getInstance(context).getPrimaryClient().listAllWCardsOfStdByTeacher(AppUtils.getRequestHeaders(getActivity()), request);
        } else if (callFrom.equalsIgnoreCase("Student") || callFrom.equalsIgnoreCase("Dashboard")) {
            request.addProperty("Id", studentId);
            call = ApiClientManager.getInstance(context).getPrimaryClient().listWCardsForStudent(AppUtils.getRequestHeaders(getActivity()), request);
        } else {
            request.addProperty("StudentId", studentInfo.getStudentId());
            call = ApiClientManager.getInstance(context).getPrimaryClient().listAllWCardsOfStdByTeacher(AppUtils.getRequestHeaders(getActivity()), request);
        }

        call.enqueue(new Callback<JsonObject>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The fragment was detached before the reply arrived, so no views or toasts are
                // touched.
                if (context == null)
                    return;

                // An HTTP error or empty body shows the transport message; a body whose Status is
                // not "Success" shows its Message field instead.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                    // A JSON null WarningCards leaves the list and the no-record layout as they
                    // were.
                    if (!response.body().get("WarningCards").isJsonNull()) {
                        JsonArray warningArray = response.body().getAsJsonArray("WarningCards");

                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.serializeNulls();
                        // Only primitive boolean fields of WCardDetail go through
                        // BooleanDeserializer; serializeNulls affects output only, not this
                        // parsing.
                        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                        Gson gson = gsonBuilder.create();

                        ArrayList<WCardDetail> wCardDetailList = new ArrayList<>();
                        // Each element is parsed into a WCardDetail, and the whole list then
                        // replaces the contents of the adapter matching callFrom.
                        if (warningArray != null && warningArray.size() > 0) {
                            for (int i = 0; i < warningArray.size(); i++) {
                                wCardDetailList.add(gson.fromJson(warningArray.get(i).getAsJsonObject(), WCardDetail.class));
                            }
                            // Student, IssueStudentCard and Dashboard use the student adapter; any
                            // other callFrom fills neither adapter, though the no-record layout is
                            // still hidden.
                            if (callFrom.equalsIgnoreCase("Student") || callFrom.equalsIgnoreCase("IssueStudentCard") || callFrom.equalsIgnoreCase("Dashboard")) {
                                studentAdapter.clearWarnings();
                                studentAdapter.addWarnings(wCardDetailList);
                            } else if (callFrom.equalsIgnoreCase("Teacher")) {
                                teacherListAdapter.clearWarnings();
                                teacherListAdapter.addWarnings(wCardDetailList);
                            }

                            mLayoutNoRecord.setVisibility(View.GONE);
                        } else {
                            // Dashboard is left out here, so for it the empty view keeps the text
                            // it already had.
                            if (callFrom.equalsIgnoreCase("Student") || callFrom.equalsIgnoreCase("Teacher") || callFrom.equalsIgnoreCase("IssueStudentCard")) {
                                mTxtEmpty.setText("No card issued.");
                            }
                            mLayoutNoRecord.setVisibility(View.VISIBLE);
                            // Both adapters are cleared because only one is attached, and this
                            // avoids checking which.
                            teacherListAdapter.clearWarnings();
                            studentAdapter.clearWarnings();
                        }
                    }
                } else {
                    Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                }
                // Reached on every reply path, including the error toasts.
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                // Network or parsing failures show a generic message and close the dialog.
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the detail screen (101) or the new-card screen (102) triggers a fresh
        // fetch so the list reflects the change.
        if ((requestCode == 101 && resultCode == Activity.RESULT_OK) || (requestCode == 102 && resultCode == Activity.RESULT_OK)) {
            loadWarningCards();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The Add item appears only in the Student view and only for users whose type id is 1. Its
        // item id 1 is what onOptionsItemSelected checks.
        if (callFrom.equalsIgnoreCase("Student") && AppPreferences.getUserTypeId(getActivity()) ==1) {
            menu.add(0, 1, 1, "Add").setIcon(getResources().getDrawable(R.drawable.ic_add_circle_outline_white)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.previous_warning_card_fragment, container, false);

        bindViews(rootView);

        // Created before loadWarningCards runs at the end of this method, because that method
        // calls show() on it.
        progressDialog = new LoadingDialog(context, "Please wait...");

        mRecyclerPreviousCard.setVisibility(View.VISIBLE);
        mRecyclerPreviousCard.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerPreviousCard.setLayoutManager(layoutManager);

        // The adapters are built before the arguments are read. The listeners read cardType,
        // callFrom and teacherId only at click time, so they see the argument values.
        teacherListAdapter = new PreviousWarningCardTeacherListAdapter(new PreviousWarningCardTeacherListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, WCardDetail warningWCardDetail) {
                // For user type 1, the detail screen gets "Admin Teacher" as CALL_FROM; otherwise
                // it gets the fragment's own callFrom.
                startActivityForResult(new Intent(context, WarningCardDetailActivity.class)
                                .putExtra("torbetia.intent.extra.diary_item", warningWCardDetail)
                                .putExtra("torbetia.intent.extra.card_type", cardType)
                                .putExtra("torbetia.intent.extra.CALL_FROM", AppPreferences.getUserTypeId(context) == 1 ? "Admin Teacher" : callFrom)
                        , 101);
            }
        });

        studentAdapter = new PreviousWarningCardStudentAdapter(new PreviousWarningCardStudentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, WCardDetail warningWCardDetail) {
                // Unlike the teacher list, this passes TEACHER_ID and always forwards callFrom
                // unchanged.
                startActivityForResult(new Intent(context, WarningCardDetailActivity.class)
                                .putExtra("torbetia.intent.extra.diary_item", warningWCardDetail)
                                .putExtra("torbetia.intent.extra.card_type", cardType)
                                .putExtra("torbetia.intent.extra.TEACHER_ID", teacherId)
                                .putExtra("torbetia.intent.extra.CALL_FROM", callFrom)
                        , 101);
            }
        });

        // Each argument overrides its default only when its key is present, so missing keys keep
        // the initial values such as cardType "W".
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("torbetia.intent.extra.diary_item")) {
                studentInfo = bundle.getParcelable("torbetia.intent.extra.diary_item");
            }
            if (bundle.containsKey("torbetia.intent.extra.CALL_FROM")) {
                callFrom = bundle.getString("torbetia.intent.extra.CALL_FROM");
            }
            if (bundle.containsKey("torbetia.intent.extra.TEACHER_ID")) {
                teacherId = bundle.getString("torbetia.intent.extra.TEACHER_ID");
            }
            if (bundle.containsKey("torbetia.intent.extra.STUDENT_ID")) {
                studentId = bundle.getString("torbetia.intent.extra.STUDENT_ID");
            }
            if (bundle.containsKey(AppUtils.EXTRA_DB_CON)) {
                dbCon = bundle.getString(AppUtils.EXTRA_DB_CON);
            }
            if (bundle.containsKey("torbetia.intent.extra.card_type")) {
                cardType = bundle.getString("torbetia.intent.extra.card_type");
            }
        }

        // Student and Dashboard hide the student header. IssueStudentCard shows it, filled from
        // studentInfo when that was passed.
        if (callFrom.equalsIgnoreCase("Student") || callFrom.equalsIgnoreCase("Dashboard")) {
            mRecyclerPreviousCard.setAdapter(studentAdapter);
            mLayoutStudentDetail.setVisibility(View.GONE);
            if (studentInfo != null) {
                mTxtName.setText(studentInfo.getName());
                mTxtClass.setText(studentInfo.getClassName());
                mTxtAdmissionNo.setText(studentInfo.getAdmissionNo());
            }
        } else if (callFrom.equalsIgnoreCase("Teacher")) {
            mRecyclerPreviousCard.setAdapter(teacherListAdapter);
            mLayoutStudentDetail.setVisibility(View.GONE);
        } else if (callFrom.equalsIgnoreCase("IssueStudentCard")) {
            mRecyclerPreviousCard.setAdapter(studentAdapter);
            mLayoutStudentDetail.setVisibility(View.VISIBLE);
            if (studentInfo != null) {
                mTxtName.setText(studentInfo.getName());
                mTxtClass.setText(studentInfo.getClassName());
                mTxtAdmissionNo.setText(studentInfo.getAdmissionNo());
            }
        }
        // Runs after the arguments are read, since the endpoint, ids and card type all come from
        // them.
        loadWarningCards();

        setHasMenu(true);
        return rootView;
    }
}
