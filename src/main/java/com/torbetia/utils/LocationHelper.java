/*
 * Gives the phone's last known position as read once in the constructor: the newer of the GPS and
 * network fixes, if the tracking permissions are granted and that provider is on. The value is
 * never refreshed, so a new LocationHelper is needed once permission or settings change.
 * requestLocationAccess asks for the permission, or opens the location settings when both
 * providers are off.
 */
package com.torbetia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

/**
 * Where the phone is: the last location the GPS or the network provider knows, read when made.
 */
public class LocationHelper {

    /**
     * Request code given to requestPermissions; the answer comes back to the activity's
     * onRequestPermissionsResult under this number.
     */
    private static final int REQUEST_LOCATION = 7;

    private final Activity activity;
    /**
     * Null when permissions are missing, both providers are off, or neither provider has a fix.
     */
    private Location location;

    public LocationHelper(Activity activity) {
        this.activity = activity;
        location = findLastLocation();
    }

    @SuppressLint("MissingPermission")
    private Location findLastLocation() {
        if (!PermissionUtils.hasPermissions(activity, PermissionUtils.TRACKING_PERMISSIONS))
            return null;
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null)
            return null;
        Location best = null;
        // The fix with the later timestamp wins: a network fix from a minute ago beats a GPS fix
        // from an hour ago.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.isProviderEnabled(provider))
                continue;
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime()))
                best = last;
        }
        return best;
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // Gives 0 when there is no fix, which is also a real coordinate, so check canGetLocation
        // first.
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    /** Asks for the location permission, or, when it is granted but location is off, opens the settings. */
    public void requestLocationAccess() {
        if (!PermissionUtils.hasPermissions(activity, PermissionUtils.TRACKING_PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, PermissionUtils.TRACKING_PERMISSIONS, REQUEST_LOCATION);
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The settings screen opens only when both providers are off. If either is on, nothing
        // happens, even when no fix exists yet.
        if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
