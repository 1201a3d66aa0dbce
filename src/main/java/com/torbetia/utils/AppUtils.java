/*
 * Static helpers shared across the app: intent-extra and key constants, an input filter, dialogs,
 * resource compatibility wrappers, request headers and checks of dates against the school's
 * current session. The session methods loadSessionDates, isPastSession and isDateInSession each
 * find a CurrentSession text. They look first in SchoolTable rows for the stored database
 * connection, narrowed to the stored student for user type 2, and otherwise in the school-info
 * JSON in AppPreferences. The text is split on "-" into a start and an end, each parsed as
 * dd/MM/yyyy. These methods and getLogo share the static cursor and contentResolver fields, so one
 * such call must finish before another starts on a different thread.
 */
package com.torbetia.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.torbetia.db.SchoolTable;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class AppUtils {
    public static String
            STATUS_PENDING = "Pending",
            STATUS_ON_HOLD = "On Hold";
    public static int INVALID_ID = -1;
    public static int NONE = 0;
    public static int TYPE_ONE = 1, TYPE_TWO = 2;
    // CardFilterDialog choices, the ProcessedStatus values of the card lists
    public static int CARD_FILTER_ALL = -1, CARD_FILTER_PENDING = 0, CARD_FILTER_PROCESSED = 1;
    /**
     * Intent extra keys and labels; every EXTRA_ key except EXTRA_URL shares the
     * torbetia.intent.extra prefix, so senders and receivers must use these constants rather than
     * retyped strings.
     */
    public static String
            EXTRA_URL = "extra_url",
            EXTRA_IMAGE_URL = "torbetia.intent.extra.extra_image_url",
            EXTRA_ARRAY = "torbetia.intent.extra.extra_array",
            EXTRA_ADDRESS_ARRAY = "torbetia.intent.extra.extra_address_array",
            EXTRA_FILE_PATH = "torbetia.intent.extra.file_path",
            EXTRA_TITLE = "torbetia.intent.extra.title",
            EXTRA_POSITION = "torbetia.intent.extra.position",
            EXTRA_REMARKS = "torbetia.intent.extra.remarks",
            EXTRA_CONTACT = "torbetia.intent.extra.contact",
            EXTRA_EMAIL = "torbetia.intent.extra.email",
            EXTRA_OPTIONAL = "torbetia.intent.extra.optional",
            EXTRA_IS_OK = "torbetia.intent.extra.is_ok",
            EXTRA_VIDEO_LINK = "torbetia.intent.extra.extra_video_link",
            EXTRA_STUDY_LINK = "torbetia.intent.extra.extra_study_link",
            EXTRA_IS_EDIT = "torbetia.intent.extra.extra_is_edit",
            EXTRA_TYPE = "torbetia.intent.extra.type",
            EXTRA_ID = "torbetia.intent.extra.id",
            EXTRA_NOTIFY_ID = "torbetia.intent.extra.notify_id",
            EXTRA_SENDER = "torbetia.intent.extra.sender",
            EXTRA_BODY = "torbetia.intent.extra.body",
            EXTRA_VIDEO_ID = "torbetia.intent.extra.video_id",
            EXTRA_LINK = "torbetia.intent.extra.link",
            EXTRA_FILE_URL = "torbetia.intent.extra.file_url",
            EXTRA_DB_CON = "torbetia.intent.extra.db_con",
            CALL_FROM_CARD_DETAIL = "CardDetail",
            SCI_CODE = "SCI",
            STATUS_APPROVED = "Approved",
            STATUS_REJECTED = "Rejected";
    /**
     * Meant for EditText.setFilters: Android passes the text about to be inserted, and returning
     * "" discards it while null keeps it. The test is whether "&" contains the whole inserted
     * text, so typing "&" alone is dropped, but pasting "a&b" is accepted because "&" does not
     * contain "a&b".
     */
    public static InputFilter NO_AMPERSAND_FILTER = new InputFilter() {
        String ampersand = "&";

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // Drop a lone "&" (an empty source, as on deletion, stays empty)
            if (source != null && ampersand.contains(source + "")) {
                return "";
            }
            // Otherwise accept the input as is
            return null;
        }
    };

    public static boolean initialized = false;

    /**
     * Keys for JSON fields and stored values; KEY_STUDENT_ID is the StudentId field matched in the
     * school-info JSON by the session methods below.
     */
    public static String
            KEY_ID = "id",
            KEY_LINK = "link",
            KEY_TYPE = "type",
            KEY_CLASS_ID = "ClassId",
            KEY_SCHOOL_ID = "SchoolId",
            KEY_STUDENT_ID = "StudentId",
            KEY_CALL_NOTIFICATION_LIST = "CallNotificationList";

    /**
     * Limits the date picker to the current session, with the session start as its minimum date
     * and the session end as its maximum. Nothing changes when no session is found, when tps is
     * null or when either date fails to parse, and each failure is only printed.
     */
    public static void loadSessionDates(Context context, DatePickerDialog tps) {
        try {
            // Rows for the current database connection; for user type 2 this cursor is replaced by
            // a query that also matches the stored student id.
            cursor = (contentResolver = context.getContentResolver()).query(SchoolTable.contentUri, new String[]{"dbCon", "CurrentSession", "student_id"}, "dbCon =? ", new String[]{AppPreferences.getDbConnection(context)}, null, null);
            if (AppPreferences.getUserTypeId(context) == 2) {
                cursor = contentResolver.query(SchoolTable.contentUri, new String[]{"dbCon", "CurrentSession", "student_id"}, "dbCon =? AND student_id =? ", new String[]{AppPreferences.getDbConnection(context), AppPreferences.getStudentId(context)}, null, null);
            }
            String currentSession = null;
            // With several matching rows the loop keeps the CurrentSession of the last one.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    currentSession = cursor.getString(cursor.getColumnIndex("CurrentSession"));
                }
            } else {
                // No rows, so fall back to the school-info JSON array kept in AppPreferences; text
                // that is not a JSON array throws and lands in the outer catch.
                JsonArray ja = AppUtils.parseJsonArray(AppPreferences.getSchoolInfo(context));
                if (ja.size() > 0) {
                    // A type-2 user with several entries takes the one whose StudentId equals the
                    // stored student id and whose Code matches the stored school id ignoring case.
                    // The loop stops at that first match even if it has no CurrentSession. A
                    // non-numeric stored student id throws NumberFormatException, which is caught
                    // below.
                    if (AppPreferences.getUserTypeId(context) == 2 && ja.size() > 1) {
                        for (int j = 0; j < ja.size(); j++) {
                            JsonObject jo = ja.get(j).getAsJsonObject();
                            if (Integer.parseInt(AppPreferences.getStudentId(context)) == jo.get(KEY_STUDENT_ID).getAsInt() && AppPreferences.getSchoolId(context).equalsIgnoreCase(jo.get("Code").getAsString())) {
                                if (jo.has("CurrentSession")) {
                                    currentSession = jo.get("CurrentSession").getAsString();
                                }
                                break;
                            }
                        }
                    } else {
                        // A single entry, or any other user type, uses the first entry only.
                        if (ja.get(0).getAsJsonObject().has("CurrentSession")) {
                            currentSession = ja.get(0).getAsJsonObject().get("CurrentSession").getAsString();
                        }
                    }
                }
            }
            if (currentSession != null && !TextUtils.isEmpty(currentSession)) {
                // Text before the first "-" is the start and text between the first and second "-"
                // is the end, as in "dd/MM/yyyy-dd/MM/yyyy". Text with no "-" makes index 1 throw,
                // which the outer catch swallows.
                String from = currentSession.split("-")[0];
                String till = currentSession.split("-")[1];
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                Date ada = null, aded = null;
                try {
                    ada = formatter.parse(from);
                    aded = formatter.parse(till);
                    Calendar tc = Calendar.getInstance();
                    tc.setTimeInMillis(aded.getTime());
                    Calendar fc = Calendar.getInstance();
                    fc.setTimeInMillis(ada.getTime());
                    // Both dates are parsed before either bound is set, so a bad end date leaves
                    // the picker untouched.
                    if (tps != null) {
                        tps.setMaxDate(tc);
                        tps.setMinDate(fc);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the shared cursor whether the method returned normally or failed.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Shared by loadSessionDates, isPastSession, getLogo and isDateInSession; each assigns the
     * cursor and closes it in its finally block.
     */
    private static Cursor cursor;
    private static ContentResolver contentResolver;

    /**
     * Asks for confirmation before dialing. On Yes it places a direct call with ACTION_CALL, which
     * needs the CALL_PHONE permission. If that permission is not granted the click does nothing,
     * and no request for the permission is made here.
     */
    public static void showCallConfirmation(Context context, String phone) {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialog.setTitle("Confirm");
        dialog.setMessage("Do you want to call " + phone + " ?");
        dialog.setIcon(android.R.drawable.ic_dialog_alert);
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String mobileNumber = phone;
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // Only the first of several comma-separated numbers is dialled, so "111,222"
                // becomes tel:111.
                if (mobileNumber.contains(","))
                    mobileNumber = mobileNumber.split(",")[0];
                callIntent.setData(Uri.parse("tel:" + mobileNumber));
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                context.startActivity(callIntent);
            }
        });
        dialog.setNegativeButton("No", null);
        dialog.show();
    }

    /**
     * color is a colour resource id, resolved through getColorCompat before tinting; a null
     * context leaves the drawable untinted.
     */
    private static void tintDrawable(Context context, Drawable drawable, int color) {
        if (context == null)
            return;
        int colorInt = getColorCompat(context, color);
        DrawableCompat.setTint(drawable, colorInt);
    }

    /**
     * Returns true when date falls after the end of the current session. It uses the same lookup
     * as loadSessionDates except in the JSON case for a type-2 user with several entries. When no
     * session is found it returns false; an unparseable end date, or any other exception, gives
     * true.
     */
    public static boolean isPastSession(Date date, Context context) {
        try {
            cursor = (contentResolver = context.getContentResolver()).query(SchoolTable.contentUri, new String[]{"dbCon", "CurrentSession", "student_id"}, "dbCon =? ", new String[]{AppPreferences.getDbConnection(context)}, null, null);
            if (AppPreferences.getUserTypeId(context) == 2) {
                cursor = contentResolver.query(SchoolTable.contentUri, new String[]{"dbCon", "CurrentSession", "student_id"}, "dbCon =? AND student_id =? ", new String[]{AppPreferences.getDbConnection(context), AppPreferences.getStudentId(context)}, null, null);
            }
            String currentSession = null;
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    currentSession = cursor.getString(cursor.getColumnIndex("CurrentSession"));
                }
            } else {
                JsonArray ja = AppUtils.parseJsonArray(AppPreferences.getSchoolInfo(context));
                if (ja.size() > 0) {
                    if (AppPreferences.getUserTypeId(context) == 2 && ja.size() > 1) {
                        // Here each entry is scanned in order, and the method returns false as
                        // soon as date is on or before that entry's end. An entry without
                        // CurrentSession stops the scan, and an entry whose end fails to parse is
                        // skipped.
                        for (int j = 0; j < ja.size(); j++) {
                            JsonObject s = ja.get(j).getAsJsonObject();
                            if (s.has("CurrentSession")) {
                                currentSession = s.get("CurrentSession").getAsString();
                                if (currentSession != null && !TextUtils.isEmpty(currentSession)) {
                                    String till = currentSession.split("-")[1];
                                    SimpleDateFormat ft = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                                    Date aded = null;
                                    try {
                                        aded = ft.parse(till);
                                        if (date.getTime() <= aded.getTime()) {
                                            return false;
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                break;
                            }
                        }
                    } else {
                        if (ja.get(0).getAsJsonObject().has("CurrentSession")) {
                            currentSession = ja.get(0).getAsJsonObject().get("CurrentSession").getAsString();
                        }
                    }
                }
            }
            // After the type-2 scan, currentSession holds the last entry examined, so that entry
            // alone decides the result here.
            if (currentSession != null && !TextUtils.isEmpty(currentSession)) {
                String till = currentSession.split("-")[1];
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                Date aded = null;
                try {
                    aded = formatter.parse(till);
                    // Being equal to the end time counts as within the session. The end parses to
                    // midnight at the start of its day, so any later time on the end day counts as
                    // past.
                    if (date.getTime() > aded.getTime()) {
                        return true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Reached only after an exception in the outer try, since every normal path above returns.
        return true;
    }
    /**
     * Parses with an English locale, so month and day names do not depend on the device language;
     * returns null and prints the error when the text does not match format.
     */
    public static Date parseDate(String dateString, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.ENGLISH);
        Date date = null;
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Headers for API requests, read fresh from AppPreferences on each call. The device id comes
     * from DeviceIdProvider and can be null when no id could be generated.
     */
    public static Map<String, String> getRequestHeaders(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("API-TOK", AppPreferences.getToken(context));
        params.put("UID", AppPreferences.getUserId(context));
        params.put("UTID", String.valueOf(AppPreferences.getUserTypeId(context)));
        params.put("DID", DeviceIdProvider.getInstance().getDeviceId());
        params.put("DBC", AppPreferences.getDbConnection(context));
        return params;
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable getTintedDrawable(Context context, int drawableResId, int colorResId,
                                             boolean mutate) {
        // Context.getDrawable does not exist before Lollipop, so the Resources call is used there.
        Drawable d = !isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)
                ? context.getResources().getDrawable(drawableResId)
                : context.getDrawable(drawableResId);
        if (d == null) {
            return null;
        }
        // Wrapped for DrawableCompat tinting; mutate gives the drawable its own state so the tint
        // does not spread to other drawables loaded from the same resource.
        d = DrawableCompat.wrap(d);
        if (mutate) {
            d = d.mutate();
        }
        // A colorResId of -2 or below skips tinting; any larger value is treated as a colour
        // resource id.
        if (colorResId > -2) {
            tintDrawable(context, d, colorResId);
        }
        return d;
    }
    /**
     * Throws rather than returning null when data is not a JSON array; the session methods rely on
     * their catch blocks for this.
     */
    public static JsonArray parseJsonArray(String data) {
        return new JsonParser().parse(data).getAsJsonArray();
    }

    public static JsonObject parseJsonObject(String data) {
        return new JsonParser().parse(data).getAsJsonObject();
    }
    /**
     * Below Marshmallow the deprecated Resources.getColor is used, since Context.getColor exists
     * only from that level.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static int getColorCompat(Context context, int colorResId) {
        return !isSdkAtLeast(Build.VERSION_CODES.M)
                ? context.getResources().getColor(colorResId)
                : context.getColor(colorResId);
    }
    @TargetApi(Build.VERSION_CODES.M)
    public static Drawable getDrawableCompat(Context context, int drawableResId) {
        return !isSdkAtLeast(Build.VERSION_CODES.M)
                ? context.getResources().getDrawable(drawableResId)
                : context.getDrawable(drawableResId);
    }
    /**
     * Returns the logo column of the first SchoolTable row whose code equals the stored school id.
     * It returns an empty string when no row matches or the query fails.
     */
    public static String getLogo(Context context) {
        String logo = "";
        try {
            cursor = (contentResolver = context.getContentResolver()).query(SchoolTable.contentUri, new String[]{"dbCon", "logo", "code"}, "code =? ", new String[]{AppPreferences.getSchoolId(context)}, null, null);
            if (cursor.getCount() > 0 && cursor.moveToNext()) {
                logo = cursor.getString(cursor.getColumnIndex("logo"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return logo;
    }
    /**
     * context must be an Activity, otherwise the cast throws; the value is in pixels for the
     * default display.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
    /**
     * For example, label "photo" with stored id 12 gives "photo_12.jpeg".
     */
    static String buildImageFileName(Context context, String label) {
        return label + "_" + AppPreferences.getId(context) + ".jpeg";
    }

    /**
     * Removes the http or https scheme and then the long watch?v= prefix or the short youtu.be/
     * prefix, keeping all remaining text as the id. Returns "" for a null or empty url and null
     * when neither prefix is found.
     */
    public static String extractYoutubeId(String url) {
        String videoId = null;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("https://")) {
                url = url.replace("https://", "");
            }
            if (url.contains("http://")) {
                url = url.replace("http://", "");
            }
            if (url.contains("www.youtube.com/watch?v=")) {
                videoId = url.replace("www.youtube.com/watch?v=", "");
            } else if (url.contains("youtu.be/")) {
                videoId = url.replace("youtu.be/", "");
            }
        } else {
            videoId = "";
        }
        return videoId;
    }
    private static boolean isSdkAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }
    public static void setEditTextIcon(EditText editText, int icon, Context context) {
        Drawable d;
        // Before Lollipop, vector resources are inflated through VectorDrawableCompat. The
        // drawable goes on the left edge at its own size, 8 pixels from the text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            d = VectorDrawableCompat.create(context.getResources(), icon, context.getTheme());
        else
            d = context.getResources().getDrawable(icon, context.getTheme());
        editText.setCompoundDrawablePadding(8);
        editText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }
    /**
     * Same as setEditTextIcon, for any TextView.
     */
    public static void setTextViewIcon(TextView editText, int icon, Context context) {
        Drawable d;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            d = VectorDrawableCompat.create(context.getResources(), icon, context.getTheme());
        else
            d = context.getResources().getDrawable(icon, context.getTheme());
        editText.setCompoundDrawablePadding(8);
        editText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }
    /**
     * The dialog cannot be cancelled, so back or an outside tap does not dismiss it; the empty OK
     * listener still closes it, as a button click does by default.
     */
    public static void showAlert(Context context, String message) {
        new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setMessage(message)
                .setCancelable(false)
                .create().show();
    }
    /**
     * Uppercases the first character and lowercases the rest, so "hELLO" becomes "Hello"; an empty
     * string throws StringIndexOutOfBoundsException.
     */
    public static String capitalize(String text) {
        return text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
    }
    /**
     * Returns true when date lies between session start and end inclusive, using the same lookup
     * as loadSessionDates. It also returns true when no session is found. A session date that
     * fails to parse, or any other exception, gives false.
     */
    public static boolean isDateInSession(Date date, Context context) {
        try {
            cursor = (contentResolver = context.getContentResolver()).query(SchoolTable.contentUri, new String[]{"dbCon", "CurrentSession", "student_id"}, "dbCon =? ", new String[]{AppPreferences.getDbConnection(context)}, null, null);
            if (AppPreferences.getUserTypeId(context) == 2) {
                cursor = contentResolver.query(SchoolTable.contentUri, new String[]{"dbCon", "CurrentSession", "student_id"}, "dbCon =? AND student_id =? ", new String[]{AppPreferences.getDbConnection(context), AppPreferences.getStudentId(context)}, null, null);
            }
            String currentSession = null;
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    currentSession = cursor.getString(cursor.getColumnIndex("CurrentSession"));
                }
            } else {
                JsonArray ja = AppUtils.parseJsonArray(AppPreferences.getSchoolInfo(context));
                if (ja.size() > 0) {
                    if (AppPreferences.getUserTypeId(context) == 2 && ja.size() > 1) {
                        for (int j = 0; j < ja.size(); j++) {
                            JsonObject jo = ja.get(j).getAsJsonObject();
                            if (Integer.parseInt(AppPreferences.getStudentId(context)) == jo.get(KEY_STUDENT_ID).getAsInt() && AppPreferences.getSchoolId(context).equalsIgnoreCase(jo.get("Code").getAsString())) {
                                if (jo.has("CurrentSession")) {
                                    currentSession = jo.get("CurrentSession").getAsString();
                                }
                                break;
                            }
                        }
                    } else {
                        if (ja.get(0).getAsJsonObject().has("CurrentSession")) {
                            currentSession = ja.get(0).getAsJsonObject().get("CurrentSession").getAsString();
                        }
                    }
                }
            }
            if (currentSession == null || TextUtils.isEmpty(currentSession)) {
                return true;
            } else {
                String from = currentSession.split("-")[0];
                String till = currentSession.split("-")[1];
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                Date ada = null, aded = null;
                try {
                    ada = formatter.parse(from);
                    aded = formatter.parse(till);
                    // Both bounds parse to midnight, so a time later on the end day falls outside
                    // the session.
                    if (ada.getTime() > date.getTime() || date.getTime() > aded.getTime())
                        return false;
                } catch (ParseException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return false;
    }
}
