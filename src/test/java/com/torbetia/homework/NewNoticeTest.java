/*
 * Tests the teacher's and the coordinator's new-notice forms. Each fragment is hosted in a plain
 * AppCompatActivity with the arguments the holder would give. For the teacher, a picker result is
 * passed back by hand. For the coordinator, the class picker is built from the intent the form
 * started and left to return its own choice. After the fields are filled, save and the
 * confirmation dialog send CreateNotice. The test then checks the addressed ids, the success toast
 * and the result code the host was given.
 */
package com.torbetia.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torbetia.Fragment.NewNoticeFragment;
import com.torbetia.Fragment.NewNoticeFragmentCoordinator;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.StudentListActivity;
import com.torbetia.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** T4 and T5: a teacher's or a coordinator's new notice. */
@RunWith(RobolectricTestRunner.class)
public class NewNoticeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The fragment in a plain screen, with the arguments FragmentHolderActivity gives it. */
    private static AppCompatActivity host(Fragment fragment) {
        // Class 40, teacher-class 301 and DATE true, as the holder passes them; no class name is
        // set, so the forms here are not checked for a title.
        Bundle args = new Bundle();
        args.putInt("torbetia.intent.extra.CLASS_ID", 40);
        args.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", 301);
        args.putBoolean("torbetia.intent.extra.DATE", true);
        fragment.setArguments(args);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist as soon as host
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Presses the positive button of the latest dialog. The notice forms show this confirmation
     * before they send CreateNotice.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void teacherSendsANoticeToSomeStudentsOfTheClass() {
        Session.logIn(context, Session.TEACHER);
        TestServer.answer("CreateNotice", "{\"Status\":\"Success\"}");
        AppCompatActivity screen = host(new NewNoticeFragment());
        // the class is picked at first: sending it with no title, then picking students, leaves the class out
        Session.click(screen.findViewById(R.id.btnSave));
        // With the title empty, save only shows this toast and sends nothing.
        assertEquals("Please enter the title.", ShadowToast.getTextOfLatestToast());
        Session.click(screen.findViewById(R.id.chkStudent));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(StudentListActivity.class.getName(), pick.getComponent().getClassName());
        // The teacher's student box starts the picker in "student" mode. The coordinator's class
        // box uses "Class Coordinator" instead.
        assertEquals("student", pick.getStringExtra("extra_activity_from"));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("torbetia.intent.extra.STUDENT_LIST", new ArrayList<>(Arrays.asList("21", "23"))));

        ((EditText) screen.findViewById(R.id.edtTitle)).setText("Sports day");
        ((EditText) screen.findViewById(R.id.edtContent)).setText("On Friday");
        // Taken after the failed save, so the CreateNotice lookup sees only the confirmed request.
        int mark = Session.mark();
        Session.click(screen.findViewById(R.id.btnSave));
        confirm();
        String body = Session.sent("CreateNotice", mark).body;
        // Picking students replaces the class as the recipient: ForEntity is "Student" with ids
        // "21,23", and no "Class" value appears.
        assertTrue(body, body.contains("{\"ForEntityIds\":\"21,23\",\"ForEntity\":\"Student\"}") && !body.contains("\"Class\"") && body.contains("\"Title\":\"Sports day\""));
        assertEquals("Notice created successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, shadowOf(screen).getResultCode());
    }

    @Test
    public void coordinatorSendsANoticeToTheClassesTheyPick() {
        Session.logIn(context, Session.TEACHER);
        // The coordinator flag lives in preferences, so it is set after logging in and before the
        // form is built.
        AppPreferences.setIsCoordinator(context, true);
        TestServer.answer("GetAllCategoryClasses", "{\"Status\":\"Success\",\"Classes\":[{\"ClassId\":40,\"Name\":\"VII\",\"Section\":\"A\"},"
                + "{\"ClassId\":41,\"Name\":\"VII\",\"Section\":\"B\"}]}");
        TestServer.answer("CreateNotice", "{\"Status\":\"Success\"}");
        AppCompatActivity screen = host(new NewNoticeFragmentCoordinator());
        Session.click(screen.findViewById(R.id.chkAdminClass));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals("Class Coordinator", pick.getStringExtra("extra_activity_from"));
        int asked = Session.mark();
        // The picker is built from the exact intent the form started. It asks
        // GetAllCategoryClasses during setup, and the next line checks that this request was sent.
        StudentListActivity picker = Robolectric.buildActivity(StudentListActivity.class, pick).setup().get();
        Session.sent("GetAllCategoryClasses", asked);
        ListView classes = picker.findViewById(R.id.listView);
        // Both rows are checked, classes 40 and 41, which come back as ForEntityIds "40,41" with
        // ForEntity "Class".
        classes.setItemChecked(0, true);
        classes.setItemChecked(1, true);
        Session.click(picker.findViewById(R.id.btnSave));

        ((EditText) screen.findViewById(R.id.edtAssignmentTitle)).setText("Sports day");
        ((EditText) screen.findViewById(R.id.edtAssignmentDesc)).setText("On Friday");
        int mark = Session.mark();
        Session.click(screen.findViewById(R.id.btnSave));
        confirm();
        String body = Session.sent("CreateNotice", mark).body;
        assertTrue(body, body.contains("\"ForEntityIds\":\"40,41\"") && body.contains("\"ForEntity\":\"Class\""));
        assertEquals("Notice created successfully.", ShadowToast.getTextOfLatestToast());
        // Unlike the teacher form above, a successful coordinator notice sets RESULT_OK on its
        // host.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
