/*
 * Tests the comment thread of a work as a parent. setUp serves a one-comment thread and opens the
 * screen for work 15, waiting for the fetch so each test starts with the thread loaded. The tests
 * then reply, add a comment, refuse an empty one and delete a reply, each checked by the request
 * body it sends.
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
import com.torbetia.ui.CommentActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** X18 the comment thread of a work or notice. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /**
     * One comment with id "9" by user 77 of type 3, carrying one reply with id "90" by user 41 of
     * type 2, the same user id and type setUp logs in with. That makes the reply the logged-in
     * parent's own, which the delete test relies on. The reply's date and user details are null,
     * so rows must bind without them.
     */
    private static final String THREAD = "{\"Status\":\"Success\",\"Comments\":[{\"Id\":\"9\",\"CommentText\":\"When is it due?\","
            + "\"UserId\":\"77\",\"UserTypeId\":\"3\",\"CommentDate\":\"Dec 10 2026 09:30AM\",\"UserDetails\":{\"Name\":\"Ravi\","
            + "\"PhotoPath\":\"r.jpg\",\"Type\":\"TEACHER\"},\"Reference\":[{\"SubId\":\"90\",\"SubCommentText\":\"Monday\","
            + "\"UserId\":\"41\",\"UserTypeId\":\"2\",\"SubCommentDate\":null,\"SubUserDetails\":null}]}]}";
    private Application app;
    private CommentActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.acceptClicks();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS");
        AppPreferences.setUserId(app, "41");
        AppPreferences.setUserTypeId(app, 2);
        TestServer.answer("GetAllComments", THREAD);
        activity = Robolectric.buildActivity(CommentActivity.class, new Intent(app, CommentActivity.class)
                .putExtra("torbetia.intent.extra.WORK_ID", 15)
                .putExtra("torbetia.intent.extra.CALL_FROM", "PreviousWorkFragment")).setup().get();
        // CALL_FROM "PreviousWorkFragment" is expected to make the thread a "Work" one.
        assertTrue(TestServer.awaitRequest("GetAllComments").body.contains("\"Type\":\"Work\""));
    }

    /**
     * The list is laid out with unspecified measure specs and a 2000-high box so that its first
     * row exists to inspect.
     */
    private View firstRow() {
        RecyclerView list = activity.findViewById(R.id.recyclerview_comment);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void parentReadsTheThreadRepliesAndComments() {
        View row = firstRow();
        assertEquals("When is it due?", ((TextView) row.findViewById(R.id.textComment)).getText().toString());
        assertEquals("Monday", ((TextView) row.findViewById(R.id.textCommentRep)).getText().toString());

        TestServer.answer("AddSubCommentNew", "{\"Status\":\"Success\"}");
        // Tapping reply on the row turns the next send into a sub-comment on comment "9".
        row.findViewById(R.id.textReplyComment).performClick();
        EditText box = activity.findViewById(R.id.editComment);
        box.setText("Thanks");
        activity.findViewById(R.id.imgAddComment).performClick();
        String reply = TestServer.awaitRequest("AddSubCommentNew").body;
        assertTrue(reply.contains("\"CommentId\":\"9\"") && reply.contains("\"SubCommentText\":\"Thanks\""));

        TestServer.answer("AddCommentNew", "{\"Status\":\"Success\"}");
        // Releases the click guard so the second send is taken; that send is expected as a
        // top-level comment on work 15.
        ShadowLooper.idleMainLooper();
        box.setText("Done");
        activity.findViewById(R.id.imgAddComment).performClick();
        String comment = TestServer.awaitRequest("AddCommentNew").body;
        assertTrue(comment.contains("\"Id\":15") && comment.contains("\"CommentText\":\"Done\""));
    }

    @Test
    public void anEmptyCommentIsRefusedAndTheParentDeletesHisReply() {
        // With the box still empty, sending is refused with a toast.
        activity.findViewById(R.id.imgAddComment).performClick();
        assertEquals("Please enter comment.", ShadowToast.getTextOfLatestToast());

        TestServer.answer("DeleteSubComment", "{\"Status\":\"Success\"}");
        // Deleting the reply sends its sub-comment id "90".
        firstRow().findViewById(R.id.textDeleteCommentRep).performClick();
        assertTrue(TestServer.awaitRequest("DeleteSubComment").body.contains("\"Id\":\"90\""));
    }
}
