/*
 * Fetches the school's academic sessions, lists them, and lets the user move the app's stored
 * database connection to a different session. onCreate sets up the list and the loading dialog,
 * then calls loadSessions, which posts the stored DbCon and SchoolId. On success it parses the
 * "Sessions" array into SessionInfo objects and installs a new SessionListAdapter; that adapter's
 * selection callback calls switchSession. switchSession posts the current connection, the target
 * connection and the user id, and only after the server reports success does it overwrite the
 * stored connection and current-session flag and redraw the list. Both requests go through
 * online(), which shows the shared loading dialog, so every callback path must dismiss it.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.SessionListAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.SessionInfo;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Settings: the school's academic sessions (GetAllSessions); choosing one switches the app to it (SwitchSession). */
public class SettingsActivity extends BaseActivity {

    /**
     * Receives its adapter only after the first successful load; switchSession relies on
     * getAdapter(), which is safe to call there because a switch can only start from a row of that
     * adapter.
     */
    private RecyclerView mRecyclerSessions;
    /**
     * Shared by both requests: online() shows it, each success or failure callback dismisses it,
     * and onDestroy dismisses it again in case a request is still pending.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is configured only when the layout provides one.
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Settings");
        }
        mRecyclerSessions = findViewById(R.id.recyclerSessions);
        mRecyclerSessions.setLayoutManager(new LinearLayoutManager(this));
        loadingDialog = new LoadingDialog(this, "Please wait...");
        // Runs after loadingDialog is created, because online() shows that dialog.
        loadSessions();
    }

    /**
     * Gate for every request. With no network it shows a toast and returns false. Otherwise it
     * shows the loading dialog as a side effect, so a caller that gets true must reach a callback
     * that dismisses it.
     */
    private boolean online() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return false;
        }
        loadingDialog.show();
        return true;
    }

    private void loadSessions() {
        if (!online()) {
            return;
        }
        // The body carries the stored connection and school id, both read from preferences at call
        // time.
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("SchoolId", AppPreferences.getSchoolId(this));
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getAllSessions(AppUtils.getRequestHeaders(this), json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(SettingsActivity.this);
                // A non-2xx reply or an empty body falls to the HTTP message toast. A 2xx reply
                // whose Status is not "Success" (compared case-insensitively) shows the server's
                // Message instead.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        JsonArray array = response.body().getAsJsonArray("Sessions");
                        // BooleanDeserializer is registered for primitive boolean, so every
                        // boolean field of SessionInfo is read through it.
                        Gson gson = new GsonBuilder().registerTypeAdapter(boolean.class, new BooleanDeserializer()).create();
                        ArrayList<SessionInfo> sessions = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            sessions.add(gson.fromJson(array.get(i), SessionInfo.class));
                        }
                        // A fresh adapter is built on each load. The listener compares the chosen
                        // session's connection with the stored one case-insensitively and switches
                        // only when they differ, so tapping the active session sends no request.
                        SessionListAdapter adapter = new SessionListAdapter(new SessionListAdapter.OnSessionSelectedListener() {
                            @Override
                            public void onSessionSelected(View v, SessionInfo session, int position, boolean returntype) {
                                if (!session.getDbConnection().equalsIgnoreCase(AppPreferences.getDbConnection(SettingsActivity.this))) {
                                    switchSession(session);
                                }
                            }
                        });
                        adapter.addSessions(sessions);
                        mRecyclerSessions.setAdapter(adapter);
                    } else {
                        Toast.makeText(SettingsActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SettingsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(SettingsActivity.this);
                Toast.makeText(SettingsActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void switchSession(final SessionInfo session) {
        if (!online()) {
            return;
        }
        // DbCon is the connection in use before the switch and SessionDbCon is the target.
        // Preferences stay untouched until the server confirms.
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("SessionDbCon", session.getDbConnection());
        json.addProperty("UserId", AppPreferences.getUserId(this));
        ApiClientManager.getInstance(this).getPrimaryClient()
                .switchSession(AppUtils.getRequestHeaders(this), json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(SettingsActivity.this);
                if (response.isSuccessful() && response.body() != null
                        && response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                    // Preferences are written only inside this success branch, so a failed or
                    // rejected switch leaves the app on the old session. The list is redrawn
                    // afterwards.
                    AppPreferences.setDbConnection(SettingsActivity.this, session.getDbConnection());
                    // The current-session flag is copied from the chosen session's isCurrent
                    // value.
                    AppPreferences.setCurrentSession(SettingsActivity.this, session.isCurrent());
                    mRecyclerSessions.getAdapter().notifyDataSetChanged();
                    Toast.makeText(SettingsActivity.this, "Session changed to " + session.getSessionName(), Toast.LENGTH_SHORT).show();
                } else {
                    // On rejection it shows the server's Message when a body exists; otherwise it
                    // shows the HTTP status message.
                    Toast.makeText(SettingsActivity.this, response.body() != null
                            ? response.body().get("Message").getAsString() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(SettingsActivity.this);
                Toast.makeText(SettingsActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if the activity dies while a request is still outstanding.
        if (loadingDialog != null) {
            loadingDialog.dismiss(this);
        }
    }
}
