/*
 * Shows one month of a student's or teacher's attendance as a calendar grid, fetched from a remote
 * API and kept within the current school session's month range. onCreateView reads the arguments,
 * wires the month arrows and grid clicks, looks up the session range with getCurrentSession, then
 * calls showMonth. showMonth sets the arrow visibility, stores the month and year, and starts
 * loadAttendance. Its callback fills the summary counts, rebuilds the static
 * AttendanceRecord.records list and installs a new CircleCalendarAdapter. The calendar field holds
 * the displayed month, and the grid positions index the static CircleCalendarAdapter.dates list;
 * onAttach must supply context before the view is built.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.CircleCalendarAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.SchoolTable;
import com.torbetia.model.AttendanceRecord;
import com.torbetia.model.Holiday2;
import com.torbetia.model.MenuItem2;
import com.torbetia.ui.widget.HolidayInfoDialog;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;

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
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import core.base.ui.BaseFragment;

public class StudentAttendanceCalendarFargment extends BaseFragment {

    public static String TAG = "StudentAttendanceCalendarFragment";
    /**
     * Static, so it is shared by every instance; it is only assigned and closed inside
     * getCurrentSession.
     */
    private static Cursor cursor;
    ArrayList<Holiday2> attendanceList;
    @BindView(R.id.gv_calendar)
    GridView gridview;
    @BindView(R.id.Ib_next)
    ImageView next;
    @BindView(R.id.ib_prev)
    ImageView previous;
    @BindView(R.id.tv_month)
    TextView tv_month;
    private Context context;
    /**
     * The month being displayed. The arrow handlers move it, each new adapter receives it, and
     * tv_month shows it.
     */
    private GregorianCalendar calendar;
    /**
     * Stays null until the first successful load, and refreshCalendar does nothing while it is
     * null.
     */
    private CircleCalendarAdapter calendarAdapter;
    /**
     * Session range as two dd/MM/yyyy dates joined by a dash; the code splits on the dash and uses
     * the first and second parts.
     */
    private String dateRange;
    private String selectedDate;
    private final Calendar clickedCalendar = Calendar.getInstance();
    private LoadingDialog progressDialog;
    /**
     * month is zero-based, as Calendar.MONTH gives it; studentId stays 0 when no argument supplies
     * one.
     */
    private int month, year, studentId = 0;
    @BindView(R.id.txtPresentCount)
    TextView txtPresentCount;
    @BindView(R.id.txtPresent)
    TextView txtPresent;
    @BindView(R.id.txtAbsentCount)
    TextView txtAbsentCount;
    @BindView(R.id.txtAbsent)
    TextView txtAbsent;
    @BindView(R.id.txtHalfLeaveCount)
    TextView txtHalfLeaveCount;
    @BindView(R.id.txtHalfLeave)
    TextView txtHalfLeave;
    @BindView(R.id.txtFullLeaveCount)
    TextView txtFullLeaveCount;
    @BindView(R.id.txtFullLeave)
    TextView txtFullLeave;
    @BindView(R.id.txtEarlyGoingCount)
    TextView txtEarlyGoingCount;
    @BindView(R.id.txtLateComingCount)
    TextView txtLateComingCount;
    @BindView(R.id.layoutEarlyLate)
    LinearLayout mLayoutEarlyLate;
    /**
     * A value of "Teacher" in any letter case selects the teacher endpoint and shows the early and
     * late counts.
     */
    private String callFrom = "";

    /**
     * Returns the CurrentSession text from the school content provider or, when it has no rows,
     * from the stored school info JSON; it returns null when neither yields one.
     */
    public String getCurrentSession(Context context) {
        String sessionYear = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(SchoolTable.contentUri, new String[]{"dbCon", "CurrentSession", "student_id"},
                    "dbCon =? ", new String[]{AppPreferences.getDbConnection(context)}, null, null);

            // User type 2 re-queries with the student id as well, closing the first cursor so it
            // is not leaked.
            if (AppPreferences.getUserTypeId(context) == 2) {
                if (cursor != null)
                    cursor.close();
                cursor = contentResolver.query(SchoolTable.contentUri, new String[]{"dbCon", "CurrentSession", "student_id"},
                        "dbCon =? AND student_id =? ", new String[]{AppPreferences.getDbConnection(context), AppPreferences.getStudentId(context)}, null, null);
            }

            // A null cursor throws here; the catch below swallows it and the method returns null.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {

                    // When several rows match, each one overwrites the value, so the last row's
                    // session is returned.
                    sessionYear = cursor.getString(cursor.getColumnIndex("CurrentSession"));
                }
            } else {
                JsonArray myJsonArray = AppUtils.parseJsonArray(AppPreferences.getSchoolInfo(context));

                if (myJsonArray.size() > 0) {
                    // The match by student id and school code only runs when a type-2 user has
                    // more than one entry; otherwise the first entry is used.
                    if (AppPreferences.getUserTypeId(context) == 2 && myJsonArray.size() > 1) {
                        for (int i = 0; i < myJsonArray.size(); i++) {
                            JsonObject jsonElement = myJsonArray.get(i).getAsJsonObject();
                            // A stored student id that is not numeric throws
                            // NumberFormatException, which is caught and gives a null session.
                            if (Integer.parseInt(AppPreferences.getStudentId(context)) == jsonElement.get("StudentId").getAsInt()
                                    && AppPreferences.getSchoolId(context).equalsIgnoreCase(jsonElement.get("Code").getAsString())) {
                                if (myJsonArray.get(0).getAsJsonObject().has("CurrentSession"))
                                    sessionYear = jsonElement.get("CurrentSession").getAsString();
                                break;
                            }
                        }
                    } else {
                        if (myJsonArray.get(0).getAsJsonObject().has("CurrentSession"))
                            sessionYear = myJsonArray.get(0).getAsJsonObject().get("CurrentSession").getAsString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }

        // A null result makes showMonth skip every range check, but it still loads the month.
        return sessionYear;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_teacher_attendance, container, false);

        // Binds the @BindView fields, so it must run before any of those views is used below.
        bindViews(view);

        // Both arguments are optional; a missing key keeps the field's default.
        if (getArguments() != null) {
            if (getArguments().containsKey("torbetia.intent.extra.STUDENT_ID")) {
                studentId = getArguments().getInt("torbetia.intent.extra.STUDENT_ID");
            }
            if (getArguments().containsKey("torbetia.intent.extra.CALL_FROM")) {
                callFrom = getArguments().getString("torbetia.intent.extra.CALL_FROM");
            }
        }

        // Starts on the current month.
        calendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // Clears the shared records so entries from an earlier screen are not shown before this
        // load finishes.
        AttendanceRecord.records = new ArrayList<>();
        tv_month.setText(DateFormat.format("MMMM yyyy", (Calendar) calendar));

        // Needs the context set in onAttach.
        progressDialog = new LoadingDialog(context, "Please wait...");

        // Each arrow moves the month and then refreshCalendar, which reloads that month's data.
        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPreviousMonth();
                refreshCalendar();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showNextMonth();
                refreshCalendar();
            }
        });

        // For a new instance the adapter is still null here, so the grid stays empty until
        // loadAttendance installs one.
        gridview.setAdapter(calendarAdapter);

        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, final View v, final int position, final long id) {
                // Each grid position maps to a "yyyy-MM-dd" string in the adapter's static dates
                // list.
                final String selectedGridDate = CircleCalendarAdapter.dates.get(position);

                SimpleDateFormat sdfsource = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                try {
                    Date date = sdfsource.parse(selectedGridDate);
                    // selectedDate ends up as the day after the pressed cell, with seconds and
                    // milliseconds zeroed.
                    clickedCalendar.setTimeInMillis(date.getTime());
                    clickedCalendar.add(Calendar.DAY_OF_YEAR, 1);
                    clickedCalendar.set(Calendar.SECOND, 0);
                    clickedCalendar.set(Calendar.MILLISECOND, 0);
                    selectedDate = DateUtils.formatDate("dd/MM/yyyy", clickedCalendar.getTimeInMillis());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Returning false marks the long press as not consumed.
                return false;
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
                //clicked date
                final String selectedGridDate = CircleCalendarAdapter.dates.get(position);
                String[] clickedDate = selectedGridDate.split("-");
                // Strips leading zeros before parsing, so "05" becomes 5; a value such as "10"
                // keeps its inner zero.
                int day = Integer.parseInt(clickedDate[2].replaceFirst("^0*", ""));

                //from and to month date
                if (dateRange != null && !TextUtils.isEmpty(dateRange)) {
                    String dateFrom = dateRange.split("-")[0];
                    String dateTo = dateRange.split("-")[1];

                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

                    try {
                        Date firstDate = DateUtils.parseDate("yyyy-MM-dd", selectedGridDate);
                        Date d1 = dateFormat.parse(dateFrom);
                        Date d2 = dateFormat.parse(dateTo);

                        // Formatting all three dates as "MMMM yyyy" and parsing them back drops
                        // the day, so the comparisons below work per month.
                        dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

                        String strFromMonth = dateFormat.format(d1);
                        String strToMonth = dateFormat.format(d2);
                        String strMonth = dateFormat.format(firstDate);

                        d1 = dateFormat.parse(strFromMonth);
                        d2 = dateFormat.parse(strToMonth);
                        firstDate = dateFormat.parse(strMonth);

                        // A cell in a month after the session's last month hides next; one before
                        // the first month hides previous. This means a spill-over cell at a
                        // session edge only changes arrows.
                        if (firstDate.after(d2)) {
                            next.setVisibility(View.INVISIBLE);
                            previous.setVisibility(View.VISIBLE);
                        } else if (firstDate.before(d1)) {
                            previous.setVisibility(View.INVISIBLE);
                            next.setVisibility(View.VISIBLE);
                        } else {
                            // a day of the previous or next month shown in the grid switches the month
                            if ((day > 10) && position < 8) {
                                showPreviousMonth();
                                refreshCalendar();
                            } else if ((day < 7) && position > 28) {
                                showNextMonth();
                                refreshCalendar();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ((CircleCalendarAdapter) parent.getAdapter()).showHolidayDialog(selectedGridDate);
            }
        });

        // This local shadows the calendar field; today's date picks the first month to load.
        Calendar calendar = Calendar.getInstance();
        // dateRange must be set before showMonth reads it.
        dateRange = getCurrentSession(context);
        showMonth(dateRange, calendar.getTime());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Needed for onOptionsItemSelected to receive the menu items.
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }

    @SuppressLint("AlwaysShowAction")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home is consumed with no action. Item id 2 opens a holiday info dialog with a single
        // "Holiday" entry and then falls through to the superclass.
        if (id == android.R.id.home) {
            return true;
        } else if (id == 2) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

            ArrayList<MenuItem2> menuArray = new ArrayList<>();
            MenuItem2 menuItem = new MenuItem2(R.drawable.holiday_info, "Holiday", "");
            menuArray.add(menuItem);

            HolidayInfoDialog infoDailog = new HolidayInfoDialog(context, menuArray);
            infoDailog.show(fragmentManager, "");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a dialog that is still showing when the view goes away while a request is
        // pending.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The request callbacks check for null here, so a late response does not touch the UI.
        context = null;
    }

    /**
     * Only acts after a first successful load. It rebuilds the adapter's days, then calls
     * showMonth with the calendar's time, which resets the arrows and fetches that month again.
     */
    private void refreshCalendar() {
        if (calendarAdapter != null) {
            //Rebuild the adapter's days for the current month
            calendarAdapter.populateDates();
            //Update Adapter
            calendarAdapter.notifyDataSetChanged();
            Calendar cal = Calendar.getInstance();
            cal.setTime(calendar.getTime());
            showMonth(dateRange, cal.getTime());
        }
    }

    //Previous one month
    private void showPreviousMonth() {
        // January wraps to December of the year before, with the day reset to 1. Any other month
        // steps back with add, which keeps the day but clamps it, so day 31 becomes the last day
        // of a shorter month.
        if (calendar.get(GregorianCalendar.MONTH) == calendar.getActualMinimum(GregorianCalendar.MONTH)) {
            calendar.set((calendar.get(GregorianCalendar.YEAR) - 1), calendar.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            calendar.add(GregorianCalendar.MONTH, -1);
        }
    }

    //Next one month
    private void showNextMonth() {
        // December wraps to January of the next year on day 1; any other month steps forward with
        // add.
        if (calendar.get(GregorianCalendar.MONTH) == calendar.getActualMaximum(GregorianCalendar.MONTH)) {
            calendar.set((calendar.get(GregorianCalendar.YEAR) + 1), calendar.getActualMinimum(GregorianCalendar.MONTH), 1);
        } else {
            calendar.add(GregorianCalendar.MONTH, 1);
        }
    }

    /**
     * Counts whose JSON value is null are read as 0.
     */
    private void readSummary(JsonArray response, JsonObject summary) {
        int present = summary.get("Present").isJsonNull() ? 0 : summary.get("Present").getAsInt();
        int halfLeave = summary.get("HalfLeave").isJsonNull() ? 0 : summary.get("HalfLeave").getAsInt();
        int fullLeave = summary.get("FullLeave").isJsonNull() ? 0 : summary.get("FullLeave").getAsInt();
        int absent = summary.get("Absent").isJsonNull() ? 0 : summary.get("Absent").getAsInt();
    }

    /**
     * Hides next on the session's last month and previous on its first, and otherwise shows both.
     * It then stores selectedDate's year and month and loads that month if a network is available.
     */
    private void showMonth(String dateRange, Date selectedDate) {
        if (dateRange != null && !TextUtils.isEmpty(dateRange)) {
            String dateFrom = dateRange.split("-")[0];
            String dateTo = dateRange.split("-")[1];

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

            try {
                Date firstDate = dateFormat.parse(dateFrom);
                Date secondDate = dateFormat.parse(dateTo);

                dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

                String fromMonth = dateFormat.format(firstDate);
                String toMonth = dateFormat.format(secondDate);
                String month = dateFormat.format(selectedDate);

                firstDate = dateFormat.parse(fromMonth);
                secondDate = dateFormat.parse(toMonth);
                selectedDate = dateFormat.parse(month);

                // equals works because all three values were parsed from "MMMM yyyy" text, so each
                // is the start of its month. If the session starts and ends in the same month,
                // this first branch wins.
                if (selectedDate.equals(secondDate)) {
                    next.setVisibility(View.INVISIBLE);
                    previous.setVisibility(View.VISIBLE);
                } else if (selectedDate.equals(firstDate)) {
                    previous.setVisibility(View.INVISIBLE);
                    next.setVisibility(View.VISIBLE);
                } else {
                    next.setVisibility(View.VISIBLE);
                    previous.setVisibility(View.VISIBLE);

                    tv_month.setText(DateFormat.format("MMMM yyyy", (Calendar) calendar));
                }
                // Runs for all three branches, so the label always matches the calendar field
                // after a successful parse.
                tv_month.setText(DateFormat.format("MMMM yyyy", (Calendar) calendar));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // With a session range, selectedDate is now the first of its month; either way only its
        // year and month are kept.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);

        if (NetworkUtils.isNetworkAvailable(context)) {
            // Shown before the request; the callback dismisses it.
            progressDialog.show();
            loadAttendance();
        } else {
            // Without a network, nothing is requested and the grid keeps its previous content.
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadAttendance() {
        try {
            JsonObject params = new JsonObject();
            params.addProperty("DbCon", AppPreferences.getDbConnection(context));
            // Calendar months are zero-based, so the index is shifted up by one, e.g. index 2 is
            // sent as 3.
            params.addProperty("Month", month + 1);
            params.addProperty("Year", year);
            // Sends 0 when no student id argument was given.
            params.addProperty("Id", studentId);

            Call<JsonObject> jsonObjectCall;
            if (!TextUtils.isEmpty(callFrom) && callFrom.equalsIgnoreCase("Teacher")) {
                jsonObjectCall = ApiClientManager.getInstance(context).getPrimaryClient().getTeacherAttendanceForMonth(AppUtils.getRequestHeaders(getActivity()), params);
            } else {
                jsonObjectCall = ApiClientManager.getInstance(context).getPrimaryClient().getStudentAttendanceForMonth(AppUtils.getRequestHeaders(getActivity()), params);
            }

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The fragment has detached, so the response is dropped without touching
                    // views.
                    if (context == null)
                        return;
                    if (response.isSuccessful() && response.body() != null) {
                        // Any status other than "Success", in any letter case, shows the server's
                        // Message text instead.
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            // A null AttendanceData changes nothing, so the summary and grid keep
                            // the previous month's values.
                            if (response.body().get("AttendanceData").isJsonNull()) {
                            } else {
                                JsonArray jsonArray = response.body().get("AttendanceData").getAsJsonArray();
                                // read summary
                                JsonObject attSummary = response.body().get("AttSummary").getAsJsonObject();
                                //bind summary count
                                txtAbsentCount.setText(attSummary.get("Absent").isJsonNull() ? "" : String.valueOf(attSummary.get("Absent").getAsInt()));
                                txtPresentCount.setText(attSummary.get("Present").isJsonNull() ? "" : String.valueOf(attSummary.get("Present").getAsInt()));
                                txtHalfLeaveCount.setText(attSummary.get("HalfLeave").isJsonNull() ? "" : String.valueOf(attSummary.get("HalfLeave").getAsInt()));
                                txtFullLeaveCount.setText(attSummary.get("FullLeave").isJsonNull() ? "" : String.valueOf(attSummary.get("FullLeave").getAsInt()));

                                if (!TextUtils.isEmpty(callFrom) && callFrom.equalsIgnoreCase("Teacher")) {
                                    mLayoutEarlyLate.setVisibility(View.VISIBLE);
                                    txtEarlyGoingCount.setText(attSummary.get("EarlyGoing").isJsonNull() ? "" : String.valueOf(attSummary.get("EarlyGoing").getAsInt()));
                                    txtLateComingCount.setText(attSummary.get("LateComing").isJsonNull() ? "" : String.valueOf(attSummary.get("LateComing").getAsInt()));
                                }

                                attendanceList = new ArrayList<>();
                                // Maps each item to Holiday2, using BooleanDeserializer for
                                // primitive boolean fields.
                                GsonBuilder builder = new GsonBuilder();
                                builder.serializeNulls();
                                builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                Gson gson = builder.create();

                                // Replaced for each load, so only this month's entries remain for
                                // the new adapter.
                                AttendanceRecord.records = new ArrayList<>();

                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JsonObject data = jsonArray.get(i).getAsJsonObject();

                                    try {
                                        // The API gives MM/dd/yyyy, and the grid's dates use
                                        // yyyy-MM-dd. A bad item is skipped by the per-item catch
                                        // while the others are still added.
                                        String date = DateUtils.changeFormat("MM/dd/yyyy", data.get("AttendanceDate").getAsString(), "yyyy-MM-dd");
                                        AttendanceRecord.records.add(new AttendanceRecord(date, data.get("Title").getAsString(), true, data.get("Color").getAsString()));
                                        Holiday2 holiday = gson.fromJson(jsonArray.get(i).getAsJsonObject(), Holiday2.class);
                                        attendanceList.add(holiday);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A new adapter is built on each successful load from the calendar
                                // field, after the records list is filled.
                                calendarAdapter = new CircleCalendarAdapter(context, calendar, Boolean.FALSE);
                                gridview.setAdapter(calendarAdapter);
                                calendarAdapter.notifyDataSetChanged();
                                readSummary(jsonArray, attSummary);
                            }
                        } else {
                            Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }

                    // Dismissed after success and after both error toasts.
                    if (progressDialog != null) {
                        progressDialog.dismissDialog(context);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (context == null)
                        return;
                    // Covers network errors and responses that could not be read.
                    Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.dismissDialog(context);
                    }
                }
            });

        } catch (Exception ex) {
            // An exception while building the request only prints its stack trace.
            ex.printStackTrace();
        }
    }
}
