/*
 * Covers the two login-screen links that work without an account: forgot password and the enquiry
 * form. Each is followed from LoginActivity to the screen it starts, and that screen is then
 * driven to its request. Start.begin runs before each test. Answers are registered with TestServer
 * before the tap that sends the request, and the sent body and the toast are checked afterwards.
 */
package com.torbetia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.torbetia.LoginActivity;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.ui.ForgotPasswordActivity;
import com.torbetia.ui.SubmitQueryActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** X3 forgot password and X4 the enquiry, from the login screen's links. */
@RunWith(RobolectricTestRunner.class)
public class BeforeLoginTest {

    @Before
    public void setUp() {
        Start.begin();
    }

    /** Taps the login screen's link and returns the screen it opens. */
    private static Intent follow(int link) {
        // Builds a fresh LoginActivity on each call. Robolectric only records the started screen,
        // so the caller builds the returned intent into an activity itself. The result is null if
        // the click started nothing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        return Shadows.shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void forgotPasswordResetsItAtTheUsersSchool() {
        // The InitialLogin answer carries the school's DBCon db-tbs, and the reset request is
        // expected to carry that same value as DbCon.
        TestServer.answer("InitialLogin", "{\"Status\":\"Success\",\"Message\":\"\",\"Info\":{\"UserTypeId\":2,"
                + "\"SchoolInfo\":[{\"Code\":\"TBS\",\"DBCon\":\"db-tbs\",\"ServiceUrl\":\"SERVER/Service/\"}]}}");
        TestServer.answer("ResetParentPwd", "{\"Status\":\"Success\",\"Message\":\"A new password has been sent to you.\"}");
        Intent intent = follow(R.id.btnForgotPassword);
        assertEquals(ForgotPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        ((EditText) forgot.findViewById(R.id.edtUsername)).setText("parent");
        forgot.findViewById(R.id.btnSubmit).performClick();

        String body = Start.awaitSent("ResetParentPwd");
        // The body is passed as the assert's message, so a failure shows what was actually sent.
        assertTrue(body, body.contains("\"Username\":\"parent\"") && body.contains("\"DbCon\":\"db-tbs\""));
        assertEquals("A new password has been sent to you.", ShadowToast.getTextOfLatestToast());
        // After the success answer the forgot-password screen finishes itself.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void enquiryGoesToTheMasterServiceOnceFilledIn() {
        TestServer.answer("SubmitRegisteredEnquiry", "{\"Status\":\"Success\",\"Message\":\"\"}");
        Intent intent = follow(R.id.btnClickHere);
        assertEquals(SubmitQueryActivityNew.class.getName(), intent.getComponent().getClassName());
        SubmitQueryActivityNew query = Robolectric.buildActivity(SubmitQueryActivityNew.class, intent).setup().get();
        ((EditText) query.findViewById(R.id.edtName)).setText("Meera Rao");
        ((EditText) query.findViewById(R.id.edtMobile)).setText("5550100");
        // Name and mobile alone are refused: the toast asks for the rest, and Start.sent finds no
        // enquiry request.
        query.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter all required information.", ShadowToast.getTextOfLatestToast());
        assertNull(Start.sent("SubmitRegisteredEnquiry"));

        ((EditText) query.findViewById(R.id.edtQuery)).setText("How do I join?");
        // Once the query text is filled in, the same tap sends the enquiry with name and query,
        // shows the success toast and finishes the screen.
        query.findViewById(R.id.btnSubmit).performClick();
        String body = Start.awaitSent("SubmitRegisteredEnquiry");
        assertTrue(body, body.contains("\"Name\":\"Meera Rao\"") && body.contains("\"Query\":\"How do I join?\""));
        assertEquals("Your query has been submitted.", ShadowToast.getTextOfLatestToast());
        assertTrue(query.isFinishing());
    }
}
