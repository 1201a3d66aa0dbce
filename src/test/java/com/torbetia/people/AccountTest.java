/*
 * Tests for the profile screen and for changing the password, logged in by hand in setUp rather
 * than through Session. They wait on requests with TestServer.awaitRequest and idle the main
 * looper between two taps on the same screen, so the second tap is taken as Session.click
 * arranges. A refused tap is followed by a corrected one, and the request body is then checked
 * field by field.
 */
package com.torbetia.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.ChangePasswordActivity;
import com.torbetia.ui.ProfileActivity;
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

/** X6 my profile, X5 change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Re-enabling clicks before the test starts covers a previous test that ended inside the
        // same frame.
        TestServer.acceptClicks();
        TestServer.start(app);
        AppPreferences.setDbConnection(app, "TBS");
        AppPreferences.setUserId(app, "12");
        AppPreferences.setProfileId(app, "5");
        // User type 4 with profile id 5; the GetProfile request is expected to carry that profile
        // id as "Id":"5".
        AppPreferences.setUserTypeId(app, 4);
        // Credentials are stored as user and password joined by a colon; the password test expects
        // only the part after the colon to change, "driver1:old" becoming "driver1:new1".
        AppPreferences.setCredentials(app, "driver1:old");
    }

    @Test
    public void driverSeesAndUpdatesHisProfile() {
        TestServer.answer("GetProfile", "{\"Status\":\"Success\",\"Profile\":{\"Name\":\"Mohan\",\"Email\":\"m@x.in\","
                + "\"LicenseNo\":\"UP80-123\",\"DOB\":\"01/02/1980 12:00:00 AM\",\"ContactNo\":\"98100\",\"Pic\":null}}");
        TestServer.answer("UpdateProfile", "{\"Status\":\"Success\"}");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertTrue(TestServer.awaitRequest("GetProfile").body.contains("\"Id\":\"5\""));
        assertEquals("UP80-123", ((EditText) activity.findViewById(R.id.editText4)).getText().toString());
        // The DOB from the answer is shown reformatted here, but UpdateProfile is expected to send
        // it back exactly as received.
        assertEquals("Jan 02,1980", ((TextView) activity.findViewById(R.id.textView6)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout2).getVisibility());

        ((EditText) activity.findViewById(R.id.editText1)).setText("");
        activity.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        // Lets the posted runnable that re-enables clicks run, otherwise the next performClick in
        // the same frame would be ignored.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.editText1)).setText("Mohan Lal");
        activity.findViewById(R.id.btnUpdate).performClick();
        String body = TestServer.awaitRequest("UpdateProfile").body;
        assertTrue(body.contains("\"Name\":\"Mohan Lal\"") && body.contains("\"DOB\":\"01/02/1980 12:00:00 AM\""));

        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.textchangePassword).performClick();
        assertEquals(ChangePasswordActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordIsChangedOnlyWhenBothNewOnesMatch() {
        TestServer.answer("ChangePassword", "{\"Status\":\"Success\"}");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent(app, ChangePasswordActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.edtOldPwd)).setText("old");
        ((EditText) activity.findViewById(R.id.edtNewPwd)).setText("new1");
        ((EditText) activity.findViewById(R.id.edtConfirmPwd)).setText("new2");
        activity.findViewById(R.id.btnChangePwd).performClick();
        assertEquals("New password and confirm password do not match", ShadowToast.getTextOfLatestToast());

        // Same reason as in the profile test: the previous tap must be released before the second
        // one counts.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.edtConfirmPwd)).setText("new1");
        activity.findViewById(R.id.btnChangePwd).performClick();
        String body = TestServer.awaitRequest("ChangePassword").body;
        assertTrue(body.contains("\"OldPassword\":\"old\"") && body.contains("\"NewPassword\":\"new1\""));
        // The screen finishes only after the answer is handled, and the stored credentials are
        // checked after that.
        TestServer.await(activity::isFinishing);
        assertEquals("driver1:new1", AppPreferences.getCredentials(app));
    }
}
