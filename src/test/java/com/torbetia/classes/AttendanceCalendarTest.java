/*
 * Robolectric tests of the attendance calendars: a parent's monthly view in
 * AttandanceDetailActivity with its summary counts and month change on a tapped neighbouring day,
 * and the AttendanceReport fragment with a student's marked days, a holiday read from the local
 * HolidayTable and a day's subject details on a tap. Every test logs in and starts TestServer
 * itself, registers the JSON answers, counts the requests already made to an endpoint and then
 * builds the screen, so the request this screen makes is looked up by that count. Dates are built
 * from the current month, so the tests hold in any month.
 */
package com.torbetia.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.adapter.CalendarGridAdapter;
import com.torbetia.adapter.CircleCalendarAdapter;
import com.torbetia.db.HolidayTable;
import com.torbetia.ui.AttandanceDetailActivity;
import com.torbetia.ui.FragmentHolderActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * P10: a parent's month of the child's attendance with its counts (dashboard's Attendance tile, AttandanceDetailActivity);
 * a student's attendance report from the class's student list: the marked days and the school's holidays, a day's subjects on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceCalendarTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Gives the given day of the current month, at the current time of day, in the pattern using
     * English month names. The Calendar is lenient, so a day past the month's end would roll into
     * the next month; the tests use only days 1 to 20.
     */
    private static String day(int dayOfMonth, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * Finds the day's cell by its yyyy-MM-dd string in the adapter's static dates list and clicks
     * it. If the day is not in the grid, indexOf gives -1 and that position is clicked.
     */
    private static void tap(GridView grid, int dayOfMonth) {
        int position = CalendarGridAdapter.dates.indexOf(day(dayOfMonth, "yyyy-MM-dd"));
        grid.performItemClick(grid, position, 0);
    }

    @Test
    public void parentSeesTheChildsMonthWithItsCounts() {
        Screens.logIn(context, 2);
        TestServer.start(context);
        TestServer.answer("GetStudentAttendanceForMonth", "{\"Status\":\"Success\",\"AttendanceData\":[{\"AttendanceDate\":\""
                + day(2, "MM/dd/yyyy") + "\",\"Title\":\"Absent\",\"Color\":\"#FF0000\"}],"
                + "\"AttSummary\":{\"Present\":17,\"Absent\":1,\"HalfLeave\":0,\"FullLeave\":2}}");
        long asked = Screens.asked("GetStudentAttendanceForMonth");
        AttandanceDetailActivity screen = Robolectric.buildActivity(AttandanceDetailActivity.class).setup().get();
        // Taking the request at index asked gives the one made by this screen, not one left from
        // an earlier test.
        String body = Screens.sent("GetStudentAttendanceForMonth", asked);
        // Calendar.MONTH counts from 0, so the month sent is one higher: for March, MONTH is 2 and
        // the body must hold "Month":3.
        assertTrue(body, body.contains("\"Id\":501") && body.contains("\"Month\":" + (Calendar.getInstance().get(Calendar.MONTH) + 1)));
        // The counts arrive after the answer is handled, so the test waits until Present reads 17
        // before it checks the rest.
        TestServer.await(() -> "17".contentEquals(((TextView) screen.findViewById(R.id.txtPresentCount)).getText()));
        assertTrue(Screens.texts(screen).contains("Full Leave"));
        // The early-going and late-coming counts are hidden for a parent; the teacher's month in
        // AttendanceReportsTest shows them.
        assertEquals(View.GONE, screen.findViewById(R.id.layoutEarlyLate).getVisibility());
    }

    /** A tapped day of the month before or after, shown in the grid, opens that month within the school's session. */
    @Test
    public void aTappedDayOfAnotherMonthOpensThatMonth() {
        Screens.logIn(context, 2);
        // A session from 2000 to 2099 contains the neighbouring months, so the tap is not stopped
        // by the session's limits.
        AppPreferences.setSchoolInfo(context, "[{\"CurrentSession\":\"01/01/2000-31/12/2099\"}]");
        TestServer.start(context);
        TestServer.answer("GetStudentAttendanceForMonth", "{\"Status\":\"Success\",\"AttendanceData\":[],"
                + "\"AttSummary\":{\"Present\":0,\"Absent\":0,\"HalfLeave\":0,\"FullLeave\":0}}");
        AttandanceDetailActivity screen = Robolectric.buildActivity(AttandanceDetailActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gv_calendar);
        TestServer.await(() -> grid.getAdapter() != null);
        // If the first cell is the 1st, the grid has no leading days from the month before, so the
        // last cell is tapped; otherwise the first cell is.
        int position = CircleCalendarAdapter.dates.get(0).endsWith("-01") ? grid.getCount() - 1 : 0;
        String tapped = CircleCalendarAdapter.dates.get(position);
        grid.performItemClick(grid, position, 0);
        // The heading must change to the tapped cell's month, formatted from its yyyy-MM-dd date
        // as MMMM yyyy.
        assertEquals(DateUtils.formatDate("yyyy-MM-dd", tapped, "MMMM yyyy"), ((TextView) screen.findViewById(R.id.tv_month)).getText().toString());
    }

    @Test
    public void aStudentsMonthAndADaysSubjects() {
        Screens.logIn(context, 3);
        TestServer.start(context);
        // The holiday is written to the local HolidayTable, not served by TestServer, and its date
        // and till_date use "MMM dd yyyy" followed by 12:00AM.
        ContentValues holiday = new ContentValues();
        holiday.put("school_code", "TBS");
        holiday.put("date", day(20, "MMM dd yyyy") + " 12:00AM");
        holiday.put("till_date", day(20, "MMM dd yyyy") + " 12:00AM");
        holiday.put("event", "Founders' Day");
        context.getContentResolver().insert(HolidayTable.contentUri, holiday);
        TestServer.answer("GetExtendedAttendance", "{\"Status\":\"Success\",\"AttendanceData\":["
                + "{\"AttendanceId\":1,\"AttendanceDate\":\"" + day(2, "MM/dd/yyyy") + "\",\"AttendanceStatus\":\"A\",\"Subject\":\"Maths\"},"
                + "{\"AttendanceId\":2,\"AttendanceDate\":\"" + day(3, "MM/dd/yyyy") + "\",\"AttendanceStatus\":\"P\",\"Subject\":\"Maths\"}]}");
        TestServer.answer("GetStudentAbsentDetails", "{\"Status\":\"Success\",\"Details\":["
                + "{\"Subject\":\"Maths\",\"Status\":\"Absent\"},{\"Subject\":\"Science\",\"Status\":\"Present\"}]}");
        long asked = Screens.asked("GetExtendedAttendance");

        FragmentHolderActivity screen = Robolectric.buildActivity(FragmentHolderActivity.class, new Intent(context, FragmentHolderActivity.class)
                .putExtra("torbetia.intent.extra.frag_tag", "AttendanceReport").putExtra("torbetia.intent.extra.STUDENT_ID", 501)
                .putExtra("torbetia.intent.extra.name", "Asha Rao").putExtra("extra_activity_from", "Admin Student List")).setup().get();
        String body = Screens.sent("GetExtendedAttendance", asked);
        // For this report the student id goes out as StudentId, not as Id, and the month counts
        // from 1 as in the parent's view.
        assertTrue(body, body.contains("\"StudentId\":501")
                && body.contains("\"Month\":" + (Calendar.getInstance().get(Calendar.MONTH) + 1)));
        GridView grid = screen.findViewById(R.id.gv_calendar);
        // A status of "A" from GetExtendedAttendance is expected back from the adapter as "Absent"
        // for day 2.
        TestServer.await(() -> grid.getAdapter() != null
                && ((CalendarGridAdapter) grid.getAdapter()).getAttendanceStatus(day(2, "yyyy-MM-dd")).equals("Absent"));
        assertTrue(((TextView) screen.findViewById(R.id.tv_month)).getText().toString().contains(day(1, "MMMM")));

        long details = Screens.asked("GetStudentAbsentDetails");
        tap(grid, 2);
        // Tapping a marked day asks for that day's details with the date in MM/dd/yyyy.
        assertTrue(Screens.sent("GetStudentAbsentDetails", details).contains("\"AttendanceDate\":\"" + day(2, "MM/dd/yyyy") + "\""));
        // The details dialog shows only after the answer is handled, so the wait is for a dialog
        // that holds the date view.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textViewDate) != null);
        Dialog subjects = ShadowDialog.getLatestDialog();
        String shown = Screens.texts(subjects.getWindow().getDecorView());
        // The dialog lists every subject from the answer, including Science marked Present, and
        // shows the date as MMM dd, yyyy.
        assertTrue(shown, shown.contains("Your ward is absent today") && shown.contains("Science") && shown.contains(day(2, "MMM dd, yyyy")));

        // Day 20 has no attendance mark but is a holiday, so its tap opens an alert that names the
        // holiday instead.
        tap(grid, 20);
        AlertDialog named = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Screens.texts(named.getWindow().getDecorView()).contains("Holiday: Founders' Day"));
    }
}
