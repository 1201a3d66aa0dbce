/*
 * Checks the parent's note form: saving without a title only shows a toast. Saving with a title
 * sends CreateParentNote with the title, the stored user id as ParentId and the stored student id,
 * and after that the host finishes with RESULT_OK.
 */
package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.torbetia.Fragment.AdminContactFragment;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * P6 a parent's note to the school (AdminContactFragment). Its host is FragmentHolderActivity, a hub that
 * joins under the start issue, so the form is hosted here by a bare activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentNoteTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.acceptClicks();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS");
        AppPreferences.setUserId(app, "41");
        AppPreferences.setStudentId(app, "12");
    }

    @Test
    public void aNoteNeedsATitleAndIsSentToTheSchool() {
        TestServer.answer("CreateParentNote", "{\"Status\":\"Success\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found from the host
        // straight after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AdminContactFragment()).commitNow();
        ((EditText) host.findViewById(R.id.edtContent1)).setText("The bus was late today.");
        host.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter title.", ShadowToast.getTextOfLatestToast());

        // Idling the main looper between the two Save taps lets the second tap count as a new
        // click.
        ShadowLooper.idleMainLooper();
        ((EditText) host.findViewById(R.id.edtTitle)).setText("Bus");
        host.findViewById(R.id.btnSave).performClick();
        String body = TestServer.awaitRequest("CreateParentNote").body;
        // ParentId comes from user id 41 and StudentId from student id 12, both set in setUp.
        assertTrue(body.contains("\"Title\":\"Bus\"") && body.contains("\"ParentId\":\"41\"") && body.contains("\"StudentId\":\"12\""));
        // The host finishes only after the Success reply is handled, so the test polls for it
        // before it reads the result code.
        TestServer.await(host::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(host).getResultCode());
    }
}
