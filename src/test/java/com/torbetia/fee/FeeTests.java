package com.torbetia.fee;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.torbetia.TestServer;
import com.torbetia.db.AppConfigStore;
import com.torbetia.stub.SchoolServer;
import com.torbetia.utils.AppPreferences;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** What the fee tests share: a logged-in user, a school that keeps easy fee, the texts on a screen. */
final class FeeTests {
    /**
     * Holds only static helpers, so it has no instances.
     */
    private FeeTests() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user of the given type logged in to school TBS, and the servers' stand-in started. */
    static void loggedIn(int userTypeId) {
        Context context = context();
        AppPreferences.setDbConnection(context, "db-tbs");
        AppPreferences.setSchoolId(context, "TBS");
        AppPreferences.setUserTypeId(context, userTypeId);
        AppPreferences.setUserId(context, "41");
        AppPreferences.setToken(context, "token-1");
        AppPreferences.setStudentId(context, "501");
        TestServer.start(context);
        // Requests before this count belong to earlier tests on the same server; sent() never
        // looks below it.
        seen = TestServer.server().requests().size();
    }

    /** How many requests the server had got before this test. */
    private static int seen;

    /** The last request of this test to the endpoint, or null. */
    static SchoolServer.Recorded sent(String endpoint) {
        List<SchoolServer.Recorded> requests = TestServer.server().requests();
        // Scans from the newest request down to seen, so the latest match wins.
        for (int i = requests.size() - 1; i >= seen; i--) {
            if (requests.get(i).endpoint.equals(endpoint)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Waits for this test's request to the endpoint and for the app to handle the answer. */
    static SchoolServer.Recorded awaitSent(String endpoint) {
        TestServer.await(() -> sent(endpoint) != null);
        return TestServer.awaitRequest(endpoint);
    }

    /** The school of the logged-in user keeps its fee as easy fee (IsEasyFee in its row). */
    static void easyFee() {
        try {
            // The path is resolved against the working directory, so the tests must run from the
            // module root.
            String json = new String(Files.readAllBytes(Paths.get("src/test/resources/data/school.json")), "UTF-8");
            JsonArray schools = new JsonArray();
            // The file's "SERVER/" prefix becomes a loopback address. The row is wrapped in a
            // one-element array for saveSchools.
            schools.add(new JsonParser().parse(json.replace("SERVER/", "http://127.0.0.1:1/")));
            new AppConfigStore().saveSchools(schools, context());
        } catch (java.io.IOException e) {
            // The IOException is wrapped as unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        TestServer.start(context());
    }

    /** Every text shown under the view, one line each. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden and gone views are skipped together with their children, so a GONE button's text
        // never appears.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Any TextView subclass counts, buttons and edit texts included. Views are visited
            // depth first, in child order.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
