/*
 * Uses the trip id stored in AppPreferences as the single trip state: a positive id means a trip
 * is running. That id drives which buttons show, whether the location loop keeps going and which
 * trip logs are sent for. startTrip stores the id the server returns, and stopTrip clears it. The
 * loop reposts itself on a main-thread handler and on each tick inserts a pending location row,
 * then uploads all pending rows. An uploading flag keeps at most one log request in flight, and
 * the largest row id read fixes which rows are marked sent, so rows added during a request wait
 * for the next one.
 */
package com.torbetia.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.RouteAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.UserLocationTable;
import com.torbetia.model.BusRoute;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.LocationHelper;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's home (user type 4): the routes of the driver's vehicle; tapping one starts a trip on it.
 * While a trip runs the bus's location is kept in TblUserLocation every 15 s and sent with CreateTripLog
 * (rows not yet sent stay marked is_update=1 and go with the next send); the trip's attendance and the
 * alarm open from here, and the trip is stopped here.
 */
public class DriverDashboardActivity extends BaseActivity {

    /**
     * Delay in milliseconds between the end of one location tick and the start of the next.
     */
    static final long SHARE_INTERVAL = 15000;

    private TextView mTxtTripStatus;
    private Button mBtnStopTrip;
    private Button mBtnTripAttendance;
    private Button mBtnRaiseAlarm;
    private LoadingDialog loadingDialog;
    private RouteAdapter routeAdapter;
    /**
     * Bound to the main looper, so shareTask runs on the UI thread, the same thread that reads and
     * sets uploading.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment a log request is enqueued until its response or failure; while set,
     * uploadLocations returns at once and pending rows wait for a later tick.
     */
    private boolean uploading;

    /**
     * One tick of the sharing loop; it reposts itself only while a trip id is stored, so clearing
     * the id ends the loop even if a post is already queued.
     */
    private final Runnable shareTask = new Runnable() {
        @Override
        public void run() {
            if (!isOnTrip())
                return;
            recordLocation();
            uploadLocations();
            // Scheduled after the tick's own work, so ticks are 15 s apart from each tick's end,
            // not on a fixed clock.
            handler.postDelayed(shareTask, SHARE_INTERVAL);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_dashboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The stored user name is the title when not empty; otherwise a fixed dashboard title
            // is used.
            getSupportActionBar().setTitle(!TextUtils.isEmpty(AppPreferences.getUserName(this))
                    ? AppPreferences.getUserName(this) : getString(R.string.driver_dashboard));
        }
        mTxtTripStatus = findViewById(R.id.txt_trip_status);
        mBtnStopTrip = findViewById(R.id.btnStopTrip);
        mBtnTripAttendance = findViewById(R.id.btnTripAttendance);
        mBtnRaiseAlarm = findViewById(R.id.btnRaiseAlarm);
        RecyclerView recyclerRoutes = findViewById(R.id.recyclerRoutes);
        routeAdapter = new RouteAdapter(new RouteAdapter.RouteClickListener() {
            @Override
            public void onItemClick(View view, BusRoute route, int position) {
                startTrip(route);
            }
        });
        recyclerRoutes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerRoutes.setAdapter(routeAdapter);
        mBtnStopTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTrip();
            }
        });
        mBtnTripAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DriverDashboardActivity.this, DriverAttendanceActivity.class)
                        .putExtra("torbetia.intent.extra.TRIP_ID", AppPreferences.getTripId(DriverDashboardActivity.this)));
            }
        });
        mBtnRaiseAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DriverDashboardActivity.this, RaiseAlarmActivity.class));
            }
        });
        loadingDialog = new LoadingDialog(this, "Please wait...");
        // Drawn from the stored id before any request, so a recreated screen during a trip shows
        // its buttons at once and resumes sharing below.
        showTripState();
        if (isOnTrip())
            startSharing();
        // Routes are loaded whether or not a trip is running; the startTrip guard stops a second
        // trip being started.
        loadRoutes();
    }

    private boolean isOnTrip() {
        // Zero or a negative value counts as no trip; the -1 extra default in the attendance
        // screen would also read as none here.
        return AppPreferences.getTripId(this) > 0;
    }

    private void showTripState() {
        boolean onTrip = isOnTrip();
        // Stop, attendance and alarm buttons appear and disappear together with the trip state.
        mTxtTripStatus.setText(onTrip ? R.string.trip_running : R.string.no_trip_running);
        int visibility = onTrip ? View.VISIBLE : View.GONE;
        mBtnStopTrip.setVisibility(visibility);
        mBtnTripAttendance.setVisibility(visibility);
        mBtnRaiseAlarm.setVisibility(visibility);
    }

    private void loadRoutes() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("VehicleId", AppPreferences.getVehicleId(this));
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        ApiClientManager.getInstance(this).getPrimaryClient().allRoutesOfVehicle(AppUtils.getRequestHeaders(this), body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        ArrayList<BusRoute> routes = new ArrayList<>();
                        if (response.body().has("Routes") && !response.body().get("Routes").isJsonNull()) {
                            JsonArray array = response.body().getAsJsonArray("Routes");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            for (int i = 0; i < array.size(); i++) {
                                routes.add(gson.fromJson(array.get(i), BusRoute.class));
                            }
                        }
                        // The parsed routes are handed to the adapter only on a Success status; if
                        // Routes is missing or null, an empty list is passed.
                        routeAdapter.addItems(routes);
                    } else {
                        Toast.makeText(DriverDashboardActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DriverDashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                loadingDialog.dismiss(DriverDashboardActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(DriverDashboardActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss(DriverDashboardActivity.this);
            }
        });
    }

    private void startTrip(BusRoute route) {
        // Only one trip at a time: while an id is stored, tapping a route just shows a message.
        if (isOnTrip()) {
            Toast.makeText(this, getString(R.string.trip_already_running), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        // The access request does not block; the trip request goes ahead anyway, and ticks with no
        // location simply record nothing.
        LocationHelper locationHelper = new LocationHelper(this);
        if (!locationHelper.canGetLocation())
            locationHelper.requestLocationAccess();
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("RouteId", route.getRouteId());
        body.addProperty("VehicleId", AppPreferences.getVehicleId(this));
        body.addProperty("DriverId", AppPreferences.getUserId(this));
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        ApiClientManager.getInstance(this).getPrimaryClient().startRouteTrip(AppUtils.getRequestHeaders(this), body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // Stored before showTripState and startSharing because both read it back
                        // through isOnTrip; in the other order the loop's first tick would stop at
                        // once.
                        AppPreferences.setTripId(DriverDashboardActivity.this, response.body().get("TripId").getAsInt());
                        showTripState();
                        startSharing();
                        Toast.makeText(DriverDashboardActivity.this, getString(R.string.trip_started), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DriverDashboardActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DriverDashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                loadingDialog.dismiss(DriverDashboardActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(DriverDashboardActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss(DriverDashboardActivity.this);
            }
        });
    }

    private void stopTrip() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends pending rows first; this send is not awaited and is skipped if one is already in
        // flight or there is nothing pending.
        uploadLocations();
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("TripId", AppPreferences.getTripId(this));
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        ApiClientManager.getInstance(this).getPrimaryClient().stopRouteTrip(AppUtils.getRequestHeaders(this), body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // The loop is stopped before the id is cleared, and only once the server
                        // confirms the stop, so a failed stop keeps sharing.
                        handler.removeCallbacks(shareTask);
                        ContentValues values = new ContentValues();
                        // Marks every still-pending row as sent, so locations of the finished trip
                        // are not sent with the next trip's logs.
                        values.put(UserLocationTable.Columns.columns[3], 0);
                        getContentResolver().update(UserLocationTable.contentUri, values, UserLocationTable.Columns.columns[3] + "=1", null);
                        AppPreferences.clearTripId(DriverDashboardActivity.this);
                        showTripState();
                        Toast.makeText(DriverDashboardActivity.this, getString(R.string.trip_stopped), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DriverDashboardActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DriverDashboardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                loadingDialog.dismiss(DriverDashboardActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(DriverDashboardActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss(DriverDashboardActivity.this);
            }
        });
    }

    private void startSharing() {
        // Removing any queued tick first keeps a single loop even when called from both onCreate
        // and startTrip; post runs the first tick right away instead of after 15 s.
        handler.removeCallbacks(shareTask);
        handler.post(shareTask);
    }

    /** Keeps where the bus is now, to be sent. */
    private void recordLocation() {
        LocationHelper locationHelper = new LocationHelper(this);
        // Without a location no row is added, but the tick still goes on to upload older pending
        // rows.
        if (!locationHelper.canGetLocation())
            return;
        ContentValues values = new ContentValues();
        // Stored as one "latitude,longitude" string, the form sent as Location.
        values.put(UserLocationTable.Columns.columns[0], locationHelper.getLatitude() + "," + locationHelper.getLongitude());
        values.put(UserLocationTable.Columns.columns[1], DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date()));
        // Flag 1 marks the row pending until a log request that includes it succeeds.
        values.put(UserLocationTable.Columns.columns[3], 1);
        getContentResolver().insert(UserLocationTable.contentUri, values);
    }

    /** Sends the kept locations not sent yet; they are marked sent once the server has them. */
    private void uploadLocations() {
        // Offline or with a request in flight, nothing is read; pending rows stay flagged and go
        // with a later call.
        if (uploading || !NetworkUtils.isNetworkAvailable(this))
            return;
        JsonArray logs = new JsonArray();
        // Stays -1 only when no rows are read, and then the method returns before it is used.
        long lastId = -1;
        Cursor cursor = getContentResolver().query(UserLocationTable.contentUri, null,
                UserLocationTable.Columns.columns[3] + "=1", null, UserLocationTable.Columns.columns[2]);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                JsonObject log = new JsonObject();
                log.addProperty("Location", cursor.getString(cursor.getColumnIndex(UserLocationTable.Columns.columns[0])));
                log.addProperty("DateTime", cursor.getString(cursor.getColumnIndex(UserLocationTable.Columns.columns[1])));
                logs.add(log);
                lastId = cursor.getLong(cursor.getColumnIndex(UserLocationTable.Columns.columns[2]));
            }
            cursor.close();
        }
        // Nothing pending means no request, and uploading is never set.
        if (logs.size() == 0)
            return;
        // Fixed now rather than when the response comes: if rows 5 to 7 are sent and row 8 is
        // inserted meanwhile, only 5 to 7 are marked, and 8 goes next time.
        final String sent = UserLocationTable.Columns.columns[3] + "=1 AND " + UserLocationTable.Columns.columns[2] + "<=" + lastId;
        uploading = true;
        JsonObject body = new JsonObject();
        body.addProperty("TripId", AppPreferences.getTripId(this));
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.add("LocationLog", logs);
        ApiClientManager.getInstance(this).getPrimaryClient().createTripLog(AppUtils.getRequestHeaders(this), body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Cleared on every path so the next tick can send again.
                uploading = false;
                // Any non-success leaves the rows flagged, so they are sent again with the next
                // tick's rows.
                if (response.isSuccessful() && response.body() != null
                        && response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                    ContentValues values = new ContentValues();
                    values.put(UserLocationTable.Columns.columns[3], 0);
                    getContentResolver().update(UserLocationTable.contentUri, values, sent, null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                uploading = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Ends the loop with the screen; the trip id stays stored, so a new instance resumes
        // sharing in onCreate.
        handler.removeCallbacks(shareTask);
        if (loadingDialog != null)
            loadingDialog.dismiss(this);
        super.onDestroy();
    }
}
