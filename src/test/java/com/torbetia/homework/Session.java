package com.torbetia.homework;

import android.content.Context;
import android.os.Looper;
import android.view.View;


import com.torbetia.TestServer;
import com.torbetia.stub.SchoolServer;
import com.torbetia.utils.AppPreferences;

import java.util.List;

/** A logged-in user for the tests of this area, and the requests the app sent to the servers' stand-in. */
final class Session {
    static final int ADMIN = 1, PARENT = 2, TEACHER = 3;

    private Session() {
    }

    /** Logs in as the user type (ids: user 41, profile 7, student 12) and points the app at the stand-in. */
    static void logIn(Context context, int userTypeId) {
        AppPreferences.setDbConnection(context, "DB1");
        AppPreferences.setToken(context, "tok");
        AppPreferences.setUserTypeId(context, userTypeId);
        AppPreferences.setUserId(context, "41");
        AppPreferences.setProfileId(context, "7");
        AppPreferences.setStudentId(context, "12");
        AppPreferences.setSchoolId(context, "TBS");
        TestServer.start(context);
    }

    /**
     * Taps a view. ButterKnife's listeners take one tap a frame (a static flag that a posted runnable sets
     * again); the main looper runs first, and the flag is set in case a test before ended within a frame.
     */
    static void click(View view) {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        TestServer.acceptClicks();
        view.performClick();
    }

    /** How many requests the stand-in has had so far. */
    static int mark() {
        // The mark is an index into the recorded list. A later find starts there, so only requests
        // made after this call count, as long as the list only grows.
        return TestServer.server().requests().size();
    }

    /** Waits for the first request to the endpoint made after the mark, and for the app to handle its answer. */
    static SchoolServer.Recorded sent(String endpoint, int mark) {
        TestServer.await(() -> find(endpoint, mark) != null);
        // Five rounds of draining plus 20 ms sleeps, about 100 ms, give the app time to handle the
        // answer before callers read the screen or toasts.
        for (int i = 0; i < 5; i++) {
            TestServer.await(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Wrapped so callers need not declare InterruptedException.
                throw new IllegalStateException(e);
            }
        }
        return find(endpoint, mark);
    }

    /** Whether the endpoint was asked after the mark (without waiting). */
    static boolean asked(String endpoint, int mark) {
        return find(endpoint, mark) != null;
    }

    private static SchoolServer.Recorded find(String endpoint, int mark) {
        List<SchoolServer.Recorded> requests = TestServer.server().requests();
        // A mark past the end finds nothing. With several matches, the earliest one after the mark
        // wins.
        for (int i = mark; i < requests.size(); i++) {
            if (requests.get(i).endpoint.equals(endpoint)) {
                return requests.get(i);
            }
        }
        return null;
    }
}
