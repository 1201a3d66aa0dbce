/*
 * Sets up app-wide services when the process starts, and resets a stored startup timestamp when
 * the app as a whole changes foreground state. onCreate applies the default font, publishes the
 * instance, records the launch, and initialises Firebase, the Crashlytics keys and AppTracker. It
 * then registers with ProcessLifecycleOwner so the annotated methods receive process-level start,
 * stop and destroy events.
 */
package com.torbetia;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppTracker;
import com.torbetia.utils.FontsOverride;

public class MyApplication extends Application implements LifecycleObserver {
    /**
     * Assigned in onCreate, so it is null before the application has been created.
     */
    public static MyApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before any other code loads classes from them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FontsOverride.setDefaultFont(this, "MONOSPACE", "Roboto-Regular.ttf");
        instance = this;
        AppPreferences.setAppLaunched(this, true);
        FirebaseAnalytics.getInstance(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        // These keys are read once from preferences at process start, so values changed later are
        // not pushed here.
        Crashlytics.setString("School Code", AppPreferences.getSchoolId(getApplicationContext()));
        Crashlytics.setString("Type", String.valueOf(AppPreferences.getUserTypeId(getApplicationContext())));

        Crashlytics.setString("UserID", String.valueOf(AppPreferences.getUserId(getApplicationContext())));
        // init must run before getInstance, which start depends on.
        AppTracker.init(this);
        AppTracker.getInstance().start(AppTracker.Type.APP);

        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
        // Registration comes last so the lifecycle callbacks run only after setup is done.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * All three process events clear the startup timestamp to an empty string.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        AppPreferences.setTimeStampStartup(this,"");
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppDestroy() {
        AppPreferences.setTimeStampStartup(this,"");
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppPreferences.setTimeStampStartup(this,"");
    }


}
