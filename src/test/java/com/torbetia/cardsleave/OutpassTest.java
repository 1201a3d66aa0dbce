/*
 * Drives the outpass screens under Robolectric against canned server replies. It covers an admin's
 * register for today, a parent's read-only view of a child's passes, and staff issuing a pass that
 * requires remarks. Each test logs in as a numbered role through Ui and registers the reply for a
 * server method before building the activity, because the screen sends its request during setup.
 * Each test then checks the JSON body the screen sent and the texts or intents it produced.
 */
package com.torbetia.cardsleave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torbetia.R;
import com.torbetia.ui.AdminOutpassActivity;
import com.torbetia.ui.OutpassActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class OutpassTest {
    /**
     * One pass with OutPassId 12. That id is what the first test expects in the document path. The
     * same reply serves both GetAllOutPasses and GetAllStudentOutPasses.
     */
    private static final String PASSES = "{\"Status\":\"Success\",\"OutPasses\":[{\"OutPassId\":12,\"StudentName\":\"Asha Rao\","
            + "\"Classname\":\"5 B\",\"ForDate\":\"Mar 05 2024 10:30AM\",\"IssuedBy\":\"Mr Khan\",\"Remarks\":\"Fever, picked up by father\","
            + "\"ContactNo\":\"9800000000\",\"FatherName\":\"Ravi Rao\"}]}";

    /**
     * The Robolectric application, used for every login, intent and preference lookup in these
     * tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test, ahead of any login or reply registration.
        Ui.start(app);
    }

    /** D7: the admin's outpass register of the day; a pass's eye opens its document. */
    @Test
    public void adminSeesTheDaysOutpassesAndOpensOne() {
        // Role 1 acts as the admin here and as the issuing staff member in the last test.
        Ui.logIn(app, 1);
        com.torbetia.TestServer.answer("GetAllOutPasses", PASSES);
        AdminOutpassActivity screen = Robolectric.buildActivity(AdminOutpassActivity.class,
                new Intent(app, AdminOutpassActivity.class)).setup().get();
        // The expected Searchstring is today's date in "MMM dd, yyyy", formatted the same way at
        // run time, so the assertion holds whatever day the test runs.
        String today = DateUtils.formatDate("MMM dd, yyyy", System.currentTimeMillis());
        // The 0 picks the first GetAllOutPasses body this screen sent, which must carry the
        // school's DbCon and today's date.
        assertEquals("{\"DbCon\":\"db-tbs\",\"Searchstring\":\"" + today + "\"}", Ui.sent("GetAllOutPasses", 0));
        String shown = Ui.texts(screen);
        assertTrue(shown, shown.contains("Asha Rao") && shown.contains("Fever, picked up by father"));

        // Clicks the eye icon on the first row of the pass list, the only row PASSES produces.
        Ui.row(screen, R.id.recyclerClasses, 0).findViewById(R.id.imgEye).performClick();
        Intent document = Shadows.shadowOf(screen).getNextStartedActivity();
        // The document URL is the configured host followed by "Outpass/TBS/12.pdf", where 12 is
        // the OutPassId from the reply.
        assertEquals(AppPreferences.getHostUrl(app) + "Outpass/TBS/12.pdf", document.getDataString());
    }

    /** X22: a parent sees the child's outpasses, and cannot issue one. */
    @Test
    public void parentSeesTheChildsOutpasses() {
        // Role 2 is the parent. The intent carries no student, so the StudentId "501" in the body
        // must come from the logged-in parent's child.
        Ui.logIn(app, 2);
        com.torbetia.TestServer.answer("GetAllStudentOutPasses", PASSES);
        OutpassActivity screen = Robolectric.buildActivity(OutpassActivity.class, new Intent(app, OutpassActivity.class)).setup().get();
        assertEquals("{\"DbCon\":\"db-tbs\",\"StudentId\":\"501\"}", Ui.sent("GetAllStudentOutPasses", 0));
        assertTrue(Ui.texts(screen).contains("Fever, picked up by father"));
        // Parents get no issuing form: layoutIssue is hidden entirely (GONE), not just disabled.
        assertEquals(View.GONE, screen.findViewById(R.id.layoutIssue).getVisibility());
    }

    /** X39: staff issue an outpass to a student of the list; remarks are required; the list reloads. */
    @Test
    public void staffIssueAnOutpassWithRemarks() {
        Ui.logIn(app, 1);
        // An empty OutPasses list makes the screen show its "No outpass issued." placeholder.
        com.torbetia.TestServer.answer("GetAllStudentOutPasses", "{\"Status\":\"Success\",\"OutPasses\":[]}");
        com.torbetia.TestServer.answer("IssueOutPass", "{\"Status\":\"Success\"}");
        // The STUDENT_ID extra "604" is the id that reappears in the IssueOutPass body.
        OutpassActivity screen = Robolectric.buildActivity(OutpassActivity.class, new Intent(app, OutpassActivity.class)
                .putExtra("torbetia.intent.extra.STUDENT_ID", "604").putExtra("torbetia.intent.extra.CALL_FROM", "Student")).setup().get();
        // Consumes the initial list request (index 0), so index 1 later proves that a reload
        // happened.
        Ui.sent("GetAllStudentOutPasses", 0);
        assertTrue(Ui.texts(screen).contains("No outpass issued."));

        screen.findViewById(R.id.btnIssue).performClick();
        // With empty remarks the screen only toasts, and the asked count for IssueOutPass stays at
        // 0.
        Ui.awaitToast("Please enter remarks.");
        assertEquals(0, Ui.asked("IssueOutPass"));

        ((EditText) screen.findViewById(R.id.edtRemarks)).setText("Dental appointment");
        screen.findViewById(R.id.btnIssue).performClick();
        // IssuedBy "21" is not in the intent, so it comes from the logged-in role-1 user.
        assertEquals("{\"DbCon\":\"db-tbs\",\"StudentId\":\"604\",\"Remarks\":\"Dental appointment\",\"IssuedBy\":\"21\"}",
                Ui.sent("IssueOutPass", 0));
        Ui.awaitToast("Outpass issued.");
        // A second GetAllStudentOutPasses body (index 1) shows the list reloads after a successful
        // issue.
        Ui.sent("GetAllStudentOutPasses", 1);
    }
}
