/*
 * Robolectric tests for the warning-card and leave screens, most of them hosted by
 * FragmentHolderActivity, whose fragment is chosen by the frag_tag extra. Each test logs in a role
 * with Home.logIn and scripts JSON answers through TestServer. It then opens a screen, either
 * built from an Intent with Home.screen or reached from a dashboard tile with Home.open. Finally
 * it checks the request body with Home.sent and the text shown. Several tests remove a fragment,
 * dismiss a dialog or recreate the activity before an answer arrives, and check that the late
 * answer or failure has no effect. Those tests build the activity directly to control when it
 * runs.
 */
package com.torbetia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.torbetia.Fragment.PreviousWarningCardFragment;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.classes.Screens;
import com.torbetia.dialog.LeavesApproveRejectDialog;
import com.torbetia.dialog.LeavesFilterDialog;
import com.torbetia.model.Student2;
import com.torbetia.ui.DashboardActivityUna;
import com.torbetia.ui.FragmentHolderActivity;
import com.torbetia.ui.StudentWarningCardListActivity;
import com.torbetia.ui.WarningCardDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cards and leaves in the fragment holder: X32 and from it T19, T20; T21, P5, D5, D6 (with the remark). */
@RunWith(RobolectricTestRunner.class)
public class CardsLeaveHubsTest {
    /**
     * One card with id 9. Its list row is expected to show "Reason: Late to class" and "Status:
     * Pending for approval".
     */
    private static final String CARDS = "{\"Status\":\"Success\",\"WarningCards\":[{\"WCardId\":9,\"StudentName\":\"Asha Rao\","
            + "\"AdmNo\":\"A-12\",\"ClassName\":\"VII-A\",\"Reason\":\"Late to class\",\"Status\":\"Pending for approval\","
            + "\"Color\":\"#FF0000\",\"ColorName\":\"Red\",\"IssuedOn\":\"Mar 05 2024 10:30AM\",\"IssuedBy\":\"Mr Khan\"}]}";
    /**
     * The %s is filled with the list's key, which equals its endpoint name. The single leave has
     * id 5, which the approval test expects as LeaveId 5.
     */
    private static final String LEAVES = "{\"Status\":\"Success\",\"%s\":[{\"LeaveApplyId\":5,\"StudentName\":\"Asha Rao\","
            + "\"ClassName\":\"VII-A\",\"DateFrom\":\"05/02/2024 12:00:00 AM\",\"DateTo\":\"05/02/2024 12:00:00 AM\",\"Reason\":\"Fever\"}]}";

    /** What StudentWarningCardListActivity puts for one of the class's students. */
    private static Intent forStudent(String tag) {
        // The student is built through Gson so it has StudentId 21, the value the card list
        // request is expected to carry.
        Student2 student = new Gson().fromJson("{\"StudentId\":21,\"Name\":\"Asha Rao\",\"AdmNo\":\"A-12\",\"ClassName\":\"VII-A\"}", Student2.class);
        // Teacher id "7" and card type "W" come back in the card list request as Id "7" and
        // CardType "W".
        return new Intent().putExtra("torbetia.intent.extra.frag_tag", tag).putExtra("torbetia.intent.extra.diary_item", student)
                .putExtra("torbetia.intent.extra.TEACHER_ID", "7").putExtra("torbetia.intent.extra.card_type", "W");
    }

    private static FragmentHolderActivity holder(Intent intent) {
        return Home.screen(FragmentHolderActivity.class, intent);
    }

    @Test
    public void teacherPicksAStudentOfTheClassForACard() {
        Home.logIn(3, "teacher");
        TestServer.answer("GetStudentsOfClassWithWCard", "{\"Status\":\"Success\",\"Students\":[{\"StudentId\":21,"
                + "\"Name\":\"Asha Rao\",\"ClassName\":\"VII-A\",\"WCardSummary\":[]}]}");
        StudentWarningCardListActivity list = Home.screen(StudentWarningCardListActivity.class, new Intent()
                .putExtra("torbetia.intent.extra.TEACHER_ID", 7).putExtra("torbetia.intent.extra.SUBID", 5)
                .putExtra("torbetia.intent.extra.CLASS_ID", 40).putExtra("torbetia.intent.extra.card_type", "W"));
        // The class id 40 given as an extra is sent as ClassId 40.
        assertTrue(Home.sent("GetStudentsOfClassWithWCard").contains("\"ClassId\":40"));
        View row = Screens.row(Screens.find(list.getWindow().getDecorView(), "Asha Rao"));
        // A tap on the row starts the NewWarningCard fragment.
        row.performClick();
        assertEquals("NewWarningCard", Home.started(list).getStringExtra("torbetia.intent.extra.frag_tag"));
        // A tap on the row's colour area starts the card list instead, marked with CALL_FROM
        // IssueStudentCard.
        row.findViewById(R.id.layoutWCardColor).performClick();
        assertEquals("IssueStudentCard", Home.started(list).getStringExtra("torbetia.intent.extra.CALL_FROM"));
    }

    @Test
    public void teacherSeesTheCardsSheIssuedToAStudent() {
        Home.logIn(3, "teacher");
        TestServer.answer("ListAllWCardsOfStdByTeacher", CARDS);
        // With CALL_FROM IssueStudentCard the list asks ListAllWCardsOfStdByTeacher, using the
        // teacher id, student id and card type from forStudent.
        FragmentHolderActivity cards = holder(forStudent("PreviousWarningCardFragment").putExtra("torbetia.intent.extra.CALL_FROM", "IssueStudentCard"));
        String asked = Home.sent("ListAllWCardsOfStdByTeacher");
        assertTrue(asked, asked.contains("\"Id\":\"7\"") && asked.contains("\"CardType\":\"W\"") && asked.contains("\"StudentId\":21"));
        assertTrue(Home.shows(cards, "Reason: Late to class").contains("Status: Pending for approval"));
        assertEquals("Warning Cards", cards.getSupportActionBar().getTitle().toString());

        // the card opened and deleted, the list reloads with none left
        Screens.row(Screens.find(cards.getWindow().getDecorView(), "Reason: Late to class")).performClick();
        // The empty answer is queued before the result comes back, because the OK result is what
        // makes the list reload.
        TestServer.answer("ListAllWCardsOfStdByTeacher", "{\"Status\":\"Success\",\"WarningCards\":[]}");
        // This hands back RESULT_OK for the detail screen the row started, standing for a card
        // deleted there.
        Shadows.shadowOf(cards).receiveResult(Shadows.shadowOf(cards).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // After the reload the empty-list text shows and the old reason no longer does.
        assertFalse(Home.shows(cards, "No card issued.").contains("Late to class"));
    }

    @Test
    public void teacherSeesTheCardsSheReceivedFromHerHome() {
        Home.logIn(3, "teacher");
        Home.startData("teacher");
        Intent mine = Home.open(Home.home(DashboardActivityUna.class, "teacher", "Appreciation Cards"), "Warning Cards");
        TestServer.answer("ListWCardsForTeacher", CARDS);
        FragmentHolderActivity cards = holder(mine);
        String asked = Home.sent("ListWCardsForTeacher");
        // Id "30" is in no extra here; the test expects it with the Intent from the home tile.
        assertTrue(asked, asked.contains("\"Id\":\"30\"") && asked.contains("\"CardType\":\"W\""));
        Home.shows(cards, "Reason: Late to class");
    }

    @Test
    public void parentSeesTheChildsCards() {
        Home.logIn(2, "parent");
        TestServer.answer("ListWCardsForStudent", CARDS);
        FragmentHolderActivity cards = holder(new Intent().putExtra("torbetia.intent.extra.frag_tag", "PreviousWarningCardFragment")
                .putExtra("torbetia.intent.extra.STUDENT_ID", "501").putExtra("torbetia.intent.extra.CALL_FROM", "Dashboard"));
        assertTrue(Home.sent("ListWCardsForStudent").contains("\"Id\":\"501\""));
        Home.shows(cards, "Reason: Late to class");
        Screens.row(Screens.find(cards.getWindow().getDecorView(), "Reason: Late to class")).performClick();
        WarningCardDetailActivity card = Home.screen(WarningCardDetailActivity.class, Home.started(cards));
        // Opened by the parent role, the detail screen hides both the delete action and the
        // accept/reject area.
        assertEquals(View.GONE, card.findViewById(R.id.txtDeleteCard).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.layoutAcceptReject).getVisibility());
    }

    @Test
    public void cardsThatComeBackAfterTheListIsLeftAreDropped() {
        Home.logIn(2, "parent");
        // A bare AppCompatActivity hosts the fragment so it can be added and removed without
        // FragmentHolderActivity.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreviousWarningCardFragment cards = new PreviousWarningCardFragment();
        Bundle arguments = new Bundle();
        arguments.putString("torbetia.intent.extra.CALL_FROM", "Dashboard");
        cards.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cards).commitNow();
        // The fragment is removed right after it is added, before its list request has been
        // answered.
        host.getSupportFragmentManager().beginTransaction().remove(cards).commitNow();
        // The request still goes out. The null toast that follows shows its result was dropped
        // after the fragment left.
        Home.sent("ListWCardsForStudent");
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aCardNeedsItsColour() {
        Home.logIn(3, "teacher");
        // An empty colour list leaves nothing for the teacher to pick.
        TestServer.answer("ListWCardColor", "{\"Status\":\"Success\",\"ListWCardColors\":[]}");
        FragmentHolderActivity issue = holder(forStudent("NewWarningCard").putExtra("torbetia.intent.extra.IS_FINISH", true));
        assertTrue(Home.sent("ListWCardColor").contains("\"CardType\":\"W\""));
        // Submitting with no colour chosen is refused with the card-type toast.
        Home.click(issue.findViewById(R.id.btnSubmit));
        assertEquals("Please select card type.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminSeesStudentAndTeacherLeavesFromTheHome() {
        Home.logIn(1, "admin");
        Home.startData("admin");
        DashboardActivityUna home = Home.home(DashboardActivityUna.class, "admin", "Appreciation Cards");
        Intent students = Home.open(home, "Student Leaves");
        Intent teachers = Home.open(home, "Teacher Leaves");

        TestServer.answer("StudentLeaves", String.format(LEAVES, "StudentLeaves"));
        FragmentHolderActivity list = holder(students);
        // The admin's student leaves are asked with CordId "-1".
        assertTrue(Home.sent("StudentLeaves").contains("\"CordId\":\"-1\""));
        Home.shows(list, "Asha Rao");

        // The replace changes the id and name keys, turning the student leave into a teacher leave
        // so the same template serves both lists.
        TestServer.answer("TeacherLeaves", String.format(LEAVES, "TeacherLeaves")
                .replace("\"LeaveApplyId\":5,\"StudentName\"", "\"LeaveApplyTeacherId\":6,\"TeacherName\""));
        list = holder(teachers);
        // The teacher leaves request carries a page size, ChunkSize 20.
        assertTrue(Home.sent("TeacherLeaves").contains("\"ChunkSize\":20"));
        Home.shows(list, "Asha Rao");
    }

    /** Student and teacher leaves left before their answer (an error status, then one that can't be read) drop it. */
    @Test
    public void leavesListsLeftBeforeTheirAnswersCame() {
        Home.logIn(1, "admin");
        Home.startData("admin");
        DashboardActivityUna home = Home.home(DashboardActivityUna.class, "admin", "Appreciation Cards");
        Intent[] lists = {Home.open(home, "Student Leaves"), Home.open(home, "Teacher Leaves")};
        // Each list is left before two kinds of answer: a failure status, and "<", which is not
        // JSON.
        for (String answer : new String[]{"{\"Status\":\"Failed\",\"Message\":\"Try later\"}", "<"}) {
            TestServer.answer("StudentLeaves", answer);
            TestServer.answer("TeacherLeaves", answer);
            for (Intent list : lists) {
                // The endpoint is picked by which Intent of the array this is.
                String endpoint = list == lists[0] ? "StudentLeaves" : "TeacherLeaves";
                long asked = Screens.asked(endpoint);
                // Only create and start run, with no setup or idle, so the list request is still
                // waiting for its answer.
                FragmentHolderActivity screen = Robolectric.buildActivity(FragmentHolderActivity.class,
                        list.setClass(Home.context(), FragmentHolderActivity.class)).create().start().get(); // no idle: the answer waits
                // The list fragment in contentFrame is removed before its answer is delivered.
                screen.getSupportFragmentManager().beginTransaction()
                        .remove(screen.getSupportFragmentManager().findFragmentById(R.id.contentFrame)).commitNow();
                // The count from before is passed along so only the request this screen made is
                // considered.
                Screens.sent(endpoint, asked);
            }
        }
    }

    @Test
    public void adminApprovesAStudentsLeaveWithARemark() {
        Home.logIn(1, "admin");
        Home.startData("admin");
        Intent students = Home.open(Home.home(DashboardActivityUna.class, "admin", "Appreciation Cards"), "Student Leaves");
        TestServer.answer("StudentLeaves", String.format(LEAVES, "StudentLeaves"));
        FragmentHolderActivity list = holder(students);
        Home.shows(list, "Asha Rao");
        Home.click(Screens.row(Screens.find(list.getWindow().getDecorView(), "Asha Rao")).findViewById(R.id.txtApprove));
        // The condition is already true, so this only lets pending work run once, enough for the
        // decision dialog to show.
        TestServer.await(() -> true);
        Dialog decision = ShadowDialog.getLatestDialog();
        // The remarks box is found as the first EditText beside the approve button, not by an id.
        ViewGroup form = (ViewGroup) decision.findViewById(R.id.txtApproveReject).getParent();
        int box = 0;
        while (!(form.getChildAt(box) instanceof EditText))
            box++;
        ((EditText) form.getChildAt(box)).setText("Get well soon"); // the remarks box the admin sees
        TestServer.answer("UpdateStudentLeaveStatus", "{\"Status\":\"Success\"}");
        Home.click(decision.findViewById(R.id.txtApproveReject));
        String sent = Home.sent("UpdateStudentLeaveStatus");
        // Approving sends StatusId 1 with the leave's id 5 and the remark typed in.
        assertTrue(sent, sent.contains("\"LeaveId\":5") && sent.contains("\"Remarks\":\"Get well soon\"")
                && sent.contains("\"StatusId\":1"));
    }

    /** A decision open through a rotation has lost its leave: a tap closes it unsent; the old one's answer or failure is dropped. */
    @Test
    public void aLeaveDecisionOpenThroughARotationClosesWithoutDeciding() {
        ActivityController<FragmentHolderActivity> list = adminsStudentLeaves();
        // The first answer is a success and the second is "{", which cannot be parsed. The test
        // expects both to be dropped.
        for (String answer : new String[] {"{\"Status\":\"Success\"}", "{"}) { // an answer, and one that can't be read
            Home.shows(list.get(), "Asha Rao");
            Home.click(Screens.row(Screens.find(list.get().getWindow().getDecorView(), "Asha Rao")).findViewById(R.id.txtApprove));
            TestServer.await(() -> true);
            TestServer.answer("UpdateStudentLeaveStatus", answer);
            // This is the count expected once this tap's request has gone out.
            long sent = Screens.asked("UpdateStudentLeaveStatus") + 1;
            Home.click(ShadowDialog.getLatestDialog().findViewById(R.id.txtApproveReject));
            // Recreating right after the tap takes the dialog down before its answer arrives.
            list.recreate(); // the answer comes after the rotation took the dialog down
            // Waiting for the exact count proves this tap's request was sent. The awaitRequest
            // after it takes that request off the server.
            TestServer.await(() -> Screens.asked("UpdateStudentLeaveStatus") == sent);
            TestServer.awaitRequest("UpdateStudentLeaveStatus");
            // The restored dialog no longer knows its leave. A tap on its button closes it.
            Home.click(decision(list).getDialog().findViewById(R.id.txtApproveReject));
            TestServer.await(() -> decision(list) == null);
            // The count is still the same, so the restored dialog's tap sent no second decision.
            assertEquals(sent, Screens.asked("UpdateStudentLeaveStatus"));
        }
    }

    /** The leaves' filter open through a rotation is rebuilt and closes on a tap, filtering nothing. */
    @Test
    public void aLeavesFilterOpenThroughARotationClosesOnATap() {
        ActivityController<FragmentHolderActivity> list = adminsStudentLeaves();
        Home.shows(list.get(), "Asha Rao");
        Home.click(list.get().findViewById(R.id.fab));
        TestServer.await(() -> filter(list) != null);
        list.recreate();
        Home.shows(list.get(), "Asha Rao");
        // Every request so far is counted, so any request sent by the filter would show.
        int asked = TestServer.server().requests().size();
        // Choosing the pending filter in the restored dialog closes it and asks for nothing.
        Home.click(filter(list).getDialog().findViewById(R.id.txt_pending));
        TestServer.await(() -> filter(list) == null);
        assertEquals(asked, TestServer.server().requests().size());
    }

    /**
     * Returns the first LeavesFilterDialog among the current fragments, or null when none is
     * attached.
     */
    private static LeavesFilterDialog filter(ActivityController<FragmentHolderActivity> list) {
        return (LeavesFilterDialog) list.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LeavesFilterDialog).findFirst().orElse(null);
    }

    /** The admin's Student Leaves, opened from her home, showing one leave. */
    private static ActivityController<FragmentHolderActivity> adminsStudentLeaves() {
        // The controller is returned, not the activity, so tests can recreate the screen.
        Home.logIn(1, "admin");
        Home.startData("admin");
        Intent students = Home.open(Home.home(DashboardActivityUna.class, "admin", "Appreciation Cards"), "Student Leaves");
        TestServer.answer("StudentLeaves", String.format(LEAVES, "StudentLeaves"));
        return Robolectric.buildActivity(FragmentHolderActivity.class, students.setClass(Home.context(), FragmentHolderActivity.class)).setup();
    }

    /**
     * Returns the open decision dialog, or null once it is gone, which is what the rotation test
     * waits for.
     */
    private static LeavesApproveRejectDialog decision(ActivityController<FragmentHolderActivity> list) {
        return (LeavesApproveRejectDialog) list.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LeavesApproveRejectDialog).findFirst().orElse(null);
    }
}
