/*
 * Declares the holiday table's content URI and schema, with its column names held in Columns.
 */
package com.torbetia.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class HolidayTable extends DbTable
{



    public static final Uri contentUri=Uri.parse("content://com.torbetia.db/TblHoliday");

    public HolidayTable()
    {
        super();
    }

    protected void createTable(SQLiteDatabase database)
    {
        // Columns are added in index order 0, 4, 2, 1, 3, so the table reads _id, holiday_id,
        // event, till_date, school_code, date, all stored as TEXT.
        database.execSQL(" CREATE TABLE TblHoliday ( _id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                        HolidayTable.Columns.columns[0]+" TEXT,"+
                        HolidayTable.Columns.columns[4]+" TEXT,"+
                        HolidayTable.Columns.columns[2]+" TEXT,"+
                        HolidayTable.Columns.columns[1]+" TEXT,"+
                        HolidayTable.Columns.columns[3]+" TEXT);");
    }

    /**
     * createTable looks these names up by index, so reordering the array changes the column order.
     */
    public static interface Columns {

        String[] columns = {
                "holiday_id",
                "school_code",
                "till_date",
                "date",
                "event"

        };
    }
}
