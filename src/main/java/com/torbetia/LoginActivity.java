/*
 * Signs a user in and opens a screen chosen by a numeric user type, or skips the form and routes
 * at once when a session is already stored. A login tap must pass a permission check and the
 * privacy checkbox before it reaches attemptLogin; authenticateUser then posts the credentials to
 * the master service, and for user type -1, while AppUtils.initialized is false,
 * submitLoginRequest follows with a second request whose success path stores the profile and calls
 * routeByUserType. Results are written to AppPreferences, which routeByUserType later reads back.
 * The fields permissionsAllowed and loginPending carry a login tap across the asynchronous
 * permission request, and progressDialog, shown at the start of authenticateUser, is closed from
 * within the response callbacks.
 */
package com.torbetia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.torbetia.api.ApiClientManager;
import com.torbetia.api.MasterServiceClient;
import com.torbetia.db.AppConfigStore;
import com.torbetia.db.SchoolTable;
import com.torbetia.ui.DashboardActivity;
import com.torbetia.ui.DashboardActivityUna;
import com.torbetia.ui.DriverDashboardActivity;
import com.torbetia.ui.ForgotPasswordActivity;
import com.torbetia.ui.KidsActivity;
import com.torbetia.ui.NotificationActivity;
import com.torbetia.ui.SchoolActivity;
import com.torbetia.ui.SubmitQueryActivityNew;
import com.torbetia.ui.TeacherWardActivity;
import com.torbetia.ui.VideoActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DeviceIdProvider;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.PermissionUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;

import retrofit2.Callback;
import retrofit2.Response;
import core.network.NetworkUtils;
import retrofit2.Call;

public class LoginActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    @BindView(R.id.edtUsername)
    EditText mEdtUsername;
    @BindView(R.id.edtPassword)
    EditText mEdtPassword;
    @BindView(R.id.layoutSupport)
    RelativeLayout mLayoutSupport;
    @BindView(R.id.txtPrivacyPolicy)
    TextView mTxtPrivacyPolicy;
    @BindView(R.id.ckAccept)
    CheckBox mCheckPrivacy;

    /**
     * Decides whether a login tap may proceed. It is set true in onCreate before the permission
     * check and set false only when a rationale is shown or the request is denied, so it stays
     * true while a direct permission request is still pending.
     */
    boolean permissionsAllowed;
    /**
     * Set by the login button and read by the granted-permission Snackbar callback, which then
     * replays the login with the current form values.
     */
    boolean loginPending;
    /**
     * Created first in onCreate, before either branch, because the logged-in path can also reach
     * authenticateUser through a session replay; closed in onDestroy.
     */
    private LoadingDialog progressDialog;

    /**
     * Posts the username, the password and a fixed school group to the master service and handles
     * the reply in the callback; attemptLogin calls it only with both fields non-empty and a
     * network available. The try catches only exceptions thrown while showing the dialog, building
     * the body or enqueueing; exceptions raised later inside onResponse are outside it.
     */
    private void authenticateUser(final String username, final String password) {
        final Activity context = this;
        try {
            progressDialog.show();
            final JsonObject jsoObject = new JsonObject();
            jsoObject.addProperty("Username", username);
            jsoObject.addProperty("Password", password);
            jsoObject.addProperty("SchoolGroup", "SGP");
            MasterServiceClient.getInstance().getService().login(jsoObject).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Status is compared case-insensitively: "OK" only closes the dialog,
                            // any value other than "Success" shows the server's Message, and only
                            // "Success" (or "SUCCESS" and the like) goes on to store the session.
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                                if(progressDialog != null)
                                    progressDialog.close(context);
                            } else if (!response.body().get("Status").getAsString().equalsIgnoreCase("Success"))  {
                                Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                                if(progressDialog != null)
                                    progressDialog.close(context);
                            } else {
                                // Stored as "username:password" so that routeByUserType can split
                                // the text and log in again when the session has expired.
                                AppPreferences.setCredentials(LoginActivity.this, username + ":" + password);
                                AppPreferences.setToken(LoginActivity.this, response.body().get("Token").getAsString());
                                JsonObject info = response.body().get("Info").getAsJsonObject();
                                int userTypeId = info.get("UserTypeId").getAsInt();
                                AppPreferences.setUserTypeId(LoginActivity.this, userTypeId);
                                AppPreferences.setDashboardTypeId(LoginActivity.this, userTypeId);
                                Intent intent = null;
                                Bundle bundle = null;
                                // A JSON null SchoolInfo becomes an empty array, so both the
                                // preference and saveSchools receive an array; case 2 below
                                // repeats the null check before reading the first school.
                                JsonArray schoolInfo = info.get("SchoolInfo").isJsonNull() ? new JsonArray() : info.getAsJsonArray("SchoolInfo");
                                AppPreferences.setSchoolInfo(context, schoolInfo.toString());
                                AppConfigStore appConfigStore = new AppConfigStore();
                                appConfigStore.saveSchools(schoolInfo, context);

                                // Type 5 is refused after its data was already stored, so
                                // resetAppData wipes it again and the login form stays open.
                                if (userTypeId == 5) {
                                    if (progressDialog != null)
                                        progressDialog.close(context);
                                    AppPreferences.resetAppData(LoginActivity.this);
                                    Toast.makeText(LoginActivity.this, "You are not authenticate to login in app.", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Types 0 and 2 mark the session as logged in, start their
                                    // screen and finish this one; type -1 may continue with a
                                    // second request.
                                    switch (userTypeId) {
                                        case 0:
                                            AppPreferences.setLoggedIn(LoginActivity.this, true);
                                            AppPreferences.setUserId(LoginActivity.this, String.valueOf(info.get("UserId").getAsInt()));
                                            startActivity(new Intent(LoginActivity.this, SchoolActivity.class));
                                            finish();
                                            break;
                                        case 2:
                                            AppPreferences.setUserId(LoginActivity.this, String.valueOf(info.get("UserId").getAsInt()));
                                            if (!info.get("SchoolInfo").isJsonNull()) {
                                                JsonArray schools = info.get("SchoolInfo").getAsJsonArray();
                                                // Only the first school's CanStudentEditPic flag is
                                                // stored; an empty array leaves that preference
                                                // unchanged.
                                                if (schools.size() > 0) {
                                                    JsonObject school = schools.get(0).getAsJsonObject();
                                                    AppPreferences.setCanStudentEditPic(LoginActivity.this, school.get("CanStudentEditPic").getAsBoolean());
                                                }
                                            }
                                            AppPreferences.setParentUserId(LoginActivity.this, String.valueOf(info.get("UserId").getAsInt()));
                                            AppPreferences.setParentSchoolInfo(LoginActivity.this, schoolInfo.toString());
                                            bundle = new Bundle();
                                            AppPreferences.setLoggedIn(LoginActivity.this, true);
                                            intent = new Intent(LoginActivity.this, KidsActivity.class);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            finish();
                                            break;
                                        case -1:
                                            // While AppUtils.initialized is false, type -1
                                            // continues with submitLoginRequest using the same
                                            // credentials and leaves the dialog open for that
                                            // request's callback to close; otherwise the login is
                                            // refused with a toast.
                                            if (!AppUtils.initialized) {
                                                submitLoginRequest(username, password);
                                                return;
                                            }
                                            if (progressDialog != null)
                                                progressDialog.close(context);

                                            Toast.makeText(context, "You are not authenticate to login in app.", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }
                        } else {
                            if(progressDialog != null)
                                progressDialog.close(context);
                            Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // On an HTTP error the dialog is dismissed only if it is still showing,
                        // and the toast shows the HTTP status message instead of a field from the
                        // body.
                        if(progressDialog != null)
                            if(progressDialog.isShowing())
                                progressDialog.dismiss();
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if(progressDialog != null)
                        progressDialog.close(context);
                    Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second login step, sent to the primary client with the stored database connection, device
     * id, Firebase messaging token, school id (sent as both SchoolCode and SchoolId), the token
     * that authenticateUser just stored, and the app's version code. On "Success" it stores the
     * returned profile and calls routeByUserType(true).
     */
    private void submitLoginRequest(final String username, final String password) {
        JsonObject jsoObject = new JsonObject();
        final Activity context = this;


        PackageInfo pinfo = null;
        PackageManager manager = getPackageManager();

        try {
            pinfo = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        jsoObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
        jsoObject.addProperty("DeviceId", DeviceIdProvider.getInstance().getDeviceId());
        jsoObject.addProperty("DeviceType", "Android");
        jsoObject.addProperty("FCMToken", FirebaseInstanceId.getInstance().getToken());
        jsoObject.addProperty("Password", password);
        jsoObject.addProperty("SchoolCode", AppPreferences.getSchoolId(this));
        jsoObject.addProperty("SchoolId", AppPreferences.getSchoolId(this));
        jsoObject.addProperty("Username", username);
        jsoObject.addProperty("Token", AppPreferences.getToken(this));
        jsoObject.addProperty("Ver", pinfo.versionCode);

        ApiClientManager.getInstance(this).getPrimaryClient().validateWithToken(jsoObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                            if(progressDialog != null)
                                progressDialog.close(context);
                        } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            // Unlike in authenticateUser, the dialog is closed before the body is
                            // read, so every "Success" outcome, the type-5 refusal included,
                            // leaves the form without a spinner.
                            if (LoginActivity.this.progressDialog != null) {
                                progressDialog.close(context);
                            }

                            JsonObject info;
                            // This reply's UserToken replaces the token that authenticateUser
                            // stored, and the profile comes from the lower-case "userinfo" key
                            // rather than "Info".
                            AppPreferences.setToken(LoginActivity.this, response.body().get("UserToken").getAsString());
                            info = response.body().get("userinfo").getAsJsonObject();
                            if (info.get("UserTypeId").getAsInt() == 5) {
                                Toast.makeText(LoginActivity.this, "You are not authenticate to login in app.", Toast.LENGTH_SHORT).show();

                            } else {
                                    // The whole profile is stored as JSON text and key fields are
                                    // also stored one by one: UserId goes in as both user id and
                                    // parent user id, and the type as both user type and dashboard
                                    // type, which routeByUserType reads first.
                                    AppPreferences.setUserInfo(LoginActivity.this, info.toString());
                                    AppPreferences.setProfileId(LoginActivity.this, String.valueOf(info.get("Id").getAsInt()));
                                    AppPreferences.setUserId(LoginActivity.this, String.valueOf(info.get("UserId").getAsInt()));
                                    AppPreferences.setParentUserId(LoginActivity.this, String.valueOf(info.get("UserId").getAsInt()));
                                    AppPreferences.setUserTypeId(LoginActivity.this, info.get("UserTypeId").getAsInt());
                                    AppPreferences.setDashboardTypeId(LoginActivity.this, info.get("UserTypeId").getAsInt());
                                    AppPreferences.setIsCoordinator(LoginActivity.this, info.get("IsCord").getAsBoolean());
                                    AppPreferences.setLoggedIn(LoginActivity.this, true);
                                    AppPreferences.setCanApprove(LoginActivity.this, info.get("CanApprove").getAsBoolean());
                                    AppPreferences.setUserName(LoginActivity.this, info.get("Name").getAsString());
                                    // Optional keys are written only when present: a JSON null Pic
                                    // is stored as an empty string, and a null TripId inside a
                                    // non-null TripInfo is stored as -1.
                                    if (info.has("Pic")) {
                                        AppPreferences.setProfilePic(LoginActivity.this, info.get("Pic").isJsonNull() ? "" : info.get("Pic").getAsString());
                                    }

                                    if (info.has("VehicleId")) {
                                        AppPreferences.setVehicleId(LoginActivity.this, info.get("VehicleId").getAsString());
                                    }
                                    if (info.has("TripInfo") && !info.get("TripInfo").isJsonNull()) {
                                        int tripId = info.get("TripInfo").getAsJsonObject().get("TripId").isJsonNull() ? -1 : info.get("TripInfo").getAsJsonObject().get("TripId").getAsInt();
                                        AppPreferences.setTripId(LoginActivity.this, tripId);
                                    }
                                    JsonArray kids = new JsonArray();
                                    // HasStudents is set only for a non-null StudentsInfo array;
                                    // the type-3 branch of routeByUserType later checks the stored
                                    // text to choose TeacherWardActivity.
                                    if (info.has("StudentsInfo")) {
                                        if (!info.get("StudentsInfo").isJsonNull()) {
                                            kids = info.get("StudentsInfo").getAsJsonArray();
                                            AppPreferences.setStudentsInfo(LoginActivity.this, kids.toString());
                                            AppPreferences.setHasStudents(LoginActivity.this, true);
                                        }
                                    }

                                    // Passing true lets a type-9 user be rewritten to type 1;
                                    // finish then takes the login screen off the back stack.
                                    routeByUserType(true);
                                    finish();
                            }
                        } else {
                            Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            if(progressDialog != null)
                                progressDialog.close(context);
                        }
                    } else {
                        if(progressDialog != null)
                            if(progressDialog.isShowing())
                                progressDialog.dismiss();
                        Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if(progressDialog != null)
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if(progressDialog != null)
                    progressDialog.close(context);

                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void requestLoginPermission() {
        // Request the permission. The result will be received in onRequestPermissionsResult().
        ActivityCompat.requestPermissions(this, PermissionUtils.EMAIL_PERMISSION, 3);
    }

    /**
     * Starts the screen for the stored type, preferring the dashboard type and falling back to the
     * user type when the dashboard type reads -1. fromLogin is true only from submitLoginRequest,
     * and only type 9 uses it. Both callers call finish afterwards themselves.
     */
    private void routeByUserType(boolean fromLogin) {
        int userTypeId = 0;

        // An expired session logs in again with the stored credentials, or falls back to a fresh login screen.
        if(AppUtils.isPastSession(new Date(), this))  {
            if(!TextUtils.isEmpty(AppPreferences.getCredentials(this))) {
                // The stored text from authenticateUser is split on ':' into name and password and
                // replayed through attemptLogin, which repeats the whole network login.
                String userName = AppPreferences.getCredentials(this).split(":")[0];
                String password = AppPreferences.getCredentials(this).split(":")[1];
                attemptLogin(userName, password);
            } else {
                AppPreferences.resetAppData(this);
                // With nothing to replay, the data is reset and a fresh LoginActivity starts with
                // CLEAR_TOP and CLEAR_TASK, so no earlier screen stays beneath it.
                Intent i = new Intent(LoginActivity.this, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
            return;
        } else {
            int dashboardTypeId = AppPreferences.getDashboardUserTypeId(this);
            // For example, a dashboard type of -1 with a stored user type of 3 routes as 3, while
            // a dashboard type of 1 overrides any stored user type.
            if(dashboardTypeId == -1) {
                userTypeId = AppPreferences.getUserTypeId(this);
            } else {
                userTypeId = dashboardTypeId;
            }

            Intent intent = null;

            Bundle bundle = new Bundle();
            switch (userTypeId) {
                case 0:
                    intent = new Intent(LoginActivity.this, SchoolActivity.class);
                    break;
                case 1:
                    bundle.putString("torbetia.intent.extra.USER_TYPE", "admin");
                    bundle.putBoolean("torbetia.intent.extra.CAN_APPROVE_WORK", AppPreferences.canApprove(this));
                    intent = new Intent(LoginActivity.this, DashboardActivityUna.class);
                    break;
                case 3:
                    // When the stored students info is neither empty nor "[]", TeacherWardActivity
                    // is started here without the bundle and intent stays null, so the start at
                    // the end of the method is skipped.
                    if (!TextUtils.isEmpty(AppPreferences.getStudentsInfo(this)) && !AppPreferences.getStudentsInfo(this).equalsIgnoreCase("[]")) {
                        startActivity(new Intent(this, TeacherWardActivity.class));
                    } else {
                        bundle.putString("torbetia.intent.extra.USER_TYPE", "teacher");
                        bundle.putBoolean("torbetia.intent.extra.CAN_APPROVE_WORK", AppPreferences.canApprove(this));
                        intent = new Intent(LoginActivity.this, DashboardActivityUna.class);
                    }
                    break;
                case 2:
                    intent = AppPreferences.isTeacherWard(this) ? new Intent(this, TeacherWardActivity.class) : new Intent(this, KidsActivity.class);
                    break;
                case 5:
                    bundle.putString("torbetia.intent.extra.USER_TYPE", "student");
                    intent = new Intent(this, DashboardActivity.class);
                    break;
                case 4:
                    intent = new Intent(this, DriverDashboardActivity.class);
                    break;
                case 6:
                    bundle.putString("torbetia.intent.extra.USER_TYPE", "transportIncharge");
                    intent = new Intent(this, DashboardActivity.class);
                    break;
                case 7:
                    bundle.putString("torbetia.intent.extra.USER_TYPE", "events");
                    intent = new Intent(this, DashboardActivity.class);
                    break;
                case 8:
                    bundle.putString("torbetia.intent.extra.USER_TYPE", "Accounts");
                    intent = new Intent(this, DashboardActivity.class);
                    break;
                // A fresh type-9 login stores user type 1 and user id "1" before opening
                // DashboardActivityUna; the dashboard type keeps 9, so a restored session still
                // routes through this case.
                case 9:
                    if (fromLogin) {
                        AppPreferences.setUserTypeId(this, 1);
                        AppPreferences.setUserId(this, "1");
                    }
                    bundle.putString("torbetia.intent.extra.USER_TYPE", "Academic");
                    intent = new Intent(this, DashboardActivityUna.class);
                    break;
                case 10:
                    bundle.putString("torbetia.intent.extra.USER_TYPE", "Administrative");
                    intent = new Intent(this, DashboardActivityUna.class);
                    break;
                // Types with no case, -1 among them, only dismiss the dialog and show a toast;
                // intent stays null, so no screen starts.
                default:
                    if(progressDialog != null)
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "You are not authenticate to login in app" , Toast.LENGTH_SHORT).show();
            }

            if(intent != null) {
                startActivity(intent.putExtras(bundle));
            }
        }

    }

    /**
     * Shows the generic prompt when the name or the password is empty and the no-network message
     * when offline; only with both fields filled and a network does it hand off to
     * authenticateUser.
     */
    public void attemptLogin(String username, String password) {
        String error = "Please enter all required information.";
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            if ((NetworkUtils.isNetworkAvailable(this))) {
                authenticateUser(username, password);
                return;
            } else {
                error = getString(R.string.no_network);
            }
        }
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a chat with a fixed support contact in an external messaging app, addressed by
     * explicit component and package, with empty text. The MAIN action given to the constructor is
     * replaced by ACTION_SEND, and if that app is missing, startActivity throws
     * ActivityNotFoundException and the catch shows a toast.
     */
    @SuppressLint("NewApi")
    public void openWhatsAppSupport() {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(
                    new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String text = "";

            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.putExtra(
                    "jid", "915550100000" + "@s.whatsapp.net");

            intent.setPackage("com.whatsapp");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "There is no application to open this.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The forgot-password text and the click-here button share one branch that clears the stored
     * query type before opening SubmitQueryActivityNew; btnForgotPassword opens
     * ForgotPasswordActivity instead.
     */
    @OnClick({R.id.txtForgotPassword, R.id.btnForgotPassword, R.id.btnLogin, R.id.layoutSupport, R.id.btnClickHere})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btnClickHere:
            case R.id.txtForgotPassword:
                intent = new Intent(LoginActivity.this, SubmitQueryActivityNew.class);
                AppPreferences.setQueryType(LoginActivity.this, "");
                startActivity(intent);
                break;
            case R.id.btnForgotPassword:
                intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
                break;

            case R.id.btnLogin:
                // Set before any check, so that a permission granted later can replay this tap
                // from onRequestPermissionsResult.
                loginPending = true;
                if (permissionsAllowed) {
                    if (mCheckPrivacy.isChecked()) {
                        attemptLogin(mEdtUsername.getText().toString(), mEdtPassword.getText().toString());
                    } else {
                        Toast.makeText(this, "Please accept term and conditions to continue.", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // Without the permission, a rationale Snackbar that requests it on OK is shown
                    // when shouldShowRationale is true; otherwise the request goes out at once.
                    if (PermissionUtils.shouldShowRationale(this, PermissionUtils.EMAIL_PERMISSION)) {
                        permissionsAllowed = false;
                        Snackbar snackbar = Snackbar.make(mEdtPassword, R.string.permission_email_rationale, Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestLoginPermission();
                            }
                        });
                        snackbar.show();
                    } else {
                        requestLoginPermission();
                    }
                }
                break;
            case R.id.layoutSupport:
                openWhatsAppSupport();
                break;
        }
    }

    /**
     * Either forwards a stored session and finishes without ever setting a layout, or builds the
     * login form and starts the permission check. The dialog is created before the branch because
     * a session replay on the first path calls authenticateUser, which shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new LoadingDialog(this, "Please wait...");

        if (AppPreferences.isLogin(this)) {
            routeByUserType(false);
            Intent intent = null;
            // A launch carrying EXTRA_TYPE opens one more screen on top of the routed one: "Video"
            // (in any letter case) goes to VideoActivity with the video and item ids, and any
            // other non-null type goes to NotificationActivity with all the notification extras
            // copied.
            if(getIntent().getExtras() != null && getIntent().getExtras().containsKey(AppUtils.EXTRA_TYPE)) {
                if(getIntent().getExtras().getString(AppUtils.EXTRA_TYPE) != null) {
                    if (getIntent().getExtras().getString(AppUtils.EXTRA_TYPE).equalsIgnoreCase("Video")) {
                        intent = new Intent(LoginActivity.this, VideoActivity.class);
                        intent.putExtra("con_is_video_id", getIntent().getStringExtra(AppUtils.EXTRA_VIDEO_ID));
                        intent.putExtra("torbetia.intent.extra.ID", getIntent().getStringExtra(AppUtils.EXTRA_ID));
                        intent.putExtra("torbetia.intent.extra.IS_SCHOOL_VIDEO", true);
                        startActivity(intent);
                    } else {
                        intent = new Intent(LoginActivity.this, NotificationActivity.class);
                        intent.putExtra(AppUtils.EXTRA_TYPE, getIntent().getStringExtra(AppUtils.EXTRA_TYPE));
                        intent.putExtra(AppUtils.EXTRA_ID, getIntent().getStringExtra(AppUtils.EXTRA_ID));
                        intent.putExtra(AppUtils.EXTRA_NOTIFY_ID, getIntent().getStringExtra(AppUtils.EXTRA_NOTIFY_ID));
                        intent.putExtra(AppUtils.EXTRA_SENDER, getIntent().getStringExtra(AppUtils.EXTRA_SENDER));
                        intent.putExtra(AppUtils.EXTRA_BODY, getIntent().getStringExtra(AppUtils.EXTRA_BODY));
                        intent.putExtra(AppUtils.EXTRA_VIDEO_ID, getIntent().getStringExtra(AppUtils.EXTRA_VIDEO_ID));
                        startActivity(intent);
                    }

                }
            }
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);


        // Set true before the check, so a login tap is allowed unless the rationale branch below
        // clears it.
        permissionsAllowed = true;

        // Every row of the school table is deleted whenever the login form is shown; saveSchools
        // refills it only after the next successful master login.
        getContentResolver().delete(SchoolTable.contentUri, null, null);

        mTxtPrivacyPolicy.setText(Html.fromHtml("Agree <a href=\"http://policies.example/privacy-policy.html\">Privacy policy</a> and <a href=\"http://policies.example/terms-of-service.html\">term and conditions.</a>  "));
        // LinkMovementMethod makes the anchors in the HTML text tappable; without it the links are
        // drawn but do not open.
        mTxtPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        // Check if the login permission is already available.
        if (!PermissionUtils.hasPermission(this, PermissionUtils.EMAIL_PERMISSION)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            if (PermissionUtils.shouldShowRationale(this, PermissionUtils.EMAIL_PERMISSION)) {
                permissionsAllowed = false;
                Snackbar snackbar = Snackbar.make(mEdtPassword, R.string.permission_email_rationale, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Request the permission
                        requestLoginPermission();

                    }
                });
                snackbar.show();
            } else {
                // The permission has not been granted yet. Request it directly.
                requestLoginPermission();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closing here keeps a dialog left open by a pending request from outliving the activity's
        // window.
        if (progressDialog != null)
            progressDialog.close(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 3 is the request code passed by requestLoginPermission; any other code goes to the
        // superclass.
        if (requestCode == 3) {
            Snackbar snackbar;
            // Check if the only required permission has been granted
            if (PermissionUtils.isGranted(grantResults)) {
                permissionsAllowed = true;
                snackbar = Snackbar.make(mEdtPassword, "Permission granted.", Snackbar.LENGTH_SHORT);

                // The pending login is replayed in onShown, once the "granted" Snackbar appears,
                // and it still requires the privacy checkbox to be ticked.
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar transientBottomBar) {
                        super.onShown(transientBottomBar);
                        if (loginPending) {
                            if (mCheckPrivacy.isChecked()) {
                                attemptLogin(mEdtUsername.getText().toString(), mEdtPassword.getText().toString());
                            } else {
                                Toast.makeText(LoginActivity.this, "Please accept term and conditions to continue.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            } else {
                // Permission request was denied.
                permissionsAllowed = false;
                snackbar = Snackbar.make(mEdtPassword, "Permission not granted. ", Snackbar.LENGTH_LONG);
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
}
