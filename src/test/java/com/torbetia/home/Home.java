package com.torbetia.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.torbetia.R;
import com.torbetia.TestServer;
import com.torbetia.classes.Screens;
import com.torbetia.stub.SchoolServer;
import com.torbetia.utils.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** What the home screens' tests share: a logged-in user, a home screen with its tiles, the screen a tap opens. */
final class Home {
    private Home() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user of this type (the start's data's name for it: teacher, admin, transport) logged in to school TBS. */
    static void logIn(int userTypeId, String user) {
        Context context = context();
        // initializeApp throws if the default app already exists in the process, so Firebase is
        // set up only for the first test.
        if (FirebaseApp.getApps(context).isEmpty()) {
            // what google-services.json gives a device's build
            FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                    .setApplicationId("1:100000000000:android:0000000000000000").setApiKey("A" + "0".repeat(38))
                    .setProjectId("torbetia").setGcmSenderId("100000000000").build());
        }
        TestServer.acceptClicks();
        TestServer.start(context);
        // The server outlives a test, so this marks where this test's requests begin. last, sent
        // and asked ignore everything before it, and a second logIn in the same test moves the
        // mark.
        from = TestServer.server().requests().size();
        AppPreferences.setDbConnection(context, "db-tbs");
        AppPreferences.setSchoolId(context, "TBS");
        AppPreferences.setUserTypeId(context, userTypeId);
        AppPreferences.setDashboardTypeId(context, userTypeId);
        // Every user type gets user id "3" and profile id "30". Tests expect 30 as the teacher's
        // EntityId, TEACHER_ID and attendance Id.
        AppPreferences.setUserId(context, "3");
        AppPreferences.setProfileId(context, "30");
        AppPreferences.setCredentials(context, user + ":secret");
        AppPreferences.setToken(context, "token-" + user);
        AppPreferences.setUserName(context, "Asha");
        AppPreferences.setLeave(context, true);
        AppPreferences.setLoggedIn(context, true);
    }

    /**
     * The index of this test's first request in the server's list; it is set by logIn.
     */
    private static int from;

    /** The body of this test's last request to the endpoint, once the app has handled the answer. */
    static String sent(String endpoint) {
        // The request must first be recorded; awaitRequest then waits until the app has handled
        // its answer.
        TestServer.await(() -> last(endpoint) != null);
        TestServer.awaitRequest(endpoint);
        return last(endpoint).body;
    }

    /** Whether this test has asked the endpoint. */
    static boolean asked(String endpoint) {
        return last(endpoint) != null;
    }

    private static SchoolServer.Recorded last(String endpoint) {
        List<SchoolServer.Recorded> all = TestServer.server().requests();
        // Searches newest first and stops at from, so the latest matching request of this test
        // wins, and null means this test never asked.
        for (int i = all.size() - 1; i >= from; i--)
            if (all.get(i).endpoint.equals(endpoint))
                return all.get(i);
        return null;
    }

    /** Taps a view (a ButterKnife-bound one too). */
    static void click(View view) {
        TestServer.acceptClicks();
        view.performClick();
    }

    /** The screen, as the intent starts it. */
    static <T extends Activity> T screen(Class<T> screen, Intent intent) {
        // setClass replaces any component already in the intent, so an intent taken from started()
        // runs as the given screen. setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent.setClass(context(), screen)).setup().get();
    }

    /** The texts the screen shows, once it shows this one. */
    static String shows(Activity screen, String text) {
        TestServer.await(() -> Screens.texts(screen).contains(text));
        // The texts are read again after the wait, so the result includes the awaited text.
        return Screens.texts(screen);
    }

    /** The stand-in answers GetStartupData3 as the start's data does for this user (stubs/data/user/). */
    static void startData(String user) {
        try {
            // The path is relative to the working directory. A missing file fails the test with an
            // IllegalStateException.
            TestServer.answer("GetStartupData3", new String(Files.readAllBytes(
                    Paths.get("stubs/data/" + user + "/GetStartupData3.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The home screen, as LoginActivity starts it, once its tiles are shown. */
    static <T extends Activity> T home(Class<T> screen, String userType, String lastTile) {
        T home = Robolectric.buildActivity(screen, new Intent(context(), screen)
                .putExtra("torbetia.intent.extra.USER_TYPE", userType)
                .putExtra("torbetia.intent.extra.CAN_APPROVE_WORK", true)).setup().get();
        // Returns only once the last tile's label shows, so every tile before it is there to tap.
        TestServer.await(() -> Screens.texts(home).contains(lastTile));
        return home;
    }

    /** Taps the tile with this label (its layoutMain where it has one) and returns the screen it starts. */
    static Intent open(Activity home, String label) {
        View root = home.getWindow().getDecorView();
        // A RecyclerView has no rows until it is laid out, so the tree is laid out before
        // searching.
        Screens.layOut(root);
        View row = tile(root, label);
        if (row == null)
            throw new AssertionError("no tile " + label + "\n" + Screens.texts(root));
        // Tiles with a layoutMain take the tap there, others on the row.
        View main = row.findViewById(R.id.layoutMain);
        (main != null ? main : row).performClick();
        return started(home);
    }

    /** The row of a list (the tiles' RecyclerViews) showing this label. */
    private static View tile(View view, String label) {
        // Hidden views and leaves are skipped. Only the direct rows of a RecyclerView are matched,
        // by txtName; other ViewGroups are searched deeper.
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup))
            return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (group instanceof RecyclerView) {
                TextView name = child.findViewById(R.id.txtName);
                if (name != null && label.contentEquals(name.getText()))
                    return child;
            } else {
                View found = tile(child, label);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Taps the view and returns the screen it starts. */
    static Intent tap(Activity home, int id) {
        click(home.findViewById(id));
        return started(home);
    }

    static Intent started(Activity home) {
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, so each started activity is read once.
        return Shadows.shadowOf(home).getNextStartedActivity();
    }
}
