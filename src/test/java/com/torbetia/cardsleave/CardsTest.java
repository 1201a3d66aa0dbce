/*
 * Robolectric tests of the warning-card screens: the admin's review list (AdminWaningCardActivity)
 * with its first request, paging and failure, the card detail screen's approve and delete actions,
 * and the card filter dialog across an activity recreation. Each test registers JSON for an
 * endpoint name with TestServer before the screen that calls it is built, then drives taps and
 * checks the request bodies, toasts, results and what the screens show. Cards come from the card
 * and cards builders, so a card's WCardId is the id expected back in the approve and delete
 * bodies.
 */
package com.torbetia.cardsleave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.dialog.CardFilterDialog;
import com.torbetia.ui.AdminWaningCardActivity;
import com.torbetia.ui.WarningCardDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Ui.start(app);
    }

    /**
     * Builds one warning card's JSON in which only the id and status vary. Every other field is
     * fixed, so the assertions on "Name: Asha Rao" and "Late to class" hold for any card it makes.
     */
    private static String card(int id, String status) {
        return "{\"WCardId\":" + id + ",\"StudentName\":\"Asha Rao\",\"AdmNo\":\"A-12\",\"ClassName\":\"5 B\","
                + "\"Reason\":\"Late to class\",\"Status\":\"" + status + "\",\"Color\":\"#FF0000\",\"ColorName\":\"Red\","
                + "\"IssuedOn\":\"Mar 05 2024 10:30AM\",\"IssuedBy\":\"Mr Khan\"}";
    }

    /**
     * Wraps count pending cards with consecutive ids starting at from in a Success answer:
     * cards(100, 20) gives ids 100 to 119. A comma goes before every card but the first, and a
     * count of 0 yields an empty WarningCards array.
     */
    private static String cards(int from, int count) {
        StringBuilder out = new StringBuilder("{\"Status\":\"Success\",\"WarningCards\":[");
        for (int i = 0; i < count; i++)
            out.append(i > 0 ? "," : "").append(card(from + i, "Pending for approval"));
        return out.append("]}").toString();
    }

    /**
     * Opens the review list with card type W, which the first list request must echo back as
     * "CardType":"W".
     */
    private AdminWaningCardActivity openAdminCards() {
        return Robolectric.buildActivity(AdminWaningCardActivity.class,
                new Intent(app, AdminWaningCardActivity.class).putExtra("torbetia.intent.extra.card_type", "W")).setup().get();
    }

    /** D3: the admin opens a pending card from the review list and approves it with a remark. */
    @Test
    public void adminApprovesAPendingCardWithARemark() {
        Ui.logIn(app, 1);
        TestServer.answer("ListAllStudentWCards", cards(7, 1));
        AdminWaningCardActivity list = openAdminCards();
        String asked = Ui.sent("ListAllStudentWCards", 0);
        // The first page is asked for with ChunkStart -1 and ProcessedStatus 0; the paging test
        // shows later pages carrying a card id instead.
        assertTrue(asked, asked.contains("\"CardType\":\"W\"") && asked.contains("\"ChunkStart\":-1") && asked.contains("\"ProcessedStatus\":0"));
        assertTrue(Ui.texts(list).contains("Name: Asha Rao"));

        // Tapping the first row only records the detail intent; Robolectric starts no activity, so
        // the detail screen is built below from that same intent.
        Ui.row(list, R.id.recyclerWCard, 0).performClick();
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals("Admin Student", open.getStringExtra("torbetia.intent.extra.CALL_FROM"));

        TestServer.answer("ApproveWarningCard", "{\"Status\":\"Success\"}");
        WarningCardDetailActivity detail = Robolectric.buildActivity(WarningCardDetailActivity.class, open).setup().get();
        assertTrue(Ui.texts(detail).contains("Late to class"));
        // The accept tap brings up a remark dialog, and it is the latest dialog when it is
        // fetched, before anything is sent.
        detail.findViewById(R.id.txtAccept).performClick();
        TestServer.await(() -> true);
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.edtRemark)).setText("Spoke to the parents");
        remark.findViewById(R.id.btn_submit).performClick();

        String sent = Ui.sent("ApproveWarningCard", 0);
        // Id 7 is the WCardId that cards(7, 1) put in the list, so the detail screen sends the id
        // of the card it was opened with.
        assertTrue(sent, sent.contains("\"Id\":7") && sent.contains("\"Remarks\":\"Spoke to the parents\""));
        Ui.awaitToast("Warning Card approved.");
        // The detail screen ends with RESULT_OK and finishes, handing the approval back to the
        // list that started it.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }

    /** T20 (its last step): a teacher deletes a card still pending for approval from the card's details. */
    @Test
    public void teacherDeletesAPendingCard() {
        Ui.logIn(app, 3);
        // The detail screen is built straight from a card parsed with Gson, marked as opened from
        // IssueStudentCard, so no list request is involved.
        Intent open = new Intent(app, WarningCardDetailActivity.class)
                .putExtra("torbetia.intent.extra.diary_item", new com.google.gson.Gson().fromJson(card(9, "Pending for approval"), com.torbetia.model.WCardDetail.class))
                .putExtra("torbetia.intent.extra.CALL_FROM", "IssueStudentCard");
        WarningCardDetailActivity detail = Robolectric.buildActivity(WarningCardDetailActivity.class, open).setup().get();
        View delete = detail.findViewById(R.id.txtDeleteCard);
        // For a pending card opened this way the delete action must be visible; the click below
        // depends on it.
        assertEquals(View.VISIBLE, delete.getVisibility());

        TestServer.answer("DeleteWCardByTeacher", "{\"Status\":\"Success\"}");
        delete.performClick();
        // The delete tap only asks for confirmation; the DeleteWCardByTeacher request is expected
        // only after the positive button is pressed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The whole body is compared, so DbCon db-tbs and Id 9 must be its only fields, in this
        // order.
        assertEquals("{\"DbCon\":\"db-tbs\",\"Id\":9}", Ui.sent("DeleteWCardByTeacher", 0));
        Ui.awaitToast("Warning Card deleted successfully.");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
    }

    /** The review list pages by the id of the last card: a full page of 20 asks for the next one on scrolling. */
    @Test
    public void reviewListLoadsTheNextPageFromTheLastCard() {
        Ui.logIn(app, 1);
        // A full page of 20 cards with ids 100 to 119 is the case in which the list asks for more
        // on scrolling.
        TestServer.answer("ListAllStudentWCards", cards(100, 20));
        AdminWaningCardActivity list = openAdminCards();
        Ui.sent("ListAllStudentWCards", 0);

        // The second page's answer is registered before the scroll, so it is ready when the next
        // request goes out.
        TestServer.answer("ListAllStudentWCards", cards(200, 3));
        Ui.texts(list);
        RecyclerView recycler = list.findViewById(R.id.recyclerWCard);
        // A scroll of 100000 pixels goes far past 20 rows, reaching the end of the list whatever
        // the row height.
        recycler.scrollBy(0, 100000);
        String next = Ui.sent("ListAllStudentWCards", 1);
        // The next page is asked for from the last card shown: id 119, the last of ids 100 to 119.
        assertTrue(next, next.contains("\"ChunkStart\":119"));
        // 20 cards from the first page plus 3 from the second make 23, so the second page is
        // appended to the first, not swapped in for it.
        TestServer.await(() -> recycler.getAdapter().getItemCount() == 23);
    }

    /** A failed answer leaves the list empty and says why. */
    @Test
    public void reviewListSaysWhenTheServerFails() {
        Ui.logIn(app, 1);
        // No answer is registered for ListAllStudentWCards in this test, and the screen must then
        // show Client Error.
        AdminWaningCardActivity list = openAdminCards();
        Ui.sent("ListAllStudentWCards", 0);
        Ui.awaitToast("Client Error");
        // After the failure the adapter exists but holds no rows.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerWCard)).getAdapter().getItemCount());
    }

    /** The filter, open through a rotation, comes back and a tap closes it. */
    @Test
    public void filterOpenThroughARotationIsRebuiltAndCloses() {
        Ui.logIn(app, 1);
        ActivityController<AdminWaningCardActivity> screen = Robolectric.buildActivity(AdminWaningCardActivity.class,
                new Intent(app, AdminWaningCardActivity.class).putExtra("torbetia.intent.extra.card_type", "W")).setup();
        // The floating button opens the filter; idling the main looper lets the dialog show before
        // the activity is recreated.
        screen.get().findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        // Recreating the activity stands for a rotation; the dialog fetched afterwards is the one
        // rebuilt with the new activity.
        screen.recreate();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.txt_all).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(filter.isShowing());
        // After the tap, no CardFilterDialog fragment may remain in the recreated activity, so the
        // filter is a dialog fragment that is rebuilt by the fragment manager and dismissed
        // through it.
        assertEquals(0, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CardFilterDialog).count());
    }
}
