/*
 * Shows the buses returned by the primary API client as a two-level list and opens a trip screen
 * for the row tapped. onCreate binds the views and sets up the toolbar, the no-record placeholder
 * and the RecyclerView, then calls loadBuses. loadBuses posts the stored DB connection value. On a
 * "Success" status it turns each bus into a level-0 TreeNode, whose children are level-1 nodes,
 * one per route. The adapter's click listener copies the clicked node's bus and route fields into
 * extras for BusTripActivity. The loading dialog is shown before the request, dismissed in each
 * branch of the callback, and dismissed again in onDestroy.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.BusAdapterNew;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.BusRoute;
import com.torbetia.model.BusTrip;
import com.torbetia.model.TreeNode;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.network.NetworkUtils;
import core.base.ui.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.core.content.ContextCompat;

public class BusesActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mActionBarToolbar;
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;
    @BindView(R.id.headerbar)
    LinearLayout mLayout;
    @BindView(R.id.empty_text)
    TextView mTxtEmpty;
    @BindView(R.id.image_no_record)
    ImageView mImgHW;
    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;

    /**
     * Starts empty in onCreate; onBackPressed joins its entries with no separator and stores the
     * result through AppPreferences.saveNavigationLog.
     */
    private ArrayList<String> navigationLog;
    /**
     * Created in setupRecyclerView and filled by loadBuses, so setupRecyclerView must run first,
     * as it does in onCreate.
     */
    private BusAdapterNew busAdapter;
    /**
     * Must exist before loadBuses runs, because loadBuses calls show() on it without a null check
     * once the network is available.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field; each later view access in this class depends on it.
        ButterKnife.bind(this);

        if (mActionBarToolbar != null) {
            setSupportActionBar(mActionBarToolbar);
            // The up arrow reports android.R.id.home, which onOptionsItemSelected handles by
            // finishing the activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mActionBarToolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle(AppUtils.capitalize("Buses"));
        }

        // Copying through the constant state and mutating gives a private drawable, so the colour
        // filter tints only this copy and not other users of the same resource.
        Drawable d = ContextCompat.getDrawable(this, R.drawable.busses).getConstantState().newDrawable().mutate();
        // MULTIPLY multiplies each pixel by the filter colour, so white areas take on that colour
        // and dark areas stay dark.
        d.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#c0392b"), PorterDuff.Mode.MULTIPLY));
        // View.setBackground exists from API 16, so on older devices the placeholder image gets no
        // tinted background.
        if (Build.VERSION.SDK_INT >= 16) {
            mImgHW.setBackground(d);
        }
        mTxtEmpty.setText("Bus not found");

        mLayout.setVisibility(View.VISIBLE);
        navigationLog = new ArrayList<>();
        // Must come before loadBuses so the adapter exists when results arrive.
        setupRecyclerView();

        loadingDialog = new LoadingDialog(this, "Please wait...");

        loadBuses();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu show, but no items are inflated here.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case 1:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    public void setupRecyclerView() {
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself.
        mRecyclerView.setHasFixedSize(true);
        busAdapter = new BusAdapterNew(new BusAdapterNew.OnItemClickListener() {
            @Override
            public void onItemClick(View v, TreeNode itemModel, int position) {
                // The capacity of 2 is only an initial size; the Bundle grows to hold the five
                // extras.
                Bundle bsBundle = new Bundle(2);
                bsBundle.putInt("torbetia.intent.extra.BUS_ID", itemModel.classInfo.getBusId());
                bsBundle.putInt("torbetia.intent.extra.TRIP_ID", itemModel.classInfo.getTripId());
                bsBundle.putString("torbetia.intent.extra.BUS_NUMBER", itemModel.classInfo.getBusNo());
                bsBundle.putBoolean("torbetia.intent.extra.IS_ON_TRIP", itemModel.classInfo.isOnTrip());
                // The bus fields come from the node's classInfo and the route id comes from its
                // userInfo, so both must be set on every node the adapter can report.
                bsBundle.putString("torbetia.intent.extra.ROUTE_ID", itemModel.userInfo.getRouteId());

                Intent i = new Intent(BusesActivity.this, BusTripActivity.class);
                i.putExtras(bsBundle);
                startActivity(i);
            }
        });
        // Vertical and not reversed, so the first node appears at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(busAdapter);
    }


    @Override
    protected void onDestroy() {
        // Dismissing here as well keeps the dialog from staying open when the activity closes
        // while a request is still in flight.
        if (loadingDialog != null) {
            loadingDialog.dismiss(BusesActivity.this);
        }
        super.onDestroy();
    }

    protected void loadBuses() {
        // Without a network the method returns before the dialog is shown. The list and the
        // placeholder keep their current state.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        try {

            loadingDialog.show();

            JsonObject params = new JsonObject();
            // The request body is a JSON object with the single property DbCon.
            params.addProperty("DbCon", AppPreferences.getDbConnection(this));

            Call<JsonObject> addDonationCall = ApiClientManager.getInstance(this).getPrimaryClient().getAllBuses3(
                    AppUtils.getRequestHeaders(this), params);

            // The call runs asynchronously, and on Android Retrofit delivers the callback on the
            // main thread, which is why the views can be changed inside it.
            addDonationCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    int size;
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The body must contain a Status string. Any value other than Success,
                            // in any letter case, goes to the branch that toasts the server's
                            // Message.
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                JsonArray buses = response.body().getAsJsonArray("Buses");
                                size = buses.size();
                                // For example, three buses with two Routes each give three parent
                                // nodes holding two children each, nine nodes in total.
                                if (size > 0) {
                                    JsonObject bus;
                                    ArrayList<TreeNode> parentNode = new ArrayList<>();
                                    for (int i = 0; i < size; i++) {
                                        Gson gson;
                                        {
                                            GsonBuilder gsonBuilder = new GsonBuilder();
                                            gsonBuilder.serializeNulls();
                                            // Primitive boolean fields in BusTrip and BusRoute are
                                            // read through BooleanDeserializer.
                                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                            gson = gsonBuilder.create();
                                        }
                                        bus = buses.get(i).getAsJsonObject();
                                        // The whole bus object is mapped onto BusTrip, and its
                                        // Routes array is then read again separately.
                                        BusTrip itemModel = gson.fromJson(bus , BusTrip.class);

                                        JsonArray routes = bus.get("Routes").getAsJsonArray();

                                        // The level-0 node carries the bus and a blank BusRoute.
                                        // Its children list has to be created before any route
                                        // node is added.
                                        TreeNode child = new TreeNode(0, itemModel,
                                                new BusRoute());
                                        child.children = new ArrayList<>();
                                        for (int j = 0; j < routes.size(); j++) {
                                            BusRoute m = gson.fromJson(routes.get(j).getAsJsonObject() ,
                                                    BusRoute.class);
                                            // Each level-1 node shares the same BusTrip instance
                                            // as its parent.
                                            TreeNode nextChild = new TreeNode(1, itemModel, m);
                                            child.children.add(nextChild);
                                        }
                                        parentNode.add(child);
                                    }
                                    mLayoutNoRecord.setVisibility(View.GONE);
                                    busAdapter.addItems(parentNode);
                                    // Redraws every row after the new nodes are handed to the
                                    // adapter.
                                    busAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty Buses array shows the placeholder with the "Bus not
                                    // found" text.
                                    mLayoutNoRecord.setVisibility(View.VISIBLE);
                                }
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss(BusesActivity.this);
                                }
                            } else {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss(BusesActivity.this);
                                }
                                Toast.makeText(BusesActivity.this,
                                        response.body().get("Message").getAsString(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss(BusesActivity.this);
                            }
                            // A 2xx response with no body shows the HTTP reason phrase.
                            Toast.makeText(BusesActivity.this,
                                    response.message(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss(BusesActivity.this);
                        }
                        // A non-2xx response also shows the HTTP reason phrase.
                        Toast.makeText(BusesActivity.this,
                                response.message(),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss(BusesActivity.this);
                    }
                    // Reached when the request itself fails, for example on a timeout or a lost
                    // connection.
                    Toast.makeText(BusesActivity.this,
                            getString(R.string.not_responding),
                            Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception ex) {
            // Only building and enqueueing the request is covered here. The callback runs later,
            // outside this try.
            ex.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StringBuilder sb = new StringBuilder();
        if (navigationLog.size() > 0) {
            for (String page : navigationLog) {
                sb.append(page);
            }
        }
        // The joined log is saved after super.onBackPressed has handled the back press.
        AppPreferences.saveNavigationLog(BusesActivity.this, sb.toString());
        finish();
    }

}
