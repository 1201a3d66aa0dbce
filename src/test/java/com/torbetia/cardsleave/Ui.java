package com.torbetia.cardsleave;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.TestServer;
import com.torbetia.utils.AppPreferences;

import org.robolectric.shadows.ShadowToast;

/** What a user of this area's screens sees and touches, for the tests. */
final class Ui {
    private Ui() {
    }

    /** The prefs of a logged-in user of the type (1 admin, 2 parent, 3 teacher) whose child is student 501. */
    static void logIn(Context context, int userType) {
        AppPreferences.setDbConnection(context, "db-tbs");
        AppPreferences.setUserTypeId(context, userType);
        AppPreferences.setUserId(context, "21");
        AppPreferences.setProfileId(context, "21");
        AppPreferences.setStudentId(context, "501");
        AppPreferences.setSchoolId(context, "TBS");
        AppPreferences.setToken(context, "tok");
    }

    /**
     * The number of requests the server had recorded when the current test started. asked() skips
     * these, so counts cover only this test.
     */
    private static int seen;

    /** Starts the servers' stand-in for a test: its answers and the requests counted here start afresh. */
    static void start(Context context) {
        TestServer.start(context);
        seen = TestServer.server().requests().size();
    }

    /** How many requests the endpoint got in this test. */
    static long asked(String endpoint) {
        // Requests before `seen` belong to earlier tests and are never counted.
        return TestServer.server().requests().stream().skip(seen).filter(r -> r.endpoint.equals(endpoint)).count();
    }

    /** The body of the next request to the endpoint past the first `before` ones, once the app has handled its answer. */
    static String sent(String endpoint, long before) {
        // Waits until more than `before` requests reached the endpoint. So `before` is a count
        // taken earlier, and 0 means the first one.
        TestServer.await(() -> asked(endpoint) > before);
        return TestServer.awaitRequest(endpoint).body;
    }

    static void awaitToast(String text) {
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The visible texts of the screen, one a line, laid out as on a phone. */
    static String texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Lays the window out 1080 pixels wide and at most 4000 high. A list that is never laid
        // out has no rows, so its texts would be missing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are left out, so the result has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The row of the list at the position (after laying the screen out). */
    static View row(Activity activity, int recyclerId, int position) {
        // The layout makes the RecyclerView create its row holders. Without it,
        // findViewHolderForAdapterPosition returns null and the next line throws.
        texts(activity);
        RecyclerView recycler = activity.findViewById(recyclerId);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
