/*
 * Declares the badge count table. AppConfigStore upserts rows here by name, and because count is a
 * TEXT column, it reads and compares the count as a string.
 */
package com.torbetia.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class BadgeCountTable extends DbTable
{
    public static final Uri contentUri= Uri.parse("content://com.torbetia.db/TblBadgecount");

    public BadgeCountTable()
    {
        super();
    }
    protected void createTable(SQLiteDatabase database)
    {
        database.execSQL(" CREATE TABLE TblBadgecount ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                "name TEXT,"+
                        "count TEXT);");
    }
}
