/*
 * Shows one class's timetable for a chosen week and day, loaded from the server, and opens other
 * screens for a tapped period, passing extras built from that entry. onCreateView binds the views,
 * makes today the selected date and calls setupLists, which attaches both adapters and starts
 * fetchTimetable and fetchClasses. A successful fetchTimetable fills timetableEntries and calls
 * loadWeek. loadWeek rebuilds the seven-day strip around selectedDate and calls showDayEntries,
 * which filters the entries by three-letter day name and sorts them by start time. Picking a date,
 * tapping a day or picking a section changes selectedDate, classId or timetableEntries and runs
 * this path again. One shared LoadingDialog is shown before each request and hidden by the
 * callbacks or by loadWeek.
 */
package com.torbetia.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbetia.R;
import com.torbetia.adapter.AdapterHorizontalList;
import com.torbetia.adapter.AdminTecherTimeTableAdapter;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.ClassListDialog;
import com.torbetia.dialog.ClassTimetableDialog;
import com.torbetia.model.ClassSection;
import com.torbetia.model.MenuItem2;
import com.torbetia.model.Record;
import com.torbetia.model.TimetableEntry;
import com.torbetia.ui.AllTeacherTimeTableActivity;
import com.torbetia.ui.AttendanceActivity;
import com.torbetia.ui.DiaryActivity;
import com.torbetia.ui.GalleryActivity;
import com.torbetia.ui.HomeworkTabActivity;
import com.torbetia.ui.LeaveApplicationsActivity;
import com.torbetia.ui.NoticeTabActivity;
import com.torbetia.ui.PerformanceTabActivity;
import com.torbetia.ui.StudentWarningCardListActivity;
import com.torbetia.ui.SyllabusCoveredNextScreen;
import com.torbetia.ui.TeacherProfileActivity;
import com.torbetia.ui.widget.HolidayInfoDialog;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllTeacherTimeTableFragment  extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * timeList is the horizontal seven-day strip that loadWeek fills. previousWorkList shows the
     * selected day's periods through timetableAdapter.
     */
    RecyclerView timeList, previousWorkList;
    TextView  dateText, emptyView;
    private LoadingDialog progressDialog;
    /**
     * Today's date in the "MMM dd, yyyy" pattern. It is compared case-insensitively with the shown
     * date text to set isTodaySelected, which several target screens receive as their DATE extra.
     */
    String todayText;
    boolean isTodaySelected = false;
    /**
     * Set in onAttach and cleared in onDetach. Each network callback returns early when it is
     * null, so a response that arrives after detach does nothing.
     */
    private Context context;
    FloatingActionButton fab;
    /**
     * Holds the last date picked in onDateSet. Only year, month and day are written into it, so it
     * keeps the time of day from when it was created.
     */
    private final Calendar calendar = Calendar.getInstance();
    private AdminTecherTimeTableAdapter timetableAdapter;
    /**
     * Entries for every weekday of the current class. It is null before the first successful fetch
     * and again after a section change, and showDayEntries then shows the empty view.
     */
    private ArrayList<TimetableEntry> timetableEntries;
    /**
     * The date loadWeek centres the strip on after a fetch. It starts as the current moment and
     * changes when a date is picked or a day is tapped.
     */
    private Date selectedDate;
    private ArrayList<ClassSection> classList;
    /**
     * Sent as ClassId by fetchTimetable. It comes from the arguments (0 when the key is missing)
     * and is replaced when a section is picked in the class dialog.
     */
    private int classId;
    /**
     * Stays true unless the arguments contain the USER_TYPE key, whatever its value. False makes
     * fetchTimetable use the student endpoint and add StudentId.
     */
    private boolean isAllClasses=true;

    public static String TAG = "AllTeacherTimeTableFragment";
    @Override
    public void onStop() {
        // Hides any loading dialog still showing when the fragment stops. A request started just
        // before leaving can therefore not leave it over the next screen.
        if (progressDialog != null) {
            progressDialog.hide(context);
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing context here is what the early returns in the fetch callbacks test for.
        context = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the "Info" action that onCreateOptionsMenu adds only for user type 1. It opens a
        // HolidayInfoDialog with two icon/label/colour entries. context is cast to
        // AppCompatActivity, so the host must be one.
        int itemId = item.getItemId();
        if (itemId == 1) {
            FragmentManager fm =(( AppCompatActivity)context).getSupportFragmentManager();
            ArrayList<MenuItem2> items = new ArrayList<>();
            items.add(new MenuItem2(R.drawable.syllabus, "Syllbus", "#bcbc51"));
            items.add(new MenuItem2(R.drawable.homework, "Work", "#aa6eab"));
            final HolidayInfoDialog dialogFragment = new HolidayInfoDialog(context, items);
            dialogFragment.show(fm, "");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

    @OnClick()
    void onClick() {
        // Opens the date picker. The picked date comes back through onDateSet.
        showDatePicker();
    }


    @OnClick
    public void onClick(View view) {
        // Only the fab reacts. The class dialog opens only after fetchClasses has filled classList
        // with at least one section, so a tap before that response, or with an empty list, does
        // nothing.
        if (view.getId() == R.id.fab) {
            if (classList != null && classList.size() > 0) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                ClassListDialog dialogFragment = new ClassListDialog(getActivity(), classList, classId, "TimeTable", new ClassListDialog.ClassSelectionListener() {
                    @Override
                    public void onClassSelected(int position) {

                    }

                    @Override
                    public void onSectionSelected(int classId, String sectionName) {
                        ((AllTeacherTimeTableActivity) getActivity()).getSupportActionBar().setTitle(sectionName);
                        // The picked id is stored both here and in the activity's static field.
                        // The next fetchTimetable and anything that reads the activity field then
                        // use the same class.
                        AllTeacherTimeTableFragment.this.classId = classId;
                        AllTeacherTimeTableActivity.classId = classId;
                        // The old class's entries are dropped before the refetch.
                        // showDayEntries("") then finds nothing to match, clears the list and
                        // shows the empty view until new data arrives.
                        timetableEntries = null;
                        showDayEntries("");

                        // The network check comes first so the dialog is not shown while offline.
                        // fetchTimetable repeats the check and shows the same dialog again, which
                        // has no extra visible effect.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            progressDialog.show();
                            fetchTimetable();
                        } else {
                            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                dialogFragment.show(fm, "");
            }
        }


    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected, and the Info action would not appear.
        setHasOptionsMenu(true);

    }


    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear is zero-based like Calendar.MONTH, so 0 means January, and the three values
        // can be set directly.
        final Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, year);
        calendar1.set(Calendar.MONTH, monthOfYear);
        calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The picked day is formatted with the same pattern as todayText and dateText. The string
        // can then be compared with today and shown as is, and parseDate turns it back into a
        // Date.
        String dateText1 = DateUtils.formatDate("MMM dd, yyyy", calendar.getTimeInMillis());
        Date date = DateUtils.parseDate("MMM dd, yyyy", dateText1);

        // Only dates that AppUtils.isDateInSession accepts reload the week. For any other date,
        // selectedDate and the shown text stay as they were and a toast is shown.
        if (AppUtils.isDateInSession(date, context)) {
            // equalsIgnoreCase on matching patterns is true only when the picked day is today.
            // Screens opened later receive this flag as DATE.
            isTodaySelected = todayText.equalsIgnoreCase(dateText1);
            selectedDate = date;
            loadWeek(context, date);
            dateText.setText(dateText1);
        } else {
            Toast.makeText(context, "Time table is not available for this session.", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("AlwaysShowAction")
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Only user type 1 gets the Info action. It always shows in the bar with its text, and
        // onOptionsItemSelected handles it under id 1.
        int userType = AppPreferences.getUserTypeId(context);
        if (userType == 1) {
            menu.add(0, 1, 1, "Info").setIcon(R.drawable.info)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.activity_all_teacher_timetable, container, false);
        // bindViews runs first. The fields used in this fragment are then assigned explicitly with
        // findViewById, so they are set even if it leaves them alone.
        bindViews(view);


        fab = view.findViewById(R.id.fab);
        dateText = view.findViewById(R.id.date);
        emptyView = view.findViewById(android.R.id.empty);
        timeList = view.findViewById(R.id.recyclerTime);
        previousWorkList = view.findViewById(R.id.recyclerPreviousWork);
        // Created before setupLists, because both fetch methods call progressDialog.show() right
        // away.
        progressDialog = new LoadingDialog(context, "Please wait...");

        final Bundle extras = getArguments();
        if (extras != null) {
            // Bundle.getInt returns 0 when CLASS_ID is absent, so without arguments the first
            // timetable request uses class 0.
            classId = extras.getInt("torbetia.intent.extra.CLASS_ID");
            // Only the presence of the key is tested, not its value. Any USER_TYPE extra switches
            // the fragment to student mode.
            if (extras.containsKey("torbetia.intent.extra.USER_TYPE")) {
                isAllClasses = false;
            }
        }
        // User type 2 cannot change class, so the fab is hidden. All other types can open the
        // class list.
        if (AppPreferences.getUserTypeId(getActivity()) == 2) {
            fab.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);
        }
        dateText.setText(DateUtils.formatToday("MMM dd, yyyy"));
        todayText = DateUtils.formatToday("MMM dd, yyyy");
        isTodaySelected = todayText.equalsIgnoreCase(dateText.getText().toString());
        // selectedDate starts as the current moment. The first successful fetch builds the week
        // strip around today.
        selectedDate = new Date();

        // Must run last. It starts the requests whose callbacks use progressDialog, selectedDate
        // and the bound views.
        setupLists();

        return view;
    }


    /**
     * Builds seven Record days from the first day of currentDate's week and calls showDayEntries
     * with currentDate's short day name. It then replaces the strip's adapter on every call. Each
     * Record holds that day's short name, its day of month, currentDate's day of month (repeated
     * in every record) and the day's timestamp. Any exception is printed and swallowed, leaving
     * the previous strip in place.
     */
    private void loadWeek(final Context context, final Date currentDate) {
        try {
            final List<Record> dayModels = new ArrayList<>();
            final Date today = currentDate;
            for (int i = 0; i <= 6; i++) {
                // The calendar is rebuilt from today on each pass, so add(i) is an offset from the
                // week start and does not pile up across passes.
                final Calendar weekSaturday = Calendar.getInstance();
                weekSaturday.setTime(today);
                // Setting DAY_OF_WEEK to getFirstDayOfWeek moves back to the locale's week start.
                // If weeks start on Sunday and currentDate is a Wednesday, i=0 gives the Sunday
                // before it and i=6 the Saturday after it.
                weekSaturday.set(Calendar.DAY_OF_WEEK, weekSaturday
                        .getFirstDayOfWeek());
                weekSaturday.add(Calendar.DAY_OF_YEAR, i);
                final Date date = weekSaturday.getTime();

                // android.text.format.DateFormat.format returns a CharSequence, so the result is
                // cast to String. "EEE" gives the short day name in the device locale.
                String day = (String) DateFormat.format("EEE", date);
                String d = (String) DateFormat.format("dd", date);
                String date_ = (String) DateFormat.format("dd", today);


                Record dayModel = new Record(day, d, date_, weekSaturday.getTimeInMillis());
                dayModels.add(dayModel);
            }

            // Filters the period list to currentDate's weekday before the strip is rebuilt. A date
            // picked in onDateSet therefore shows its own periods at once.
            showDayEntries((String) DateFormat.format("EEE", currentDate));
            AdapterHorizontalList adapter = new AdapterHorizontalList(context, timeList, new AdapterHorizontalList.DayClickListener() {
                @Override
                public void onItemClick(View view, Record day, int position) {
                    // A day tap updates the shown date, today flag and selectedDate, so screens
                    // opened later get the tapped day.
                    dateText.setText(DateUtils.formatDate("MMM dd, yyyy", day.timestamp));
                    isTodaySelected = todayText.equalsIgnoreCase(dateText.getText().toString());
                    selectedDate = new Date(day.timestamp);
                    TextView uDateText = view.findViewById(R.id.txtDate);

                    // Colours the tapped cell's date label right away. The loadWeek call below
                    // then replaces the strip's adapter with a new one.
                    uDateText.setTextColor(AppUtils.getColorCompat(context, android.R.color.white));
                    uDateText.setBackgroundColor(AppUtils.getColorCompat(context, R.color.theme_primary));

                    // Filters by the tapped record's code, then rebuilds the week around the
                    // tapped date.
                    showDayEntries(day.code);
                    loadWeek(context, new Date(day.timestamp));

                }
            });
            adapter.addDays(dayModels);
            timeList.setAdapter(adapter);


            // Hides the dialog that fetchTimetable showed. fetchTimetable returns without hiding
            // it when entries exist and relies on this line.
            if (progressDialog != null) {
                progressDialog.hide(context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the adapter, then keeps the entries whose day name, cut to its first three
     * characters, equals day ignoring case. It sorts them by start time and shows them, and shows
     * the empty view when none were kept. For example "Monday" becomes "Mon" and matches the "Mon"
     * from loadWeek. Exceptions are printed and swallowed.
     */
    private void showDayEntries(String day) {
        try {
            final ArrayList<TimetableEntry> selectedEntries = new ArrayList<>();
            if (timetableAdapter != null) {
                timetableAdapter.clearItems();
                timetableAdapter.notifyDataSetChanged();
            }

            if (timetableEntries != null && timetableEntries.size() > 0) {
                // Entries only exist after setupLists has created timetableAdapter, so it is
                // non-null here.
                timetableAdapter.clearItems();

                for (int i = 0; i < timetableEntries.size(); i++) {
                    String dayOfWeek = timetableEntries.get(i).getDayOfWeek();
                    // Math.min keeps substring in range for day names shorter than three
                    // characters. "Mo" stays "Mo".
                    dayOfWeek = dayOfWeek.substring(0, Math.min(dayOfWeek.length(), 3));
                    if (dayOfWeek.equalsIgnoreCase(day)) {
                        selectedEntries.add(timetableEntries.get(i));
                    }
                }

                //sort based on time
                Collections.sort(selectedEntries, new Comparator<TimetableEntry>() {
                    @Override
                    public int compare(final TimetableEntry object1, final TimetableEntry object2) {
                        int result = 0;
                        try {
                            // The start time is the text before the first "-", parsed as a 12-hour
                            // time with an English AM/PM marker. "09:30 AM-10:15 AM" yields "09:30
                            // AM", and "12:15 PM" sorts after "11:00 AM". All parsed values share
                            // the same calendar day, so only the time of day decides the order.
                            SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

                            String timings1 = object1.getTimings();
                            String timings2 = object2.getTimings();
                            String[] x = timings1.split("-");
                            String[] y = timings2.split("-");
                            Date d1 = displayFormat.parse(x[0]);
                            Date d2 = displayFormat.parse(y[0]);

                            result = d1.compareTo(d2);
                        } catch (ParseException e) {
                            // unparseable timings are treated as equal
                        }

                        // Returns 0 when either start time fails to parse. Collections.sort is
                        // stable, so entries that compare equal keep their server order.
                        return result;
                    }
                });

                // Hidden as soon as any entries exist, even if none match the day. The size check
                // after this block shows it again in that case.
                emptyView.setVisibility(View.GONE);
                timetableAdapter.addItems(selectedEntries);
                timetableAdapter.notifyDataSetChanged();

            }

            // Covers a null or empty timetableEntries list, the "" filter used after a section
            // change, and a day with no periods.
            if (selectedEntries.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens ClassTimetableDialog, which gets the entry's class-incharge flag. Item ids 1 to 10 map
     * to target screens, and each case builds the extras that screen reads from this entry. Ids 7
     * and 8 start their activity directly. Any other id leaves intent null, so nothing starts.
     */
    private void showClassOptions(final TimetableEntry entry) {
        FragmentManager fm =getActivity().getSupportFragmentManager();
        ClassTimetableDialog dialogFragment = new ClassTimetableDialog(getActivity(), entry.isClassIncharge(), new ClassTimetableDialog.OnTimetableItemListener() {
            @Override
            public void onItemSelected(int itemId) {
                final Bundle bundle = new Bundle();
                Intent intent = null;
                switch (itemId) {
                    case 1:
                        intent = new Intent(context, SyllabusCoveredNextScreen.class);
                        bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", entry.getTeacherClassId());
                        bundle.putInt("torbetia.intent.extra.CLASS_ID", entry.getClassId());
                        bundle.putInt("torbetia.intent.extra.SUBJECT", entry.getSubjectId());
                        // Joins class and subject names with a hyphen, for example "5A-Math". The
                        // key is the same CLASS_NAME that other screens receive as the class name
                        // alone.
                        bundle.putString("torbetia.intent.extra.CLASS_NAME", entry.getClassName() + "-" + entry.getSubjectName());
                        // The syllabus screen always gets DATE false, while homework, notice and
                        // attendance get isTodaySelected.
                        bundle.putBoolean("torbetia.intent.extra.DATE", false);
                        break;
                    case 2:
                        intent = new Intent(context, HomeworkTabActivity.class);
                        bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", entry.getTeacherClassId());
                        bundle.putString("torbetia.intent.extra.CLASS_NAME", entry.getClassName());
                        bundle.putString("torbetia.intent.extra.TEACHER_ID", String.valueOf(entry.getTeacherId()));
                        bundle.putBoolean("torbetia.intent.extra.DATE", isTodaySelected);
                        break;
                    case 3:
                        intent = new Intent(context, NoticeTabActivity.class);
                        bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", entry.getTeacherClassId());
                        bundle.putString("torbetia.intent.extra.TEACHER_ID", String.valueOf(entry.getTeacherId()));
                        bundle.putString("torbetia.intent.extra.USer_TEACHER_ID", String.valueOf(entry.getUserId()));
                        bundle.putInt("torbetia.intent.extra.CLASS_ID", entry.getClassId());
                        // SELECTED_DATE is the shown "MMM dd, yyyy" text, not a timestamp.
                        bundle.putString("torbetia.intent.extra.SELECTED_DATE", dateText.getText().toString());
                        bundle.putString("torbetia.intent.extra.CLASS_NAME", entry.getClassName());
                        bundle.putString("extra_activity_from", "AdminTeacherNotice");
                        bundle.putBoolean("torbetia.intent.extra.DATE", isTodaySelected);

                        break;
                    case 4:
                        intent = new Intent(context, GalleryActivity.class);
                        bundle.putString("extra_activity_from", "GalleryAdmin");
                        bundle.putInt("torbetia.intent.extra.ID", entry.getTeacherId());
                        bundle.putString("extra_entity_for", "Teacher");
                        bundle.putString("torbetia.intent.extra.name", entry.getTeacherName());

                        break;
                    case 5:
                        intent = new Intent(context, DiaryActivity.class);
                        bundle.putInt("torbetia.intent.extra.CLASS_ID", entry.getClassId());
                        bundle.putString("torbetia.intent.extra.CLASS_NAME", entry.getClassName());
                        bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", entry.getTeacherClassId());
                        bundle.putInt("torbetia.intent.extra.SUBJECT", entry.getSubjectId());

                        break;
                    case 6:
                        intent = new Intent(context, AttendanceActivity.class);
                        bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", entry.getTeacherClassId());
                        bundle.putString("torbetia.intent.extra.SELECTED_DATE", dateText.getText().toString());
                        bundle.putString("torbetia.intent.extra.CLASS_NAME", entry.getClassName());
                        bundle.putString("torbetia.intent.extra.SUBID", String.valueOf(entry.getSubjectId()));
                        bundle.putBoolean("torbetia.intent.extra.DATE", isTodaySelected);
                        // For the attendance screen, extra_activity_from carries the entry's
                        // incharge flag as a boolean. The notice, gallery and performance cases
                        // use the same key with a string.
                        if (entry.isClassIncharge()) {
                            bundle.putBoolean("extra_activity_from", true);
                        } else {
                            bundle.putBoolean("extra_activity_from", false);
                        }

                        // CALL_FROM is added only when AppPreferences.isCod reports a coordinator.
                        // Otherwise the key is absent.
                        if (AppPreferences.isCod(context)) {
                            bundle.putString("torbetia.intent.extra.CALL_FROM", "coordinateClass");
                        }

                        break;
                    case 7:
                        // Starts directly with putExtra. intent stays null, so the block after the
                        // switch does not start a second activity. "W" selects the card type, and
                        // is_admin is true only for user type 1.
                        startActivity(new Intent(context, StudentWarningCardListActivity.class)
                                .putExtra("torbetia.intent.extra.TEACHER_ID", entry.getTeacherId())
                                .putExtra("torbetia.intent.extra.SUBID", entry.getSubjectId())
                                .putExtra("torbetia.intent.extra.CLASS_ID", entry.getClassId())
                                .putExtra("torbetia.intent.extra.card_type", "W")
                                .putExtra("torbetia.intent.extra.is_admin", (AppPreferences.getUserTypeId(getActivity()) == 1)));
                        break;
                    case 8:
                        startActivity((new Intent(context, StudentWarningCardListActivity.class)
                                .putExtra("torbetia.intent.extra.TEACHER_ID", entry.getTeacherId())
                                .putExtra("torbetia.intent.extra.SUBID", entry.getSubjectId())
                                .putExtra("torbetia.intent.extra.CLASS_ID", entry.getClassId())
                                .putExtra("torbetia.intent.extra.card_type", "A")
                                .putExtra("torbetia.intent.extra.is_admin", (AppPreferences.getUserTypeId(getActivity()) == 1))));
                        break;
                    case 9:
                        // Leave applications open only when AppPreferences.isLeave allows it. The
                        // return otherwise leaves the listener before the start block, after a
                        // toast.
                        if (AppPreferences.isLeave(getActivity())) {
                            intent = new Intent(context, LeaveApplicationsActivity.class);
                            bundle.putInt("torbetia.intent.extra.TEACHER_ID", entry.getTeacherId());
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.this_feature_not_available), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    case 10:
                        intent = new Intent(context, PerformanceTabActivity.class);
                        bundle.putString("torbetia.intent.extra.SUBJECT", entry.getSubjectName());
                        bundle.putString("torbetia.intent.extra.CLASS_NAME", entry.getClassName());
                        // The performance screen gets CLASS_ID and SUBID as strings, while the
                        // syllabus and diary cases put the class and subject ids as ints.
                        bundle.putString("torbetia.intent.extra.CLASS_ID", String.valueOf(entry.getClassId()));
                        bundle.putString("torbetia.intent.extra.SUBID", String.valueOf(entry.getSubjectId()));
                        bundle.putString("extra_activity_from", "teacherPerformance");

                        break;
                }

                // Bundle extras are attached only here. The cases that returned or started their
                // own intent never reach a start with this bundle.
                if (intent != null) {
                    startActivity(intent.putExtras(bundle));
                }
            }
        });
        dialogFragment.show(fm, "");
    }



    private void showDatePicker() {
        // The picker always opens on the current date, not on selectedDate. Passing this as the
        // listener sends the result to onDateSet.
        final Calendar c = Calendar.getInstance();
        int yy = c.get(Calendar.YEAR);
        int mm = c.get(Calendar.MONTH);
        int dd = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, yy, mm, dd);
        // Uses the host activity's fragment manager, so context must be an AppCompatActivity.
        datePickerDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "Datepickerdialog");
        AppUtils.loadSessionDates(context, datePickerDialog);
    }
    /**
     * Gives the day strip a horizontal layout and the period list a vertical one. It creates the
     * period adapter with a listener that branches on the clicked view's id, then starts the
     * timetable and class requests. Both requests show and hide the one shared progress dialog.
     */
    private void setupLists() {
        timeList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        timeList.setLayoutManager(linearLayoutManager);

        previousWorkList.setHasFixedSize(true);
        timetableAdapter = new AdminTecherTimeTableAdapter(new AdminTecherTimeTableAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final View view, final TimetableEntry entry, final int position) {
                final Bundle bundle = new Bundle();
                Intent intent = null;
                // img_category opens the options dialog, and the syllabus and homework buttons
                // open their screens directly. btn_dot branches further on position. Any other
                // view in a row opens the teacher profile, but only for user type 1.
                switch (view.getId()) {
                    case R.id.img_category:
                        showClassOptions(entry);
                        break;
                    case R.id.btn_syllabus:
                        intent = new Intent(context, SyllabusCoveredNextScreen.class);
                        bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", entry.getTeacherClassId());
                        bundle.putInt("torbetia.intent.extra.CLASS_ID", entry.getClassId());
                        bundle.putInt("torbetia.intent.extra.SUBJECT", entry.getSubjectId());
                        bundle.putString("torbetia.intent.extra.CLASS_NAME", entry.getClassName() + "-" + entry.getSubjectName());
                        bundle.putBoolean("torbetia.intent.extra.DATE", false);
                        break;
                    case R.id.btn_homework:
                        intent = new Intent(context, HomeworkTabActivity.class);
                        bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", entry.getTeacherClassId());
                        bundle.putString("torbetia.intent.extra.CLASS_NAME", entry.getClassName());
                        bundle.putString("torbetia.intent.extra.TEACHER_ID", String.valueOf(entry.getTeacherId()));
                        bundle.putBoolean("torbetia.intent.extra.DATE", isTodaySelected);
                        break;
                    // For btn_dot, the position argument is read as an option number from 1 to 8.
                    // Any other value leaves intent null and opens nothing.
                    case R.id.btn_dot:
                        // Assigned only in cases 5 and 8. Being final, it can be set once in each
                        // case that uses it.
                        final String card_type;
                        switch (position) {
                            case 1:
                                intent = new Intent(context, NoticeTabActivity.class);
                                bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", entry.getTeacherClassId());
                                bundle.putString("torbetia.intent.extra.TEACHER_ID", String.valueOf(entry.getTeacherId()));
                                bundle.putString("torbetia.intent.extra.USer_TEACHER_ID", String.valueOf(entry.getUserId()));
                                bundle.putInt("torbetia.intent.extra.CLASS_ID", entry.getClassId());
                                bundle.putString("torbetia.intent.extra.SELECTED_DATE", dateText.getText().toString());
                                bundle.putString("torbetia.intent.extra.CLASS_NAME", entry.getClassName());
                                bundle.putString("extra_activity_from", "AdminTeacherNotice");
                                bundle.putBoolean("torbetia.intent.extra.DATE", isTodaySelected);
                                break;
                            case 2:
                                intent = new Intent(context, GalleryActivity.class);
                                bundle.putString("extra_activity_from", "GalleryAdmin");
                                bundle.putInt("torbetia.intent.extra.ID", entry.getTeacherId());
                                bundle.putString("extra_entity_for", "Teacher");
                                bundle.putString("torbetia.intent.extra.name", entry.getTeacherName());
                                break;
                            case 3:
                                intent = new Intent(context, DiaryActivity.class);
                                bundle.putInt("torbetia.intent.extra.CLASS_ID", entry.getClassId());
                                bundle.putString("torbetia.intent.extra.CLASS_NAME", entry.getClassName());
                                bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", entry.getTeacherClassId());
                                bundle.putInt("torbetia.intent.extra.SUBJECT", entry.getSubjectId());
                                break;
                            case 4:
                                intent = new Intent(context, AttendanceActivity.class);
                                bundle.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", entry.getTeacherClassId());
                                bundle.putString("torbetia.intent.extra.SELECTED_DATE", dateText.getText().toString());
                                bundle.putString("torbetia.intent.extra.CLASS_NAME", entry.getClassName());
                                bundle.putString("torbetia.intent.extra.SUBID", String.valueOf(entry.getSubjectId()));
                                bundle.putBoolean("torbetia.intent.extra.DATE", isTodaySelected);
                                if (entry.isClassIncharge()) {
                                    bundle.putBoolean("extra_activity_from", true);
                                } else {
                                    bundle.putBoolean("extra_activity_from", false);
                                }

                                if (AppPreferences.isCod(context)) {
                                    bundle.putString("torbetia.intent.extra.CALL_FROM", "coordinateClass");
                                }

                                break;
                            case 5:
                                // Unlike the options dialog, these warning-card intents carry only
                                // the teacher id and the card type: no subject, class or admin
                                // flag.
                                card_type = "W";
                                startActivity((new Intent(context, StudentWarningCardListActivity.class)
                                        .putExtra("torbetia.intent.extra.TEACHER_ID", entry.getTeacherId())
                                        .putExtra("torbetia.intent.extra.card_type", card_type)));
                                break;
                            case 6:
                                if (AppPreferences.isLeave(getActivity())) {
                                    intent = new Intent(context, LeaveApplicationsActivity.class);
                                    bundle.putInt("torbetia.intent.extra.TEACHER_ID", entry.getTeacherId());
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.this_feature_not_available), Toast.LENGTH_SHORT).show();
                                    // Returning here skips the start block. The toast is the only
                                    // result when leave applications are unavailable.
                                    return;
                                }
                                break;
                            case 7:
                                intent = new Intent(context, PerformanceTabActivity.class);
                                bundle.putString("torbetia.intent.extra.SUBJECT", entry.getSubjectName());
                                bundle.putString("torbetia.intent.extra.CLASS_NAME", entry.getClassName());
                                bundle.putString("torbetia.intent.extra.CLASS_ID", String.valueOf(entry.getClassId()));
                                bundle.putString("torbetia.intent.extra.SUBID", String.valueOf(entry.getSubjectId()));
                                bundle.putString("extra_activity_from", "teacherPerformance");

                                break;
                            case 8:
                                card_type = "A";
                                startActivity((new Intent(context, StudentWarningCardListActivity.class)
                                        .putExtra("torbetia.intent.extra.TEACHER_ID", entry.getTeacherId())
                                        .putExtra("torbetia.intent.extra.card_type", card_type)));
                                break;
                        }
                        break;

                    default:
                        // A tap on another part of the row opens the teacher's profile only for
                        // user type 1. The teacher id is passed as a string.
                        if (AppPreferences.getUserTypeId(getActivity()) == 1) {
                            startActivity((new Intent(getActivity(), TeacherProfileActivity.class)
                                    .putExtra("torbetia.intent.extra.TEACHER_ID", String.valueOf(entry.getTeacherId()))));
                        }
                        break;

                }
                if (intent != null) {
                    startActivity(intent.putExtras(bundle));
                }
            }
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        previousWorkList.setLayoutManager(linearLayoutManager1);
        previousWorkList.setAdapter(timetableAdapter);

        // The timetable request goes first, and its success calls loadWeek. The class request only
        // fills classList for the fab dialog.
        fetchTimetable();
        fetchClasses();
    }


    private void fetchClasses() {
        // Sends DbCon and an Id to getAllClasses. On success it replaces classList with
        // ClassSection objects parsed by Gson, with BooleanDeserializer used for primitive boolean
        // fields. Every other outcome hides the dialog and shows the server's Message or the HTTP
        // message.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();
        try {
            final JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(getActivity()));
            // coordinators only get their own classes, everyone else gets all of them
            if (AppPreferences.getUserTypeId(getActivity()) == 3 && AppPreferences.isCod(getActivity())) {
                jsonObject.addProperty("Id", AppPreferences.getUserId(getActivity()));
            } else {
                jsonObject.addProperty("Id", -1);
            }

            Call<JsonObject> objectCall = ApiClientManager.getInstance(getActivity()).getPrimaryClient().getAllClasses(AppUtils.getRequestHeaders(getActivity()), jsonObject);

            objectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
                    // A null context means the fragment was detached before the reply. Returning
                    // avoids getString and toasts on a fragment with no host.
                    if (context == null)
                        return;
                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                final JsonArray classRecord = response.body().getAsJsonArray("Classes");
                                // A new list replaces the old one even when Classes is empty. The
                                // fab then opens nothing until a later fetch returns sections.
                                classList = new ArrayList<>();
                                final GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.serializeNulls();
                                // Registering BooleanDeserializer for boolean.class makes Gson
                                // hand every primitive boolean field in ClassSection to it.
                                gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                final Gson gson = gsonBuilder.create();
                                if (classRecord.size() > 0) {
                                    for (int i = 0; i < classRecord.size(); i++) {
                                        JsonObject o = classRecord.get(i).getAsJsonObject();
                                        ClassSection classSection = gson.fromJson(o, ClassSection.class);
                                        classList.add(classSection);
                                    }
                                }
                                if (progressDialog != null) {
                                    progressDialog.hide(getActivity());
                                }
                            } else {
                                if (progressDialog != null) {
                                    progressDialog.hide(getActivity());
                                }

                                // A reply with a status other than Success carries its reason in
                                // Message, and that text is shown as is.
                                Toast.makeText(getActivity(), response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog != null) {
                                progressDialog.hide(getActivity());
                            }

                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.hide(getActivity());
                        }

                        Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(final Call<JsonObject> call, final Throwable t) {
                    // The detach check mirrors onResponse. It also keeps getString from running
                    // without a host.
                    if (context == null)
                        return;
                    if (progressDialog != null) {
                        progressDialog.hide(getActivity());
                    }

                    Toast.makeText(getActivity(), getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (final Exception ignored) {
            ignored.printStackTrace();
        }
    }

    // Post data to a server
    private void fetchTimetable() {
        // Sends DbCon and ClassId, plus StudentId in student mode, which also selects the student
        // endpoint. A successful reply with non-empty TimeTableData replaces timetableEntries and
        // calls loadWeek for selectedDate. Empty data hides the list and shows the empty view. A
        // null TimeTableData, a status other than Success or an HTTP error falls through to the
        // single hide at the end. The last two show a toast first.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();

        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
            // classId is 0 when no argument was given and no section has been picked.
            jsonObject.addProperty("ClassId", classId);
            if (!isAllClasses) {
                jsonObject.addProperty("StudentId", AppPreferences.getStudentId(context));
            }

            Call<JsonObject> objectCall;
            if (isAllClasses) {
                objectCall = ApiClientManager.getInstance(context).getPrimaryClient().getAllTeacherTimeTableForClass(AppUtils.getRequestHeaders(getActivity()), jsonObject);
            } else {
                objectCall = ApiClientManager.getInstance(context).getPrimaryClient().getAllTeacherTimeTableForClassStudent(AppUtils.getRequestHeaders(getActivity()), jsonObject);
            }

            objectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Returns before touching views or resources if the fragment has been
                    // detached.
                    if (context == null)
                        return;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                // A JSON null TimeTableData skips parsing entirely. The previous
                                // timetableEntries stay as they were, and the method falls through
                                // to hide the dialog.
                                if (!response.body().get("TimeTableData").isJsonNull()) {
                                    JsonArray classRecord = response.body().getAsJsonArray("TimeTableData");

                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    gsonBuilder.serializeNulls();
                                    gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                    Gson gson = gsonBuilder.create();

                                    // A new list on each successful parse, so entries from an
                                    // earlier class or request never mix with the new ones.
                                    timetableEntries = new ArrayList<>();
                                    TimetableEntry timetableEntry;

                                    if (classRecord.size() > 0) {
                                        for (int i = 0; i < classRecord.size(); i++) {
                                            JsonObject o = classRecord.get(i).getAsJsonObject();
                                            timetableEntry = gson.fromJson(o, TimetableEntry.class);
                                            timetableEntries.add(timetableEntry);
                                        }

                                        // loadWeek hides the progress dialog itself
                                        loadWeek(context, selectedDate);
                                        // The list is made visible after a fetch that found
                                        // entries, in case an earlier empty reply had hidden it.
                                        previousWorkList.setVisibility(View.VISIBLE);
                                        emptyView.setVisibility(View.GONE);
                                        // Returns before the shared hide at the end, because
                                        // loadWeek has already hidden the dialog.
                                        return;
                                    } else {
                                        if (progressDialog != null) {
                                            progressDialog.hide(context);
                                        }

                                        // A class with no periods at all hides the whole list, not
                                        // just the current day's rows.
                                        previousWorkList.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                } else {
                                    // Each error branch checks progressDialog before falling
                                    // through to the one hide at the end of onResponse.
                                    if (progressDialog == null)
                                        return;
                                }
                            } else {
                                Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                                if (progressDialog == null)
                                    return;
                            }

                        } else {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                            if (progressDialog == null)
                                return;
                        }
                    } else {
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        if (progressDialog == null)
                            return;
                    }

                    // Shared exit for null TimeTableData, a status other than Success, a null body
                    // and an HTTP error.
                    progressDialog.hide(context);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (context == null)
                        return;
                    Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.hide(context);
                    }
                }
            });
        } catch (Exception ignored) {
            // Exceptions while building or enqueueing the request are printed and not rethrown.
            ignored.printStackTrace();
        }
    }
}
