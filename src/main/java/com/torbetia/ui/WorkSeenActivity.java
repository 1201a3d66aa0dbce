/*
 * Shows which students have and have not seen one work item, whose id arrives as an intent extra.
 * fetchWorkSeen posts that id with the stored DB connection, turns the returned WorkSeens array
 * into WorkSubmission objects, and populateSeenList splits them by seen time into two linear
 * layouts. The layouts are cleared before each request, so a reload after a successful return from
 * SubmitHomeworkActivity replaces the rows instead of adding to them. A loading dialog is shown
 * for each request and dismissed on each handled response and on failure.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.WorkSubmission;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkSeenActivity extends BaseActivity {
  /**
   * Stays -1 when the ID extra is absent, and is then sent to the server as -1.
   */
  private int workId = -1;
  private LoadingDialog progressDialog;

  @BindView(R.id.layoutSeenBy)
  LinearLayout mLayoutSeenBy;
  @BindView(R.id.layoutNotSeen)
  LinearLayout mLayoutNotSeen;
  @BindView(R.id.txtSeenBy)
  TextView mTxtSeenBy;
  @BindView(R.id.txtNotSeen)
  TextView mTxtNotSeen;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_work_seen;
  }

  @Override
  protected void onActivityResult(
      int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a RESULT_OK from request code 101, the submit screen opened from a row's homework icon,
    // triggers a reload.
    if (resultCode == RESULT_OK) {
      if (requestCode == 101) {
        fetchWorkSeen();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    if (isToolbarEnabled()) {
      setupToolbar(getToolbar());
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
      getSupportActionBar().setTitle("Work Seen Detail");
    }

    progressDialog = new LoadingDialog(this, "Please wait...");

    // workId is read before the CALL_FROM check so the fetch uses it. Without the CALL_FROM extra,
    // no request is made and both lists stay empty.
    if (getIntent().getExtras() != null) {
      if (getIntent().getExtras().containsKey("torbetia.intent.extra.ID")) {
        workId = getIntent().getExtras().getInt("torbetia.intent.extra.ID");
      }

      if (getIntent().getExtras().containsKey("torbetia.intent.extra.CALL_FROM")) {
        mTxtSeenBy.setText(getString(R.string.work_seen_by));
        mTxtNotSeen.setText(getString(R.string.work_not_seen_by));
        Objects.requireNonNull(getSupportActionBar()).setTitle("Work Seen Detail");
        fetchWorkSeen();
      }
    }
  }

  /**
   * Each entry inflates layout_textview. A non-empty seen time puts the row in the seen layout,
   * with a tappable homework icon when work was submitted. Otherwise only the name goes into the
   * not-seen layout. Rows are appended, so the layouts must be cleared first.
   */
  private void populateSeenList(ArrayList<WorkSubmission> arrayAssignedStudent) {
    LayoutInflater inflater1 = LayoutInflater.from(this);
    LayoutInflater inflater2 = LayoutInflater.from(this);
    for (int i = 0; i < arrayAssignedStudent.size(); i++) {
      View v;
      if (!TextUtils.isEmpty(arrayAssignedStudent.get(i).getSeenAt())) {
        v = inflater1.inflate(R.layout.layout_textview, mLayoutSeenBy, false);
        TextView txtName = v.findViewById(R.id.txtName);
        ImageView imgHomework = v.findViewById(R.id.imgHomework);
        TextView txtSubmittedOn = v.findViewById(R.id.txtSubmittedOn);
        if (arrayAssignedStudent.get(i).isWorkSubmitted()) {
          imgHomework.setVisibility(View.VISIBLE);
          DateUtils.formatDate(
              "MMM dd yyyy hh:mma",
              arrayAssignedStudent.get(i).getWorkSubmitDateTime().replaceAll("\\s+", " "),
              "MMM dd yyyy h:mma");
          txtSubmittedOn.setText(
              "Submitted on : "
                  + DateUtils.formatDate(
                  "MMM dd yyyy hh:mma",
                  arrayAssignedStudent.get(i).getWorkSubmitDateTime().replaceAll("\\s+", " "),
                  "MMM dd yyyy h:mma"));
        } else {
          imgHomework.setVisibility(View.GONE);
        }
        txtName.setText(arrayAssignedStudent.get(i).getStudent());
        // The loop index is copied into a final local so the click listener captures this row's
        // index.
        final int position = i;
        imgHomework.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // Opens the submit screen for this work and this row's student. Request code 101
                // is what onActivityResult checks for before reloading.
                startActivityForResult(
                    new Intent(WorkSeenActivity.this, SubmitHomeworkActivity.class)
                        .putExtra("torbetia.intent.extra.WORK_ID", workId)
                        .putExtra(
                            "torbetia.intent.extra.STUDENT_ID",
                            arrayAssignedStudent.get(position).getStudentId()),
                    101);
              }
            });
        mLayoutSeenBy.addView(v);
      } else {
        v = inflater2.inflate(R.layout.layout_textview, mLayoutNotSeen, false);
        TextView txtName = v.findViewById(R.id.txtName);
        txtName.setText(arrayAssignedStudent.get(i).getStudent());
        mLayoutNotSeen.addView(v);
      }
    }
  }

  private void fetchWorkSeen() {
    // When offline, it returns before showing the dialog or clearing the layouts, so any rows
    // already shown stay.
    if (!NetworkUtils.isNetworkAvailable(this)) {
      Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
      return;
    }
    progressDialog.show();
    JsonObject inputObject = new JsonObject();
    inputObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
    inputObject.addProperty("Id", workId);
    // Old rows are removed before the call, so they are gone even if the request then fails.
    mLayoutSeenBy.removeAllViews();
    mLayoutNotSeen.removeAllViews();

    Call<JsonObject> call =
        ApiClientManager.getInstance(this)
            .getPrimaryClient()
            .workSeenList(AppUtils.getRequestHeaders(this), inputObject);
    call.enqueue(
        new Callback<JsonObject>() {
          @SuppressLint("SetTextI18n")
          @Override
          public void onResponse(
              Call<JsonObject> call, Response<JsonObject> response) {
            if (response.isSuccessful() && response.body() != null) {
              // A Status of "OK" (any case) only dismisses the dialog and leaves both lists empty.
              // Only "Success" fills them, and any other status shows the server's Message.
              if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                if (progressDialog != null) {
                  progressDialog.dismiss(WorkSeenActivity.this);
                }
                return;
              } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                if (!response.body().get("WorkSeens").isJsonNull()) {
                  JsonArray dataArray = response.body().getAsJsonArray("WorkSeens");
                  GsonBuilder builder = new GsonBuilder();
                  // A lenient Gson with BooleanDeserializer registered for primitive boolean
                  // fields converts each WorkSeens object into a WorkSubmission.
                  builder.setLenient();
                  builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                  Gson gson = builder.create();
                  ArrayList<WorkSubmission> list = new ArrayList<>();

                  // An empty array skips populateSeenList, leaving both layouts empty.
                  if (dataArray.size() > 0) {
                    for (int i = 0; i < dataArray.size(); i++) {
                      JsonObject obj = dataArray.get(i).getAsJsonObject();
                      list.add(gson.fromJson(obj, WorkSubmission.class));
                    }
                    populateSeenList(list);
                  }
                }
              } else {
                Toast.makeText(
                    getApplicationContext(),
                    response.body().get("Message").getAsString(),
                    Toast.LENGTH_SHORT)
                    .show();
              }
            } else {
              Toast.makeText(WorkSeenActivity.this, response.message(), Toast.LENGTH_SHORT).show();
            }

            // Reached after the Success, other-status and HTTP-error branches. The "OK" branch
            // dismisses the dialog itself and returns early.
            if (progressDialog != null) {
              progressDialog.dismiss(WorkSeenActivity.this);
            }
          }

          @Override
          public void onFailure(Call<JsonObject> call, Throwable t) {
            Toast.makeText(WorkSeenActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            if (progressDialog != null) {
              progressDialog.dismiss(WorkSeenActivity.this);
            }
          }
        });
  }
}
