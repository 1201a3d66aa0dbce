/*
 * Reads the user type from the launching intent, fetches the start-up data, maps a tapped tile's
 * label to the screen it opens, and handles the options menu and logout. fetchStartupInfo needs
 * onCreate to have run, since it uses the progress dialog created there. The ID in the start-up
 * answer decides whether the home stays open; if it does, schools and start-up info are stored
 * through AppConfigStore and the Sections array goes to showSections. tiles turns one section into
 * Section objects, and openDashboardItem turns a tapped one into an intent. Logout, from the menu
 * or from the start-up answer, posts LogOut1 and on success restarts at the login or school screen
 * on a fresh task.
 */
package com.torbetia.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbetia.Fragment.NewNoticeFragmentCoordinator;
import com.torbetia.Fragment.PreviousWarningCardFragment;
import com.torbetia.Fragment.StudentAttendanceCalendarFargment;
import com.torbetia.LoginActivity;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.AppConfigStore;
import com.torbetia.model.Section;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DeviceIdProvider;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the home screens of the staff share (DashboardActivityUna: teachers and admins; DashboardActivity:
 * students, transport, events and accounts users), as ParentDashboardActivity does it for a parent: the
 * start-up check (GetStartupData3), whose "Sections" [{"Name", "Items": [labels]}] are the home's tiles,
 * the screen each tile's label opens (openDashboardItem), the menu and logging out.
 */
public abstract class BaseDashboardActivity extends BaseActivity {

    /** The USER_TYPE LoginActivity.routeByUserType started the home with. */
    protected String userType = "";
    /**
     * Created in onCreate and used by both requests: fetchStartupInfo and logout show it and
     * dismiss it in each of their callback branches.
     */
    protected LoadingDialog progressDialog;

    /** Shows the tiles of the start-up answer's sections. */
    protected abstract void showSections(JsonArray sections);

    /** Shows the number of unread notifications, where the home has a place for it. */
    protected void showNotificationCount(int count) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Bundle data = getIntent().getExtras();
        // When the extra is absent userType stays empty, so every teacher or student test below is
        // false and the admin-side choices apply.
        if (data != null && data.containsKey("torbetia.intent.extra.USER_TYPE")) {
            userType = data.getString("torbetia.intent.extra.USER_TYPE");
        }
        progressDialog = new LoadingDialog(this, "Please wait...");
    }

    /** The tiles of one section: {"Name": title, "Items": [labels]}. */
    protected ArrayList<Section> tiles(JsonObject section) {
        ArrayList<Section> tiles = new ArrayList<>();
        // Every tile gets the same timetable icon and only its label comes from the answer, so
        // Items ["Notice","Diary"] gives two tiles.
        for (JsonElement item : section.getAsJsonArray("Items")) {
            tiles.add(new Section(R.drawable.ic_time_table_color, item.getAsString()));
        }
        return tiles;
    }

    protected void fetchStartupInfo() {
        // Offline, a toast is shown and no request is made, so the tiles are not loaded.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        String entity;
        // Maps the stored dashboard user type id to the entity name sent to the server: 3 gives
        // TEACHER, while 4, 1 or any other id not listed falls to ADMIN.
        switch (AppPreferences.getDashboardUserTypeId(this)) {
            case 3:
                entity = "TEACHER";
                break;
            case 5:
                entity = "PARENT";
                break;
            case 6:
                entity = "TRANSPORTINCHARGE";
                break;
            case 7:
                entity = "Events";
                break;
            case 8:
                entity = "ACCOUNTS";
                break;
            case 9:
                entity = "ACADEMIC";
                break;
            case 10:
                entity = "ADMINISTRATIVE";
                break;
            default:
                entity = "ADMIN";
        }
        // The entity and the profile id are stored before the request goes out, so they are kept
        // even if the request fails.
        AppPreferences.setLoggedEntity(this, entity);
        AppPreferences.setLoggedEntityId(this, AppPreferences.getId(this));
        // Credentials are stored as user:password; with no colon the split yields one part, so Pwd
        // is sent empty and Username is the whole string.
        String[] credentials = AppPreferences.getCredentials(this).split(":");
        int version = 0;
        try {
            // version stays 0 if the package lookup fails.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        JsonObject userRequest = new JsonObject();
        userRequest.addProperty("DbCon", AppPreferences.getDbConnection(this));
        userRequest.addProperty("DeviceTypeId", "1");
        userRequest.addProperty("Entity", entity);
        userRequest.addProperty("EntityId", AppPreferences.getId(this));
        userRequest.addProperty("Pwd", credentials.length > 1 ? credentials[1] : "");
        userRequest.addProperty("StudentId", AppPreferences.getStudentId(this));
        userRequest.addProperty("UserId", AppPreferences.getActualUserId(this));
        userRequest.addProperty("Username", credentials[0]);
        userRequest.addProperty("Ver", version);

        progressDialog.show();
        ApiClientManager.getInstance(this).getPrimaryClient().getStartupData3(AppUtils.getRequestHeaders(this), userRequest).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismissSafely(BaseDashboardActivity.this);
                // An HTTP error or an empty body shows the response's status message and leaves
                // the home as it is.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(BaseDashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                JsonObject body = response.body();
                // A Status that is JSON null or is not Success ends here without a message, and no
                // tiles are shown.
                if (body.get("Status").isJsonNull() || !body.get("Status").getAsString().equalsIgnoreCase("Success")) {
                    return;
                }
                // The unread count is passed on before ID is checked, so it appears even when one
                // of the dialogs below follows.
                showNotificationCount(body.get("NotificationCount").getAsInt());
                String message = body.get("Message").getAsString();
                // ID -2 logs out after OK, -1 opens the app's store page and ends the task, 0 ends
                // the task, and 1 shows Message as a toast if it is non-empty. The first three use
                // dialogs that cannot be cancelled and return before anything is stored; 1 and any
                // other ID go on to store data and show the sections.
                switch (body.get("ID").getAsInt()) {
                    case -2:
                        new AlertDialog.Builder(BaseDashboardActivity.this).setMessage(message).setCancelable(false)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        logout();
                                    }
                                }).show();
                        return;
                    case -1:
                        new AlertDialog.Builder(BaseDashboardActivity.this).setMessage(message).setCancelable(false)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                        finishAffinity();
                                    }
                                }).show();
                        return;
                    case 0:
                        new AlertDialog.Builder(BaseDashboardActivity.this).setMessage(message).setCancelable(false)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finishAffinity();
                                    }
                                }).show();
                        return;
                    case 1:
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(BaseDashboardActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Each part is stored only when present with the expected JSON type; a missing one
                // is left alone by this call.
                if (body.has("SchoolInfoObj") && body.get("SchoolInfoObj").isJsonArray()) {
                    new AppConfigStore().saveSchools(body.getAsJsonArray("SchoolInfoObj"), BaseDashboardActivity.this);
                }
                if (body.has("StartupInfo") && body.get("StartupInfo").isJsonObject()) {
                    new AppConfigStore().saveStartupInfo(body.getAsJsonObject("StartupInfo"), BaseDashboardActivity.this);
                }
                // showSections receives an array in every case here: an absent or non-array
                // Sections gives an empty one.
                showSections(body.has("Sections") && body.get("Sections").isJsonArray() ? body.getAsJsonArray("Sections") : new JsonArray());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Retrofit also lands here when the body cannot be converted, so both cases show
                // the same not-responding toast.
                progressDialog.dismissSafely(BaseDashboardActivity.this);
                Toast.makeText(BaseDashboardActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Opens the screen of the tile's label, as ParentDashboardActivity.openDashboardItem does. */
    protected void openDashboardItem(Section section) {
        // Labels are compared without regard to case, and the first matching branch wins, so order
        // matters. For "Notice", a teacher with isCod set gets the notice composer only because
        // that branch comes before the plain Notice branch, which everyone else reaches.
        String label = section.getTrimmedLabel();
        // The role comes from userType, not from the stored dashboard type id that
        // fetchStartupInfo uses.
        boolean teacher = userType.equalsIgnoreCase("teacher");
        Intent intent = null;
        // data collects the extras each branch adds; it is merged into the intent at the end, on
        // top of any extras the helper methods already set.
        Bundle data = new Bundle();
        String activityFrom = "";

        if (label.equalsIgnoreCase("Profile")) {
            intent = new Intent(this, userType.equalsIgnoreCase("student") ? StudentProfileActivity.class : ProfileActivity.class);
        } else if (label.equalsIgnoreCase("Messaging")) {
            intent = new Intent(this, MessagingActivty.class);
        } else if (label.equalsIgnoreCase("Gallery") || label.equalsIgnoreCase("Events")) {
            // Gallery and Events open the same screen with the same activityFrom.
            activityFrom = "Gallery";
            intent = new Intent(this, GalleryActivity.class);
        } else if (label.equalsIgnoreCase("Achievements")) {
            activityFrom = "Achievements";
            intent = new Intent(this, GalleryActivity.class);
        } else if (label.equalsIgnoreCase("Calendar")) {
            activityFrom = "Calendar";
            intent = new Intent(this, CalendarActivity.class);
        } else if (label.equalsIgnoreCase("Settings")) {
            activityFrom = "Settings";
            intent = new Intent(this, SettingsActivity.class);
        } else if (label.equalsIgnoreCase("Contact Numbers")) {
            intent = new Intent(this, ContactNumberActivity.class);
        } else if (label.equalsIgnoreCase("Notifications")) {
            intent = new Intent(this, NotificationActivity.class);
        } else if (label.equalsIgnoreCase("Online Classes")) {
            intent = new Intent(this, OnlineScheduleActivity.class);
        } else if (label.equalsIgnoreCase("Buses")) {
            intent = new Intent(this, BusesActivity.class);
        } else if (label.equalsIgnoreCase("Fee Collection")) {
            intent = new Intent(this, CollectionActivity.class);
        } else if (label.equalsIgnoreCase("Daily Fee")) {
            intent = new Intent(this, DailyFeeSummaryActivity.class);
        } else if (label.equalsIgnoreCase("Classes") || label.equalsIgnoreCase("Timetable")) {
            activityFrom = "Classes";
            intent = new Intent(this, ClassListActivity.class);
        } else if (label.equalsIgnoreCase("Notice") && teacher && AppPreferences.isCod(this)) {
            intent = new Intent(this, FragmentHolderActivity.class);
            data.putString("torbetia.intent.extra.frag_tag", NewNoticeFragmentCoordinator.TAG);
        } else if (label.equalsIgnoreCase("Notice")) {
            activityFrom = "teacher";
            intent = new Intent(this, ClassListActivity.class);
        } else if (label.equalsIgnoreCase("Diary")) {
            activityFrom = "teacherDiary";
            intent = new Intent(this, ClassListActivity.class);
        } else if (label.equalsIgnoreCase("Downloads")) {
            // Several labels open ClassListActivity and differ only in activityFrom, which depends
            // on the role: Downloads gives teacherDownload for a teacher and fromAdminForDownload
            // for anyone else.
            activityFrom = teacher ? "teacherDownload" : "fromAdminForDownload";
            intent = new Intent(this, ClassListActivity.class);
        } else if (label.equalsIgnoreCase("Results")) {
            activityFrom = teacher ? "teacherPerformance" : "TestAdmin";
            intent = new Intent(this, ClassListActivity.class);
        } else if (label.equalsIgnoreCase("Videos")) {
            activityFrom = teacher ? "Study Videos" : "AdminVideos";
            intent = new Intent(this, ClassListActivity.class);
        } else if (label.equalsIgnoreCase("Study Links")) {
            activityFrom = teacher ? "Study Links" : "AdminLinks";
            intent = new Intent(this, ClassListActivity.class);
        } else if (label.equalsIgnoreCase("Announcements")) {
            intent = announcements();
        } else if (label.equalsIgnoreCase("Daily Summary")) {
            intent = new Intent(this, AdminNoticeActivity.class);
        } else if (label.equalsIgnoreCase("Attendance")) {
            intent = new Intent(this, AdminAttendanceActivity.class);
        } else if (label.equalsIgnoreCase("Teacher Attendance")) {
            intent = new Intent(this, TeacherAttendanceActivity.class);
        } else if (label.equalsIgnoreCase("My Attendance")) {
            intent = new Intent(this, FragmentHolderActivity.class);
            data.putString("torbetia.intent.extra.frag_tag", StudentAttendanceCalendarFargment.TAG);
            // The staff member's own profile id is parsed to int and sent as the fragment's
            // STUDENT_ID, with CALL_FROM Teacher, so the attendance calendar shows the user's own
            // attendance.
            data.putInt("torbetia.intent.extra.STUDENT_ID", Integer.parseInt(AppPreferences.getId(this)));
            data.putString("torbetia.intent.extra.CALL_FROM", "Teacher");
        } else if (label.equalsIgnoreCase("Outpass")) {
            intent = new Intent(this, AdminOutpassActivity.class);
        } else if (label.equalsIgnoreCase("Free Teachers")) {
            intent = new Intent(this, FreeTeachersActivity.class);
        } else if (label.equalsIgnoreCase("Terms")) {
            intent = new Intent(this, TermsTestActivity.class);
        } else if (label.equalsIgnoreCase("Warning Cards") || label.equalsIgnoreCase("Appreciation Cards")) {
            // Warning Cards maps to type W, Appreciation Cards to A.
            intent = cards(label.equalsIgnoreCase("Warning Cards") ? "W" : "A");
        } else if (label.equalsIgnoreCase("Student Leaves") || label.equalsIgnoreCase("Teacher Leaves")) {
            intent = new Intent(this, FragmentHolderActivity.class);
            data.putString("torbetia.intent.extra.frag_tag", label.equalsIgnoreCase("Student Leaves") ? "StudentLeaveFragment" : "TeacherLeaveFragment");
        } else if (label.equalsIgnoreCase("My Notices") || label.equalsIgnoreCase("Notices For Me")) {
            intent = new Intent(this, FragmentHolderActivity.class);
            data.putString("torbetia.intent.extra.frag_tag", label.equalsIgnoreCase("My Notices") ? "MyNoticeListFragment" : "NoticeForMeListFragment");
        } else if (label.equalsIgnoreCase("Leave Form")) {
            // Leave Form opens only when the stored leave flag is on; otherwise a toast explains
            // and nothing opens.
            if (!AppPreferences.isLeave(this)) {
                Toast.makeText(this, getString(R.string.this_feature_not_available), Toast.LENGTH_SHORT).show();
                return;
            }
            intent = leaves();
        } else {
            // Any label not matched above shows Coming soon and returns, so intent is non-null
            // past this point.
            Toast.makeText(this, "Coming soon", Toast.LENGTH_SHORT).show();
            return;
        }

        // extra_activity_from is added only by branches that set it; the others leave the key out
        // rather than send an empty string.
        if (!TextUtils.isEmpty(activityFrom)) {
            data.putString("extra_activity_from", activityFrom);
        }
        // putExtras copies data into the intent, so extras set by a helper stay unless data has
        // the same key.
        startActivity(intent.putExtras(data));
    }

    /** The notices: a teacher creates and sees hers (two tabs), an admin sees all the notices created. */
    protected Intent announcements() {
        // NoticeTabActivity reads its extras, so it is never started without any
        Intent intent = new Intent(this, NoticeTabActivity.class).putExtra("extra_activity_from", "Dashboard");
        // Only a teacher's intent carries IS_TEACHER_DASHBORAD set to true; for other roles the
        // extra is absent.
        if (userType.equalsIgnoreCase("teacher")) {
            intent.putExtra("torbetia.intent.extra.IS_TEACHER_DASHBORAD", true);
        }
        return intent;
    }

    /** The user's own leaves: a staff member's (TEACHER_ID, her profile id), or a student's. */
    protected Intent leaves() {
        Intent intent = new Intent(this, LeaveApplicationsActivity.class);
        // A student's intent carries no TEACHER_ID; any other role passes the profile id parsed to
        // int, so a stored "57" gives 57.
        if (!userType.equalsIgnoreCase("student")) {
            intent.putExtra("torbetia.intent.extra.TEACHER_ID", Integer.parseInt(AppPreferences.getId(this)));
        }
        return intent;
    }

    /** A teacher's own cards, or (for admins) the cards to review, of type W(arning) or A(ppreciation). */
    protected Intent cards(String cardType) {
        Intent intent;
        // A teacher gets the previous-cards fragment inside FragmentHolderActivity, with the
        // profile id as the stored string; anyone else gets AdminWaningCardActivity. card_type is
        // added to both.
        if (userType.equalsIgnoreCase("teacher")) {
            intent = new Intent(this, FragmentHolderActivity.class);
            intent.putExtra("torbetia.intent.extra.frag_tag", PreviousWarningCardFragment.TAG);
            intent.putExtra("torbetia.intent.extra.CALL_FROM", "Teacher");
            intent.putExtra("torbetia.intent.extra.TEACHER_ID", AppPreferences.getId(this));
        } else {
            intent = new Intent(this, AdminWaningCardActivity.class);
        }
        return intent.putExtra("torbetia.intent.extra.card_type", cardType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This item opens the contact screen, not the notification list.
            case R.id.action_notification:
                startActivity(new Intent(this, ContactUsActivity.class));
                return true;
            case R.id.action_logout:
                new AlertDialog.Builder(this)
                        .setTitle("Confirm")
                        .setMessage("Are you sure you want to logout ?")
                        .setNegativeButton("No", null)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The network is checked only on confirming; without it the user
                                // stays logged in and is told why.
                                if (NetworkUtils.isNetworkAvailable(BaseDashboardActivity.this)) {
                                    logout();
                                } else {
                                    Toast.makeText(BaseDashboardActivity.this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** LogOut1; then the stored login is cleared and the login screen shows (a super-admin keeps hers and picks a school again). */
    protected void logout() {
        // LogOut1 takes a list of connections; here it holds a single entry, the current DbCon.
        JsonArray dbCons = new JsonArray();
        JsonObject dbCon = new JsonObject();
        dbCon.addProperty("DbCon", AppPreferences.getDbConnection(this));
        dbCons.add(dbCon);
        JsonObject userRequest = new JsonObject();
        userRequest.add("DbCons", dbCons);
        // The current FCM token and the device id are sent along with the stored user id and user
        // type id.
        userRequest.addProperty("FCMToken", FirebaseInstanceId.getInstance().getToken());
        userRequest.addProperty("UserId", AppPreferences.getUserId(this));
        userRequest.addProperty("UserTypeId", AppPreferences.getUserTypeId(this));
        userRequest.addProperty("DeviceId", DeviceIdProvider.getInstance().getDeviceId());

        progressDialog.show();
        ApiClientManager.getInstance(this).getPrimaryClient().logOut1(AppUtils.getRequestHeaders(this), userRequest).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismissSafely(BaseDashboardActivity.this);
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(BaseDashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                } else if (!response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                    Toast.makeText(BaseDashboardActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BaseDashboardActivity.this, "Logout Successfully", Toast.LENGTH_SHORT).show();
                    Intent i;
                    // Only a user who is not a super-admin has the stored data reset and goes to
                    // the login screen; a super-admin's data stays and the school list opens
                    // instead.
                    if (!AppPreferences.isSuperAdmin(BaseDashboardActivity.this)) {
                        AppPreferences.resetAppData(BaseDashboardActivity.this);
                        i = new Intent(BaseDashboardActivity.this, LoginActivity.class);
                    } else {
                        i = new Intent(BaseDashboardActivity.this, SchoolActivity.class);
                    }
                    // Done for both kinds of user, before the next screen starts.
                    ApiClientManager.getInstance(BaseDashboardActivity.this).clearInstance();
                    // NEW_TASK with CLEAR_TASK removes every activity of the old task, so Back
                    // from the login or school screen cannot return to a home screen.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismissSafely(BaseDashboardActivity.this);
                Toast.makeText(BaseDashboardActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
