package com.torbetia.results;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbetia.TestServer;
import com.torbetia.stub.SchoolServer;
import com.torbetia.utils.AppPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the results tests share: a logged-in user of a type, and reading and touching the screen. */
final class Screens {
    /** How many requests the server had got when the test logged in: those are an earlier test's. */
    private static int mark;

    private Screens() {
    }

    /** Logs in a user of the type (1 admin, 2 parent, 3 teacher) and starts the servers' stand-in. */
    static Context login(int userType) {
        // The same application object is shared by every test in a run, so its preferences carry
        // over unless overwritten.
        Context context = RuntimeEnvironment.getApplication();
        TestServer.start(context);
        AppPreferences.setDbConnection(context, "db-1");
        AppPreferences.setToken(context, "token-1");
        AppPreferences.setSchoolId(context, "SC1");
        AppPreferences.setUserTypeId(context, userType);
        // Taken after the preferences are set. The server keeps requests across tests, so anything
        // before this index belongs to an earlier test.
        mark = TestServer.server().requests().size();
        return context;
    }

    /** This test's last request to the endpoint, or null. */
    static SchoolServer.Recorded sent(String endpoint) {
        List<SchoolServer.Recorded> requests = TestServer.server().requests();
        // Walks from newest to oldest and stops at mark. When an endpoint was hit twice, the
        // latest call wins.
        for (int i = requests.size() - 1; i >= mark; i--) {
            if (requests.get(i).endpoint.equals(endpoint)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** Waits for this test's request to the endpoint and for the app to handle the answer. */
    static SchoolServer.Recorded request(String endpoint) {
        // First waits for the request to be recorded, then for the app to handle its answer.
        TestServer.await(() -> sent(endpoint) != null);
        TestServer.awaitRequest(endpoint);
        return sent(endpoint);
    }

    /** Clicks the view and lets the screen handle it (ButterKnife takes no click until then). */
    static void click(View view) {
        view.performClick();
        // Runs every task already posted to the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen lay out what it was given (the frames of the next 100 ms). */
    static void settle() {
        // Moves the looper clock 100 ms ahead and runs each task that falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the screen run (its animations, its messages' timeouts) until the condition holds, at most 10 s. */
    static void settleUntil(BooleanSupplier condition) {
        // At most 100 rounds of 100 ms, so 10 s of looper time, not of wall-clock time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settle();
        }
        // Checked again because the loop also stops when the 100 rounds run out.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the screen never got there");
        }
    }

    /** The texts of the visible text views under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE (INVISIBLE or GONE) hides its whole subtree, children
        // included.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            // Buttons and edit texts are TextViews too, so their texts are listed as well.
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Picks the item with the title in the popup menu the screen shows. */
    static void clickPopupItem(Activity activity, String title) {
        // A popup menu is its own window, outside the activity's view tree. The window manager's
        // shadow lists every window added.
        ShadowWindowManagerImpl windows = Shadow.extract((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            ListView list = findList(window);
            if (list == null) {
                continue;
            }
            ListAdapter items = list.getAdapter();
            for (int i = 0; i < items.getCount(); i++) {
                // Items are matched by their string form against the title.
                if (title.equals(String.valueOf(items.getItem(i)))) {
                    // No item view is passed. Position and id are both the index.
                    list.performItemClick(null, i, i);
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /**
     * Depth-first search that returns the first ListView found.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
