/*
 * Starts the application under Robolectric and checks what its start leaves behind: the shared
 * MyApplication.instance and a launch flag in the default shared preferences.
 */
package com.torbetia;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndMarksTheLaunch() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.instance);
        // The default of false makes the check fail if the key was never written.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_is_app_launched", false));
    }
}
