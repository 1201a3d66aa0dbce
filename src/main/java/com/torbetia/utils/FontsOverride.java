package com.torbetia.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Swaps one of Typeface's built-in faces (DEFAULT, MONOSPACE, SERIF, ...) for a font shipped in
 * assets, so views that use that face show the app's font.
 */
public class FontsOverride {

    /**
     * The face is a static field, so the swap holds for the whole process. A font that cannot be
     * loaded leaves the face as it was.
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        final Typeface regular;
        try {
            regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        } catch (RuntimeException e) {
            // no such font in assets (or not a font): keep the built-in face
            e.printStackTrace();
            return;
        }
        replaceFont(staticTypefaceFieldName, regular);
    }

    private static void replaceFont(String staticTypefaceFieldName, final Typeface newTypeface) {
        try {
            // Only fields declared on Typeface itself are found. A missing field or a refused set
            // is only logged, and the face stays as it was.
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
