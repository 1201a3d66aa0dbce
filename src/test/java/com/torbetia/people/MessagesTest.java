/*
 * Tests the staff inbox of parent notes, signed in as user type 1. The list comes from
 * GetAllParentNotes, and tapping a row opens the conversation screen for that note. The archive
 * control on a row sends ArchiveConversation and removes that row. A Failed reply must show its
 * message as a toast and leave the list's empty view visible.
 */
package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.MessagingActivty;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** X43 the admin's parent-notes inbox (MessagingActivty, the X12 entry for school staff). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.acceptClicks();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS");
        AppPreferences.setUserTypeId(app, 1);
    }

    /**
     * Measuring and laying out in a fixed frame makes RecyclerView create its row views. The list
     * is returned so the calls can be chained.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void adminSeesParentNotesOpensOneAndArchivesIt() {
        TestServer.answer("GetAllParentNotes", "{\"Status\":\"Success\",\"ParentNotes\":["
                + "{\"ParentNoteId\":\"3\",\"Title\":\"Bus late\",\"StudentName\":\"Asha\",\"ClassName\":\"V-B\",\"DateModified\":\"Dec 10 2026 09:30AM\"},"
                + "{\"ParentNoteId\":\"4\",\"Title\":\"Leave\",\"StudentName\":\"Ravi\",\"ClassName\":\"IX-A\",\"DateModified\":\"Dec 10 2026 10:30AM\"}]}");
        MessagingActivty activity = Robolectric.buildActivity(MessagingActivty.class).setup().get();
        TestServer.awaitRequest("GetAllParentNotes");
        RecyclerView list = laidOut(activity.findViewById(R.id.recyclerMessages));
        View first = list.getChildAt(0);
        // The row title joins the student name and the class in brackets with no space between
        // them.
        assertEquals("Asha(V-B)", ((TextView) first.findViewById(R.id.txtName)).getText().toString());

        first.performClick();
        Intent conversation = Shadows.shadowOf(activity).getNextStartedActivity();
        // The class is compared as a name string. The first note's ParentNoteId, 3, is passed on
        // as the ID extra.
        assertEquals("com.torbetia.ui.AdminNoteCommentActivity", conversation.getComponent().getClassName());
        assertEquals("3", conversation.getStringExtra("torbetia.intent.extra.ID"));

        TestServer.answer("ArchiveConversation", "{\"Status\":\"Success\"}");
        // The list is laid out again and the row is reached by adapter position 0, the first note,
        // whose id 3 goes out as Id.
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtArchiveChat).performClick();
        assertTrue(TestServer.awaitRequest("ArchiveConversation").body.contains("\"Id\":\"3\""));
        // Two notes minus the archived one leave one item, checked right after the request without
        // polling.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Conversation archived.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedInboxAnswerIsToldAndLeavesTheListEmpty() {
        TestServer.answer("GetAllParentNotes", "{\"Status\":\"Failed\",\"Message\":\"No notes\"}");
        MessagingActivty activity = Robolectric.buildActivity(MessagingActivty.class).setup().get();
        // The toast appears only after the reply is handled, so it is polled for. The empty view
        // is android.R.id.empty.
        TestServer.await(() -> "No notes".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.findViewById(android.R.id.empty).getVisibility());
    }
}
