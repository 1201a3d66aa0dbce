package com.torbetia.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The app's "Please wait..." progress dialog. The screens show it before a request and take it
 * down from their callbacks, possibly after the screen has gone: every method here is safe to
 * call then (nothing is shown on a finishing screen, nothing is dismissed from a destroyed one).
 * All the dismiss/hide/close forms do the same thing; the Context argument is the screen the
 * caller is in (the one the dialog was made with is used when it is null).
 */
public class LoadingDialog {

    private final Context context;
    private final ProgressDialog dialog;

    public LoadingDialog(Context context, String message) {
        this.context = context;
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        // Not cancelable, so back and outside taps leave it up. Only a dismiss call takes it down.
        dialog.setCancelable(false);
    }

    public void show() {
        // A finishing or destroyed screen has no window to add the dialog to. A context that is no
        // activity gives null, and the dialog is shown anyway.
        Activity activity = findActivity(context);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed()))
            return;
        // Repeated show calls leave the one dialog up.
        if (dialog.isShowing())
            return;
        try {
            dialog.show();
        } catch (RuntimeException e) {
            // the window went away between the check and the show (BadTokenException)
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void dismiss() {
        dismiss(context);
    }

    public void dismiss(Context context) {
        // When nothing is showing there is nothing to do, so several dismisses in a row are
        // harmless.
        if (!dialog.isShowing())
            return;
        Activity activity = findActivity(context != null ? context : this.context);
        // Only a destroyed screen is skipped. A finishing one still has its window and can take
        // the dialog down.
        if (activity != null && activity.isDestroyed())
            return;
        try {
            dialog.dismiss();
        } catch (RuntimeException e) {
            // "View not attached to window manager": the screen's window is already gone
            e.printStackTrace();
        }
    }

    public void dismissDialog(Context context) {
        dismiss(context);
    }

    public void dismissSafely(Context context) {
        dismiss(context);
    }

    public void hide(Context context) {
        dismiss(context);
    }

    public void hideDialog(Context context) {
        dismiss(context);
    }

    public void close(Context context) {
        dismiss(context);
    }

    /**
     * Walks the wrappers' base contexts until one is an Activity. An application context, or a
     * chain that ends without an Activity, gives null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
