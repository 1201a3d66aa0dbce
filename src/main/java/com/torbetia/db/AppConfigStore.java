package com.torbetia.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.torbetia.api.ApiClientManager;
import com.torbetia.utils.AppPreferences;

import e.f.b.i_2;
import e.f.b.o;

public class AppConfigStore
{

    private ContentResolver contentResolver;
    private Cursor cursor;
    private ContentValues contentValues;

    public AppConfigStore()
    {
    }

    // Returns "-1" when no row exists for the badge or the query fails.
    private String getBadgeCount(String badgeCountName)
    {
        String count="-1";
        Cursor dbCursor=null;
        try{
            dbCursor=contentResolver.query(BadgeCountTable.contentUri,
                    new String[]{ "count","name" },"name =? ",new String[]{badgeCountName},null,null);

            if(dbCursor.getCount()>0)
            {
                while (dbCursor.moveToNext())
                {

                    count=dbCursor.getString(dbCursor.getColumnIndex("count"));
                }
            }


        }catch (Exception ex)
        {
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
    private void updateBadge(String badgename,ContentValues contentValues)
    {
        contentResolver.update(BadgeCountTable.contentUri,contentValues,"name =? ",
                new String[]{badgename});
    }

    public void saveBadgeCounts(o jsonObject,Context context1) {
        this.contentValues = new ContentValues();
        contentResolver = context1.getContentResolver();

        if (jsonObject != null) {
            try {


                this.contentValues.put("count", jsonObject.D("Achievements").o() ? "0" : jsonObject.D("Achievements").m());
                this.contentValues.put("name", "Achievements");
                if (getBadgeCount("Achievements").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Achievements", contentValues);
                }
                this.contentValues.clear();
                this.contentValues.put("count", jsonObject.D("Downloads").o() ? "0" : jsonObject.D("Downloads").m());
                this.contentValues.put("name", "Downloads");
                if (getBadgeCount("Downloads").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Downloads", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.D("Events").o()? "0" : jsonObject.D("Events").m());
                this.contentValues.put("name", "Events");
                if (getBadgeCount("Events").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Events", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.D("Notices").o()? "0" : jsonObject.D("Notices").m());
                this.contentValues.put("name", "Notices");
                if (getBadgeCount("Notices").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Notices", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.D("Tests").o() ? "0" : jsonObject.D("Tests").m());
                this.contentValues.put("name", "Tests");
                if (getBadgeCount("Tests").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Tests", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.D("WCards").o() ? "0" : jsonObject.D("WCards").m());
                this.contentValues.put("name", "WCards");
                if (getBadgeCount("WCards").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("WCards", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.D("ACards").o() ? "0" : jsonObject.D("ACards").m());
                this.contentValues.put("name", "ACards");
                if (getBadgeCount("ACards").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("ACards", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.D("ACards").o() ? "0" : jsonObject.D("ACards").m());
                this.contentValues.put("name", "ACards");
                if (getBadgeCount("ACards").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("ACards", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.D("Works").o()? "0" : jsonObject.D("Works").m());
                this.contentValues.put("name", "Works");
                if (getBadgeCount("Works").equalsIgnoreCase("-1")) {
                    contentResolver.insert(BadgeCountTable.contentUri, contentValues);
                } else {
                    updateBadge("Works", contentValues);
                }
                this.contentValues.clear();

                this.contentValues.put("count", jsonObject.D("Messaging").o() ? "0" : jsonObject.D("Messaging").m());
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

    public void saveSchoolConfigs(i_2 jsonArray,Context context)
    {
        this.contentValues=new ContentValues();
        contentResolver=context.getContentResolver();

        try {
            if (jsonArray.size() > 0)
            {
                for (int i = 0; i < jsonArray.size(); i++)
                {
                    o jsonObject = jsonArray.v(i).k();
                    AppPreferences.setService(context, jsonObject.D("ServiceUrl").m());
                    AppPreferences.setSchoolId(context, jsonObject.D("Code").m());
                    AppPreferences.setHostUrl(context, jsonObject.D("HostUrl").m());
                    AppPreferences.setCreateTestUrl(context, jsonObject.D("CreateTestUrl").m());
                    AppPreferences.setStartTestUrl(context, jsonObject.D("StartTestUrl").m());
                    AppPreferences.setAmazonUrl(context, jsonObject.D("S3Url").m());
                    if (jsonObject.G("EnDBCon")) {
                        AppPreferences.setEncryptedDbConn(context, jsonObject.D("EnDBCon").m());
                    }
                    AppPreferences.setHwAudio(context, jsonObject.D("IsHWAudio").c());
                    AppPreferences.setTestBank(context, jsonObject.D("IsTestBank").c());
                    AppPreferences.setStudentPortal(context, jsonObject.D("IsStudentPortal").c());

                    ApiClientManager.getInstance(context).clearInstance();

                    AppPreferences.setLegacySchoolId(context, jsonObject.D("SchoolId").m());
                    AppPreferences.setHwComment(context, jsonObject.D("IsHWComment").m().equalsIgnoreCase("true"));
                    AppPreferences.setDbConnection(context, jsonObject.D("DBCon").m());
                    AppPreferences.setSms(context, jsonObject.D("IsSMS").c());
                    AppPreferences.setCordReply(context, jsonObject.D("CanCordReply").c());
                    AppPreferences.setNoticeComment(context, jsonObject.D("IsNoticeComment").m().equalsIgnoreCase("true"));
                    AppPreferences.setLeave(context, jsonObject.D("IsLeave").c());
                    AppPreferences.setAdminLeaveApproval(context, jsonObject.D("IsAdminLeaveApproval").c());
                    AppPreferences.setSingleDayLeave(context, jsonObject.D("IsSingleDayLeave").c());
                    AppPreferences.setAppointmentFeature(context, jsonObject.D("IsApptFeature").c());

                    cursor = contentResolver.query(SchoolTable.contentUri,
                            new String[]{"dbCon"}, "dbCon =? ", new String[]{jsonObject.D("DBCon").m()}, null, null);

                    this.contentValues.put( "Address", jsonObject.D("Address").o() ? "" : jsonObject.D("Address").m());
                    this.contentValues.put( "code", jsonObject.D("Code").o() ? "" : jsonObject.D("Code").m());
                    this.contentValues.put( "CurrentSession", jsonObject.D("CurrentSession").o() ? "" : jsonObject.D("CurrentSession").m() );
                    this.contentValues.put( "dbCon", jsonObject.D("DBCon").o() ? "" : jsonObject.D("DBCon").m() );
                    this.contentValues.put( "email", jsonObject.D("Email").o() ? "" : jsonObject.D("Email").m() );
                    this.contentValues.put( "host_url", jsonObject.D("HostUrl").o() ? "" : jsonObject.D("HostUrl").m() );
                    this.contentValues.put( "isFee", jsonObject.D("IsFee").c() );
                    this.contentValues.put( "is_hw_comment",jsonObject.D("IsHWComment").m().equalsIgnoreCase("true") );
                    this.contentValues.put( "is_individual", jsonObject.D("IsIndividual").c() );
                    this.contentValues.put( "is_mobile_attandance", jsonObject.D("IsMobileAttendance").m().equalsIgnoreCase("true") );
                    this.contentValues.put( "is_mobile_hw", jsonObject.D("IsMobileHomework").m().equalsIgnoreCase("true") );
                    this.contentValues.put( "is_mobile_notice", jsonObject.D("IsMobileNotice").m().equalsIgnoreCase("true") );
                    this.contentValues.put( "is_mobile_comment", jsonObject.D("IsNoticeComment").m().equalsIgnoreCase("true") );
                    this.contentValues.put( "is_principal_note", jsonObject.D("IsPrincipalNote").c() );
                    this.contentValues.put( "is_standard_videos", jsonObject.D("IsStandardVideos").m().equalsIgnoreCase("true") );
                    this.contentValues.put( "location", jsonObject.D("Location").o() ? "" : jsonObject.D("Location").m() );
                    this.contentValues.put( "logo", jsonObject.D("Logo").o() ? "" : jsonObject.D("Logo").m() );
                    this.contentValues.put( "name", jsonObject.D("Name").o() ? "" : jsonObject.D("Name").m() );
                    this.contentValues.put( "school_id", jsonObject.D("SchoolId").o() ? "" : jsonObject.D("SchoolId").m() );
                    this.contentValues.put( "service_url", jsonObject.D("ServiceUrl").o() ? "" : jsonObject.D("ServiceUrl").m() );
                    this.contentValues.put( "website", jsonObject.D("Website").o() ? "" : jsonObject.D("Website").m() );
                    this.contentValues.put( "is_Ext_assignment", jsonObject.D("IsExtendedAssignment").c() );
                    this.contentValues.put( "is_show_contact_to_teacher", jsonObject.D("ShowStudentContactToTeacher").c() );
                    this.contentValues.put( "IsFeeOnlinePayment", jsonObject.D("IsFeeOnlinePayment").c() );
                    this.contentValues.put( "IsEasyFee", jsonObject.D("IsEasyFee").c() );


                    // Missing or null values fall back to a default.
                    this.contentValues.put( "BusCount",(!jsonObject.G("BusCount") || jsonObject.D("BusCount").o() ? 0: jsonObject.D("BusCount").h()));

                    String userName=(!jsonObject.G("UserName") || jsonObject.D("UserName").o()) ? "" : jsonObject.D("UserName").m();

                    this.contentValues.put( "UserName",userName);

                    this.contentValues.put("TeacherCount", (!jsonObject.G("TeacherCount") || jsonObject.D("TeacherCount").o()) ? 0 : jsonObject.D("TeacherCount").h());

                    this.contentValues.put("TeacherAbsentCount", (!jsonObject.G("TeacherAbsentCount") || jsonObject.D("TeacherAbsentCount").o()) ? 0 : jsonObject.D("TeacherAbsentCount").h());

                    this.contentValues.put("StudentAbsentCount",  (!jsonObject.G("StudentAbsentCount") || jsonObject.D("StudentAbsentCount").o()) ? 0 : jsonObject.D("StudentAbsentCount").h());

                    this.contentValues.put("StudentCount", (!jsonObject.G("StudentCount") || jsonObject.D("StudentCount").o()) ? 0 : jsonObject.D("StudentCount").h());

                    String pwd=(!jsonObject.G("Pwd") || jsonObject.D("Pwd").o()) ? "" : jsonObject.D("Pwd").m();
                    this.contentValues.put("Password",  pwd);
                    if (cursor.getCount() > 0) {
                        contentResolver.update(SchoolTable.contentUri, this.contentValues, "dbCon =? ", new String[]{jsonObject.D("DBCon").m()});
                    } else {
                        this.contentValues.put("student_id", jsonObject.D("StudentId").o() ? "" : jsonObject.D("StudentId").m());
                        contentResolver.insert(SchoolTable.contentUri, this.contentValues);

                    }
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


    public void checkBadgeName(String bagdeName,Context context)
    {
        if(bagdeName.equalsIgnoreCase("Events"))
        {

        }
        else if(bagdeName.equalsIgnoreCase("Achievements"))
        {

        }
    }

}
