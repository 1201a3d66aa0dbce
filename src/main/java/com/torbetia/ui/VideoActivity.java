/*
 * Plays a YouTube video in a WebView using the embed URL. For a school video opened by user type
 * 2, it also reports the video as seen. onCreate turns the "con_is_video_id" extra into an id with
 * AppUtils.extractYoutubeId, falls back to the raw extra when that returns null, and loads it.
 * markVideoSeen then sends one request whose reply is ignored.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays a YouTube video: "con_is_video_id" holds its link or id. Opened from the video lists, an
 * event's header and a "Video" notification; a school video (X.ID, X.IS_SCHOOL_VIDEO) that a
 * parent watches is marked seen, for the teacher's "who watched" list.
 */
public class VideoActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_video;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bind must come before any use of mWebView, which is null until then.
        ButterKnife.bind(this);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Video");
        }
        String video = getIntent().getStringExtra("con_is_video_id");
        String videoId = AppUtils.extractYoutubeId(video);
        // Text that is not recognized as a link is taken to be the id itself.
        if (videoId == null) {
            videoId = video;
        }
        // The embedded player page needs JavaScript to run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl("https://www.youtube.com/embed/" + videoId);

        // The id is read as a plain Object, so a string or a number both work; String.valueOf
        // turns 42 into "42".
        Object id = getIntent().getExtras() != null ? getIntent().getExtras().get("torbetia.intent.extra.ID") : null;
        // All three must hold: an id extra, the school-video flag set, and the current user of
        // type 2.
        if (id != null && getIntent().getBooleanExtra("torbetia.intent.extra.IS_SCHOOL_VIDEO", false)
                && AppPreferences.getUserTypeId(this) == 2) {
            markVideoSeen(String.valueOf(id));
        }
    }

    private void markVideoSeen(String videoId) {
        // Offline, the seen mark is skipped without a message or a retry.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("VideoId", videoId);
        body.addProperty("StudentId", AppPreferences.getStudentId(this));
        // Both callbacks are empty, so neither the reply nor a failure changes the screen.
        ApiClientManager.getInstance(this).getPrimaryClient().markVideoSeen(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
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
        // Destroying the WebView before super releases it along with this screen.
        mWebView.destroy();
        super.onDestroy();
    }
}
