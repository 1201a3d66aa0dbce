/*
 * Tests fee reports under Robolectric: the collection report and its date checks on
 * CollectionActivity, the daily report on DailyFeeSummaryActivity, and the defaulters flow from
 * CollectionActivity's menu. pick opens a date field's dialog and feeds the chosen day straight to
 * its listener, and tap clicks a view through the shared wait. Each test scripts answers before
 * acting, then compares the exact request body and the rendered rows. The collection screens run
 * as user type 8 and the daily summary as type 1.
 */
package com.torbetia.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.CollectionActivity;
import com.torbetia.ui.DailyFeeSummaryActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D8 (the fee collection report), D9 (daily fee details) and X40 (fee defaulters and a reminder). */
@RunWith(RobolectricTestRunner.class)
public class FeeReportsTest {

    /** Taps the view once the screen takes taps again (a tap shuts taps off until the main thread runs). */
    private static void tap(FragmentActivity activity, int view) {
        TestServer.await(() -> true);
        activity.findViewById(view).performClick();
    }

    /** Taps a date field and picks the day in the date dialog it opens (month 0-based). */
    private static void pick(FragmentActivity activity, int field, int year, int month, int day) {
        tap(activity, field);
        TestServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("date_dialog") != null);
        // The dialog is found by the fixed "date_dialog" tag.
        DatePickerDialog dialog = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("date_dialog");
        // Calling the listener directly sets the date without driving the picker's own views.
        dialog.getOnDateSetListener().onDateSet(dialog, year, month, day);
        // Dismissing ends this dialog before the next field opens its own under the same tag.
        dialog.dismiss();
    }

    @Test
    public void d8_theFeeCollectedInAPeriod() {
        FeeTests.loggedIn(8);
        TestServer.answer("FeeFiguresV2", "{\"Status\":\"Success\",\"Details\":[{\"ReceiptNo\":\"R-77\",\"Schedule\":\"Term 1\","
                + "\"PaymentDate\":\"Apr 02, 2026\",\"Mode\":\"Cash\",\"AmountReceived\":1200,\"FatherName\":\"Ravi Rao\","
                + "\"StudentName\":\"Asha Rao\",\"Class\":\"V-A\",\"AdmNo\":\"A-1042\"}]}");
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // Month 3 is April, so this sets Apr 01, 2026; the body below shows that textdueDate
        // supplies DateFrom and textFromDate supplies DateTill.
        pick(activity, R.id.textdueDate, 2026, 3, 1);
        pick(activity, R.id.textFromDate, 2026, 3, 30);
        tap(activity, R.id.done);

        assertEquals("{\"DbCon\":\"db-tbs\",\"DateFrom\":\"Apr 01, 2026\",\"DateTill\":\"Apr 30, 2026\"}",
                FeeTests.awaitSent("FeeFiguresV2").body);
        RecyclerView list = activity.findViewById(R.id.recyclerPreviousWork);
        TestServer.await(() -> list.getChildCount() == 1);
        String row = FeeTests.texts(list);
        // Row lines appear in this order: name with admission number, receipt-schedule, date,
        // amount, mode, class, father.
        assertTrue(row, row.contains("Asha Rao(A-1042)\nR-77-Term 1\nApr 02, 2026\n1200\nCash\nClass: V-A\nFather: Ravi Rao\n"));
    }

    @Test
    public void d8_bothDatesAreNeededAndAtMostTwoMonthsApart() {
        FeeTests.loggedIn(8);
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // With neither date set, the from-date toast comes first.
        tap(activity, R.id.done);
        assertEquals("Please select valid from date.", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.textdueDate, 2026, 0, 5);
        tap(activity, R.id.done);
        assertEquals("Please select valid till date.", ShadowToast.getTextOfLatestToast());

        // Jan 5 to Apr 5, 2026 is about three months apart, which the test expects to be refused
        // with no request sent.
        pick(activity, R.id.textFromDate, 2026, 3, 5);
        tap(activity, R.id.done);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Date difference between from date and till date"));
        assertNull(FeeTests.sent("FeeFiguresV2"));
    }

    @Test
    public void d9_theDailyFeeOfAnEasyFeeSchool() {
        // An easy-fee school logged in as type 1; the daily body below adds WingId -1, which the
        // D8 body lacks.
        FeeTests.loggedIn(1);
        FeeTests.easyFee();
        TestServer.answer("DailyEasyFeeReportV2", "{\"Status\":\"Success\",\"DailyFeeInfo\":["
                + "{\"PaymentDate\":\"Apr 01, 2026\",\"Amount\":4500}]}");
        DailyFeeSummaryActivity activity = Robolectric.buildActivity(DailyFeeSummaryActivity.class).setup().get();
        pick(activity, R.id.textdueDate, 2026, 3, 1);
        pick(activity, R.id.textFromDate, 2026, 3, 2);
        tap(activity, R.id.done);

        assertEquals("{\"DbCon\":\"db-tbs\",\"DateFrom\":\"Apr 01, 2026\",\"DateTill\":\"Apr 02, 2026\",\"WingId\":-1}",
                FeeTests.awaitSent("DailyEasyFeeReportV2").body);
        RecyclerView list = activity.findViewById(R.id.recyclerPreviousWork);
        TestServer.await(() -> list.getChildCount() == 1);
        // The whole list text must be exactly the entry's date and amount lines.
        assertEquals("Apr 01, 2026\nAmount : 4500\n", FeeTests.texts(list));
    }

    @Test
    public void x40_theDefaultersOfAScheduleGetAReminder() {
        FeeTests.loggedIn(8);
        TestServer.answer("GetFeeScheduleList", "{\"Status\":\"Success\",\"FeeSchedules\":["
                + "{\"FeeScheduleId\":\"3\",\"ScheduleName\":\"Term 1\"},{\"FeeScheduleId\":\"4\",\"ScheduleName\":\"Term 2\"}]}");
        TestServer.answer("GetUnpaidFee", "{\"Status\":\"Success\",\"FeeReceipts\":[{\"FeeReceiptId\":\"9001\",\"StudentId\":\"501\","
                + "\"StudentName\":\"Asha Rao\",\"ClassName\":\"V-A\",\"DueDate\":\"Jul 10, 2026\",\"Amount\":1000,"
                + "\"ParentDetails\":\"Ravi Rao\"}]}");
        TestServer.answer("NotifyDefaulters", "{\"Status\":\"Success\"}");
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // The defaulters menu item first asks for the fee schedules.
        shadowOf(activity).clickMenuItem(R.id.action_defaulters);

        FeeTests.awaitSent("GetFeeScheduleList");
        DialogFragment schedules = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("schedule_dialog");
        RecyclerView scheduleList = schedules.getView().findViewById(R.id.recycler_view);
        TestServer.await(() -> scheduleList.getChildCount() == 2);
        // The dialog's header is followed by one line per schedule, in answer order.
        assertEquals("Schedule\nTerm 1\nTerm 2\n", FeeTests.texts(schedules.getView()));
        // The second row is Term 2, whose id "4" must be sent as the number 4.
        scheduleList.getChildAt(1).performClick();

        assertEquals("{\"DbCon\":\"db-tbs\",\"FeeScheduleId\":4}", FeeTests.awaitSent("GetUnpaidFee").body);
        AlertDialog defaulters = (AlertDialog) ShadowDialog.getLatestDialog();
        TestServer.await(() -> FeeTests.texts(defaulters.getWindow().getDecorView()).contains("Asha Rao"));
        String shown = FeeTests.texts(defaulters.getWindow().getDecorView());
        // The defaulters dialog title names the chosen schedule.
        assertTrue(shown, shown.contains("Defaulters: Term 2\n"));
        assertTrue(shown, shown.contains("Asha Rao\nV-A\nDue date :Jul 10, 2026\nAmount :1000\n"));

        // The positive button notifies the defaulters of the same schedule id.
        defaulters.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("{\"DbCon\":\"db-tbs\",\"FeeScheduleId\":4}", FeeTests.awaitSent("NotifyDefaulters").body);
        assertEquals(activity.getString(R.string.defaulters_notified), ShadowToast.getTextOfLatestToast());
    }

    /** The schedules, answered while the screen is in the background, show when it comes back. */
    @Test
    public void x40_schedulesAnsweredInTheBackgroundShowOnReturn() {
        FeeTests.loggedIn(8);
        TestServer.answer("GetFeeScheduleList", "{\"Status\":\"Success\",\"FeeSchedules\":[{\"FeeScheduleId\":\"3\",\"ScheduleName\":\"Term 1\"}]}");
        ActivityController<CollectionActivity> screen = Robolectric.buildActivity(CollectionActivity.class).setup();
        shadowOf(screen.get()).clickMenuItem(R.id.action_defaulters);
        // The screen is stopped before the request is awaited, so the answer arrives while it is
        // in the background.
        screen.pause().stop();
        FeeTests.awaitSent("GetFeeScheduleList");
        screen.start().resume();
        // After resuming, the schedule dialog must still appear.
        TestServer.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("schedule_dialog") != null);
    }
}
