/*
 * Shows one class's students for one date and lets the user mark absentees and remarks, then
 * submit the result to the server or delete attendance already saved. onCreate reads the class id,
 * display date and flags from the Intent, builds the adapter with its listener and starts
 * loadAttendance. loadAttendance resets the shared state and refills it from the response: the
 * students list, absentStudentIds, extendedDetails and absenteeCount. Adapter callbacks then
 * change that same state, and the single menu action either posts it through submitAttendance or
 * calls deleteAttendance. isAlreadyMarked selects which of the two happens and, through
 * invalidateOptionsMenu, which icon the menu shows.
 */
package com.torbetia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.torbetia.R;
import com.torbetia.adapter.AttendanceAdapterCopy;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.SchoolTable;
import com.torbetia.dialog.SortStudentDialog;
import com.torbetia.model.StudentRecord;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.PermissionUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they stay null until that call, so every
     * method below relies on onCreate having bound them first.
     */
    @BindView(R.id.toolbar)
    Toolbar mActionBarToolbar;

    @BindView(R.id.recyclerAttendance)
    RecyclerView mRecyclerView;

    @BindView(R.id.txtDate)
    TextView mTxtDate;

    @BindView(R.id.txtClass)
    TextView mTxtClass;

    @BindView(R.id.txtAbsenteesCount)
    TextView mTxtAbsenteesCount;

    @BindView(android.R.id.empty)
    TextView mTxtEmpty;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Built in onCreate before the first loadAttendance, which calls clearStudents on it and so
     * needs it to exist.
     */
    private AttendanceAdapterCopy attendanceAdapter;
    /**
     * Read from the Intent extras and sent as TeacherClassId in every request; Bundle.getInt
     * yields 0 when the key is absent.
     */
    private int teacherClassId;
    private LoadingDialog loadingDialog;
    /**
     * Set once in onCreate from the displayed date plus a fixed time and used only by
     * submitAttendance; load and delete instead reparse mTxtDate into MM/dd/yyyy.
     */
    String attendanceDateTime = null;
    /**
     * Replaced with a new list on each successful load and null before the first one, which is why
     * the Name sort checks for null.
     */
    private ArrayList<StudentRecord> students;
    /**
     * Starts true and selects between submit and delete for the menu action; the server's value is
     * overridden after each load.
     */
    private boolean isAlreadyMarked = true;
    /**
     * Student ids as strings, joined with commas on submit; filled from the load and changed by
     * onAttendanceToggled.
     */
    private ArrayList<String> absentStudentIds;
    /**
     * Holds one {StudentId, Remark} object per loaded student and is sent as ExtendedDetails on
     * submit; loadAttendance rebuilds it and the remark callbacks replace single entries.
     */
    private JsonArray extendedDetails = new JsonArray();
    private String callFrom = "";
    /**
     * Sent as SortBy on each load; the sort dialog sets it to RollNo or Name.
     */
    private String sortBy = "RollNo";
    /**
     * Becomes true once the switch callback fires and is reset by every load; while true, choosing
     * RollNo asks for confirmation because the reload would discard the current edits.
     */
    private boolean hasFilterChanged;
    /**
     * Keeps the number across the asynchronous permission request so onRequestPermissionsResult
     * can still offer the call.
     */
    private String pendingCallNumber = "";
    /**
     * 1 for RollNo and 2 for Name; passed to SortStudentDialog so it can show the current choice.
     */
    private int sortMode = 1;
    private boolean isExtAttendance;
    /**
     * Static, so the value is shared by every instance of this screen; it is set from the Intent,
     * copied onto each record as its marked flag and gates the submit menu.
     */
    public static boolean dateEditable;
    /**
     * Last absent count reported by the adapter; passed back into addStudents so a re-sort keeps
     * the count.
     */
    private int absenteeCount = 0;

    /**
     * Converts the displayed date to MM/dd/yyyy and posts a delete for this class and date; on
     * Success it reloads the list once the confirmation snackbar goes away.
     */
    private void deleteAttendance() {

        // Checked before the loading dialog is shown, so going offline never leaves a spinner on
        // screen.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.show();

        try {

            // The text is parsed as month abbreviation, day and year into epoch millis, turned
            // into a string and parsed back as a long below; a parse or number failure lands in
            // the catch, which dismisses the dialog.
            String date = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).parse(mTxtDate.getText().toString()).getTime() + "";
            date = DateUtils.formatDate("MM/dd/yyyy", Long.parseLong(date));

            JsonObject json = new JsonObject();

            json.addProperty("DbCon", AppPreferences.getDbConnection(this));
            json.addProperty("TeacherClassId", teacherClassId);
            json.addProperty("AttendanceDateTime", date);

            Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().deleteAttendance(AppUtils.getRequestHeaders(this), json);

            // Runs asynchronously; Retrofit on Android delivers these callbacks on the main
            // thread, so touching views and fields here is allowed.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Status is compared case-insensitively; any other status falls to the
                            // else branch, which shows the server's Message.
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                                Snackbar snackbar = Snackbar.make(mRecyclerView, "Attendance deleted successfully.", Snackbar.LENGTH_SHORT);
                                // The reload waits until the snackbar is dismissed, so the
                                // refreshed list and the menu mode the server now reports appear
                                // after the message.
                                snackbar.addCallback(new Snackbar.Callback() {
                                    @Override
                                    public void onDismissed(Snackbar snackbar, int event) {
                                        super.onDismissed(snackbar, event);
                                        loadAttendance();
                                    }
                                });
                                snackbar.show();
                                // The dialog is dismissed while the snackbar is still showing; the
                                // return skips the error toasts below.
                                if (loadingDialog != null)
                                    loadingDialog.dismissDialog(AttendanceActivity.this);

                                return;

                            } else {
                                if (loadingDialog != null)
                                    loadingDialog.dismissDialog(AttendanceActivity.this);
                                Toast.makeText(AttendanceActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (loadingDialog != null)
                                loadingDialog.dismissDialog(AttendanceActivity.this);
                            Toast.makeText(AttendanceActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog(AttendanceActivity.this);
                        Toast.makeText(AttendanceActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (loadingDialog != null)
                        loadingDialog.dismissDialog(AttendanceActivity.this);
                    Toast.makeText(AttendanceActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // Catches date parsing and request-building failures, closing the dialog shown above.
            if (loadingDialog != null)
                loadingDialog.dismissDialog(this);
            e.printStackTrace();
        }

    }

    /**
     * Clears the adapter, absent ids, count, remark array and filter flag, then fetches the list
     * for the displayed date and SortBy; the response decides the menu mode and refills all of
     * these.
     */
    private void loadAttendance() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        try {

            // Cleared before the request so nothing from an earlier date or sort survives into the
            // next submit, even if the response fails.
            attendanceAdapter.clearStudents();
            absentStudentIds.clear();
            absenteeCount = 0;

            // A new array rather than cleared; the adapter callbacks reach it through the field,
            // so they work on the new one.
            extendedDetails = new JsonArray();

            hasFilterChanged = false;

            loadingDialog.show();

            // Same conversion as in deleteAttendance; a ParseException is caught at the end of
            // this method.
            String date = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
                    .parse(mTxtDate.getText().toString()).getTime() + "";
            date = DateUtils.formatDate("MM/dd/yyyy", Long.parseLong(date));

            JsonObject json = new JsonObject();

            json.addProperty("DbCon", AppPreferences.getDbConnection(this));
            json.addProperty("TeacherClassId", teacherClassId);
            json.addProperty("AttendanceDateTime", date);
            // For alphabetical sorting of the attendance list
            json.addProperty("SortBy", sortBy);
            Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().getAttendance(AppUtils.getRequestHeaders(this), json);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // An OK status only dismisses the dialog, so the list stays empty as
                            // cleared above.
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {

                                if (loadingDialog != null)
                                    loadingDialog.dismissDialog(AttendanceActivity.this);

                                return;

                            } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                JsonArray jArray = response.body().getAsJsonArray("Students");
                                int len = jArray.size();

                                students = new ArrayList<>();

                                // The server flag is read first and then overridden: user type 1
                                // and the coordinateClass caller always get submit mode.
                                isAlreadyMarked = response.body().get("IsAttendanceAlreadyMarked").getAsBoolean();
                                if (AppPreferences.getUserTypeId(AttendanceActivity.this) == 1 || callFrom.equalsIgnoreCase("coordinateClass"))
                                    isAlreadyMarked = false;

                                // Makes onCreateOptionsMenu run again so the menu matches the new
                                // isAlreadyMarked.
                                invalidateOptionsMenu();
                                int absentCount = 0;

                                if (len > 0) {
                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    gsonBuilder.serializeNulls();
                                    // BooleanDeserializer handles primitive boolean fields when
                                    // StudentRecord is built from each JSON object.
                                    gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                    Gson gson = gsonBuilder.create();

                                    for (int i = 0; i < len; i++) {
                                        JsonObject student = jArray.get(i).getAsJsonObject();
                                        StudentRecord record = gson.fromJson(student, StudentRecord.class);

                                        // A null Remark counts as 1, which marks the student
                                        // exempt below; for example null gives 1 and exempt true,
                                        // while 2 gives exempt false.
                                        int remarkValue = student.get("Remark").isJsonNull() ? 1 : student.get("Remark").getAsInt();
                                        // Every record gets the same marked and present flags,
                                        // taken from the screen state rather than from the JSON.
                                        record.setMarked(dateEditable);
                                        record.setPresent(isAlreadyMarked);
                                        record.setExempt(remarkValue == 1);

                                        students.add(record);

                                        // Uses whatever StudentRecord reports as absent after the
                                        // flags above are set; the id comes from the raw JSON
                                        // StudentId.
                                        if (record.isAbsent()) {
                                            absentStudentIds.add(student.get("StudentId").getAsInt() + "");
                                            absentCount++;
                                        }

                                        // Runs on each iteration; the effect is that the empty
                                        // text is hidden as soon as any student is present.
                                        mTxtEmpty.setVisibility(View.GONE);

                                        // Seeds this student's remark entry so later remark edits
                                        // have an entry to replace and the submit carries every
                                        // student.
                                        JsonObject jsonObject = new JsonObject();
                                        jsonObject.addProperty("StudentId", record.getStudentId());
                                        if (isExtAttendance)
                                            jsonObject.addProperty("Remark", record.getRemark());
                                        else
                                            jsonObject.addProperty("Remark", record.getRemark());

                                        extendedDetails.add(jsonObject);

                                        if (record.isAbsent())
                                            absenteeCount++;
                                    }

                                    // absentCount and absenteeCount grow under the same condition
                                    // from zero, so the count passed here equals the label below.
                                    attendanceAdapter.addStudents(students, absenteeCount);
                                    attendanceAdapter.notifyDataSetChanged();

                                    mTxtAbsenteesCount.setText("Absentees: " + absentCount);

                                } else {
                                    // With no students the screen is put into delete mode and the
                                    // menu is rebuilt to show the delete icon.
                                    isAlreadyMarked = true;
                                    mTxtEmpty.setVisibility(View.VISIBLE);
                                    invalidateOptionsMenu();
                                }

                                if (loadingDialog != null)
                                    loadingDialog.dismissDialog(AttendanceActivity.this);

                            } else {
                                if (loadingDialog != null)
                                    loadingDialog.dismissDialog(AttendanceActivity.this);
                                Toast.makeText(AttendanceActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (loadingDialog != null)
                                loadingDialog.dismissDialog(AttendanceActivity.this);
                            Toast.makeText(AttendanceActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog(AttendanceActivity.this);
                        Toast.makeText(AttendanceActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (loadingDialog != null)
                        loadingDialog.dismissDialog(AttendanceActivity.this);
                    Toast.makeText(AttendanceActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the current absent ids, remark array and date; isNotify comes from showNotifyDialog or
     * is false when nobody is absent.
     */
    private void submitAttendance(boolean isNotify) {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.show();

        JsonObject json = new JsonObject();

        // Each id is followed by a comma and the last comma is cut off on the next property; for
        // ids 12 and 40 this builds "12,40," and sends "12,40".
        StringBuilder absentStudentIds1 = new StringBuilder();
        for (String id : absentStudentIds) {
            absentStudentIds1.append(id);
            absentStudentIds1.append(",");
        }

        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("TeacherClassId", teacherClassId);
        // An empty list sends AbsentStudentIds as JSON null rather than an empty string.
        json.addProperty("AbsentStudentIds", !TextUtils.isEmpty(absentStudentIds1.toString()) ? absentStudentIds1.toString().substring(0, absentStudentIds1.toString().length() - 1) : null);
        // Uses the value built in onCreate, not the MM/dd/yyyy form used by load and delete.
        json.addProperty("AttendanceDateTime", attendanceDateTime);
        json.addProperty("IsNotify", isNotify);
        json.addProperty("SchoolCode", AppPreferences.getSchoolId(this));
        // Saving remark with student
        json.add("ExtendedDetails", extendedDetails);

        Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().markClassExtendedAttendance(AppUtils.getRequestHeaders(this), json);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // An OK status only closes the dialog and leaves the screen open.
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {

                            if (loadingDialog != null)
                                loadingDialog.dismissDialog(AttendanceActivity.this);

                            return;

                        } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            Toast.makeText(AttendanceActivity.this, "Attendance marked successfully.", Toast.LENGTH_SHORT).show();

                            // finish() only schedules the close, so dismissing the dialog
                            // afterwards still works.
                            finish();

                            if (loadingDialog != null)
                                loadingDialog.dismissDialog(AttendanceActivity.this);

                        } else {
                            if (loadingDialog != null)
                                loadingDialog.dismissDialog(AttendanceActivity.this);
                            Toast.makeText(AttendanceActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog(AttendanceActivity.this);
                        Toast.makeText(AttendanceActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (loadingDialog != null)
                        loadingDialog.dismissDialog(AttendanceActivity.this);
                    Toast.makeText(AttendanceActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (loadingDialog != null)
                    loadingDialog.dismissDialog(AttendanceActivity.this);
                Toast.makeText(AttendanceActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Only the floating button is handled, and it opens the sort dialog; any other view id does
     * nothing.
     */
    @OnClick
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.fab) {
            showSortDialog();
            return;
        }

    }

    /**
     * Runtime permission requests exist only from API 23; request code 4 is the one
     * onRequestPermissionsResult checks.
     */
    private void requestCallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below API 23 nothing is requested, so no permission result callback follows.
            requestPermissions(PermissionUtils.CALL_PERMISSIONS, 4);
        }
    }

    /**
     * RollNo reloads from the server, which sorts; Name sorts the local list so the current absent
     * and remark edits are kept.
     */
    private void showSortDialog() {
        FragmentManager fm = getSupportFragmentManager();
        SortStudentDialog sortDialog = new SortStudentDialog(sortMode, new SortStudentDialog.SortSelectionListener() {
            @Override
            public void onSortSelected(String sortBy1) {
                switch (sortBy1) {
                    case "RollNo":
                        // A reload resets every edit, so after the switch has changed something
                        // the user must confirm; choosing No leaves sortBy and sortMode unchanged.
                        if (hasFilterChanged) {
                            new android.app.AlertDialog.Builder(AttendanceActivity.this)
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            sortBy = sortBy1;
                                            sortMode = 1;
                                            loadAttendance();
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setMessage("Please note that if you change the filter option then current selection will be lost. Are you sure you want to change the filter ? ")
                                    .create()
                                    .show();
                        } else {
                            sortBy = sortBy1;
                            sortMode = 1;
                            loadAttendance();
                        }
                        break;
                    // Only sortBy changes here, so any later reload, such as the one after a
                    // delete, sends SortBy Name.
                    case "Name":
                        sortBy = sortBy1;
                        sortMode = 2;
                        if (students != null) {
                            Collections.sort(students, new Comparator<StudentRecord>() {
                                @Override
                                public int compare(StudentRecord lhs, StudentRecord rhs) {
                                    // Compares lowercased names, so the order ignores case: adam,
                                    // Bella, carl rather than Bella ahead of the lowercase names.
                                    return lhs.getName().toLowerCase().compareTo(rhs.getName().toLowerCase());
                                }
                            });

                            // The sorted list is pushed back with the stored absenteeCount so the
                            // adapter's count is not reset.
                            attendanceAdapter.clearStudents();
                            attendanceAdapter.addStudents(students, absenteeCount);
                        }
                }
            }
        });
        sortDialog.show(fm, "");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_attendance;
    }

    /**
     * Fields are set up in the order loadAttendance needs: bound views, Intent extras, absent id
     * list, adapter and loading dialog, and only then the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        if (mActionBarToolbar != null) {
            setSupportActionBar(mActionBarToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mActionBarToolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        }

        fab.setVisibility(View.VISIBLE);

        mRecyclerView.setHasFixedSize(true);

        // Without extras the class id stays 0 and the date text stays as laid out, which the date
        // parse must still accept.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            teacherClassId = extras.getInt("torbetia.intent.extra.TEACHER_CLASS_ID");
            mTxtDate.setText(extras.getString("torbetia.intent.extra.SELECTED_DATE"));
            mTxtClass.setText(extras.getString("torbetia.intent.extra.CLASS_NAME"));
            dateEditable = extras.getBoolean("torbetia.intent.extra.DATE");
            if (extras.containsKey("torbetia.intent.extra.CALL_FROM"))
                callFrom = extras.getString("torbetia.intent.extra.CALL_FROM");
        }

        // The displayed date is joined with two spaces and a fixed time, then passed to
        // DateUtils.convertDate with the combined pattern and the date-only pattern.
        attendanceDateTime = mTxtDate.getText().toString() + "  " + "11:59am";
        attendanceDateTime = DateUtils.convertDate("MMM dd, yyyy  hh:mmaa", attendanceDateTime, "MMM dd, yyyy");

        absentStudentIds = new ArrayList<>();

        // Adapter events flow back into the shared state: remark changes update extendedDetails,
        // toggles update absentStudentIds and count changes update the label.
        attendanceAdapter = new AttendanceAdapterCopy(this, new AttendanceAdapterCopy.AttendanceListener() {
            @Override
            public void onStudentUpdated(View v, StudentRecord student) {
                switch (v.getId()) {
                    case R.id.txt_contact_no:
                        // Stored first so the call can still be offered after an asynchronous
                        // permission grant.
                        pendingCallNumber = student.getContactNo();

                        // With permission the call confirmation shows at once; if a rationale is
                        // due, an indefinite snackbar asks first; otherwise permission is
                        // requested directly.
                        if (PermissionUtils.hasPermissions(AttendanceActivity.this, PermissionUtils.CALL_PERMISSIONS))
                            AppUtils.showCallConfirmation(AttendanceActivity.this, student.getContactNo());

                        else if (PermissionUtils.shouldShowRationale(AttendanceActivity.this, PermissionUtils.CALL_PERMISSIONS)) {

                            Snackbar snackbar = Snackbar.make(mTxtEmpty, R.string.permission_email_rationale, Snackbar.LENGTH_INDEFINITE);
                            snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    requestCallPermission();
                                }
                            });

                            snackbar.show();

                        } else
                            requestCallPermission();

                        break;
                    // Opens the leave application for this student in StudentLeave mode using its
                    // LeaveApplyId.
                    case R.id.txtViewLeave: {
                        Intent intent = new Intent(AttendanceActivity.this, SubmitLeaveApplicationActivity.class);
                        intent.putExtra("torbetia.intent.extra.CALL_FROM", "StudentLeave");
                        intent.putExtra("torbetia.intent.extra.ID", student.getLeaveApplyId());
                        startActivity(intent);
                        break;
                    }
                    // Finds this student's entry by StudentId and replaces it with one holding the
                    // current remark, which moves it to the end; a student with no entry gets none
                    // added.
                    case R.id.btnRadioFullDay:
                        for (int i = 0; i < extendedDetails.size(); i++) {

                            if (extendedDetails.get(i).getAsJsonObject().get("StudentId").getAsInt() == student.getStudentId()) {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("StudentId", student.getStudentId());
                                jsonObject.addProperty("Remark", student.getRemark());

                                extendedDetails.remove(i);
                                extendedDetails.add(jsonObject);
                                break;
                            }
                        }

                        // Rebinds every row so they show the updated record.
                        attendanceAdapter.notifyDataSetChanged();
                        break;
                    // Same replacement as for the full-day button; only the remark the record now
                    // holds differs.
                    case R.id.btnRadioHalfDay:
                        for (int i = 0; i < extendedDetails.size(); i++) {

                            if (extendedDetails.get(i).getAsJsonObject().get("StudentId").getAsInt() == student.getStudentId()) {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("StudentId", student.getStudentId());
                                jsonObject.addProperty("Remark", student.getRemark());

                                extendedDetails.remove(i);
                                extendedDetails.add(jsonObject);
                                break;
                            }
                        }

                        attendanceAdapter.notifyDataSetChanged();
                        break;
                    // Same replacement as the radio buttons, and it also marks the list as edited
                    // for the sort confirmation.
                    case R.id.switch_compat:
                        for (int i = 0; i < extendedDetails.size(); i++) {

                            // Set inside the loop, so it only becomes true when extendedDetails
                            // has at least one entry.
                            hasFilterChanged = true;

                            if (extendedDetails.get(i).getAsJsonObject().get("StudentId").getAsInt() == student.getStudentId()) {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("StudentId", student.getStudentId());
                                jsonObject.addProperty("Remark", student.getRemark());

                                extendedDetails.remove(i);
                                extendedDetails.add(jsonObject);
                                break;
                            }
                        }

                        attendanceAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onAttendanceToggled(View v, StudentRecord student, boolean isAbsent) {
                int studentId = student.getStudentId();

                if (isAbsent) {
                    absentStudentIds.add(studentId + "");
                } else {
                    if (absentStudentIds.size() > 0) {
                        for (int i = 0; i < absentStudentIds.size(); i++) {
                            if (String.valueOf(studentId).equalsIgnoreCase(String.valueOf(absentStudentIds.get(i)))) {
                                absentStudentIds.remove(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onAbsentCountChanged(int absentCount) {
                absenteeCount = absentCount;
                mTxtAbsenteesCount.setText("Absentees: " + absentCount);
            }
        });

        // Vertical list, not reversed.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(attendanceAdapter);

        // Must exist before loadAttendance, which shows it straight away.
        loadingDialog = new LoadingDialog(this, "Please wait...");

        loadAttendance();

        Cursor c = null;

        try {
            // Reads the ext-attendance flag for the current database connection from the local
            // school table.
            c = getContentResolver()
                    .query(SchoolTable.contentUri, new String[]{"dbCon", "isFee", "is_principal_note", "is_Ext_attandance"}, "dbCon =? ", new String[]{AppPreferences.getDbConnection(this)}, null, null);
            // Only the first matching row is used, and the flag counts as set only when the column
            // holds 1; the load response arrives on the main thread after onCreate returns, so the
            // flag is in place by then.
            if (c != null && c.moveToNext()) {
                isExtAttendance = c.getInt(c.getColumnIndex("is_Ext_attandance")) == 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including when the query throws.
            if (c != null) {
                c.close();
            }
        }

    }

    /**
     * In submit mode the menu is inflated only when the date is editable, otherwise it stays
     * empty; in delete mode the same item shows a delete icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Runs again after each invalidateOptionsMenu from loadAttendance, so the menu follows the
        // latest flag.
        if (!isAlreadyMarked) {
            if (dateEditable) {
                getMenuInflater().inflate(R.menu.menu_attendance, menu);
                menu.findItem(R.id.action_done).setIcon(AppUtils.getTintedDrawable(this, R.drawable.ic_tick, android.R.color.white, true));
            }
            return true;
        }
        getMenuInflater().inflate(R.menu.menu_attendance, menu);
        // The same action_done item is used in both modes; onOptionsItemSelected tells them apart
        // by isAlreadyMarked.
        menu.findItem(R.id.action_done).setIcon(AppUtils.getTintedDrawable(this, R.drawable.ic_delete_button, 0xFFFFFFFE, true));
        return true;
    }

    /**
     * Closes the loading dialog so it is not left attached to an activity being destroyed.
     */
    @Override
    protected void onDestroy() {
        if (loadingDialog != null)
            loadingDialog.dismissDialog(this);
        super.onDestroy();
    }

    /**
     * Home closes the screen; action_done submits or, in delete mode, asks for confirmation before
     * deleteAttendance.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_done:

                if (!isAlreadyMarked) {
                    // The notify question is asked only when at least one id is absent; otherwise
                    // the submit goes out with IsNotify false.
                    if (absentStudentIds.size() > 0)
                        showNotifyDialog();
                    else submitAttendance(false);
                } else {
                    new android.app.AlertDialog.Builder(this)
                            .setTitle("Confirm")
                            .setMessage("Are you sure you want to delete attendance ?")
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteAttendance();
                                }
                            })
                            .create()
                            .show();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles only request code 4, the call permission; other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4) {

            Snackbar snackbar;

            // On grant the call confirmation for pendingCallNumber opens as soon as the snackbar
            // appears; on denial only a longer message is shown.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                snackbar = Snackbar.make(mTxtEmpty, "Permission granted.", Snackbar.LENGTH_SHORT);
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar sb) {
                        super.onShown(sb);
                        AppUtils.showCallConfirmation(AttendanceActivity.this, pendingCallNumber);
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

        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The dialog cannot be cancelled, so the user must pick; both buttons submit, and only the
     * IsNotify value differs.
     */
    public void showNotifyDialog() {

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle("Confirm");
        alertDialogBuilder.setCancelable(false);
        // set dialog message
        alertDialogBuilder
                .setMessage("Do you want to notify the parents of the absentees?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        submitAttendance(false);
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        submitAttendance(true);
                    }
                });

        // create alert dialog
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
}
