/*
 * Lists the videos of one class and subject. Ids from intent extras are posted with the stored DB
 * connection to getStandardVideos. The Videos array of the first SubjectsVideos entry is then
 * parsed into VideoLesson objects and shown through YouTubeThumbnailAdapter in a vertical
 * RecyclerView. When no videos come back, a no-record view with a tinted video icon and a message
 * is shown instead. The loading dialog opened before the request is dismissed after each handled
 * response, after a failure and in onDestroy.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.YouTubeThumbnailAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.VideoLesson;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YoutubeThunailActivty extends BaseActivity {
  @BindView(R.id.recyclerPreviousWork)
  RecyclerView mRecyclerView;
  /**
   * Not bound by annotation. It is looked up in onCreate, before any response can use it.
   */
  private RelativeLayout noRecordLayout;
  @BindView(R.id.headerbar)
  LinearLayout layoutHeader;
  @BindView(R.id.image_no_record)
  ImageView mImgHW;
  @BindView(R.id.empty_text)
  TextView mTxtEmpty;

  private String subjectId, classId;
  private YouTubeThumbnailAdapter adapter;
  private LoadingDialog progressDialog;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_list;
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    if (isToolbarEnabled()) {
      setupToolbar(getToolbar());
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
    }

    noRecordLayout = findViewById(R.id.relative_no_record);

    // The drawable is copied through its constant state and mutated, so the color filter tints
    // only this copy and not other users of the same resource.
    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.video).getConstantState().newDrawable().mutate();
    // MULTIPLY scales each icon color by the green, tinting the icon green.
    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#27ae60"), PorterDuff.Mode.MULTIPLY));
    mImgHW.setBackground(drawable);
    mTxtEmpty.setText("Video not found.");
    layoutHeader.setVisibility(View.VISIBLE);

    mRecyclerView.setHasFixedSize(true);
    adapter =
        new YouTubeThumbnailAdapter(this, new YouTubeThumbnailAdapter.ThumbnailClickListener() {
          @Override
          public void onItemClick(View view, VideoLesson video, int pos) {

          }
        });
    LinearLayoutManager recyclerView = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    mRecyclerView.setLayoutManager(recyclerView);
    mRecyclerView.setAdapter(adapter);
    progressDialog = new LoadingDialog(this, "Please wait...");
    // The ids are read before loadVideos runs. Without extras they stay null, and addProperty
    // stores them as JSON null in the request.
    if (getIntent().getExtras() != null) {
      String subjectName = getIntent().getExtras().getString("torbetia.intent.extra.SUBJECT");
      if (isToolbarEnabled()) {
        getSupportActionBar()
            .setTitle(
                AppUtils.capitalize(subjectName + " Videos"));
      }
      subjectId = getIntent().getExtras().getString("torbetia.intent.extra.SUBID");
      classId = getIntent().getExtras().getString("torbetia.intent.extra.CLASS_ID");
    }

    // When offline, only a toast appears: no dialog is shown and no request is made.
    if (NetworkUtils.isNetworkAvailable(this)) {
      progressDialog.show();
      loadVideos();
    } else {
      Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
    }
  }

  private void loadVideos() {
    JsonObject inputObject = new JsonObject();
    inputObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
    inputObject.addProperty("ClassId", classId);
    inputObject.addProperty("SubjectId", subjectId);

    Call<JsonObject> call =
        ApiClientManager.getInstance(this)
            .getPrimaryClient()
            .getStandardVideos(AppUtils.getRequestHeaders(this), inputObject);
    call.enqueue(
        new Callback<JsonObject>() {
          @Override
          public void onResponse(
              Call<JsonObject> call, Response<JsonObject> response) {
            if (response.isSuccessful() && response.body() != null) {
              // Only a Status of "Success" (any case) is parsed. Any other status shows the
              // server's Message.
              if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                // A null SubjectsVideos changes neither the list nor the no-record view.
                if (!response.body().get("SubjectsVideos").isJsonNull()) {
                  JsonArray dataArray = response.body().getAsJsonArray("SubjectsVideos");
                  GsonBuilder builder = new GsonBuilder();
                  builder.setLenient();
                  builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                  Gson gson = builder.create();

                  // Only the first SubjectsVideos element is read. For example, [{"Videos":[]}] or
                  // a null Videos value switches to the no-record view.
                  if (dataArray.size() > 0 && !dataArray.get(0).getAsJsonObject().get("Videos").isJsonNull()) {
                    JsonArray videosArray = dataArray.get(0).getAsJsonObject().get("Videos").getAsJsonArray();
                    ArrayList<VideoLesson> list = new ArrayList<>();

                    if (videosArray.size() > 0) {
                      for (int i = 0; i < videosArray.size(); i++) {
                        JsonObject obj = videosArray.get(i).getAsJsonObject();
                        list.add(gson.fromJson(obj, VideoLesson.class));
                      }

                      // The parsed items are added to the adapter and the list is shown in place
                      // of the no-record view.
                      adapter.addItems(list);
                      adapter.notifyDataSetChanged();
                      noRecordLayout.setVisibility(View.GONE);
                      mRecyclerView.setVisibility(View.VISIBLE);

                    } else {
                      noRecordLayout.setVisibility(View.VISIBLE);
                      mRecyclerView.setVisibility(View.GONE);
                    }
                  } else {
                    noRecordLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                  }
                }
              } else {
                Toast.makeText(
                    YoutubeThunailActivty.this,
                    response.body().get("Message").getAsString(),
                    Toast.LENGTH_SHORT)
                    .show();
              }
            } else {
              Toast.makeText(YoutubeThunailActivty.this, response.message(), Toast.LENGTH_SHORT).show();
            }

            if (progressDialog != null) {
              progressDialog.dismiss(YoutubeThunailActivty.this);
            }
          }

          @Override
          public void onFailure(Call<JsonObject> call, Throwable t) {
            Toast.makeText(YoutubeThunailActivty.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            if (progressDialog != null) {
              progressDialog.dismiss(YoutubeThunailActivty.this);
            }
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes a dialog that is still showing, for example while a request is pending, when the
    // activity is destroyed.
    if (progressDialog != null) {
      progressDialog.dismiss(this);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      // The toolbar's up arrow closes this screen.
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(menuItem);
  }
}
