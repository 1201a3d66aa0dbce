/*
 * Lists the trips of one bus route and lets the user act on a trip. onCreateView reads the bus
 * number and route id from the arguments and calls loadTrips, which posts the route id and the
 * stored database connection and fills the adapter from the JSON response. Tapping a trip stores
 * it in selectedTrip and opens a choice dialog: choice 1 opens driver attendance for that trip,
 * and choice 2 opens bus tracking once the tracking permissions are held, requesting them with
 * code 2 if they are not. The permission result reads selectedTrip again, so a tap must come
 * before any request. A LoadingDialog covers the network call, and context is held only between
 * onAttach and onDetach.
 */
package com.torbetia.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.BusTripAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.ChooseTripAttendanceDialog;
import com.torbetia.model.BusTrip2;
import com.torbetia.ui.BusTrackingActivity;
import com.torbetia.ui.DriverAttendanceActivity;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.PermissionUtils;

import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusTripFragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.recyclerTrips)
    RecyclerView mRecyclerView;

    @BindView(R.id.txt_bus_number)
    TextView mTxtBusNumber;

    @BindView(android.R.id.empty)
    TextView mTxtEmpty;

    @BindView(R.id.map)
    MapView mapView;
    private String busNumber;
    /**
     * Set in onAttach and cleared in onDetach; the network callbacks use it for toasts and for
     * dismissing the loading dialog.
     */
    private Context context;
    private LoadingDialog progressDialog;
    private String routeId;
    private BusTripAdapter tripAdapter;
    /**
     * The last trip tapped in the list; onRequestPermissionsResult opens tracking for it after the
     * user grants permission.
     */
    private BusTrip2 selectedTrip;

    /**
     * The dialog reports an int choice: 1 opens attendance, 2 opens tracking, and any other value
     * is ignored. busTrip is captured by the listener, so it is the trip that was tapped.
     */
    private void showAttendanceChoice(BusTrip2 busTrip) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ChooseTripAttendanceDialog chooseTripAttendanceDialog = new ChooseTripAttendanceDialog(new ChooseTripAttendanceDialog.OnAttendanceChosenListener() {
            @Override
            public void onAttendanceChosen(int choice) {
                if (choice == 1) {
                    BusTripFragment.this.startActivity(new Intent(BusTripFragment.this.getActivity(), DriverAttendanceActivity.class).putExtra("torbetia.intent.extra.TRIP_ID", busTrip.getTripId()));
                } else {
                    if (choice != 2) {
                        return;
                    }
                    // When permission is missing and the platform says a rationale should be
                    // shown, an indefinite snackbar (-2) stays on screen until its OK action makes
                    // the request; otherwise the request is made at once.
                    if (PermissionUtils.hasPermissions(BusTripFragment.this.getActivity(), PermissionUtils.TRACKING_PERMISSIONS)) {
                        BusTripFragment.this.openBusTracking(busTrip);
                    } else if (PermissionUtils.shouldShowRationale(BusTripFragment.this.getActivity(), PermissionUtils.TRACKING_PERMISSIONS)) {
                        Snackbar snackbar = Snackbar.make(BusTripFragment.this.mTxtEmpty, R.string.permission_email_rationale, -2);
                        snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BusTripFragment.this.requestTripPermission();
                            }
                        });
                        snackbar.show();
                    } else {
                        BusTripFragment.this.requestTripPermission();
                    }
                }
            }
        });
        // Shown with an empty tag.
        chooseTripAttendanceDialog.show(fragmentManager, "");
    }

    private void loadTrips() {
        // When offline, only a toast is shown; the loading dialog never opens and no request is
        // sent.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        this.progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("RouteId", this.routeId);
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(getActivity()));
        ApiClientManager.getInstance(this.context).getPrimaryClient().getAllRouteTrips(AppUtils.getRequestHeaders(getActivity()), jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Failures are reported in three layers: an unsuccessful or empty HTTP response
                // toasts the HTTP message, a Status other than "Success" (compared ignoring case)
                // toasts the body's Message, and a JSON-null AllBusTrips shows nothing, not even
                // the empty text.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        if (!response.body().get("AllBusTrips").isJsonNull()) {
                            JsonArray trips = response.body().getAsJsonObject("AllBusTrips").get("Trips").getAsJsonArray();
                            // The adapter is registered for the primitive boolean type, so
                            // BusTrip2's boolean fields are read through BooleanDeserializer
                            // instead of Gson's default handling.
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            gsonBuilder.registerTypeAdapter(Boolean.TYPE, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            ArrayList<BusTrip2> arrayList = new ArrayList<>();
                            // Each element of Trips is parsed separately into a BusTrip2; an empty
                            // array leaves the list untouched and reveals the empty-state text.
                            if (trips.size() > 0) {
                                for (int i = 0; i < trips.size(); i++) {
                                    arrayList.add(gson.fromJson(trips.get(i).getAsJsonObject(), BusTrip2.class));
                                }
                                BusTripFragment.this.tripAdapter.addTrips(arrayList);
                                BusTripFragment.this.tripAdapter.notifyDataSetChanged();
                            } else {
                                BusTripFragment.this.mTxtEmpty.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        Toast.makeText(BusTripFragment.this.context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(BusTripFragment.this.context, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Reached after every onResponse branch, so the dialog closes whatever the
                // outcome.
                if (BusTripFragment.this.progressDialog != null) {
                    BusTripFragment.this.progressDialog.dismiss(BusTripFragment.this.context);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                // When the fragment is not attached, it returns before using context, which
                // onDetach may already have cleared.
                if (!BusTripFragment.this.isAdded()) {
                    return;
                }
                Toast.makeText(BusTripFragment.this.context, BusTripFragment.this.getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (BusTripFragment.this.progressDialog != null) {
                    BusTripFragment.this.progressDialog.dismiss(BusTripFragment.this.context);
                }
            }
        });
    }

    // Request code 2 is handled in onRequestPermissionsResult
    private void requestTripPermission() {
        // Requesting through the fragment makes the result arrive at this fragment's
        // onRequestPermissionsResult.
        requestPermissions(PermissionUtils.TRACKING_PERMISSIONS, 2);
    }

    private void setupRecyclerView() {
        this.mRecyclerView.setHasFixedSize(true);
        // A tap records the trip before opening the dialog, because the permission flow can come
        // back later and needs that trip again.
        this.tripAdapter = new BusTripAdapter(new BusTripAdapter.OnTripClickListener() {
            @Override
            public void onTripClick(View view, BusTrip2 busTrip) {
                selectedTrip = busTrip;
                showAttendanceChoice(selectedTrip);
            }
        });
        // Orientation 1 is vertical, and the list is not reversed.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.mRecyclerView.setAdapter(this.tripAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the loading dialog when the view goes away, so it does not stay on screen if
        // the request is still running.
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss(this.context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // A selection with this id is consumed here and does nothing; all other items go to the
        // superclass.
        if (menuItem.getItemId() == 16908332) {
            return true;
        }


        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void openBusTracking(BusTrip2 busTrip) {

        // Blank means the trip has no stop set: for example, a stop of "  " trims to "", which
        // gives isOnTrip true, while "A" gives false.
        boolean isOnTrip = TextUtils.isEmpty(busTrip.getTripStop().trim());
        Bundle bundle = new Bundle(3);
        bundle.putString("torbetia.intent.extra.TRIP_ID", String.valueOf(busTrip.getTripId()));
        // The bus number is read from the label, which holds the value from the arguments even
        // though the label is hidden.
        bundle.putString("torbetia.intent.extra.BUS_NUMBER", this.mTxtBusNumber.getText().toString());
        bundle.putBoolean("torbetia.intent.extra.IS_ON_TRIP", isOnTrip);
        Intent intent = new Intent(getActivity(), BusTrackingActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 2, the tracking request, is handled here; other codes go to the superclass.
        if (requestCode == 2) {
            final Snackbar snackbar;
            if (PermissionUtils.verifyPermissions(grantResults)) {
                // After a grant, a short snackbar (-1) is shown, and tracking opens for
                // selectedTrip once it appears.
                snackbar = Snackbar.make(this.mTxtEmpty, "Permission granted.", -1);
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onShown(Snackbar shownSnackbar) {
                        super.onShown(shownSnackbar);
                        BusTripFragment.this.openBusTracking(BusTripFragment.this.selectedTrip);
                    }
                });
            } else {
                // After a refusal, a long snackbar (0) is shown, and nothing else happens; its
                // dismissal callback only calls the superclass.
                snackbar = Snackbar.make(this.mTxtEmpty, "Permission not granted. ", 0);
                snackbar.setCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar dismissedSnackbar, int event) {
                        super.onDismissed(dismissedSnackbar, event);
                    }
                });
            }

            snackbar.show();
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        super.onCreate(bundle);
        // Required for this fragment's onOptionsItemSelected to receive menu events.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.activity_bus_trip, viewGroup, false);
        // Views must be bound before setupRecyclerView and the lines below use them.
        bindViews(rootView);
        setupRecyclerView();
        this.mTxtBusNumber.setVisibility(View.GONE);
        // Created before loadTrips, which shows it.
        this.progressDialog = new LoadingDialog(getActivity(), "Please wait...");
        Bundle arguments = getArguments();
        // Without arguments, no trips are requested and routeId and busNumber stay null.
        if (arguments != null) {
            this.busNumber = arguments.getString("torbetia.intent.extra.BUS_NUMBER");
            this.routeId = arguments.getString("torbetia.intent.extra.ROUTE_ID");
            this.mTxtBusNumber.setText(this.busNumber);
            this.mRecyclerView.setVisibility(View.VISIBLE);
            // In this mode the map is hidden and only the trip list is shown.
            this.mapView.setVisibility(View.GONE);
            loadTrips();
            return rootView;
        }
        return rootView;
    }
}
