/*
 * Shows one day's attendance summary for classes. It sends a date to the server, sums the
 * per-class counts into the summary card and lists one row per class; tapping a row opens
 * AttendanceActivity for that class. The chosen day is kept twice: attendanceDate is what gets
 * sent and mTxtDate is what is shown. The week strip and the date picker both change these and
 * then call loadAttendance again. onCreate must run first, because it builds progressDialog and
 * attendanceAdapter, which every later load and callback uses.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbetia.R;
import com.torbetia.adapter.AdapterHorizontalList;
import com.torbetia.adapter.AdminAttendanceAdapter;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.TimetableAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.ClassListDialog;
import com.torbetia.model.AttendanceSummary;
import com.torbetia.model.ClassSection;
import com.torbetia.model.Record;
import com.torbetia.model.TimetableEntry2;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminAttendanceActivity extends BaseActivity{

    @BindView(android.R.id.empty)
    TextView mTxtEmpty;
    @BindView(R.id.recyclerTime)
    RecyclerView mRecyclerViewTime;
    @BindView(R.id.date)
    TextView mTxtDate;
    @BindView(R.id.toolbar)
    Toolbar mActionBarToolbar;
    @BindView(R.id.recyclerClasses)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab)
    FloatingActionButton fabFiltre;
    @BindView(R.id.txtAbsent)
    TextView txtAbsent;
    @BindView(R.id.txtTotalStrength)
    TextView txtTotalStrength;
    @BindView(R.id.txtPresent)
    TextView txtPresent;
    @BindView(R.id.txtHalfLeave)
    TextView txtHalfLeave;
    @BindView(R.id.txtFullLeave)
    TextView txtFullLeave;
    @BindView(R.id.cardTodaySummary)
    CardView cardViewSummary;
    @BindView(R.id.txtTodaySummary)
    TextView txtTodaySummary;
    private AdminAttendanceAdapter attendanceAdapter;
    /**
     * Holds the day last picked in the date picker. It starts at the current time, seeds both date
     * strings in onCreate and sets the day the picker opens on, but taps on the week strip do not
     * change it.
     */
    private final Calendar calendar = Calendar.getInstance();
    private LoadingDialog progressDialog;
    /**
     * Stays -1 until a class is picked in the class dialog, and is only passed back to that dialog
     * as the current choice.
     */
    private int selectedClassId = -1;
    /**
     * The date sent to the server as AttendanceDate, in MM/dd/yyyy form; it is kept in step with
     * mTxtDate, which shows the same day as MMM dd, yyyy.
     */
    private String attendanceDate = "";

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The Absentees Report item gets id 1, which onOptionsItemSelected matches; it is added
        // only for user type 1 or when the coordinator flag is set.
        if(AppPreferences.getUserTypeId(this) == 1 || AppPreferences.isCod(this))
        menu.add(Menu.NONE, 1, 1, "Absentees Report").setIcon(getResources().getDrawable(R.drawable.ic_chrome_reader_mode_black_24dp)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    protected int getLayoutResource(){
        return R.layout.activity_timetable;
    }

    @OnClick(R.id.fab)
    public void onClick(View view){

        if(view.getId() == R.id.fab){
            FragmentManager fm = getSupportFragmentManager();
            // The dialog is given an empty class list and the current selectedClassId. Picking a
            // class clears the list and reloads the same date; picking a section does nothing.
            ClassListDialog mListDialog = new ClassListDialog(this, new ArrayList<ClassSection>(), selectedClassId, new ClassListDialog.ClassSelectionListener(){
                @Override
                public void onClassSelected(int classId){
                    selectedClassId = classId;
                    attendanceAdapter.clear();
                    loadAttendance();
                }

                @Override
                public void onSectionSelected(int subjectId, String subjectName){
                }
            });
            mListDialog.show(fm, "");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if(mActionBarToolbar != null){
            setSupportActionBar(mActionBarToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mActionBarToolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        }
        // The class filter fab starts hidden.
        fabFiltre.setVisibility(View.GONE);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerViewTime.setHasFixedSize(true);
        // The week strip scrolls sideways, while the class list below it scrolls down.
        mRecyclerViewTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mTxtDate.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                showDatePicker();
            }
        });
        cardViewSummary.setVisibility(View.VISIBLE);

        // This adapter is replaced by attendanceAdapter before onCreate returns, and its row
        // listener does nothing.
        TimetableAdapter timetableAdapter = new TimetableAdapter(new TimetableAdapter.OnTimetableActionListener(){
            @Override
            public void onItemAction(View view, TimetableEntry2 item, int position){

            }
        });
        // The title is set only when the activity was started with extras.
        if(getIntent().getExtras() != null){
            String mTitle = "Attendance";
            getSupportActionBar().setTitle(mTitle);
        }
        if(AppPreferences.getUserTypeId(this) == 1){
            txtTodaySummary.setText("School Summary");
        }else{
            txtTodaySummary.setText("Classes Summary");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(timetableAdapter);
        // Both date strings come from the same instant, so on the first load the label and the
        // request date name the same day.
        mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis()));
        attendanceDate = DateUtils.formatDate("MM/dd/yyyy", calendar.getTimeInMillis());
        // The label text is parsed back into a Date to anchor the week strip; if parsing fails,
        // strDate keeps the current time.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
        Date strDate = new Date();
        try{
            strDate = sdf.parse(mTxtDate.getText().toString());
        }catch(ParseException e){
            e.printStackTrace();
        }

        progressDialog = new LoadingDialog(this, "Please wait...");
        // Tapping a class row passes its ids, its name and the shown date (the MMM dd, yyyy text)
        // to AttendanceActivity; extra_activity_from is false for user type 1 and true for every
        // other user.
        attendanceAdapter = new AdminAttendanceAdapter(new AdminAttendanceAdapter.AttendanceClickListener(){
            @Override
            public void onItemClick(View view, AttendanceSummary item, int position){
                Bundle bundle = new Bundle();
                Intent intent = new Intent(AdminAttendanceActivity.this, AttendanceActivity.class);

                bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", item.getTeacherClassId());
                bundle.putString("torbetia.intent.extra.SELECTED_DATE", mTxtDate.getText().toString());
                bundle.putString("torbetia.intent.extra.CLASS_NAME", item.getClassName());
                bundle.putInt("torbetia.intent.extra.CLASS_ID", item.getClassId());
                bundle.putString("torbetia.intent.extra.SUBID", String.valueOf(item.getSubjectId()));
                bundle.putBoolean("torbetia.intent.extra.DATE", false);
                if(AppPreferences.getUserTypeId(AdminAttendanceActivity.this) == 1){
                    bundle.putBoolean("extra_activity_from", false);
                }else{
                    bundle.putBoolean("extra_activity_from", true);
                }
                startActivity(intent.putExtras(bundle));
            }
        });
        mRecyclerView.setAdapter(attendanceAdapter);
        // The strip is built only after attendanceAdapter exists, because its day taps clear that
        // adapter.
        populateWeekStrip(this, strDate);
        loadAttendance();
    }

    /**
     * Posts the stored attendanceDate to the attendance summary endpoint and, on Success, passes
     * AttendanceInfo to showAttendanceSummary. With no network it only shows a toast and leaves
     * the current list as it is.
     */
    private void loadAttendance(){
        if(!NetworkUtils.isNetworkAvailable(this)){
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }else{
            progressDialog.show();

            JsonObject jObjParent = new JsonObject();
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
            jObjParent.addProperty("DbCon", AppPreferences.getDbConnection(AdminAttendanceActivity.this));
            jObjParent.addProperty("AttendanceDate", attendanceDate);

            // CordId is the user's own id only for user type 3 with the coordinator flag set;
            // every other user sends -1.
            if(AppPreferences.getUserTypeId(AdminAttendanceActivity.this) == 3 && AppPreferences.isCod(AdminAttendanceActivity.this)){
                jObjParent.addProperty("CordId", AppPreferences.getId(this));
            }else{
                jObjParent.addProperty("CordId", -1);
            }
            Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().attendanceSummary(AppUtils.getRequestHeaders(this), jObjParent);
            call.enqueue(new Callback<JsonObject>(){
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response){
                    // The Status field decides the outcome: Success fills the summary, OK only
                    // closes the dialog and leaves the screen unchanged, and any other value shows
                    // the server's Message.
                    if(response.isSuccessful()){
                        if(response.body() != null){
                            // The body must contain Status; Gson's get returns null for a missing
                            // key, and calling getAsString on it throws.
                            if(response.body().get("Status").getAsString().equalsIgnoreCase("OK")){
                                if(progressDialog != null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                            }else if(response.body().get("Status").getAsString().equalsIgnoreCase("Success")){
                                if(progressDialog != null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                showAttendanceSummary(response.body().getAsJsonArray("AttendanceInfo"));
                            }else{
                                if(progressDialog != null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(AdminAttendanceActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            // For an empty body, as for the HTTP error below, the dialog is closed
                            // and the HTTP reason phrase is shown.
                            if(progressDialog != null){
                                progressDialog.dismissSafely(AdminAttendanceActivity.this);
                            }
                            Toast.makeText(AdminAttendanceActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        if(progressDialog != null){
                            progressDialog.dismissSafely(AdminAttendanceActivity.this);
                        }
                        Toast.makeText(AdminAttendanceActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t){
                    // Network and conversion failures end up here and show the not-responding
                    // string.
                    if(progressDialog != null){
                        progressDialog.dismissSafely(AdminAttendanceActivity.this);
                    }
                    Toast.makeText(AdminAttendanceActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Parses each row's four counts from strings and sums them, and Total Strength is the sum of
     * all four. For two rows with absent 2 and 3, present 20 and 25, half leave 1 and 0 and full
     * leave 0 and 1, the card shows Absent=5, Present=45, Half Day Leave=1, Full Day Leave=1 and
     * Total Strength=52. A null or empty array sets the card to zeros and shows the empty view
     * instead of the list.
     */
    private void showAttendanceSummary(JsonArray attendanceInfo){
        int totalAbsent = 0;
        int totalPresent = 0;
        int totalHalfLeave = 0;
        int totalFullLeave = 0;
        if(attendanceInfo != null && attendanceInfo.size() > 0){
            List<AttendanceSummary> summaryList = new ArrayList<>();
            AttendanceSummary jobject;
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            // Boolean fields of AttendanceSummary are read through BooleanDeserializer instead of
            // Gson's default handling.
            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
            Gson gson = gsonBuilder.create();

            for(int i = 0; i < attendanceInfo.size(); i++){
                jobject = gson.fromJson(attendanceInfo.get(i).getAsJsonObject(), AttendanceSummary.class);
                summaryList.add(jobject);

                // Integer.parseInt throws NumberFormatException on a null or non-numeric count,
                // which stops the whole summary from being shown.
                totalAbsent += Integer.parseInt(jobject.getAbsent());
                totalPresent += Integer.parseInt(jobject.getPresent());
                totalHalfLeave += Integer.parseInt(jobject.getHalfLeave());
                totalFullLeave += Integer.parseInt(jobject.getFullLeave());
            }
            txtTotalStrength.setText("Total Strength=" + String.valueOf(
                    totalAbsent + totalPresent + totalHalfLeave + totalFullLeave));
            txtAbsent.setText("Absent=" + String.valueOf(totalAbsent));
            txtPresent.setText("Present=" + String.valueOf(totalPresent));
            txtHalfLeave.setText("Half Day Leave=" + String.valueOf(totalHalfLeave));
            txtFullLeave.setText("Full Day Leave=" + String.valueOf(totalFullLeave));
            // The old rows are cleared before the new ones are added, so a reload replaces the
            // earlier day's rows instead of adding to them.
            mRecyclerView.removeAllViews();
            attendanceAdapter.clear();
            attendanceAdapter.addItems(summaryList);
            attendanceAdapter.notifyDataSetChanged();
            mTxtEmpty.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else{
            txtTotalStrength.setText("Total Strength=0");
            txtAbsent.setText("Absent=0");
            txtPresent.setText("Present=0");
            txtHalfLeave.setText("Half day Leave=0");
            txtFullLeave.setText("Full Day Leave=0");
            // In this branch the list is hidden, not emptied.
            mRecyclerView.removeAllViews();
            mTxtEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds seven Records starting from the first day of selectedDate's week in the device
     * locale; for example, a Wednesday in a Sunday-first locale gives Sunday through Saturday of
     * that week. Each record holds its short day name, its own day of month, the selected day of
     * month and its own millis. Tapping a record reloads attendance for that day and rebuilds the
     * strip from that day's week.
     */
    private void populateWeekStrip(final Context context, Date selectedDate){
        List<Record> records = new ArrayList<>();
        for(int i = 0; i <= 6; i++){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            // Moving to the locale's first weekday before adding i keeps the strip aligned to one
            // whole week, whichever day was selected.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            calendar.add(Calendar.DAY_OF_YEAR, i);
            Date day = calendar.getTime();
            String dayOfTheWeek = (String)DateFormat.format("EEE", day);
            String dayOfTheWeekNumber = (String)DateFormat.format("dd", day);
            // This value is the same for every record: the selected date's day of month.
            String dayString = (String)DateFormat.format("dd", selectedDate);
            Record obj = new Record(dayOfTheWeek, dayOfTheWeekNumber, dayString, calendar.getTimeInMillis());
            records.add(obj);
        }
        AdapterHorizontalList daysAdapter = new AdapterHorizontalList(context,
                mRecyclerViewTime, new AdapterHorizontalList.DayClickListener(){
            @Override
            public void onItemClick(View view, final Record obj, int pos){
                // A tap updates the label and the request date, highlights the tapped cell,
                // reloads, and then replaces the adapter with a freshly built strip.
                mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", obj.timestamp));
                TextView txtView = view.findViewById(R.id.txtDate);
                txtView.setTextColor(AppUtils.getColorCompat(context, android.R.color.white));
                txtView.setBackgroundColor(AppUtils.getColorCompat(context, R.color.theme_primary));
                attendanceDate = DateUtils.formatDate("MM/dd/yyyy", obj.timestamp);
                attendanceAdapter.clear();
                loadAttendance();
                populateWeekStrip(getApplicationContext(), new Date(obj.timestamp));
            }
        });
        daysAdapter.addDays(records);
        mRecyclerViewTime.setAdapter(daysAdapter);
    }

    /**
     * Removes any earlier picker tagged date_dialog, opens a new one on the day held in calendar,
     * and then passes the picker to AppUtils.loadSessionDates.
     */
    private void showDatePicker(){
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment ftFragment = getFragmentManager().findFragmentByTag("date_dialog");

        if(ftFragment != null){
            ft.remove(ftFragment);
        }
        ft.addToBackStack(null);
        DatePickerDialog datePicker =
                DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener(){
                    @Override
                    public void onDateSet(DatePickerDialog view, int _year, int _monthOfYear, int _dayOfMonth){
                        Calendar myCalendar = Calendar.getInstance();
                        myCalendar.set(Calendar.YEAR, _year);
                        myCalendar.set(Calendar.MONTH, _monthOfYear);
                        myCalendar.set(Calendar.DATE, _dayOfMonth);
                        // The shared calendar is updated so the next picker opens on this day.
                        calendar.set(Calendar.YEAR, _year);
                        calendar.set(Calendar.MONTH, _monthOfYear);
                        calendar.set(Calendar.DATE, _dayOfMonth);
                        String myFormat = DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis());
                        attendanceDate = DateUtils.formatDate("MM/dd/yyyy", calendar.getTimeInMillis());
                        // The request for the picked day goes out before the session check, so the
                        // list reloads even when the check below leaves the label and the strip
                        // unchanged.
                        loadAttendance();
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
                        Date strDate = new Date();
                        try{
                            strDate = sdf.parse(myFormat);
                        }catch(ParseException e){
                            e.printStackTrace();
                        }
                        // Only a date inside the session updates the label and rebuilds the week
                        // strip; any other date shows a toast instead.
                        if(AppUtils.isDateInSession(strDate,AdminAttendanceActivity.this)){
                            mTxtDate.setText(myFormat);
                            populateWeekStrip(AdminAttendanceActivity.this, strDate);
                        }else{
                            Toast.makeText(AdminAttendanceActivity.this, "Time table is not available for this session.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show(getSupportFragmentManager(), "date_dialog");
        AppUtils.loadSessionDates(AdminAttendanceActivity.this, datePicker);
    }

    @Override
    protected void onDestroy(){
        // The loading dialog is closed before the activity is torn down, since a pending request
        // may still have it showing.
        if(progressDialog != null){
            progressDialog.dismissSafely(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            // Home, the toolbar's up arrow, finishes the activity; id 1 is the Absentees Report
            // item added in onCreateOptionsMenu.
            case android.R.id.home:
                finish();
                break;
            case 1:
                Intent intent = new Intent(AdminAttendanceActivity.this, AbsenteesReportActivity.class);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
