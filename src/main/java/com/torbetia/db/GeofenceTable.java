/*
 * Declares the geofence table, whose rows store a name, location text, an integer radius, a
 * student ID and a creation time. Its content URI uses a different authority from the other tables
 * shown.
 */
package com.torbetia.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class GeofenceTable extends DbTable
{

    public static final Uri contentUri= Uri.parse("content://com.torbetia.db.geofance/TblGeofence");

    public GeofenceTable()
    {

    }
    protected void createTable(SQLiteDatabase database)
    {
        database.execSQL(" CREATE TABLE TblGeofence ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                "Name TEXT,"+
                        "Location TEXT,"+
                        "Radius INTEGER,"+
                        "studentID TEXT,"+
                        "DateCreated DATETIME);");
    }
}
