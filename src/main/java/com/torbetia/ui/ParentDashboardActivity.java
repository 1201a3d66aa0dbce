/*
 * Runs the main dashboard screen for parents and students: it builds grids of shortcut tiles,
 * rotates header images and routes every tile tap through openDashboardItem by the tile's label.
 * The tiles are built from stored preferences and a local content provider. On start and on each
 * resume it asks the server for startup info. That reply can update the notification badge, force
 * a logout, demand an update or close the app before the dashboard is rebuilt. Attendance status,
 * trip ids and badge counts are loaded alongside the tiles. userType, read from the launching
 * intent, decides whether the parent sections are built at all. tripType carries the chosen
 * tracking mode across a location-permission request.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.Fragment.AllTeacherTimeTableFragment;
import com.torbetia.Fragment.PreviousWarningCardFragment;
import com.torbetia.LoginActivity;
import com.torbetia.R;
import com.torbetia.adapter.DashboardAdapter;
import com.torbetia.adapter.DashboardSectionAdapter;
import com.torbetia.adapter.DashboardSubAdapter;
import com.torbetia.adapter.ImagePagerAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.AppConfigStore;
import com.torbetia.db.BadgeCountTable;
import com.torbetia.db.SchoolTable;
import com.torbetia.model.Section;
import com.torbetia.model.UserProfile2;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DeviceIdProvider;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.PermissionUtils;

import core.network.NetworkUtils;
import core.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentDashboardActivity extends BaseActivity {

    /**
     * Holds the five header image URLs built in onCreate. The list feeds ImagePagerAdapter, and
     * its size sets slideCount and bounds the index the scroll-state listener may assign.
     */
    ArrayList<String> scrollerImages = new ArrayList<>();
    /**
     * Comes from the USER_TYPE intent extra, or is set to "Default" by showGuestItems. It is
     * compared case-insensitively with "parent" and "student" to decide whether the parent
     * sections are built and which labels openDashboardItem handles.
     */
    String userType;
    @BindView(R.id.layoutWc)
    RelativeLayout layoutWc;
    private ImagePagerAdapter viewPagerAdapter;
    /**
     * Holds the next page for the auto-slide. The timer runnable shows this page, then increments
     * it, and resets it to 0 once it reaches slideCount.
     */
    private int slideIndex = 0;
    private int slideCount = 0;
    /**
     * Fires the slide update every 4000 ms from a background thread. onDestroy cancels it so it
     * stops posting once the screen is gone.
     */
    private Timer swipeTimer;
    /**
     * Set at the start of onCreate. The SchoolTable and BadgeCountTable queries run through it, so
     * it must exist before showParentDashboard or getBadgeCount runs.
     */
    private ContentResolver contentResolver;
    /**
     * Backs the two-column main grid. showGuestItems fills it, and loadTripDetails redraws it
     * after storing a new trip id.
     */
    private DashboardAdapter mainAdapter;
    private DashboardSubAdapter subAdapter;
    /**
     * The four section adapters share one click rule: a click on the tile's layoutMain view goes
     * to openDashboardItem.
     */
    private DashboardSectionAdapter dailySummaryAdapter;
    private DashboardSectionAdapter generalsAdapter;
    private DashboardSectionAdapter transportationAdapter;
    private DashboardSectionAdapter feeAdapter;
    /**
     * Scratch list for building each section. A fresh list is created before each section is
     * filled, so later sections never add to an earlier section's list.
     */
    private ArrayList<Section> menuItems;
    /**
     * Shown before the network calls and dismissed through dismissSafely in their success, error
     * and failure branches.
     */
    private LoadingDialog progressDialog;
    /**
     * True when the launching intent has extras but no "back" key. Whenever the parent dashboard
     * is built, it then turns on the toolbar up arrow.
     */
    private boolean showBackButton;
    /**
     * String form of NotificationCount from the startup reply. An empty value or "0" hides the
     * badge.
     */
    private String notificationCount = "";
    /**
     * Copied from the intent's address-array extra and passed on unchanged when the "Contact Us"
     * tile opens ContactUsActivity.
     */
    private String contactInfo;
    /**
     * Remembers which tracking type (1, 2 or 3) was asked for while the location permission was
     * missing. onRequestPermissionsResult reads it back to open tracking after a grant.
     */
    private int tripType;
    @BindView(R.id.mToolbar)
    Toolbar mActionBarToolbar;
    @BindView(R.id.nestedScroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.bottomLinkBar)
    RelativeLayout bottomLinkbar;
    @BindView(R.id.layoutPager)
    RelativeLayout layoutPager;
    @BindView(R.id.vpPager)
    ViewPager vpPager;
    @BindView(R.id.mImgStudent)
    CircleImageView mImgStudent;
    @BindView(R.id.mImmgCategory)
    ImageView mImmgCategory;
    @BindView(R.id.mTxtName)
    TextView mTxtName;
    @BindView(R.id.txtNotificationsCount)
    TextView txtNotificationsCount;
    @BindView(R.id.mTxtCount)
    TextView mTxtCount;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerViewSub)
    RecyclerView mRecyclerViewSub;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.layoutStudentProfile)
    RelativeLayout layoutStudentProfile;
    @BindView(R.id.cardDasboard)
    CardView cardDasboard;
    @BindView(R.id.layoutNotifications)
    RelativeLayout layoutNotifications;
    @BindView(R.id.layoutPresentWarningCard)
    RelativeLayout layoutPresentWarningCard;
    @BindView(R.id.layoutAnnouncements)
    RelativeLayout layoutAnnouncements;
    @BindView(R.id.layoutMessages)
    RelativeLayout layoutMessages;
    @BindView(R.id.txtCountWc)
    TextView txtCountWc;
    @BindView(R.id.txtCountMessage)
    TextView txtCountMessage;
    @BindView(R.id.layoutWarningCards)
    LinearLayout layoutWarningCards;
    @BindView(R.id.txtStudentName)
    TextView txtStudentName;
    @BindView(R.id.txtAdmissionCode)
    TextView txtAdmissionCode;
    @BindView(R.id.txtClassSection)
    TextView txtClassSection;
    @BindView(R.id.txtPresent)
    TextView txtPresent;
    @BindView(R.id.layoutButtons)
    LinearLayout layoutButtons;
    @BindView(R.id.btnWarningCards)
    Button btnWarningCards;
    @BindView(R.id.btnMessages)
    Button btnMessages;
    @BindView(R.id.mRecyclerViewDailySummary)
    RecyclerView mRecyclerViewDailySummary;
    @BindView(R.id.recyclerTransportation)
    RecyclerView recyclerTransportation;
    @BindView(R.id.recyclerFee)
    RecyclerView recyclerFee;
    @BindView(R.id.recyclerGenerals)
    RecyclerView recyclerGenerals;
    @BindView(R.id.txtDailySummary)
    TextView txtDailySummary;
    @BindView(R.id.txtTransportation)
    TextView txtTransportation;
    @BindView(R.id.txtFee)
    TextView txtFee;
    @BindView(R.id.txtGenerals)
    TextView txtGenerals;

    /**
     * Logs the user out on the server and unsubscribes this device from the kids' push topics. It
     * then clears local state and moves to the login or school screen. Callers show progressDialog
     * first, and every callback branch dismisses it.
     */
    private void logout() {

        // Starts empty, and is filled only when a kid list is stored. An empty list sends the
        // request down the single-connection branch below.
        JsonArray dbList = new JsonArray();
        if (!TextUtils.isEmpty(AppPreferences.getKid(this))) {
            dbList = AppUtils.parseJsonArray(AppPreferences.getKid(this));
        }


        JsonArray schList = AppUtils.parseJsonArray(AppPreferences.getSchoolInfo(this));

        JsonArray dbListNew = new JsonArray();

        // Builds the DbCons array: one entry per non-null stored kid using that kid's "dbcon"
        // value, or else one entry with the current connection. For example, two stored kids give
        // two entries, and no kids give exactly one.
        if (dbList.size() > 0) {
            for (int i = 0; i < dbList.size(); i++) {
                if (!dbList.get(i).isJsonNull()) {
                    JsonObject userRequest = new JsonObject();
                    userRequest.addProperty("DbCon", dbList.get(i).getAsJsonObject().get("dbcon").getAsString());
                    dbListNew.add(userRequest);
                }
            }
        } else {
            JsonObject userRequest = new JsonObject();
            userRequest.addProperty("DbCon", AppPreferences.getDbConnection(this));
            dbListNew.add(userRequest);
        }

        JsonObject userRequest = new JsonObject();
        userRequest.add("DbCons", dbListNew);
        userRequest.addProperty("FCMToken", FirebaseInstanceId.getInstance().getToken());
        userRequest.addProperty("UserId", AppPreferences.getUserId(this));
        userRequest.addProperty("UserTypeId", AppPreferences.getUserTypeId(this));
        userRequest.addProperty("DeviceId", DeviceIdProvider.getInstance().getDeviceId());

        // dbList is reassigned above, so it is not effectively final. The anonymous callback can
        // only capture this final copy.
        JsonArray finalDbList = dbList;
        ApiClientManager.getInstance(ParentDashboardActivity.this).getPrimaryClient().logOut1(AppUtils.getRequestHeaders(ParentDashboardActivity.this), userRequest).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (progressDialog != null) {
                            progressDialog.dismissSafely(ParentDashboardActivity.this);
                        }
                        // Only the Status value "Success", compared case-insensitively, counts as
                        // a logout. Any other status shows "Failed" and leaves every local setting
                        // in place.
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            Toast.makeText(ParentDashboardActivity.this, "Logout Successfully", Toast.LENGTH_SHORT).show();
                            if (finalDbList.size() > 0) {
                                for (int i = 0; i < finalDbList.size(); i++) {
                                    if (!finalDbList.get(i).isJsonNull()) {
                                        JsonObject kid = finalDbList.get(i).getAsJsonObject();
                                        if (schList.size() > 0) {
                                            for (int j = 0; j < schList.size(); j++) {
                                                JsonObject schObject = schList.get(j).getAsJsonObject();
                                                // A kid matches a school entry when StudentId is
                                                // equal and SchoolCode equals Code, ignoring case.
                                                // For example, Code "ABC" with ClassId 7, PickBusId
                                                // 3 and DropBusId 0 unsubscribes from ABC_CLASS_7,
                                                // ABC_SCHOOL_ABC and ABC_BUS_3.
                                                if (kid.get("StudentId").getAsInt() == schObject.get("StudentId").getAsInt()
                                                        && kid.get("SchoolCode").getAsString().equalsIgnoreCase(schObject.get("Code").getAsString())) {
                                                    String serverName = "";
                                                    serverName = schObject.get("Code").getAsString();
                                                    FirebaseMessaging.getInstance().unsubscribeFromTopic(serverName + "_CLASS_" + kid.get("ClassId").getAsInt());
                                                    FirebaseMessaging.getInstance().unsubscribeFromTopic(serverName + "_SCHOOL_" + serverName);
                                                    // A bus id of 0 or less means no bus, so no bus
                                                    // topic is dropped for it.
                                                    if (kid.get("PickBusId").getAsInt() > 0) {
                                                        FirebaseMessaging.getInstance().unsubscribeFromTopic(serverName + "_BUS_" + kid.get("PickBusId").getAsInt());
                                                    }
                                                    if (kid.get("DropBusId").getAsInt() > 0) {
                                                        FirebaseMessaging.getInstance().unsubscribeFromTopic(serverName + "_BUS_" + kid.get("DropBusId").getAsInt());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            Intent i;
                            // Non-super-admins lose all stored app data and go back to
                            // LoginActivity. Super admins keep their data and return to
                            // SchoolActivity. Both paths drop the cached API client so the next
                            // screen builds a fresh one.
                            if (!AppPreferences.isSuperAdmin(ParentDashboardActivity.this)) {
                                AppPreferences.resetAppData(ParentDashboardActivity.this);
                                ApiClientManager.getInstance(ParentDashboardActivity.this).clearInstance();
                                i = new Intent(ParentDashboardActivity.this, LoginActivity.class);
                            } else {
                                ApiClientManager.getInstance(ParentDashboardActivity.this).clearInstance();
                                i = new Intent(ParentDashboardActivity.this, SchoolActivity.class);
                            }
                            i.setFlags(335577088);
                            startActivity(i);
                            // Closes the dashboard so that back from the next screen does not
                            // return to a logged-out dashboard.
                            finish();
                        } else {
                            Toast.makeText(ParentDashboardActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismissSafely(ParentDashboardActivity.this);
                        }
                        Toast.makeText(ParentDashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(ParentDashboardActivity.this);
                    }
                    Toast.makeText(ParentDashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismissSafely(ParentDashboardActivity.this);
                }
                // Network or parse failures leave the user logged in. Only a toast reports them.
                Toast.makeText(ParentDashboardActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server which trip is now running on the student's pick and drop routes, and stores
     * that trip id for the bus-tracking screen. onResume calls it only when at least one route id
     * is stored.
     */
    private void loadTripDetails() {

        JsonObject userRequest = new JsonObject();
        userRequest.addProperty("DbCon", AppPreferences.getDbConnection(this));
        userRequest.addProperty("DropRouteId", AppPreferences.getDropBusId(this));
        userRequest.addProperty("PickRouteId", AppPreferences.getPickBusId(this));

        ApiClientManager.getInstance(ParentDashboardActivity.this).getPrimaryClient().getCurrentRouteTrip(AppUtils.getRequestHeaders(ParentDashboardActivity.this), userRequest).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (progressDialog != null) {
                            progressDialog.dismissSafely(ParentDashboardActivity.this);
                        }
                        // "OK" means nothing to update. The shared return below still skips the
                        // error toast.
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                        } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            String tripId = "";
                            // Prefers the pick trip and falls back to the drop trip. For example,
                            // PickTripId 0 and DropTripId 17 store "17", and both 0 store an empty
                            // id.
                            if (response.body().get("PickTripId").getAsInt() > 0 || response.body().get("DropTripId").getAsInt() > 0) {
                                tripId = response.body().get("PickTripId").getAsInt() > 0 ? response.body().get("PickTripId").getAsString()
                                        : response.body().get("DropTripId").getAsString();
                            }
                            AppPreferences.setPickTripBusId(ParentDashboardActivity.this, tripId);
                            mainAdapter.notifyDataSetChanged();
                        }
                        // Any reply with a body ends here, so the toast below shows only for an
                        // empty body or an HTTP error.
                        return;
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismissSafely(ParentDashboardActivity.this);
                        }
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(ParentDashboardActivity.this);
                    }
                }
                Toast.makeText(ParentDashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismissSafely(ParentDashboardActivity.this);
                }
                Toast.makeText(ParentDashboardActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the main grid with the four fixed tiles shown to users who are not logged in, and
     * reveals the bottom link bar. It sets userType to "Default", so parent-only labels are
     * ignored later.
     */
    private void showGuestItems() {
        bottomLinkbar.setVisibility(View.VISIBLE);
        menuItems = new ArrayList<>();

        userType = "Default";
        menuItems.add(new Section(R.drawable.gallery, "Submit Query"));
        menuItems.add(new Section(R.drawable.gallery, "Our Location"));
        menuItems.add(new Section(R.drawable.news, "Contact Numbers"));
        menuItems.add(new Section(R.drawable.achievment, "Achievements"));

        mainAdapter.setItems(menuItems);
        mainAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the four parent sections from scratch: School Updates, Academics, My Updates and an
     * optional Transportation section. It also starts the badge refresh and the attendance
     * request. It runs from onCreate when offline, from the startup reply and from each onResume.
     * Each time, it resets the header texts and swaps the adapters' lists.
     */
    private void showParentDashboard() {

        // updateBadgeCounts checks this text, so it must be set first. With "Leaves" the
        // warning-card badge is always hidden.
        btnWarningCards.setText("Leaves");
        updateBadgeCounts();
        // Starts a separate network request. When offline, it only shows a toast and the tiles are
        // still built.
        loadAttendanceStatus();

        // The Achievements and Downloads tiles carry badge counts read from BadgeCountTable. A
        // missing row counts as 0.
        txtDailySummary.setText("School Updates");
        menuItems = new ArrayList<>();
        menuItems.add(new Section(R.drawable.ic_calendar_color, "Gallery"));
        menuItems.add(new Section(R.drawable.ic_calendar_color, "Calendar"));
        menuItems.add(new Section(R.drawable.ic_calendar_color, "Achievements",getBadgeCount("Achievements")));
        menuItems.add(new Section(R.drawable.ic_download_color, "Downloads",getBadgeCount("Downloads")));
        menuItems.add(new Section(R.drawable.ic_downloads_blue, "Useful Links"));

        dailySummaryAdapter.replaceSections(menuItems);
        dailySummaryAdapter.notifyDataSetChanged();
        mRecyclerViewDailySummary.setAdapter(dailySummaryAdapter);

        menuItems = new ArrayList<>();

        // The header views are named after other sections but are reused here with new titles.
        // Academics goes in the transportation slot, My Updates in the fee slot and Transportation
        // in the generals slot.
        txtTransportation.setText("Academics");
        menuItems = new ArrayList<>();
        menuItems.add(new Section(R.drawable.ic_calendar_color, "Homework"));
        menuItems.add(new Section(R.drawable.ic_syllabus_color, "Syllabus"));
        menuItems.add(new Section(R.drawable.ic_syllabus_color, "Results"));
        menuItems.add(new Section(R.drawable.ic_time_table_color, "Timetable"));
        menuItems.add(new Section(R.drawable.ic_video_color, "Videos"));

        transportationAdapter.replaceSections(menuItems);
        transportationAdapter.notifyDataSetChanged();
        recyclerTransportation.setAdapter(transportationAdapter);

        txtFee.setText("My Updates");
        menuItems = new ArrayList<>();
        menuItems.add(new Section(R.drawable.ic_time_table_color, "Attendance"));
        menuItems.add(new Section(R.drawable.ic_time_table_color, "Outpass"));
        Cursor cSchool = null;
        try {

            // Looks up the current school's row by its dbCon connection value. Only the first
            // matching row is read.
            cSchool = contentResolver.query(SchoolTable.contentUri, new String[]
                            {"dbCon", "isFee", "is_principal_note",
                                    "is_Ext_attandance"},
                    "dbCon =? ",
                    new String[]{AppPreferences.getDbConnection(this)},
                    null,
                    null
            );

            // The Fee tile is added only when a matching row exists and its isFee column is 1. A
            // query exception is printed and just leaves the tile out. The finally block closes
            // the cursor in every case.
            if (cSchool != null && cSchool.moveToNext()
                    && cSchool.getInt(cSchool.getColumnIndex("isFee")) == 1) {
                menuItems.add(new Section(R.drawable.ic_fees_collection_color, "Fee"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cSchool != null)
                cSchool.close();
        }

        menuItems.add(new Section(R.drawable.ic_time_table_color, "Appreciation Cards"));
        menuItems.add(new Section(R.drawable.ic_time_table_color, "Warning Cards"));

        feeAdapter.replaceSections(menuItems);
        feeAdapter.notifyDataSetChanged();
        recyclerFee.setAdapter(feeAdapter);
        txtFee.setVisibility(View.VISIBLE);

        menuItems = new ArrayList<>();

        // Transportation shows when either stored bus id is non-empty and parses to a value above
        // 0. For example, pick "0" and drop "12" show the Tracking tile, while both empty leave
        // the generals grid untouched.
        if ((!TextUtils.isEmpty(AppPreferences.getPickBusId(this)) && Float.valueOf(AppPreferences.getPickBusId(this)) > 0)
                || (!TextUtils.isEmpty(AppPreferences.getDropBusId(this)) && Float.valueOf(AppPreferences.getDropBusId(this)) > 0)) {
            txtGenerals.setText("Transportation");
            menuItems = new ArrayList<>();
            menuItems.add(new Section(R.drawable.ic_bus_color, "Tracking"));

            generalsAdapter.replaceSections(menuItems);
            generalsAdapter.notifyDataSetChanged();
            recyclerGenerals.setAdapter(generalsAdapter);
        }
    }


    /**
     * Sends device, user and app-version details to the startup endpoint. The reply's ID decides
     * whether the app logs out (-2), asks for an update (-1), closes (0), or shows a message (1).
     * The reply also stores school and startup data locally and rebuilds the parent dashboard.
     * onCreate calls it when online, and onResume calls it again when logged in and online.
     */
    private void fetchStartupInfo() {

        JsonObject userRequest = new JsonObject();
        userRequest.addProperty("DbCon", AppPreferences.getDbConnection(this));
        userRequest.addProperty("DeviceTypeId", "1");

        String entity = null;
        // Maps the stored dashboard user type to the entity name sent to the server and saved as
        // the logged entity. Types 2 and 5 both map to "PARENT".
        switch (AppPreferences.getDashboardUserTypeId(this)) {
            case 1:
                entity = "ADMIN";
                break;
            case 2:
            case 5:
                entity = "PARENT";
                break;
            case 3:
                entity = "TEACHER";
                break;
            case 4:
                entity = "DRIVER";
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
        }
        userRequest.addProperty("Entity", entity);
        AppPreferences.setLoggedEntity(this, entity);

        // Parents are identified by their user id, and every other entity by the stored Id. The
        // same value is saved as the logged entity id.
        if (entity.equalsIgnoreCase("PARENT")) {
            userRequest.addProperty("EntityId", AppPreferences.getUserId(this));
            AppPreferences.setLoggedEntityId(this, AppPreferences.getUserId(this));
        } else {
            userRequest.addProperty("EntityId", AppPreferences.getId(this));
            AppPreferences.setLoggedEntityId(this, AppPreferences.getId(this));
        }
        // Stored credentials are "username:password". Index 1 is sent as Pwd and index 0 as
        // Username, so the stored value must contain a colon.
        userRequest.addProperty("Pwd", AppPreferences.getCredentials(this).split(":")[1]);
        userRequest.addProperty("StudentId", AppPreferences.getStudentId(this));
        userRequest.addProperty("UserId", AppPreferences.getActualUserId(this));
        userRequest.addProperty("Username", AppPreferences.getCredentials(this).split(":")[0]);

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // The installed versionCode is sent as Ver, so the server can compare it with the
            // build it expects.
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        userRequest.addProperty("Ver", info.versionCode);
        userRequest.addProperty("StudentId", AppPreferences.getStudentId(this));

        ApiClientManager.getInstance(ParentDashboardActivity.this).getPrimaryClient().getStartupData3(AppUtils.getRequestHeaders(ParentDashboardActivity.this), userRequest).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A null or "OK" status ends the callback here, so the progress dismissal
                        // and the dashboard rebuild below do not run for this reply.
                        if (response.body().get("Status").isJsonNull()) {
                            return;
                        } else if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                            return;
                        } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            int upateId = response.body().get("ID").getAsInt();
                            notificationCount = String.valueOf(response.body().get("NotificationCount").getAsInt());
                            // "0" hides the badge. Any other count shows as, for example, "3 New".
                            if (!TextUtils.isEmpty(notificationCount) && !notificationCount.equalsIgnoreCase("0")) {
                                txtNotificationsCount.setText(notificationCount + " New");
                                txtNotificationsCount.setVisibility(View.VISIBLE);
                            } else {
                                txtNotificationsCount.setVisibility(View.GONE);
                            }
                            // Rebuilds the options menu so it reflects the current login state.
                            invalidateOptionsMenu();
                            String message = response.body().get("Message").getAsString();
                            // -2 shows the server message in a dialog that cannot be cancelled. OK
                            // logs out, and that logout request's callbacks dismiss the progress
                            // dialog. Returning here skips saving schools and rebuilding the
                            // dashboard.
                            if (upateId == -2) {
                                AlertDialog alertDialog = new AlertDialog.Builder(ParentDashboardActivity.this).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        logout();
                                    }
                                }).setMessage(message).setCancelable(false).create();
                                alertDialog.show();
                                return;
                            } else if (upateId == -1) {
                                PackageInfo pkg_Info;
                                try {
                                    pkg_Info = getPackageManager().getPackageInfo((getPackageName()), 0);

                                    AlertDialog.Builder builder = new AlertDialog.Builder(ParentDashboardActivity.this);
                                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg_Info.packageName));
                                                startActivity(intent);
                                            } catch (ActivityNotFoundException anfe) {
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg_Info.packageName));
                                                startActivity(intent);
                                            }
                                            // Ends the whole process right after launching the
                                            // store, so the outdated build cannot be used further.
                                            System.exit(0);
                                            return;
                                        }
                                    });
                                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            System.exit(0);
                                        }
                                    });
                                    AlertDialog alertDialog = builder.setMessage(message).setCancelable(false).create();
                                    alertDialog.show();
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else if (upateId == 0) {
                                AlertDialog alertDialog = new AlertDialog.Builder(ParentDashboardActivity.this).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        System.exit(0);
                                    }
                                }).setMessage(message).setCancelable(false).create();
                                alertDialog.show();
                            } else if (upateId == 1) {
                                if (!TextUtils.isEmpty(message)) {
                                    Toast.makeText(ParentDashboardActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            }

                            // A JSON null SchoolInfoObj is saved as an empty array instead of
                            // being passed through.
                            new AppConfigStore().saveSchools(response.body().get("SchoolInfoObj").isJsonNull() ? new JsonArray() : response.body().get("SchoolInfoObj").getAsJsonArray(), ParentDashboardActivity.this);
                            new AppConfigStore().saveStartupInfo(response.body().getAsJsonObject("StartupInfo"), ParentDashboardActivity.this);

                        }
                        if (progressDialog != null) {
                            progressDialog.dismissSafely(ParentDashboardActivity.this);
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismissSafely(ParentDashboardActivity.this);
                        }
                        Toast.makeText(ParentDashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(ParentDashboardActivity.this);
                    }
                    Toast.makeText(ParentDashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Runs after every reply handled above that did not return early. When online,
                // this is where the parent dashboard is first built.
                if (AppPreferences.isLogin(ParentDashboardActivity.this) && (userType.equalsIgnoreCase("parent") || userType.equalsIgnoreCase("student"))) {
                    if (showBackButton) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                    showParentDashboard();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismissSafely(ParentDashboardActivity.this);
                }
                Toast.makeText(ParentDashboardActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the stored badge count for one module name from BadgeCountTable. Only the first
     * matching row is read. No row, or a count that does not parse as an integer, gives 0. The
     * cursor is closed on every path.
     */
    private int getBadgeCount(String moduleName) {
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = contentResolver.query(BadgeCountTable.contentUri,
                    new String[]{"count"},
                    "name =? ",
                    new String[]{moduleName},
                    null,
                    null);
            if (cursor.moveToNext()) {
                try {
                    String suggestion = cursor.getString(cursor.getColumnIndex("count"));
                    count = Integer.parseInt(suggestion);
                    return count;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Prints a five-row centred pyramid of asterisks to standard output. Row i gets rows minus i
     * leading spaces and 2i minus 1 stars. For example, row 1 is four spaces and one star, and row
     * 5 is no spaces and nine stars.
     */
    public static void printPyramid() {
        int rows = 5;
        for (int i = 1; i <= rows; ++i) {
            // Space printing logic
            for (int space = rows - 1; space >= i; --space) {
                System.out.print(" ");
            }
            // Triangle printing logic
            for (int j = 1; j <= 2 * i - 1; ++j) {
                System.out.print("*");
            }
            System.out.println("");
        }
    }

    /**
     * Turns a tapped tile into a screen launch by matching its trimmed label, ignoring case.
     * Labels such as Profile, Gallery and Settings are handled for every user type. All other
     * labels are handled only when userType is "parent" or "student". Collected extras are
     * attached just before the launch, and nothing starts when no intent was chosen.
     */
    private void openDashboardItem(Section section){
        Intent intent = null;
        Bundle data = new Bundle();
        String activityFrom = "";
        String reportType = "";

        // Read before matching because only the "Leave Form" tile depends on it.
        boolean isLeaveValue = AppPreferences.isLeave(this);

        // The checks run in order and the first match wins. This block of labels is matched before
        // userType is consulted.
        if (section.getTrimmedLabel().equalsIgnoreCase("Profile")) {
            if (userType.equalsIgnoreCase("parent")) {
                intent = new Intent(this, StudentProfileActivity.class);
            } else {
                intent = new Intent(this, ProfileActivity.class);
            }
        } else if (section.getTrimmedLabel().equalsIgnoreCase("Messaging")) {
            intent = new Intent(this, MessagingActivty.class);
        } else if (section.getTrimmedLabel().equalsIgnoreCase("Admin Note")) {
            // no screen for admin notes
        } else if (section.getTrimmedLabel().equalsIgnoreCase("Gallery")) {
            activityFrom = "Gallery";
            intent = new Intent(this, GalleryActivity.class);
        } else if (section.getTrimmedLabel().equalsIgnoreCase("Events")) {
            activityFrom = "Gallery";
            intent = new Intent(this, GalleryActivity.class);
        } else if (section.getTrimmedLabel().equalsIgnoreCase("Achievements")) {
            activityFrom = "Achievements";
            intent = new Intent(this, GalleryActivity.class);
        } else if (section.getTrimmedLabel().equalsIgnoreCase("Settings")) {
            activityFrom = "Settings";
            intent = new Intent(this, SettingsActivity.class);
        }  else if (section.getTrimmedLabel().equalsIgnoreCase("Teacher Attendance")) {
            intent = new Intent(this, TeacherAttendanceActivity.class);
        } else if (userType.equalsIgnoreCase("parent") || userType.equalsIgnoreCase("student")) {
            if (section.getTrimmedLabel().equalsIgnoreCase("Calendar")) {
                activityFrom = "Calendar";
                intent = new Intent(this, CalendarActivity.class);
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Assessment")) {
                // assessments have no screen yet
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Homework")) {
                activityFrom = "Homework";
                intent = new Intent(this, ParentHomeworkNoticeActivity.class);
                // The stored student id is parsed as an int, so it must be numeric before these
                // tiles are tapped.
                data.putInt("torbetia.intent.extra.STUDENT_ID", Integer.parseInt(AppPreferences.getStudentId(this)));
                reportType = "DUE";
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Notice")) {
                activityFrom = "Notice";
                intent = new Intent(this, ParentHomeworkNoticeActivity.class);
                data.putInt("torbetia.intent.extra.STUDENT_ID", Integer.parseInt(AppPreferences.getStudentId(this)));
                reportType = "PENDING";
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Videos")) {
                intent = new Intent(this, VideoSubjectActivity.class);
            } else if (section.getTrimmedLabel().equalsIgnoreCase("trackingonline")) {
                // Tracking tiles open tracking right away when the permission is held. Otherwise
                // they record the type and ask first, and onRequestPermissionsResult finishes the
                // job. Types are 3 for trackingonline, 1 for Pick & Drop Setting and 2 for
                // Tracking.
                if (PermissionUtils.hasPermission(this, PermissionUtils.REQUIRED_PERMISSION)) {
                    int type = 3;
                    openBusTracking(type);
                } else {
                    tripType = 3;
                    checkPermissionsAndProceed();
                }
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Timetable")) {
                intent = new Intent(this, FragmentHolderActivity.class);
                intent.putExtra("torbetia.intent.extra.frag_tag", AllTeacherTimeTableFragment.TAG);
                intent.putExtra("torbetia.intent.extra.CLASS_ID", AppPreferences.getClassId(this));
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Pick & Drop Setting")) {
                if (PermissionUtils.hasPermission(this, PermissionUtils.REQUIRED_PERMISSION)) {
                    int type = 1;
                    openBusTracking(type);
                } else {
                    tripType = 1;
                    checkPermissionsAndProceed();
                }
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Tracking")) {
                if (PermissionUtils.hasPermission(this, PermissionUtils.REQUIRED_PERMISSION)) {
                    int type = 2;
                    openBusTracking(type);
                } else {
                    tripType = 2;
                    checkPermissionsAndProceed();
                }
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Syllabus")) {
                intent = new Intent(this, SyllabusCoveredActivity.class);
                data.putInt("torbetia.intent.extra.CLASS_ID", Integer.parseInt(AppPreferences.getClassId(this)));
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Performance")) {
                activityFrom = "ParentPerformance_1";
                intent = new Intent(this, PerformanceActivity.class);
                data.putInt("torbetia.intent.extra.STUDENT_ID", Integer.parseInt(AppPreferences.getStudentId(this)));
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Tests")) {
                activityFrom = "ParentPerformance_1";
                intent = new Intent(this, PerformanceActivity.class);
                data.putInt("torbetia.intent.extra.STUDENT_ID", Integer.parseInt(AppPreferences.getStudentId(this)));
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Results")) {
                activityFrom = "ParentPerformance_1";
                intent = new Intent(this, PerformanceActivity.class);
                data.putInt("torbetia.intent.extra.STUDENT_ID", Integer.parseInt(AppPreferences.getStudentId(this)));
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Notices")) {
                // notices have no screen here
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Settings")) {
                activityFrom = "Settings";
                intent = new Intent(this, SettingsActivity.class);
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Fee")) {
                AppConfigStore chsTable = new AppConfigStore();
                // The IsEasyFee setting stored in AppConfigStore picks between the easy-fee
                // details screen and the standard payment screen.
                if (chsTable.isEasyFeeEnabled(this, "IsEasyFee")) {
                    intent = new Intent(ParentDashboardActivity.this, ParentEasyFeeDetailsActivity.class);
                } else {
                    intent = new Intent(ParentDashboardActivity.this, FeePaymentActivity.class);
                }
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Contact Us")) {
                intent = new Intent(this, ContactUsActivity.class);
                data.putString("extra_activity_from", "Contact Us");
                data.putString(AppUtils.EXTRA_ADDRESS_ARRAY, contactInfo);
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Downloads")) {
                intent = new Intent(this, DownloadsActivity.class);
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Attendance")) {
                intent = new Intent(this, AttandanceDetailActivity.class);
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Leave Form")) {
                // When leave is not enabled for this user, a toast is shown and the method returns
                // before any extras are built.
                if(isLeaveValue) {
                    intent = new Intent(this, LeaveApplicationsActivity.class);
                }else{
                    Toast.makeText(ParentDashboardActivity.this, getString(R.string.this_feature_not_available), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Warning Cards")) {
                intent = new Intent(this, FragmentHolderActivity.class);
                intent.putExtra("torbetia.intent.extra.frag_tag", PreviousWarningCardFragment.TAG);
                intent.putExtra("torbetia.intent.extra.STUDENT_ID", AppPreferences.getStudentId(ParentDashboardActivity.this));
                intent.putExtra("torbetia.intent.extra.CALL_FROM", "Dashboard");
            } else if (section.getTrimmedLabel().equalsIgnoreCase("Outpass")) {
                intent = new Intent(this, OutpassActivity.class);
            } else {
                Toast.makeText(ParentDashboardActivity.this, "Coming soon", Toast.LENGTH_SHORT).show();
            }
        }

        // Report type and source are added only when a branch set them. The bundle reaches the
        // screen only when an intent exists.
        if (!TextUtils.isEmpty(reportType)) {
            data.putString("torbetia.intent.extra.REPORT_TYPE", reportType);
        }
        if (!TextUtils.isEmpty(activityFrom)) {
            data.putString("extra_activity_from", activityFrom);
        }

        // Admin Note, Assessment, Notices, the tracking tiles and unknown labels leave the intent
        // null, so nothing is launched here.
        if (intent != null) {
            intent.putExtras(data);
            startActivity(intent);
        }
    }

    /**
     * Uses request code 2. onRequestPermissionsResult handles only that code itself and passes any
     * other code to the base class.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(ParentDashboardActivity.this, PermissionUtils.REQUIRED_PERMISSION,
                2);
    }

    /**
     * Sets up the screen in a fixed order. It gets the resolver and binds views, builds the image
     * slider, adapters and grids, and reads the intent extras. Then it either fetches startup info
     * when online or builds the dashboard from stored data. userType and showBackButton are set
     * from extras before any dashboard build needs them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched first because the later dashboard builds query the content provider through it.
        contentResolver = ParentDashboardActivity.this.getContentResolver();
        // Binds the annotated view fields. Every view access below depends on this running first.
        ButterKnife.bind(ParentDashboardActivity.this);
        // Writes the star pyramid to standard output only. Nothing on screen changes.
        printPyramid();
        if (mActionBarToolbar != null) {
            setSupportActionBar(mActionBarToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        int slideInterval = 4000;
        int images = 5;
        // Builds five URLs of the form host + "ScrollerImages/" + schoolId + "/" + n + ".jpg" for
        // n from 1 to 5.
        for (int i = 1; i < images + 1; i++) {
            scrollerImages.add(AppPreferences.getHostUrl(this) + "ScrollerImages/" + AppPreferences.getSchoolId(this) + "/" + i + ".jpg");
        }

        progressDialog = new LoadingDialog(ParentDashboardActivity.this, "Please wait...");

        // Starts with the bottom link bar and count hidden. showGuestItems shows the bar again for
        // logged-out users.
        bottomLinkbar.setVisibility(View.GONE);
        mTxtCount.setVisibility(View.GONE);
        mImmgCategory.setImageDrawable(AppUtils.getTintedDrawable(this, R.drawable.ic_today_summary, -2, true));
        mTxtName.setText("Today's Summary");
        cardDasboard.setBackgroundColor(AppUtils.getColorCompat(this, R.color.red_light));

        AppUtils.setEditTextIcon(edtSearch, R.drawable.ic_search_black_24dp, this);
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action opens SearchStudentActivity with the typed
                // text. Other editor actions return false and keep the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startActivity(new Intent(ParentDashboardActivity.this, SearchStudentActivity.class).putExtra("torbetia.intent.extra.name", edtSearch.getText().toString()));
                    return true;
                }
                return false;
            }
        });

        vpPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewPagerAdapter = new ImagePagerAdapter(this, scrollerImages, new ImagePagerAdapter.PageClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        vpPager.setAdapter(viewPagerAdapter);
        slideCount = scrollerImages.size();
        // The Handler binds to the main thread here. The Timer runs on its own thread, so it posts
        // the runnable instead of touching the ViewPager directly.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // With five images, the pages shown cycle 0, 1, 2, 3, 4. The index then reaches 5
                // and is reset, so page 0 shows next.
                if (slideIndex == slideCount) {
                    slideIndex = 0;
                }
                vpPager.setCurrentItem(slideIndex++, true);
            }
        };
        swipeTimer = new Timer();
        // The first slide comes after 4000 ms, and each later one 4000 ms after that.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, slideInterval, slideInterval);
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1,
                          int arg2) {
            }

            // ViewPager passes its scroll state here, not a page index. Values above zero that do
            // not exceed the image count become the next slide index. For example, a drag reports
            // 1 and sets slideIndex to 1.
            @Override
            public void onPageScrollStateChanged(int pos) {
                if (pos > 0) {
                    if (pos > scrollerImages.size()) {
                    } else {
                        slideIndex = pos;
                    }
                }
            }
        });
        // The pager block is sized to a third of the screen height. For example, a 1920-pixel
        // screen gives 640.
        int height = AppUtils.getScreenHeight(this);
        ViewGroup.LayoutParams layoutParams = layoutPager.getLayoutParams();
        layoutParams.height = (height / 3);
        // Tapping the toolbar shows an about dialog with the app's versionName. If the package
        // lookup fails, the version shows as null.
        mActionBarToolbar.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
            	AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(ParentDashboardActivity.this);
                aboutBuilder.setTitle("");
                String version = null;

                try {
                    PackageInfo pInfo = ParentDashboardActivity.this.getPackageManager().getPackageInfo(ParentDashboardActivity.this.getPackageName(), 0);
                    version = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                TextView textView = new TextView(ParentDashboardActivity.this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(30, 10, 0, 0);
                textView.setLayoutParams(lp);
                textView.setText("Version :" + version + "\n Acme Labs. All Rights Reserved");
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                aboutBuilder.setView(textView);

                aboutBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });

                aboutBuilder.show();
            }
        });

        // Turning off nested scrolling in every grid lets the enclosing NestedScrollView scroll
        // the whole page as one.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerViewSub.setNestedScrollingEnabled(false);
        mRecyclerViewDailySummary.setNestedScrollingEnabled(false);
        recyclerTransportation.setNestedScrollingEnabled(false);
        recyclerFee.setNestedScrollingEnabled(false);
        recyclerGenerals.setNestedScrollingEnabled(false);

        // Each section adapter forwards clicks only when the clicked view is the tile's
        // layoutMain. Clicks on any other child view are ignored.
        dailySummaryAdapter = new DashboardSectionAdapter(new DashboardSectionAdapter.SectionClickListener() {
            @Override
            public void onSectionClick(View view, Section item) {
                switch (view.getId()) {
                    case R.id.layoutMain:
                        openDashboardItem(item);
                        break;
                }
            }
        });

        feeAdapter = new DashboardSectionAdapter(new DashboardSectionAdapter.SectionClickListener() {
            @Override
            public void onSectionClick(View view, Section item) {
                switch (view.getId()) {
                    case R.id.layoutMain:
                        openDashboardItem(item);
                        break;
                }
            }
        });

        generalsAdapter = new DashboardSectionAdapter(new DashboardSectionAdapter.SectionClickListener() {
            @Override
            public void onSectionClick(View view, Section item) {
                switch (view.getId()) {
                    case R.id.layoutMain:
                        openDashboardItem(item);
                        break;
                }
            }
        });

        transportationAdapter = new DashboardSectionAdapter(new DashboardSectionAdapter.SectionClickListener() {
            @Override
            public void onSectionClick(View view, Section item) {
                switch (view.getId()) {
                    case R.id.layoutMain:
                        openDashboardItem(item);
                        break;
                }
            }
        });

        // The sub and main adapters forward every click straight to openDashboardItem without
        // checking the view.
        subAdapter = new DashboardSubAdapter(new DashboardSubAdapter.SubItemClickListener() {
            @Override
            public void onSubItemClick(View view, Section item) {
                openDashboardItem(item);
            }
        });

        mainAdapter = new DashboardAdapter(new DashboardAdapter.DashboardClickListener() {
            @Override
            public void onCategoryClick(View view, Section item) {
                openDashboardItem(item);
            }
        });

        // With no extras at all, userType, contactInfo and showBackButton keep their defaults, and
        // the student header stays as the layout defines it.
        Bundle data = getIntent().getExtras();

        if (data != null) {


            if (data.containsKey("torbetia.intent.extra.USER_TYPE")) {
                userType = data.getString("torbetia.intent.extra.USER_TYPE");
            }

            if (data.containsKey(AppUtils.EXTRA_ADDRESS_ARRAY)) {
                contactInfo = data.getString(AppUtils.EXTRA_ADDRESS_ARRAY);
            }

            // The up arrow is enabled later, only when the launcher did not pass the "back" key.
            showBackButton = !data.containsKey("torbetia.intent.extra.back");

            UserProfile2 userProfile2 = null;

            if (data.containsKey("torbetia.intent.extra.diary_item")) {
                userProfile2 = data.getParcelable("torbetia.intent.extra.diary_item");
            }

            // The student header fills in only when the screen was opened from KidsActivity. Every
            // other launcher hides it.
            if (getIntent().getExtras().containsKey("torbetia.intent.extra.CALL_FROM") && getIntent().getExtras().getString("torbetia.intent.extra.CALL_FROM").equalsIgnoreCase("KidsActivity")) {
                setupStudentHeader(userProfile2);
            } else {
                layoutStudentProfile.setVisibility(View.GONE);
            }
        }

        // The main grid has two columns and the sub grid three. The daily summary, academics,
        // my-updates and transportation grids each have four. The manager variable names do not
        // match the grids they are given to.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManagerDailySummary = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManagerTransportation = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManagerFee = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManagerGenerals = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManagerSub = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerViewSub.setLayoutManager(layoutManagerDailySummary);

        mRecyclerViewDailySummary.setLayoutManager(layoutManagerTransportation);
        recyclerTransportation.setLayoutManager(layoutManagerFee);
        recyclerFee.setLayoutManager(layoutManagerGenerals);
        recyclerGenerals.setLayoutManager(layoutManagerSub);

        mRecyclerViewSub.setAdapter(subAdapter);
        mRecyclerView.setAdapter(mainAdapter);

        // Online, the dashboard is built when the startup reply arrives. Offline, it is built
        // right away from stored data for logged-in parents and students, and guests get the fixed
        // guest tiles.
        if (NetworkUtils.isConnected(this)) {
            progressDialog.show();
            fetchStartupInfo();
        } else {
            if (AppPreferences.isLogin(this)) {

                if (userType.equalsIgnoreCase("parent") || userType.equalsIgnoreCase("student")) {
                    if (showBackButton) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                    showParentDashboard();
                }
            } else {
                showGuestItems();
            }
        }

        // The token is uploaded only when none is stored yet. Later token changes do not pass
        // through this screen.
        if(TextUtils.isEmpty(AppPreferences.getFcm(this))){
            uploadFcmToken(FirebaseInstanceId.getInstance().getToken());
        }

        // Keeps the keyboard hidden on entry even though the search field can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Registers a new push token with the server for every stored kid's connection, or the current
     * one if there are none. Both the old and the new token are sent. The reply is ignored. The
     * token is stored locally whether or not it was sent.
     */
    private void uploadFcmToken(String token) {

        if(!TextUtils.isEmpty(token)) {

            JsonArray dbList = new JsonArray();

            if (!TextUtils.isEmpty(AppPreferences.getKid(getApplicationContext()))) {
                dbList = AppUtils.parseJsonArray(AppPreferences.getKid(getApplicationContext()));
            }

            JsonArray dbListNew = new JsonArray();

            if (dbList.size() > 0) {
                for (int i = 0; i < dbList.size(); i++) {
                    // Unlike logout, this loop does not skip null entries in the kid list.
                    JsonObject userRequest = new JsonObject();
                    userRequest.addProperty("DbCon", dbList.get(i).getAsJsonObject().get("dbcon").getAsString());
                    dbListNew.add(userRequest);
                }
            } else {
                JsonObject userRequest = new JsonObject();
                userRequest.addProperty("DbCon", AppPreferences.getDbConnection(this));
                dbListNew.add(userRequest);
            }

            JsonObject addRequest = new JsonObject();
            addRequest.add("DbCons", dbListNew);
            addRequest.addProperty("DeviceTypeId", "1");
            // Parents (user type 2) are identified by their user id. Every other type uses the
            // stored Id.
            addRequest.addProperty("Id", AppPreferences.getUserTypeId(getApplicationContext()) != 2 ?
                    AppPreferences.getId(getApplicationContext()) :
                    AppPreferences.getUserId(getApplicationContext()));
            addRequest.addProperty("NewFCMToken", token);
            addRequest.addProperty("OldFCMToken", AppPreferences.getFcm(getApplicationContext()));
            addRequest.addProperty("UserTypeId", AppPreferences.getUserTypeId(getApplicationContext()));

            ApiClientManager.getInstance(this)
                    .getPrimaryClient()
                    .updateFCMToken(AppUtils.getRequestHeaders(this),
                            addRequest).enqueue(new Callback<JsonObject>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                }
            });
        }

        // Runs even for an empty token, so a later onCreate still sees no stored token and tries
        // again.
        AppPreferences.setFcm(getApplicationContext(), token);
    }

    /**
     * Updates the warning-card and message badges from BadgeCountTable. Counts above 9 show "9+",
     * so 12 shows "9+" and 3 shows "3". A count of 0 hides the badge while keeping its space. The
     * warning-card badge stays hidden while the button reads "Leaves".
     */
    private void updateBadgeCounts() {
        if (btnWarningCards.getText().toString().equalsIgnoreCase("Leaves")) {
            txtCountWc.setVisibility(View.INVISIBLE);
        } else {
            int numCount = getBadgeCount("WCards");

            if (numCount == 0) {
                txtCountWc.setVisibility(View.INVISIBLE);
            } else {
                if (numCount > 9) {
                    txtCountWc.setText("9+");
                } else {
                    txtCountWc.setText(String.valueOf(numCount));
                }

                txtCountWc.setVisibility(View.VISIBLE);
            }
        }

        int messageCount = getBadgeCount("Messaging");

        if (messageCount == 0) {
            txtCountMessage.setVisibility(View.INVISIBLE);
        } else {
            if (messageCount > 9) {
                txtCountMessage.setText("9+");
            } else {
                txtCountMessage.setText(String.valueOf(messageCount));
            }

            txtCountMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles taps on the fixed header and footer views by opening the matching screen. Two of
     * these targets depend on state. The warning-card button opens leave applications when it
     * reads "Leaves", and admin warning cards otherwise. The messages button opens an admin-note
     * thread for user type 2 and general messaging for everyone else.
     */
    @OnClick(
            { R.id.btnWarningCards, R.id.btnMessages, R.id.layoutWarningCard, R.id.layoutNotifications, R.id.layoutAnnouncements,
                    R.id.layoutStudentProfile, R.id.bottomLinkBar, R.id.cardDasboard })
    public void onClick(View view) {

        Intent intent = null;
        switch (view.getId()) {
            case R.id.bottomLinkBar:
                intent = new Intent(ParentDashboardActivity.this, WebViewActivity.class);
                intent.putExtra("torbetia.intent.extra.SUBJECT", "Sample Academy");
                intent.putExtra(AppUtils.EXTRA_URL, "http://sample-academy.example/index.html");
                break;
            case R.id.cardDasboard:
                intent = new Intent(ParentDashboardActivity.this, TodaySummaryActivity.class);
                break;

            case R.id.layoutWarningCard:
                intent = new Intent(ParentDashboardActivity.this, FragmentHolderActivity.class);
                intent.putExtra("torbetia.intent.extra.frag_tag", PreviousWarningCardFragment.TAG);
                intent.putExtra("torbetia.intent.extra.STUDENT_ID", AppPreferences.getStudentId(ParentDashboardActivity.this));
                intent.putExtra("torbetia.intent.extra.CALL_FROM", "Dashboard");
                break;
            case R.id.layoutNotifications:
                intent = new Intent(ParentDashboardActivity.this, NotificationActivity.class);
                break;
            case R.id.layoutAnnouncements:
                intent = new Intent(ParentDashboardActivity.this, ParentHomeworkNoticeActivity.class);
                // The student id is parsed as an int here, so a non-numeric stored id fails at
                // this tap.
                intent.putExtra("torbetia.intent.extra.STUDENT_ID", Integer.parseInt(AppPreferences.getStudentId(this)));
                intent.putExtra("extra_activity_from", "Notice");
                intent.putExtra("torbetia.intent.extra.REPORT_TYPE", "PENDING");
                break;
            case R.id.layoutStudentProfile:
                if (userType.equalsIgnoreCase("parent")) {
                    intent = new Intent(ParentDashboardActivity.this, ProfileActivityNew.class).
                            putExtra("torbetia.intent.extra.STUDENT_ID", Integer.parseInt(AppPreferences.getStudentId(this)))
                            .putExtra("torbetia.intent.extra.CALL_FROM", "StudentProfile");
                } else {
                    intent = new Intent(ParentDashboardActivity.this, TeacherProfileActivity.class);
                }
                break;
            case R.id.btnWarningCards:
                if (btnWarningCards.getText().toString().equalsIgnoreCase("Leaves")) {
                    intent = new Intent(ParentDashboardActivity.this, LeaveApplicationsActivity.class);
                } else {
                    intent = new Intent(ParentDashboardActivity.this, AdminWaningCardActivity.class);
                }
                break;
            case R.id.btnMessages:
                if (AppPreferences.getUserTypeId(this) == 2) {
                    intent = new Intent(ParentDashboardActivity.this, AdminNoteCommentActivity.class)
                            .putExtra("torbetia.intent.extra.STUDENT_ID", AppPreferences.getStudentId(this))
                            .putExtra("torbetia.intent.extra.PARENT_ID", AppPreferences.getUserId(this));
                } else {
                    intent = new Intent(ParentDashboardActivity.this, MessagingActivty.class);
                }
                break;
            // Any id without a case returns here, so startActivity is never reached with a null
            // intent.
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Fills the student header from the launching intent and the optional profile. It hides the
     * search field, loads the photo or a placeholder, and shows the admission and class lines only
     * when a profile was passed.
     */
    private void setupStudentHeader(UserProfile2 userProfile2) {

        edtSearch.setVisibility(View.GONE);
        if (getIntent().getExtras().containsKey(AppUtils.EXTRA_IMAGE_URL)) {
            // Skipping the memory cache makes Glide read from disk or network each time, so a
            // changed photo at the same URL is not served from memory.
            Glide.with(mImgStudent.getContext())
                    .load(getIntent().getExtras().getString(AppUtils.EXTRA_IMAGE_URL))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mImgStudent);
        } else {
            mImgStudent.setImageResource(R.drawable.person_image_empty);
        }

        txtStudentName.setText(getIntent().getExtras().getString("torbetia.intent.extra.name"));
        if (userProfile2 != null) {
            // The admission number is read from the profile's note field and the class name from
            // its status field.
            txtAdmissionCode.setText("Admission no. : " + userProfile2.getNote());
            txtClassSection.setText("Class Name : " + userProfile2.getStatus());
            txtAdmissionCode.setVisibility(View.VISIBLE);
        } else {
            txtAdmissionCode.setVisibility(View.GONE);
        }
    }

    /**
     * The notification menu item gets a contact icon, and a tap on it opens ContactUsActivity
     * instead of notifications.
     */
    private void setupNotificationMenuItem(Menu menu) {

        MenuItem item = menu.findItem(R.id.action_notification);
        item.setIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_contact_phone_white));

        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(ParentDashboardActivity.this, ContactUsActivity.class);
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_dashboard;
    }

    /**
     * Hides the soft keyboard only when some view holds focus, since the window token comes from
     * that view.
     */
    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Fetches the student's profile and shows today's attendance status as a coloured label.
     * Offline, it shows a toast and sends nothing. Only a "Success" reply with a non-null Student
     * changes the screen. Any other status shows the server's Message.
     */
    protected void loadAttendanceStatus() {
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            progressDialog.show();
            JsonObject userRequest = new JsonObject();
            userRequest.addProperty("DbCon", AppPreferences.getDbConnection(this));
            userRequest.addProperty("Id", AppPreferences.getStudentId(this));

            ApiClientManager.getInstance(this).getPrimaryClient().retreiveStudentProfile(AppUtils.getRequestHeaders(this), userRequest).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                if (!response.body().get("Student").isJsonNull()) {
                                    JsonObject student = response.body().get("Student").getAsJsonObject();
                                    if (!TextUtils.isEmpty(student.get("AttendanceStatus").getAsString())) {
                                        // The label's background must be a GradientDrawable, since
                                        // it is cast here and then recoloured.
                                        GradientDrawable background = (GradientDrawable) txtPresent.getBackground();
                                        // "Absent" gives a red background with white text and
                                        // "Present" a green one with red text. Any other non-empty
                                        // status gives yellow with red text. An empty status hides
                                        // the label.
                                        if (student.get("AttendanceStatus").getAsString().equalsIgnoreCase("Absent")) {
                                            background.setColor(Color.RED);
                                            txtPresent.setTextColor(Color.WHITE);
                                        } else if (student.get("AttendanceStatus").getAsString().equalsIgnoreCase("Present")) {
                                            background.setColor(Color.GREEN);
                                            txtPresent.setTextColor(Color.RED);
                                        } else {
                                            txtPresent.setTextColor(Color.RED);
                                            background.setColor(Color.YELLOW);
                                        }
                                        txtPresent.setText(student.get("AttendanceStatus").getAsString());
                                        txtPresent.setVisibility(View.VISIBLE);
                                    } else {
                                        txtPresent.setVisibility(View.GONE);
                                    }
                                    // Clears any warning-card views left from an earlier load.
                                    layoutWarningCards.removeAllViews();
                                    student.get("WarningCardDetail").getAsJsonArray();
                                }
                                if (progressDialog != null) {
                                    progressDialog.dismissSafely(ParentDashboardActivity.this);
                                }
                                return;
                            }
                            if (progressDialog != null) {
                                progressDialog.dismissSafely(ParentDashboardActivity.this);
                            }
                            Toast.makeText(ParentDashboardActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismissSafely(ParentDashboardActivity.this);
                            }
                            Toast.makeText(ParentDashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismissSafely(ParentDashboardActivity.this);
                        }
                        Toast.makeText(ParentDashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(ParentDashboardActivity.this);
                    }
                    Toast.makeText(ParentDashboardActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Logged-in users get the dashboard menu with the contact item wired up. Others get a
        // single "Login" action with id 2, always shown in the toolbar.
        if (AppPreferences.isLogin(this)) {
            getMenuInflater().inflate(R.menu.dashboard_menu, menu);
            setupNotificationMenuItem(menu);
        } else {
            menu.add(0, 2, 2, "").setTitle("Login")
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    /**
     * Cancels the slide timer before the activity is torn down, so no more slide updates are
     * posted. It also dismisses the dialog while the activity still exists.
     */
    @Override
    protected void onDestroy() {
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismissSafely(ParentDashboardActivity.this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow just closes this screen. It is only visible when showBackButton was
            // set.
            case android.R.id.home:
                finish();
                return true;

            // Logout asks for confirmation first. It is sent only when a connection exists, and
            // the progress dialog is shown before the call, which dismisses it.
            case R.id.action_logout:
                new AlertDialog.Builder(this)
                        .setTitle("Confirm")
                        .setMessage("Are you sure you want to logout ?")
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (NetworkUtils.isConnected(ParentDashboardActivity.this)) {
                                    progressDialog.show();
                                    logout();
                                } else {
                                    Toast.makeText(ParentDashboardActivity.this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                                }
                            }})
                        .create()
                        .show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the code-2 location permission request. On a grant, a short snackbar appears, and
     * once it is on screen, tracking opens with the tripType stored before the request. A denial
     * only shows a longer snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            Snackbar snackbar = null;
            if (PermissionUtils.isGranted(grantResults)) {
                snackbar = Snackbar.make(bottomLinkbar, "Permission granted.", Snackbar.LENGTH_SHORT);
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar transientBottomBar) {
                        super.onShown(transientBottomBar);
                        openBusTracking(tripType);
                    }
                });
            } else {
                snackbar = Snackbar.make(bottomLinkbar, "Permission not granted. ", Snackbar.LENGTH_LONG);
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        super.onDismissed(transientBottomBar, event);
                    }
                });
            }
            snackbar.show();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs after onCreate and on every return to the screen. It refreshes the current trip when
     * any bus id is stored, and rebuilds the parent dashboard for logged-in parents and students.
     * When online, it also asks for startup info again, so a first start can send that request
     * twice.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(AppPreferences.getDropBusId(this)) || !TextUtils.isEmpty(AppPreferences.getPickBusId(this))) {
            loadTripDetails();
        }
        if (AppPreferences.isLogin(this)) {

            if (userType.equalsIgnoreCase("parent") || userType.equalsIgnoreCase("student")) {
                if (showBackButton) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
                showParentDashboard();
            }

            if (NetworkUtils.isConnected(this)) {
                fetchStartupInfo();
            }
        }
    }

    /**
     * Launches tracking for a given type. Type 3 opens BusTrackingActivity marked as on trip with
     * the stored trip id. Type 2 only shows a toast that the bus is not moving. Any other type,
     * including 1, starts nothing.
     */
    public void openBusTracking(int type) {

        Intent intent = null;
        Bundle data = new Bundle();
        switch (type){
            case 3:
                intent = new Intent(this, BusTrackingActivity.class);
                intent.putExtra("torbetia.intent.extra.IS_ON_TRIP", true);
                intent.putExtra("torbetia.intent.extra.TRIP_ID", AppPreferences.getPickTripBusId(ParentDashboardActivity.this));
                break;
            case 2:
                Toast.makeText(this, "This feature not available at this time as bus is not moving.", Toast.LENGTH_SHORT).show();
                break;
        }

        if (intent != null) {
            intent.putExtras(data);
            startActivity(intent);
        }
    }

    /**
     * Shows a rationale snackbar that stays until dismissed when the platform says to explain the
     * permission, and asks only after OK. Otherwise it asks at once. Either way the result arrives
     * in onRequestPermissionsResult.
     */
    public void checkPermissionsAndProceed() {
        if (PermissionUtils.shouldShowRationale(this, PermissionUtils.REQUIRED_PERMISSION)) {
            Snackbar snackbar = Snackbar.make(bottomLinkbar, R.string.permission_email_rationale,
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPermission();
                }
            });
            snackbar.show();
        } else {
            requestPermission();
        }
    }
}
