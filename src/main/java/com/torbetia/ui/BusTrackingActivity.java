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

import e.f.b.i_2;
import e.f.b.o;

import java.util.ArrayList;
import java.util.Date;

import n.d_2;
import n.r;

public class BusTrackingActivity extends d.b.a.a {
    @BindView
    TextView mTxtBusNumber;
    @BindView
    Toolbar mActionBarToolbar;
    private LoadingDialog progressDialog;
    private com.google.android.gms.maps.c_2 map;
    private com.google.android.gms.maps.model.c_2 marker;
    private String location;
    private String tripId;
    private boolean isApproved = false;
    private Handler handler;
    private boolean isOnTrip;
    Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            handler.postDelayed(refreshTask, 15000);
        }
    };
    private float zoom = 15;

    @Override
    protected int R() {
        return R.layout.activity_bus_tracking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.a(this);
        N(mActionBarToolbar);
        G().t(true);
        mActionBarToolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        G().A(AppUtils.capitalize(getString(R.string.bus_trip)));
        progressDialog = new LoadingDialog(BusTrackingActivity.this, "Please wait...");
        handler = new Handler();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tripId = bundle.getString("torbetia.intent.extra.TRIP_ID");
            if (bundle.containsKey("torbetia.intent.extra.APPROVAL_STATUS"))
                isApproved = false;
            if (bundle.containsKey("torbetia.intent.extra.BUS_NUMBER")) {
                mTxtBusNumber.setText(!TextUtils.isEmpty(bundle.getString("torbetia.intent.extra.BUS_NUMBER")) ? "Bus Number: " + bundle.getString("torbetia.intent.extra.BUS_NUMBER") : "");
            }
            isOnTrip = bundle.getBoolean("torbetia.intent.extra.IS_ON_TRIP", true);
        }
        if (map == null) {
            ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).a(new com.google.android.gms.maps.e_2() {
                @Override
                public void a(com.google.android.gms.maps.c_2 googleMap) {
                    map = googleMap;
                    LocationHelper locationHelper = new LocationHelper(BusTrackingActivity.this);
                    if (locationHelper.canGetLocation())
                        com.google.android.gms.maps.b_2.c(new LatLng(locationHelper.getLatitude(), locationHelper.getLongitude()), 15);
                    else
                        locationHelper.requestLocationAccess();
                    if (!isApproved) {
                        progressDialog.show();
                        if (isOnTrip) {
                            fetchLatestLocation();
                            refreshTask = new Runnable() {
                                @Override
                                public void run() {
                                    if (map != null)
                                        zoom = map.d().f;
                                    if (zoom < 15)
                                        zoom = 15;
                                    fetchLatestLocation();
                                    if (isOnTrip) {
                                        handler.postDelayed(refreshTask, 15000);
                                    }
                                }
                            };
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

    public LatLng parseLatLng(String string) {
        if (!TextUtils.isEmpty(string)) {
            String latlng[] = string.split(",");
            return new LatLng(Double.parseDouble(latlng[0]), Double.parseDouble(latlng[1]));
        }
        return null;
    }

    private void fetchLatestLocation() {

        if (!d.c.a.a(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        zoom = map.d().f;
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        o body = new o();
        body.x("ServerDateTime", "");
        body.x("DbCon", AppPreferences.getDbConnection(this));
        body.x("TripId", tripId);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getLatestLocation(AppUtils.getRequestHeaders(this), body)
                .K0(new d_2<o>() {
                    @Override
                    public void a(n.b_2<o> call, r<o> response) {
                        if (response.d()) {
                            if (response.a() != null) {
                                if (response.a().D("Status").m().equalsIgnoreCase("OK")) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss(BusTrackingActivity.this);
                                } else if (response.a().D("Status").m().equalsIgnoreCase("Success")) {
                                    i_2 locations = response.a().E("LocationLog");
                                    AppPreferences.setAdminServerDateTime(BusTrackingActivity.this, response.a().D("TimeStamp").m());
                                    if (locations.size() > 0) {
                                        if (isOnTrip) {
                                            o object = locations.v(0).k();
                                            location = object.D("Location").m();
                                            if (!TextUtils.isEmpty(location)) {
                                                o vehicleData = response.a().D("VehicleData").k();
                                                if (vehicleData != null) {
                                                    mTxtBusNumber.setText("Bus No :" + vehicleData.D("RegNo").m());
                                                }
                                                if (map != null) {
                                                    map.c();
                                                    com.google.android.gms.maps.model.b_2.a(R.drawable.marker);
                                                    String out = "MMM dd yyyy  h:mm a";
                                                    String inp = "MMM dd yyyy hh:mma";
                                                    String finalDate = object.D("DateTimeAtDt").m();
                                                    finalDate = finalDate.replaceAll(" +", " ");
                                                    Date date = DateUtils.parseDate(inp, finalDate);
                                                    finalDate = DateUtils.formatDate(out, date);
                                                    com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
                                                    markerOptions.K0(parseLatLng(object.D("Location").m()));
                                                    markerOptions.V0(finalDate);
                                                    marker = map.a(markerOptions);
                                                    if (zoom < 5)
                                                        zoom = 15;
                                                    com.google.android.gms.maps.a cameraUpdate = com.google.android.gms.maps.b_2.c(parseLatLng(object.D("Location").m()), zoom);
                                                    map.b(cameraUpdate);
                                                }

                                            } else {
                                                showNoDataDialog();
                                            }
                                        }
                                    }
                                    if (progressDialog != null)
                                        progressDialog.dismiss(BusTrackingActivity.this);
                                } else {
                                    if (progressDialog != null)
                                        progressDialog.dismiss(BusTrackingActivity.this);
                                    Toast.makeText(BusTrackingActivity.this, response.a().D("Message").m(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (progressDialog != null)
                                    progressDialog.dismiss(BusTrackingActivity.this);
                                Toast.makeText(BusTrackingActivity.this, response.e(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog != null)
                                progressDialog.dismiss(BusTrackingActivity.this);
                            Toast.makeText(BusTrackingActivity.this, response.e(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void b(n.b_2<o> call, Throwable t) {
                        if (progressDialog != null)
                            progressDialog.dismiss(BusTrackingActivity.this);
                        Toast.makeText(BusTrackingActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void fetchLocations() {
        if (!d.c.a.a(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        o body = new o();
        body.x("ServerDateTime", "");
        body.x("DbCon", AppPreferences.getDbConnection(this));
        body.x("TripId", tripId);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getLocations(AppUtils.getRequestHeaders(this), body)
                .K0(new d_2<o>() {
                    @Override
                    public void a(n.b_2<o> call, r<o> response) {
                        if (response.d()) {
                            if (response.a() != null) {
                                if (response.a().D("Status").m().equalsIgnoreCase("OK")) {
                                    if (progressDialog != null)
                                        progressDialog.dismiss(BusTrackingActivity.this);
                                } else if (response.a().D("Status").m().equalsIgnoreCase("Success")) {
                                    i_2 locations = response.a().E("LocationLog");
                                    AppPreferences.setAdminServerDateTime(BusTrackingActivity.this, response.a().D("TimeStamp").m());
                                    int len = locations.size();
                                    if (len > 0) {
                                        if (map != null) {
                                            map.c();
                                        }
                                        LatLngBounds.a builder = new LatLngBounds.a();
                                        for (int i = 0; i < len; i++) {
                                            o object = locations.v(i).k();
                                            location = object.D("Location").m();
                                            if (!TextUtils.isEmpty(location)) {
                                                o vehicleData = response.a().D("VehicleData").k();
                                                String out = "MMM dd yyyy h:mma";
                                                String inp = "MMM dd yyyy hh:mma";
                                                String finalDate = object.D("DateTimeAtDt").m();
                                                finalDate = finalDate.replaceAll(" +", " ");
                                                finalDate = DateUtils.convertDate(out, finalDate, inp);
                                                if (vehicleData != null) {
                                                    mTxtBusNumber.setText("Bus No :" + vehicleData.D("RegNo").m());
                                                }
                                                if (map != null) {
                                                    if (i == 0) {
                                                        com.google.android.gms.maps.model.a icon = com.google.android.gms.maps.model.b_2.a(R.drawable.route_start);
                                                        com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
                                                        markerOptions.K0(parseLatLng(object.D("Location").m()));
                                                        markerOptions.V0(finalDate);
                                                        markerOptions.u0(icon);
                                                        marker = map.a(markerOptions);
                                                    }
                                                    if (i == (len - 1)) {
                                                        com.google.android.gms.maps.model.a icon = com.google.android.gms.maps.model.b_2.a(R.drawable.route_end);
                                                        com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
                                                        markerOptions.K0(parseLatLng(object.D("Location").m()));
                                                        markerOptions.V0(finalDate);
                                                        markerOptions.u0(icon);
                                                        marker = map.a(markerOptions);
                                                    } else {
                                                        com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
                                                        markerOptions.K0(parseLatLng(object.D("Location").m()));
                                                        markerOptions.V0(finalDate);
                                                        marker = map.a(markerOptions);
                                                    }
                                                    if (zoom < 5)
                                                        zoom = 15;
                                                    builder.b(marker.a());
                                                }
                                            }
                                        }
                                        LatLngBounds bounds = builder.a();
                                        com.google.android.gms.maps.a cameraUpdate = com.google.android.gms.maps.b_2.b(bounds, (int) zoom);
                                        map.b(cameraUpdate);
                                    }
                                    if (progressDialog != null)
                                        progressDialog.dismiss(BusTrackingActivity.this);
                                } else {
                                    if (progressDialog != null)
                                        progressDialog.dismiss(BusTrackingActivity.this);
                                    Toast.makeText(BusTrackingActivity.this, response.a().D("Message").m(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (progressDialog != null)
                                    progressDialog.dismiss(BusTrackingActivity.this);
                                Toast.makeText(BusTrackingActivity.this, response.e(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog != null)
                                progressDialog.dismiss(BusTrackingActivity.this);
                            Toast.makeText(BusTrackingActivity.this, response.e(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void b(n.b_2<o> call, Throwable t) {
                        if (progressDialog != null)
                            progressDialog.dismiss(BusTrackingActivity.this);
                        Toast.makeText(BusTrackingActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });

    }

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
        handler.removeCallbacks(refreshTask);
        if (progressDialog != null)
            progressDialog.dismiss(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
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
        if (isOnTrip)
            handler.removeCallbacks(refreshTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
