package com.torbetia.transport;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbetia.TestServer;
import com.torbetia.stub.SchoolServer;
import com.torbetia.utils.AppPreferences;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** What the transport tests share: a logged-in user, the requests sent since the test began, list rows. */
final class Transport {
    /**
     * Size of the server's request log at login. sent() skips everything before it, so requests
     * from earlier tests don't count.
     */
    private static int from;

    private Transport() {
    }

    /** Starts the servers' stand-in and logs in a user of this type (4 = driver of vehicle 3, on trip tripId). */
    static Context login(int userType, int tripId) {
        Context context = RuntimeEnvironment.getApplication();
        TestServer.start(context);
        from = TestServer.server().requests().size();
        AppPreferences.setDbConnection(context, "db-1");
        AppPreferences.setToken(context, "token-1");
        AppPreferences.setUserId(context, "41");
        AppPreferences.setUserTypeId(context, userType);
        AppPreferences.setVehicleId(context, "3");
        AppPreferences.setTripId(context, tripId);
        return context;
    }

    /** The requests to the endpoint since login, oldest first. */
    static List<SchoolServer.Recorded> sent(String endpoint) {
        List<SchoolServer.Recorded> all = TestServer.server().requests();
        // Math.min keeps subList from throwing when the log holds fewer entries than it did at
        // login.
        List<SchoolServer.Recorded> list = all.subList(Math.min(from, all.size()), all.size());
        list.removeIf(r -> !r.endpoint.equals(endpoint));
        return list;
    }

    /** Waits for the next request to the endpoint and for the app to handle its answer; returns its body. */
    static JsonObject await(String endpoint, int count) {
        // First wait for the count-th request, then give the app five idle rounds with 20 ms
        // sleeps (at least 100 ms) to handle the answer before the caller reads the screen.
        TestServer.await(() -> sent(endpoint).size() >= count);
        for (int i = 0; i < 5; i++) {
            TestServer.await(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // count is 1-based: count 1 is the first request to the endpoint since login.
        return JsonParser.parseString(sent(endpoint).get(count - 1).body).getAsJsonObject();
    }

    static JsonObject await(String endpoint) {
        return await(endpoint, 1);
    }

    /**
     * Clicks a view bound with a ButterKnife click. ButterKnife lets one click through until its main-thread
     * post re-enables clicks; a test that ended before that post ran would leave clicks off for the next.
     */
    static void tap(View view) {
        TestServer.acceptClicks();
        view.performClick();
    }

    /** The row at this position, laid out. */
    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds rows that were laid out, so the list is
        // measured and laid out at 1080×1920 first. A row outside that area gives null and so a
        // NullPointerException.
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
