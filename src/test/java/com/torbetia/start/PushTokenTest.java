package com.torbetia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torbetia.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A6: the parent's home registers the phone's push token with the school. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushTokenTest.PlayServicesToken.class, instrumentedPackages = "com.google.firebase.iid")
public class PushTokenTest {

    /** The token Google Play services hands a phone (this host has no Play services to ask). */
    @Implements(FirebaseInstanceId.class)
    public static class PlayServicesToken {
        @Implementation
        protected String getToken() {
            return "phone-token-1";
        }
    }

    @Test
    public void parentHomeRegistersThePushToken() {
        new ParentHomeTest().setUp();
        ParentHomeTest.parentHome();
        String body = Start.awaitSent("UpdateFCMToken");
        assertTrue(body, body.contains("\"NewFCMToken\":\"phone-token-1\"") && body.contains("\"Id\":\"21\"")
                && body.contains("\"DbCons\":[{\"DbCon\":\"db-tbs\"}"));
        assertEquals("phone-token-1", AppPreferences.getFcm(Start.context()));
    }
}
