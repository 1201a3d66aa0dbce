/*
 * Declares the user location table's content URI and schema, with its column names held in
 * Columns.
 */
package com.torbetia.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class UserLocationTable extends  DbTable
{

    public static Uri contentUri=Uri.parse("content://com.torbetia.db/TblUserLocation");

    public UserLocationTable()
    {
        super();
    }
    protected void createTable(SQLiteDatabase database)
    {
        // columns[2], which is _id, becomes the autoincrement key. It is followed by Location as
        // text, is_update defaulting to 1, and Date as DATETIME, so the table order differs from
        // the index order in Columns.
        database.execSQL(" CREATE TABLE TblUserLocation ( "+ Columns.columns[2]+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                        Columns.columns[0]+" TEXT,"+
                        Columns.columns[3]+" BOOLEAN DEFAULT(1),"+
                        Columns.columns[1]+" DATETIME);");
    }

    public static interface Columns {

        String[] columns = {
                "Location",
                "Date",
                "_id",
                "is_update"
        };
    }

}
