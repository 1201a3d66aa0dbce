/*
 * Shows a scrolling, page-by-page list for one student, either work items or notices. Which one
 * depends on the "extra_activity_from" argument: "Homework", in any case, picks works and anything
 * else picks notices. onCreateView reads the arguments, styles the empty-state view, builds both
 * adapters through setupRecyclerView and starts the first load. After that, the endless scroll
 * listener starts each further load. loadWorks and loadNotices post a JSON request whose
 * ChunkStart is lastItemId, append the parsed items to the attached adapter, and then advance
 * lastItemId and the isLoading gate. Tapping a row packs that item's fields into a Bundle and
 * opens ViewDetailsActivity.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.PreviousNoticeAdapter;
import com.torbetia.adapter.PreviousWorkAdapterNew;
import com.torbetia.model.Homework;
import com.torbetia.model.MenuItem2;
import com.torbetia.model.Notice;
import com.torbetia.ui.ViewDetailsActivity;
import com.torbetia.ui.widget.HolidayInfoDialog;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.EndlessScrollListener;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.api.ApiClientManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

/**
 * The context is stored in onAttach and cleared in onDetach, and every network callback checks it.
 * The views bound below are ready only after bindViews runs in onCreateView.
 */
public class HomeworkNoticeFragment extends BaseFragment {
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_text)
    TextView mTxtEmpty;
    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;

    @BindView(R.id.image_no_record)
    ImageView mImgHW;


    /**
     * Shown before each load and dismissed when its response or failure arrives. onDestroyView
     * also dismisses it if it is still visible when the view goes away.
     */
    private LoadingDialog progressDialog;
    private PreviousWorkAdapterNew workAdapter;
    private PreviousNoticeAdapter noticeAdapter;
    /**
     * Read from the arguments and compared case-insensitively with "Homework". It must be non-null
     * by the time onCreateView reaches its first comparison.
     */
    private String activityFrom;
    /**
     * Null outside the attach/detach window, so callbacks that arrive after detach return without
     * touching the UI.
     */
    private Context context;

    /**
     * True means the scroll listener may request another page. onLoadMore clears it before
     * sending, so repeated scroll events do not send overlapping requests, and the response
     * handlers set it again.
     */
    private boolean isLoading=true;
    /**
     * These are fields rather than locals. A click whose date text fails the length check passes
     * on whatever value an earlier click left here, or null if there was none.
     */
    private String selectedDate, noticeDate;
    private Bundle arguments;
    private String callFrom;
    /**
     * -1 means no page has arrived yet. Otherwise it holds the id of the last item in the most
     * recent non-empty page and is sent as ChunkStart for the next request.
     */
    private int lastItemId = -1, studentId;

    /**
     * Builds both adapters but attaches only the one matching activityFrom, then installs the
     * scroll listener that loads further pages.
     */
    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);

        workAdapter = new PreviousWorkAdapterNew(new PreviousWorkAdapterNew.PreviousWorkClickListener() {

            @Override
            public void onItemClick(View v, Homework model, int position) {

                // A new Bundle replaces the shared arguments field on each click.
                arguments = new Bundle();
                arguments.putString("torbetia.intent.extra.TYPE", model.getWorkType());
                // Tests get a date with time ("MMM dd yyyy hh:mma") and other work types get a
                // date only. If reformatting throws, the exception is printed and the DATE extra
                // is simply left out.
                try {
                    if (model.getWorkType().equalsIgnoreCase("Test")) {
                        arguments.putString("torbetia.intent.extra.DATE", DateUtils.reformatDateTime(
                                "MM/dd/yyyy HH:mm:ss", model.getWorkDate(), "MMM dd yyyy hh:mma"));
                    } else {
                        arguments.putString("torbetia.intent.extra.DATE", DateUtils.reformatDate(
                                "MM/dd/yyyy HH:mm:ss", model.getWorkDate(), "MMM dd, yyyy"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The creation date becomes SELECTED_DATE using the same Test/other split and the
                // same skip-on-failure handling.
                try {
                    if (model.getWorkType().equalsIgnoreCase("Test")) {
                        arguments.putString("torbetia.intent.extra.SELECTED_DATE", DateUtils.reformatDateTime(
                                "MM/dd/yyyy HH:mm:ss", model.getWorkCreationDate(), "MMM dd yyyy hh:mma"));
                    } else {
                        arguments.putString("torbetia.intent.extra.SELECTED_DATE", DateUtils.reformatDate(
                                "MM/dd/yyyy HH:mm:ss", model.getWorkCreationDate(), "MMM dd, yyyy"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                arguments.putString(AppUtils.EXTRA_TITLE, model.getTitle());
                arguments.putString("torbetia.intent.extra.DESCRIPTION", model.getDescription()
                );
                arguments.putString("torbetia.intent.extra.SUBJECT", model.getSubject());
                arguments.putString("torbetia.intent.extra.TEACHER", model.getTeacherName());
                arguments.putString("torbetia.intent.extra.CLASS_NAME", model.getClassName());
                arguments.putInt("torbetia.intent.extra.WORK_ID", model.getWorkId());
                arguments.putBoolean("torbetia.intent.extra.is_work_submitted", model.isWorkSubmitted());
                arguments.putInt("torbetia.intent.extra.APPROVAL_STATUS", model.getApprovalStatus());
                // The list's own mode ("Homework" or otherwise) is passed on as CALL_FROM.
                arguments.putString("torbetia.intent.extra.CALL_FROM", activityFrom);
                arguments.putBoolean("torbetia.intent.extra.enable_comment", model.isComment());
                arguments.putBoolean("torbetia.intent.extra.is_solution", model.isSolution());
                arguments.putString(AppUtils.EXTRA_FILE_PATH, model.getFilePath());
                arguments.putString(AppUtils.EXTRA_TITLE, model.getTitle());
                arguments.putParcelableArrayList("torbetia.intent.extra.IMAGES", model.getWorkImages());
                arguments.putString("torbetia.intent.extra.TEACHER_ID", "");
                arguments.putBoolean("torbetia.intent.extra.is_admin", false);

                // The video and study links are added only when non-empty, so a missing link and
                // an empty one both leave the key out of the extras.
                if (!TextUtils.isEmpty(model.getVideoLink())) {
                    arguments.putString(AppUtils.EXTRA_VIDEO_LINK, model.getVideoLink());
                }

                if (!TextUtils.isEmpty(model.getStudyLink())) {
                    arguments.putString(AppUtils.EXTRA_STUDY_LINK, model.getStudyLink());
                }

                startActivity(new Intent(context, ViewDetailsActivity.class).putExtras(arguments));
            }
        });

        noticeAdapter = new PreviousNoticeAdapter(context, new PreviousNoticeAdapter.PreviousNoticeClickListener() {

            @Override
            public void onItemClick(View v, Notice model, int position) {
                // For notices the type is fixed to "NOTICE" and CALL_FROM is fixed to
                // "PreviousNoticeFragment", whatever activityFrom holds.
                arguments = new Bundle();
                arguments.putString("torbetia.intent.extra.TYPE", "NOTICE");
                arguments.putString(AppUtils.EXTRA_TITLE, model.getTitle());

                // DATE is added only when the notice has date text at all.
                if (!TextUtils.isEmpty(model.getNoticeDateTime())) {

                    // Runs of spaces are collapsed to one before the length check, and double
                    // quotes are removed before parsing as MM/dd/yyyy. A 10-character date passes,
                    // but a 19-character date-with-time string exceeds 18 and is not reformatted.
                    if (isShortEnough(model.getNoticeDateTime().replaceAll(" +"," "))) {
                        noticeDate = DateUtils.formatDate("MMM dd, yyyy",
                                DateUtils.parseDateString("MM/dd/yyyy", model.getNoticeDateTime().replace("\"", "")));
                    }
                    arguments.putString("torbetia.intent.extra.DATE", noticeDate);
                }


                // Unlike the notice date there is no emptiness check here, so
                // getNoticeCreationDate must return non-null text.
                if (isShortEnough(model.getNoticeCreationDate().replaceAll(" +"," "))) {
                    selectedDate = DateUtils.formatDate("MMM dd, yyyy",
                            DateUtils.parseDateString("MM/dd/yyyy", model.getNoticeCreationDate().replace("\"", "")));
                }
                arguments.putString("torbetia.intent.extra.SELECTED_DATE", selectedDate);
                arguments.putString("torbetia.intent.extra.DESCRIPTION", model.getDescription());
                arguments.putString("torbetia.intent.extra.CALL_FROM", "PreviousNoticeFragment");
                arguments.putParcelableArrayList("torbetia.intent.extra.IMAGES", model.getNoticeImages());
                arguments.putString("extra_entity_for", model.getEntityFor());
                arguments.putBoolean("torbetia.intent.extra.enable_comment", model.isComment());
                arguments.putBoolean("torbetia.intent.extra.is_solution", false);
                arguments.putBoolean("torbetia.intent.extra.is_admin", false);
                arguments.putParcelableArrayList(AppUtils.EXTRA_ARRAY, model.getEntities());
                arguments.putString("extra_entity_for", model.getEntityFor());
                arguments.putString("torbetia.intent.extra.TEACHER_ID", "");
                arguments.putInt("torbetia.intent.extra.WORK_ID", model.getNoticeId());
                // Only users whose type id is 3 get the APPROVAL_STATUS extra for notices, and it
                // is put as a boolean here.
                if (AppPreferences.getUserTypeId(context) == 3) {
                    arguments.putBoolean("torbetia.intent.extra.APPROVAL_STATUS",true);
                }
                startActivity(new Intent(context, ViewDetailsActivity.class).putExtras(arguments));
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Loads branch on the same activityFrom test, so items always go into the adapter that is
        // attached here.
        if (activityFrom.equalsIgnoreCase("Homework")) {
            mRecyclerView.setAdapter(workAdapter);
        } else {
            mRecyclerView.setAdapter(noticeAdapter);
        }
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Without network the flag is still cleared and only a toast is shown.
                if(isLoading){
                    isLoading=false;
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        progressDialog.show();
                        if (activityFrom.equalsIgnoreCase("Homework")) {
                            loadWorks();
                        } else
                            loadNotices();

                    } else
                        Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // The cast requires the host activity to be an AppCompatActivity.
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                ArrayList<MenuItem2> menuItems = new ArrayList<>();
                if (activityFrom.equalsIgnoreCase("Homework")) {
                    menuItems.add(new MenuItem2(R.drawable.ic_homework, "Homework", ""));
                    menuItems.add(new MenuItem2(R.drawable.ic_test, "Test", ""));
                    menuItems.add(new MenuItem2(R.drawable.ic_assignment, "Assignment", ""));
                }
                menuItems.add(new MenuItem2(R.drawable.add_event, "Save to Calender", ""));
                if(AppPreferences.getUserTypeId(context) != 2){
                    menuItems.add(new MenuItem2(R.drawable.ic_waiting, "Pending for approval", ""));
                    menuItems.add(new MenuItem2(R.drawable.ic_approved, "Approved", ""));
                    menuItems.add(new MenuItem2(R.drawable.ic_not_approved, "Not Approved", ""));
                }
                HolidayInfoDialog dialog = new HolidayInfoDialog(context, menuItems);
                dialog.show(fm, "");
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Requests the next chunk of notices starting after lastItemId, then appends the results to
     * noticeAdapter.
     */
    public void loadNotices() {
        final JsonObject jsonObject = new JsonObject();
        String effectiveDate;
        Calendar calendar = Calendar.getInstance();
        // EffectiveDate is today when callFrom is "ALL" and tomorrow otherwise. callFrom must be
        // non-null, since equalsIgnoreCase is called on it.
        if (!callFrom.equalsIgnoreCase("ALL"))
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        effectiveDate = DateUtils.formatMillis("MMM dd, yyyy", calendar.getTimeInMillis());
        // ChunkSize is sent as the string "20" here.
        jsonObject.addProperty("ChunkSize", "20");
        jsonObject.addProperty("ChunkStart", lastItemId);
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        jsonObject.addProperty("EffectiveDate", effectiveDate);
        jsonObject.addProperty("EffectiveText", callFrom);
        jsonObject.addProperty("StudentId", studentId);
        jsonObject.addProperty("Entity", AppPreferences.getLoggedEntity(context));
        jsonObject.addProperty("EntityId", AppPreferences.getUserId(context));


        ApiClientManager.getInstance(context).getPrimaryClient().getRelevantNotices(AppUtils.getRequestHeaders(getContext()),
                jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A response that arrives after detach is dropped without UI work or dismissing
                // the dialog.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    // The list is parsed only when Status is "Success" and Notices is not JSON
                    // null. A non-success status shows the server's Message instead.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        if (!response.body().get("Notices").isJsonNull()) {
                            JsonArray jsonArray = response.body().getAsJsonArray("Notices");
                            // The parser is lenient, and primitive boolean fields are read through
                            // BooleanDeserializer.
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.setLenient();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            ArrayList<Notice> list = new ArrayList<>();
                            if (jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    Notice p = gson.fromJson(jsonArray.get(i).getAsJsonObject(), Notice.class);
                                    list.add(p);
                                    // This is evaluated after each add, so only the final item
                                    // decides the flag. On the first page (lastItemId -1), 5 items
                                    // leave isLoading false and paging stops. With 20 items, the
                                    // flag turns true from the tenth item on. Any later page ends
                                    // with true.
                                    if ((lastItemId == -1) && list.size() < 10) {
                                        isLoading = false;
                                    } else {
                                        isLoading = true;
                                    }
                                    // The last item's notice id becomes the next ChunkStart.
                                    if (i == jsonArray.size() - 1) {
                                        lastItemId = p.getNoticeId();
                                    }

                                }
                                noticeAdapter.addNotices(list);
                                noticeAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page stops paging. If nothing has been loaded yet, the
                                // list is hidden and the no-record layout is shown.
                                isLoading=false;
                                if (lastItemId == -1) {
                                    mLayoutNoRecord.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Reached on every path that gets past the null-context check, whatever the
                // status.
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                // A network failure shows the not-responding message and leaves isLoading as
                // onLoadMore left it.
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }

            }
        });
    }

    /**
     * Same flow as loadNotices, but for work items: it reads the "Works" array and advances
     * lastItemId with getWorkId.
     */
    public void loadWorks() {
        String effectiveDate;
        final JsonObject jsonObject = new JsonObject();
        Calendar calendar = Calendar.getInstance();
        if (!callFrom.equalsIgnoreCase("ALL"))
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        effectiveDate = DateUtils.formatMillis("MMM dd, yyyy", calendar.getTimeInMillis());

        // ChunkSize is numeric here, and EntityId comes from getLoggedEntityId rather than
        // getUserId.
        jsonObject.addProperty("ChunkSize", 20);
        jsonObject.addProperty("ChunkStart", lastItemId);
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        jsonObject.addProperty("EffectiveDate", effectiveDate);
        jsonObject.addProperty("EffectiveText", callFrom);
        jsonObject.addProperty("StudentId", studentId);
        jsonObject.addProperty("Entity", AppPreferences.getLoggedEntity(context));
        jsonObject.addProperty("EntityId", AppPreferences.getLoggedEntityId(context));

        ApiClientManager.getInstance(context).getPrimaryClient().getWorksNew(AppUtils.getRequestHeaders(getContext()),
                jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A response after detach is ignored, just as in loadNotices.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        if (!response.body().get("Works").isJsonNull()) {
                            JsonArray jsonArray = response.body().getAsJsonArray("Works");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.setLenient();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            ArrayList<Homework> list = new ArrayList<>();
                            if (jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    Homework p = gson.fromJson(jsonArray.get(i).getAsJsonObject(), Homework.class);
                                    list.add(p);
                                    // This is the same gate as for notices: a first page of fewer
                                    // than 10 items leaves paging off, and any larger or later
                                    // page turns it back on.
                                    if ((lastItemId == -1) && list.size() < 10) {
                                        isLoading = false;
                                    } else {
                                        isLoading = true;
                                    }
                                    if (i == jsonArray.size() - 1) {
                                        // The work id of the final item in the page becomes the
                                        // next ChunkStart.
                                        lastItemId = p.getWorkId();
                                    }

                                }
                                // Items are appended, so earlier pages stay in the list.
                                workAdapter.addItems(list);
                                workAdapter.notifyDataSetChanged();


                            } else {
                                // An empty first page swaps the list for the no-record layout. An
                                // empty later page only stops paging.
                                isLoading=false;
                                if (lastItemId == -1) {
                                    mLayoutNoRecord.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }

                            }
                        }
                    } else {
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismiss(context);
                }

            }
        });


    }
    /**
     * Text of up to 18 characters counts as a plain date worth parsing. Callers collapse repeated
     * spaces before calling this.
     */
    private boolean isShortEnough(String text) {
        return (text.length() <= 18);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the Info action never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        // The stored context is used by the adapters, the dialogs and the requests, and onDetach
        // clears it.
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @SuppressLint("AlwaysShowAction")
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is given id 1, which onOptionsItemSelected matches, and it is always shown in
        // the action bar.
        menu.add(0, 1, 1, "Info").setIcon(R.drawable.info)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        bindViews(root);

        arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("extra_activity_from")) {
                activityFrom = arguments.getString("extra_activity_from");
            }
            if (arguments.containsKey("torbetia.intent.extra.CALL_FROM"))
                callFrom = arguments.getString("torbetia.intent.extra.CALL_FROM");
            // If the key is absent, Bundle.getInt returns 0, so the request then sends StudentId
            // 0.
            studentId = arguments.getInt("torbetia.intent.extra.STUDENT_ID");
        }

        if (activityFrom.equalsIgnoreCase("Homework")) {
            // The drawable is copied through its constant state and mutated, so the color filter
            // changes only this copy and not other users of the same resource. MULTIPLY tints it
            // with the given color.
            Drawable drawableA = ContextCompat.getDrawable(context, R.drawable.homework).getConstantState().newDrawable().mutate();
            drawableA.setColorFilter(new
                    PorterDuffColorFilter(Color.parseColor("#aa6eab"), PorterDuff.Mode.MULTIPLY));
            mImgHW.setBackground(drawableA);

            mTxtEmpty.setText("Work not found.");
        } else {
            Drawable drawableA = ContextCompat.getDrawable(context, R.drawable.notice).getConstantState().newDrawable().mutate();
            drawableA.setColorFilter(new
                    PorterDuffColorFilter(Color.parseColor("#aa6eab"), PorterDuff.Mode.MULTIPLY));
            mImgHW.setBackground(drawableA);

            mTxtEmpty.setText("Notice not found.");
        }


        progressDialog = new LoadingDialog(context, "Please wait...");


        setupRecyclerView();
        // The first page is fetched only when a network is available. Otherwise a toast is shown
        // and the list stays empty.
        if (NetworkUtils.isNetworkAvailable(context)) {
            progressDialog.show();
            if (activityFrom.equalsIgnoreCase("Homework")) {
                loadWorks();
            } else {
                loadNotices();
            }

        } else
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        return root;
    }


}
