/*
 * Loads the child's record for the stored student id into the profile fields and lets the contact
 * number be changed through a dialog. The load and the update both start from the DbCon/Id body
 * built by request() and both use the Answer callback. Answer dismisses the loading dialog, checks
 * HTTP success and the Status field, then calls onSuccess or shows the server or HTTP message. The
 * new number is shown only after the server accepts it.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.ContactNumberDialog;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The parent's view of the child's record (RetreiveStudentProfile); the parent updates the contact number. */
public class StudentProfileActivity extends BaseActivity {

    private TextView txtName, txtClass, txtAdmissionNo, txtFatherName, txtMotherName, txtContactNo;
    private CircleImageView imgUser;
    private LoadingDialog loadingDialog;
    /**
     * Read once from preferences in onCreate; every request sends it as Id.
     */
    private String studentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Profile");
        }
        imgUser = findViewById(R.id.imgUser);
        txtName = findViewById(R.id.txtName);
        txtClass = findViewById(R.id.txtClass);
        txtAdmissionNo = findViewById(R.id.txtAdmissionNo);
        txtFatherName = findViewById(R.id.txtFatherName);
        txtMotherName = findViewById(R.id.txtMotherName);
        txtContactNo = findViewById(R.id.txtContactNo);
        loadingDialog = new LoadingDialog(this, "Please wait...");
        studentId = AppPreferences.getStudentId(this);
        // Tapping the number opens the entry dialog; empty input is ignored, so no request is
        // sent.
        txtContactNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ContactNumberDialog(StudentProfileActivity.this, new ContactNumberDialog.ContactUpdateListener() {
                    @Override
                    public void onContactNumberEntered(String contactNumber) {
                        if (!TextUtils.isEmpty(contactNumber)) {
                            updateContactNumber(contactNumber);
                        }
                    }
                }).show(getSupportFragmentManager(), "contact");
            }
        });
        loadProfile();
    }

    /**
     * Both a missing key and a JSON null map to "", so setText never receives null and the
     * empty-picture check works.
     */
    private static String text(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /**
     * Shared response handling. onSuccess runs only for a 2xx reply with a non-null body whose
     * Status equals "Success" case-insensitively.
     */
    private abstract class Answer implements Callback<JsonObject> {
        abstract void onSuccess(JsonObject body);

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            loadingDialog.dismiss(StudentProfileActivity.this);
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                    onSuccess(response.body());
                } else {
                    Toast.makeText(StudentProfileActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(StudentProfileActivity.this, response.message(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            loadingDialog.dismiss(StudentProfileActivity.this);
            Toast.makeText(StudentProfileActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new object on each call, so the update can add ContactNo without changing any other
     * request's body.
     */
    private JsonObject request() {
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("Id", studentId);
        return json;
    }

    private void loadProfile() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown after the network check; Answer dismisses it on every outcome.
        loadingDialog.show();
        ApiClientManager.getInstance(this).getPrimaryClient().retreiveStudentProfile(AppUtils.getRequestHeaders(this), request())
                .enqueue(new Answer() {
                    @Override
                    void onSuccess(JsonObject body) {
                        // Fields go through text(), so absent values appear blank; a missing AdmNo
                        // shows as "Admission no. : ".
                        JsonObject student = body.get("Student").getAsJsonObject();
                        txtName.setText(text(student, "Name"));
                        txtClass.setText(text(student, "ClassName"));
                        txtAdmissionNo.setText("Admission no. : " + text(student, "AdmNo"));
                        txtFatherName.setText(text(student, "FatherName"));
                        txtMotherName.setText(text(student, "MotherName"));
                        txtContactNo.setText(text(student, "ContactNo"));
                        // The photo URL is the host URL + "Pics/" + school id + "/" + Pic. The
                        // placeholder is used when Pic is empty or the load fails.
                        if (!TextUtils.isEmpty(text(student, "Pic"))) {
                            Glide.with(StudentProfileActivity.this)
                                    .load(AppPreferences.getHostUrl(StudentProfileActivity.this) + "Pics/"
                                            + AppPreferences.getSchoolId(StudentProfileActivity.this) + "/" + text(student, "Pic"))
                                    .error(R.drawable.person_image_empty).into(imgUser);
                        } else {
                            imgUser.setImageResource(R.drawable.person_image_empty);
                        }
                    }
                });
    }

    private void updateContactNumber(final String contactNumber) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject json = request();
        // The update body is request() plus the new ContactNo.
        json.addProperty("ContactNo", contactNumber);
        ApiClientManager.getInstance(this).getPrimaryClient().updateStudentContactNo(AppUtils.getRequestHeaders(this), json)
                .enqueue(new Answer() {
                    @Override
                    void onSuccess(JsonObject body) {
                        // The field shows the number that was sent, not a value read back from the
                        // response.
                        txtContactNo.setText(contactNumber);
                        Toast.makeText(StudentProfileActivity.this, "Contact number updated.", Toast.LENGTH_SHORT).show();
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
        // Dismisses the dialog if the screen closes while a request is pending.
        if (loadingDialog != null) {
            loadingDialog.dismiss(this);
        }
    }
}
