/*
 * Lists the schools kept in preferences, and saves the tapped one as the app's school config
 * before anything else happens. A tap on the row opens the admin dashboard. A tap on the picture
 * fetches that school's sessions into a second list. Picking a session asks the server to switch
 * to it, then stores its connection and current flag before opening the dashboard. The parsed
 * schools array, the shared loading dialog and the session list are fields, because the row and
 * session callbacks use them after onCreate returns.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.SchoolAdapter;
import com.torbetia.adapter.SessionListAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.db.AppConfigStore;
import com.torbetia.model.SessionInfo;
import com.torbetia.model.UserProfile2;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The super-admin's home (user type 0): the schools of the login answer. Tapping a school opens its admin
 * home; tapping its picture lists its academic sessions, and tapping a session switches to it
 * (SwitchSession) and opens the admin home in that session.
 */
public class SchoolActivity extends BaseActivity {

    /**
     * Parsed once in onCreate; row positions index into it for selectSchool.
     */
    private JsonArray schools;
    private TextView mTxtSessions;
    private RecyclerView recyclerSessions;
    private LoadingDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setTitle(R.string.select_school);
        }
        progressDialog = new LoadingDialog(this, "Please wait...");
        // Stores the super-admin flag in preferences on every create of this screen.
        AppPreferences.setSuperAdmin(this, true);
        mTxtSessions = findViewById(R.id.txtSessions);
        recyclerSessions = findViewById(R.id.recyclerSessions);
        recyclerSessions.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerSchools = findViewById(R.id.recyclerSchools);
        recyclerSchools.setLayoutManager(new LinearLayoutManager(this));

        // Each entry needs Code and Name strings; a JSON-null Address becomes an empty string.
        schools = AppUtils.parseJsonArray(AppPreferences.getSchoolInfo(this));
        ArrayList<UserProfile2> items = new ArrayList<>();
        for (int i = 0; i < schools.size(); i++) {
            JsonObject school = schools.get(i).getAsJsonObject();
            // The loop index i goes into the profile so a tapped row can be mapped back to its
            // entry in schools.
            items.add(new UserProfile2(school.get("Code").getAsString(), school.get("Name").getAsString(),
                    school.get("Address").isJsonNull() ? "" : school.get("Address").getAsString(),
                    null, null, 0, i, null, null, null, null, null, null, null));
        }
        SchoolAdapter schoolAdapter = new SchoolAdapter(new SchoolAdapter.SchoolClickListener() {
            @Override
            public void onItemClick(View view, UserProfile2 school) {
                // Runs before either branch, so both the session list and the dashboard act on the
                // tapped school's saved config.
                selectSchool(school.getLevel());
                if (view.getId() == R.id.imgSchool) {
                    loadSessions(school.getTitle());
                } else {
                    openDashboard();
                }
            }
        });
        schoolAdapter.addSchools(items);
        recyclerSchools.setAdapter(schoolAdapter);
    }

    /** Points the app at the school, as the login does for each of its schools. */
    private void selectSchool(int index) {
        // saveSchools takes an array, so the chosen entry is wrapped in a one-element JsonArray;
        // an index outside schools makes get throw.
        JsonArray school = new JsonArray();
        school.add(schools.get(index));
        new AppConfigStore().saveSchools(school, this);
    }

    private void openDashboard() {
        Intent intent = new Intent(this, DashboardActivityUna.class);
        // The dashboard gets the "admin" user type and the approval flag read from preferences at
        // tap time.
        intent.putExtra("torbetia.intent.extra.USER_TYPE", "admin");
        intent.putExtra("torbetia.intent.extra.CAN_APPROVE_WORK", AppPreferences.canApprove(this));
        startActivity(intent);
    }

    private void loadSessions(final String schoolName) {
        // Without a network only a toast shows; no dialog and no request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        JsonObject body = new JsonObject();
        // The body carries only the stored DbCon, read after selectSchool has run for the tapped
        // school.
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        ApiClientManager.getInstance(this).getPrimaryClient().getAllSessions(AppUtils.getRequestHeaders(this), body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Dismissed first, so the dialog closes on every outcome of the response.
                progressDialog.dismissSafely(SchoolActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    // Status is matched case-insensitively; any other status shows the server's
                    // Message text.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // Registered for primitive boolean fields when each session entry is
                        // mapped to SessionInfo.
                        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                        Gson gson = gsonBuilder.create();
                        ArrayList<SessionInfo> sessions = new ArrayList<>();
                        JsonArray array = response.body().getAsJsonArray("Sessions");
                        for (int i = 0; i < array.size(); i++) {
                            sessions.add(gson.fromJson(array.get(i), SessionInfo.class));
                        }
                        // A new adapter on each load replaces the previous school's sessions in
                        // the same list.
                        SessionListAdapter sessionAdapter = new SessionListAdapter(new SessionListAdapter.OnSessionSelectedListener() {
                            @Override
                            public void onSessionSelected(View v, SessionInfo session, int position, boolean returntype) {
                                switchSession(session);
                            }
                        });
                        sessionAdapter.addSessions(sessions);
                        recyclerSessions.setAdapter(sessionAdapter);
                        // The header names the school and only becomes visible after a successful
                        // load.
                        mTxtSessions.setText(getString(R.string.sessions_of, schoolName));
                        mTxtSessions.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(SchoolActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx reply or an empty body shows the HTTP status message.
                    Toast.makeText(SchoolActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismissSafely(SchoolActivity.this);
                Toast.makeText(SchoolActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void switchSession(final SessionInfo session) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // Sends the current connection, the chosen session's connection and the user id together.
        body.addProperty("SessionDbCon", session.getDbConnection());
        body.addProperty("UserId", AppPreferences.getUserId(this));
        ApiClientManager.getInstance(this).getPrimaryClient().switchSession(AppUtils.getRequestHeaders(this), body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismissSafely(SchoolActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // Preferences change only after the server reports success, so later
                        // requests use the chosen session's connection.
                        AppPreferences.setDbConnection(SchoolActivity.this, session.getDbConnection());
                        AppPreferences.setCurrentSession(SchoolActivity.this, session.isCurrent());
                        // Redraws the session rows after the stored session changed.
                        recyclerSessions.getAdapter().notifyDataSetChanged();
                        openDashboard();
                    } else {
                        Toast.makeText(SchoolActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SchoolActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismissSafely(SchoolActivity.this);
                Toast.makeText(SchoolActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
