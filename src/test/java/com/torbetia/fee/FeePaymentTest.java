/*
 * Tests the parent's fee screens under Robolectric, with scripted answers from the school server
 * and the payment provider. The first test opens the fee list for the one stored child and checks
 * the request, the rendered schedule row, and the extras its tap passes to the pay screen. It then
 * switches to the history tab and checks that a receipt opens as a PDF link. payScreen opens the
 * pay screen for a receipt of 1500 with 500 paid, checks that the dialog shows the 1000.0 still
 * due, and proceeds. The x20 tests then check whether a payment record reaches the school, and
 * cover a rotation and an already-paid receipt.
 */
package com.torbetia.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.stub.PaymentProvider;
import com.torbetia.stub.SchoolServer;
import com.torbetia.ui.FeePaymentActivity;
import com.torbetia.ui.FeePaymentNextActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** P4 (a child's fee schedule, history and receipt) and X20 (paying a fee online). */
@RunWith(RobolectricTestRunner.class)
public class FeePaymentTest {

    @Before
    public void parentLoggedIn() {
        // Each test runs as user type 2, the parent.
        FeeTests.loggedIn(2);
    }

    @Test
    public void p4_scheduleAndHistoryOfTheChildAndARowOpensThePayScreen() {
        // The stored child supplies the student id 501 expected in the request, plus the name,
        // class and contact shown or passed on.
        AppPreferences.setKid(FeeTests.context(), "[{\"StudentId\":\"501\",\"SchoolCode\":\"TBS\",\"Name\":\"Asha Rao\","
                + "\"Class\":\"V-A\",\"ContactNo\":\"9810000001\",\"Email\":\"parent@mail.test\"}]");
        // Scripted before the activity is built, because the list is asked for while it starts.
        TestServer.answer("GetAllFeeForStudent", "{\"Status\":\"Success\",\"FeeReceipts\":[{\"FeeReceiptId\":\"9001\","
                + "\"Schedule\":\"Term 1\",\"Amount\":\"1500\",\"AmountPaid\":\"500\",\"DueDate\":\"2026-07-10\","
                + "\"IsPaid\":false,\"PaymentStatus\":0,\"Remarks\":\"Bus fee included\"}]}");
        FeePaymentActivity activity = Robolectric.buildActivity(FeePaymentActivity.class).setup().get();

        SchoolServer.Recorded asked = FeeTests.awaitSent("GetAllFeeForStudent");
        // FeeScheduleId "-1" is sent together with the stored child's StudentId.
        assertTrue(asked.body, asked.body.contains("\"FeeScheduleId\":\"-1\",\"StudentId\":\"501\""));
        RecyclerView list = activity.findViewById(R.id.recyclerFeePayment);
        TestServer.await(() -> list.getChildCount() == 1);
        String shown = FeeTests.texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("Asha Rao\nV-A\n"));
        // The due date "2026-07-10" must show as "Jul 10, 2026", and the amount "1500" as
        // "1500.00".
        assertTrue(shown, shown.contains("Schedule:Term 1\nDue Date: Jul 10, 2026\nAmount : 1500.00\nPay\n"));

        // Tapping the row starts the pay screen; its extras carry the receipt id, the amount, the
        // amount paid, and the contact number taken from the stored child.
        list.getChildAt(0).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeePaymentNextActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("9001", pay.getStringExtra("torbetia.intent.extra.recipet"));
        assertEquals("1500", pay.getStringExtra("torbetia.intent.extra.amount"));
        assertEquals("500", pay.getStringExtra("torbetia.intent.extra.amount_paid"));
        assertEquals("9810000001", pay.getStringExtra(AppUtils.EXTRA_CONTACT));

        TestServer.answer("GetAllFeePaymentsForStudent", "{\"Status\":\"Success\",\"FeeReceiptPayments\":["
                + "{\"FeeReceiptPaymentId\":77,\"ReceiptNo\":\"R-77\",\"Schedule\":\"Term 1\",\"PaymentAmount\":\"500\","
                + "\"PaymentDate\":\"Apr  2 2026  10:15AM\",\"PaymentMode\":\"Online\"}]}");
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        FeeTests.awaitSent("GetAllFeePaymentsForStudent");
        TestServer.await(() -> FeeTests.texts(list).contains("Fee Receipt: R-77"));
        // The date "Apr  2 2026  10:15AM", with doubled spaces, must show as "Apr 02, 2026".
        assertTrue(FeeTests.texts(list), FeeTests.texts(list).contains("Payment Date: Apr 02, 2026\n"));

        list.getChildAt(0).performClick();
        Intent receipt = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, receipt.getAction());
        // The receipt link is the host URL plus the school code TBS and the payment id 77.
        assertEquals(AppPreferences.getHostUrl(activity) + "/FeeReceipts/TBS/77.pdf", receipt.getData().toString());
    }

    /**
     * Opens the pay screen, taps pay, checks the amount shown and proceeds; the callers then check
     * what follows from the provider's result.
     */
    private FeePaymentNextActivity payScreen() {
        Intent intent = new Intent(FeeTests.context(), FeePaymentNextActivity.class)
                .putExtra("torbetia.intent.extra.recipet", "9001")
                .putExtra("torbetia.intent.extra.IS_PAY", false)
                .putExtra("torbetia.intent.extra.name", "Asha Rao")
                .putExtra("torbetia.intent.extra.amount", "1500")
                .putExtra("torbetia.intent.extra.amount_paid", "500")
                .putExtra("torbetia.intent.extra.payment_status", 2)
                .putExtra(AppUtils.EXTRA_REMARKS, "Bus fee included")
                .putExtra(AppUtils.EXTRA_CONTACT, "9810000001")
                .putExtra(AppUtils.EXTRA_EMAIL, "parent@mail.test")
                .putExtra(AppUtils.EXTRA_IMAGE_URL, "");
        FeePaymentNextActivity activity = Robolectric.buildActivity(FeePaymentNextActivity.class, intent).setup().get();
        // The order id ORD-31 in this answer must reappear in the MakeFeePayment2 body.
        TestServer.answer("InitiateFeePayment2", "{\"Status\":\"Success\",\"OrderId\":\"ORD-31\"}");
        activity.findViewById(R.id.btnPay).performClick();
        // The dialog is found by its fragment tag; a second wait for its view is needed before its
        // texts can be read.
        TestServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("payment_dialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("payment_dialog");
        TestServer.await(() -> dialog.getView() != null);
        // The second text line is the amount due: 1500 minus 500 paid gives "1000.0".
        assertEquals("1000.0", FeeTests.texts(dialog.getView()).split("\n")[1]);
        dialog.getView().findViewById(R.id.btn_proceed).performClick();
        return activity;
    }

    @Test
    public void x20_thePaymentIsOnlyRecordedOnceTheProviderHasTakenIt() {
        // No provider result is scripted here, and the test expects the not-completed toast, no
        // payment record, and the screen still open.
        FeePaymentNextActivity activity = payScreen();

        SchoolServer.Recorded initiated = FeeTests.awaitSent("InitiateFeePayment2");
        // Amount 1000.0 is the remainder, and the contact and email come from the intent extras.
        assertTrue(initiated.body, initiated.body.contains("\"StudentId\":\"501\",\"FeeReceiptId\":\"9001\",\"Amount\":1000.0,"
                + "\"ContactNo\":\"9810000001\",\"Email\":\"parent@mail.test\""));
        TestServer.await(() -> activity.getString(R.string.fee_payment_not_completed).equals(ShadowToast.getTextOfLatestToast()));
        // A null result means no MakeFeePayment2 request was recorded.
        assertNull(FeeTests.sent("MakeFeePayment2"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void x20_aPaymentTheProviderTookIsSentToTheSchool() {
        // The flag is cleared first, so the final assertion proves that this payment set it.
        FeePaymentActivity.refreshOnResume = false;
        // The provider is scripted to return TXN-8841 for the next payment.
        PaymentProvider.payNext("TXN-8841");
        TestServer.answer("MakeFeePayment2", "{\"Status\":\"Success\",\"Message\":\"Saved\"}");
        FeePaymentNextActivity activity = payScreen();

        SchoolServer.Recorded made = FeeTests.awaitSent("MakeFeePayment2");
        // The order id comes from the initiate answer and the transaction id from the provider.
        assertTrue(made.body, made.body.contains("\"FeeReceiptId\":\"9001\",\"Amount\":1000.0,\"OrderId\":\"ORD-31\","
                + "\"TransactionId\":\"TXN-8841\",\"PaymentMode\":\"Online\""));
        TestServer.await(activity::isFinishing);
        assertEquals(activity.getString(R.string.fee_paid), ShadowToast.getTextOfLatestToast());
        assertTrue(FeePaymentActivity.refreshOnResume);
    }

    @Test
    public void x20_thePaymentDialogOpenThroughARotationIsRebuiltAndCloses() {
        // Only the receipt and amount extras are given.
        ActivityController<FeePaymentNextActivity> screen = Robolectric.buildActivity(FeePaymentNextActivity.class,
                new Intent(FeeTests.context(), FeePaymentNextActivity.class).putExtra("torbetia.intent.extra.recipet", "9001")
                        .putExtra("torbetia.intent.extra.amount", "1500")).setup();
        screen.get().findViewById(R.id.btnPay).performClick();
        TestServer.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("payment_dialog") != null);
        // The activity is recreated while the payment dialog is open; the dialog is then looked up
        // in the new activity's manager.
        screen.recreate();
        DialogFragment dialog = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("payment_dialog");
        dialog.getView().findViewById(R.id.btn_proceed).performClick();
        // Proceeding from the rebuilt dialog must close it, and no initiate request may be
        // recorded.
        TestServer.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("payment_dialog") == null);
        assertNull(FeeTests.sent("InitiateFeePayment2"));
    }

    @Test
    public void x20_aPaidReceiptHasNothingToPay() {
        // With IS_PAY true and the amount paid equal to the amount, the pay button must be hidden.
        Intent intent = new Intent(FeeTests.context(), FeePaymentNextActivity.class)
                .putExtra("torbetia.intent.extra.recipet", "9002")
                .putExtra("torbetia.intent.extra.IS_PAY", true)
                .putExtra("torbetia.intent.extra.amount", "1500")
                .putExtra("torbetia.intent.extra.amount_paid", "1500");
        FeePaymentNextActivity activity = Robolectric.buildActivity(FeePaymentNextActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.btnPay).getVisibility());
    }
}
