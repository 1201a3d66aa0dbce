/*
 * Robolectric tests across the notice screens. They cover the author's detail screen (who saw a
 * notice, a refused deletion) and the notice lists, loaded in FragmentHolderActivity or a plain
 * activity. They also cover paging by chunks, the admin's summary screen switching from notices to
 * planner, the student picker and the audio recorder. authorsNotice builds the detail intent, row
 * forces a layout so rows exist, and holder opens a list by its fragment tag. leftAtOnce adds and
 * removes a list before its reply arrives, and notices builds canned JSON lists. Each test logs in
 * as a role, registers replies, takes a mark, then checks the request body and the bound views.
 */
package com.torbetia.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.Fragment.HomeworkNoticeFragment;
import com.torbetia.Fragment.MyNoticeListFragment;
import com.torbetia.Fragment.NoticeForMeListFragment;
import com.torbetia.Fragment.PreviousNoticeFragment;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.model.AppDataHolder;
import com.torbetia.ui.AdminNoticeActivity;
import com.torbetia.ui.AudioRecorderActivity;
import com.torbetia.ui.FragmentHolderActivity;
import com.torbetia.ui.NoticeSeenActivity;
import com.torbetia.ui.StudentListActivity;
import com.torbetia.ui.ViewDetailsActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Notices: who saw one, the inboxes, the admin's daily summaries, and the recipient and audio pickers (T4, T7, T26, X42). */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * Application context, used for login, intents and preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A notice as PreviousNoticeFragment opens it for its author. */
    private Intent authorsNotice() {
        // Notice id 77 travels as WORK_ID; the seen-list and delete requests below carry it as
        // "Id" and "NoticeId".
        return new Intent(context, ViewDetailsActivity.class)
                .putExtra("torbetia.intent.extra.TYPE", "NOTICE")
                .putExtra(AppUtils.EXTRA_TITLE, "Sports day")
                .putExtra("torbetia.intent.extra.DESCRIPTION", "On Friday")
                .putExtra("torbetia.intent.extra.WORK_ID", 77)
                .putExtra("torbetia.intent.extra.CALL_FROM", "PreviousNoticeFragment")
                .putExtra("torbetia.intent.extra.is_delete", true);
    }

    /**
     * Same forced layout as in the diary tests: a fixed 480 by 1600 measure and layout so children
     * exist, with the position read as a child index.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position);
    }

    /** The list in the fragment holder, as the staff home's tile opens it. */
    private static AppCompatActivity holder(String tag) {
        // The frag_tag extra alone chooses which list the holder shows; each call builds a new
        // holder activity.
        return Robolectric.buildActivity(FragmentHolderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FragmentHolderActivity.class).putExtra("torbetia.intent.extra.frag_tag", tag)).setup().get();
    }

    /** Shows the list in a plain screen and leaves it at once, before the answer to its request comes back. */
    private static void leftAtOnce(Fragment list) {
        // Each call builds its own activity, so one list's removal does not touch another's.
        FragmentManager fragments = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        fragments.beginTransaction().add(android.R.id.content, list).commitNow();
        // Removed straight after being added, so any request the list makes on creation is
        // answered only after the fragment is gone.
        fragments.beginTransaction().remove(list).commitNow();
    }

    /**
     * Builds a reply whose array is named by key, holding count notices numbered from from. For
     * example, (31, 1) gives one notice with NoticeId 31 and Title "Notice 31", and (11, 2) gives
     * ids 11 and 12.
     */
    private static String notices(String key, int from, int count) {
        StringBuilder json = new StringBuilder("{\"Status\":\"Success\",\"" + key + "\":[");
        for (int i = from; i < from + count; i++) {
            // Puts a comma before every entry except the first.
            json.append(i > from ? "," : "").append("{\"NoticeId\":").append(i).append(",\"Title\":\"Notice ").append(i)
                    .append("\",\"Description\":\"Text\",\"NoticeDateTime\":\"\",\"NoticeCreationDate\":\"05/01/2024\",\"EntityFor\":\"Class\"}");
        }
        // Closes the array and the outer object.
        return json.append("]}").toString();
    }

    @Test
    public void authorSeesWhoSawTheirNotice() {
        Session.logIn(context, Session.TEACHER);
        // One seen record; its row is rendered as the name followed by the entity in brackets.
        TestServer.answer("NoticeSeenList", "{\"Status\":\"Success\",\"NoticeSeens\":[{\"NoticeSeenId\":5,\"EntityDetail\":\"Asha\",\"Entity\":\"Parent\"}]}");
        ViewDetailsActivity details = Robolectric.buildActivity(ViewDetailsActivity.class, authorsNotice()).setup().get();
        // btnSeen starts NoticeSeenActivity, and the seen list is fetched only when that screen is
        // built below.
        Session.click(details.findViewById(R.id.btnSeen));
        Intent seen = shadowOf(details).getNextStartedActivity();
        assertEquals(NoticeSeenActivity.class.getName(), seen.getComponent().getClassName());

        int mark = Session.mark();
        NoticeSeenActivity screen = Robolectric.buildActivity(NoticeSeenActivity.class, seen).setup().get();
        // The seen request carries the notice id 77 from the detail intent.
        assertTrue(Session.sent("NoticeSeenList", mark).body.contains("\"Id\":77"));
        assertEquals("Notice seen by:", ((TextView) screen.findViewById(R.id.txtSeenBy)).getText().toString());
        assertEquals("Asha(Parent)", ((TextView) row(screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void aRefusedDeletionKeepsTheNotice() {
        Session.logIn(context, Session.TEACHER);
        // Reset first, because it is a static field that an earlier test in the same run could
        // have left set.
        ViewDetailsActivity.dataChanged = false;
        TestServer.answer("DeleteMyNotices", "{\"Status\":\"Failed\",\"Message\":\"Notice already seen by parents.\"}");
        int mark = Session.mark();
        ViewDetailsActivity details = Robolectric.buildActivity(ViewDetailsActivity.class, authorsNotice()).setup().get();
        // The delete request goes out at once on the tap; no confirmation dialog is handled here.
        Session.click(details.findViewById(R.id.btnDelete));
        assertTrue(Session.sent("DeleteMyNotices", mark).body.contains("\"NoticeId\":77"));
        assertEquals("Notice already seen by parents.", ShadowToast.getTextOfLatestToast());
        // A refusal leaves the screen open and does not flag the data as changed.
        assertFalse(details.isFinishing());
        assertFalse(ViewDetailsActivity.dataChanged);
    }

    @Test
    public void userSeesTheNoticesAddressedToThemAndOpensOne() {
        Session.logIn(context, Session.TEACHER);
        // The canned inbox holds a single notice, id 31.
        TestServer.answer("GetNotices", notices("ShowNotices", 31, 1));
        int mark = Session.mark();
        AppCompatActivity activity = holder("MyNoticeListFragment");
        String body = Session.sent("GetNotices", mark).body;
        // Neither value comes from this test's intent, so both come from the session set up by
        // Session.logIn.
        assertTrue(body, body.contains("\"Id\":\"7\"") && body.contains("\"UserTypeId\":3"));
        View notice = row(activity.findViewById(R.id.recyclerPreviousWork), 0);
        assertEquals("Notice 31", ((TextView) notice.findViewById(R.id.txt_titile)).getText().toString());

        // Tapping the row opens the detail screen with WORK_ID set to the notice's id, 31.
        notice.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(31, details.getIntExtra("torbetia.intent.extra.WORK_ID", 0));
    }

    @Test
    public void aFullChunkOfNoticesLoadsTheNextOnScrolling() {
        Session.logIn(context, Session.TEACHER);
        // The first chunk holds 10 notices, ids 1 to 10.
        TestServer.answer("ShowMyCreatedNotices", notices("ShowNotices", 1, 10));
        int mark = Session.mark();
        AppCompatActivity activity = holder("NoticeForMeListFragment");
        // The first request uses ChunkStart -1, which the later test calls loading from the
        // newest.
        assertTrue(Session.sent("ShowMyCreatedNotices", mark).body.contains("\"ChunkStart\":-1"));
        RecyclerView list = activity.findViewById(R.id.recyclerPreviousWork);
        int next = Session.mark();
        // The next reply is registered before the scroll, since the scroll itself triggers the
        // request.
        TestServer.answer("ShowMyCreatedNotices", notices("ShowNotices", 11, 2));
        // Lays the list out so it has children to scroll.
        row(list, 0);
        // Scrolls far past the end to reach the last row and trigger the next load.
        list.scrollBy(0, 20000);
        // After 10 loaded rows the next request starts at 10.
        assertTrue(Session.sent("ShowMyCreatedNotices", next).body.contains("\"ChunkStart\":10"));
        // At least the 10 first rows plus the 2 new ones.
        assertTrue(list.getAdapter().getItemCount() >= 12);
    }

    /** My notices, their view made anew on the same list, load from the newest again. */
    @Test
    public void myNoticesShownAgainLoadFromTheNewest() {
        Session.logIn(context, Session.TEACHER);
        TestServer.answer("GetNotices", notices("ShowNotices", 31, 1));
        MyNoticeListFragment list = new MyNoticeListFragment();
        FragmentManager fragments = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager();
        int mark = Session.mark();
        fragments.beginTransaction().add(android.R.id.content, list).commitNow();
        Session.sent("GetNotices", mark);
        // Detaching destroys the fragment's view but keeps the fragment; attaching builds the view
        // again on the same object.
        fragments.beginTransaction().detach(list).commitNow();
        mark = Session.mark();
        fragments.beginTransaction().attach(list).commitNow();
        // The rebuilt view starts again from ChunkStart -1 instead of continuing from where the
        // list had reached.
        assertTrue(Session.sent("GetNotices", mark).body.contains("\"ChunkStart\":-1"));
    }

    @Test
    public void aNoticeListLeftBeforeItsAnswerComesDoesNotCrash() {
        // Logged in as a parent, which the homework feed is opened for here.
        Session.logIn(context, Session.PARENT);
        HomeworkNoticeFragment feed = new HomeworkNoticeFragment();
        Bundle args = new Bundle();
        // The feed's mode arguments, "Notice" and "ALL", decide which request it makes:
        // GetRelevantNotices.
        args.putString("extra_activity_from", "Notice");
        args.putString("torbetia.intent.extra.CALL_FROM", "ALL");
        feed.setArguments(args);
        int mark = Session.mark();
        leftAtOnce(feed);
        // Each list's request is read after it has been removed; the test passes as long as no
        // reply handling throws.
        Session.sent("GetRelevantNotices", mark);
        mark = Session.mark();
        leftAtOnce(new NoticeForMeListFragment());
        Session.sent("ShowMyCreatedNotices", mark);
        mark = Session.mark();
        leftAtOnce(new MyNoticeListFragment());
        Session.sent("GetNotices", mark);
        mark = Session.mark();
        leftAtOnce(new PreviousNoticeFragment());
        Session.sent("ShowMyCreatedNoticesForClass", mark);
    }

    @Test
    public void adminReadsTheDaysNoticeAndPlannerSummaries() {
        Session.logIn(context, Session.ADMIN);
        // One notice summary and one planner summary, each with a single entry.
        TestServer.answer("NoticeSummary", "{\"Status\":\"Success\",\"NoticeSummary\":[{\"NoticeId\":9,\"Title\":\"Sports day\","
                + "\"ForEntity\":\"Class\",\"ClassName\":\"VII-A\",\"Teacher\":\"Mr. Rao\"}]}");
        TestServer.answer("DairySummary", "{\"Status\":\"Success\",\"DairySummary\":[{\"DairyId\":4,\"Class\":\"VII-A\","
                + "\"Subject\":\"Maths\",\"Teacher\":\"Mr. Rao\",\"DairyText\":\"Chapter 4 done\"}]}");
        int mark = Session.mark();
        AdminNoticeActivity screen = Robolectric.buildActivity(AdminNoticeActivity.class).setup().get();
        // Only the presence of a Date key is checked, not its value.
        assertTrue(Session.sent("NoticeSummary", mark).body.contains("\"Date\":\""));
        RecyclerView list = screen.findViewById(R.id.recyclerClasses);
        assertEquals("Sports day", ((TextView) row(list, 0).findViewById(R.id.txtTitle)).getText().toString());

        // The fab opens a choice list; item 1 switches the screen to the planner summary.
        Session.click(screen.findViewById(R.id.fab));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = choice.getListView();
        // Clicks position 1 with item id 1, as a tap on the second option would.
        options.performItemClick(options, 1, 1);
        Session.sent("DairySummary", mark);
        // The planner entry is bound into the same list, with its DairyText in the view whose id
        // is txtTeacherName.
        assertEquals("Chapter 4 done", ((TextView) row(list, 0).findViewById(R.id.txtTeacherName)).getText().toString());
        // The switch also changes the action bar title.
        assertEquals("Planner Summary", screen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void teacherPicksTheStudentsOfANotice() {
        Session.logIn(context, Session.TEACHER);
        // Three students, with ids 21, 22 and 23 at positions 0 to 2.
        TestServer.answer("StudentsOfClass1", "{\"Status\":\"Success\",\"Students\":[{\"StudentId\":21,\"Name\":\"Asha\"},"
                + "{\"StudentId\":22,\"Name\":\"Ravi\"},{\"StudentId\":23,\"Name\":\"Meena\"}]}");
        int mark = Session.mark();
        // STUDENT_LIST "22," marks student 22 as already picked; the trailing comma is kept as
        // given.
        StudentListActivity screen = Robolectric.buildActivity(StudentListActivity.class, new Intent(context, StudentListActivity.class)
                .putExtra("torbetia.intent.extra.TEACHER_CLASS_ID", 301).putExtra("extra_activity_from", "student")
                .putExtra("torbetia.intent.extra.STUDENT_LIST", "22,").putExtra("torbetia.intent.extra.SUBID", "5")).setup().get();
        assertTrue(Session.sent("StudentsOfClass1", mark).body.contains("\"TeacherClassId\":301"));
        ListView students = screen.findViewById(R.id.listView);
        assertEquals(3, students.getCount());
        // Position 1 is student 22, checked from the passed list.
        assertTrue(students.isItemChecked(1));

        // Adds Meena, id 23.
        students.setItemChecked(2, true);
        Session.click(screen.findViewById(R.id.btnSave));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picker returns the ids in list order as a list and also stores them joined as
        // "22,23" in preferences.
        assertEquals("[22, 23]", shadowOf(screen).getResultIntent().getStringArrayListExtra("torbetia.intent.extra.STUDENT_LIST").toString());
        assertEquals("22,23", AppPreferences.getSelectedStudent(context));
    }

    @Test
    public void anAudioMessageIsRecordedAndHandedBack() {
        Session.logIn(context, Session.TEACHER);
        // Permission is granted up front so the recorder can start without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        AudioRecorderActivity screen = Robolectric.buildActivity(AudioRecorderActivity.class).setup().get();
        // Save stays disabled until something has been recorded.
        assertFalse(screen.findViewById(R.id.btnSave).isEnabled());
        Session.click(screen.findViewById(R.id.btnRecord));
        assertEquals("Recording...", ((TextView) screen.findViewById(R.id.txtStatus)).getText().toString());
        // The second tap on the same button stops the recording.
        Session.click(screen.findViewById(R.id.btnRecord));
        Session.click(screen.findViewById(R.id.btnSave));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The saved path and file agree; recordAudio in the new-notice tests sets AppDataHolder
        // the same way.
        assertTrue(AppDataHolder.getInstance().getPath().endsWith(".m4a"));
        assertEquals(AppDataHolder.getInstance().getPath(), AppDataHolder.getInstance().getFile().getAbsolutePath());
    }
}
