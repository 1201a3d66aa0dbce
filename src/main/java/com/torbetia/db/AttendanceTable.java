/*
 * Declares the attendance table's content URI and schema, with its column names held in Columns.
 */
package com.torbetia.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class AttendanceTable extends DbTable {



    public static final Uri contentUri=Uri.parse("content://com.torbetia.db/TblAttandance");

    public AttendanceTable()
    {
        super();
    }

    protected void createTable(SQLiteDatabase database)
    {
        // Columns are added in index order 0, 2, 1, 3, 4, 5, so the table reads _id, student_id,
        // attandance_id, event, is_absent, timestamp, date. is_absent defaults to 0, and date
        // defaults to an empty string.
        database.execSQL(" CREATE TABLE TblAttandance ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                Columns.columns[0]+" TEXT,"+
                Columns.columns[2]+" TEXT,"+
                Columns.columns[1]+" TEXT,"+
                Columns.columns[3]+" BOOLEAN DEFAULT(0),"+
                Columns.columns[4]+" TEXT,"+
                Columns.columns[5]+" TEXT DEFAULT '');");
    }

    /**
     * createTable looks these names up by index, so reordering the array changes the schema.
     */
    public static interface Columns {

        String[] columns = {
                "student_id",
                "event",
                "attandance_id",
                "is_absent",
                "timestamp",
                "date"

        };
    }

}
