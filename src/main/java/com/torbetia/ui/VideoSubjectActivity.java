package com.torbetia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.StudyLinkAdapter;
import com.torbetia.adapter.VideoAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.AddStudyLinkDialog;
import com.torbetia.model.StudyLink;
import com.torbetia.model.Subject;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;
import core.recycler.adapter.click.OnItemClickListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The subjects of a class (X.CLASS_ID from the class lists, the user's own class from the
 * dashboard). In "Videos" mode a subject opens its videos (YoutubeThumbnailActivityNew); in "Links"
 * mode its study links show here: open, add and edit (AddStudyLinkDialog), delete.
 */
public class VideoSubjectActivity extends BaseActivity {
    @BindView(R.id.recyclerSubjects)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerLinks)
    RecyclerView mRecyclerLinks;
    @BindView(R.id.relativeNoRecord)
    RelativeLayout mLayoutNoRecord;
    @BindView(R.id.txtEmpty)
    TextView mTxtEmpty;

    private String activityFrom;
    private String className;
    private int classId;
    private Subject selectedSubject;
    private VideoAdapter subjectAdapter;
    private StudyLinkAdapter linkAdapter;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_video_subject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activityFrom = "Videos";
        className = "";
        String ownClass = AppPreferences.getClassId(this);
        classId = ownClass != null && ownClass.matches("\\d+") ? Integer.parseInt(ownClass) : 0;
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("extra_activity_from") != null) {
                activityFrom = getIntent().getExtras().getString("extra_activity_from");
            }
            if (getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_ID")) {
                classId = getIntent().getExtras().getInt("torbetia.intent.extra.CLASS_ID");
            }
            if (getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME") != null) {
                className = getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME");
            }
        }
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        }
        loadingDialog = new LoadingDialog(this, "Please wait...");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        subjectAdapter = new VideoAdapter(new VideoAdapter.OnVideoClickListener() {
            @Override
            public void onItemClick(View view, Subject item, int position) {
                openSubject(item);
            }
        });
        mRecyclerView.setAdapter(subjectAdapter);

        mRecyclerLinks.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        linkAdapter = new StudyLinkAdapter(this, canEditLinks());
        linkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                StudyLink link = (StudyLink) item;
                if (view.getId() == R.id.imgDelete) {
                    confirmDeleteLink(link);
                } else if (view.getId() == R.id.imgEdit) {
                    showLinkDialog(true, link);
                } else {
                    openLink(link);
                }
            }
        });
        mRecyclerLinks.setAdapter(linkAdapter);
        showSubjects();
        loadSubjects();
    }

    private boolean canEditLinks() {
        int userType = AppPreferences.getUserTypeId(this);
        return userType == 1 || userType == 3 || userType == 9 || userType == 10;
    }

    private boolean isLinks() {
        return "Links".equalsIgnoreCase(activityFrom);
    }

    private void showSubjects() {
        selectedSubject = null;
        mRecyclerLinks.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLayoutNoRecord.setVisibility(View.GONE);
        if (hasToolbar()) {
            getSupportActionBar().setTitle((isLinks() ? "Study Links " : activityFrom + " ") + className);
        }
        invalidateOptionsMenu();
    }

    private void openSubject(Subject subject) {
        if (isLinks()) {
            selectedSubject = subject;
            if (hasToolbar()) {
                getSupportActionBar().setTitle(subject.getSubjectName() + " Links");
            }
            mRecyclerView.setVisibility(View.GONE);
            mRecyclerLinks.setVisibility(View.VISIBLE);
            invalidateOptionsMenu();
            loadLinks();
        } else if ("Videos".equalsIgnoreCase(activityFrom)) {
            startActivity(new Intent(this, YoutubeThumbnailActivityNew.class)
                    .putExtra("torbetia.intent.extra.SUBJECT", subject.getSubjectName())
                    .putExtra("torbetia.intent.extra.SUBID", subject.getSubjectId())
                    .putExtra("torbetia.intent.extra.CLASS_ID", String.valueOf(classId)));
        } else if ("Online Schedule".equalsIgnoreCase(activityFrom)) {
            startActivity(new Intent(this, AddOnlineScheduleActivity.class)
                    .putExtra("torbetia.intent.extra.CLASS_ID", classId)
                    .putExtra("torbetia.intent.extra.CLASS_NAME", className)
                    .putExtra("torbetia.intent.extra.SUBID", subject.getSubjectId()));
        }
    }

    private void loadSubjects() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("ClassId", classId);
        ApiClientManager.getInstance(this).getPrimaryClient().getClassSubjects(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        loadingDialog.dismiss(VideoSubjectActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                ArrayList<Subject> subjects = new ArrayList<>();
                                if (response.body().has("Subjects") && response.body().get("Subjects").isJsonArray()) {
                                    JsonArray array = response.body().getAsJsonArray("Subjects");
                                    for (int i = 0; i < array.size(); i++) {
                                        subjects.add(new Gson().fromJson(array.get(i), Subject.class));
                                    }
                                }
                                subjectAdapter.addItems(subjects);
                                showEmpty(subjects.isEmpty(), "No subjects found.");
                            } else {
                                Toast.makeText(VideoSubjectActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(VideoSubjectActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(VideoSubjectActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss(VideoSubjectActivity.this);
                    }
                });
    }

    private void showEmpty(boolean empty, String message) {
        mTxtEmpty.setText(message);
        mLayoutNoRecord.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void loadLinks() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("ClassId", classId);
        body.addProperty("SubjectId", selectedSubject.getSubjectId());
        ApiClientManager.getInstance(this).getPrimaryClient().getStudyLinks(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        loadingDialog.dismiss(VideoSubjectActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                ArrayList<StudyLink> links = new ArrayList<>();
                                if (response.body().has("StudyLinks") && response.body().get("StudyLinks").isJsonArray()) {
                                    JsonArray array = response.body().getAsJsonArray("StudyLinks");
                                    for (int i = 0; i < array.size(); i++) {
                                        links.add(new Gson().fromJson(array.get(i), StudyLink.class));
                                    }
                                }
                                linkAdapter.setItems(links);
                                showEmpty(links.isEmpty(), "No study links yet.");
                            } else {
                                Toast.makeText(VideoSubjectActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(VideoSubjectActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(VideoSubjectActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss(VideoSubjectActivity.this);
                    }
                });
    }

    private void openLink(StudyLink link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.getLink())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No application can open this link.", Toast.LENGTH_SHORT).show();
        }
    }

    private void showLinkDialog(boolean edit, StudyLink link) {
        new AddStudyLinkDialog(this, edit, classId, Integer.parseInt(selectedSubject.getSubjectId()), link,
                new AddStudyLinkDialog.StudyLinkResultListener() {
                    @Override
                    public void onResult(int resultCode) {
                        if (resultCode == Activity.RESULT_OK) {
                            loadLinks();
                        }
                    }
                }).show(getSupportFragmentManager(), "study_link");
    }

    private void confirmDeleteLink(final StudyLink link) {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to delete this link ?")
                .setNegativeButton(getString(R.string.no), null)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteLink(link);
                    }
                })
                .show();
    }

    private void deleteLink(StudyLink link) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("StudyLinkID", link.getStudyLinkId());
        ApiClientManager.getInstance(this).getPrimaryClient().deleteStudyLinks(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        loadingDialog.dismiss(VideoSubjectActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                Toast.makeText(VideoSubjectActivity.this, "Link deleted successfully.", Toast.LENGTH_SHORT).show();
                                loadLinks();
                            } else {
                                Toast.makeText(VideoSubjectActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(VideoSubjectActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(VideoSubjectActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss(VideoSubjectActivity.this);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (selectedSubject != null && canEditLinks()) {
            menu.add(0, 1, 1, "Add Link").setIcon(R.drawable.ic_add_circle_outline_white)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                showLinkDialog(false, null);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (selectedSubject != null) {
            showSubjects();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        loadingDialog.dismiss(this);
        super.onDestroy();
    }
}
