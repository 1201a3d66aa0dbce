package com.torbetia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picks one picture: from the gallery, or a photo taken with the camera app (the camera hands
 * back its small preview bitmap, so no file has to be shared with it).
 */
public class ImagePicker {

    private static final int MAX_SIDE = 1024;

    /**
     * A chooser over gallery apps, with the camera app added as an extra choice. The result is
     * read by getImageFromResult.
     */
    public static Intent getPickImageIntent(Context context) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Intent chooser = Intent.createChooser(pickIntent, "Select picture");
        // EXTRA_INITIAL_INTENTS puts the camera entry ahead of the gallery apps.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePhotoIntent});
        return chooser;
    }

    /** The picked or taken picture, or null when there is none. */
    public static Bitmap getImageFromResult(Context context, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null)
            return null;

        Uri uri = data.getData();
        // No data uri is taken as a camera result. That small preview bitmap is returned as is,
        // without scaling.
        if (uri == null) {
            // camera: the photo comes back as the "data" extra
            Bundle extras = data.getExtras();
            Object photo = extras != null ? extras.get("data") : null;
            return photo instanceof Bitmap ? (Bitmap) photo : null;
        }
        return decode(context, uri);
    }

    /** Reads the picture at a content:// or file:// uri, scaled down when it is large. */
    static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the size, not the pixels, so the stream is opened twice.
            bounds.inJustDecodeBounds = true;
            InputStream in = open(context, uri);
            if (in == null)
                return null;
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();

            // scale large gallery pictures down so they fit in memory
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles while a further halving still leaves a side of at least 1024. For example,
            // 4000×3000 gives 2, decoded to about 2000×1500. When the size cannot be read (-1), it
            // stays 1.
            while (bounds.outWidth / (options.inSampleSize * 2) >= MAX_SIDE
                    || bounds.outHeight / (options.inSampleSize * 2) >= MAX_SIDE)
                options.inSampleSize *= 2;

            in = open(context, uri);
            if (in == null)
                return null;
            // A stream that is not a picture decodes to null.
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()))
            return new FileInputStream(uri.getPath());
        return context.getContentResolver().openInputStream(uri);
    }
}
