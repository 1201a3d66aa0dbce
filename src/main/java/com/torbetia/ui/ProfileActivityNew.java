package com.torbetia.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.InfoAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.MenuItem2;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.ImagePicker;
import com.torbetia.utils.ImageSaver;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A student's profile (RetreiveStudentProfile): attendance, cards, details, siblings; edit and photo. */
public class ProfileActivityNew extends BaseActivity {

    private static final int REQUEST_EDIT = 101;
    private static final int REQUEST_PHOTO = 234;

    ImageView mImgHeader;
    CircleImageView imgUser;
    RecyclerView mRecyclerViewSub;
    NestedScrollView scrollView;
    TextView txtAbsentCount, txtPresentCount, txtPresent, txtPercentageCount, txtClass, txtName, txtAdmissionNo;
    LinearLayout layoutCards;
    RelativeLayout layoutWarningCard, layoutAttendance, layoutAppreciationCards;
    TextView warningCardCount, appreciationCardsCount;
    CardView cardBox;
    LinearLayout mLayoutStudentDate, mLayoutSiblings;
    TextView txtSiblings, mTxtClassIncharge;
    FloatingActionButton fabEdit;
    ImageView imgSmall;

    private LoadingDialog loadingDialog;
    private int studentId;
    private JsonObject student;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this, "Please wait...");
        studentId = getIntent().getIntExtra("torbetia.intent.extra.STUDENT_ID", 0);
        mRecyclerViewSub.setLayoutManager(new LinearLayoutManager(this));
        // Parents see the profile; the school's staff may edit it
        fabEdit.setVisibility(AppPreferences.getUserTypeId(this) == 2 ? View.GONE : View.VISIBLE);
        loadProfile();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutCards:
            case R.id.layoutWarningCard:
                // the warning cards open in the fragment holder (a hub of the start issue), by name
                startActivity(new Intent().setClassName(this, "com.torbetia.ui.FragmentHolderActivity")
                        .putExtra("torbetia.intent.extra.frag_tag", "PreviousWarningCardFragment")
                        .putExtra("torbetia.intent.extra.STUDENT_ID", String.valueOf(studentId))
                        .putExtra("torbetia.intent.extra.CALL_FROM", "Profile"));
                break;
            case R.id.layoutAppreciationCards:
                Toast.makeText(this, "Coming soon", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fabEdit:
                if (student != null) {
                    startActivityForResult(new Intent(this, EditStudentActivity.class)
                            .putExtra("torbetia.intent.extra.JSON", student.toString())
                            .putExtra("torbetia.intent.extra.STUDENT_ID", studentId), REQUEST_EDIT);
                }
                break;
            case R.id.imageStudent:
                if (AppPreferences.getUserTypeId(this) != 2 || AppPreferences.canStudentEditPic(this)) {
                    startActivityForResult(ImagePicker.getPickImageIntent(this), REQUEST_PHOTO);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_EDIT) {
            setResult(Activity.RESULT_OK);
            loadProfile();
        } else if (requestCode == REQUEST_PHOTO) {
            Bitmap bitmap = ImagePicker.getImageFromResult(this, resultCode, data);
            if (bitmap != null) {
                uploadPhoto(new ImageSaver().saveBitmap(this, "Student" + new Date().getTime(), bitmap, true));
            }
        }
    }

    private static String text(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private void loadProfile() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("Id", studentId);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .retreiveStudentProfile(AppUtils.getRequestHeaders(this), json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(ProfileActivityNew.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")
                            && !response.body().get("Student").isJsonNull()) {
                        student = response.body().get("Student").getAsJsonObject();
                        showProfile();
                    } else {
                        Toast.makeText(ProfileActivityNew.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ProfileActivityNew.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(ProfileActivityNew.this);
                Toast.makeText(ProfileActivityNew.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showProfile() {
        txtName.setText(text(student, "Name"));
        txtClass.setText(text(student, "ClassName"));
        txtAdmissionNo.setText("Admission no. : " + text(student, "AdmNo"));
        mTxtClassIncharge.setText(text(student, "ClassIncharge"));
        txtPresentCount.setText(text(student, "Present"));
        txtAbsentCount.setText(text(student, "Absent"));
        txtPercentageCount.setText(text(student, "Percentage") + "%");
        txtPresent.setText(text(student, "AttendanceStatus"));
        txtPresent.setVisibility(TextUtils.isEmpty(text(student, "AttendanceStatus")) ? View.GONE : View.VISIBLE);
        JsonElement cards = student.get("WarningCardDetail");
        warningCardCount.setText(String.valueOf(cards == null || !cards.isJsonArray() ? 0 : cards.getAsJsonArray().size()));
        appreciationCardsCount.setText(TextUtils.isEmpty(text(student, "AppreciationCards")) ? "0" : text(student, "AppreciationCards"));
        txtSiblings.setText(text(student, "Siblings"));
        mLayoutSiblings.setVisibility(TextUtils.isEmpty(text(student, "Siblings")) ? View.GONE : View.VISIBLE);

        ArrayList<MenuItem2> details = new ArrayList<>();
        String[][] fields = {{"FatherName", "Father's name"}, {"MotherName", "Mother's name"}, {"DOB", "Date of birth"},
                {"Gender", "Gender"}, {"ContactNo", "Contact no."}, {"Email", "Email"}, {"Address", "Address"},
                {"BloodGrp", "Blood group"}};
        for (String[] field : fields) {
            if (!TextUtils.isEmpty(text(student, field[0]))) {
                details.add(new MenuItem2(0, field[1] + " : <b>" + text(student, field[0]) + "</b>", null));
            }
        }
        InfoAdapter adapter = new InfoAdapter(null);
        adapter.addItems(details);
        mRecyclerViewSub.setAdapter(adapter);

        if (!TextUtils.isEmpty(text(student, "Pic"))) {
            Glide.with(this)
                    .load(AppPreferences.getHostUrl(this) + "Pics/" + AppPreferences.getSchoolId(this) + "/" + text(student, "Pic"))
                    .error(R.drawable.person_image_empty)
                    .into(imgUser);
        } else {
            imgUser.setImageResource(R.drawable.person_image_empty);
        }
    }

    private void uploadPhoto(String path) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        File image = new File(path);
        RequestBody token = RequestBody.create(MultipartBody.FORM, AppPreferences.getToken(this));
        RequestBody school = RequestBody.create(MultipartBody.FORM, AppPreferences.getSchoolId(this));
        RequestBody entity = RequestBody.create(MultipartBody.FORM, "Student");
        RequestBody entityId = RequestBody.create(MultipartBody.FORM, String.valueOf(studentId));
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", image.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), image));
        ApiClientManager.getInstance(this).getLoginClient().uploadImage(token, school, entity, entityId, file)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                            updatePicture(response.body());
                        } else {
                            loadingDialog.dismiss(ProfileActivityNew.this);
                            Toast.makeText(ProfileActivityNew.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        loadingDialog.dismiss(ProfileActivityNew.this);
                        Toast.makeText(ProfileActivityNew.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void updatePicture(final String fileName) {
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("Id", studentId);
        json.addProperty("Pic", fileName);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .updateStudentPic(AppUtils.getRequestHeaders(this), json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(ProfileActivityNew.this);
                if (response.isSuccessful() && response.body() != null
                        && response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                    Toast.makeText(ProfileActivityNew.this, "Photo updated.", Toast.LENGTH_SHORT).show();
                    student.addProperty("Pic", fileName);
                    showProfile();
                } else {
                    Toast.makeText(ProfileActivityNew.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(ProfileActivityNew.this);
                Toast.makeText(ProfileActivityNew.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss(this);
        }
    }
}
