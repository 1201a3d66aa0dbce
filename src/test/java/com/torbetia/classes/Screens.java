package com.torbetia.classes;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbetia.utils.AppPreferences;

/** What a user sees and touches on a screen, for this area's tests. */
public final class Screens {
    private Screens() {
    }

    /** The prefs of a logged-in user of the given type (1 admin, 2 parent, 3 teacher). */
    static void logIn(Context context, int userType) {
        com.torbetia.TestServer.acceptClicks();
        AppPreferences.setDbConnection(context, "db-tbs");
        AppPreferences.setUserTypeId(context, userType);
        AppPreferences.setUserId(context, "21");
        AppPreferences.setStudentId(context, "501");
        AppPreferences.setSchoolId(context, "TBS");
        AppPreferences.setToken(context, "tok");
    }


    /** How many requests the servers' stand-in got for the endpoint (in this run of tests). */
    public static long asked(String endpoint) {
        return com.torbetia.TestServer.server().requests().stream().filter(r -> r.endpoint.equals(endpoint)).count();
    }

    /** Waits for a request to the endpoint past the first `before` ones and for the app's handling of its answer. */
    public static String sent(String endpoint, long before) {
        com.torbetia.TestServer.await(() -> asked(endpoint) > before);
        return com.torbetia.TestServer.awaitRequest(endpoint).body;
    }

    /** Waits until the latest toast says text. */
    public static void awaitToast(String text) {
        com.torbetia.TestServer.await(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** Lays the view out as on a phone's screen (so lists make their rows). */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** The texts shown (visible TextViews) under root, one a line. */
    public static String texts(View root) {
        layOut(root);
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The shown TextView with exactly this text. */
    public static View find(View root, String text) {
        layOut(root);
        View found = search(root, text);
        if (found == null)
            throw new AssertionError("not shown: " + text + "\n" + texts(root));
        return found;
    }

    private static View search(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The row (child of a list) holding the view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView))
            view = (View) view.getParent();
        return view;
    }
}
