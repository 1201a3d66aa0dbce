/*
 * Lets the signed-in user view and edit their own profile and photo. onCreate sets the licence
 * rows' visibility from the stored user type and calls loadProfile, which fills the form. onClick
 * routes taps to the photo menu, the date picker, the update and the password screen. JSON calls
 * start through online(), which checks connectivity and shows the loading dialog, and their
 * replies go through Answer, which closes the dialog and checks Status. The fields dob and picture
 * carry the date and photo file name from the load to the update, so updateProfile sends whatever
 * they last held.
 */
package com.torbetia.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.ImagePicker;
import com.torbetia.utils.ImageSaver;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's own profile (GetProfile): name, email, address, date of birth and, for drivers, the licence;
 * saved with UpdateProfile. The photo is uploaded (UploadImage.php) or removed (DeleteProfilePic).
 */
public class ProfileActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult to tell the picker's result from any other.
     */
    private static final int REQUEST_PHOTO = 234;
    /**
     * Format of the DOB text exchanged with the server; because it uses hh with aa, a stored
     * "03/15/2010 12:00:00 AM" is midnight.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy hh:mm:ss aa";

    CircleImageView mImageProfile;
    RelativeLayout mLayoutEmail, mLayoutAddress, mLayoutLicense, mLayoutDob, mLayoutLicanseRenewable;
    Toolbar mActionBarToolbar;
    EditText mEdtName, mEdtEmail, mEdtAddress, mEdtLicense;
    TextView mTxtDob, mTxtPhone, mTxtLicennceRenew;

    private LoadingDialog loadingDialog;
    /**
     * dob holds the server-format date, not the displayed one, and picture holds the current photo
     * file name, empty when there is none; both start empty, so an update before any load sends
     * empty strings.
     */
    private String dob = "", picture = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Profile");
        loadingDialog = new LoadingDialog(this, "Please wait...");
        // only drivers (type 4) carry a licence
        int licence = AppPreferences.getUserTypeId(this) == 4 ? View.VISIBLE : View.GONE;
        mLayoutLicense.setVisibility(licence);
        mLayoutLicanseRenewable.setVisibility(licence);
        loadProfile();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                // Item 0 opens the image picker; any other item, here only Remove photo, deletes
                // the photo on the server.
                new AlertDialog.Builder(this).setItems(new String[]{"Choose photo", "Remove photo"},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    startActivityForResult(ImagePicker.getPickImageIntent(ProfileActivity.this), REQUEST_PHOTO);
                                } else {
                                    deletePhoto();
                                }
                            }
                        }).show();
                break;
            case R.id.textView6:
                Calendar calendar = Calendar.getInstance();
                // When parseDate returns null the calendar keeps the current date, so the picker
                // opens on today.
                Date date = DateUtils.parseDate(DATE_FORMAT, dob);
                if (date != null) {
                    calendar.setTime(date);
                }
                DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar picked = Calendar.getInstance();
                        // The time is set to midnight so only the date matters; Calendar months
                        // are zero-based, e.g. monthOfYear 0 is January.
                        picked.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                        // Keeps the server format in dob for the update while the view gets the
                        // shorter display format.
                        dob = DateUtils.formatDate(DATE_FORMAT, picked.getTimeInMillis());
                        mTxtDob.setText(DateUtils.formatDate("MMM dd,yyyy", picked.getTimeInMillis()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .show(getSupportFragmentManager(), "date_dialog");
                break;
            case R.id.btnUpdate:
                // Only the name is required; every other field may be sent empty.
                if (TextUtils.isEmpty(mEdtName.getText().toString().trim())) {
                    Toast.makeText(this, "Please enter name", Toast.LENGTH_SHORT).show();
                } else {
                    updateProfile();
                }
                break;
            case R.id.textchangePassword:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
        }
    }

    /**
     * Returns "" for an absent or JSON-null key so setText never receives null; any other value
     * goes through getAsString.
     */
    private static String text(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /**
     * Base body for the load, update and delete calls; loadProfile and deletePhoto send it
     * unchanged, and updateProfile adds the edited fields.
     */
    private JsonObject request() {
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("Id", AppPreferences.getId(this));
        json.addProperty("UserTypeId", AppPreferences.getUserTypeId(this));
        return json;
    }

    /**
     * Returns false with a toast when offline; otherwise it shows the loading dialog, so each
     * caller that gets true must reach a path that dismisses it.
     */
    private boolean online() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return false;
        }
        loadingDialog.show();
        return true;
    }

    /**
     * Shared handler for JSON replies: onSuccess runs only for a successful response whose Status
     * equals Success ignoring case; otherwise the server's Message or the HTTP message is shown.
     */
    private abstract class Answer implements Callback<JsonObject> {
        abstract void onSuccess(JsonObject body);

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            // Dismissed before the body is checked, so the dialog closes on every reply, including
            // ones that end in a toast.
            loadingDialog.dismiss(ProfileActivity.this);
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                    onSuccess(response.body());
                } else {
                    Toast.makeText(ProfileActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ProfileActivity.this, response.message(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            loadingDialog.dismiss(ProfileActivity.this);
            Toast.makeText(ProfileActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadProfile() {
        if (!online()) {
            return;
        }
        ApiClientManager.getInstance(this).getPrimaryClient().getProfile(AppUtils.getRequestHeaders(this), request())
                .enqueue(new Answer() {
                    @Override
                    void onSuccess(JsonObject body) {
                        // A successful reply must carry Profile as an object, since
                        // getAsJsonObject is called on it directly.
                        JsonObject profile = body.get("Profile").getAsJsonObject();
                        mEdtName.setText(text(profile, "Name"));
                        mEdtEmail.setText(text(profile, "Email"));
                        mEdtAddress.setText(text(profile, "Address"));
                        mEdtLicense.setText(text(profile, "LicenseNo"));
                        mTxtPhone.setText(text(profile, "ContactNo"));
                        mTxtLicennceRenew.setText(text(profile, "LicenseRenewDate"));
                        dob = text(profile, "DOB");
                        // An empty DOB leaves the date view blank instead of being converted.
                        mTxtDob.setText(TextUtils.isEmpty(dob) ? "" : DateUtils.convertDate(DATE_FORMAT, dob, "MMM dd,yyyy"));
                        // Goes through showPhoto, so the loaded name also becomes picture and the
                        // stored profile picture, and a later update sends it back.
                        showPhoto(text(profile, "Pic"));
                    }
                });
    }

    /**
     * Keeps picture, the shown image and the stored profile picture in step; an empty name shows
     * the placeholder and stores the empty name.
     */
    private void showPhoto(String fileName) {
        picture = fileName;
        if (TextUtils.isEmpty(fileName)) {
            mImageProfile.setImageResource(R.drawable.person_image_empty);
        } else {
            // The URL is host + "Pics/" + school id + "/" + file name, e.g. school 5 and a.jpg
            // give the host followed by Pics/5/a.jpg; a failed load shows the placeholder.
            Glide.with(this).load(AppPreferences.getHostUrl(this) + "Pics/" + AppPreferences.getSchoolId(this) + "/" + fileName)
                    .error(R.drawable.person_image_empty).into(mImageProfile);
        }
        AppPreferences.setProfilePic(this, fileName);
    }

    private void updateProfile() {
        if (!online()) {
            return;
        }
        JsonObject json = request();
        // Text fields are trimmed, while DOB and Pic come from the fields dob and picture, so the
        // date keeps the server format.
        json.addProperty("Name", mEdtName.getText().toString().trim());
        json.addProperty("Email", mEdtEmail.getText().toString().trim());
        json.addProperty("Address", mEdtAddress.getText().toString().trim());
        json.addProperty("DOB", dob);
        json.addProperty("LicenseNo", mEdtLicense.getText().toString().trim());
        json.addProperty("Pic", picture);
        ApiClientManager.getInstance(this).getPrimaryClient().updateProfile(AppUtils.getRequestHeaders(this), json)
                .enqueue(new Answer() {
                    @Override
                    void onSuccess(JsonObject body) {
                        // The trimmed name is stored locally only after the server accepts the
                        // update.
                        AppPreferences.setUserName(ProfileActivity.this, mEdtName.getText().toString().trim());
                        Toast.makeText(ProfileActivity.this, "Profile updated successfully", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void deletePhoto() {
        if (!online()) {
            return;
        }
        ApiClientManager.getInstance(this).getPrimaryClient().deleteProfilePic(AppUtils.getRequestHeaders(this), request())
                .enqueue(new Answer() {
                    @Override
                    void onSuccess(JsonObject body) {
                        // The placeholder is shown and the stored name cleared only after the
                        // server confirms the removal.
                        showPhoto("");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled picks.
        if (requestCode != REQUEST_PHOTO || resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = ImagePicker.getImageFromResult(this, resultCode, data);
        // A null bitmap returns before online(), so no dialog is shown; when offline, online()
        // shows the toast and returns false.
        if (bitmap == null || !online()) {
            return;
        }
        // The image is saved to a file first because the upload sends a file; the current time in
        // milliseconds gives each saved image its own name.
        File image = new File(new ImageSaver().saveBitmap(this, "Profile" + new Date().getTime(), bitmap, true));
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", image.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), image));
        // Uploads through the login client as a multipart form with the token, the school id and
        // the file part; a non-empty reply body is taken as the new file name.
        ApiClientManager.getInstance(this).getLoginClient().uploadImageFile(
                RequestBody.create(MultipartBody.FORM, AppPreferences.getToken(this)),
                RequestBody.create(MultipartBody.FORM, AppPreferences.getSchoolId(this)), file)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        loadingDialog.dismiss(ProfileActivity.this);
                        // An empty body counts as a failure, and the old photo stays.
                        if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                            showPhoto(response.body());
                        } else {
                            Toast.makeText(ProfileActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        loadingDialog.dismiss(ProfileActivity.this);
                        Toast.makeText(ProfileActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog a pending call left open when the screen goes away.
        if (loadingDialog != null) {
            loadingDialog.dismiss(this);
        }
    }
}
