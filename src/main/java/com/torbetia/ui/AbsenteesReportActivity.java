/*
 * Loads the list of regular absentees from the server once, when the screen is created, and shows
 * it in a RecyclerView, with an empty-state text when none come back. A tap on a row's phone icon
 * stores that contact number. It then either shows the call confirmation at once or first requests
 * the call permissions. In that case onRequestPermissionsResult gets the answer and uses the
 * stored number. A loading dialog covers the request and is closed on response, on failure and
 * when the screen is destroyed.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.AbsenteeReportAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.AbsenteeRecord;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;
import com.torbetia.utils.PermissionUtils;

import java.util.ArrayList;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The students who are regularly absent (from the attendance summary's menu); a parent can be called. */
public class AbsenteesReportActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView mTxtEmpty;
    private AbsenteeReportAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Keeps the number across the permission request, because onRequestPermissionsResult receives
     * no row data; each phone tap overwrites it.
     */
    private String pendingCallNumber = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_absentees_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = findViewById(R.id.recyclerAbsentees);
        mTxtEmpty = findViewById(android.R.id.empty);
        // The action bar setup is skipped when hasToolbar() is false.
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Regular Absentees");
        }
        loadingDialog = new LoadingDialog(this, "Please wait...");

        adapter = new AbsenteeReportAdapter(new AbsenteeReportAdapter.AbsenteeReportClickListener() {
            @Override
            public void onItemClick(View view, AbsenteeRecord data, int position, boolean isChecked) {
                // Taps on other views in the row are ignored, and so is the isChecked value; only
                // the phone icon does anything.
                if (view.getId() != R.id.imgPhone)
                    return;
                pendingCallNumber = data.getContactNo();
                // If the permissions are already held, the confirmation shows now; otherwise the
                // request uses code 4, which onRequestPermissionsResult checks before showing the
                // confirmation.
                if (PermissionUtils.hasPermissions(AbsenteesReportActivity.this, PermissionUtils.CALL_PERMISSIONS))
                    AppUtils.showCallConfirmation(AbsenteesReportActivity.this, pendingCallNumber);
                else
                    ActivityCompat.requestPermissions(AbsenteesReportActivity.this, PermissionUtils.CALL_PERMISSIONS, 4);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);

        loadAbsentees();
    }

    private void loadAbsentees() {
        // Without a network nothing is sent and the list keeps what it had, which on the first
        // load is nothing.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // Only user type 3 with isCod set sends its own id as CordId; every other user sends -1.
        if (AppPreferences.getUserTypeId(this) == 3 && AppPreferences.isCod(this))
            body.addProperty("CordId", AppPreferences.getId(this));
        else
            body.addProperty("CordId", -1);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getRegularAbsentees(AppUtils.getRequestHeaders(this), body)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        loadingDialog.dismiss(AbsenteesReportActivity.this);
                        // An HTTP error or empty body shows the HTTP message. A Status other than
                        // Success, compared ignoring case, shows the server's Message. Only after
                        // both checks pass is the list read.
                        if (!response.isSuccessful() || response.body() == null) {
                            Toast.makeText(AbsenteesReportActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            Toast.makeText(AbsenteesReportActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ArrayList<AbsenteeRecord> absentees = new ArrayList<>();
                        // A JSON null under Absentees is treated as an empty list, so the empty
                        // text appears.
                        if (!response.body().get("Absentees").isJsonNull()) {
                            JsonArray array = response.body().getAsJsonArray("Absentees");
                            for (int i = 0; i < array.size(); i++)
                                absentees.add(new Gson().fromJson(array.get(i), AbsenteeRecord.class));
                        }
                        // Clearing first makes the adapter hold exactly this response, with no
                        // rows left from an earlier load.
                        adapter.clear();
                        adapter.addItems(absentees);
                        mTxtEmpty.setVisibility(absentees.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        loadingDialog.dismiss(AbsenteesReportActivity.this);
                        Toast.makeText(AbsenteesReportActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The confirmation for the stored number shows only for request code 4 with results that
        // verifyPermissions accepts; otherwise nothing happens.
        if (requestCode == 4 && PermissionUtils.verifyPermissions(grantResults))
            AppUtils.showCallConfirmation(this, pendingCallNumber);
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
        // Closes the dialog together with the screen if a request has not finished yet.
        if (loadingDialog != null)
            loadingDialog.dismiss(this);
        super.onDestroy();
    }
}
