package com.torbetia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

/**
 * Makes the copy of a picked picture that the screens upload: reads the picture (a file path, a
 * file:// or a content:// uri), scales it down when it is large, and writes it as a JPEG into
 * the app's own storage with ImageSaver. Returns the new file's path, or null when the picture
 * could not be read.
 */
public class BitmapFileSaver {

    public String save(Context context, String image) {
        // A leading '/' marks a plain file path. Anything else is parsed as a uri.
        Uri uri = image.startsWith("/") ? Uri.fromFile(new File(image)) : Uri.parse(image);
        Bitmap bitmap = ImagePicker.decode(context, uri);
        if (bitmap == null)
            return null;
        // The saved name is the last segment without its extension: "IMG_12.png" gives "IMG_12".
        // ".jpg" stays whole, because dot must be above 0.
        String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "image";
        int dot = name.lastIndexOf('.');
        if (dot > 0)
            name = name.substring(0, dot);
        return new ImageSaver().saveBitmap(context, name, bitmap, true);
    }

    /**
     * saveBitmap and saveImage do exactly what save does.
     */
    public String saveBitmap(Context context, String image) {
        return save(context, image);
    }

    public String saveImage(Context context, String image) {
        return save(context, image);
    }
}
