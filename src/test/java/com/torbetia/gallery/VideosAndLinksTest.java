/*
 * Robolectric tests drive the video and study-link screens against a scripted test server. Each
 * test queues canned JSON answers with TestServer.answer, builds an activity from an Intent, waits
 * for the request it expects, and then checks the JSON body sent, the views shown, the latest
 * toast or the next started Intent. The study-link tests share linksScreen, which scripts the
 * subject and link answers, opens the subject list in "Links" mode and clicks the first subject so
 * the links list is filled before the test acts. Answers are queued before the step that makes
 * their request.
 */
package com.torbetia.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.classes.Screens;
import com.torbetia.dialog.AddStudyLinkDialog;
import com.torbetia.stub.SchoolServer;
import com.torbetia.ui.AddVideoActivity;
import com.torbetia.ui.VideoActivity;
import com.torbetia.ui.VideoSubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideosAndLinksTest {
    /**
     * One subject with id "4". The tests expect it back as the SUBID extra "4" when a parent opens
     * videos, and as SubjectID 4 in a saved link.
     */
    private static final String SUBJECTS = "{\"Status\":\"Success\",\"Subjects\":[{\"SubjectId\":\"4\",\"SubjectName\":\"Science\"}]}";
    /**
     * One link with id 8. The delete test expects StudyLinkID 8 in its request, and the row title
     * is checked against "Atoms".
     */
    private static final String LINKS = "{\"Status\":\"Success\",\"StudyLinks\":[{\"StudyLinkId\":8,\"Title\":\"Atoms\",\"Link\":\"https://example.org/atoms\"}]}";

    /**
     * A RecyclerView creates no view holders until it has been measured and laid out. Without this
     * pass, findViewHolderForAdapterPosition(0) returns null and reading itemView throws.
     * measure(0, 0) passes an UNSPECIFIED spec, and the 480 by 2000 layout leaves room for the
     * first row.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Teacher's class list "Study Links": a subject's links show; a teacher may open the add dialog. */
    private static VideoSubjectActivity openLinks(Context context) {
        // Returns only the activity. Tests that must recreate the screen call linksScreen to keep
        // the controller.
        return linksScreen(context).get();
    }

    /**
     * The class id goes in as the int 12, and the add-link tests later expect ClassID 12 in the
     * saved body.
     */
    private static ActivityController<VideoSubjectActivity> linksScreen(Context context) {
        TestServer.answer("GetClassSubjects", SUBJECTS);
        TestServer.answer("GetStudyLinks", LINKS);
        ActivityController<VideoSubjectActivity> screen = Robolectric.buildActivity(VideoSubjectActivity.class,
                new Intent(context, VideoSubjectActivity.class).putExtra("torbetia.intent.extra.CLASS_ID", 12)
                        .putExtra("torbetia.intent.extra.CLASS_NAME", "VI-A").putExtra("extra_activity_from", "Links"))
                .setup();
        // The subject rows exist only once the subjects answer is in, so firstRow is not called
        // before this wait.
        TestServer.awaitRequest("GetClassSubjects");
        // Clicking the first subject (id 4) is what asks for that subject's study links.
        Users.click(firstRow((RecyclerView) screen.get().findViewById(R.id.recyclerSubjects)));
        TestServer.awaitRequest("GetStudyLinks");
        return screen;
    }

    /** P8: a parent picks a subject of the child's class and its videos open. */
    @Test
    public void parentOpensASubjectsVideos() {
        // The Intent below carries no extras, so the ClassId 12 checked in the request does not
        // come from the Intent.
        Context context = Users.login(2);
        TestServer.answer("GetClassSubjects", SUBJECTS);
        VideoSubjectActivity activity = Robolectric.buildActivity(VideoSubjectActivity.class,
                new Intent(context, VideoSubjectActivity.class)).setup().get();
        SchoolServer.Recorded sent = TestServer.awaitRequest("GetClassSubjects");
        assertTrue(sent.body, sent.body.contains("\"ClassId\":12"));
        View row = firstRow((RecyclerView) activity.findViewById(R.id.recyclerSubjects));
        assertEquals("Science", ((TextView) row.findViewById(R.id.txt_syllabus_title)).getText().toString());
        row.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torbetia.ui.YoutubeThumbnailActivityNew", started.getComponent().getClassName());
        // The started screen gets its extras as strings: "4" from SUBJECTS and "12" as the class
        // id.
        assertEquals("4", started.getStringExtra("torbetia.intent.extra.SUBID"));
        assertEquals("12", started.getStringExtra("torbetia.intent.extra.CLASS_ID"));
        assertEquals("Science", started.getStringExtra("torbetia.intent.extra.SUBJECT"));
    }

    /** P8: a school video plays from its YouTube link and is marked seen for the parent's child. */
    @Test
    public void schoolVideoPlaysAndIsMarkedSeen() {
        Context context = Users.login(2);
        TestServer.answer("MarkVideoSeen", "{\"Status\":\"Success\"}");
        // The video is given as a watch link, together with an int id of 15 and the school-video
        // flag.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, new Intent(context, VideoActivity.class)
                .putExtra("con_is_video_id", "https://www.youtube.com/watch?v=abc123")
                .putExtra("torbetia.intent.extra.ID", 15)
                .putExtra("torbetia.intent.extra.IS_SCHOOL_VIDEO", true)).setup().get();
        WebView web = activity.findViewById(R.id.webView);
        // The v parameter of the watch link, abc123, is expected after the embed path in the URL
        // the WebView loaded.
        assertEquals("https://www.youtube.com/embed/abc123", Shadows.shadowOf(web).getLastLoadedUrl());
        SchoolServer.Recorded sent = TestServer.awaitRequest("MarkVideoSeen");
        // The int extra 15 is sent as the string "15". StudentId "44" is in no extra, so it comes
        // from elsewhere than the Intent.
        assertTrue(sent.body, sent.body.contains("\"VideoId\":\"15\"") && sent.body.contains("\"StudentId\":\"44\""));
    }

    /** T13: a teacher adds a YouTube link to a class subject's videos. */
    @Test
    public void teacherAddsAVideo() {
        Context context = Users.login(3);
        TestServer.answer("AddVideos", "{\"Status\":\"Success\"}");
        // The ids go in as the strings "4" and "12", but the body is expected to hold the numbers
        // 12 and 4.
        AddVideoActivity activity = Robolectric.buildActivity(AddVideoActivity.class, new Intent(context, AddVideoActivity.class)
                .putExtra("torbetia.intent.extra.SUBID", "4").putExtra("torbetia.intent.extra.CLASS_ID", "12")).setup().get();
        // A save with both fields empty is refused with the link toast, and the test sends no
        // request for it.
        Users.click(activity.findViewById(R.id.btnSave));
        assertEquals("Please enter YouTube link.", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.edtTitle)).setText("Cells");
        ((TextView) activity.findViewById(R.id.edtYoutubelink)).setText("https://youtu.be/xyz");
        Users.click(activity.findViewById(R.id.btnSave));
        SchoolServer.Recorded sent = TestServer.awaitRequest("AddVideos");
        // An add sends VideoID -1, next to the class, subject and link it was given.
        assertTrue(sent.body, sent.body.contains("\"ClassID\":12") && sent.body.contains("\"SubjectID\":4")
                && sent.body.contains("\"Link\":\"https://youtu.be/xyz\"") && sent.body.contains("\"VideoID\":-1"));
        assertEquals("Video added successfully.", ShadowToast.getTextOfLatestToast());
        // A successful save shows the toast and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /** X53: a subject's study links show and open in the browser. */
    @Test
    public void studentsSeeAndOpenStudyLinks() {
        // Login 2 is the parent role here, for whom the row's delete icon is expected to be
        // hidden.
        VideoSubjectActivity activity = openLinks(Users.login(2));
        RecyclerView links = activity.findViewById(R.id.recyclerLinks);
        View row = firstRow(links);
        assertEquals("Atoms", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.imgDelete).getVisibility());
        row.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // Opening a link starts an ACTION_VIEW Intent whose data is the row's link.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/atoms", started.getDataString());
    }

    /** X53: a teacher deletes a link after confirming. */
    @Test
    public void teacherDeletesAStudyLink() {
        VideoSubjectActivity activity = openLinks(Users.login(3));
        TestServer.answer("DeleteStudyLinks", "{\"Status\":\"Success\"}");
        // Tapping the delete icon does not send anything by itself; it first opens a confirmation
        // dialog.
        Users.click(firstRow((RecyclerView) activity.findViewById(R.id.recyclerLinks)).findViewById(R.id.imgDelete));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Only the positive button sends the delete, with the id 8 taken from LINKS.
        Users.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        SchoolServer.Recorded sent = TestServer.awaitRequest("DeleteStudyLinks");
        assertTrue(sent.body.contains("\"StudyLinkID\":8"));
        assertEquals("Link deleted successfully.", ShadowToast.getTextOfLatestToast());
    }

    /** T12: a teacher adds a study link; an address that is not a URL is refused first. */
    @Test
    public void teacherAddsAStudyLink() {
        VideoSubjectActivity activity = openLinks(Users.login(3));
        TestServer.answer("AddStudyLinks", "{\"Status\":\"Success\"}");
        // The request count before the tries lets the test show that a refused URL sent nothing.
        long saves = Screens.asked("AddStudyLinks");
        // Menu item id 1 opens the add-link dialog, which appears asynchronously, hence the wait
        // that follows.
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtTitle)).setText("Periodic table");
        ((TextView) dialog.findViewById(R.id.edtStudyUrl)).setText("not a link");
        Users.click(dialog.findViewById(R.id.btnSave));
        assertEquals("Please input valid url.", ShadowToast.getTextOfLatestToast());
        // The invalid address is refused locally: the count of AddStudyLinks requests is
        // unchanged.
        assertEquals(saves, Screens.asked("AddStudyLinks"));
        ((TextView) dialog.findViewById(R.id.edtStudyUrl)).setText("https://example.org/table");
        Users.click(dialog.findViewById(R.id.btnSave));
        SchoolServer.Recorded sent = TestServer.awaitRequest("AddStudyLinks");
        // A new link sends StudyLinkID -1. ClassID 12 comes from linksScreen's Intent and
        // SubjectID 4 from the clicked subject.
        assertTrue(sent.body, sent.body.contains("\"StudyLinkID\":-1") && sent.body.contains("\"ClassID\":12")
                && sent.body.contains("\"SubjectID\":4") && sent.body.contains("\"Link\":\"https://example.org/table\""));
    }

    /**
     * T12: an add dialog taken away while it saves (as a turn of the screen does) drops the answer (an error status, then one
     * that is no answer); one open when the screen turns is rebuilt and closes, as it no longer knows the class, subject or link.
     */
    @Test
    public void theStudyLinkDialogOutlivesARotation() {
        // The controller is kept so the screen can be recreated at the end.
        ActivityController<VideoSubjectActivity> screen = linksScreen(Users.login(3));
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        // Two answers are tried: a failure status, and a JSON array where an object with a Status
        // is otherwise sent.
        for (String answer : new String[]{"{\"Status\":\"Failed\",\"Message\":\"Try later\"}", "[]"}) {
            TestServer.answer("AddStudyLinks", answer);
            long saves = Screens.asked("AddStudyLinks");
            screen.get().onOptionsItemSelected(new RoboMenuItem(1));
            // The add dialog is a fragment under the tag "study_link", so it can be fetched and
            // dismissed directly.
            TestServer.await(() -> fragments.findFragmentByTag("study_link") != null);
            AddStudyLinkDialog saving = (AddStudyLinkDialog) fragments.findFragmentByTag("study_link");
            ((TextView) saving.getDialog().findViewById(R.id.edtTitle)).setText("Periodic table");
            ((TextView) saving.getDialog().findViewById(R.id.edtStudyUrl)).setText("https://example.org/table");
            saving.getDialog().findViewById(R.id.btnSave).performClick();
            // Dismissing right after the save, and running the pending transactions, removes the
            // dialog before its answer arrives. The test then only passes if the late answer is
            // handled without a crash.
            saving.dismiss();
            fragments.executePendingTransactions();
            // Waiting for the count to rise proves the save request did go out. The awaitRequest
            // that follows takes that request off the server.
            TestServer.await(() -> Screens.asked("AddStudyLinks") > saves);
            TestServer.awaitRequest("AddStudyLinks");
        }
        // A fresh dialog is opened and left open across recreate.
        screen.get().onOptionsItemSelected(new RoboMenuItem(1));
        TestServer.await(() -> fragments.findFragmentByTag("study_link") != null);
        screen.recreate();
        // After recreation the restored dialog closes itself, so the test waits for the tag to be
        // gone.
        TestServer.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("study_link") == null);
    }
}
