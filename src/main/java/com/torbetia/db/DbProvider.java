/*
 * Serves SQLite tables through the ContentProvider calls and takes the table name from the first
 * path segment of each URI, so one provider covers every table with no URI matcher. Queries
 * register their URI for change notifications, and each insert, update and delete notifies that
 * same URI so open cursors and observers on it can refresh. The database opens on first use
 * through DbHelper, which creates the tables when the file is first made.
 */
package com.torbetia.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The app's local database behind content://com.torbetia.db/&lt;table&gt; and
 * content://com.torbetia.db.geofance/TblGeofence: one table per db/*Table class.
 */
public class DbProvider extends ContentProvider {
    private static final String DB_NAME = "torbetia.db";
    private static final int DB_VERSION = 1;
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DbHelper(getContext());
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // SQLiteDatabase.insert returns -1 on failure, which becomes null here; otherwise the row
        // id is appended, so id 5 on .../TblGeofence gives .../TblGeofence/5.
        return id == -1 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as a directory type, for example
        // vnd.android.cursor.dir/TblGeofence, even one that ends in a row id, since only the first
        // segment is read.
        return "vnd.android.cursor.dir/" + table(uri);
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            new AttendanceTable().createTable(db);
            new BadgeCountTable().createTable(db);
            new GeofenceTable().createTable(db);
            new HolidayTable().createTable(db);
            new SchoolTable().createTable(db);
            new UserLocationTable().createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
