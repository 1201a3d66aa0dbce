/*
 * Shows a leave form in one of three modes, chosen in onCreate from the intent extras. A
 * LeaveApplication parcel is displayed read-only, and CALL_FROM StudentLeave loads a leave by ID
 * from the server and displays it the same way. In any other case the form is editable and applies
 * a student or teacher leave, or for Appointment requests an appointment on one date. The two
 * Calendar fields hold the chosen dates; the date picker writes them and submit reads them. Every
 * request shows the loading dialog and dismisses it in its callbacks, and a successful submit
 * returns RESULT_OK and closes.
 */
package com.torbetia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.LeaveApplication;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A leave application: applies a student's (STUDENT_ID) or a teacher's (TEACHER_ID) leave, requests a
 * student's appointment (CALL_FROM "Appointment"), or shows a submitted leave (diary_item, or ID with
 * CALL_FROM "StudentLeave").
 */
public class SubmitLeaveApplicationActivity extends BaseActivity {

    private TextView mTxtDateFrom;
    private TextView mTxtDateTo;
    private LinearLayout mLayoutDateTo;
    private EditText mEdtReason;
    private LinearLayout mLayoutStatus;
    private TextView mTxtStatus;
    private TextView mTxtRemarks;
    private Button mBtnSubmit;

    /**
     * Both start at the current date and time. The picker changes only their year, month and day,
     * in place, and submit formats them as MM/dd/yyyy.
     */
    private final Calendar dateFrom = Calendar.getInstance();
    private final Calendar dateTo = Calendar.getInstance();
    private LoadingDialog progressDialog;
    /**
     * Empty by default, so the equalsIgnoreCase checks simply fail when no CALL_FROM extra is
     * given.
     */
    private String callFrom = "";
    /**
     * Sent as StudentId for a student leave or an appointment, and stays empty when not passed.
     */
    private String studentId = "";
    /**
     * -1 means no teacher; any other value makes submit apply a teacher leave.
     */
    private int teacherId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_leave_application;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTxtDateFrom = findViewById(R.id.txtDateFrom);
        mTxtDateTo = findViewById(R.id.txtDateTo);
        mLayoutDateTo = findViewById(R.id.layoutDateTo);
        mEdtReason = findViewById(R.id.edtReason);
        mLayoutStatus = findViewById(R.id.layoutStatus);
        mTxtStatus = findViewById(R.id.txtStatus);
        mTxtRemarks = findViewById(R.id.txtRemarks);
        mBtnSubmit = findViewById(R.id.btnSubmit);

        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Apply Leave");
        }

        progressDialog = new LoadingDialog(this, "Please wait...");

        LeaveApplication leave = null;
        int leaveId = -1;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each extra is read on its own, and their combination picks the mode below.
            if (extras.containsKey("torbetia.intent.extra.diary_item")) {
                leave = extras.getParcelable("torbetia.intent.extra.diary_item");
            }
            if (extras.containsKey("torbetia.intent.extra.CALL_FROM")) {
                callFrom = extras.getString("torbetia.intent.extra.CALL_FROM");
            }
            if (extras.containsKey("torbetia.intent.extra.ID")) {
                leaveId = extras.getInt("torbetia.intent.extra.ID");
            }
            if (extras.containsKey("torbetia.intent.extra.STUDENT_ID")) {
                studentId = extras.getString("torbetia.intent.extra.STUDENT_ID");
            }
            if (extras.containsKey("torbetia.intent.extra.TEACHER_ID")) {
                teacherId = extras.getInt("torbetia.intent.extra.TEACHER_ID");
            }
        }

        // A passed leave takes precedence over every other extra, and the form's listeners are
        // never set in this mode.
        if (leave != null) {
            showLeave(leave);
            return;
        }
        // In this read-only mode input is locked before the async load, and showLeave fills the
        // fields when the response arrives. leaveId stays -1 when no ID extra came.
        if (callFrom.equalsIgnoreCase("StudentLeave")) {
            mEdtReason.setEnabled(false);
            mBtnSubmit.setVisibility(View.GONE);
            loadLeave(leaveId);
            return;
        }

        if (callFrom.equalsIgnoreCase("Appointment") && hasToolbar()) {
            getSupportActionBar().setTitle("Request Appointment");
        }
        // An appointment asks for one date, and single-day leave uses dateFrom for both ends, so
        // the to-date row is hidden in either case.
        if (callFrom.equalsIgnoreCase("Appointment") || AppPreferences.isSingleDayLeave(this)) {
            mLayoutDateTo.setVisibility(View.GONE);
        }
        // Status and remarks apply only to an existing leave.
        mLayoutStatus.setVisibility(View.GONE);
        // Both fields show the current date until the user picks one.
        showDates();

        mTxtDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(dateFrom);
            }
        });
        mTxtDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(dateTo);
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reason made only of whitespace counts as empty.
                if (TextUtils.isEmpty(mEdtReason.getText().toString().trim())) {
                    Toast.makeText(SubmitLeaveApplicationActivity.this, "Please enter reason.", Toast.LENGTH_SHORT).show();
                } else {
                    submit();
                }
            }
        });
    }

    private void showDates() {
        mTxtDateFrom.setText(DateUtils.formatDate("MMM dd, yyyy", dateFrom.getTimeInMillis()));
        mTxtDateTo.setText(DateUtils.formatDate("MMM dd, yyyy", dateTo.getTimeInMillis()));
    }

    /**
     * Receives the Calendar to edit, so the same code serves both date fields and writes into
     * whichever one was passed. The dialog opens on that Calendar's current date.
     */
    private void showDatePicker(final Calendar calendar) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored without
                // adjustment; showDates then refreshes both labels.
                calendar.set(year, monthOfYear, dayOfMonth);
                showDates();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getSupportFragmentManager(), "date_dialog");
    }

    private void showLeave(LeaveApplication leave) {
        // Server dates arrive as MM/dd/yyyy hh:mm:ss aa and are reformatted to a short month name,
        // day and year.
        mTxtDateFrom.setText(DateUtils.formatDate("MM/dd/yyyy hh:mm:ss aa", leave.getDateFrom(), "MMM dd,yyyy"));
        mTxtDateTo.setText(DateUtils.formatDate("MM/dd/yyyy hh:mm:ss aa", leave.getDateTo(), "MMM dd,yyyy"));
        mEdtReason.setText(leave.getReason());
        mEdtReason.setEnabled(false);
        mBtnSubmit.setVisibility(View.GONE);
        mLayoutStatus.setVisibility(View.VISIBLE);
        // Status ids map 1 to approved, 2 to rejected and 3 to on hold; any other value, including
        // 0, shows pending.
        if (leave.getStatusId() == 1) {
            mTxtStatus.setText(AppUtils.STATUS_APPROVED);
        } else if (leave.getStatusId() == 2) {
            mTxtStatus.setText(AppUtils.STATUS_REJECTED);
        } else if (leave.getStatusId() == 3) {
            mTxtStatus.setText(AppUtils.STATUS_ON_HOLD);
        } else {
            mTxtStatus.setText(AppUtils.STATUS_PENDING);
        }
        mTxtRemarks.setText(leave.getRemarks());
        if (hasToolbar()) {
            getSupportActionBar().setTitle("Leave Details");
        }
    }

    private void loadLeave(int leaveId) {
        // Without network the screen stays empty, with the submit button already hidden.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
        jsonObject.addProperty("Id", leaveId);
        Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().viewLeave(AppUtils.getRequestHeaders(this), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismissDialog(SubmitLeaveApplicationActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.serializeNulls();
                        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                        Gson gson = gsonBuilder.create();
                        // LeaveInfo is parsed with BooleanDeserializer handling its boolean
                        // fields, then rendered the same way as a passed leave.
                        showLeave(gson.fromJson(response.body().getAsJsonObject("LeaveInfo"), LeaveApplication.class));
                    } else {
                        Toast.makeText(SubmitLeaveApplicationActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SubmitLeaveApplicationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(SubmitLeaveApplicationActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                progressDialog.dismissDialog(SubmitLeaveApplicationActivity.this);
            }
        });
    }

    private void submit() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
        jsonObject.addProperty("Reason", mEdtReason.getText().toString().trim());
        // Final so that the callback can show the message that matches the request sent.
        final String done;
        Call<JsonObject> call;
        // An appointment request sends only StudentId, Reason and one RequestDate taken from
        // dateFrom; dateTo is ignored.
        if (callFrom.equalsIgnoreCase("Appointment")) {
            jsonObject.addProperty("StudentId", studentId);
            jsonObject.addProperty("RequestDate", DateUtils.formatDate("MM/dd/yyyy", dateFrom.getTimeInMillis()));
            call = ApiClientManager.getInstance(this).getPrimaryClient().requestAppt(AppUtils.getRequestHeaders(this), jsonObject);
            done = "Appointment requested.";
        } else {
            jsonObject.addProperty("DateFrom", DateUtils.formatDate("MM/dd/yyyy", dateFrom.getTimeInMillis()));
            // With single-day leave the to-date row is hidden, so DateTo repeats dateFrom and both
            // fields carry the same formatted date.
            jsonObject.addProperty("DateTo", DateUtils.formatDate("MM/dd/yyyy",
                    (AppPreferences.isSingleDayLeave(this) ? dateFrom : dateTo).getTimeInMillis()));
            // teacherId picks the endpoint: a teacher leave carries TeacherId, and otherwise
            // StudentId goes to the student leave endpoint.
            if (teacherId != -1) {
                jsonObject.addProperty("TeacherId", teacherId);
                call = ApiClientManager.getInstance(this).getPrimaryClient().applyTeacherLeave(AppUtils.getRequestHeaders(this), jsonObject);
            } else {
                jsonObject.addProperty("StudentId", studentId);
                call = ApiClientManager.getInstance(this).getPrimaryClient().applyLeave(AppUtils.getRequestHeaders(this), jsonObject);
            }
            done = "Leave applied.";
        }

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismissDialog(SubmitLeaveApplicationActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        Toast.makeText(SubmitLeaveApplicationActivity.this, done, Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the launching activity that a leave or appointment was
                        // recorded.
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(SubmitLeaveApplicationActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SubmitLeaveApplicationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(SubmitLeaveApplicationActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                progressDialog.dismissDialog(SubmitLeaveApplicationActivity.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the screen, but the call still falls through to super and
            // returns its result.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that a request still in flight may have left open when the screen
        // closes.
        if (progressDialog != null) {
            progressDialog.dismissDialog(this);
        }
        super.onDestroy();
    }
}
