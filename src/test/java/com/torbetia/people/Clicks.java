package com.torbetia.people;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * ButterKnife's click listeners take one click per main-looper turn and re-enable themselves with a
 * posted message; Robolectric drops that message when a test ends right after a click, which would leave
 * the next test's first click ignored.
 */
final class Clicks {
    private Clicks() {
    }

    static void enable() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
