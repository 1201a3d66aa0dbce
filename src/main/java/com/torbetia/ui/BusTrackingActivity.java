/*
 * Shows one bus trip on a Google map, using the trip id, bus number and on-trip flag from the
 * launching intent. Once the map arrives and the trip is live, fetchLatestLocation asks the server
 * for the trip's location log and draws one timestamped marker. refreshTask repeats that fetch
 * every 15 seconds through the main-thread Handler. When the trip is not live, fetchLocations
 * draws the whole logged route once and fits the camera to it. Both requests share the progress
 * dialog, the map, the zoom level and the server timestamp stored in preferences, and the
 * lifecycle methods start and stop the repeating task.
 */
package com.torbetia.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.LocationHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import core.base.ui.BaseActivity;
import core.network.NetworkUtils;
import retrofit2.Call;

public class BusTrackingActivity extends BaseActivity {
    @BindView(R.id.txt_bus_number)
    TextView mTxtBusNumber;
    @BindView(R.id.toolbar)
    Toolbar mActionBarToolbar;
    /**
     * Shown before each request and dismissed on every branch of both callbacks and again in
     * onDestroy.
     */
    private LoadingDialog progressDialog;
    /**
     * Stays null until onMapReady runs, so each drawing step checks it first.
     */
    private GoogleMap map;
    /**
     * Holds the most recently added marker; fetchLocations reads its position to grow the camera
     * bounds.
     */
    private Marker marker;
    private String location;
    /**
     * Sent as TripId in both requests; it stays null when the intent has no extras.
     */
    private String tripId;
    /**
     * Fetching starts in onMapReady only while this is false.
     */
    private boolean isApproved = false;
    private Handler handler;
    /**
     * Chooses live tracking (true) or the full route (false), and gates the rescheduling in
     * onPause, onResume and onStop.
     */
    private boolean isOnTrip;
    /**
     * Until onMapReady replaces it, this task only reposts itself. It posts whatever the field
     * holds when it runs, so after the replacement the next tick runs the fetching task.
     */
    Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            handler.postDelayed(refreshTask, 15000);
        }
    };
    /**
     * Shared camera zoom. The live path reads it from the map before each fetch so a refresh keeps
     * the user's zoom.
     */
    private float zoom = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_tracking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActionBarToolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        getSupportActionBar().setTitle(AppUtils.capitalize(getString(R.string.bus_trip)));
        progressDialog = new LoadingDialog(BusTrackingActivity.this, "Please wait...");
        // Created on the main thread, so posted tasks run there and may touch views and the map.
        handler = new Handler();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tripId = bundle.getString("torbetia.intent.extra.TRIP_ID");
            if (bundle.containsKey("torbetia.intent.extra.APPROVAL_STATUS"))
                isApproved = false;
            if (bundle.containsKey("torbetia.intent.extra.BUS_NUMBER")) {
                // Shows "Bus Number: " plus the extra, or an empty label when the extra is null or
                // empty.
                mTxtBusNumber.setText(!TextUtils.isEmpty(bundle.getString("torbetia.intent.extra.BUS_NUMBER")) ? "Bus Number: " + bundle.getString("torbetia.intent.extra.BUS_NUMBER") : "");
            }
            // Defaults to true when the key is absent. With no extras at all, the field keeps its
            // false default and the route view is used.
            isOnTrip = bundle.getBoolean("torbetia.intent.extra.IS_ON_TRIP", true);
        }
        if (map == null) {
            ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;
                    LocationHelper locationHelper = new LocationHelper(BusTrackingActivity.this);
                    if (locationHelper.canGetLocation())
                        CameraUpdateFactory.newLatLngZoom(new LatLng(locationHelper.getLatitude(), locationHelper.getLongitude()), 15);
                    else
                        locationHelper.requestLocationAccess();
                    if (!isApproved) {
                        progressDialog.show();
                        if (isOnTrip) {
                            fetchLatestLocation();
                            // Replaces the placeholder task. Each run reads the current zoom,
                            // raises it to at least 15 (a user zoom of 12 becomes 15), fetches,
                            // and reposts itself after 15 seconds while the trip is live.
                            refreshTask = new Runnable() {
                                @Override
                                public void run() {
                                    if (map != null)
                                        zoom = map.getCameraPosition().zoom;
                                    if (zoom < 15)
                                        zoom = 15;
                                    fetchLatestLocation();
                                    if (isOnTrip) {
                                        handler.postDelayed(refreshTask, 15000);
                                    }
                                }
                            };
                            // Runs the new task at once, which starts a second fetch right after
                            // the one above and schedules the next tick.
                            refreshTask.run();
                        } else {
                            fetchLocations();
                        }
                    }
                }
            });
        }

        AppPreferences.clearAdminServerDateTime(this);
        ArrayList<Date> dates = new ArrayList<>();
        AppPreferences.setAdminServerDateTime(this, "");
    }

    /**
     * Splits a "lat,lng" string at its commas, e.g. "12.5,77.25" gives LatLng(12.5, 77.25). Null
     * or empty input returns null, a string without a comma throws ArrayIndexOutOfBoundsException,
     * and non-numeric parts throw NumberFormatException.
     */
    public LatLng parseLatLng(String string) {
        if (!TextUtils.isEmpty(string)) {
            String latlng[] = string.split(",");
            return new LatLng(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]));
        }
        return null;
    }

    /**
     * Fetches the trip's location log and, for a live trip, redraws a single marker at the first
     * entry and moves the camera there.
     */
    private void fetchLatestLocation() {

        // With no network, only a toast appears and no dialog is shown, so there is nothing to
        // dismiss.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        if (map != null)
            zoom = map.getCameraPosition().zoom;
        // Any exception thrown while showing the dialog is printed, and the request still goes
        // out.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request body carries the stored database connection value and the trip id.
        JsonObject body = new JsonObject();
        body.addProperty("ServerDateTime", "");
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("TripId", tripId);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getLocationLogOfTrip(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Status "OK" only closes the dialog, "Success" carries data, and
                                // any other status shows the server's Message text.
                                if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss(BusTrackingActivity.this);
                                } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                    JsonArray locations = response.body().getAsJsonArray("LocationLog");
                                    // Stores the server's TimeStamp in preferences.
                                    AppPreferences.setAdminServerDateTime(BusTrackingActivity.this, response.body().get("TimeStamp").getAsString());
                                    if (locations.size() > 0) {
                                        // Only the first log entry is drawn, and only for a live
                                        // trip; when isOnTrip is false the response draws nothing.
                                        if (isOnTrip) {
                                            JsonObject object = locations.get(0).getAsJsonObject();
                                            location = object.get("Location").getAsString();
                                            if (!TextUtils.isEmpty(location)) {
                                                JsonObject vehicleData = response.body().get("VehicleData").getAsJsonObject();
                                                if (vehicleData != null) {
                                                    mTxtBusNumber.setText("Bus No :" + vehicleData.get("RegNo").getAsString());
                                                }
                                                if (map != null) {
                                                    // Clearing first keeps only the newest marker on the
                                                    // map.
                                                    map.clear();
                                                    BitmapDescriptorFactory.fromResource(R.drawable.marker);
                                                    String out = "MMM dd yyyy  h:mm a";
                                                    String inp = "MMM dd yyyy hh:mma";
                                                    String finalDate = object.get("DateTimeAtDt").getAsString();
                                                    // Collapses runs of spaces in the server time to
                                                    // single spaces so the text fits the input pattern;
                                                    // a double space becomes one.
                                                    finalDate = finalDate.replaceAll(" +", " ");
                                                    // Parses with the input pattern and reformats with
                                                    // the output pattern for the marker title.
                                                    Date date = DateUtils.parseDate(inp, finalDate);
                                                    finalDate = DateUtils.formatDate(out, date);
                                                    MarkerOptions markerOptions = new MarkerOptions();
                                                    markerOptions.position(parseLatLng(object.get("Location").getAsString()));
                                                    markerOptions.title(finalDate);
                                                    marker = map.addMarker(markerOptions);
                                                    // A zoom below 5 is reset to 15, e.g. a user zoom of
                                                    // 3 reopens at 15; from 5 upward the user's zoom is
                                                    // kept.
                                                    if (zoom < 5)
                                                        zoom = 15;
                                                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(parseLatLng(object.get("Location").getAsString()), zoom);
                                                    map.animateCamera(cameraUpdate);
                                                }

                                            } else {
                                                // An empty Location opens a dialog whose Ok button
                                                // closes this screen.
                                                showNoDataDialog();
                                            }
                                        }
                                    }
                                    if (progressDialog != null)
                                        progressDialog.dismiss(BusTrackingActivity.this);
                                } else {
                                    if (progressDialog != null)
                                        progressDialog.dismiss(BusTrackingActivity.this);
                                    Toast.makeText(BusTrackingActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (progressDialog != null)
                                    progressDialog.dismiss(BusTrackingActivity.this);
                                // A successful HTTP response with no body shows the HTTP status
                                // message.
                                Toast.makeText(BusTrackingActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog != null)
                                progressDialog.dismiss(BusTrackingActivity.this);
                            Toast.makeText(BusTrackingActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (progressDialog != null)
                            progressDialog.dismiss(BusTrackingActivity.this);
                        Toast.makeText(BusTrackingActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Fetches every logged point of the trip and draws the route, marking the first point with a
     * start icon and the last with an end icon, then fits the camera to all drawn points.
     */
    private void fetchLocations() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike fetchLatestLocation, showing the dialog here is not wrapped in a try block.
        progressDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("ServerDateTime", "");
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("TripId", tripId);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getAllLocationLogOfRouteTrip(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss(BusTrackingActivity.this);
                                } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                    JsonArray locations = response.body().getAsJsonArray("LocationLog");
                                    AppPreferences.setAdminServerDateTime(BusTrackingActivity.this, response.body().get("TimeStamp").getAsString());
                                    int len = locations.size();
                                    if (len > 0) {
                                        if (map != null) {
                                            // Removes earlier markers before the route is redrawn.
                                            map.clear();
                                        }
                                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                        boolean hasBounds = false;
                                        for (int i = 0; i < len; i++) {
                                            JsonObject object = locations.get(i).getAsJsonObject();
                                            location = object.get("Location").getAsString();
                                            if (!TextUtils.isEmpty(location)) {
                                                // The vehicle data is read again on each point, so
                                                // the bus label is set once for every point that has
                                                // a location.
                                                JsonObject vehicleData = response.body().get("VehicleData").getAsJsonObject();
                                                String out = "MMM dd yyyy h:mma";
                                                String inp = "MMM dd yyyy hh:mma";
                                                String finalDate = object.get("DateTimeAtDt").getAsString();
                                                finalDate = finalDate.replaceAll(" +", " ");
                                                finalDate = DateUtils.convertDate(out, finalDate, inp);
                                                if (vehicleData != null) {
                                                    mTxtBusNumber.setText("Bus No :" + vehicleData.get("RegNo").getAsString());
                                                }
                                                if (map != null) {
                                                    // For a multi-point log, the first point gets both a
                                                    // start marker and a plain marker at the same spot.
                                                    // A single-point log gets both a start and an end
                                                    // marker.
                                                    if (i == 0) {
                                                        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.route_start);
                                                        MarkerOptions markerOptions = new MarkerOptions();
                                                        markerOptions.position(parseLatLng(object.get("Location").getAsString()));
                                                        markerOptions.title(finalDate);
                                                        markerOptions.icon(icon);
                                                        marker = map.addMarker(markerOptions);
                                                    }
                                                    if (i == (len - 1)) {
                                                        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.route_end);
                                                        MarkerOptions markerOptions = new MarkerOptions();
                                                        markerOptions.position(parseLatLng(object.get("Location").getAsString()));
                                                        markerOptions.title(finalDate);
                                                        markerOptions.icon(icon);
                                                        marker = map.addMarker(markerOptions);
                                                    } else {
                                                        MarkerOptions markerOptions = new MarkerOptions();
                                                        markerOptions.position(parseLatLng(object.get("Location").getAsString()));
                                                        markerOptions.title(finalDate);
                                                        marker = map.addMarker(markerOptions);
                                                    }
                                                    if (zoom < 5)
                                                        zoom = 15;
                                                    // Includes the marker just added for this point,
                                                    // which sits at this point's location.
                                                    builder.include(marker.getPosition());
                                                    hasBounds = true;
                                                }
                                            }
                                        }
                                        // Only builds bounds when at least one point was included,
                                        // since LatLngBounds.Builder.build throws
                                        // IllegalStateException when empty.
                                        if (hasBounds) {
                                            LatLngBounds bounds = builder.build();
                                            // The second argument of newLatLngBounds is padding in
                                            // pixels, so the current zoom value is used as that
                                            // padding.
                                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, (int) zoom);
                                            map.animateCamera(cameraUpdate);
                                        }
                                    }
                                    if (progressDialog != null)
                                        progressDialog.dismiss(BusTrackingActivity.this);
                                } else {
                                    if (progressDialog != null)
                                        progressDialog.dismiss(BusTrackingActivity.this);
                                    Toast.makeText(BusTrackingActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (progressDialog != null)
                                    progressDialog.dismiss(BusTrackingActivity.this);
                                Toast.makeText(BusTrackingActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog != null)
                                progressDialog.dismiss(BusTrackingActivity.this);
                            Toast.makeText(BusTrackingActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (progressDialog != null)
                            progressDialog.dismiss(BusTrackingActivity.this);
                        Toast.makeText(BusTrackingActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Shows a modal message whose Ok button dismisses it and finishes the activity.
     */
    private void showNoDataDialog() {
        new AlertDialog.Builder(this).setTitle("Message")
                .setMessage("No data found.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                finish();
            }
        }).create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_map, menu);

        return true;
    }

    @Override
    protected void onDestroy() {
        // Removes every pending tick regardless of isOnTrip so no fetch runs after destruction.
        handler.removeCallbacks(refreshTask);
        if (progressDialog != null)
            progressDialog.dismiss(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Runs one live fetch on demand; when the trip is not live the response draws nothing.
            case R.id.action_refresh:
                fetchLatestLocation();
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticks while the screen is not in the foreground; onResume posts the task again
        // after 15 seconds.
        if (isOnTrip)
            handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting here also runs on first launch, before the map is ready, when the field still
        // holds the placeholder task.
        if (isOnTrip)
            handler.postDelayed(refreshTask, 15000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isOnTrip)
            handler.removeCallbacks(refreshTask);
    }
}
