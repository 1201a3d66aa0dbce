/*
 * Runs the class subject video screen in Robolectric against TestServer, which is started before
 * each test with a db connection and user type 3. Each test opens the Science screen with subject
 * id "4" and class id "12" and waits for the GetSchoolVideos request. The first checks the
 * rendered row, the seen-list intent and the confirmed delete. The second checks the empty-list
 * view. The third removes the list fragment while a delete and a reload are still in flight.
 */
package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.classes.Screens;
import com.torbetia.ui.YoutubeThumbnailActivityNew;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** T13 a class subject's videos (YoutubeThumbnailActivityNew, StandardVideoFragment): who watched, delete. */
@RunWith(RobolectricTestRunner.class)
public class ClassVideosTest {
    /**
     * Set in setUp before each test, since Robolectric gives each test a fresh application.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.start(app);
        // The db connection and user type are stored before openScience, so they are in place when
        // the screen first asks the server.
        AppPreferences.setDbConnection(app, "TBS");
        AppPreferences.setUserTypeId(app, 3);
    }

    /**
     * Subject and class ids go in as strings; the request is expected to carry them as strings,
     * while the seen intent later carries the class id as the int 12.
     */
    private YoutubeThumbnailActivityNew openScience() {
        return Robolectric.buildActivity(YoutubeThumbnailActivityNew.class,
                new Intent(app, YoutubeThumbnailActivityNew.class).putExtra("torbetia.intent.extra.SUBJECT", "Science")
                        .putExtra("torbetia.intent.extra.SUBID", "4").putExtra("torbetia.intent.extra.CLASS_ID", "12"))
                .setup().get();
    }

    @Test
    public void teacherSeesWhoWatchedAVideoAndDeletesIt() {
        TestServer.answer("GetSchoolVideos", "{\"Status\":\"Success\",\"SubjectsVideos\":[{\"Videos\":["
                + "{\"VideoId\":15,\"Title\":\"Cells\",\"Chapter\":\"1\",\"Link\":\"https://youtu.be/xyz\"}]}]}");
        YoutubeThumbnailActivityNew activity = openScience();
        String asked = TestServer.awaitRequest("GetSchoolVideos").body;
        assertTrue(asked, asked.contains("\"ClassId\":\"12\"") && asked.contains("\"SubjectId\":\"4\""));
        RecyclerView list = activity.findViewById(R.id.recyclerPreviousWork);
        // The list fills only once the answer has been handled, so the test waits for one item
        // before laying it out.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 4000-pixel layout then leaves room for
        // the first row to be attached and found by position.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View video = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cells", ((TextView) video.findViewById(R.id.textview1)).getText().toString());

        video.findViewById(R.id.imgEye).performClick();
        Intent seen = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torbetia.ui.NoticeSeenActivity", seen.getComponent().getClassName());
        assertEquals("Video", seen.getStringExtra("torbetia.intent.extra.CALL_FROM"));
        assertEquals(15, seen.getIntExtra("torbetia.intent.extra.ID", 0));
        // CLASS_ID must arrive as the int 12 even though the screen was opened with the string
        // "12".
        assertEquals(12, seen.getIntExtra("torbetia.intent.extra.CLASS_ID", 0));

        TestServer.answer("DeleteVideos", "{\"Status\":\"Success\"}");
        video.findViewById(R.id.imgDelete).performClick();
        // Delete asks for confirmation first; only the positive button sends DeleteVideos with the
        // video id, 15.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestServer.awaitRequest("DeleteVideos").body.contains("\"VideoID\":15"));
        assertEquals("Video deleted successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSubjectWithoutVideosSaysSo() {
        TestServer.answer("GetSchoolVideos", "{\"Status\":\"Success\",\"SubjectsVideos\":[]}");
        YoutubeThumbnailActivityNew activity = openScience();
        TestServer.awaitRequest("GetSchoolVideos");
        // An empty SubjectsVideos array must show the no-record view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_no_record).getVisibility());
    }

    /** A video's delete and the list's reload (as after a video is added), left before a failed answer (an error status, then one that is no answer). */
    @Test
    public void leavingTheVideosBeforeAFailedAnswer() {
        for (String answer : new String[]{"{\"Status\":\"Failed\",\"Message\":\"Try later\"}", "[]"}) {
            TestServer.answer("GetSchoolVideos", "{\"Status\":\"Success\",\"SubjectsVideos\":[{\"Videos\":["
                    + "{\"VideoId\":15,\"Title\":\"Cells\",\"Chapter\":\"1\",\"Link\":\"https://youtu.be/xyz\"}]}]}");
            YoutubeThumbnailActivityNew activity = openScience();
            RecyclerView list = activity.findViewById(R.id.recyclerPreviousWork);
            TestServer.await(() -> list.getAdapter().getItemCount() == 1);
            list.measure(0, 0);
            list.layout(0, 0, 480, 4000);
            TestServer.answer("DeleteVideos", answer);
            TestServer.answer("GetSchoolVideos", answer);
            // Both endpoints are counted before the clicks, so the wait below can tell when the
            // delete and the reload have each been asked once more.
            long before = Screens.asked("DeleteVideos") + Screens.asked("GetSchoolVideos");
            FragmentManager fragments = activity.getSupportFragmentManager();
            Fragment videos = fragments.findFragmentById(R.id.linearPager);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Request code 202 with RESULT_OK is delivered straight to the fragment to start the
            // reload, as after a video is added.
            videos.onActivityResult(202, Activity.RESULT_OK, null);
            // The removal is posted to the main looper rather than run here, so it happens while
            // the delete and reload requests are still out.
            new Handler(Looper.getMainLooper()).post(() -> fragments.beginTransaction().remove(videos).commitNow());
            TestServer.await(() -> Screens.asked("DeleteVideos") + Screens.asked("GetSchoolVideos") == before + 2);
            TestServer.awaitRequest("DeleteVideos");
        }
    }
}
