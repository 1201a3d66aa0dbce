/*
 * Drives the fee account screens: the office's FeeDetailsActivity (user type 8),
 * AdminEasyFeeDetailsActivity (type 1), and the parent's ParentEasyFeeDetailsActivity (type 2).
 * Each test registers answers per endpoint, opens a screen for admission code A-1042 or for the
 * logged-in child, and selects a tab to load the due or paid list. It then compares exact request
 * bodies and row texts. FeeTests supplies the login, the context, the waits for sent requests and
 * the text gathering. The three constants are shared answers: one due receipt, one paid receipt
 * and a breakup into two heads.
 */
package com.torbetia.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.stub.SchoolServer;
import com.torbetia.ui.AdminEasyFeeDetailsActivity;
import com.torbetia.ui.FeeDetailsActivity;
import com.torbetia.ui.ParentEasyFeeDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** X41 (a student's fee account, recording a payment) and X20's easy-fee statement. */
@RunWith(RobolectricTestRunner.class)
public class FeeAccountTest {

    /**
     * Receipt 9001 of 1500 with 500 already paid. The payment test expects 1500 − 500 = 1000.0 to
     * be charged.
     */
    private static final String DUE = "{\"Status\":\"Success\",\"FeeReceipts\":[{\"FeeReceiptId\":\"9001\","
            + "\"Schedule\":\"Term 1\",\"Amount\":1500,\"PaymentAmount\":\"500\",\"DueDate\":\"2026-07-10\",\"IsPaid\":false}]}";
    /**
     * The payment date has two spaces before a one-digit day and is shown as Apr 02, 2026.
     */
    private static final String PAID = "{\"Status\":\"Success\",\"FeeReceiptPayments\":[{\"FeeReceiptId\":\"8990\","
            + "\"ReceiptNo\":\"R-12\",\"PaymentAmount\":\"1200\",\"PaymentDate\":\"Apr  2 2026 10:15AM\","
            + "\"PaymentMode\":\"Cash\",\"IsPaid\":true}]}";
    /**
     * Two heads, 900 and 300, expected as two lines in the breakup dialog.
     */
    private static final String BREAKUP = "{\"Status\":\"Success\",\"FeeBreakup\":[{\"FeeHead\":\"Tuition\",\"Amount\":\"900\"},"
            + "{\"FeeHead\":\"Transport\",\"Amount\":\"300\"}]}";

    /** The office's screen for the student the student list's fee item names. */
    private static <T extends FeeDetailsActivity> T studentScreen(Class<T> screen) {
        // The extra key contains spaces, and the screen looks the student up by this exact key.
        Intent intent = new Intent(FeeTests.context(), screen)
                .putExtra("torbetia.intent.extra.Student Admission Code", "A-1042");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Selecting the tab sends the endpoint's request. Waiting for one child means the single
     * answered row has been laid out, so getChildAt(0) is that row.
     */
    private static RecyclerView rowsAfterTab(FeeDetailsActivity activity, int tab, String endpoint) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        FeeTests.awaitSent(endpoint);
        RecyclerView list = activity.findViewById(R.id.recyclerFee);
        TestServer.await(() -> list.getChildCount() == 1);
        return list;
    }

    @Test
    public void x41_theOfficeSeesAStudentsDueFeeAndRecordsItsPayment() {
        FeeTests.loggedIn(8);
        TestServer.answer("GetAllFeeForStudent", "{\"Status\":\"Success\",\"FeeReceipts\":[]}");
        FeeDetailsActivity activity = studentScreen(FeeDetailsActivity.class);
        SchoolServer.Recorded all = FeeTests.awaitSent("GetAllFeeForStudent");
        // The whole body is the connection, FeeScheduleId "-1" and the admission code taken from
        // the extra.
        assertEquals("{\"DbCon\":\"db-tbs\",\"FeeScheduleId\":\"-1\",\"AdmNo\":\"A-1042\"}", all.body);
        assertEquals("Admission No: A-1042", ((TextView) activity.findViewById(R.id.txtName)).getText().toString());

        TestServer.answer("GetAllDueFeeForStudent", DUE);
        RecyclerView list = rowsAfterTab(activity, 1, "GetAllDueFeeForStudent");
        String row = FeeTests.texts(list);
        // Amounts get a rupee sign and two decimals, and the due date 2026-07-10 is shown as Jul
        // 10, 2026.
        assertTrue(row, row.contains("Schedule :Term 1\nDue Date: Jul 10, 2026\nAmount Paid:  ₹ 500.00\nPayment : ₹ 1500.00\n"));

        TestServer.answer("MakeFeePayment2", "{\"Status\":\"Success\"}");
        // Clicking a due row adds a dialog fragment tagged payment_dialog instead of starting an
        // activity.
        list.getChildAt(0).performClick();
        TestServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("payment_dialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("payment_dialog");
        // The fragment can be found before its view exists, so the test waits for getView before
        // pressing proceed.
        TestServer.await(() -> dialog.getView() != null);
        dialog.getView().findViewById(R.id.btn_proceed).performClick();
        SchoolServer.Recorded made = FeeTests.awaitSent("MakeFeePayment2");
        // The amount 1000.0 is 1500 less the 500 already paid, sent as a double, and the office's
        // mode is Cash.
        assertEquals("{\"DbCon\":\"db-tbs\",\"AdmNo\":\"A-1042\",\"FeeReceiptId\":\"9001\",\"Amount\":1000.0,"
                + "\"PaymentMode\":\"Cash\"}", made.body);
        assertEquals(activity.getString(R.string.fee_payment_recorded), ShadowToast.getTextOfLatestToast());
        // After recording the payment the due list is asked for again: the GetAllDueFeeForStudent
        // request that FeeTests.sent returns must come later in the request list than the payment.
        TestServer.await(() -> TestServer.server().requests().indexOf(FeeTests.sent("GetAllDueFeeForStudent"))
                > TestServer.server().requests().indexOf(made));
    }

    @Test
    public void x41_anEasyFeeAccountShowsWhatAPaymentWasFor() {
        FeeTests.loggedIn(1);
        FeeTests.easyFee();
        AdminEasyFeeDetailsActivity activity = studentScreen(AdminEasyFeeDetailsActivity.class);
        // The easy-fee screen sends the same body shape as the plain fee screen, to a different
        // endpoint.
        assertEquals("{\"DbCon\":\"db-tbs\",\"FeeScheduleId\":\"-1\",\"AdmNo\":\"A-1042\"}",
                FeeTests.awaitSent("GetEasyFeeForStudent").body);

        TestServer.answer("GetAllPaidEasyFeeForStudent", PAID);
        RecyclerView list = rowsAfterTab(activity, 2, "GetAllPaidEasyFeeForStudent");
        String row = FeeTests.texts(list);
        assertTrue(row, row.contains("Date: Apr 02, 2026\nReceipt No: R-12\nPayment:  ₹ 1200.00\nMode: Cash\n"));

        TestServer.answer("ViewFeeBreakup", BREAKUP);
        // A paid easy-fee row asks for the breakup of its receipt, 8990, instead of opening a
        // payment dialog.
        list.getChildAt(0).performClick();
        assertEquals("{\"DbCon\":\"db-tbs\",\"FeeReceiptId\":\"8990\"}", FeeTests.awaitSent("ViewFeeBreakup").body);
        AlertDialog breakup = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = breakup.findViewById(android.R.id.message);
        // Each head becomes a "Head: ₹ amount" line, joined by newlines with no trailing one.
        assertEquals("Tuition: ₹ 900\nTransport: ₹ 300", message.getText().toString());
    }

    @Test
    public void x20_theParentsEasyFeeStatementOfTheChosenChild() {
        FeeTests.loggedIn(2);
        FeeTests.easyFee();
        TestServer.answer("GetUnpiadEasyFee", DUE);
        TestServer.answer("ViewFeeBreakup", BREAKUP);
        // Built with no intent: the body below carries StudentId 501 from the login rather than an
        // admission code.
        ParentEasyFeeDetailsActivity activity = Robolectric.buildActivity(ParentEasyFeeDetailsActivity.class).setup().get();
        assertEquals("{\"DbCon\":\"db-tbs\",\"FeeScheduleId\":\"-1\",\"StudentId\":\"501\"}",
                FeeTests.awaitSent("GetEasyFeeForStudent").body);
        // A parent's screen hides the admission-number header.
        assertEquals(View.GONE, activity.findViewById(R.id.txtName).getVisibility());

        RecyclerView list = rowsAfterTab(activity, 1, "GetUnpiadEasyFee");
        assertTrue(FeeTests.texts(list).contains("Schedule :Term 1\n"));
        // a parent looks at what a due fee is made of; only the office records payments
        list.getChildAt(0).performClick();
        FeeTests.awaitSent("ViewFeeBreakup");
        // The parent's click shows the breakup dialog only, and no payment fragment is added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("payment_dialog"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyListSaysSoAndAFailedAnswerShowsTheSchoolsMessage() {
        FeeTests.loggedIn(8);
        TestServer.answer("GetAllFeeForStudent", "{\"Status\":\"Success\",\"FeeReceipts\":[]}");
        FeeDetailsActivity activity = studentScreen(FeeDetailsActivity.class);
        FeeTests.awaitSent("GetAllFeeForStudent");
        // An empty FeeReceipts array shows the no-record panel with the text Fee not found.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_no_record).getVisibility());
        assertEquals("Fee not found.", ((TextView) activity.findViewById(R.id.empty_text)).getText().toString());

        TestServer.answer("GetAllDueFeeForStudent", "{\"Status\":\"Failed\",\"Message\":\"No such student.\"}");
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        FeeTests.awaitSent("GetAllDueFeeForStudent");
        // A Failed answer shows its Message as a toast, and the activity stays open.
        assertEquals("No such student.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
