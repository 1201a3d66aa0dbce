/*
 * Declares the school table, which AppConfigStore.saveSchools upserts by dbCon and which
 * getDbConForSchool and isEasyFeeEnabled query.
 */
package com.torbetia.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SchoolTable extends DbTable
{

    public static final Uri contentUri= Uri.parse("content://com.torbetia.db/TblSchool");

    public SchoolTable()
    {
        super();
    }

    protected void createTable(SQLiteDatabase database) {
        // Boolean columns default to 0 or 1 when an insert omits them. saveSchools puts no value
        // for is_Ext_attandance, IsLeave, IsAdminLeaveApproval or IsSingleDayLeave, so the rows it
        // inserts get 1, 0, 0 and 0 for these. Column names here must match the ContentValues keys
        // used in saveSchools exactly, for example is_mobile_attandance and IsEasyFee, which
        // isEasyFeeEnabled also reads.
        database.execSQL(" CREATE TABLE TblSchool ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "Address TEXT," +
                "code TEXT," +
                "CurrentSession TEXT," +
                "dbCon TEXT," +
                "email TEXT," +
                "host_url TEXT," +
                "isFee BOOLEAN DEFAULT(0)," +
                "is_hw_comment BOOLEAN DEFAULT(1)," +
                "is_individual BOOLEAN DEFAULT(0)," +
                "is_Ext_attandance BOOLEAN DEFAULT(1)," +
                "is_Ext_assignment BOOLEAN DEFAULT(1)," +
                "is_mobile_attandance BOOLEAN DEFAULT(1)," +
                "is_mobile_hw BOOLEAN DEFAULT(1)," +
                "is_mobile_notice BOOLEAN DEFAULT(1)," +
                "is_mobile_comment BOOLEAN DEFAULT(1)," +
                "is_principal_note BOOLEAN DEFAULT(1)," +
                "is_standard_videos BOOLEAN DEFAULT(1)," +
                "location TEXT," +
                "name TEXT," +
                "logo TEXT," +
                "school_id TEXT," +
                "service_url TEXT," +
                "student_id TEXT," +
                "is_show_contact_to_teacher BOOLEAN DEFAULT(1)," +
                "IsFeeOnlinePayment BOOLEAN DEFAULT(0)," +
                "IsEasyFee BOOLEAN DEFAULT(0)," +
                "IsLeave BOOLEAN DEFAULT(0)," +
                "IsAdminLeaveApproval BOOLEAN DEFAULT(0)," +
                "IsSingleDayLeave BOOLEAN DEFAULT(0)," +
                "BusCount INTEGER," +
                "UserName TEXT," +
                "TeacherCount INTEGER," +
                "TeacherAbsentCount INTEGER," +
                "StudentAbsentCount INTEGER," +
                "StudentCount INTEGER," +
                "Password TEXT," +
                "website TEXT"+
                ");");
    }
}
