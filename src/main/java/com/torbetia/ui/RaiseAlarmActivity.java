/*
 * Lets a user pick a reason and a set of stations and send them to the server as an alarm.
 * onCreate binds the views, builds the station list and starts its request, then requests the
 * reason list. When the server returns items, each request fills its own control with a
 * placeholder row on top ("Select Reason:" or "Select All"). Spinner picks update selectedReason
 * and station taps update selectedStations; apart from stored preferences, these two fields are
 * all that submitAlarm reads. A single LoadingDialog is shown before the reason and submit
 * requests, and every request callback dismisses it, whichever one finishes.
 */
package com.torbetia.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.ReasonAdapter;
import com.torbetia.adapter.StationsAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.LeaveReason;
import com.torbetia.model.Station;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkChecker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RaiseAlarmActivity extends BaseActivity {
    @BindView(R.id.spnProblemType)
    Spinner mSpnProblemType;
    @BindView(R.id.recyclerStations)
    RecyclerView mRecyclerStations;

    @BindView(R.id.main_toolbar)
    Toolbar mActionBarToolbar;

    /**
     * Owns the displayed Station objects; once stations have loaded, index 0 is the "Select All"
     * row, and the tap handler relies on that position.
     */
    StationsAdapter stationsAdapter;
    /**
     * Backing list for the first spinner adapter; nothing in this class adds to it, so the spinner
     * stays empty until loadAlarmReasons replaces the adapter.
     */
    ArrayList<LeaveReason> alarmReasons;

    /**
     * Null until the spinner reports a selection, and holds the placeholder text when the
     * placeholder row is chosen; onClick rejects both cases.
     */
    String selectedReason;
    /**
     * Stations chosen for the alarm, possibly including the "Select All" row, which submitAlarm
     * leaves out of the request.
     */
    ArrayList<Station> selectedStations = new ArrayList<>();

    LoadingDialog loadingDialog;


    private void setupStations() {
        mRecyclerStations.setHasFixedSize(true);
        // The handler treats a true selected flag on the incoming item as a tick and a false one
        // as an untick.
        stationsAdapter = new StationsAdapter(this, new StationsAdapter.OnStationClickListener() {
            @Override
            public void onItemClick(View view, Station item, int pos) {

                if (item.isSelected()) {

                    // Ticking "Select All" adds every row, itself included, skipping rows already
                    // present, and marks them all selected; the early return skips the notify at
                    // the end.
                    if (item.getStation().equalsIgnoreCase("Select All")) {

                        for (int i = 0; i < stationsAdapter.getItemCount(); i++) {

                            if (!selectedStations.contains(stationsAdapter.getStation(i)))
                                selectedStations.add(stationsAdapter.getStation(i));
                            stationsAdapter.getStation(i).setSelected(true);
                            stationsAdapter.notifyDataSetChanged();

                        }
                        return;
                    }

                    // Ticking an ordinary station appends it to the list and marks it selected.
                    selectedStations.add(item);
                    item.setSelected(true);

                } else {


                    // Unticking "Select All" replaces the list with a new empty one and clears
                    // every row's flag.
                    if (item.getStation().equalsIgnoreCase("Select All")) {

                        selectedStations = new ArrayList<>();
                        for (int i = 0; i < stationsAdapter.getItemCount(); i++) {
                            stationsAdapter.getStation(i).setSelected(false);
                            stationsAdapter.notifyDataSetChanged();

                        }
                        return;
                    }
                    if (selectedStations.size() > 0) {

                        // Unticking a listed station also unticks and removes the "Select All" row
                        // at index 0. Example: after Select All the list is [Select All, A, B];
                        // unticking A leaves [B], with only B shown ticked.
                        if (selectedStations.contains(item)) {
                            selectedStations.remove(item);
                            stationsAdapter.getStation(0).setSelected(false);
                            selectedStations.remove(stationsAdapter.getStation(0));
                            item.setSelected(false);
                        }


                    }


                }

                // Redraws every row so the flag changes above become visible.
                stationsAdapter.notifyDataSetChanged();

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerStations.setLayoutManager(layoutManager);
        mRecyclerStations.setAdapter(stationsAdapter);
        // Stations are requested after the adapter is attached, so addStations has a list to show
        // them in.
        loadStations();

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_raise_alarm;
    }


    /**
     * Only btnSubmit reaches this handler. The network check comes before the reason check, so
     * when offline only the no-network toast appears.
     */
    @OnClick({R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnSubmit:


                if (NetworkChecker.isNetworkAvailable(RaiseAlarmActivity.this)) {

                    // selectedReason is null before any spinner selection and equals "Select
                    // Reason:" when the placeholder row is picked; either case stops the submit
                    // with a dialog.
                    if (selectedReason == null || selectedReason.equalsIgnoreCase("Select Reason:")) {

                        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
                        alertDialog.setTitle("Alert");
                        alertDialog.setMessage("Please select valid reason.");
                        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        alertDialog.show();

                    } else {
                       // The dialog is shown before the request starts, and both submitAlarm
                       // callbacks dismiss it.
                       loadingDialog.show();
                        submitAlarm();
                    }
                } else {
                    Toast.makeText(RaiseAlarmActivity.this, RaiseAlarmActivity.this.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The @BindView fields stay null until this call, so it has to run before the toolbar and
        // spinner are used.
        ButterKnife.bind(this);

        if (mActionBarToolbar != null) {
            setSupportActionBar(mActionBarToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mActionBarToolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));

        }


        alarmReasons = new ArrayList<>();
        // Created before setupStations, because the station request's callbacks dismiss this
        // dialog.
        loadingDialog = new LoadingDialog(this, "Please wait...");
        setupStations();


        // The dialog is shown only when the reason request is actually sent; when offline, a toast
        // appears and the spinner keeps its empty adapter.
        if (NetworkChecker.isNetworkAvailable(RaiseAlarmActivity.this)) {
            loadingDialog.show();
            loadAlarmReasons();
        } else {
            Toast.makeText(RaiseAlarmActivity.this, RaiseAlarmActivity.this.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }

        // This raw ArrayAdapter shows alarmReasons, which is empty. loadAlarmReasons later swaps
        // in a ReasonAdapter, and the listener set below stays on the spinner across that swap.
        ArrayAdapter spinnerAdapter = new ArrayAdapter<LeaveReason>(RaiseAlarmActivity.this, android.R.layout.simple_list_item_1, alarmReasons);
        mSpnProblemType.setAdapter(spinnerAdapter);

        mSpnProblemType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The selected item is cast to LeaveReason, so every adapter given to this spinner
                // has to hold LeaveReason items.
                LeaveReason model = (LeaveReason) adapterView.getSelectedItem();
                selectedReason = model.getReason();


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });

    }

    /**
     * Builds the alarm body from stored preferences plus selectedReason and selectedStations and
     * sends it asynchronously; onClick has already shown loadingDialog.
     */
    public void submitAlarm() {

        JsonObject object = new JsonObject();

        object.addProperty("BusID",AppPreferences.getVehicleId(this));
        object.addProperty("DbCon", AppPreferences.getDbConnection(this));
        object.addProperty("DriverId", AppPreferences.getUserId(this));
        object.addProperty("Reasons", selectedReason);
        object.addProperty("SchoolId", AppPreferences.getLegacySchoolId(this));
        object.addProperty("SchoolCode", AppPreferences.getSchoolId(this));
        object.addProperty("TripId", AppPreferences.getTripId(this));


        // Example: with [Select All, A, B] selected, Stations becomes
        // [{"Station":"A"},{"Station":"B"}]; with nothing selected, it is an empty array.
        JsonArray array = new JsonArray();

        // the "Select All" entry is not a stop
        if (selectedStations.size() > 0) {
            for (int i = 0; i < selectedStations.size(); i++) {
                if (selectedStations.get(i).getStation().equalsIgnoreCase("Select All")) {
                    continue;
                }
                JsonObject object1 = new JsonObject();
                object1.addProperty("Station", selectedStations.get(i).getStation());
                array.add(object1);
            }
        }
        object.add("Stations", array);

        ApiClientManager.getInstance(this).getPrimaryClient().raiseAlarms3(AppUtils.getRequestHeaders(this), object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // For an HTTP success with a body, Status is matched case-insensitively and any
                // other value shows the server's Message; an HTTP failure shows the response's
                // status message.
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                        Toast.makeText(RaiseAlarmActivity.this, "Alarm has been raised Successfully.", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(RaiseAlarmActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(RaiseAlarmActivity.this, response.message(), Toast.LENGTH_SHORT).show();


                // The dialog is dismissed after every response, whatever its outcome.
                if (loadingDialog != null)
                    loadingDialog.dismissDialog(RaiseAlarmActivity.this);

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                // onFailure covers calls that got no HTTP response at all, such as a network
                // error.
                Toast.makeText(RaiseAlarmActivity.this, RaiseAlarmActivity.this.getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog != null)
                    loadingDialog.dismissDialog(RaiseAlarmActivity.this);
            }
        });


    }

    /**
     * Requests the alarm reasons and, on success, rebuilds the spinner from them; onCreate shows
     * loadingDialog first.
     */
    public void loadAlarmReasons() {

        JsonObject object = new JsonObject();

        object.addProperty("DbCon", AppPreferences.getDbConnection(this));

        ApiClientManager.getInstance(this).getPrimaryClient().getAlarmReason(AppUtils.getRequestHeaders(this), object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                        if (!response.body().get("ListOfAlarmReason").isJsonNull()) {

                            JsonArray array = response.body().getAsJsonArray("ListOfAlarmReason");

                            // This Gson instance sends primitive boolean fields through
                            // BooleanDeserializer while the reason objects are read.
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();

                            ArrayList<LeaveReason> listOfAlarmReason = new ArrayList<>();

                            // The placeholder row (id "0", reason "Select Reason:") is added only
                            // when the server returns at least one reason, so an empty list leaves
                            // the old adapter in place. Example: two reasons from the server give
                            // a three-row spinner with the placeholder first.
                            if (array.size() > 0) {
                                LeaveReason leaveReason = new LeaveReason();
                                leaveReason.setId("0");
                                leaveReason.setReason("Select Reason:");
                                listOfAlarmReason.add(leaveReason);

                                for (int i = 0; i < array.size(); i++) {
                                    listOfAlarmReason.add(gson.fromJson(array.get(i).getAsJsonObject(), LeaveReason.class));
                                }


                                mSpnProblemType.setAdapter(new ReasonAdapter(RaiseAlarmActivity.this, listOfAlarmReason));
                            }

                        }

                    } else
                        Toast.makeText(RaiseAlarmActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(RaiseAlarmActivity.this, response.message(), Toast.LENGTH_SHORT).show();

                if (loadingDialog!=null)
                loadingDialog.dismissDialog(RaiseAlarmActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Toast.makeText(RaiseAlarmActivity.this, RaiseAlarmActivity.this.getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog!=null)
                 loadingDialog.dismissDialog(RaiseAlarmActivity.this);
            }
        });


    }

    /**
     * Requests the stations for the stored trip and hands them to stationsAdapter; when offline it
     * shows a toast and returns without touching the dialog.
     */
    public void loadStations() {

        if (!NetworkChecker.isNetworkAvailable(RaiseAlarmActivity.this)) {
            Toast.makeText(RaiseAlarmActivity.this, RaiseAlarmActivity.this.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        JsonObject object = new JsonObject();

        object.addProperty("DbCon", AppPreferences.getDbConnection(this));
        object.addProperty("TripId", AppPreferences.getTripId(this));

        ApiClientManager.getInstance(this).getPrimaryClient().getStations(AppUtils.getRequestHeaders(this), object).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                        if (!response.body().get("Stations").isJsonNull()) {

                            JsonArray array = response.body().getAsJsonArray("Stations");

                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();

                            ArrayList<Station> stationArrayList = new ArrayList<>();

                            if (array.size() > 0) {

                                // The "Select All" row goes first so it lands at index 0, which
                                // the tap handler deselects by position; it is added only when the
                                // server returns at least one station.
                                Station station = new Station();
                                station.setStation("Select All");
                                stationArrayList.add(station);


                                for (int i = 0; i < array.size(); i++) {
                                    stationArrayList.add(gson.fromJson(array.get(i).getAsJsonObject(), Station.class));
                                }


                                // addStations receives the whole list, placeholder included.
                                stationsAdapter.addStations(stationArrayList);
                            }


                        }

                    } else
                        Toast.makeText(RaiseAlarmActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(RaiseAlarmActivity.this, response.message(), Toast.LENGTH_SHORT).show();


                // The shared dialog is dismissed here too, whether it was opened for the reason
                // request or not.
                if (loadingDialog!=null)
                loadingDialog.dismissDialog(RaiseAlarmActivity.this);

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

                Toast.makeText(RaiseAlarmActivity.this, RaiseAlarmActivity.this.getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (loadingDialog!=null)
                loadingDialog.dismissDialog(RaiseAlarmActivity.this);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and closes the screen.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
       // Dismissing before super.onDestroy keeps the dialog from outliving the activity whose
       // window it is attached to.
       if (loadingDialog!=null)
            loadingDialog.dismissDialog(RaiseAlarmActivity.this);
        super.onDestroy();
    }

}
