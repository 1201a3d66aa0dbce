/*
 * Checks PermissionUtils two ways: on raw grant-result arrays, and under Robolectric against
 * permissions granted to the test application through its shadow.
 */
package com.torbetia.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void aRequestCountsAsGrantedOnlyWhenEveryAnswerIsGranted() {
        assertTrue(PermissionUtils.verifyPermissions(new int[]{PackageManager.PERMISSION_GRANTED}));
        assertFalse(PermissionUtils.verifyPermissions(new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED}));
        // isGranted counts an empty result array as not granted, so a request that returns no
        // answers never passes.
        assertFalse(PermissionUtils.isGranted(new int[0]));
    }

    @Test
    public void trackingNeedsBothLocationPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // With only fine location granted, TRACKING_PERMISSIONS must still fail.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(PermissionUtils.hasPermissions(app, PermissionUtils.TRACKING_PERMISSIONS));
        // Grants add up on the shadow, so after this grant the application holds both the fine and
        // the coarse location permission.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(PermissionUtils.hasPermissions(app, PermissionUtils.TRACKING_PERMISSIONS));
    }
}
