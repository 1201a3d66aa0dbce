/*
 * Drives the homework screens in Robolectric against canned server answers. Each test logs in as a
 * teacher or parent and registers a response per endpoint with TestServer.answer. It then builds
 * an activity from an intent, clicks through it, and checks the JSON body sent, the toast shown,
 * and the activity started or result set. Session.mark is taken before the step under test and
 * passed to Session.sent and Session.asked, which then check that step's requests. The two intent
 * builders supply the extras the detail and tab screens read, while row and pickedPhoto give a
 * laid-out list row and a picked image.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.darsh.multipleimageselect.models.Image;
import com.google.android.material.tabs.TabLayout;
import com.torbetia.Fragment.ApprovedWorkFragment;
import com.torbetia.Fragment.PreviousWorkFragment;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.CommentActivity;
import com.torbetia.ui.HomeworkTabActivity;
import com.torbetia.ui.ParentHomeworkNoticeActivity;
import com.torbetia.ui.SubmitHomeworkActivity;
import com.torbetia.ui.ViewDetailsActivity;
import com.torbetia.ui.WorkSeenActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/** Homework, tests and assignments: created, seen, submitted, reviewed and approved (T9, T25, P9, X17, X27, X28). */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {
    /**
     * The Robolectric application context, used to address intents and for logging in and setting
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A work as PreviousWorkFragment opens it for the class's teacher. */
    private Intent teachersWork() {
        // Work id 55 is the value the seen-list and approval tests later look for in request
        // bodies, as "Id":55 and "WorkId":55.
        return new Intent(context, ViewDetailsActivity.class)
                .putExtra("torbetia.intent.extra.TYPE", "Homework")
                .putExtra(AppUtils.EXTRA_TITLE, "Fractions")
                .putExtra("torbetia.intent.extra.DESCRIPTION", "Exercise 4.2")
                .putExtra("torbetia.intent.extra.WORK_ID", 55)
                .putExtra("torbetia.intent.extra.APPROVAL_STATUS", 0)
                .putExtra("torbetia.intent.extra.CALL_FROM", "PreviousWorkFragment")
                .putExtra("torbetia.intent.extra.is_delete", true);
    }

    /** The class's (or tab's) teacher work screen as AllTeacherTimeTableFragment opens it. */
    private Intent workTabs() {
        // Class id 301 and teacher id "7" (a string here) are expected back in request bodies as
        // "TeacherClassId":301 and "TeacherId":"7", which ties each request to this intent.
        return new Intent(context, HomeworkTabActivity.class)
                .putExtra("torbetia.intent.extra.TEACHER_CLASS_ID", 301)
                .putExtra("torbetia.intent.extra.CLASS_NAME", "VII-A")
                .putExtra("torbetia.intent.extra.TEACHER_ID", "7")
                .putExtra("torbetia.intent.extra.DATE", true);
    }

    /**
     * Measures and lays out the list at a fixed 480 by 1600 pixels so the RecyclerView binds and
     * attaches its first rows, then returns the attached child at that index; the index counts
     * attached children, so it equals the adapter position only while the list is at the top.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(position);
    }

    /**
     * Builds the result an image picker returns: a real empty temp .jpg, with a random part added
     * to the given prefix, wrapped in one Image under the "images" extra, so the screen gets a
     * path that exists on disk.
     */
    private static Intent pickedPhoto(String name) throws IOException {
        File photo = File.createTempFile(name, ".jpg");
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(1, photo.getName(), photo.getAbsolutePath()));
        return new Intent().putParcelableArrayListExtra("images", images);
    }

    @Test
    public void teacherSeesWhoSawAWorkAndOpensASubmission() {
        Session.logIn(context, Session.TEACHER);
        // Asha has a SeenAt time and a submission while Ravi's SeenAt is empty, so the screen is
        // expected to list Asha under layoutSeenBy and Ravi under layoutNotSeen.
        TestServer.answer("WorkSeenList", "{\"Status\":\"Success\",\"WorkSeens\":["
                + "{\"StudentId\":21,\"Student\":\"Asha\",\"SeenAt\":\"May 02 2024 10:00AM\",\"IsWorkSubmitted\":true,"
                + "\"WorkSubmitDateTime\":\"May 02 2024 11:00AM\"},{\"StudentId\":22,\"Student\":\"Ravi\",\"SeenAt\":\"\"}]}");
        ViewDetailsActivity details = Robolectric.buildActivity(ViewDetailsActivity.class, teachersWork()).setup().get();
        assertEquals("Fractions", ((TextView) details.findViewById(R.id.txtDummyTitle)).getText().toString());
        // The button only records a started intent; Robolectric does not launch it, so the seen
        // screen is built from that intent by hand below.
        Session.click(details.findViewById(R.id.btnSeen));
        Intent seen = shadowOf(details).getNextStartedActivity();
        assertEquals(WorkSeenActivity.class.getName(), seen.getComponent().getClassName());

        // The mark comes before the seen screen is built because the WorkSeenList request is
        // expected during its setup.
        int mark = Session.mark();
        WorkSeenActivity screen = Robolectric.buildActivity(WorkSeenActivity.class, seen).setup().get();
        assertTrue(Session.sent("WorkSeenList", mark).body.contains("\"Id\":55"));
        LinearLayout seenBy = screen.findViewById(R.id.layoutSeenBy);
        LinearLayout notSeen = screen.findViewById(R.id.layoutNotSeen);
        assertEquals("Asha", ((TextView) seenBy.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("Ravi", ((TextView) notSeen.getChildAt(0).findViewById(R.id.txtName)).getText().toString());

        // Tapping the homework icon of the first seen row must open the submission with that row's
        // StudentId, 21, and the work id carried over from the detail screen, 55.
        seenBy.getChildAt(0).findViewById(R.id.imgHomework).performClick();
        Intent submission = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubmitHomeworkActivity.class.getName(), submission.getComponent().getClassName());
        assertEquals(21, submission.getIntExtra("torbetia.intent.extra.STUDENT_ID", 0));
        assertEquals(55, submission.getIntExtra("torbetia.intent.extra.WORK_ID", 0));
    }

    @Test
    public void teacherAnswersASubmissionWithARemarkAndACheckedCopy() throws IOException {
        Session.logIn(context, Session.TEACHER);
        // The single attachment in this answer is why the attachment list must hold exactly one
        // item after setup.
        TestServer.answer("GetWorkSubmitDetailsNew", "{\"Status\":\"Success\",\"WorkSubmitDetails\":{\"Description\":\"Done all sums\","
                + "\"Attachments\":[{\"FilePath\":\"55/21.jpg\",\"TypeOfFile\":\"jpg\"}]}}");
        // The upload endpoint answers with a plain path rather than JSON, and that path is
        // expected back as FilePath in the remark request.
        TestServer.answer("UploadCheckedWork.php", "checked/55-21.jpg");
        TestServer.answer("TeacherRemarksOnStudentWorkNew", "{\"Status\":\"Success\"}");
        int mark = Session.mark();
        SubmitHomeworkActivity screen = Robolectric.buildActivity(SubmitHomeworkActivity.class, new Intent(context, SubmitHomeworkActivity.class)
                .putExtra("torbetia.intent.extra.WORK_ID", 55).putExtra("torbetia.intent.extra.STUDENT_ID", 21)).setup().get();
        assertTrue(Session.sent("GetWorkSubmitDetailsNew", mark).body.contains("\"StudentId\":21"));
        assertEquals("Done all sums", ((TextView) screen.findViewById(R.id.txtSubmission)).getText().toString());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        Session.click(screen.findViewById(R.id.imgCamera));
        // receiveResult hands the picker intent started by the camera button back to the activity
        // with the fake photo, as if the user had chosen it.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, pickedPhoto("checked"));
        ((EditText) screen.findViewById(R.id.edtRemarks)).setText("Well done");
        // Save is expected to upload the checked copy, send the remark with the returned path,
        // show the toast and finish the screen.
        Session.click(screen.findViewById(R.id.btnSave));
        String body = Session.sent("TeacherRemarksOnStudentWorkNew", mark).body;
        assertTrue(body, body.contains("\"Remarks\":\"Well done\"") && body.contains("\"FilePath\":\"checked/55-21.jpg\""));
        assertEquals("Remarks saved successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void approverApprovesAPendingWork() {
        Session.logIn(context, Session.TEACHER);
        // Approval rights are switched on through this preference after logging in; the intent's
        // APPROVAL_STATUS of 0 gives a work not yet approved.
        AppPreferences.setCanApprove(context, true);
        TestServer.answer("MarkWorkApproved", "{\"Status\":\"Success\"}");
        int mark = Session.mark();
        ViewDetailsActivity details = Robolectric.buildActivity(ViewDetailsActivity.class, teachersWork()).setup().get();
        Session.click(details.findViewById(R.id.btnApprove));
        assertTrue(Session.sent("MarkWorkApproved", mark).body.contains("\"WorkId\":55"));
        assertEquals("Work approved successfully.", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the screen must set RESULT_OK as its result for whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void parentOpensAHomeworkAndSubmitsTheWork() throws IOException {
        Session.logIn(context, Session.PARENT);
        TestServer.answer("MarkWorkSeen", "{\"Status\":\"Success\"}");
        TestServer.answer("UploadWorkSubmit.php", "submit/55-12.jpg");
        TestServer.answer("SubmitWorkByStudentNew", "{\"Status\":\"Success\"}");
        int mark = Session.mark();
        // The parent's intent has no CALL_FROM and is_work_submitted false; with it the screen is
        // expected to send MarkWorkSeen on open and hide btnSeen.
        ViewDetailsActivity details = Robolectric.buildActivity(ViewDetailsActivity.class, new Intent(context, ViewDetailsActivity.class)
                .putExtra("torbetia.intent.extra.TYPE", "Homework").putExtra(AppUtils.EXTRA_TITLE, "Fractions")
                .putExtra("torbetia.intent.extra.WORK_ID", 55).putExtra("torbetia.intent.extra.is_work_submitted", false)).setup().get();
        assertTrue(Session.sent("MarkWorkSeen", mark).body.contains("\"WorkId\":55"));
        assertEquals(View.GONE, details.findViewById(R.id.btnSeen).getVisibility());
        Session.click(details.findViewById(R.id.btnSubmit));

        SubmitHomeworkActivity submit = Robolectric.buildActivity(SubmitHomeworkActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        ((EditText) submit.findViewById(R.id.edtRemarks)).setText("All sums done");
        // Saving with a remark but no photo must stop at the toast, before any upload is asked.
        Session.click(submit.findViewById(R.id.btnSave));
        assertEquals("Please add a photo of the work.", ShadowToast.getTextOfLatestToast());
        assertFalse(Session.asked("UploadWorkSubmit.php", mark));

        Session.click(submit.findViewById(R.id.imgCamera));
        shadowOf(submit).receiveResult(shadowOf(submit).getNextStartedActivity(), Activity.RESULT_OK, pickedPhoto("work"));
        Session.click(submit.findViewById(R.id.btnSave));
        // The third part of the multipart upload must be named files[].
        assertEquals("files[]", Session.sent("UploadWorkSubmit.php", mark).parts.get(2).name);
        String body = Session.sent("SubmitWorkByStudentNew", mark).body;
        // No student id is put in either intent here, so StudentId 12 is expected to come from the
        // logged-in parent.
        assertTrue(body, body.contains("\"StudentId\":12") && body.contains("\"FilePath\":\"submit/55-12.jpg\""));
        assertEquals("Work submitted successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isFinishing());
    }

    @Test
    public void parentSeesTheHomeworkDueAndOpensOne() {
        Session.logIn(context, Session.PARENT);
        // The work is flagged IsComment, which the comment step at the end of this test relies on.
        TestServer.answer("GetWorksNew", "{\"Status\":\"Success\",\"Works\":[{\"WorkId\":55,\"Title\":\"Fractions\",\"WorkType\":\"Homework\",\"IsComment\":true,"
                + "\"WorkCreationDate\":\"05/01/2024 10:00:00\",\"WorkDate\":\"05/03/2024 10:00:00\",\"Class\":\"VII-A\",\"Subject\":\"Maths\"}]}");
        int mark = Session.mark();
        ParentHomeworkNoticeActivity screen = Robolectric.buildActivity(ParentHomeworkNoticeActivity.class,
                new Intent(context, ParentHomeworkNoticeActivity.class).putExtra("torbetia.intent.extra.STUDENT_ID", 12)
                        .putExtra("extra_activity_from", "Homework").putExtra("torbetia.intent.extra.REPORT_TYPE", "DUE")).setup().get();
        String body = Session.sent("GetWorksNew", mark).body;
        // REPORT_TYPE "DUE" must be passed on as EffectiveText, next to the student id from the
        // intent.
        assertTrue(body, body.contains("\"EffectiveText\":\"DUE\"") && body.contains("\"StudentId\":12"));
        View work = row(screen.findViewById(R.id.recyclerPreviousWork), 0);
        assertEquals("Fractions", ((TextView) work.findViewById(R.id.txt_title)).getText().toString());

        work.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViewDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(55, details.getIntExtra("torbetia.intent.extra.WORK_ID", 0));

        // X18: the work takes comments, and its detail opens them
        ViewDetailsActivity detail = Robolectric.buildActivity(ViewDetailsActivity.class, details).setup().get();
        // Menu item 1 of the detail screen is expected to open CommentActivity for this work.
        shadowOf(detail).clickMenuItem(1);
        // The comments answer is registered and a fresh mark taken only now, so the check below
        // sees the request CommentActivity makes during setup.
        TestServer.answer("GetAllComments", "{\"Status\":\"Success\",\"Comments\":[]}");
        mark = Session.mark();
        Robolectric.buildActivity(CommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        body = Session.sent("GetAllComments", mark).body;
        assertTrue(body, body.contains("\"Id\":55") && body.contains("\"Type\":\"Work\""));
    }

    @Test
    public void teacherCreatesAHomeworkForTheClass() {
        Session.logIn(context, Session.TEACHER);
        TestServer.answer("AssignWorkWithLinks", "{\"Status\":\"Success\"}");
        int mark = Session.mark();
        HomeworkTabActivity screen = Robolectric.buildActivity(HomeworkTabActivity.class, workTabs()).setup().get();
        ((EditText) screen.findViewById(R.id.edtContent)).setText("Exercise 4.2");
        Session.click(screen.findViewById(R.id.btnSave));
        assertEquals("Please enter the title.", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.edtTitle)).setText("Fractions");
        Session.click(screen.findViewById(R.id.btnSave));
        // With no photo and chkTest unticked, the work goes to AssignWorkWithLinks as type
        // Homework.
        String body = Session.sent("AssignWorkWithLinks", mark).body;
        assertTrue(body, body.contains("\"TeacherClassId\":301") && body.contains("\"WorkType\":\"Homework\"")
                && body.contains("\"Title\":\"Fractions\""));
        assertEquals("Homework created successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aTestWithAPhotoIsUploadedAndSentAsATest() throws IOException {
        Session.logIn(context, Session.TEACHER);
        TestServer.answer("WorkUploadMultiple.php", "work/301-1.jpg");
        TestServer.answer("AssignWorkTest", "{\"Status\":\"Success\"}");
        int mark = Session.mark();
        HomeworkTabActivity screen = Robolectric.buildActivity(HomeworkTabActivity.class, workTabs()).setup().get();
        // Ticking chkTest and adding a photo moves the save onto the upload followed by
        // AssignWorkTest.
        Session.click(screen.findViewById(R.id.chkTest));
        Session.click(screen.findViewById(R.id.imgCamera));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, pickedPhoto("test"));
        ((EditText) screen.findViewById(R.id.edtTitle)).setText("Unit test");
        ((EditText) screen.findViewById(R.id.edtContent)).setText("Chapters 1-3");
        Session.click(screen.findViewById(R.id.btnSave));
        String body = Session.sent("AssignWorkTest", mark).body;
        assertTrue(body, body.contains("\"WorkType\":\"Test\"") && body.contains("\"FilePath\":\"work/301-1.jpg\""));
        // In this case AssignWorkWithLinks must not be asked at all.
        assertFalse(Session.asked("AssignWorkWithLinks", mark));
    }

    @Test
    public void approverSeesTheWorksApprovedByThemAndOpensOne() {
        Session.logIn(context, Session.TEACHER);
        AppPreferences.setCanApprove(context, true);
        // The id key here is mWorkId; 61 is expected back as the WORK_ID extra of the detail that
        // opens.
        TestServer.answer("GetListApprovedByMe", "{\"Status\":\"Success\",\"PendingApprovals\":[{\"mWorkId\":61,\"WorkType\":\"Homework\","
                + "\"Description\":\"Essay on rivers\",\"WorkDate\":\"May 05 2024 10:00AM\",\"WorkCreationDate\":\"May 01 2024 10:00AM\","
                + "\"Class\":\"VII-A\",\"Subject\":\"English\"}]}");
        int mark = Session.mark();
        HomeworkTabActivity screen = Robolectric.buildActivity(HomeworkTabActivity.class, workTabs()).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // Tab index 2 is the approved-by-me list; selecting it must ask GetListApprovedByMe with
        // the teacher id from the intent.
        tabs.getTabAt(2).select();
        assertTrue(Session.sent("GetListApprovedByMe", mark).body.contains("\"TeacherId\":\"7\""));
        View work = row(screen.findViewById(R.id.recyclerUnapprovedWork), 0);
        assertEquals("Essay on rivers", ((TextView) work.findViewById(R.id.txt_description)).getText().toString());

        work.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(61, details.getIntExtra("torbetia.intent.extra.WORK_ID", 0));
        // CALL_FROM names the list the work was opened from, here ApprovedWorkFragment.
        assertEquals("ApprovedWorkFragment", details.getStringExtra("torbetia.intent.extra.CALL_FROM"));
    }

    @Test
    public void anEmptyNextPageKeepsTheWorksShown() {
        Session.logIn(context, Session.TEACHER);
        StringBuilder page = new StringBuilder();
        // Builds a page of 20 works with ids 80 down to 61, with a comma before each entry except
        // the first, so 61 is the last and lowest id on the page.
        for (int id = 80; id > 60; id--)
            page.append(id < 80 ? "," : "").append("{\"WorkId\":").append(id).append(",\"Title\":\"Work ").append(id)
                    .append("\",\"WorkType\":\"Homework\",\"WorkCreationDate\":\"05/01/2024 10:00:00\",\"WorkDate\":\"05/03/2024 10:00:00\"}");
        TestServer.answer("GetPreviousWorks", "{\"Status\":\"Success\",\"PrevWorks\":[" + page + "]}");
        int mark = Session.mark();
        HomeworkTabActivity screen = Robolectric.buildActivity(HomeworkTabActivity.class, workTabs()).setup().get();
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The result is unused; the call only confirms the first page was asked before the list is
        // laid out.
        Session.sent("GetPreviousWorks", mark);
        RecyclerView list = screen.findViewById(R.id.recyclerPreviousWork);
        // Laying out the list binds the first page's rows so the scroll below has a loaded list to
        // move.
        row(list, 0);

        TestServer.answer("GetPreviousWorks", "{\"Status\":\"Success\",\"PrevWorks\":[]}");
        mark = Session.mark();
        // Scrolling far past the end must ask for the next page starting from the last id shown,
        // 61, as ChunkStart.
        list.scrollBy(0, 100000);
        assertTrue(Session.sent("GetPreviousWorks", mark).body.contains("\"ChunkStart\":61"));
        // After the empty page answer, the list must stay visible and the no-record view hidden.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.relative_no_record).getVisibility());
    }

    @Test
    public void workListsLeftBeforeTheAnswerCameDoNotCrash() {
        Session.logIn(context, Session.TEACHER);
        // The third fragment gets this argument and is expected to ask DayReport2 instead of
        // GetPreviousWorks.
        Bundle student = new Bundle();
        student.putString("extra_activity_from", "Admin Student List");
        String[] endpoints = {"GetListApprovedByMe", "GetPreviousWorks", "DayReport2"};
        // no answer (404) reaches onResponse, one that is not JSON onFailure
        for (String answer : new String[]{null, "<"}) {
            for (String endpoint : endpoints)
                if (answer != null)
                    TestServer.answer(endpoint, answer);
            int mark = Session.mark();
            // A bare AppCompatActivity hosts each fragment, so the fragment alone issues the
            // requests under test.
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            Fragment[] lists = {new ApprovedWorkFragment(), new PreviousWorkFragment(), new PreviousWorkFragment()};
            lists[2].setArguments(student);
            for (Fragment works : lists) {
                // Each fragment is added and removed at once with commitNow, so its request is
                // still out when it is detached and the answer reaches a fragment with no view.
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, works).commitNow();
                host.getSupportFragmentManager().beginTransaction().remove(works).commitNow();
            }
            // Each endpoint must have been asked once per pass; the test passes if no answer,
            // missing or malformed, crashes the detached fragments.
            for (String endpoint : endpoints)
                Session.sent(endpoint, mark);
        }
    }
}
