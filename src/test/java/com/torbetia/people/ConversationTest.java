/*
 * Checks the note conversation screen in the two modes its intent extras choose. Given a student
 * and parent id, it lists that parent's notes through GetMyNotes1; given a note id, it shows that
 * note's comments through GetNoteDetails. setUp signs in as user type 2 with user id 21, which
 * equals the CreatedById of the second comment, and that row shows a delete control. The second
 * test runs its steps in order: it reads the rows, sends a message, which empties the box and
 * fetches the conversation again, and then deletes the own comment until one row is left.
 */
package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.AdminNoteCommentActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** X24 a parent's notes to the school and X12 a note's conversation (AdminNoteCommentActivity, MessageAdapter). */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    /**
     * Two comments. The first is from Admin with an empty Name and is asserted to show as School
     * Desk; the second is a Parent comment by CreatedById 21, the signed-in user.
     */
    private static final String CONVERSATION = "{\"Status\":\"Success\",\"Comments\":["
            + "{\"ParentNoteCommentId\":\"8\",\"Name\":\"\",\"CreatedById\":\"1\",\"CreatedByEntity\":\"Admin\",\"Comment\":\"We will check\",\"CreatedOn\":\"Dec 10 2026 09:30AM\"},"
            + "{\"ParentNoteCommentId\":\"9\",\"Name\":\"Mohan\",\"CreatedById\":\"21\",\"CreatedByEntity\":\"Parent\",\"Comment\":\"Thanks\",\"CreatedOn\":\"Dec 10 2026 10:30AM\"}]}";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS");
        AppPreferences.setUserTypeId(app, 2);
        AppPreferences.setUserId(app, "21");
    }

    /** The row at the position, scrolled into view (the generated rows fill the list's height). */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so the scroll and the layout must come first. Unlike getChildAt, it addresses rows by
        // adapter position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aParentSeesTheirNotesAndOpensOne() {
        TestServer.answer("GetMyNotes1", "{\"Status\":\"Success\",\"ParentNotes\":[{\"ParentNoteId\":\"3\",\"Title\":\"Bus late\","
                + "\"StudentName\":\"Asha\",\"ClassName\":\"V-B\",\"DateModified\":\"Dec 10 2026 09:30AM\"}]}");
        AdminNoteCommentActivity activity = Robolectric.buildActivity(AdminNoteCommentActivity.class,
                new Intent(app, AdminNoteCommentActivity.class).putExtra("torbetia.intent.extra.STUDENT_ID", "5")
                        .putExtra("torbetia.intent.extra.PARENT_ID", "21")).setup().get();
        // The parent id extra goes out as ParentId in the request body.
        assertTrue(TestServer.awaitRequest("GetMyNotes1").body.contains("\"ParentId\":\"21\""));
        RecyclerView list = activity.findViewById(R.id.recyclerMessages);
        // The list fills only after the reply is handled, so the item count is polled rather than
        // read at once.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        View note = row(list, 0);
        assertEquals("Bus late", ((TextView) note.findViewById(R.id.txtMessage)).getText().toString());

        // Tapping a note opens this same activity again, now with the note's ParentNoteId as the
        // ID extra, which puts it in conversation mode.
        note.performClick();
        Intent conversation = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AdminNoteCommentActivity.class.getName(), conversation.getComponent().getClassName());
        assertEquals("3", conversation.getStringExtra("torbetia.intent.extra.ID"));
    }

    @Test
    public void theConversationShowsRepliesSendsOneAndDeletesOnesOwn() {
        TestServer.answer("GetNoteDetails", CONVERSATION);
        AdminNoteCommentActivity activity = Robolectric.buildActivity(AdminNoteCommentActivity.class,
                new Intent(app, AdminNoteCommentActivity.class).putExtra("torbetia.intent.extra.ID", "3")
                        .putExtra("torbetia.intent.extra.name", "Bus late")).setup().get();
        assertTrue(TestServer.awaitRequest("GetNoteDetails").body.contains("\"Id\":\"3\""));
        RecyclerView list = activity.findViewById(R.id.recyclerMessages);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        View school = row(list, 0);
        assertEquals("School Desk", ((TextView) school.findViewById(R.id.textUserName)).getText().toString());
        View mine = row(list, 1);
        assertEquals("Thanks", ((TextView) mine.findViewById(R.id.textComment)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.delete).getVisibility());

        // The send reply is registered before the tap, because the tap issues the request.
        TestServer.answer("InsertConversationMessage", "{\"Status\":\"Success\"}");
        ((EditText) activity.findViewById(R.id.edtMessage)).setText("The bus came at 9");
        activity.findViewById(R.id.imgSend).performClick();
        String sent = TestServer.awaitRequest("InsertConversationMessage").body;
        assertTrue(sent.contains("\"NoteId\":\"3\"") && sent.contains("\"Comment\":\"The bus came at 9\""));
        // The send is confirmed by two effects together: the message box is emptied, and
        // GetNoteDetails has been requested a second time, the first request being the initial
        // load. The wait ends only once exactly two such requests are recorded.
        TestServer.await(() -> ((EditText) activity.findViewById(R.id.edtMessage)).getText().length() == 0
                && TestServer.server().requests().stream().filter(r -> r.endpoint.equals("GetNoteDetails")).count() == 2);
        // Waits on the refetch before row 1 is touched again, so the delete acts on the reloaded
        // list.
        TestServer.awaitRequest("GetNoteDetails");

        TestServer.answer("DeleteNoteComment", "{\"Status\":\"Success\"}");
        row(list, 1).findViewById(R.id.delete).performClick();
        // The delete sends the comment's ParentNoteCommentId as Id, which is 9 for the second
        // comment.
        assertTrue(TestServer.awaitRequest("DeleteNoteComment").body.contains("\"Id\":\"9\""));
        // Polls until only one row is left after the delete.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
    }
}
