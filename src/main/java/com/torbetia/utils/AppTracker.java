package com.torbetia.utils;

import android.app.Application;

import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps when each tracked session (the app's, for now) started.
 */
public class AppTracker {

    public enum Type {
        APP
    }

    private static AppTracker instance;

    private final Map<Type, Long> startTimes = new EnumMap<>(Type.class);

    public static synchronized void init(Application application) {
        // Later calls keep the first instance.
        if (instance == null)
            instance = new AppTracker();
    }

    public static synchronized AppTracker getInstance() {
        // Throws until init has run.
        if (instance == null)
            throw new IllegalStateException("AppTracker.init(Application) was not called");
        return instance;
    }

    /** Marks the start of a session of the given type (wall-clock milliseconds). */
    public synchronized void start(Type type) {
        // A new start replaces the earlier time for that type.
        startTimes.put(type, System.currentTimeMillis());
    }
}
