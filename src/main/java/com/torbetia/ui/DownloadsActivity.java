package com.torbetia.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.DownloadsAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Download;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.FileDownloader;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The files a school shares (GetAllDownloads), for the class in X.CLASS_ID (teacher and admin
 * class lists) or the user's own class. A file is saved to TorbeTia/ on the storage, then opened.
 */
public class DownloadsActivity extends BaseActivity {
    @BindView(R.id.recyclerDownloads)
    RecyclerView mRecyclerView;
    @BindView(R.id.relativeNoRecord)
    RelativeLayout mLayoutNoRecord;
    @BindView(R.id.txtEmpty)
    TextView mTxtEmpty;

    private DownloadsAdapter adapter;
    private LoadingDialog loadingDialog;
    private String classId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_downloads;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String title = "Downloads";
        // Defaults to the user's own class. A CLASS_ID extra, as sent from the teacher and admin
        // class lists, replaces it.
        classId = AppPreferences.getClassId(this);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_ID")) {
            // The extra is read as an int but sent to the server as a string.
            classId = String.valueOf(getIntent().getExtras().getInt("torbetia.intent.extra.CLASS_ID"));
            // The title becomes "<class name> Downloads" only when a name comes with the class id.
            // Otherwise it stays "Downloads".
            if (getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME") != null) {
                title = getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME") + " Downloads";
            }
        }
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle(title);
        }
        loadingDialog = new LoadingDialog(this, "Please wait...");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new DownloadsAdapter(new DownloadsAdapter.DownloadClickListener() {
            @Override
            public void onDownloadClick(View v, Download download, int position) {
                // The local path is <external storage>/TorbeTia/<FilePath>. For example, FilePath
                // "notes/a.pdf" gives .../TorbeTia/notes/a.pdf. A file already at that path is
                // opened and never fetched again.
                File file = new File(Environment.getExternalStorageDirectory() + "/TorbeTia/" + download.getFilePath());
                if (file.exists()) {
                    openFile(file);
                } else {
                    downloadFile(download, file);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        loadDownloads();
    }

    private void loadDownloads() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("ClassId", classId);
        ApiClientManager.getInstance(this).getPrimaryClient().getAllDownloads(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Dismissed first so the dialog closes on every server reply, whatever its
                        // status.
                        loadingDialog.dismiss(DownloadsActivity.this);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                ArrayList<Download> downloads = new ArrayList<>();
                                // A missing or non-array Downloads counts as an empty list and
                                // shows the no-record layout.
                                if (response.body().has("Downloads") && response.body().get("Downloads").isJsonArray()) {
                                    JsonArray array = response.body().getAsJsonArray("Downloads");
                                    for (int i = 0; i < array.size(); i++) {
                                        downloads.add(new Gson().fromJson(array.get(i), Download.class));
                                    }
                                }
                                adapter.addDownloads(downloads);
                                // Exactly one of the no-record layout and the list is visible.
                                mLayoutNoRecord.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
                                mRecyclerView.setVisibility(downloads.isEmpty() ? View.GONE : View.VISIBLE);
                            } else {
                                Toast.makeText(DownloadsActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(DownloadsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Toast.makeText(DownloadsActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss(DownloadsActivity.this);
                    }
                });
    }

    /** Fetches the file from the school's host (Downloads/<school>/<file>) off the main thread. */
    private void downloadFile(Download download, final File file) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        // The host URL is joined with no slash added, so it must already end with one. For
        // example, host "h/", school 7 and path "a.pdf" give "h/Downloads/7/a.pdf".
        final String url = AppPreferences.getHostUrl(this) + "Downloads/" + AppPreferences.getSchoolId(this) + "/" + download.getFilePath();
        // Bound to the main looper so the result is shown on the UI thread. The download itself
        // runs on the plain thread below.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Creates the folders of a FilePath that holds subfolders before the file is
                // written into them.
                file.getParentFile().mkdirs();
                final String result = new FileDownloader().downloadFile(url, file);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss(DownloadsActivity.this);
                        // A result of "error" or no file on disk is a failure. The leftover file
                        // is deleted so the next tap downloads again rather than opening a broken
                        // file.
                        if (!"error".equals(result) && file.exists()) {
                            Toast.makeText(DownloadsActivity.this, "Saved in TorbeTia/" + file.getName(), Toast.LENGTH_SHORT).show();
                            // The rows are redrawn after a successful save.
                            adapter.notifyDataSetChanged();
                        } else {
                            file.delete();
                            Toast.makeText(DownloadsActivity.this, "Download failed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    private void openFile(File file) {
        try {
            // The authority must match the provider declared as <package>.provider. FileProvider
            // throws IllegalArgumentException for a file outside its configured paths.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, file.getName().endsWith(".pdf") ? "application/pdf" : "*/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            // With no viewer or no usable URI, the user is only told where the file was saved.
            Toast.makeText(this, "Saved in TorbeTia/" + file.getName(), Toast.LENGTH_SHORT).show();
        }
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
        // Closes a dialog still showing when the screen goes away, such as during a download.
        loadingDialog.dismiss(this);
        super.onDestroy();
    }
}
