/*
 * Saves a Bitmap as a JPEG at quality 90 inside the app-private SchoolApp directory and returns
 * the path of that file. saveBitmap delegates to writeBitmapFile, which asks buildFilePath for the
 * target path before opening the stream.
 */
package com.torbetia.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ImageSaver {

    private static final String FILE_NAME   = "yyyymmddhhmmss";

    static {
        new SimpleDateFormat(FILE_NAME, Locale.getDefault());
    }

    /**
     * If the file cannot be opened, the stack trace is printed and the path is still returned, so
     * callers receive a path even when nothing was written.
     */
    private String writeBitmapFile(final Context context, final String userId,
                                   final Bitmap mBitmap, final boolean isMiniSized) {


        String fileName = buildFilePath(context, userId, isMiniSized);

        try {
			FileOutputStream stream = new FileOutputStream(fileName);
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
        return fileName;
    }

    /**
     * Creates a subdirectory named by AppUtils.buildImageFileName inside SchoolApp, then returns a
     * path within it. The mini-sized variant reuses that same name for the file, while the
     * full-size variant uses userId.
     */
    private String buildFilePath(final Context context, final String userId,
    							 final Boolean isMiniSized) {
    	ContextWrapper wrapper = new ContextWrapper(context);
        File dir = wrapper.getDir("SchoolApp", Context.MODE_PRIVATE);
    	File file = new File(dir, AppUtils.buildImageFileName(context, userId));
    	// mkdirs turns this entry into a directory, so the returned path sits inside it.
    	if(!file.exists())
    		file.mkdirs();

    	if(isMiniSized) {
    		return file.getAbsolutePath()+"/"+
                    AppUtils.buildImageFileName(context, userId);
    	} else {
    		return file.getAbsolutePath()+"/"+ userId;
    	}
    }

    public String saveBitmap(final Context context,
                             final String userId,
                             final Bitmap bitmap,
                             final boolean isMiniSized) {
        return writeBitmapFile(context, userId, bitmap, isMiniSized);
    }
}
