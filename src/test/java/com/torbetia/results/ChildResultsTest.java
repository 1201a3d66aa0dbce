/*
 * Follows a parent through a child's results under Robolectric. The subject list is opened for
 * student 21 and class 5 stored in preferences, and a subject row is clicked. The intent that
 * click starts is fed straight into the subject's tests screen, whose table and horizontal bar
 * chart are then read. Each screen's request body is checked after its canned answer is queued. A
 * second test checks that a Failure answer's message reaches a toast.
 */
package com.torbetia.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.PerformanceActivity;
import com.torbetia.ui.PerformanceTabActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** A parent's view of their child's results: subjects, then a subject's tests in a table and a chart. */
@RunWith(RobolectricTestRunner.class)
public class ChildResultsTest {

    /**
     * The student id goes in as an int here, while parent() stores ids as strings.
     */
    private static Intent results(Context context) {
        return new Intent(context, PerformanceActivity.class)
                .putExtra("torbetia.intent.extra.STUDENT_ID", 21)
                .putExtra("extra_activity_from", "ParentPerformance_1");
    }

    private static Context parent() {
        // Logs in with user type 2 and stores the child's student and class ids, which the subject
        // request reads.
        Context context = Screens.login(2);
        AppPreferences.setStudentId(context, "21");
        AppPreferences.setClassId(context, "5");
        return context;
    }

    @Test
    public void aParentSeesTheirChildsMarksInASubject() {
        Context context = parent();
        TestServer.answer("GetClassStudentSubjects", "{\"Status\":\"Success\",\"Subjects\":[{\"SubjectId\":\"7\",\"SubjectName\":\"Maths\",\"TestCount\":\"1\"}]}");
        PerformanceActivity activity = Robolectric.buildActivity(PerformanceActivity.class, results(context)).setup().get();

        String sent = Screens.request("GetClassStudentSubjects").body;
        // The ids stored as the strings "5" and "21" go out as JSON numbers.
        assertTrue(sent.contains("\"ClassId\":5") && sent.contains("\"StudentId\":21"));
        Screens.settle();
        ((RecyclerView) activity.findViewById(R.id.recyclerPreviousWork)).getChildAt(0).performClick();
        Intent subject = shadowOf(activity).getNextStartedActivity();
        assertEquals("Maths", subject.getStringExtra("torbetia.intent.extra.SUBJECT"));

        TestServer.answer("GetSubjectwiseAllTest2", "{\"Status\":\"Success\",\"ListOfAllTest\":[{\"DateOfTest\":\"03/15/2024\","
                + "\"TestTitle\":\"Unit 1\",\"ObtainedMarks\":42,\"HighestMarks\":48,\"TotalMarks\":50,\"Rank\":2}]}");
        // The intent the row click started is used as it is, so the tabs screen receives exactly
        // the extras the click set.
        PerformanceTabActivity tabs = Robolectric.buildActivity(PerformanceTabActivity.class, subject).setup().get();
        sent = Screens.request("GetSubjectwiseAllTest2").body;
        // Here the same ids go out as strings.
        assertTrue(sent.contains("\"SubjectId\":\"7\"") && sent.contains("\"StudentId\":\"21\""));
        Screens.settle();
        List<String> table = Screens.texts(tabs.findViewById(R.id.tableLayout1));
        // The date is reformatted, the title gets a trailing period, and obtained marks show with
        // one decimal, so 42 becomes 42.0.
        assertTrue(table.containsAll(Arrays.asList("Mar 15, 2024", "Unit 1.", "42.0", "2", "50")));
        assertFalse("a parent is not shown the highest marks", table.contains("48.0"));
        HorizontalBarChart chart = tabs.findViewById(R.id.chart2);
        // A bar's label is the title with the total marks in parentheses, so Unit 1 and 50 give
        // Unit 1(50); its value is the obtained marks.
        assertEquals("[Unit 1(50)]", chart.getData().getXVals().toString());
        assertEquals(42f, ((BarDataSet) chart.getData().getDataSets().get(0)).getYVals().get(0).getVal(), 0f);
    }

    @Test
    public void aFailedAnswerShowsTheServersMessage() {
        Context context = parent();
        TestServer.answer("GetClassStudentSubjects", "{\"Status\":\"Failure\",\"Message\":\"Results are not declared yet.\"}");
        Robolectric.buildActivity(PerformanceActivity.class, results(context)).setup();

        Screens.request("GetClassStudentSubjects");
        assertEquals("Results are not declared yet.", ShadowToast.getTextOfLatestToast());
    }
}
