/*
 * Robolectric tests of the parent's home. The first checks that a token given to the messaging
 * service's onNewToken is posted to UpdateFCMToken with the user's id and database list, and is
 * stored in preferences. The second checks that confirming logout unsubscribes from the class
 * topic and then the school topic. @Config puts the nested classes in place of
 * FirebaseInstanceId.getToken and FirebaseMessaging.unsubscribeFromTopic, and instrumentedPackages
 * lets those Firebase classes be shadowed. Each test runs ParentHomeTest's setUp before opening
 * the home.
 */
package com.torbetia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torbetia.MyFirebaseMessagingService;
import com.torbetia.R;
import com.torbetia.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A6: the parent's home registers the phone's push token with the school; A4: logging out leaves the push topics. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PushTokenTest.PlayServicesToken.class, PushTokenTest.Topics.class},
        instrumentedPackages = {"com.google.firebase.iid", "com.google.firebase.messaging"})
public class PushTokenTest {

    /** The token Google Play services hands a phone (this host has no Play services to ask). */
    @Implements(FirebaseInstanceId.class)
    public static class PlayServicesToken {
        /**
         * Marks the method Robolectric calls instead of the real getToken. It returns the same
         * token the first test passes to onNewToken, so both sources agree.
         */
        @Implementation
        protected String getToken() {
            return "phone-token-1";
        }
    }

    /** The topics the phone leaves (this host has no Play services to tell). */
    @Implements(FirebaseMessaging.class)
    public static class Topics {
        /**
         * A static list that keeps the order of the calls, so the logout test can compare it as a
         * list. Because it outlives a single test, it must be cleared before it is read.
         */
        static final List<String> left = new ArrayList<>();

        @Implementation
        protected Task<Void> unsubscribeFromTopic(String topic) {
            // Records the topic and does no Play services work.
            left.add(topic);
            return null;
        }
    }

    @Test
    public void parentHomeRegistersThePushTokenHandedOnTheFirstStart() {
        new ParentHomeTest().setUp();
        // setupService creates the service through its lifecycle, so that onNewToken can run on a
        // live instance before the home opens.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("phone-token-1");
        ParentHomeTest.parentHome();
        // Blocks until the server has recorded UpdateFCMToken, then returns that request's raw
        // JSON body.
        String body = Start.awaitSent("UpdateFCMToken");
        // Matches raw text, so each key and value must appear exactly as written, with no spaces.
        // The body is passed as the failure message so it shows when the check fails.
        assertTrue(body, body.contains("\"NewFCMToken\":\"phone-token-1\"") && body.contains("\"Id\":\"21\"")
                && body.contains("\"DbCons\":[{\"DbCon\":\"db-tbs\"}"));
        assertEquals("phone-token-1", AppPreferences.getFcm(Start.context()));
    }

    @Test
    public void logoutLeavesTheChildsClassAndSchoolTopics() {
        new ParentHomeTest().setUp();
        // Drops any topics an earlier test in the same JVM left in the static list.
        Topics.left.clear();
        Shadows.shadowOf(ParentHomeTest.parentHome()).clickMenuItem(R.id.action_logout);
        // Logout first asks for confirmation, so the positive button has to be pressed before
        // anything is sent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Start.awaitSent("LogOut1");
        // The order is part of the check: the class topic comes before the school topic.
        assertEquals(Arrays.asList("TBS_CLASS_11", "TBS_SCHOOL_TBS"), Topics.left);
    }
}
