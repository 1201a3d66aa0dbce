/*
 * Stores and reads the app's session, user, school, transport and feature-flag settings as typed
 * key-value pairs in the default SharedPreferences of the given Context. Each setter writes one
 * key and calls commit(), which saves to disk synchronously on the calling thread. Each getter
 * returns a fixed fallback when its key is absent, most often an empty string, -1, false or true.
 * A setter and its getter are linked only by the key string, and several pairs carry names that do
 * not match. resetAppData deletes rows from six content-provider tables, clears every preference
 * and then writes back the FCM value it read beforehand.
 */
package com.torbetia.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.torbetia.db.AttendanceTable;
import com.torbetia.db.BadgeCountTable;
import com.torbetia.db.GeofenceTable;
import com.torbetia.db.HolidayTable;
import com.torbetia.db.SchoolTable;
import com.torbetia.db.UserLocationTable;

/**
 * All members are static and the class keeps no fields. State lives only in the preference file,
 * and each call fetches the default SharedPreferences again, so a value committed through one call
 * is what the next getter on that key sees.
 */
public class AppPreferences {
    /**
     * Every setter follows this pattern: open an editor, put one value, commit(). The boolean that
     * commit() returns is not passed back, so the caller cannot learn from this method whether the
     * write reached disk.
     */
    public static void setService(Context context,String service) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_service",service).commit();
    }
    /**
     * Returns the empty string when pref_service was never written or was removed by resetAppData,
     * so callers cannot tell an unset value from a stored empty one.
     */
    public static String getService(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_service","");
    }

    /**
     * Of all keys here, only this FCM value is kept across resetAppData.
     */
    public static void setFcm(Context context,String fcm) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_fcm",fcm).commit();
    }
    public static String getFcm(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_fcm","");
    }

    /**
     * Writes pref_school, which is the key getSchool reads. The two method names differ, but they
     * share this key.
     */
    public static void setParentSchoolInfo(Context context,String school) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_school",school).commit();
    }
    public static String getSchool(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_school","");
    }

    /**
     * pref_school_info is a separate entry from pref_school, so getSchool and getSchoolInfo return
     * independent values.
     */
    public static void setSchoolInfo(Context context,String schoolInfo) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_school_info",schoolInfo).commit();
    }
    public static String getSchoolInfo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_school_info","");
    }

    /**
     * pref_schoolid, with no underscore before id, is a separate key from pref_school_id used by
     * setSchoolId. The two getters can therefore return different values.
     */
    public static void setLegacySchoolId(Context context,String legacySchoolId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_schoolid",legacySchoolId).commit();
    }
    public static String getLegacySchoolId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_schoolid","");
    }

    /**
     * Empty string from getSchoolId means pref_school_id was never written since install or the
     * last reset.
     */
    public static void setSchoolId(Context context,String schoolId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_school_id",schoolId).commit();
    }
    public static String getSchoolId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_school_id","");
    }

    /**
     * Writes pref_id, which getId reads back. There is no getProfileId.
     */
    public static void setProfileId(Context context,String id) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_id",id).commit();
    }
    public static String getId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_id","");
    }


    /**
     * Keys are case-sensitive. This pair uses pref_Kid with a capital K, and any other spelling
     * reads a different entry.
     */
    public static void setKid(Context context,String kid) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_Kid",kid).commit();
    }
    public static String getKid(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_Kid","");
    }

    /**
     * Stored and returned as a plain string. This class does no parsing or checking of its
     * contents.
     */
    public static void setDbConnection(Context context,String dbConnection) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_db_connection",dbConnection).commit();
    }
    public static String getDbConnection(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_db_connection","");
    }

    /**
     * Writes pref_encrypted_dbconn. The matching getter is getTestUrlEnd.
     */
    public static void setEncryptedDbConn(Context context,String encryptedDbConn) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_encrypted_dbconn",encryptedDbConn).commit();
    }
    /**
     * Returns whatever setEncryptedDbConn stored, because the two methods share
     * pref_encrypted_dbconn despite their names. Returns an empty string if the key is unset.
     */
    public static String getTestUrlEnd(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_encrypted_dbconn","");
    }

    /**
     * Writes pref_encrypted_ID, with capital ID. It is read back only through getTestUrlPart.
     */
    public static void setEncryptedId(Context context,String encryptedId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_encrypted_ID",encryptedId).commit();
    }
    /**
     * Returns the value stored by setEncryptedId under pref_encrypted_ID, or an empty string when
     * that key is unset.
     */
    public static String getTestUrlPart(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_encrypted_ID","");
    }

    /**
     * Writes pref_hostUrl. The getter, getHostUrl, appears further down and is the one getter that
     * accepts a null Context.
     */
    public static void setHostUrl(Context context,String hostUrl) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_hostUrl",hostUrl).commit();
    }
    /**
     * After this value is written, getMasterServiceUrl returns it instead of its built-in
     * fallback.
     */
    public static void setMasterServiceUrl(Context context,String masterServiceUrl) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_master_service_url",masterServiceUrl).commit();
    }
    /**
     * Unlike most getters, this one falls back to a built-in master service URL rather than an
     * empty string. It therefore yields a usable address before setMasterServiceUrl has run, and
     * again after resetAppData clears the key.
     */
    public static String getMasterServiceUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_master_service_url","https://masterservice.example/MasterServices/MasterService/");
    }

    /**
     * Only getter here that checks its Context. A null Context yields the empty string without
     * reaching PreferenceManager, which is the same result as an unset key, so callers cannot tell
     * the two cases apart.
     */
    public static String getHostUrl(Context context) {
        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("pref_hostUrl", "");
        } else {
            return "";
        }
    }

    /**
     * Stored with putInt. getInt on this key throws ClassCastException if some other code stored a
     * non-int under the same name, so every writer of pref_user_type_id must use an int.
     */
    public static void setUserTypeId(Context context,int userTypeId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_user_type_id",userTypeId).commit();
    }
    /**
     * -1 is the value when no user type has been stored. For example, right after resetAppData
     * this returns -1 until setUserTypeId runs again.
     */
    public static int getUserTypeId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_user_type_id",-1);
    }

    /**
     * Writes pref_dashboard_user_type_id. getDashboardUserTypeId reads it back, with -1 when it is
     * absent.
     */
    public static void setDashboardTypeId(Context context,int dashboardUserTypeId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_dashboard_user_type_id",dashboardUserTypeId).commit();
    }
    public static int getDashboardUserTypeId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_dashboard_user_type_id",-1);
    }

    /**
     * Vehicle id is kept as a string, unlike the trip id, which is an int, so the two use
     * different getter types.
     */
    public static void setVehicleId(Context context,String vehicleId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_vehicle_id",vehicleId).commit();
    }
    public static String getVehicleId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_vehicle_id","");
    }

    /**
     * Stored as an int. getTripId returns -1 when no trip id is present.
     */
    public static void setTripId(Context context,int tripID) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_trip_id",tripID).commit();
    }
    /**
     * -1 means no trip id is stored. The value is -1 both before any setTripId call and after
     * clearTripId or resetAppData.
     */
    public static int getTripId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_trip_id",-1);
    }

    /**
     * Removing the key, rather than writing a value, makes getTripId fall back to -1 again.
     * Removing a key that is absent leaves the file unchanged.
     */
    public static void clearTripId(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("pref_trip_id").commit();
    }

    public static void setPaymentLink(Context context,String paymentLink) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_payment_link",paymentLink).commit();
    }
    public static String getPaymentLink(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_payment_link","");
    }

    /**
     * Login flag. resetAppData clears it along with everything else, so isLogin then returns
     * false.
     */
    public static void setLoggedIn(Context context,boolean isLogin) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_login",isLogin).commit();
    }
    /**
     * false when the key is absent, so a fresh install or a reset reads as logged out.
     */
    public static boolean isLogin(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_login",false);
    }

    public static void setAdmissionCode(Context context,String admissionCode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_admission_code",admissionCode).commit();
    }
    public static String getAdmissionCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_admission_code","");
    }

    /**
     * Stored as a boolean. isSuperAdmin returns false until this has written true.
     */
    public static void setSuperAdmin(Context context,boolean isSuperAdmin) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_super_admin",isSuperAdmin).commit();
    }
    public static boolean isSuperAdmin(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_super_admin",false);
    }

    /**
     * setHasStudents writes pref_is_teacher_ward, which is the key isTeacherWard reads.
     */
    public static void setHasStudents(Context context,boolean isTeacherWard) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_teacher_ward",isTeacherWard).commit();
    }
    public static boolean isTeacherWard(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_teacher_ward",false);
    }

    /**
     * The appointment feature flag defaults to false in its getter when unset.
     */
    public static void setAppointmentFeature(Context context,boolean isAppointmentFeature) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_appointment_feature",isAppointmentFeature).commit();
    }
    public static boolean isAppointmentFeature(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_appointment_feature",false);
    }

    /**
     * Reads pref_is_easy_fee and returns false when the key is absent.
     */
    public static boolean isEasyFee(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_easy_fee",false);
    }

    /**
     * Stores its single argument under pref_user_name_new. This entry is separate from
     * pref_user_name, which setUserName writes.
     */
    public static void setCredentials(Context context,String userNameNew) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_user_name_new",userNameNew).commit();
    }
    public static String getCredentials(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_user_name_new","");
    }

    /**
     * User id is stored as a string. getUserId returns an empty string when it is unset.
     */
    public static void setUserId(Context context,String userId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_user_id",userId).commit();
    }
    public static String getUserId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_user_id","");
    }

    public static void setUserName(Context context,String userName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_user_name",userName).commit();
    }
    public static String getUserName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_user_name","");
    }

    /**
     * Key pref_classID uses capital ID, so it must be spelled exactly this way when read.
     */
    public static void setClassId(Context context,String classId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_classID",classId).commit();
    }
    public static String getClassId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_classID","");
    }

    /**
     * Logged entity and logged entity id are two independent keys. Writing one does not update the
     * other.
     */
    public static void setLoggedEntity(Context context,String loggedEntity) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_logged_entity",loggedEntity).commit();
    }
    public static String getLoggedEntity(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_logged_entity","");
    }

    public static void setLoggedEntityId(Context context,String loggedEntityId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_logged_entity_id",loggedEntityId).commit();
    }
    public static String getLoggedEntityId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_logged_entity_id","");
    }

    /**
     * Writes pref_actual_user_id, which is read back through getActualUserId.
     */
    public static void setParentUserId(Context context,String actualUserId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_actual_user_id",actualUserId).commit();
    }
    public static String getActualUserId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_actual_user_id","");
    }

    /**
     * Single-day leave and leave flags use separate keys, pref_is_single_day_leave and
     * pref_is_leave, and both default to false.
     */
    public static void setSingleDayLeave(Context context,boolean isSingleDayLeave) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_single_day_leave",isSingleDayLeave).commit();
    }
    public static boolean isSingleDayLeave(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_single_day_leave",false);
    }

    public static void setLeave(Context context,boolean isLeave) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_leave",isLeave).commit();
    }
    public static boolean isLeave(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_leave",false);
    }

    /**
     * Stored under pref_is_cord_reply. isCordReply returns false when the key is unset.
     */
    public static void setCordReply(Context context,boolean isCordReply) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_cord_reply",isCordReply).commit();
    }
    public static boolean isCordReply(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_cord_reply",false);
    }

    /**
     * Writes pref_logged_in_user_image. The matching getter is getLoggedInUserImage.
     */
    public static void setProfilePic(Context context,String loggedInUserImage) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_logged_in_user_image",loggedInUserImage).commit();
    }
    public static String getLoggedInUserImage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_logged_in_user_image","");
    }

    /**
     * Create-test URL has its own key, pref_create_test_url, separate from the start-test URL
     * below.
     */
    public static void setCreateTestUrl(Context context,String createTestUrl) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_create_test_url",createTestUrl).commit();
    }
    public static String getCreateTestUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_create_test_url","");
    }

    /**
     * Writes pref_start_test_url, which getTestBaseUrl returns.
     */
    public static void setStartTestUrl(Context context,String startTestUrl) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_start_test_url",startTestUrl).commit();
    }
    /**
     * Returns the value set by setStartTestUrl, or an empty string when it is unset.
     */
    public static String getTestBaseUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_start_test_url","");
    }

    public static void setTestBank(Context context,boolean setTestBank) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_test_bank",setTestBank).commit();
    }
    /**
     * Defaults to true, not false. A fresh install or a reset reports the test bank as enabled
     * until setTestBank(false) is stored.
     */
    public static boolean isTestBank(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
              .getBoolean("pref_is_test_bank",true);
    }

    public static void setHwAudio(Context context,boolean isHwAudio) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_hw_audio",isHwAudio).commit();
    }
    /**
     * Also defaults to true when pref_is_hw_audio is absent.
     */
    public static boolean isHwAudio(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_hw_audio",true);
    }

    public static void setStudentPortal(Context context,boolean isStudentPortal) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_student_portal",isStudentPortal).commit();
    }
    /**
     * Defaults to true when pref_is_student_portal is absent, like the test-bank and audio flags.
     */
    public static boolean isStudentPortal(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_student_portal",true);
    }

    public static void setSms(Context context,boolean isSms) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_sms",isSms).commit();
    }
    /**
     * SMS flag defaults to false.
     */
    public static boolean isSms(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_sms",false);
    }

    public static void setCanApprove(Context context,boolean isApprove) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_approve",isApprove).commit();
    }
    /**
     * Reads pref_is_approve, which setCanApprove writes. It returns false when the key is unset.
     */
    public static boolean canApprove(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_approve",false);
    }

    /**
     * Homework-comment and notice-comment flags are independent keys, pref_is_hwcomment and
     * pref_is_noticecomment.
     */
    public static void setHwComment(Context context,boolean isHwComment) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_hwcomment",isHwComment).commit();
    }
    public static boolean isHwComment(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_hwcomment",false);
    }

    public static void setNoticeComment(Context context,boolean isNoticeComment) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_noticecomment",isNoticeComment).commit();
    }
    public static boolean isNoticeComment(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_noticecomment",false);
    }

    /**
     * setIsCoordinator writes pref_is_cod, which is the key isCod reads.
     */
    public static void setIsCoordinator(Context context,boolean isCod) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_cod",isCod).commit();
    }
    public static boolean isCod(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_cod",false);
    }

    public static void setStudentsInfo(Context context,String studentInfo) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_student_info",studentInfo).commit();
    }
    /**
     * Returns the stored string unchanged. Any structure inside it is handled by callers.
     */
    public static String getStudentsInfo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_student_info","");
    }
    /**
     * Falls back to the string "-1" rather than an empty string. An unset student id must
     * therefore be detected by comparing with "-1".
     */
    public static String getStudentId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_student_id","-1");
    }
    public static void setStudentId(Context context,String studentId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_student_id",studentId).commit();
    }

    /**
     * The boolean overload writes pref_is_current_session. The String overload below writes
     * pref_current_session, so the argument type decides which key changes.
     */
    public static void setCurrentSession(Context context,boolean currentSession) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_current_session",currentSession).commit();
    }
    /**
     * Defaults to true, so with nothing stored the session is treated as current.
     */
    public static boolean isCurrentSession(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_is_current_session",true);
    }

    public static void setCurrentSession(Context context,String currentSession) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_current_session",currentSession).commit();
    }
    /**
     * Returns the string written by the String overload of setCurrentSession. The boolean flag
     * does not affect this value.
     */
    public static String getCurrentSession(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_current_session","");
    }

    /**
     * Pick bus, drop bus and pick trip bus ids are three separate string keys. Their key names use
     * mixed case, as in pref_pickBusID and pref_picktripBusID.
     */
    public static void setPickBusId(Context context,String pickBusId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_pickBusID",pickBusId).commit();
    }
    public static String getPickBusId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_pickBusID","");
    }

    public static void setDropBusId(Context context,String dropBusId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_dropBusID",dropBusId).commit();
    }
    public static String getDropBusId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_dropBusID","");
    }

    public static void setPickTripBusId(Context context,String pickTripBusId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_picktripBusID",pickTripBusId).commit();
    }
    public static String getPickTripBusId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_picktripBusID","");
    }

    /**
     * Stored as an int. Unlike the other int getters, getNotifyId falls back to 0, not -1.
     */
    public static void setNotifyId(Context context,int notifyId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_notify_id",notifyId).commit();
    }
    /**
     * 0 when no notify id has been stored.
     */
    public static int getNotifyId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_notify_id",0);
    }

    /**
     * setUserInfo writes pref_teacher_info, which getTeacherInfo reads back.
     */
    public static void setUserInfo(Context context,String teacherInfo) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_teacher_info",teacherInfo).commit();
    }
    public static String getTeacherInfo(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_teacher_info","");
    }

    /**
     * Key pref_selected_Student has a capital S, which matters because keys are case-sensitive.
     */
    public static void setSelectedStudent(Context context,String selectedStudent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_selected_Student",selectedStudent).commit();
    }
    public static String getSelectedStudent(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_selected_Student","");
    }

    /**
     * Timestamps are kept as opaque strings. Nothing here parses or compares them.
     */
    public static void setTimeStamp(Context context,String timeStamp) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_time_stamp",timeStamp).commit();
    }
    public static String getTimeStamp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_time_stamp","");
    }

    /**
     * pref_time_stamp_startup is a separate key from pref_time_stamp, so the two timestamps change
     * independently.
     */
    public static void setTimeStampStartup(Context context,String timeStampStartup) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_time_stamp_startup",timeStampStartup).commit();
    }
    public static String getTimeStampStartup(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_time_stamp_startup","");
    }

    /**
     * Written as a string. clearAdminServerDateTime removes the same key.
     */
    public static void setAdminServerDateTime(Context context,String adminServerDateTime) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_admin_server_date_time",adminServerDateTime).commit();
    }

    /**
     * Removes pref_admin_server_date_time outright, so the key no longer exists afterwards.
     */
    public static void clearAdminServerDateTime(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("pref_admin_server_date_time").commit();
    }

    /**
     * Removes pref_count. If that key is absent, the commit changes nothing.
     */
    public static void clearCount(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("pref_count").commit();
    }

    /**
     * Writes the admin leave-approval flag under pref_is_admin_leave_approval.
     */
    public static void setAdminLeaveApproval(Context context,boolean isAdminLeaveApproval) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_admin_leave_approval",isAdminLeaveApproval).commit();
    }
    /**
     * Key pref_istrip_on has no underscore between is and trip, unlike most boolean keys here.
     */
    public static void setTripOn(Context context,boolean isTripOn) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_istrip_on",isTripOn).commit();
    }

    /**
     * Writes pref_is_app_launched. resetAppData removes it along with every other key.
     */
    public static void setAppLaunched(Context context,boolean isAppLaunched) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_app_launched",isAppLaunched).commit();
    }


    public static void setAmazonUrl(Context context,String amazonUrl) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_amazon_url",amazonUrl).commit();
    }
    public static String getAmazonUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_amazon_url","");
    }

    /**
     * Defaults to false, so students cannot edit their picture until setCanStudentEditPic(true) is
     * stored.
     */
    public static boolean canStudentEditPic(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("pref_can_student_edit_pic",false);
    }

    public static void setCanStudentEditPic(Context context,boolean canStudentEditPic) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_can_student_edit_pic",canStudentEditPic).commit();
    }

    /**
     * Token is stored as a plain string. It is cleared by resetAppData like every key except
     * pref_fcm.
     */
    public static void setToken(Context context,String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_token",token).commit();
    }
    public static String getToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_token","");
    }

    /**
     * putString replaces the previous value, so each call overwrites the whole navigation log
     * instead of appending to it.
     */
    public static void saveNavigationLog(Context context,String navigationLog) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_navigation_log",navigationLog).commit();
    }

    /**
     * Query type is stored as a string. getQueryType returns an empty string when it is unset.
     */
    public static void setQueryType(Context context,String queryType) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_query_type",queryType).commit();
    }
    public static String getQueryType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_query_type","");
    }

    // Wipes the cached tables and all preferences, keeping only the FCM token.
    public static void resetAppData(Context context) {
        // Any exception from the deletes or the commit is caught and only printed. A failure
        // partway skips the remaining steps, so later tables and the preferences may stay as they
        // were, and the method still returns normally.
        try {
            // The FCM value is read before clear() because clear() also removes pref_fcm. This
            // local copy is what gets written back at the end.
            String fcm = AppPreferences.getFcm(context);
            // Each delete passes a null selection and null arguments, which asks the content
            // provider to remove every row of that table.
            context.getContentResolver().delete(BadgeCountTable.contentUri, null, null);
            context.getContentResolver().delete(AttendanceTable.contentUri, null, null);
            context.getContentResolver().delete(GeofenceTable.contentUri, null, null);
            context.getContentResolver().delete(HolidayTable.contentUri, null, null);
            context.getContentResolver().delete(SchoolTable.contentUri, null, null);
            context.getContentResolver().delete(UserLocationTable.contentUri, null, null);
            // clear() drops every key in the default preferences file, including login state, host
            // URL and trip id, so the getters return their defaults afterwards.
            PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
            // Restores the saved FCM value. If it was never set, getFcm returned an empty string,
            // and this writes pref_fcm back as an empty entry.
            AppPreferences.setFcm(context, fcm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
