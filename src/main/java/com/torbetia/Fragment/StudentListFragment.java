/*
 * Shows one class's students in a list that can be searched and sorted, and sends taps on each row
 * to other screens. onCreateView binds the views and builds the adapter with a listener that turns
 * the tapped view id into an Intent; for the overflow button it also uses a position number. The
 * list comes either from the fragment arguments or from the server through loadStudents. The field
 * students holds the full list: search builds filtered copies for the adapter without changing it,
 * a name sort reorders it in place, and each load replaces it. Call actions need the call
 * permission, so the tapped student is kept in selectedStudent until onRequestPermissionsResult
 * can dial.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.AllStudentAdapterNew;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.AppConfigStore;
import com.torbetia.dialog.SortStudentDialog;
import com.torbetia.model.MenuItem2;
import com.torbetia.model.Student;
import com.torbetia.ui.AdminEasyFeeDetailsActivity;
import com.torbetia.ui.FeeDetailsActivity;
import com.torbetia.ui.FragmentHolderActivity;
import com.torbetia.ui.GalleryActivity;
import com.torbetia.ui.LeaveApplicationsActivity;
import com.torbetia.ui.OutpassActivity;
import com.torbetia.ui.PerformanceActivity;
import com.torbetia.ui.ProfileActivityNew;
import com.torbetia.ui.widget.HolidayInfoDialog;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.PermissionUtils;

import core.base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import core.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentListFragment extends BaseFragment
{

    /**
     * Feeds mRecyclerView; every load, sort and search replaces its whole contents by calling
     * clearStudents and then addStudents.
     */
    private AllStudentAdapterNew studentAdapter;
    /**
     * Set in onAttach and cleared in onDetach; the network callbacks test it for null so that a
     * response arriving after detach is ignored.
     */
    private Context context;
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;

    @BindView(android.R.id.empty)
    TextView mTxtEmpty;

    @BindView(R.id.recyclerTime)
    RecyclerView mRecyclerTime;

    /**
     * Only the floating button is bound here, so the switch has a single case, which opens the
     * sort choice.
     */
    @OnClick(R.id.fab)
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.fab: {
                showSortDialog();
                break;
            }

        }

    }

    /**
     * The dialog gets the current sortMode and reports a sort key string. "Name" sorts the
     * in-memory list here without any network call; "RollNo" fetches again from the server with
     * SortBy set, so the server does that ordering. Any other string matches no case and changes
     * nothing.
     */
    private void showSortDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        SortStudentDialog editNameDialog = new SortStudentDialog(sortMode, new SortStudentDialog.SortSelectionListener() {
            @Override
            public void onSortSelected(String sortBy) {
                switch (sortBy) {
                    case "Name": {
                        sortField = sortBy;
                        sortMode=2;
                        // Both names are lowercased before comparing. A raw compare puts "Carl"
                        // before "bob" because 'C' (67) is less than 'b' (98); after lowercasing,
                        // "bob" comes first.
                        Collections.sort(students, new Comparator<Student>() {
                            public int compare(Student q, Student q2) {
                                return q.getName().toLowerCase().compareTo(q2.getName().toLowerCase());
                            }
                        });
                        // Reloads the adapter from the full list, so after sorting the rows no
                        // longer reflect any search text still in the field.
                        studentAdapter.clearStudents();
                        studentAdapter.addStudents(students);
                        break;
                    }
                    case "RollNo": {
                        // sortField goes into the request as SortBy, so it must be set before
                        // loadStudents runs.
                        sortMode=1;
                        sortField = sortBy;
                        loadStudents();
                        break;
                    }
                }
            }
        });
        editNameDialog.show(fm, "");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts, dialogs, intents and preference reads made from listeners and
        // callbacks that have no context of their own.
        this.context = context;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Hides the loading dialog so that it does not outlive the view while a request is still
        // pending.
        if (progressDialog != null) {
            progressDialog.hide(context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing it makes any loadStudents callback that arrives later return early.
        context=null;
    }

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    /**
     * Becomes false when the list arrives through the arguments, which keeps the Info item out of
     * the menu.
     */
    private boolean showAddMenu = true;
    /**
     * Stays 0 when there are no arguments; otherwise it is sent as ClassId and passed on to the
     * performance and profile screens.
     */
    private int classId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 200 is the request code used when the default row action opens the profile screen;
        // RESULT_OK from that screen triggers a fresh load from the server.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                loadStudents();
            }
        }
    }

    @SuppressLint("AlwaysShowAction")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id matched in onOptionsItemSelected. It is added only for user type 1
        // and only when the list was not passed in.
        if (AppPreferences.getUserTypeId(context) == 1 && showAddMenu) {
            menu.add(Menu.NONE, 1, 1, "Info").setIcon(R.drawable.info).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    /**
     * The full, unfiltered list. Search filters read from it, the name sort reorders it, and both
     * a passed-in list and loadStudents replace it.
     */
    private ArrayList<Student> students = new ArrayList<>();
    private LoadingDialog progressDialog;
    /**
     * The default "RollNo" together with sortMode 1 matches the roll number choice in the sort
     * dialog, so the first load asks the server for roll number order.
     */
    private String sortField="RollNo";
    private int sortMode=1;

/**
 * The row last acted on. It is set before the action is dispatched so that the call confirmation,
 * and the call placed after a permission grant, use this student.
 */
private Student selectedStudent;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens an info dialog with two entries, each with an icon, a label and a color hex. Every
        // item still falls through to super, and its result is returned.
        if (item.getItemId() == 1) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            ArrayList<MenuItem2> menuItem2s = new ArrayList<>();
            menuItem2s.add(new MenuItem2(R.drawable.attendance, "Attendance", "#FA8072"));
            menuItem2s.add(new MenuItem2(R.drawable.notice, "Notice", "#97afc3"));

             HolidayInfoDialog alertDialog = new HolidayInfoDialog(context,menuItem2s);
            alertDialog.show(fm, "");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is shared with a timetable screen, so its time list and date view are hidden
        // while the search field and the floating button are shown.
        View view = inflater.inflate(R.layout.activity_all_teacher_timetable, container, false);
        bindViews(view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerTime.setVisibility(View.GONE);
        mTxtDate.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        fab.setVisibility(View.VISIBLE);

        AppUtils.setEditTextIcon(edtSearch,R.drawable.ic_search_black_24dp,getActivity());

        // The class id is read only when arguments exist; without them it keeps its default.
        if (getArguments() != null) {
            classId = getArguments().getInt("torbetia.intent.extra.CLASS_ID");
        }
        mRecyclerView.setHasFixedSize(true);
        // The listener receives the tapped view, the row's student and a position. Each case
        // either fills launchIntent and bundle and breaks to the shared start at the end, or
        // handles the action itself and returns.
        studentAdapter = new AllStudentAdapterNew(new AllStudentAdapterNew.OnItemActionListener() {
            @Override
            public void onItemAction(View view, Student q, int position) {
                Intent launchIntent = null;
                Bundle bundle = null;
                // Stored first because the permission flow can end later in
                // onRequestPermissionsResult, which needs to know which student to call.
                StudentListFragment.this.selectedStudent=q;
                switch (view.getId()) {
                    case R.id.btn_homework: {
                        launchIntent = new Intent(context, FragmentHolderActivity.class);
                        bundle = new Bundle();
                        bundle.putString("torbetia.intent.extra.frag_tag", PreviousWorkFragment.TAG);
                        bundle.putInt("torbetia.intent.extra.STUDENT_ID", q.getStudentId());
                        bundle.putString("torbetia.intent.extra.name", q.getName());
                        bundle.putString("extra_activity_from", "Admin Student List");
                        break;
                    }
                    case R.id.btn_attandance: {
                        launchIntent = new Intent(context, FragmentHolderActivity.class);
                        bundle = new Bundle();
                        bundle.putString("torbetia.intent.extra.frag_tag", "AttendanceReport");
                        bundle.putInt("torbetia.intent.extra.STUDENT_ID", q.getStudentId());
                        bundle.putString("torbetia.intent.extra.name", q.getName());
                        bundle.putString("extra_activity_from", "Admin Student List");
                        break;
                    }
                    case R.id.btn_notice: {
                        launchIntent = new Intent(context, FragmentHolderActivity.class);
                        bundle = new Bundle();
                        bundle.putString("torbetia.intent.extra.frag_tag", "PreviousNoticeFragment");
                        // Notices are looked up by the parent id, not the student id, and no
                        // source extra is added.
                        bundle.putString("torbetia.intent.extra.PARENT_ID", q.getParentId());
                        bundle.putString("torbetia.intent.extra.name", q.getName());
                        break;
                    }
                    // Without the call permission, the code either shows a Snackbar with a
                    // rationale whose OK button requests the permission, or requests it directly.
                    // Both paths return, and the call resumes in onRequestPermissionsResult. With
                    // the permission, it shows a confirmation for the student's contact number.
                    case R.id.imgPhone: {
                        if (!PermissionUtils.hasPermission(getActivity(), PermissionUtils.CALL_PERMISSION)) {
                            // Call permission is not granted

                            if (PermissionUtils.shouldShowRationale(getActivity(), PermissionUtils.CALL_PERMISSION)) {
                                // Provide an additional rationale to the user if the permission was not granted
                                // and the user would benefit from additional context for the use of the permission.
                                Snackbar.make(mTxtEmpty, R.string.permission_email_rationale,
                                        Snackbar.LENGTH_INDEFINITE)
                                        .setAction(android.R.string.ok, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                requestCallPermission();
                                            }
                                        }).show();
                                return;
                            } else {
                                requestCallPermission();
                                return;
                            }
                        }
                        AppUtils.showCallConfirmation(getActivity(),selectedStudent.getContactNo());

                        return;
                    }
                    // For the overflow button, position carries the chosen option number, 1 to 7,
                    // not a row index. A number with no case leaves launchIntent null, so nothing
                    // starts.
                    case R.id.btn_dot: {
                        switch (position) {
                            case 1: {
                                launchIntent = new Intent(context, PerformanceActivity.class);
                                bundle = new Bundle();
                                bundle.putInt("torbetia.intent.extra.STUDENT_ID", q.getStudentId());
                                bundle.putInt("torbetia.intent.extra.CLASS_ID", classId);
                                bundle.putString("torbetia.intent.extra.CLASS_NAME", q.getName());
                                bundle.putString("extra_activity_from", "ParentPerformance");
                                break;
                            }

                            case 2: {
                                launchIntent = new Intent(context, GalleryActivity.class);
                                bundle = new Bundle();
                                bundle.putString("extra_activity_from", "GalleryAdmin");
                                bundle.putInt("torbetia.intent.extra.ID", q.getStudentId());
                                bundle.putString("extra_entity_for", "Student");
                                bundle.putString("torbetia.intent.extra.name", q.getName());
                                break;
                            }
                            case 3: {
                                launchIntent = new Intent(context, FragmentHolderActivity.class);
                                bundle = new Bundle();
                                bundle.putString("torbetia.intent.extra.frag_tag", PreviousWarningCardFragment.TAG);
                                // Here the student id is sent as a String, while other screens get
                                // an int, so the receiver has to read the matching type.
                                bundle.putString("torbetia.intent.extra.STUDENT_ID", String.valueOf(q.getStudentId()));
                                bundle.putString("torbetia.intent.extra.CALL_FROM", "Dashboard");
                                break;
                            }
                            case 4: {
                                // The leave option depends on a preference flag; when it is off,
                                // the user gets a toast and nothing is launched.
                                if (AppPreferences.isLeave(getContext())) {
                                    launchIntent = new Intent(context, LeaveApplicationsActivity.class);
                                    bundle = new Bundle();
                                    bundle.putInt("torbetia.intent.extra.STUDENT_ID", q.getStudentId());
                                    bundle.putString("torbetia.intent.extra.CALL_FROM", "StudentLeaves");
                                    break;
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.this_feature_not_available), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            case 5: {
                                // The config flag "IsEasyFee" picks which fee screen opens; both
                                // receive the same admission code extra.
                                launchIntent = new AppConfigStore().isEasyFeeEnabled(context, "IsEasyFee") ?
                                        new Intent(context, AdminEasyFeeDetailsActivity.class) :
                                        new Intent(context, FeeDetailsActivity.class);
                                bundle = new Bundle();
                                bundle.putString("torbetia.intent.extra.Student Admission Code", q.getAdmNo());
                                break;
                            }

                            case 6: {
                                // Uses the same permission and confirmation flow as the phone
                                // icon, and returns on every path.
                                if (!PermissionUtils.hasPermission(getActivity(), PermissionUtils.CALL_PERMISSION)) {
                                    // Call permission is not granted

                                    if (PermissionUtils.shouldShowRationale(getActivity(), PermissionUtils.CALL_PERMISSION)) {
                                        // Provide an additional rationale to the user if the permission was not granted
                                        // and the user would benefit from additional context for the use of the permission.
                                        Snackbar.make(mTxtEmpty, R.string.permission_email_rationale,
                                                Snackbar.LENGTH_INDEFINITE)
                                                .setAction(android.R.string.ok, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        requestCallPermission();
                                                    }
                                                }).show();
                                        return;
                                    } else {
                                        requestCallPermission();
                                        return;
                                    }
                                }
                                AppUtils.showCallConfirmation(getActivity(),selectedStudent.getContactNo());

                                return;
                            }
                            case 7: {
                                // Started here with its own extras and then returns, so it skips
                                // the shared launch at the end of the listener.
                                startActivity(new Intent(getActivity(), OutpassActivity.class)
                                        .putExtra("torbetia.intent.extra.STUDENT_ID", String.valueOf(q.getStudentId()))
                                        .putExtra("torbetia.intent.extra.CALL_FROM", "Student"));
                                return;
                            }

                        }
                        break;
                    }
                    default:
                        // Any other view in the row opens the profile for result 200, so
                        // onActivityResult reloads the list when that screen returns OK. The
                        // student object itself goes along as the diary_item extra.
                        startActivityForResult(new Intent(getActivity(), ProfileActivityNew.class)
                                .putExtra("torbetia.intent.extra.STUDENT_ID", q.getStudentId())
                                .putExtra("torbetia.intent.extra.CLASS_ID", classId)
                                .putExtra("torbetia.intent.extra.diary_item", q), 200);
                        return;
                }

                // Cases that return early never reach this point. Extras are attached only when a
                // bundle was built.
                if (launchIntent != null) {
                    if (bundle != null) {
                        launchIntent.putExtras(bundle);
                    }
                    startActivity(launchIntent);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(studentAdapter);
        // Created once for each view; loadStudents shows it and its callbacks hide it.
        progressDialog = new LoadingDialog(context, "Please wait...");
        // A list passed in as the diary_item argument is shown as it is, with no fetch from the
        // server. invalidateOptionsMenu makes onCreateOptionsMenu run again, now with showAddMenu
        // false, so the Info item is left out.
        if (getArguments().containsKey("torbetia.intent.extra.diary_item")) {
            showAddMenu = false;
            students = getArguments().getParcelableArrayList("torbetia.intent.extra.diary_item");
            // An empty passed-in list shows the empty text instead of rows.
            if (students.size() > 0) {
                studentAdapter.addStudents(students);

                studentAdapter.notifyDataSetChanged();
            } else {
                mTxtEmpty.setVisibility(View.VISIBLE);
            }
            getActivity().invalidateOptionsMenu();
        } else {

            loadStudents();
        }

        // Pressing the keyboard's search key filters the full list by case-insensitive substring
        // on the name; for example "an" matches both "Anita" and "Rohan". An empty query matches
        // every name, because contains("") is true. When students is empty, the adapter is left as
        // it is. It returns true only for the search action, so other editor actions keep their
        // default handling.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean handled = false;
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    ArrayList<Student> studentArrayLists = new ArrayList<>();
                    if(students != null && students.size()>0) {
                        for (int j = 0; j < students.size(); j++) {
                            if (students.get(j).getName().toLowerCase().contains(edtSearch.getText().toString().toLowerCase())) {
                                studentArrayLists.add(students.get(j));
                            }
                        }
                        studentAdapter.clearStudents();
                        if (studentArrayLists.size() > 0) {
                            studentAdapter.addStudents(studentArrayLists);
                            mTxtEmpty.setVisibility(View.GONE);
                        } else {
                            mTxtEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    handled = true;
                }
                return handled;
            }
        });

        // Applies the same filter on every change to the text, reading the new text from
        // charSequence instead of the field.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the field becomes empty, the full list goes back into the adapter in its
                // current order.
                if (charSequence.length() > 0) {
                    ArrayList<Student> studentArrayLists = new ArrayList<>();
                    if(students != null && students.size()>0) {
                        for (int j = 0; j < students.size(); j++) {
                            if (students.get(j).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                studentArrayLists.add(students.get(j));
                            }
                        }
                        studentAdapter.clearStudents();
                        if (studentArrayLists.size() > 0) {
                            studentAdapter.addStudents(studentArrayLists);
                            mTxtEmpty.setVisibility(View.GONE);
                        } else {
                            mTxtEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else {
                    studentAdapter.clearStudents();
                    studentAdapter.addStudents(students);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        return view;
    }

    /**
     * Strips colons, trims, and keeps only the first of any comma-separated numbers; for example
     * "12:34,56" becomes "1234,56" and then "1234". ACTION_CALL dials at once and needs the call
     * permission, so it is reached only after a grant.
     */
    public void callStudent(Student q) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        String number=q.getContactNo().replace(":","").trim();
        if(number.contains(",")){
            String [] numbers=number.split(",");
            number=numbers[0];
        }
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);

    }


    /**
     * With no network it shows a toast and returns before the loading dialog appears. The request
     * body carries the stored DbCon, the ClassId, the SortBy value from sortField and SubjectId
     * -1. enqueue runs the call asynchronously, and the response is handled in the callbacks
     * below.
     */
    private void loadStudents() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        try {
            JsonObject request_data = new JsonObject();
            request_data.addProperty("DbCon", AppPreferences.getDbConnection(context));
            request_data.addProperty("ClassId", classId);
            request_data.addProperty("SortBy", sortField);
            request_data.addProperty("SubjectId", -1);
            ApiClientManager.getInstance(context).getPrimaryClient().getClassSubjectwiseStudents(
                    AppUtils.getRequestHeaders(getActivity()),
                    request_data
            )
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // The fragment has been detached, so there is nothing to update.
                            if (context == null)
                                return;
                            if (response.isSuccessful() && response.body() != null) {
                                // Status is compared without regard to case; any other value shows
                                // the server's Message as a toast.
                                if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                    // When Students is JSON null, the existing list and the
                                    // adapter are left unchanged.
                                    if (!response.body().get("Students").isJsonNull()) {
                                        JsonArray obj_jsonArray = response.body().getAsJsonArray("Students");

                                        // Registers BooleanDeserializer for primitive boolean
                                        // fields of Student; serializeNulls only affects output
                                        // and has no effect on parsing.
                                        GsonBuilder gsonBuilder = new GsonBuilder();
                                        gsonBuilder.serializeNulls();
                                        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                        Gson gson = gsonBuilder.create();
                                        students = new ArrayList<>();

                                        if (obj_jsonArray.size() > 0) {
                                            for (int i = 0; i < obj_jsonArray.size(); i++) {
                                                Student student = gson.fromJson(obj_jsonArray.get(i).getAsJsonObject(), Student.class);
                                                // Each parsed student is flagged true before it is
                                                // shown.
                                                student.setFlagged(true);
                                                students.add(student);
                                            }

                                            // Clearing first replaces the previous contents,
                                            // including any filtered view left over from a search.
                                            studentAdapter.clearStudents();
                                            studentAdapter.addStudents(students);

                                            studentAdapter.notifyDataSetChanged();
                                        } else {
                                            // With an empty array, students is now an empty list,
                                            // so later searches have nothing to filter.
                                            mTxtEmpty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                            }

                            // Reached on every onResponse path once the context check has passed.
                            if (progressDialog != null) {
                                progressDialog.hide(context);
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (context == null)
                                return;
                            // Network errors and parse failures in the call end up here, shown as
                            // a generic message.
                            Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                            if (progressDialog != null) {
                                progressDialog.hide(context);
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only logged.
            e.printStackTrace();
        }
    }


    @BindView(R.id.date)
    TextView mTxtDate;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    private void requestCallPermission() {
        // 4 is the request code that onRequestPermissionsResult checks for.
        requestPermissions(PermissionUtils.CALL_PERMISSION, 4);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On a grant, the call to selectedStudent is placed once the Snackbar appears, which is
        // why the row listener stores the student before dispatching. On a denial, only a message
        // is shown. Other request codes go to super.
        if (requestCode == 4) {
            Snackbar snackbar;
            if (PermissionUtils.verifyPermissions(grantResults)) {
                snackbar = Snackbar.make(mTxtEmpty, "Permission granted.", Snackbar.LENGTH_SHORT);
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                        callStudent(selectedStudent);
                    }
                });

            } else {
                snackbar = Snackbar.make(mTxtEmpty, "Permissions not granted. ", Snackbar.LENGTH_LONG);
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        super.onDismissed(transientBottomBar, event);
                    }
                });
            }
            snackbar.show();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
