package com.torbetia.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.torbetia.TestServer;
import com.torbetia.classes.Screens;
import com.torbetia.stub.SchoolServer;
import com.torbetia.utils.PermissionUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** What the start's tests share: the servers' stand-in, the start's data, the screen a screen opened. */
final class Start {
    /**
     * This is the size of the server's request log when begin() ran. all() looks only past it, so
     * requests from earlier tests on the same server are ignored.
     */
    private static int from;

    private Start() {
    }

    static Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh stand-in, the login permission granted, bound buttons listening, Firebase configured. */
    static void begin() {
        // Initialising the default Firebase app a second time throws, so it is done only when no
        // app exists yet.
        if (FirebaseApp.getApps(context()).isEmpty()) {
            // what google-services.json gives a device's build
            FirebaseApp.initializeApp(context(), new FirebaseOptions.Builder()
                    .setApplicationId("1:100000000000:android:0000000000000000")
                    .setApiKey("A" + "0000000000000000000000000000000000000".concat("0"))
                    .setProjectId("torbetia").setGcmSenderId("100000000000").build());
        }
        TestServer.acceptClicks();
        TestServer.start(context());
        from = TestServer.server().requests().size();
        Shadows.shadowOf(context()).grantPermissions(PermissionUtils.EMAIL_PERMISSION);
    }

    /** The stand-in answers as the start's data (stubs/data/) does for this user. */
    static void serve(String user) {
        try {
            // Each file answers the endpoint named by its file name, for example Login1.json
            // answers Login1. A user with no folder makes listFiles return null, and the loop then
            // throws.
            for (File file : new File("stubs/data/" + user).listFiles()) {
                TestServer.answer(file.getName().replace(".json", ""),
                        new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The requests to the endpoint since begin(), oldest first. */
    static List<SchoolServer.Recorded> all(String endpoint) {
        List<SchoolServer.Recorded> all = TestServer.server().requests();
        List<SchoolServer.Recorded> list = all.subList(from, all.size());
        list.removeIf(request -> !request.endpoint.equals(endpoint));
        return list;
    }

    static int count(String endpoint) {
        return all(endpoint).size();
    }

    /** The last request to the endpoint since begin(), or null. */
    static SchoolServer.Recorded sent(String endpoint) {
        List<SchoolServer.Recorded> list = all(endpoint);
        // The list is oldest first, so the newest request is last.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Waits until the app got the stand-in's answer to the endpoint; returns the request's body. */
    static String awaitSent(String endpoint) {
        // First waits for the request to be recorded, then for the app to have received its
        // answer.
        TestServer.await(() -> sent(endpoint) != null);
        TestServer.awaitRequest(endpoint);
        return sent(endpoint).body;
    }

    /** Waits for the screen to start another one (after the stand-in's answers), and returns its intent. */
    static Intent awaitStarted(Activity activity) {
        // peek leaves the intent in place, so waiting does not consume it before
        // getNextStartedActivity returns it.
        TestServer.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
