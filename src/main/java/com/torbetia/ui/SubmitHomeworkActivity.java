/*
 * Lets a parent submit a homework answer and a teacher review it, switching every title, hint,
 * photo limit, check and endpoint on the isParent flag. On open, a teacher's screen first fetches
 * the submission to fill in the description, any earlier remarks and the attachment strip. Saving
 * runs in two steps. Picked photos are uploaded as multipart parts and come back as a
 * comma-separated list of stored paths, which save then posts as JSON with the text. When no photo
 * was picked, which only a teacher is allowed, the upload step is skipped and save gets an empty
 * list.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.helpers.Constants;
import com.darsh.multipleimageselect.models.Image;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.WorkImagesAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Attachment;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A student's work on a homework: the parent submits it (text and photos); a teacher, from WorkSeenActivity,
 * sees it and answers with a remark and a checked copy.
 */
public class SubmitHomeworkActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txtSubmission)
    TextView mTxtSubmission;
    @BindView(R.id.edtRemarks)
    EditText mEdtRemarks;
    @BindView(R.id.txtAttachments)
    TextView mTxtAttachments;
    @BindView(R.id.btnSave)
    Button mBtnSave;

    /**
     * Shown when a request starts and dismissed in every callback that ends the chain; during an
     * upload followed by save it stays up across both calls.
     */
    private LoadingDialog loadingDialog;
    private WorkImagesAdapter adapter;
    /**
     * Read from intent extras and -1 when absent; both are sent unchanged in every request body.
     */
    private int workId, studentId;
    /**
     * True when AppPreferences reports user type id 2; it decides the titles, hints, photo limit,
     * validation and which endpoints are called.
     */
    private boolean isParent;
    /**
     * Local photo files picked so far, read in order by upload. A parent's picks accumulate, while
     * a teacher's list is replaced on each pick.
     */
    private final ArrayList<File> files = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_homework;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        workId = getIntent().getIntExtra("torbetia.intent.extra.WORK_ID", -1);
        studentId = getIntent().getIntExtra("torbetia.intent.extra.STUDENT_ID", -1);
        isParent = AppPreferences.getUserTypeId(this) == 2;
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle(isParent ? "Submit Work" : "Submitted Work");
        }
        loadingDialog = new LoadingDialog(this, "Please wait...");
        // Starts with no items; only the teacher path fills it, through addItems after the
        // submission loads.
        adapter = new WorkImagesAdapter(this, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mEdtRemarks.setHint(isParent ? "Write about your work" : "Remarks");
        mBtnSave.setText(isParent ? "Submit" : "Save Remarks");
        // The student's own description is shown only to a teacher; a parent writes it in the
        // remarks box instead.
        mTxtSubmission.setVisibility(isParent ? View.GONE : View.VISIBLE);
        // Only a teacher reviews an existing submission, so the fetch on open happens only then.
        if (!isParent) {
            loadSubmission();
        }
    }

    private void loadSubmission() {
        // With no network it returns before showing the dialog, leaving the submission fields and
        // attachment strip empty.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("WorkId", workId);
        body.addProperty("StudentId", studentId);
        ApiClientManager.getInstance(this).getPrimaryClient().getWorkSubmitDetailsNew(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Dismissed first so that every branch below, including the error toasts,
                        // runs with the dialog already gone.
                        loadingDialog.dismiss(SubmitHomeworkActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            // The server reports success in a Status field, compared without
                            // regard to case; any other value comes with a Message, which is shown
                            // instead.
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                JsonObject details = response.body().getAsJsonObject("WorkSubmitDetails");
                                mTxtSubmission.setText(details.get("Description").getAsString());
                                // Remarks may be missing or JSON null before a teacher has
                                // answered, in which case the box keeps its hint.
                                if (details.has("Remarks") && !details.get("Remarks").isJsonNull()) {
                                    mEdtRemarks.setText(details.get("Remarks").getAsString());
                                }
                                GsonBuilder builder = new GsonBuilder();
                                // Attachment's boolean fields are parsed by BooleanDeserializer
                                // rather than by Gson's default boolean handling.
                                builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                Gson gson = builder.create();
                                ArrayList<Attachment> attachments = new ArrayList<>();
                                JsonArray array = details.getAsJsonArray("Attachments");
                                // The null check in the loop condition makes a missing Attachments
                                // array produce an empty list instead of stopping the load.
                                for (int i = 0; array != null && i < array.size(); i++) {
                                    attachments.add(gson.fromJson(array.get(i), Attachment.class));
                                }
                                adapter.addItems(attachments);
                            } else {
                                Toast.makeText(SubmitHomeworkActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SubmitHomeworkActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        loadingDialog.dismiss(SubmitHomeworkActivity.this);
                        Toast.makeText(SubmitHomeworkActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.imgCamera, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            // 234 is the request code that onActivityResult matches to accept the picked images.
            case R.id.imgCamera:
                // a parent sends up to 5 photos of the work, a teacher one checked copy
                startActivityForResult(new Intent(this, AlbumSelectActivity.class)
                        .putExtra(Constants.INTENT_EXTRA_LIMIT, isParent ? 5 : 1), 234);
                break;
            case R.id.btnSave:
                // Checks run in this order: text, then a parent's photo, then network, so the
                // first missing piece is the one reported. Text made only of whitespace counts as
                // empty.
                if (TextUtils.isEmpty(mEdtRemarks.getText().toString().trim())) {
                    Toast.makeText(this, isParent ? "Please describe your work." : "Please enter the remarks.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A teacher may save remarks without a checked copy, so only a parent must add a
                // photo.
                if (isParent && files.isEmpty()) {
                    Toast.makeText(this, "Please add a photo of the work.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shown here rather than in upload or save because those two calls chain and share
                // one dialog.
                loadingDialog.show();
                // With no files the upload is skipped; for a teacher without a checked copy, save
                // then posts an empty FilePath.
                if (files.isEmpty()) {
                    save(new ArrayList<String>());
                } else {
                    upload();
                }
                break;
        }
    }

    private void upload() {
        // The token and school code travel as plain form fields alongside the file parts in both
        // kinds of upload.
        RequestBody token = RequestBody.create(MultipartBody.FORM, AppPreferences.getToken(this));
        RequestBody schoolCode = RequestBody.create(MultipartBody.FORM, AppPreferences.getSchoolId(this));
        Call<String> call;
        if (isParent) {
            ArrayList<MultipartBody.Part> parts = new ArrayList<>();
            // Every picked file is sent under the same part name files[] and keeps its own file
            // name.
            for (File file : files) {
                parts.add(MultipartBody.Part.createFormData("files[]", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file)));
            }
            call = ApiClientManager.getInstance(this).getLoginClient().uploadWorkSubmit(token, schoolCode, parts);
        } else {
            // A teacher uploads only the first file. onActivityResult clears the list before each
            // teacher pick, so this file comes from the latest pick.
            File file = files.get(0);
            call = ApiClientManager.getInstance(this).getLoginClient().uploadCheckedWork(token, schoolCode,
                    MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)));
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The body is a comma-separated list of stored paths; for example "a.jpg, b.jpg"
                // becomes a.jpg and b.jpg after trimming, kept in the server's order.
                if (response.isSuccessful() && response.body() != null) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (String path : response.body().split(",")) {
                        paths.add(path.trim());
                    }
                    // On success the dialog is left showing because save continues the same flow
                    // and dismisses it.
                    save(paths);
                } else {
                    loadingDialog.dismiss(SubmitHomeworkActivity.this);
                    Toast.makeText(SubmitHomeworkActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                loadingDialog.dismiss(SubmitHomeworkActivity.this);
                Toast.makeText(SubmitHomeworkActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the final JSON request; paths holds the server paths returned by upload, or is empty
     * when nothing was uploaded.
     */
    private void save(ArrayList<String> paths) {
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("WorkId", workId);
        body.addProperty("StudentId", studentId);
        Call<JsonObject> call;
        if (isParent) {
            // The description is sent untrimmed, although the check in onClick required it to
            // contain more than whitespace.
            body.addProperty("Description", mEdtRemarks.getText().toString());
            JsonArray attachments = new JsonArray();
            for (String path : paths) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("FilePath", path);
                // Every attachment is labelled jpg, whatever the type of the picked file.
                attachment.addProperty("TypeOfFile", "jpg");
                attachments.add(attachment);
            }
            body.add("Attachments", attachments);
            call = ApiClientManager.getInstance(this).getPrimaryClient().submitWorkByStudentNew(AppUtils.getRequestHeaders(this), body);
        } else {
            body.addProperty("Remarks", mEdtRemarks.getText().toString());
            // Only the first path is kept for a teacher, and an empty string is sent when nothing
            // was uploaded.
            body.addProperty("FilePath", paths.isEmpty() ? "" : paths.get(0));
            // TeacherId is the logged-in user's id read from AppPreferences.
            body.addProperty("TeacherId", AppPreferences.getId(this));
            call = ApiClientManager.getInstance(this).getPrimaryClient().teacherRemarksOnStudentWorkNew(AppUtils.getRequestHeaders(this), body);
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(SubmitHomeworkActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        Toast.makeText(SubmitHomeworkActivity.this, isParent ? "Work submitted successfully." : "Remarks saved successfully.",
                                Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the launching activity that the work or remarks were
                        // stored, and the screen then closes.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(SubmitHomeworkActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SubmitHomeworkActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(SubmitHomeworkActivity.this);
                Toast.makeText(SubmitHomeworkActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 234 that carry data are handled, so a cancelled pick leaves
        // files unchanged.
        if (requestCode == 234 && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra(Constants.INTENT_EXTRA_IMAGES);
            // A teacher keeps only the latest pick, while a parent's picks are appended. The limit
            // of 5 applies to each pick on its own.
            if (!isParent) {
                files.clear();
            }
            for (Image image : images) {
                files.add(new File(image.path));
            }
            // The count covers every file held; for example one file shows "1 photo added" and
            // three show "3 photos added".
            mTxtAttachments.setText(files.size() + (files.size() == 1 ? " photo added" : " photos added"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
