/*
 * Shows one month of a school calendar as a day grid, with a list below of the holidays fetched
 * from the server for that month. onCreateView binds the views, reads the current session range
 * through getCurrentSession and calls updateMonthView, which sets the previous and next arrows
 * against the session's first and last months and starts loadHolidays. A successful response is
 * expanded into one AttendanceRecord per holiday day in the static AttendanceRecord.records list,
 * a new CircleCalendarAdapter is built from the `calendar` field, and the holiday list is
 * refilled. The arrows and edge-day clicks move `calendar` one month and go through
 * refreshCalendar, which repeats this chain; the list also offers deleting a holiday and adding it
 * to the device calendar.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.CircleCalendarAdapter;
import com.torbetia.adapter.HolidayListAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.SchoolTable;
import com.torbetia.model.AttendanceRecord;
import com.torbetia.model.Holiday;
import com.torbetia.model.Holiday2;
import com.torbetia.model.MenuItem2;
import com.torbetia.ui.widget.HolidayInfoDialog;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;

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
import retrofit2.Response;
import core.base.ui.BaseFragment;
import core.network.NetworkUtils;
import retrofit2.Callback;

public class CalenderFargment extends BaseFragment {

    /**
     * Written only by the grid's long-press handler: it holds the pressed day plus one day, with
     * seconds and milliseconds set to zero, and its value feeds selectedDate.
     */
    private final Calendar selectedCalendar = Calendar.getInstance();
    @BindView(R.id.Ib_next)
    ImageButton next;
    @BindView(R.id.ib_prev)
    ImageButton previous;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.recyclerHoliday)
    RecyclerView mRecyclerView;
    @BindView(R.id.txtEmpty)
    TextView mTxtEmpty;
    @BindView(R.id.relativeNoRecord)
    RelativeLayout mLayoutNoRecord;

    /**
     * Month being displayed. previousMonth and nextMonth move it, tv_month shows it as "MMMM
     * yyyy", and each CircleCalendarAdapter created in loadHolidays is built from it.
     */
    private GregorianCalendar calendar;
    /**
     * Rebuilt from the entries of each successful holiday response, then handed to showHolidays.
     */
    ArrayList<Holiday2> holidays;
    /**
     * Set in onAttach and cleared in onDetach. Every network callback returns early when it is
     * null, so responses that arrive after detach do nothing.
     */
    private Context context;
    /**
     * Set by the long-press handler in dd/MM/yyyy form.
     */
    private String selectedDate;

    /**
     * month is the zero-based Calendar.MONTH value (0 to 11) and year is the full year.
     * updateMonthView sets both from the date it is given, and loadHolidays sends them.
     */
    private int month, year;
    /**
     * Session range text of the form "dd/MM/yyyy-dd/MM/yyyy". Callers split it on '-' and take
     * parts 0 and 1 as the first and last day of the session.
     */
    private String currentSession;
    private HolidayListAdapter holidayAdapter;
    @BindView(R.id.gv_calendar)
    GridView gridview;
    /**
     * Null until the first successful loadHolidays response installs an adapter; refreshCalendar
     * does nothing while it is null.
     */
    private CircleCalendarAdapter calendarAdapter;
    private LoadingDialog loadingDialog;
    /**
     * Static, so it is shared by every instance. getCurrentSession reassigns it on each call and
     * closes it in its finally block.
     */
    private static Cursor sessionCursor;

    public CalenderFargment() {
    }

    /**
     * Stores the context that the lifecycle methods and the network callbacks use.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Turns on options-menu callbacks for this fragment and asks the activity to rebuild its menu,
     * so onOptionsItemSelected receives selections.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Adds no items, so the menu holds only what the host activity or other fragments put in it.
     */
    @Override
    @SuppressLint("AlwaysShowAction")
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * The order of steps matters here: views are bound, the list adapter is created, and only then
     * is the first month loaded, because loadHolidays clears holidayAdapter straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_calender, container, false);
        bindViews(rootView);


        // The grid starts on the current month.
        calendar = (GregorianCalendar) GregorianCalendar.getInstance();


        // Empties the shared per-day records, so the grid shows no holiday marks from an earlier
        // instance before the first response arrives.
        AttendanceRecord.records = new ArrayList<>();


        tv_month.setText(android.text.format.DateFormat.format("MMMM yyyy", calendar));

        loadingDialog = new LoadingDialog(context, "Please wait...");

        // Each arrow first moves `calendar`, then refreshes. The refresh updates the label, arrow
        // visibility and data only after an adapter exists.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousMonth();
                refreshCalendar();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextMonth();
                refreshCalendar();
            }
        });


        // When the view is created for the first time, calendarAdapter is still null here, so the
        // grid stays empty until loadHolidays sets an adapter.
        gridview.setAdapter(calendarAdapter);

        // Converts the pressed cell's yyyy-MM-dd text into selectedDate one day later. For
        // example, a press on the 14th gives the 15th in dd/MM/yyyy form. Returning false reports
        // the long press as not consumed.
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View v,
                                           int position, long id) {
                String date = CircleCalendarAdapter.dates.get(position);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                try {
                    Date selected = format.parse(date);
                    selectedCalendar.setTimeInMillis(selected.getTime());
                    selectedCalendar.add(Calendar.DAY_OF_YEAR, +1);
                    selectedCalendar.set(Calendar.SECOND, 0);
                    selectedCalendar.set(Calendar.MILLISECOND, 0);
                    selectedDate = DateUtils.formatDate("dd/MM/yyyy", selectedCalendar.getTimeInMillis());

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return false;
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // CircleCalendarAdapter.dates is indexed by grid position and holds each cell's
                // date as yyyy-MM-dd.
                String date = CircleCalendarAdapter.dates.get(position);

                String dateArr[] = date.split("-");
                // Strips leading zeros from the day part before parsing, so "07" becomes "7" and
                // then 7.
                String day = dateArr[2].replaceFirst("^0*", "");

                int daySelected = Integer.parseInt(day);


                // Navigation by clicking edge cells happens only when a session range is known;
                // the holiday dialog below is shown either way.
                if (currentSession != null && !TextUtils.isEmpty(currentSession)) {

                    String startDate = currentSession.split("-")[0];
                    String endDate = currentSession.split("-")[1];

                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                    try {
                        Date selected = DateUtils.parseDate("yyyy-MM-dd", date);
                        Date startParse = format.parse(startDate);
                        Date endParse = format.parse(endDate);

                        // Formatting as "MMMM yyyy" and parsing back moves each date to midnight
                        // on the 1st of its month, so the comparisons below compare months only.
                        SimpleDateFormat format1 = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
                        String start = format1.format(startParse);
                        String end = format1.format(endParse);
                        String selectedMonth = format1.format(selected);

                        Date endMonth = format1.parse(end);
                        Date startMonth = format1.parse(start);
                        Date currentMonth = format1.parse(selectedMonth);

                        // A clicked month outside the session only hides the arrow pointing
                        // further out; the grid does not move.
                        if (currentMonth.after(endMonth)) {
                            next.setVisibility(View.INVISIBLE);
                            previous.setVisibility(View.VISIBLE);
                        } else if (currentMonth.before(startMonth)) {
                            previous.setVisibility(View.INVISIBLE);
                            next.setVisibility(View.VISIBLE);
                        } else {
                            // a day of the previous or next month shown in the grid switches to that month
                            if (daySelected > 10 && position < 8) {
                                previousMonth();
                                refreshCalendar();
                            } else if (daySelected < 7 && position > 28) {
                                nextMonth();
                                refreshCalendar();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The dialog comes from whichever adapter the grid holds at click time and is
                // shown even after a month switch.
                CircleCalendarAdapter adapterView = (CircleCalendarAdapter) parent.getAdapter();

                adapterView.showHolidayDialog(date);

            }
        });

        // Must run before updateMonthView below, because that method leads to loadHolidays, which
        // uses holidayAdapter.
        setupRecyclerView();

        Calendar calendar = Calendar.getInstance();

        // The session must be known before the first updateMonthView, which uses it to set the
        // arrows. That call also sets month and year to today and starts the first load.
        currentSession = getCurrentSession(context);
        updateMonthView(currentSession, calendar.getTime());

        return rootView;
    }

    /**
     * Requests the holidays for the month and year fields. The loading dialog is shown by the
     * callers (updateMonthView), and both callbacks here dismiss it. If the status is Success but
     * CalendarEnteries is JSON null, the grid and records are left as they were, while the list
     * stays empty because it was cleared at the start.
     */
    private void loadHolidays() {
        holidayAdapter.clearHolidays();
        try {
            JsonObject holidayJson = new JsonObject();
            holidayJson.addProperty("DbCon", AppPreferences.getDbConnection(context));
            // Calendar.MONTH counts from 0, but the request uses 1 to 12; for example, a month
            // field of 0 is sent as 1.
            holidayJson.addProperty("Month", month + 1);
            holidayJson.addProperty("Year", year);

            Call<JsonObject> holidayGet = ApiClientManager.getInstance(context).getPrimaryClient().getCalendarEnteries(AppUtils.getRequestHeaders(getActivity()), holidayJson);


            holidayGet.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (context == null)
                        return;
                    if (response.isSuccessful() && response.body() != null) {
                        Gson mGson;
                        // Status is compared without regard to case. Any other value shows the
                        // server's Message as a toast and leaves the screen as it was.
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                            if (!response.body().get("CalendarEnteries").isJsonNull()) {
                                JsonArray enteries = response.body().get("CalendarEnteries").getAsJsonArray();
                                holidays = new ArrayList<>();
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.serializeNulls();
                                // Boolean fields in each entry go through BooleanDeserializer when
                                // they are mapped to Holiday2.
                                gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                mGson = gsonBuilder.create();


                                // Resets the shared records for each response, so marks from the
                                // previously shown month do not build up.
                                AttendanceRecord.records = new ArrayList<>();
                                for (int i = 0; i < enteries.size(); i++) {
                                    JsonObject holiday = enteries.get(i).getAsJsonObject();

                                    try {
                                        // Compares the raw strings: equal start and end text is
                                        // treated as a one-day holiday, and anything else as a
                                        // range.
                                        if (!holiday.get("HolidayDate").getAsString().equalsIgnoreCase(holiday.get("HolidayTill").getAsString())) {
                                            // The entry is added to the list before its days are
                                            // expanded, so a range whose expansion throws still
                                            // appears in the list without its grid marks.
                                            Holiday2 holiday2 = mGson.fromJson(enteries.get(i).getAsJsonObject(), Holiday2.class);
                                            holidays.add(holiday2);

                                            // Runs of spaces are collapsed to one before the dates
                                            // are parsed with the "MM/dd/yyyy hh:mm:ss a" pattern
                                            // inside addHolidayRange.
                                            addHolidayRange(holiday.get("HolidayDate").getAsString().replaceAll(" +", " "), holiday.get("HolidayTill").getAsString().replaceAll(" +", " "), holiday.get("Title").getAsString(), holiday.get("HexColor").getAsString());
                                        } else {
                                            // Turns the server's "MM/dd/yyyy hh:mm:ss a" timestamp
                                            // into the yyyy-MM-dd key used for grid cells, after
                                            // collapsing whitespace.
                                            String dateValue = DateUtils.formatDate("yyyy-MM-dd", DateUtils.parseDateTime("MM/dd/yyyy hh:mm:ss a", holiday.get("HolidayDate").getAsString().replaceAll("\\s+", " ")));
                                            AttendanceRecord.records.add(new AttendanceRecord(dateValue, holiday.get("Title").getAsString(), true, holiday.get("HexColor").getAsString()));
                                            Holiday2 holiday2 = mGson.fromJson(enteries.get(i).getAsJsonObject(), Holiday2.class);
                                            holidays.add(holiday2);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                // A new adapter is created for every load, so the grid reads the
                                // records just built and the current `calendar`.
                                calendarAdapter = new CircleCalendarAdapter(context, calendar, false);
                                gridview.setAdapter(calendarAdapter);
                                calendarAdapter.notifyDataSetChanged();

                                showHolidays(holidays);
                            }


                        } else {
                            Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }

                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog(context);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (context == null)
                        return;
                    Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    if (loadingDialog != null) {
                        loadingDialog.dismissDialog(context);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one record per calendar day from start to end, inclusive. Both timestamps are converted
     * to "MMM dd yyyy hh:mma" and parsed back, then the loop steps one day at a time.
     */
    private void addHolidayRange(String startHolidayDate, String endHolidayDate, String Title, String HexColor) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy hh:mma",Locale.ENGLISH );
        Date date1 = null;
        Date date2 = null;

        startHolidayDate = DateUtils.formatDate("MMM dd yyyy hh:mma", DateUtils.parseDateTime("MM/dd/yyyy hh:mm:ss a", startHolidayDate));
        endHolidayDate = DateUtils.formatDate("MMM dd yyyy hh:mma", DateUtils.parseDateTime("MM/dd/yyyy hh:mm:ss a", endHolidayDate));

        try {
            date1 = sdf.parse(startHolidayDate);
            date2 = sdf.parse(endHolidayDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calA = Calendar.getInstance();

        calA.setTime(date1);
        Calendar calB = Calendar.getInstance();
        calB.setTime(date2);
        // The time of day counts here. If a range starts on day 5 and ends on day 7 at the same
        // time, it gives 3 records. If it starts day 5 at 10:00AM and ends day 7 at 12:00AM, it
        // gives only days 5 and 6, because day 7 at 10:00AM is after the end.
        while (!calA.after(calB)) {

            String newDate = DateUtils.formatDate("yyyy-MM-dd", calA.getTimeInMillis());

            AttendanceRecord.records.add(new AttendanceRecord(newDate, Title, true, HexColor));
            calA.add(Calendar.DATE, 1);
        }

    }

    /**
     * Returns at once with a toast when there is no network; otherwise it shows the loading dialog
     * and posts the holiday id. On success it reloads the month still held in the month and year
     * fields.
     */
    private void deleteHoliday(int holidayId, final int pos) {

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.show();

        JsonObject holidayDelete = new JsonObject();
        holidayDelete.addProperty("DbCon", AppPreferences.getDbConnection(getActivity()));
        holidayDelete.addProperty("HolidayId", holidayId);

        Call<JsonObject> deleteHoliday = ApiClientManager.getInstance(getActivity()).getPrimaryClient().deleteHoliday(AppUtils.getRequestHeaders(getActivity()), holidayDelete);
        deleteHoliday.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        Toast.makeText(getActivity(), "Holiday deleted successfully.", Toast.LENGTH_SHORT).show();
                        // Reloads the whole month instead of removing one row, so the grid marks
                        // are rebuilt as well.
                        loadHolidays();
                    } else {
                        Toast.makeText(getActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }

                if (loadingDialog != null) {
                    loadingDialog.dismissDialog(getActivity());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(getActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null) {
                    loadingDialog.dismissDialog(getActivity());
                }
            }
        });

    }

    /**
     * In January (actual minimum month 0) it jumps to December of the previous year on day 1.
     * Otherwise GregorianCalendar.add keeps the day and clamps it to the end of the new month; for
     * example, the 31st going back into a 30-day month becomes the 30th.
     */
    private void previousMonth() {
        if (calendar.get(GregorianCalendar.MONTH) == calendar
                .getActualMinimum(GregorianCalendar.MONTH)) {
            calendar.set((calendar.get(GregorianCalendar.YEAR) - 1),
                    calendar.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            calendar.add(GregorianCalendar.MONTH, -1);
        }

    }

    /**
     * Mirrors previousMonth: December wraps to January of the next year on day 1, and other months
     * step forward by one.
     */
    private void nextMonth() {
        if (calendar.get(GregorianCalendar.MONTH) == calendar
                .getActualMaximum(GregorianCalendar.MONTH)) {
            calendar.set((calendar.get(GregorianCalendar.YEAR) + 1),
                    calendar.getActualMinimum(GregorianCalendar.MONTH), 1);
        } else {
            calendar.add(GregorianCalendar.MONTH, 1);
        }

    }

    /**
     * Repopulates the current adapter's dates, then passes a copy of the `calendar` time to
     * updateMonthView. That call sets the label and arrows and reloads holidays, which replaces
     * the adapter again.
     */
    private void refreshCalendar() {
        if (calendarAdapter != null) {
            calendarAdapter.populateDates();
            calendarAdapter.notifyDataSetChanged();
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(calendar.getTime());
            updateMonthView(currentSession, calendar1.getTime());
        }
    }

    /**
     * Sets up the vertical holiday list. Its click listener tells the delete and add-to-calendar
     * buttons apart by view id.
     */
    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        holidayAdapter = new HolidayListAdapter(new HolidayListAdapter.OnHolidayClickListener() {
            @Override
            public void onHolidayClick(View view, final Holiday item, final int pos) {

                switch (view.getId()) {
                    case R.id.imgDelete:
                        // Deleting happens only after the user confirms with Yes; No just closes
                        // the dialog.
                        new AlertDialog.Builder(getActivity())
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteHoliday(item.getHolidayId(), pos);
                                    }
                                })
                                .setMessage("Are you sure you want to delete this item ?")
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .create()
                                .show();
                        break;

                    case R.id.imgAddEvent:

                        // Both stay 0 if the holiday dates fail to parse, and the intent is still
                        // sent with those values.
                        long startMillis = 0;
                        long endMillis = 0;

                        try {
                            // Converting to "MMM dd, yyyy" and parsing back drops the time of day,
                            // so the event runs from midnight of the start day to midnight of the
                            // end day.
                            String eventDate = DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDateTime("MM/dd/yyyy hh:mm:ss a", item.getHolidayDate().replaceAll("\\s+", " ")));
                            String holidayTill = DateUtils.formatDate("MMM dd, yyyy", DateUtils.parseDateTime("MM/dd/yyyy hh:mm:ss a", item.getHolidayTill().replaceAll("\\s+", " ")));

                            startMillis = DateUtils.parseDate("MMM dd, yyyy", eventDate).getTime();
                            endMillis = DateUtils.parseDate("MMM dd, yyyy", holidayTill).getTime();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Opens an event editor for the device calendar, filled in as an all-day
                        // event whose title is also its description.
                        Intent intent = new Intent(Intent.ACTION_EDIT);
                        intent.setType("vnd.android.cursor.item/event");
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("description", item.getTitle());
                        intent.putExtra("eventLocation", "");
                        intent.putExtra("beginTime", startMillis);
                        intent.putExtra("endTime", endMillis);
                        intent.putExtra("allDay", true);
                        intent.putExtra("eventStatus", 1);
                        intent.putExtra("visible", 0);
                        intent.putExtra("hasAlarm", 1);


                        // The activity is started only if some app can handle the intent, which
                        // avoids ActivityNotFoundException.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            getActivity().startActivity(intent);
                        }


                        break;

                }
            }
        });
        mRecyclerView.setAdapter(holidayAdapter);
    }

    /**
     * Copies each Holiday2 into a Holiday (title, start, end, id) for the list adapter. A null or
     * empty list shows the no-record layout and hides the list.
     */
    private void showHolidays(ArrayList<Holiday2> holidays) {

        ArrayList<Holiday> holidays2 = new ArrayList<>();

        if (holidays == null || holidays.size() <= 0) {
            mLayoutNoRecord.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);

        } else {
            for (int i = 0; i < holidays.size(); i++) {
                Holiday holiday = new Holiday(holidays.get(i).getTitle(), holidays.get(i).getHolidayDate(), holidays.get(i).getHolidayTill(), holidays.get(i).getHolidayId());
                holidays2.add(holiday);
            }

            holidayAdapter.clearHolidays();
            // Clears both the adapter data and any child views before the new rows are added.
            mRecyclerView.removeAllViews();
            holidayAdapter.addHolidays(holidays2);
            mLayoutNoRecord.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets the arrows from the session range and then loads the month of currentDate. If the
     * session starts and ends in the same month, the first branch wins: next is hidden and
     * previous stays visible.
     */
    private void updateMonthView(String currentSession, Date currentDate) {
        if (currentSession != null && !TextUtils.isEmpty(currentSession)) {

            String startDate = currentSession.split("-")[0];
            String endDate = currentSession.split("-")[1];

            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            try {
                Date startParse = format.parse(startDate);
                Date endParse = format.parse(endDate);

                SimpleDateFormat format1 = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
                String start = format1.format(startParse);
                String end = format1.format(endParse);
                String current = format1.format(currentDate);

                Date endMonth = format1.parse(end);
                Date startMonth = format1.parse(start);
                Date currentMonth = format1.parse(current);

                // Because each date is normalized to the 1st of its month, equality here means the
                // same month and year.
                if (currentMonth.equals(endMonth)) {
                    next.setVisibility(View.INVISIBLE);
                    previous.setVisibility(View.VISIBLE);

                } else if (currentMonth.equals(startMonth)) {
                    previous.setVisibility(View.INVISIBLE);
                    next.setVisibility(View.VISIBLE);
                } else {
                    next.setVisibility(View.VISIBLE);
                    previous.setVisibility(View.VISIBLE);
                    tv_month.setText(android.text.format.DateFormat.format("MMMM yyyy", calendar));
                }

                // The label comes from the `calendar` field, not from currentDate. Both callers
                // pass that same month, so the label matches what is loaded.
                tv_month.setText(android.text.format.DateFormat.format("MMMM yyyy", calendar));


            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Runs even when there is no session, so month and year are always updated and a load is
        // attempted.
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        boolean status = NetworkUtils.isNetworkAvailable(context);
        if (status) {
            // The dialog shown here is dismissed by the loadHolidays callbacks. With no network
            // the month fields still change, but the list and grid are not reloaded.
            loadingDialog.show();
            loadHolidays();
        } else {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Closes a loading dialog that is still open when the view goes away, so it does not outlive
     * its window.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * Item id 2 opens HolidayInfoDialog with one "Holiday" entry and then falls through to the
     * superclass. Home is consumed without any action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case 2:

                androidx.fragment.app.FragmentManager ft = getActivity().getSupportFragmentManager();
                ArrayList<MenuItem2> menuItem2s = new ArrayList<>();
                menuItem2s.add(new MenuItem2(R.drawable.holiday_info, "Holiday", ""));


                HolidayInfoDialog holidayInfoDialog = new HolidayInfoDialog(context, menuItem2s);
                holidayInfoDialog.show(ft, "");

                break;

            case android.R.id.home:
                return true;

        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the current session from SchoolTable rows that match the stored DbCon; for user type
     * 2, the rows must also match the stored student id. If there are no rows, it falls back to
     * the school list JSON kept in preferences. Any exception results in null, and the cursor is
     * always closed in finally.
     */
    public String getCurrentSession(Context context) {
        String currentSession = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            sessionCursor = contentResolver.query(SchoolTable.contentUri, new String[]{"dbCon", "CurrentSession", "student_id"}, "dbCon =? ", new String[]{AppPreferences.getDbConnection(context)}, null, null);

            if (AppPreferences.getUserTypeId(context) == 2) {
                //for parent Current session should fetch according to selected school
                if (sessionCursor != null) {
                    sessionCursor.close();
                }
                sessionCursor = contentResolver.query(SchoolTable.contentUri, new String[]{"dbCon", "CurrentSession", "student_id"}, "dbCon =? AND student_id =? ", new String[]{AppPreferences.getDbConnection(context), AppPreferences.getStudentId(context)}, null, null);
            }

            // When several rows match, each iteration overwrites the result, so the last row's
            // session is returned.
            if (sessionCursor.getCount() > 0) {
                while (sessionCursor.moveToNext()) {
                    currentSession = sessionCursor.getString(sessionCursor.getColumnIndex("CurrentSession"));
                }

            } else {
                JsonArray schoolList = AppUtils.parseJsonArray(AppPreferences.getSchoolInfo(context));

                // An empty school list leaves the result null.
                if (schoolList.size() > 0) {
                    if (AppPreferences.getUserTypeId(context) == 2 && schoolList.size() > 1) {//for parent Current session should fetch according to selected school
                        for (int i = 0; i < schoolList.size(); i++) {
                            JsonObject s = schoolList.get(i).getAsJsonObject();
                            // The entry must match both the stored student id, compared as an int,
                            // and the school code, ignoring case. A student id that is not numeric
                            // throws, and the outer catch then returns null.
                            if (Integer.parseInt(AppPreferences.getStudentId(context)) == (s.get("StudentId").getAsInt()) && AppPreferences.getSchoolId(context).equalsIgnoreCase(s.get("Code").getAsString())) {

                                if (s.has("CurrentSession")) {
                                    currentSession = s.get("CurrentSession").getAsString();
                                }

                                break;

                            }
                        }
                    } else {

                        // Used for a single school or for users other than type 2: the first
                        // entry's session is taken if it has one.
                        if (schoolList.get(0).getAsJsonObject().has("CurrentSession")) {
                            currentSession = schoolList.get(0).getAsJsonObject().get("CurrentSession").getAsString();

                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (sessionCursor != null) {
                sessionCursor.close();
            }
        }
        return currentSession;
    }

}
