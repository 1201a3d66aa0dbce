// Stand-in for Fabric Crashlytics' Crashlytics (the library is not served): keeps the keys the app
// sets; nothing is reported anywhere.
package com.crashlytics.android;

import java.util.HashMap;
import java.util.Map;

public class Crashlytics {
    private static final Map<String, String> values = new HashMap<>();

    public static void setString(String key, String value) {
        values.put(key, value);
    }

    /** The value last set for the key (for tests). */
    public static String getString(String key) {
        return values.get(key);
    }
}
