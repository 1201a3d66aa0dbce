/*
 * Stores server startup and school data in local content-provider tables, and reads a few school
 * settings back. saveStartupInfo upserts one row per fixed badge name into the badge count table,
 * using getBadgeCount to choose between insert and updateBadge. saveSchools copies each school's
 * settings into AppPreferences and upserts its row in the school table, keyed by dbCon.
 * getDbConForSchool and isEasyFeeEnabled query that school table; the latter matches on the dbCon
 * and code that saveSchools stored in preferences. The resolver, cursor and ContentValues are
 * instance fields shared by these methods, so the private helpers work only after a save method
 * has set the resolver.
 */
package com.torbetia.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.torbetia.api.ApiClientManager;
import com.torbetia.utils.AppPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AppConfigStore
{

    /**
     * Set from the caller's Context at the start of saveStartupInfo and saveSchools. getBadgeCount
     * and updateBadge use it, so they depend on one of those methods having run first.
     */
    private ContentResolver contentResolver;
    /**
     * Holds the school existence query in saveSchools; it is replaced on each loop pass and closed
     * in the finally blocks.
     */
    private Cursor cursor;
    /**
     * One buffer is reused for every row written. Each save clears it after a write so that keys
     * from one badge or school never reach the next.
     */
    private ContentValues contentValues;

    /**
     * Does no setup; each save method takes its own Context and binds the resolver itself.
     */
    public AppConfigStore()
    {
    }

    // Returns "-1" when no row exists for the badge or the query fails.
    private String getBadgeCount(String badgeCountName)
    {
        // The string "-1" doubles as the absent marker that saveStartupInfo tests with
        // equalsIgnoreCase.
        String count="-1";
        Cursor dbCursor=null;
        try{
            // Filters by name only; the projection includes name, but only count is read.
            dbCursor=contentResolver.query(BadgeCountTable.contentUri,
                    new String[]{ "count","name" },"name =? ",new String[]{badgeCountName},null,null);

            if(dbCursor.getCount()>0)
            {
                // If several rows share the name, the loop leaves the count of the last row read.
                while (dbCursor.moveToNext())
                {

                    count=dbCursor.getString(dbCursor.getColumnIndex("count"));
                }
            }


        }catch (Exception ex)
        {
            // A null cursor fails at getCount, lands here, and also yields "-1".
            ex.printStackTrace();
            count="-1";
        }
        finally {
            if(dbCursor!=null)
            {
                dbCursor.close();
            }
        }
        return count;

    }
    /**
     * Updates every row whose name matches, writing both the count and the name held in the given
     * values.
     */
    private void updateBadge(String badgename,ContentValues contentValues)
    {
        contentResolver.update(BadgeCountTable.contentUri,contentValues,"name =? ",
                new String[]{badgename});
    }

    /**
     * Each key is read with Gson's get, which returns null for an absent key. The resulting
     * exception is caught below, so badges already written stay and the remaining ones are
     * skipped. A null jsonObject writes nothing.
     */
    public void saveStartupInfo(JsonObject jsonObject,Context context1) {
        this.contentValues = new ContentValues();
        contentResolver = context1.getContentResolver();

        if (jsonObject != null) {
            try {


                // A JSON null count is stored as "0"; any other value is kept as text, so 5
                // becomes "5".
                this.contentValues.put("count", jsonObject.get("Achievements").isJsonNull() ? "0" : jsonObject.get("Achievements").getAsString());
                this.contentValues.put("name", "Achievements");
                // Upserts by name: if there is no existing row, or the lookup failed, a new row is
                // inserted; otherwise the row is updated in place.
                if (getBadgeCount("Achievements").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Achievements", contentValues);
                }
                // Clearing here matters because the next badge reuses the same buffer and must not
                // carry over this count.
                this.contentValues.clear();
                this.contentValues.put("count", jsonObject.get("Downloads").isJsonNull() ? "0" : jsonObject.get("Downloads").getAsString());
                this.contentValues.put("name", "Downloads");
                if (getBadgeCount("Downloads").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Downloads", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.get("Events").isJsonNull()? "0" : jsonObject.get("Events").getAsString());
                this.contentValues.put("name", "Events");
                if (getBadgeCount("Events").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Events", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.get("Notices").isJsonNull()? "0" : jsonObject.get("Notices").getAsString());
                this.contentValues.put("name", "Notices");
                if (getBadgeCount("Notices").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Notices", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.get("Tests").isJsonNull() ? "0" : jsonObject.get("Tests").getAsString());
                this.contentValues.put("name", "Tests");
                if (getBadgeCount("Tests").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Tests", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.get("WCards").isJsonNull() ? "0" : jsonObject.get("WCards").getAsString());
                this.contentValues.put("name", "WCards");
                if (getBadgeCount("WCards").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("WCards", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.get("ACards").isJsonNull() ? "0" : jsonObject.get("ACards").getAsString());
                this.contentValues.put("name", "ACards");
                if (getBadgeCount("ACards").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("ACards", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.get("ACards").isJsonNull() ? "0" : jsonObject.get("ACards").getAsString());
                this.contentValues.put("name", "ACards");
                if (getBadgeCount("ACards").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("ACards", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.get("Works").isJsonNull()? "0" : jsonObject.get("Works").getAsString());
                this.contentValues.put("name", "Works");
                if (getBadgeCount("Works").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Works", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.get("Messaging").isJsonNull() ? "0" : jsonObject.get("Messaging").getAsString());
                this.contentValues.put("name", "Messaging");
                if (getBadgeCount("Messaging").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Messaging", contentValues);
                }
                this.contentValues.clear();


            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * For each school object, copies its settings into AppPreferences and then upserts a school
     * row matched on DBCon. Preferences are overwritten on every pass, so with several schools
     * they end up holding the last school's values, while each school gets its own row. An empty
     * array writes nothing. A null array, a non-object element or a missing required key throws,
     * is caught, and stops the loop, leaving earlier schools saved.
     */
    public void saveSchools(JsonArray jsonArray,Context context)
    {
        this.contentValues=new ContentValues();
        contentResolver=context.getContentResolver();

        try {
            if (jsonArray.size() > 0)
            {
                for (int i = 0; i < jsonArray.size(); i++)
                {
                    JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                    // These keys are required: get returns null for an absent key, and the call
                    // then fails, so the school is dropped before its row is written.
                    AppPreferences.setService(context, jsonObject.get("ServiceUrl").getAsString());
                    AppPreferences.setSchoolId(context, jsonObject.get("Code").getAsString());
                    AppPreferences.setHostUrl(context, jsonObject.get("HostUrl").getAsString());
                    AppPreferences.setCreateTestUrl(context, jsonObject.get("CreateTestUrl").getAsString());
                    AppPreferences.setStartTestUrl(context, jsonObject.get("StartTestUrl").getAsString());
                    AppPreferences.setAmazonUrl(context, jsonObject.get("S3Url").getAsString());
                    // EnDBCon is optional; when it is absent, the previously stored preference is
                    // left as it was.
                    if (jsonObject.has("EnDBCon")) {
                        AppPreferences.setEncryptedDbConn(context, jsonObject.get("EnDBCon").getAsString());
                    }
                    AppPreferences.setHwAudio(context, jsonObject.get("IsHWAudio").getAsBoolean());
                    AppPreferences.setTestBank(context, jsonObject.get("IsTestBank").getAsBoolean());
                    AppPreferences.setStudentPortal(context, jsonObject.get("IsStudentPortal").getAsBoolean());

                    // Runs after the service and host URLs above are stored, and before the
                    // remaining settings.
                    ApiClientManager.getInstance(context).clearInstance();

                    AppPreferences.setLegacySchoolId(context, jsonObject.get("SchoolId").getAsString());
                    // This flag is read as text and compared to "true" ignoring case, so "TRUE" or
                    // "True" also enable it; most other flags use getAsBoolean.
                    AppPreferences.setHwComment(context, jsonObject.get("IsHWComment").getAsString().equalsIgnoreCase("true"));
                    AppPreferences.setDbConnection(context, jsonObject.get("DBCon").getAsString());
                    AppPreferences.setSms(context, jsonObject.get("IsSMS").getAsBoolean());
                    AppPreferences.setCordReply(context, jsonObject.get("CanCordReply").getAsBoolean());
                    AppPreferences.setNoticeComment(context, jsonObject.get("IsNoticeComment").getAsString().equalsIgnoreCase("true"));
                    AppPreferences.setLeave(context, jsonObject.get("IsLeave").getAsBoolean());
                    AppPreferences.setAdminLeaveApproval(context, jsonObject.get("IsAdminLeaveApproval").getAsBoolean());
                    AppPreferences.setSingleDayLeave(context, jsonObject.get("IsSingleDayLeave").getAsBoolean());
                    AppPreferences.setAppointmentFeature(context, jsonObject.get("IsApptFeature").getAsBoolean());
                    // A null CurrentSession is stored as an empty string, both here and in the row
                    // below.
                    AppPreferences.setCurrentSession(context, jsonObject.get("CurrentSession").isJsonNull() ? "" : jsonObject.get("CurrentSession").getAsString());

                    // Only the row count is used; it tells the branch below whether a row with
                    // this dbCon already exists.
                    cursor = contentResolver.query(SchoolTable.contentUri,
                            new String[]{"dbCon"}, "dbCon =? ", new String[]{jsonObject.get("DBCon").getAsString()}, null, null);

                    // Text columns map JSON null to an empty string. Boolean columns use
                    // getAsBoolean or a case-insensitive "true" match and have no null fallback.
                    this.contentValues.put( "Address", jsonObject.get("Address").isJsonNull() ? "" : jsonObject.get("Address").getAsString());
                    this.contentValues.put( "code", jsonObject.get("Code").isJsonNull() ? "" : jsonObject.get("Code").getAsString());
                    this.contentValues.put( "CurrentSession", jsonObject.get("CurrentSession").isJsonNull() ? "" : jsonObject.get("CurrentSession").getAsString() );
                    this.contentValues.put( "dbCon", jsonObject.get("DBCon").isJsonNull() ? "" : jsonObject.get("DBCon").getAsString() );
                    this.contentValues.put( "email", jsonObject.get("Email").isJsonNull() ? "" : jsonObject.get("Email").getAsString() );
                    this.contentValues.put( "host_url", jsonObject.get("HostUrl").isJsonNull() ? "" : jsonObject.get("HostUrl").getAsString() );
                    this.contentValues.put( "isFee", jsonObject.get("IsFee").getAsBoolean() );
                    this.contentValues.put( "is_hw_comment",jsonObject.get("IsHWComment").getAsString().equalsIgnoreCase("true") );
                    this.contentValues.put( "is_individual", jsonObject.get("IsIndividual").getAsBoolean() );
                    this.contentValues.put( "is_mobile_attandance", jsonObject.get("IsMobileAttendance").getAsString().equalsIgnoreCase("true") );
                    this.contentValues.put( "is_mobile_hw", jsonObject.get("IsMobileHomework").getAsString().equalsIgnoreCase("true") );
                    this.contentValues.put( "is_mobile_notice", jsonObject.get("IsMobileNotice").getAsString().equalsIgnoreCase("true") );
                    this.contentValues.put( "is_mobile_comment", jsonObject.get("IsNoticeComment").getAsString().equalsIgnoreCase("true") );
                    this.contentValues.put( "is_principal_note", jsonObject.get("IsPrincipalNote").getAsBoolean() );
                    this.contentValues.put( "is_standard_videos", jsonObject.get("IsStandardVideos").getAsString().equalsIgnoreCase("true") );
                    this.contentValues.put( "location", jsonObject.get("Location").isJsonNull() ? "" : jsonObject.get("Location").getAsString() );
                    this.contentValues.put( "logo", jsonObject.get("Logo").isJsonNull() ? "" : jsonObject.get("Logo").getAsString() );
                    this.contentValues.put( "name", jsonObject.get("Name").isJsonNull() ? "" : jsonObject.get("Name").getAsString() );
                    this.contentValues.put( "school_id", jsonObject.get("SchoolId").isJsonNull() ? "" : jsonObject.get("SchoolId").getAsString() );
                    this.contentValues.put( "service_url", jsonObject.get("ServiceUrl").isJsonNull() ? "" : jsonObject.get("ServiceUrl").getAsString() );
                    this.contentValues.put( "website", jsonObject.get("Website").isJsonNull() ? "" : jsonObject.get("Website").getAsString() );
                    this.contentValues.put( "is_Ext_assignment", jsonObject.get("IsExtendedAssignment").getAsBoolean() );
                    this.contentValues.put( "is_show_contact_to_teacher", jsonObject.get("ShowStudentContactToTeacher").getAsBoolean() );
                    this.contentValues.put( "IsFeeOnlinePayment", jsonObject.get("IsFeeOnlinePayment").getAsBoolean() );
                    this.contentValues.put( "IsEasyFee", jsonObject.get("IsEasyFee").getAsBoolean() );


                    // Missing or null values fall back to a default.
                    this.contentValues.put( "BusCount",(!jsonObject.has("BusCount") || jsonObject.get("BusCount").isJsonNull() ? 0: jsonObject.get("BusCount").getAsInt()));

                    String userName=(!jsonObject.has("UserName") || jsonObject.get("UserName").isJsonNull()) ? "" : jsonObject.get("UserName").getAsString();

                    this.contentValues.put( "UserName",userName);

                    // For example, an object with no TeacherCount and one with "TeacherCount":
                    // null both store 0, while 12 stores 12.
                    this.contentValues.put("TeacherCount", (!jsonObject.has("TeacherCount") || jsonObject.get("TeacherCount").isJsonNull()) ? 0 : jsonObject.get("TeacherCount").getAsInt());

                    this.contentValues.put("TeacherAbsentCount", (!jsonObject.has("TeacherAbsentCount") || jsonObject.get("TeacherAbsentCount").isJsonNull()) ? 0 : jsonObject.get("TeacherAbsentCount").getAsInt());

                    this.contentValues.put("StudentAbsentCount",  (!jsonObject.has("StudentAbsentCount") || jsonObject.get("StudentAbsentCount").isJsonNull()) ? 0 : jsonObject.get("StudentAbsentCount").getAsInt());

                    this.contentValues.put("StudentCount", (!jsonObject.has("StudentCount") || jsonObject.get("StudentCount").isJsonNull()) ? 0 : jsonObject.get("StudentCount").getAsInt());

                    // The value is stored in the Password column as received, or as an empty
                    // string when it is missing or null.
                    String pwd=(!jsonObject.has("Pwd") || jsonObject.get("Pwd").isJsonNull()) ? "" : jsonObject.get("Pwd").getAsString();
                    this.contentValues.put("Password",  pwd);
                    // Updates every row with this dbCon. student_id is added only on insert, so an
                    // update leaves the row's existing student_id unchanged.
                    if (cursor.getCount() > 0) {
                        contentResolver.update(SchoolTable.contentUri, this.contentValues, "dbCon =? ", new String[]{jsonObject.get("DBCon").getAsString()});
                    } else {
                        this.contentValues.put("student_id", jsonObject.get("StudentId").isJsonNull() ? "" : jsonObject.get("StudentId").getAsString());
                        contentResolver.insert(SchoolTable.contentUri, this.contentValues);

                    }
                    // Clearing before the next pass keeps a student_id put for an insert out of a
                    // later school's update.
                    this.contentValues.clear();
                }
            }



        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null)
            {
                cursor.close();
            }
        }

    }

    /**
     * Returns the dbCon of the first school row whose school_id matches. It returns an empty
     * string when no row matches, when the cursor is null, or when the query throws. The finally
     * block closes the cursor after the return value has been read.
     */
    public String getDbConForSchool(Context context,String schoolid)
    {
        Cursor mCursor=null;


        try{
            mCursor=context.getContentResolver().query(SchoolTable.contentUri,
                    new String[]{"dbCon"}, "school_id =?  ",new String[]{schoolid},null,null);

            if(mCursor!=null)
            {
                if(mCursor.moveToNext())
                {
                    return mCursor.getString(mCursor.getColumnIndex("dbCon"));
                }
            }
            return "";

        }catch (Exception ex)
        {
            ex.printStackTrace();
            return "";
        }
        finally {
            if(mCursor!=null)
            {
                mCursor.close();
            }
        }
    }

    /**
     * Looks up the row for the current school using the dbCon and code that saveSchools stored in
     * preferences. It returns true only when that row's IsEasyFee value reads as 1. The projection
     * comes from columns, which must include IsEasyFee; otherwise getColumnIndex gives -1, the
     * read fails into the catch, and the result is false, as it is when no row matches.
     */
    public boolean isEasyFeeEnabled(Context context,String columns)
    {
        Cursor mCursor=null;


        try{
            mCursor=context.getContentResolver().query(SchoolTable.contentUri,
                    new String[]{columns}, "dbCon =? AND " +
                    "code =? ",new String[]{AppPreferences.getDbConnection(context),AppPreferences.getSchoolId(context)},null,null);

            if(mCursor!=null)
            {
                if(mCursor.moveToNext())
                {
                    // A stored 1 maps to true; any other value, including 0, maps to false.
                    return (mCursor.getInt(mCursor.getColumnIndex("IsEasyFee"))==1)?true:false;
                }
            }
            return false;

        }catch (Exception ex)
        {
            ex.printStackTrace();
            return false;
        }
        finally {
            if(mCursor!=null)
            {
                mCursor.close();
            }
        }
    }


    public void markTableUpdated(String bagdeName,Context context)
    {
        if(bagdeName.equalsIgnoreCase("Events"))
        {

        }
        else if(bagdeName.equalsIgnoreCase("Achievements"))
        {

        }
    }

}
