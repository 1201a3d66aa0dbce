package com.torbetia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. Each constant is the set of permissions a screen asks for (the
 * screens pass them to requestPermissions as they are).
 */
public class PermissionUtils {

    /** Calling a contact (AppUtils.showCallConfirmation places the call). */
    public static final String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE};
    /**
     * These three hold CALL_PHONE as well, so any of them asks for the same.
     */
    public static final String[] CALL_PERMISSION = {Manifest.permission.CALL_PHONE};
    public static final String[] PHONE_PERMISSIONS = {Manifest.permission.CALL_PHONE};
    public static final String[] PERMISSION_CALL_PHONE = {Manifest.permission.CALL_PHONE};
    // the leave screens ask for these before calling the contact number, so they are CALL_PHONE too
    public static final String[] PERMISSION_EMAIL = {Manifest.permission.CALL_PHONE};
    /**
     * Also holds CALL_PHONE only.
     */
    public static final String[] PERMISSION_CONTACTS = {Manifest.permission.CALL_PHONE};

    /** Asked for on the login screen before logging in (the device's accounts). */
    public static final String[] EMAIL_PERMISSION = {Manifest.permission.GET_ACCOUNTS};

    /** Bus tracking: the map shows where the phone is. */
    public static final String[] TRACKING_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The same two permissions as TRACKING_PERMISSIONS.
     */
    public static final String[] REQUIRED_PERMISSION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /** True when every one of the permissions is granted. */
    public static boolean hasPermission(Context context, String... permissions) {
        return hasPermissions(context, permissions);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context counts as not granted. Passing no permissions at all gives true.
        if (context == null)
            return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /** True when the user turned one of the permissions down before (explain, then ask again). */
    public static boolean shouldShowRationale(Context context, String... permissions) {
        // The rationale check needs an Activity, so any other context gives false.
        if (!(context instanceof Activity))
            return false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission))
                return true;
        }
        return false;
    }

    /** True when a permission request came back with every permission granted. */
    public static boolean isGranted(int[] grantResults) {
        return verifyPermissions(grantResults);
    }

    public static boolean verifyPermissions(int[] grantResults) {
        // A cancelled request comes back with empty results, which counts as refused. So does a
        // null array.
        if (grantResults == null || grantResults.length < 1)
            return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }
}
