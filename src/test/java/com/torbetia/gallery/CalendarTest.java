/*
 * Tests the calendar screen under Robolectric with scripted server answers. open logs a user type
 * in, scripts a single entry dated today, starts CalendarActivity and waits for the month request.
 * The tests cover a parent's month grid and list, adding an entry to the phone's calendar, moving
 * by a neighbouring month's day and by a step back from the 31st, and answers that arrive while
 * the screen is stopped. They also cover an admin's delete and add flows. The last test removes
 * the month fragment before failed answers arrive, once with an error status and once with an
 * empty JSON array.
 */
package com.torbetia.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.Fragment.CalenderFargment;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.adapter.CircleCalendarAdapter;
import com.torbetia.classes.Screens;
import com.torbetia.stub.SchoolServer;
import com.torbetia.ui.CalendarActivity;
import com.torbetia.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Today's date in US form with a midnight time, so the entry falls in the month that opens
     * whatever day the tests run.
     */
    private static final String TODAY = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()) + " 12:00:00 AM";
    /**
     * One entry, holiday 3, starting and ending today; the delete tests expect this id in their
     * request.
     */
    private static final String ENTRIES = "{\"Status\":\"Success\",\"CalendarEnteries\":[{\"HolidayId\":3,\"Title\":\"Founders Day\","
            + "\"HolidayDate\":\"" + TODAY + "\",\"HolidayTill\":\"" + TODAY + "\",\"HexColor\":\"#ff0000\",\"CalendarTypeId\":1}]}";

    private static CalendarActivity open(int userType) {
        Users.login(userType);
        // Scripted before the activity is built, because starting it sends the month request that
        // open waits for.
        TestServer.answer("GetCalendarEnteries", ENTRIES);
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class).putExtra("extra_activity_from", "Calendar"))
                .setup().get();
        TestServer.awaitRequest("GetCalendarEnteries");
        return activity;
    }

    private static RecyclerView.ViewHolder firstRow(CalendarActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerHoliday);
        // A zero measure spec is UNSPECIFIED; the explicit layout gives the list a size, so it
        // binds the first row and the holder lookup can find it.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(0);
    }

    /** A8: a parent sees this month's grid and its entries, and adds an entry to the phone's calendar. */
    @Test
    public void parentSeesTheMonthAndAddsAnEntryToThePhone() {
        CalendarActivity activity = open(2);
        SchoolServer.Recorded sent = TestServer.server().last("GetCalendarEnteries");
        assertTrue(sent.body, sent.body.contains("\"Year\""));
        // At least 28 grid cells, the fewest days any month has.
        assertTrue(((GridView) activity.findViewById(R.id.gv_calendar)).getAdapter().getCount() >= 28);
        RecyclerView.ViewHolder row = firstRow(activity);
        assertEquals("Founders Day", ((TextView) row.itemView.findViewById(R.id.txt_titile)).getText().toString());
        // A parent gets no delete icon on an entry.
        assertEquals(android.view.View.GONE, row.itemView.findViewById(R.id.imgDelete).getVisibility());

        Intent edit = new Intent(Intent.ACTION_EDIT).setType("vnd.android.cursor.item/event");
        ResolveInfo calendarApp = new ResolveInfo();
        calendarApp.activityInfo = new ActivityInfo();
        calendarApp.activityInfo.packageName = "com.android.calendar";
        calendarApp.activityInfo.name = "EditEvent";
        // Registers an app that answers ACTION_EDIT for calendar events, so the add-event tap has
        // an activity to start.
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(edit, calendarApp);
        row.itemView.findViewById(R.id.imgAddEvent).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, started.getAction());
        // The started edit intent carries the entry's title in the "title" extra.
        assertEquals("Founders Day", started.getStringExtra("title"));
    }

    /** A tapped day of the month before or after, shown in the grid, opens that month within the session. */
    @Test
    public void aTappedDayOfAnotherMonthOpensThatMonth() {
        CalendarActivity activity = open(2);
        GridView grid = activity.findViewById(R.id.gv_calendar);
        // If the grid's first cell is the 1st, no earlier month's day is shown, so the last cell
        // is tapped instead. For example, with dates.get(0) equal to "2026-04-01" the position is
        // getCount() - 1; otherwise it is 0.
        int position = CircleCalendarAdapter.dates.get(0).endsWith("-01") ? grid.getCount() - 1 : 0;
        String tapped = CircleCalendarAdapter.dates.get(position);
        grid.performItemClick(grid, position, 0);
        // The month label must become the tapped date's month and year, formatted as "MMMM yyyy".
        assertEquals(DateUtils.formatDate("yyyy-MM-dd", tapped, "MMMM yyyy"),
                ((TextView) activity.findViewById(R.id.tv_month)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Ib_next).getVisibility());
    }

    /** A step back from the 31st of a month opens the month before, not the same month again. */
    @Test
    public void aStepBackFromTheThirtyFirstOpensTheMonthBefore() throws ReflectiveOperationException {
        CalendarActivity activity = open(2);
        // Reads the fragment's private calendar field through reflection, so the shown month can
        // be set to March 31, 2026 without paging there.
        Field calendar = CalenderFargment.class.getDeclaredField("calendar");
        calendar.setAccessible(true);
        ((Calendar) calendar.get(activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame))).set(2026, Calendar.MARCH, 31);
        long months = Screens.asked("GetCalendarEnteries");
        activity.findViewById(R.id.ib_prev).performClick();
        String sent = Screens.sent("GetCalendarEnteries", months);
        // The step back from the 31st must send a request carrying "Month":2.
        assertTrue(sent, sent.contains("\"Month\":2"));
    }

    @Test
    public void listShowsThisMonthsEntries() {
        CalendarActivity activity = open(2);
        // Menu item 1 switches to the list of this month's entries, which must hold the single
        // scripted entry.
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        TestServer.await(() -> activity.findViewById(R.id.recyclerPreviousWork) != null);
        RecyclerView list = activity.findViewById(R.id.recyclerPreviousWork);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The list, answered while the calendar is in the background, shows when it comes back. */
    @Test
    public void aListAnsweredInTheBackgroundShowsOnReturn() {
        Users.login(2);
        TestServer.answer("GetCalendarEnteries", ENTRIES);
        ActivityController<CalendarActivity> screen = Robolectric.buildActivity(CalendarActivity.class).setup();
        TestServer.awaitRequest("GetCalendarEnteries");
        // The count is taken after the first load, so the wait below ends on the list's own
        // request.
        long months = Screens.asked("GetCalendarEnteries");
        screen.get().onOptionsItemSelected(new RoboMenuItem(1));
        // The screen is stopped before the answer is awaited, so the list is answered in the
        // background.
        screen.pause().stop();
        Screens.sent("GetCalendarEnteries", months);
        screen.start().resume();
        assertEquals(1, ((RecyclerView) screen.get().findViewById(R.id.recyclerPreviousWork)).getAdapter().getItemCount());
    }

    /** D14: an admin deletes a holiday after confirming; the month is asked for again. */
    @Test
    public void adminDeletesAHoliday() {
        CalendarActivity activity = open(1);
        TestServer.answer("DeleteHoliday", "{\"Status\":\"Success\"}");
        // Only an admin row shows the delete icon; the tap opens a confirmation first.
        Users.click(firstRow(activity).itemView.findViewById(R.id.imgDelete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Users.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        SchoolServer.Recorded sent = TestServer.awaitRequest("DeleteHoliday");
        // The body must carry holiday 3 from ENTRIES.
        assertTrue(sent.body.contains("\"HolidayId\":3"));
        assertEquals("Holiday deleted successfully.", ShadowToast.getTextOfLatestToast());
    }

    /** X46: an admin adds a calendar entry of a type the school keeps. */
    @Test
    public void adminAddsACalendarEntry() {
        CalendarActivity activity = open(1);
        TestServer.answer("GetAllCalendarTypes", "{\"Status\":\"Success\",\"CalendarTypes\":["
                + "{\"CalendarTypeId\":1,\"Title\":\"Holiday\",\"HexColor\":\"#ff0000\"},{\"CalendarTypeId\":2,\"Title\":\"Exam\",\"HexColor\":\"#0000ff\"}]}");
        TestServer.answer("CreateCalendarEntry", "{\"Status\":\"Success\"}");
        // Menu item 3 asks for the calendar types before opening the add dialog.
        activity.onOptionsItemSelected(new RoboMenuItem(3));
        TestServer.awaitRequest("GetAllCalendarTypes");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Saving with no title must raise the title toast; the same dialog is then filled in and
        // saved again.
        Users.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Please enter title.", ShadowToast.getTextOfLatestToast());
        ((android.widget.Spinner) dialog.findViewById(R.id.spnCalendarType)).setSelection(1);
        ((TextView) dialog.findViewById(R.id.edtTitle)).setText("Mid-term exams");
        ((TextView) dialog.findViewById(R.id.txtStartDate)).setText("09/02/2024");
        Users.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        SchoolServer.Recorded sent = TestServer.awaitRequest("CreateCalendarEntry");
        assertTrue(sent.body, sent.body.contains("\"CalendarTypeId\":2") && sent.body.contains("\"Title\":\"Mid-term exams\"")
                && sent.body.contains("\"HolidayTill\":\"09/02/2024\""));
        assertEquals("Entry added successfully.", ShadowToast.getTextOfLatestToast());
    }

    /** A holiday's delete, then a month, left before a failed answer (an error status, then one that is no answer). */
    @Test
    public void leavingTheCalendarBeforeAFailedAnswer() {
        // Each failed answer is tried on a freshly opened calendar.
        for (String answer : new String[]{"{\"Status\":\"Failed\",\"Message\":\"Try later\"}", "[]"}) {
            CalendarActivity activity = open(1);
            TestServer.answer("DeleteHoliday", answer);
            // Both endpoints get the same failed answer.
            TestServer.answer("GetCalendarEnteries", answer);
            long deletes = Screens.asked("DeleteHoliday");
            long months = Screens.asked("GetCalendarEnteries");
            FragmentManager fragments = activity.getSupportFragmentManager();
            Fragment grid = fragments.findFragmentById(R.id.contentFrame);
            Users.click(firstRow(activity).itemView.findViewById(R.id.imgDelete));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The removal is posted, not run now, so the grid fragment leaves on a later
            // main-thread turn while the delete is still outstanding.
            new Handler(Looper.getMainLooper()).post(() -> fragments.beginTransaction().remove(grid).commitNow());
            // Waits for the delete answer and for its handling once the grid is gone.
            Screens.sent("DeleteHoliday", deletes);
            Fragment month = new CalenderFargment();
            // A fresh month fragment is added, then removed at once, so its month request is
            // answered with no fragment attached.
            fragments.beginTransaction().add(R.id.contentFrame, month).commitNow();
            fragments.beginTransaction().remove(month).commitNow();
            Screens.sent("GetCalendarEnteries", months);
        }
    }
}
