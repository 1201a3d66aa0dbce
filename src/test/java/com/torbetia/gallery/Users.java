package com.torbetia.gallery;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.torbetia.TestServer;
import com.torbetia.utils.AppPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A logged-in user of the given type, the servers' stand-in pointed at. */
final class Users {
    private Users() {
    }

    /**
     * Fixes every session value the screens send, so tests can match requests on them: class 12,
     * student 44, school S1, user 7, token "tok".
     */
    static Context login(int userType) {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.setDbConnection(context, "SchoolDb");
        AppPreferences.setSchoolId(context, "S1");
        AppPreferences.setUserTypeId(context, userType);
        AppPreferences.setUserId(context, "7");
        AppPreferences.setToken(context, "tok");
        AppPreferences.setClassId(context, "12");
        AppPreferences.setStudentId(context, "44");
        // The session range is wide enough to contain any day the tests run on.
        AppPreferences.setSchoolInfo(context, "[{\"Code\":\"S1\",\"StudentId\":44,\"CurrentSession\":\"01/01/2000-31/12/2099\"}]");
        TestServer.start(context);
        return context;
    }

    /** Clicks as a user does: ButterKnife's click debouncing lets a click through once the main looper has run. */
    static void click(View view) {
        // Runs pending main-looper work first, so a click debounced by an earlier one is let
        // through.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Runs the work the click posted, so assertions see its effects.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
