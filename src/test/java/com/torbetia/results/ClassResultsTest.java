/*
 * Robolectric tests for a class's results as an admin or a teacher sees them: the subject list,
 * one subject's tests as a table and chart, one test's marks, and deleting a test. Each test gives
 * TestServer JSON replies, starts a screen from an intent whose extras are carried into the
 * request bodies, and checks the request, the formatted texts and the next intent.
 * leaveBeforeTheAnswer and the last two tests cover screens and fragments that are left while a
 * request is still out. They pass when the late or failed replies that follow cause no crash.
 */
package com.torbetia.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TableLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.android.material.tabs.TabLayout;
import com.torbetia.Fragment.ClassTestFragment;
import com.torbetia.Fragment.TestDetailChartFragment;
import com.torbetia.Fragment.TestDetailFragment;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.ParentPerformanceActivity;
import com.torbetia.ui.PerformanceTabActivity;
import com.torbetia.ui.TestDetailActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** An admin's and a teacher's view of a class's results: subjects, tests, one test's marks. */
@RunWith(RobolectricTestRunner.class)
public class ClassResultsTest {
    /**
     * One finalised, public test: Unit 1 on 03/15/2024 out of 50, with average 31.5, highest 48
     * and lowest 12. The table is expected to show these as "Mar 15, 2024", "Unit 1.", "31.50",
     * "50", "48.0" and "12.0".
     */
    private static final String CLASS_RESULTS = "{\"Status\":\"Success\",\"ClassResults\":[{\"TestID\":\"11\","
            + "\"DateOfTest\":\"03/15/2024\",\"TestTitle\":\"Unit 1\",\"TotalMarks\":50,\"AvgMarksObtained\":31.5,"
            + "\"HighestMarks\":48,\"LowestMarks\":12,\"IsPublic\":true,\"IsFinalize\":true}]}";
    /**
     * Asha has 48 marks, shown as "48.0". Ravi's -1 marks and percentage are shown as "Absent".
     */
    private static final String TEST_RESULTS = "{\"Status\":\"Success\",\"Results\":{\"StudentsTestResults\":["
            + "{\"Name\":\"Asha\",\"StudentRank\":1,\"MarksObtained\":48,\"Percentage\":96},"
            + "{\"Name\":\"Ravi\",\"StudentRank\":2,\"MarksObtained\":-1,\"Percentage\":-1}]}}";

    /**
     * CLASS_ID and SUBID are strings here, the form in which the subject list hands them on.
     */
    private static Intent subjectTests(Context context) {
        return new Intent(context, PerformanceTabActivity.class)
                .putExtra("torbetia.intent.extra.CLASS_ID", "5")
                .putExtra("torbetia.intent.extra.CLASS_NAME", "5-A")
                .putExtra("torbetia.intent.extra.SUBID", "7")
                .putExtra("torbetia.intent.extra.SUBJECT", "Maths")
                .putExtra("extra_activity_from", "TestAdmin");
    }

    /** Shows the fragment on a plain screen and takes it away before the server's answer to the endpoint arrives. */
    private static void leaveBeforeTheAnswer(Fragment fragment, Bundle args, String endpoint) {
        long asked = TestServer.server().requests().stream().filter(r -> r.endpoint.equals(endpoint)).count();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment.setArguments(args);
        // The add and the remove each use commitNow, so the fragment's view is built and torn down
        // before any reply can be delivered.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        TestServer.await(() -> TestServer.server().requests().stream().filter(r -> r.endpoint.equals(endpoint)).count() > asked);
        TestServer.awaitRequest(endpoint);
    }

    @Test
    public void anAdminOpensAClassFromTheClassListAndPicksASubject() {
        Context context = Screens.login(1);
        TestServer.answer("GetClassSubjects", "{\"Status\":\"Success\",\"Subjects\":[{\"SubjectId\":\"7\",\"SubjectName\":\"Maths\"}]}");
        // CLASS_ID is an int extra here and is sent as the number 5, while the next screen gets it
        // as the string "5".
        Intent intent = new Intent(context, ParentPerformanceActivity.class)
                .putExtra("torbetia.intent.extra.CLASS_ID", 5)
                .putExtra("torbetia.intent.extra.CLASS_NAME", "5-A")
                .putExtra("extra_activity_from", "TestAdmin");
        ParentPerformanceActivity activity = Robolectric.buildActivity(ParentPerformanceActivity.class, intent).setup().get();

        assertTrue(Screens.request("GetClassSubjects").body.contains("\"ClassId\":5"));
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("Maths"));
        ((RecyclerView) activity.findViewById(R.id.recyclerPreviousWork)).getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerformanceTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("torbetia.intent.extra.SUBID"));
        assertEquals("5", next.getStringExtra("torbetia.intent.extra.CLASS_ID"));
        // The subject's id, the class id and the "TestAdmin" origin are all passed on to the
        // subject's tests screen.
        assertEquals("TestAdmin", next.getStringExtra("extra_activity_from"));
    }

    @Test
    public void aTeacherSeesTheSubjectsTheyTeachOrThatThereAreNone() {
        Context context = Screens.login(3);
        // The teacher's profile id is what the teacher's subject request sends as TeacherId.
        AppPreferences.setProfileId(context, "T9");
        TestServer.answer("GetTeacherClassSubjects", "{\"Status\":\"Success\",\"Subjects\":[]}");
        Intent intent = new Intent(context, ParentPerformanceActivity.class)
                .putExtra("torbetia.intent.extra.CLASS_ID", 5)
                .putExtra("extra_activity_from", "teacherPerformance");
        ParentPerformanceActivity activity = Robolectric.buildActivity(ParentPerformanceActivity.class, intent).setup().get();

        assertTrue(Screens.request("GetTeacherClassSubjects").body.contains("\"TeacherId\":\"T9\""));
        // An empty Subjects array shows the no-record view with "Performance not found." in place
        // of a list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_no_record).getVisibility());
        assertTrue(Screens.texts(activity).contains("Performance not found."));
    }

    @Test
    public void anAdminSeesASubjectsTestsAndOpensOneTestsMarks() {
        Context context = Screens.login(1);
        TestServer.answer("GetTestResultsForClassNew3", CLASS_RESULTS);
        PerformanceTabActivity tabs = Robolectric.buildActivity(PerformanceTabActivity.class, subjectTests(context)).setup().get();

        String sent = Screens.request("GetTestResultsForClassNew3").body;
        assertTrue(sent.contains("\"SubjectId\":\"7\"") && sent.contains("\"ClassId\":\"5\""));
        Screens.settle();
        List<String> table = Screens.texts(tabs.findViewById(R.id.pager));
        assertTrue(table.containsAll(Arrays.asList("Mar 15, 2024", "Unit 1.", "31.50", "50", "12.0", "48.0")));
        HorizontalBarChart chart = tabs.findViewById(R.id.chart2);
        // The chart's label joins the title with the total marks in brackets: "Unit 1" and 50 give
        // "Unit 1(50)".
        assertEquals("[Unit 1(50)]", chart.getData().getXVals().toString());

        TableLayout tableLayout = tabs.findViewById(R.id.tableLayout1);
        // Child 1 of the table is tapped; with the single test in the reply, this starts that
        // test's detail screen.
        tableLayout.getChildAt(1).performClick();
        Intent detail = shadowOf(tabs).getNextStartedActivity();
        assertEquals(TestDetailActivity.class.getName(), detail.getComponent().getClassName());

        TestServer.answer("GetResultsForTest", TEST_RESULTS);
        // The detail screen is built from the tapped row's intent, so its TestId "11" and its
        // title "Unit 1" come only from the extras that row set.
        TestDetailActivity activity = Robolectric.buildActivity(TestDetailActivity.class, detail).setup().get();
        assertTrue(Screens.request("GetResultsForTest").body.contains("\"TestId\":\"11\""));
        List<String> marks = Screens.texts(activity);
        assertTrue(marks.containsAll(Arrays.asList("Asha", "48.0", "Ravi", "Absent")));
        assertEquals("Unit 1", activity.getSupportActionBar().getTitle());

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Selecting tab 1 and running the transaction leaves the chart fragment as the first
        // fragment of the activity.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof TestDetailChartFragment);
    }

    @Test
    public void anAdminDeletesATest() {
        Context context = Screens.login(1);
        TestServer.answer("GetResultsForTest", TEST_RESULTS);
        TestServer.answer("DeleteTest", "{\"Status\":\"Success\"}");
        Intent intent = new Intent(context, TestDetailActivity.class)
                .putExtra("torbetia.intent.extra.TEST_ID", "11")
                .putExtra("TestDate", "Mar 15, 2024")
                .putExtra("MaxMarks", 50)
                .putExtra("AvgMarks", "31.50");
        TestDetailActivity activity = Robolectric.buildActivity(TestDetailActivity.class, intent).setup().get();
        Screens.request("GetResultsForTest");

        // Menu item 4 asks for confirmation, and only the positive button sends DeleteTest.
        shadowOf(activity).clickMenuItem(4);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(Screens.request("DeleteTest").body.contains("\"TestId\":\"11\""));
        assertTrue(Screens.texts(activity).contains("Test deleted successfully."));
        // After the delete the message shows first and the screen stays open; it closes later on
        // its own with RESULT_OK.
        assertFalse(activity.isFinishing());
        Screens.settleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A deleted test's screen left while its message shows closes with no crash when the message goes. */
    @Test
    public void aDeletedTestLeftWhileItsMessageShows() {
        Context context = Screens.login(1);
        TestServer.answer("GetResultsForTest", TEST_RESULTS);
        TestServer.answer("DeleteTest", "{\"Status\":\"Success\"}");
        ActivityController<TestDetailActivity> screen = Robolectric.buildActivity(TestDetailActivity.class,
                new Intent(context, TestDetailActivity.class).putExtra("torbetia.intent.extra.TEST_ID", "11")).setup();
        Screens.request("GetResultsForTest");
        shadowOf(screen.get()).clickMenuItem(4);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.request("DeleteTest");
        assertTrue(Screens.texts(screen.get()).contains("Test deleted successfully."));
        // The screen is destroyed while the message is still up; the fifty settle passes give any
        // delayed close time to run against the dead screen.
        screen.pause().stop().destroy();
        for (int i = 0; i < 50; i++) {
            Screens.settle();
        }
    }

    /** A class's subjects (an admin's, a child's), a test's marks and its chart, and a test's delete, left before a failed answer (an error status, then one that is no answer). */
    @Test
    public void leavingAResultsScreenBeforeAFailedAnswer() {
        Context context = Screens.login(1);
        Bundle adminClass = new Bundle();
        adminClass.putString("extra_activity_from", "TestAdmin");
        // TYPE is an empty string. The child's bundle copies the admin's and differs only in its
        // origin, which makes the fragment ask GetClassStudentSubjects instead.
        adminClass.putString("torbetia.intent.extra.TYPE", "");
        Bundle childClass = new Bundle(adminClass);
        childClass.putString("extra_activity_from", "ParentPerformance");
        Bundle test = new Bundle();
        test.putString("torbetia.intent.extra.TEST_ID", "11");
        // The first pass sets no reply; the second sets "[]" for all four endpoints. Each kind of
        // failure is thus met by every screen after it is left.
        for (String answer : new String[]{null, "[]"}) {
            if (answer != null) {
                TestServer.answer("GetClassSubjects", answer);
                TestServer.answer("GetClassStudentSubjects", answer);
                TestServer.answer("GetResultsForTest", answer);
                TestServer.answer("DeleteTest", answer);
            }
            leaveBeforeTheAnswer(new ClassTestFragment(), adminClass, "GetClassSubjects");
            leaveBeforeTheAnswer(new ClassTestFragment(), childClass, "GetClassStudentSubjects");
            leaveBeforeTheAnswer(new TestDetailFragment(), test, "GetResultsForTest");
            leaveBeforeTheAnswer(new TestDetailChartFragment(), test, "GetResultsForTest");
            TestDetailActivity marks = Robolectric.buildActivity(TestDetailActivity.class,
                    new Intent(context, TestDetailActivity.class).putExtra("torbetia.intent.extra.TEST_ID", "11")).setup().get();
            // Taken before the delete, so the wait below needs a DeleteTest made by this pass.
            long deletes = TestServer.server().requests().stream().filter(r -> r.endpoint.equals("DeleteTest")).count();
            shadowOf(marks).clickMenuItem(4);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Fragment shown = marks.getSupportFragmentManager().findFragmentById(R.id.pagerNew);
            // The removal is posted to the main looper, so it runs after the confirm click returns
            // and while DeleteTest is still unanswered.
            new Handler(Looper.getMainLooper()).post(() -> marks.getSupportFragmentManager().beginTransaction().remove(shown).commitNow());
            TestServer.await(() -> TestServer.server().requests().stream().filter(r -> r.endpoint.equals("DeleteTest")).count() > deletes);
            TestServer.awaitRequest("DeleteTest");
        }
    }
}
