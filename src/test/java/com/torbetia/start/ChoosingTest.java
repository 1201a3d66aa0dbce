/*
 * Follows users past login to the chooser their type lands on: a super-admin's school list, a
 * parent's children or a teacher's wards. Each test has Start serve a user's start data, logs in
 * through LoginTest.logIn and builds the screen that login starts. It then taps a row and checks
 * the next screen's intent and what AppPreferences stored. CHILDREN and the helpers home and row
 * are shared with ParentHomeTest.
 */
package com.torbetia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.classes.Screens;
import com.torbetia.model.UserProfile2;
import com.torbetia.ui.DashboardActivityUna;
import com.torbetia.ui.KidsActivity;
import com.torbetia.ui.ParentDashboardActivity;
import com.torbetia.ui.SchoolActivity;
import com.torbetia.ui.TeacherWardActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** X13 a super-admin picks a school or session; X14 a parent picks or links a child, a teacher a ward. */
@RunWith(RobolectricTestRunner.class)
public class ChoosingTest {

    /**
     * Two children of one parent. Riya is student 501 in class 11, with no picture and bus ids 0.
     * Arjun is student 502 in class 12, with a picture and pick-up bus 3. Tests rely on these
     * values, and on the StudentsInfo array opening at the first '[' in the string.
     */
    static final String CHILDREN = "{\"Status\":\"Success\",\"Message\":\"\",\"UserToken\":\"token-parent\",\"StudentsInfo\":["
            + "{\"StudentId\":501,\"Name\":\"Riya Sharma\",\"ClassId\":11,\"ClassName\":\"V-A\",\"AdmissionNo\":\"A-1001\","
            + "\"Pic\":\"\",\"SchoolCode\":\"TBS\",\"dbcon\":\"db-tbs\",\"PickBusId\":0,\"DropBusId\":0},"
            + "{\"StudentId\":502,\"Name\":\"Arjun Sharma\",\"ClassId\":12,\"ClassName\":\"II-B\",\"AdmissionNo\":\"A-1002\","
            + "\"Pic\":\"arjun.jpg\",\"SchoolCode\":\"TBS\",\"dbcon\":\"db-tbs\",\"PickBusId\":3,\"DropBusId\":0}]}";

    @Before
    public void setUp() {
        Start.begin();
    }

    /** Logs the user in from the login screen (the stand-in serving the start's data) and builds the home it opens. */
    static <T extends Activity> T home(String user, Class<T> type) {
        // Logs in with password secret and the privacy box ticked, waits for the started screen
        // and builds it as type T.
        return Robolectric.buildActivity(type, Start.awaitStarted(LoginTest.logIn(user, "secret", true))).setup().get();
    }

    static View row(Activity screen, String text) {
        // Looks up the view showing the text in the screen's window and hands it to Screens.row.
        // Callers click the result or a view inside it.
        return Screens.row(Screens.find(screen.getWindow().getDecorView(), text));
    }

    @Test
    public void superAdminPicksASchool() {
        Start.serve("superadmin");
        SchoolActivity schools = home("superadmin", SchoolActivity.class);
        row(schools, "Torbetia Junior School").performClick();
        Intent next = Shadows.shadowOf(schools).getNextStartedActivity();
        assertEquals(DashboardActivityUna.class.getName(), next.getComponent().getClassName());
        // Picking a school opens the admin dashboard and stores that school's db connection and
        // code, db-tbj and TBJ, from the super-admin's served data.
        assertEquals("admin", next.getStringExtra("torbetia.intent.extra.USER_TYPE"));
        assertEquals("db-tbj", AppPreferences.getDbConnection(Start.context()));
        assertEquals("TBJ", AppPreferences.getSchoolId(Start.context()));
    }

    @Test
    public void superAdminSwitchesASchoolsSession() {
        Start.serve("superadmin");
        TestServer.answer("GetAllSessions", "{\"Status\":\"Success\",\"Sessions\":[{\"SessionName\":\"2026-2027\","
                + "\"SessionDbCon\":\"db-tbs\",\"IsCurrent\":true},{\"SessionName\":\"2025-2026\",\"SessionDbCon\":\"db-tbs-25\",\"IsCurrent\":false}]}");
        TestServer.answer("SwitchSession", "{\"Status\":\"Success\",\"Message\":\"\"}");
        SchoolActivity schools = home("superadmin", SchoolActivity.class);
        // The school image, not the row itself, asks for that school's sessions, and the request
        // carries its DbCon db-tbs.
        row(schools, "Torbetia Public School").findViewById(R.id.imgSchool).performClick();
        assertTrue(Start.awaitSent("GetAllSessions").contains("\"DbCon\":\"db-tbs\""));
        // Tapping the non-current session sends its SessionDbCon db-tbs-25 and stores it as the db
        // connection. The dashboard starts only after the switch answer, which is why awaitStarted
        // is used below.
        row(schools, "2025-2026").performClick();

        assertTrue(Start.awaitSent("SwitchSession").contains("\"SessionDbCon\":\"db-tbs-25\""));
        assertEquals("db-tbs-25", AppPreferences.getDbConnection(Start.context()));
        assertEquals(DashboardActivityUna.class.getName(), Start.awaitStarted(schools).getComponent().getClassName());
    }

    @Test
    public void parentPicksAChild() {
        Start.serve("parent");
        // Validating the parent's token fetches the children list, answered here with CHILDREN.
        TestServer.answer("ValidateWithTokenParent1", CHILDREN);
        KidsActivity kids = home("parent", KidsActivity.class);
        assertTrue(Start.awaitSent("ValidateWithTokenParent1").contains("\"Username\":\"parent\""));
        row(kids, "Arjun Sharma").performClick();

        Intent next = Shadows.shadowOf(kids).getNextStartedActivity();
        assertEquals(ParentDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("parent", next.getStringExtra("torbetia.intent.extra.USER_TYPE"));
        assertEquals("KidsActivity", next.getStringExtra("torbetia.intent.extra.CALL_FROM"));
        assertEquals("Arjun Sharma", next.getStringExtra("torbetia.intent.extra.name"));
        // The image URL ends with the child's school code and picture joined under Pics, here TBS
        // and arjun.jpg.
        assertTrue(next.getStringExtra("torbetia.intent.extra.extra_image_url").endsWith("Pics/TBS/arjun.jpg"));
        // Admission number A-1002 travels in the parcelled UserProfile2 as its note.
        assertEquals("A-1002", next.<UserProfile2>getParcelableExtra("torbetia.intent.extra.diary_item").getNote());
        // Numeric ids from the answer are stored as strings: StudentId 502, ClassId 12 and
        // PickBusId 3.
        assertEquals("502", AppPreferences.getStudentId(Start.context()));
        assertEquals("12", AppPreferences.getClassId(Start.context()));
        assertEquals("3", AppPreferences.getPickBusId(Start.context()));
        assertEquals("db-tbs", AppPreferences.getDbConnection(Start.context()));
    }

    @Test
    public void parentLinksAChildByAdmissionNumber() {
        Start.serve("parent");
        TestServer.answer("LinkStudent", "{\"Status\":\"Success\",\"Message\":\"Child linked.\"}");
        KidsActivity kids = home("parent", KidsActivity.class);
        Start.awaitSent("ValidateWithTokenParent1");
        kids.findViewById(R.id.btnLinkStudent).performClick();
        // With the admission number empty, the tap is refused by a toast and no LinkStudent
        // request is recorded.
        assertEquals("Please enter all required information.", ShadowToast.getTextOfLatestToast());
        assertNull(Start.sent("LinkStudent"));

        ((EditText) kids.findViewById(R.id.edtAdmissionNo)).setText("A-1003");
        kids.findViewById(R.id.btnLinkStudent).performClick();
        String body = Start.awaitSent("LinkStudent");
        // The link request carries the typed admission number and the parent's id.
        assertTrue(body, body.contains("\"AdmissionNo\":\"A-1003\"") && body.contains("\"ParentId\":\"21\""));
        assertEquals("Child linked.", ShadowToast.getTextOfLatestToast());
        // After a successful link the children are fetched again, so the validate request count
        // reaches 2.
        TestServer.await(() -> Start.count("ValidateWithTokenParent1") == 2);
    }

    @Test
    public void teacherWithAWardPicksTheWardOrOwnHome() {
        Start.serve("teacher");
        // Worked splice: CHILDREN ends in "]}", so the substring from its first '[' is the
        // StudentsInfo array plus one '}', which closes userinfo. The trailing "}" closes the
        // answer.
        TestServer.answer("ValidateWithToken", "{\"Status\":\"Success\",\"UserToken\":\"t\",\"userinfo\":{\"Id\":30,\"UserId\":3,"
                + "\"UserTypeId\":3,\"IsCord\":false,\"CanApprove\":false,\"Name\":\"Asha Teacher\",\"StudentsInfo\":"
                + CHILDREN.substring(CHILDREN.indexOf('[')) + "}");
        TeacherWardActivity wards = home("teacher", TeacherWardActivity.class);
        // A ward row opens the parent home for that child and stores its student id, 501 for Riya.
        row(wards, "Riya Sharma").performClick();
        Intent ward = Shadows.shadowOf(wards).getNextStartedActivity();
        assertEquals(ParentDashboardActivity.class.getName(), ward.getComponent().getClassName());
        assertEquals("501", AppPreferences.getStudentId(Start.context()));

        // btnMyDashboard opens the teacher's own dashboard instead, with USER_TYPE teacher.
        wards.findViewById(R.id.btnMyDashboard).performClick();
        Intent own = Shadows.shadowOf(wards).getNextStartedActivity();
        assertEquals(DashboardActivityUna.class.getName(), own.getComponent().getClassName());
        assertEquals("teacher", own.getStringExtra("torbetia.intent.extra.USER_TYPE"));
    }
}
