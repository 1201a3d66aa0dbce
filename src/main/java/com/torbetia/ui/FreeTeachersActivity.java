/*
 * Shows which teachers are free on a chosen weekday. onCreate preselects today's entry in the days
 * spinner, stores its 1-based position in selectedDay and loads that day, and choosing a different
 * entry reloads. loadFreeTeachers posts the day number and the stored DbCon value to the
 * free-teachers endpoint. On success it fills FreeTeacherAdapter or shows the no-record layout.
 * One LoadingDialog is shown per request and dismissed when the request ends and on destroy.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.FreeTeacherAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.TeacherAvailability;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeTeachersActivity extends BaseActivity {
  private LoadingDialog loadingDialog;
  private FreeTeacherAdapter adapter;

  /**
   * 1-based index into R.array.Days_array, sent as the request Id; it stays 0 when today's name
   * matches no entry.
   */
  private int selectedDay = 0;

  @BindView(R.id.relative_no_record) RelativeLayout mLayoutNoRecord;
  @BindView(R.id.recyclerFreeTeachers) RecyclerView mRecyclerTeachers;
  @BindView(R.id.spinDays) Spinner mSpnDays;

  @Override protected int getLayoutId() {
    return R.layout.activity_free_teachers;
  }

  /**
   * Full English day name of today, for example "Monday", whatever the device locale, so it can be
   * matched against the spinner entries.
   */
  public String getCurrentDayName() {
    return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
  }

  /**
   * Requires loadingDialog and adapter to exist, which onCreate sets up before the first call.
   * Without network it only toasts and leaves the list as is. Otherwise it clears the list before
   * the request so rows from another day are not shown while loading.
   */
  public void loadFreeTeachers(int dayNumber) {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      //If network is not available show error toast
      Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
      return;
    }
    loadingDialog.show();
    adapter.clearTeachers();
    adapter.notifyDataSetChanged();
    JsonObject requestObject = new JsonObject();
    requestObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
    requestObject.addProperty("Id", dayNumber);
    ApiClientManager.getInstance(this)
        .getPrimaryClient()
        .getFreeTeachers(AppUtils.getRequestHeaders(this), requestObject)
        .enqueue(new Callback<JsonObject>() {
          @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            // A failed HTTP status or empty body toasts the response message. A Status other than
            // Success leaves the cleared list and both views' visibility unchanged.
            if (response.isSuccessful() && response.body() != null) {
              if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                // A FreeTeachersInfo value that is not an array, and an empty array, both lead to
                // the no-record layout.
                JsonArray array = response.body().get("FreeTeachersInfo").isJsonArray()
                    ? response.body().get("FreeTeachersInfo").getAsJsonArray() : null;
                if (array != null && array.size() > 0) {
                  ArrayList<TeacherAvailability> classList = new ArrayList<>();
                  GsonBuilder builder = new GsonBuilder();
                  builder.serializeNulls();
                  // Boolean fields of TeacherAvailability are read through BooleanDeserializer;
                  // each array element is converted separately.
                  builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                  Gson gson = builder.create();
                  for (int i = 0; i < array.size(); i++) {
                    TeacherAvailability teacherAvailability = gson.fromJson(
                        response.body().get("FreeTeachersInfo").getAsJsonArray().get(i).getAsJsonObject(),
                        TeacherAvailability.class);
                    classList.add(teacherAvailability);
                  }
                  adapter.addTeachers(classList);
                  mLayoutNoRecord.setVisibility(View.GONE);
                  mRecyclerTeachers.setVisibility(View.VISIBLE);
                } else {
                  //If no records found
                  mLayoutNoRecord.setVisibility(View.VISIBLE);
                  mRecyclerTeachers.setVisibility(View.GONE);
                }
              }
            } else {
              Toast.makeText(FreeTeachersActivity.this, response.message(), Toast.LENGTH_SHORT).show();
            }

            // The dialog is dismissed on every response path here, and in onFailure for transport
            // errors.
            if (null != loadingDialog) {
              loadingDialog.dismiss(FreeTeachersActivity.this);
            }
          }

          @Override public void onFailure(Call<JsonObject> call, Throwable t) {
            Toast.makeText(FreeTeachersActivity.this, getString(R.string.not_responding),
                Toast.LENGTH_SHORT).show();
            if (null != loadingDialog) {
              loadingDialog.dismiss(FreeTeachersActivity.this);
            }
          }
        });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    loadingDialog = new LoadingDialog(this, "Please wait...");

    if (hasToolbar()) {
      setToolbar(findToolbar());

      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeAsUpIndicator(
          AppUtils.getDrawableCompat(this, R.drawable.ic_up));

      getSupportActionBar().setTitle("Free Teachers");
    }

    mRecyclerTeachers.setHasFixedSize(true);

    // Matching ignores case. If Monday is at index 0, the spinner selects position 0 and
    // selectedDay becomes 1.
    String[] daysArray = getResources().getStringArray(R.array.Days_array);
    for (int i = 0; i < daysArray.length; i++) {
      if (daysArray[i].equalsIgnoreCase(getCurrentDayName())) {
        mSpnDays.setSelection(i);
        selectedDay = i + 1;
        break;
      }
    }

    //Reload the list when another day is selected in the spinner
    mSpnDays.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // If the spinner reports its initial selection, selectedDay already equals position + 1 and
      // no second request is sent. When today matched nothing, selectedDay is 0, so that first
      // report loads day 1.
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (selectedDay != (position + 1)) {
          selectedDay = position + 1;
          loadFreeTeachers(selectedDay);
        }
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {

      }
    });

    //Set adapter and layout manager
    adapter = new FreeTeacherAdapter(new FreeTeacherAdapter.OnTeacherClickListener() {
      @Override public void onItemClick(View itemView, TeacherAvailability teacher) {

      }
    });

    LinearLayoutManager layoutManager =
        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

    mRecyclerTeachers.setLayoutManager(layoutManager);
    mRecyclerTeachers.setAdapter(adapter);

    // First load uses today's day number, or 0 if nothing matched.
    loadFreeTeachers(selectedDay);
  }

  /**
   * Dismisses the dialog in case a request is still running when the activity is destroyed.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (null != loadingDialog) {
      loadingDialog.dismiss(FreeTeachersActivity.this);
    }
  }
}
