/*
 * Shows a list of previous works for a class, for one student, or from a JSON array passed in the
 * arguments. onCreateView reads the arguments, picks one of these sources, and either posts a JSON
 * request through Retrofit or parses the given array. Every source ends in displayWorks, which
 * turns each JSON element into a Homework and feeds the adapter. chunkStart is both the paging
 * cursor and the marker of a fresh load (-1), and hasMoreWorks gates the endless scroll. context
 * is set on attach and cleared on detach, and each network callback checks it so that responses
 * arriving after detach touch no UI. Returning with RESULT_OK from the detail or add screen resets
 * paging and reloads.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.PreviousWorkAdapterNew;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Homework;
import com.torbetia.model.MenuItem2;
import com.torbetia.ui.FragmentHolderActivity;
import com.torbetia.ui.ViewDetailsActivity;
import com.torbetia.ui.widget.HolidayInfoDialog;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.EndlessScrollListener;
import com.torbetia.utils.LoadingDialog;
import core.network.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviousWorkFragment extends Fragment {
    public static String TAG = "PreviousHomeworkFragment";

    /**
     * chunkStart starts at -1, meaning nothing is loaded yet, and later holds the id of the last
     * loaded work. A non-zero studentId switches the fragment into student mode, where paging and
     * reload use fetchStudentWorks.
     */
    private int teacherClassId, studentId, chunkStart = -1;
    private String teacherId, className;
    /**
     * autoLoad stays true unless the arguments choose the student or JSON source. hasMoreWorks
     * becomes true only after a full chunk arrives, and it is cleared before each scroll-triggered
     * fetch.
     */
    private boolean isAdmin, autoLoad = true, hasMoreWorks;

    /**
     * Assigned only in fetchStudentWorks, with the Works array of the last successful student
     * report.
     */
    private JsonArray works;

    /**
     * Set in onAttach and nulled in onDetach, so the network callbacks can tell the fragment is
     * gone and return early.
     */
    private Context context;
    private LoadingDialog loadingDialog;
    private PreviousWorkAdapterNew adapter;

    RecyclerView recyclerView;
    TextView emptyText;
    RelativeLayout noRecordLayout;
    ImageView noRecordImage;

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling the reference here is what makes the pending request callbacks skip their UI
        // work.
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the loading dialog along with the view, since a request may still be running
        // when the view is destroyed.
        if (loadingDialog != null)
            loadingDialog.dismissDialog(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and neither action appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only user type 1 gets the Add action (id 2), while every user gets Info (id 1).
        // onOptionsItemSelected matches these ids.
        if (AppPreferences.getUserTypeId(getActivity()) == 1)
            menu.add(Menu.NONE, 2, 2, "Add")
                    .setIcon(getResources().getDrawable(R.drawable.plus))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 1, 1, "Info")
                .setIcon(R.drawable.info)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerPreviousWork);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        noRecordLayout = (RelativeLayout) view.findViewById(R.id.relative_no_record);
        noRecordImage = (ImageView) view.findViewById(R.id.image_no_record);

        // The drawable is copied through its constant state and mutated so the colour filter tints
        // only this copy, not other views that share the same drawable resource.
        Drawable background = ContextCompat.getDrawable(getActivity(), R.drawable.homework).getConstantState().newDrawable().mutate();
        // MULTIPLY combines the colour with the image pixels, tinting the image rather than
        // painting over it.
        background.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#97afc3"), PorterDuff.Mode.MULTIPLY));
        noRecordImage.setBackground(background);

        emptyText.setText("Work not found.");
        // On item tap, the work's fields are packed into extras and the detail screen is opened.
        adapter = new PreviousWorkAdapterNew(new PreviousWorkAdapterNew.PreviousWorkClickListener() {
            @Override
            public void onItemClick(final View itemView, final Homework info, final int position) {
                Bundle extras = new Bundle();
                extras.putString("torbetia.intent.extra.TYPE", info.getWorkType());
                // Tests keep the time and use convertDateTime, while other types are reduced to a
                // date. If conversion throws, for example on a null work type or an unparsable
                // date, the DATE extra is simply not added.
                try {
                    extras.putString("torbetia.intent.extra.DATE", info.getWorkType().equalsIgnoreCase("Test") ? DateUtils.convertDateTime("MM/dd/yyyy HH:mm:ss", info.getWorkDate(), "MMM dd yyyy hh:mma") : DateUtils.convertDate("MM/dd/yyyy HH:mm:ss", info.getWorkDate(), "MMM dd, yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Same conversion applied to the creation date, stored under SELECTED_DATE. A
                    // failure likewise leaves only this extra out.
                    extras.putString("torbetia.intent.extra.SELECTED_DATE", info.getWorkType().equalsIgnoreCase("Test") ? DateUtils.convertDateTime("MM/dd/yyyy HH:mm:ss", info.getWorkCreationDate(), "MMM dd yyyy hh:mma") : DateUtils.convertDate("MM/dd/yyyy HH:mm:ss", info.getWorkCreationDate(), "MMM dd, yyyy"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                extras.putString(AppUtils.EXTRA_TITLE, info.getTitle());
                extras.putString("torbetia.intent.extra.DESCRIPTION", info.getDescription());
                extras.putString("torbetia.intent.extra.SUBJECT", info.getSubject());
                extras.putString("torbetia.intent.extra.TEACHER", info.getTeacherName());
                extras.putString("torbetia.intent.extra.CLASS_NAME", info.getClassName());
                extras.putInt("torbetia.intent.extra.WORK_ID", info.getWorkId());
                extras.putInt("torbetia.intent.extra.APPROVAL_STATUS", info.getApprovalStatus());
                extras.putString("torbetia.intent.extra.CALL_FROM", PreviousWorkFragment.class.getSimpleName());
                extras.putParcelableArrayList("torbetia.intent.extra.IMAGES", info.getWorkImages());
                extras.putBoolean("torbetia.intent.extra.enable_comment", info.isComment());
                extras.putBoolean("torbetia.intent.extra.is_solution", info.isSolution());
                extras.putString(AppUtils.EXTRA_REMARKS, info.getRemarks());
                extras.putString(AppUtils.EXTRA_TITLE, info.getTitle());
                extras.putString("torbetia.intent.extra.TEACHER_ID", String.valueOf(teacherId));
                extras.putBoolean("torbetia.intent.extra.is_admin", isAdmin);
                // Every work opened from this list is passed with is_delete set to true.
                extras.putBoolean("torbetia.intent.extra.is_delete", true);

                // Null or empty links and file paths are left out of the bundle instead of being
                // stored as empty strings.
                if (!TextUtils.isEmpty(info.getStudyLink()))
                    extras.putString(AppUtils.EXTRA_LINK, info.getStudyLink());

                if (!TextUtils.isEmpty(info.getFilePath()))
                    extras.putString(AppUtils.EXTRA_FILE_URL, info.getFilePath());
                // Request code 101 is shared with the Add screen, so a RESULT_OK from either
                // screen triggers the reload in onActivityResult.
                startActivityForResult(new Intent(getActivity(), ViewDetailsActivity.class).putExtras(extras), 101);
            }
        });
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only class mode (studentId 0) pages. Clearing hasMoreWorks before the request stops
        // further scroll events from sending duplicate requests, and displayWorks sets it again
        // only when a full chunk arrives.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (hasMoreWorks && studentId == 0) {
                    hasMoreWorks = false;
                    fetchPreviousWorks();
                }
            }
        });

        // Created before the argument checks because both fetch paths below show it.
        loadingDialog = new LoadingDialog(getActivity(), "Please wait...");

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If extra_activity_from holds any other value, nothing here changes autoLoad, and the
            // class list is fetched below.
            if (bundle.containsKey("extra_activity_from")) {
                if (bundle.getString("extra_activity_from").equalsIgnoreCase("Admin Student List")) {
                    autoLoad = false;
                    // Student mode loads only once, and the scroll listener ignores it because
                    // studentId is non-zero.
                    studentId = bundle.getInt("torbetia.intent.extra.STUDENT_ID");
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        loadingDialog.show();
                        fetchStudentWorks();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (bundle.containsKey("torbetia.intent.extra.JSON")) {
                autoLoad = false;
                // The string must parse to a JSON array. chunkStart is still -1 here, so
                // displayWorks clears the adapter first, and no network call is made.
                displayWorks(new JsonParser().parse(bundle.getString("torbetia.intent.extra.JSON")).getAsJsonArray());
            }
            // These are read after the branches above. fetchStudentWorks does not use them, and
            // the class fetch below runs only after they are set.
            teacherClassId = bundle.getInt("torbetia.intent.extra.TEACHER_CLASS_ID");
            teacherId = bundle.getString("torbetia.intent.extra.TEACHER_ID");
            className = bundle.getString("torbetia.intent.extra.CLASS_NAME");
            if (bundle.containsKey("torbetia.intent.extra.is_admin"))
                isAdmin = bundle.getBoolean("torbetia.intent.extra.is_admin");
        }
        // autoLoad is true only when neither the student nor the JSON source was chosen, so this
        // fetches the first chunk for teacherClassId.
        if (autoLoad) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                loadingDialog.show();
                fetchPreviousWorks();
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Bundle bundle = new Bundle();
        // Info opens a legend dialog. Users of type 2 see only the work types and the calendar
        // entry, without the three approval-status entries. This branch falls through to the
        // superclass result instead of returning true.
        if (item.getItemId() == 1) {
            ArrayList<MenuItem2> menuItem2List = new ArrayList<>();
            menuItem2List.add(new MenuItem2(R.drawable.ic_homework, "Homework",""));
            menuItem2List.add(new MenuItem2(R.drawable.ic_test_color, "Test", ""));
            menuItem2List.add(new MenuItem2(R.drawable.ic_assignment,"Assignment", ""));
            menuItem2List.add(new MenuItem2(R.drawable.add_event,"Save to Calender", ""));
            int userRole = AppPreferences.getUserTypeId(getActivity());
            if (userRole != 2){
                menuItem2List.add(new MenuItem2(R.drawable.ic_waiting,"Pending for approval",""));
                menuItem2List.add(new MenuItem2(R.drawable.ic_approved,"Approved",""));
                menuItem2List.add(new MenuItem2(R.drawable.ic_not_approved,"Not Approved",""));
            }

            new HolidayInfoDialog(getActivity(),menuItem2List).show(getActivity().getSupportFragmentManager(), "");
        }
        else if(item.getItemId() == 2){
            // Add opens the new-homework fragment inside the holder activity, passing the class
            // name and id, with the same request code 101.
            bundle.putBoolean("torbetia.intent.extra.DATE", true);
            bundle.putString("torbetia.intent.extra.frag_tag", NewHomeworkFragment.FRAGMENT_TAG);
            bundle.putString("torbetia.intent.extra.CLASS_NAME", className);
            bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", teacherClassId);
            startActivityForResult(new Intent(getActivity(), FragmentHolderActivity.class).putExtras(bundle), 101);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resetting chunkStart to -1 makes displayWorks clear the adapter and makes the class
        // request start from the first chunk again. The source is then chosen by studentId.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            chunkStart = -1;
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                loadingDialog.show();
                if (studentId == 0)
                    fetchPreviousWorks();
                else
                    fetchStudentWorks();
            } else {
                Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests the day report for this student through dayReport2, sending the database
     * connection, an effective date, the text PENDING and the student id.
     */
    private void fetchStudentWorks() {
        JsonObject object = new JsonObject();
        Calendar calendar = Calendar.getInstance();
        // The effective date is one day ahead of now, formatted with the pattern MMM dd, yyyy.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        String currentTime = DateUtils.formatMillis("MMM dd, yyyy", calendar.getTimeInMillis());

        object.addProperty("DbCon", AppPreferences.getDbConnection(getActivity()));
        object.addProperty("EffectiveDate", currentTime);
        object.addProperty("EffectiveText", "PENDING");
        object.addProperty("StudentId", studentId);

        ApiClientManager.getInstance(getActivity()).getPrimaryClient().dayReport2(AppUtils.getRequestHeaders(getActivity()), object).enqueue(new Callback<JsonObject>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A null context means the fragment was detached while the request was running.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    // A status of OK only dismisses the dialog and leaves the list untouched.
                    // Success reads DayReport.Works into the list, and any other status shows the
                    // server's Message.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog(getActivity());
                        return;
                    } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        JsonObject dayReport = response.body().getAsJsonObject("DayReport");
                        works = dayReport.getAsJsonArray("Works");
                        displayWorks(works);
                    } else {
                        Toast.makeText(getActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
                // Reached on every path except the OK early return, which dismisses the dialog
                // itself.
                if (loadingDialog != null)
                    loadingDialog.dismissDialog(getActivity());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(getActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null)
                    loadingDialog.dismissDialog(getActivity());
            }
        });
    }

    /**
     * Requests the next chunk of works for teacherClassId, starting after chunkStart.
     */
    private void fetchPreviousWorks() {

        JsonObject object = new JsonObject();
        object.addProperty("DbCon", AppPreferences.getDbConnection(getActivity()));
        object.addProperty("TeacherClassId", teacherClassId);
        // This size must match the 20 checked in displayWorks. A smaller threshold there would
        // keep paging after the last chunk, and a larger one would stop it early.
        object.addProperty("ChunkSize", 20);
        object.addProperty("ChunkStart", chunkStart);

        ApiClientManager.getInstance(context).getPrimaryClient().getPreviousWorks(AppUtils.getRequestHeaders(getActivity()), object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // A JSON null PrevWorks leaves the list as it is, and hasMoreWorks stays
                        // false, so scrolling triggers no further requests.
                        if (!response.body().get("PrevWorks").isJsonNull()) {
                            JsonArray previousWorks = response.body().getAsJsonArray("PrevWorks");
                            displayWorks(previousWorks);
                        }
                    } else
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
                if (loadingDialog != null)
                    loadingDialog.dismissDialog(context);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null)
                    loadingDialog.dismissDialog(context);
            }
        });
    }

    /**
     * Converts each JSON element to a Homework, then replaces the adapter contents on a fresh load
     * or appends them for a later chunk.
     */
    private void displayWorks(JsonArray works) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        // BooleanDeserializer is registered for primitive boolean fields, so Homework flags such
        // as the comment and solution flags are read through it.
        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
        Gson gson = gsonBuilder.create();
        ArrayList<Homework> homeworks = new ArrayList<>();
        // An empty array on a fresh load shows the no-record layout. On a later chunk it changes
        // nothing and leaves hasMoreWorks false.
        if (works.size() > 0) {
            // A fresh load replaces the list; later chunks are appended
            if (chunkStart == -1)
                adapter.clearItems();
            for (int i = 0; i < works.size(); i++) {
                Homework homework = gson.fromJson(works.get(i).getAsJsonObject(), Homework.class);
                // Every item shown here is marked as a previous work for the adapter.
                homework.setPreviousWork(true);
                homeworks.add(homework);

                // The next chunk starts after the last loaded work
                this.chunkStart = homework.getWorkId();
            }
            // The adapter receives the whole converted chunk at once, followed by a full refresh.
            adapter.addItems(homeworks);
            adapter.notifyDataSetChanged();
            noRecordLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A full chunk means more may exist: twenty items enable the next scroll fetch, while
            // seven leave hasMoreWorks false and end paging.
            if (works.size() >= 20)
                hasMoreWorks = true;
        } else if (chunkStart == -1) {
            noRecordLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
