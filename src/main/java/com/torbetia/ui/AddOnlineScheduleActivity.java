/*
 * Lets a teacher schedule either an online class with a meeting link or a test-bank test for one
 * class and subject, between a chosen start and end date-time. onCreate reads the class and
 * subject ids from the launching intent and wires the type spinner, which switches between the
 * link field and the test spinner and fetches the test list the first time "Test" is shown.
 * Tapping a date field runs a date picker and then a time picker, which write formatted text back
 * into that field. Save runs validateInput and then saveSchedule, which posts to one of two
 * endpoints by type and closes with RESULT_OK when the status is "Success".
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A teacher schedules an online class (a meeting link) or a test of the test bank for a class's
 * subject, from and till a date and time. Opened with the class (CLASS_ID) and subject (SUBID).
 */
public class AddOnlineScheduleActivity extends BaseActivity {

    Toolbar mActionBarToolbar;
    Spinner spnScheduleType;
    Spinner spnTestBank;
    EditText mEdtTitle;
    EditText mEdtLink;
    TextView mTxtDateFrom;
    TextView mTxtDateTill;
    Button mBtnSave;
    Button mBtnCancel;
    SwitchCompat mSwitchButton;

    /**
     * Pattern for the text written by pickDateTime, the text parsed in validateInput and the
     * strings sent as DateFrom and DateTill. It uses a two-digit month and day, a four-digit year
     * and a 12-hour clock with an AM/PM marker. All three uses must agree, or the end-after-start
     * check would compare wrongly parsed values.
     */
    private static final String DATE_TIME = "MM/dd/yyyy hh:mm a";
    /**
     * Both ids come from the intent extras and stay 0 when the activity is started without extras.
     */
    private int classId;
    private int subjectId;
    /**
     * Holds the TestId values in the same order as the names in the test spinner, so spinner
     * position i selects testIds.get(i). While it is empty the tests count as not loaded.
     */
    private final ArrayList<String> testIds = new ArrayList<>();
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_online_schedule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().hasExtra("torbetia.intent.extra.CLASS_NAME")
                ? getIntent().getStringExtra("torbetia.intent.extra.CLASS_NAME") : "Online Schedule");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            classId = extras.getInt("torbetia.intent.extra.CLASS_ID");
            Object subject = extras.get("torbetia.intent.extra.SUBID");
            // SUBID is read as a plain object and parsed through its string form, so an int extra
            // and a numeric string extra both work; for example "12" and 12 both give 12. A
            // missing value gives 0.
            subjectId = subject == null ? 0 : Integer.parseInt(String.valueOf(subject));
        }
        loadingDialog = new LoadingDialog(this, "Please wait...");

        // Position 0 is an online class and position 1 is a test; isTest, the listener and the
        // ScheduleType sent all rely on this order.
        spnScheduleType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                new String[]{"Online Class", "Test"}));
        spnScheduleType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                boolean isTest = position == 1;
                spnTestBank.setVisibility(isTest ? View.VISIBLE : View.GONE);
                mEdtLink.setVisibility(isTest ? View.GONE : View.VISIBLE);
                // Tests are fetched only while testIds is empty, so switching types back and forth
                // does not refetch. A load that failed or returned nothing is retried on the next
                // switch to Test.
                if (isTest && testIds.isEmpty())
                    loadTests();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Read from the spinner on each call rather than cached, so validation and saving always
     * follow the current selection.
     */
    private boolean isTest() {
        return spnScheduleType.getSelectedItemPosition() == 1;
    }

    /**
     * Posts the database connection, class and subject and, on a "Success" status, fills testIds
     * and the spinner names from the same loop so that they stay aligned.
     */
    private void loadTests() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("ClassId", classId);
        body.addProperty("SubjectId", subjectId);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getTestBankTests(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        loadingDialog.dismiss(AddOnlineScheduleActivity.this);
                        // An HTTP error or an empty body shows the HTTP reason phrase and leaves
                        // the previous list in place.
                        if (!response.isSuccessful() || response.body() == null) {
                            Toast.makeText(AddOnlineScheduleActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            Toast.makeText(AddOnlineScheduleActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ArrayList<String> names = new ArrayList<>();
                        // testIds is cleared only after the status check and just before
                        // refilling, so it never holds ids from an earlier load beside new names.
                        testIds.clear();
                        JsonArray tests = response.body().getAsJsonArray("Tests");
                        // A missing "Tests" array leaves both lists empty, and the spinner then
                        // has no selectable item.
                        for (int i = 0; tests != null && i < tests.size(); i++) {
                            testIds.add(tests.get(i).getAsJsonObject().get("TestId").getAsString());
                            names.add(tests.get(i).getAsJsonObject().get("TestName").getAsString());
                        }
                        spnTestBank.setAdapter(new ArrayAdapter<>(AddOnlineScheduleActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, names));
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        loadingDialog.dismiss(AddOnlineScheduleActivity.this);
                        Toast.makeText(AddOnlineScheduleActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shared click handler that dispatches on the view id: the two date fields open the picker for
     * themselves, Save validates before sending, and Cancel closes without a result.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtDateFrom:
            case R.id.txtDateTill:
                pickDateTime((TextView) view);
                break;
            case R.id.btnSave:
                if (validateInput())
                    saveSchedule();
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    /**
     * A single Calendar carries the picked date into the time callback. The target text changes
     * only after both a date and a time are chosen, so cancelling either dialog leaves the field
     * as it was. The time picker starts at the current time in 12-hour mode (the false argument).
     */
    private void pickDateTime(final TextView target) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Setting year, month and day keeps the hour and minute of "now" until onTimeSet
                // overwrites them. Seconds are dropped by the minute-precision format.
                calendar.set(year, monthOfYear, dayOfMonth);
                TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        target.setText(DateUtils.formatDate(DATE_TIME, calendar.getTimeInMillis()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)
                        .show(getSupportFragmentManager(), "time_dialog");
            }
        }, calendar);
        // Days before today cannot be picked; the time of day is not limited, so an earlier hour
        // today can still be chosen.
        datePicker.setMinDate(Calendar.getInstance());
        datePicker.show(getSupportFragmentManager(), "date_dialog");
    }

    /**
     * Checks the rules in order and keeps only the first failure, so exactly one toast is shown.
     * The order is title, link (online only), chosen test (test only), both dates filled, and end
     * after start.
     */
    private boolean validateInput() {
        String message = null;
        if (TextUtils.isEmpty(mEdtTitle.getText().toString().trim()))
            message = "Please enter title.";
        else if (!isTest() && !URLUtil.isValidUrl(mEdtLink.getText().toString().trim()))
            message = "Please enter a valid link.";
        else if (isTest() && spnTestBank.getSelectedItemPosition() < 0)
            message = "Please select a test.";
        else if (TextUtils.isEmpty(mTxtDateFrom.getText()) || TextUtils.isEmpty(mTxtDateTill.getText()))
            message = "Please select date and time.";
        else if (DateUtils.parseToMillis(DATE_TIME, mTxtDateTill.getText().toString())
                <= DateUtils.parseToMillis(DATE_TIME, mTxtDateFrom.getText().toString()))
            message = "End time must be after start time.";
        if (message != null)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        return message == null;
    }

    /**
     * Builds the fields common to both types and then adds the type-specific part: ScheduleType 1
     * with the link, or 2 with the chosen TestId. Each type goes to its own endpoint. The dates
     * are sent exactly as displayed, in the DATE_TIME pattern.
     */
    private void saveSchedule() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("ClassId", classId);
        body.addProperty("SubjectId", subjectId);
        body.addProperty("Title", mEdtTitle.getText().toString().trim());
        body.addProperty("DateFrom", mTxtDateFrom.getText().toString());
        body.addProperty("DateTill", mTxtDateTill.getText().toString());
        body.addProperty("UserId", AppPreferences.getUserId(this));
        body.addProperty("IsNotify", mSwitchButton.isChecked());
        Call<JsonObject> call;
        if (isTest()) {
            body.addProperty("ScheduleType", 2);
            // validateInput has already ensured a selected position of at least 0, and that
            // position indexes testIds because both lists were filled in one loop.
            body.addProperty("TestId", testIds.get(spnTestBank.getSelectedItemPosition()));
            call = ApiClientManager.getInstance(this).getPrimaryClient().addTestBankSchedule(AppUtils.getRequestHeaders(this), body);
        } else {
            body.addProperty("ScheduleType", 1);
            body.addProperty("Link", mEdtLink.getText().toString().trim());
            call = ApiClientManager.getInstance(this).getPrimaryClient().addSchedule(AppUtils.getRequestHeaders(this), body);
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(AddOnlineScheduleActivity.this);
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(AddOnlineScheduleActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                    Toast.makeText(AddOnlineScheduleActivity.this, "Schedule added successfully.", Toast.LENGTH_SHORT).show();
                    // RESULT_OK tells the caller that a schedule was added.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(AddOnlineScheduleActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(AddOnlineScheduleActivity.this);
                Toast.makeText(AddOnlineScheduleActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog so it does not outlive the activity's window when the
        // activity closes during a request.
        if (loadingDialog != null)
            loadingDialog.dismiss(this);
        super.onDestroy();
    }
}
