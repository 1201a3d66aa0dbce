/*
 * Resets a forgotten password in two steps: a master-service lookup, then a reset request to the
 * school it names. submit checks that a username was entered and that the network is up, then
 * posts the username with a fixed school-group value. On Success with at least one school,
 * resetPassword stores that school's service URL and DB connection in AppPreferences, clears
 * ApiClientManager's instance, and sends the parent or staff reset chosen by UserTypeId. The
 * loading dialog stays up from the lookup until the reset call answers.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.api.MasterServiceClient;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forgot password (LoginActivity's btnForgotPassword). The user gives a username; the master service's
 * InitialLogin says which school and kind of user it is, and that school resets the password
 * (ResetParentPwd for a parent, ResetTeacherPwd for the school's staff) and sends it to the user.
 */
public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Looked up with findViewById in onCreate; this screen does not use ButterKnife.
     */
    private EditText mEdtUsername;
    private LoadingDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.forgot_password);
        }
        progressDialog = new LoadingDialog(this, "Please wait...");
        mEdtUsername = findViewById(R.id.edtUsername);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so a username of only spaces is rejected as empty.
                submit(mEdtUsername.getText().toString().trim());
            }
        });
    }

    private void submit(final String username) {
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, "Please enter all required information.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("Username", username);
        // The same fixed value is sent with every lookup.
        body.addProperty("SchoolGroup", "SGP");
        MasterServiceClient.getInstance().getService().initialLogin(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        JsonObject info = response.body().getAsJsonObject("Info");
                        JsonArray schools = info.getAsJsonArray("SchoolInfo");
                        if (schools != null && schools.size() > 0) {
                            // Only the first school in the list is used; returning here skips the
                            // dismiss below, so the dialog stays up until resetPassword's callback
                            // dismisses it.
                            resetPassword(username, info.get("UserTypeId").getAsInt(), schools.get(0).getAsJsonObject());
                            return;
                        }
                    }
                    // Reached when Status is not Success, or when Success comes with no schools;
                    // in both cases the server's Message is shown.
                    Toast.makeText(ForgotPasswordActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ForgotPasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismissSafely(ForgotPasswordActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismissSafely(ForgotPasswordActivity.this);
                Toast.makeText(ForgotPasswordActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void resetPassword(String username, int userTypeId, JsonObject school) {
        // The stored service and connection are overwritten before the reset is sent, and they
        // stay changed whether or not the reset succeeds.
        AppPreferences.setService(this, school.get("ServiceUrl").getAsString());
        AppPreferences.setDbConnection(this, school.get("DBCon").getAsString());
        // Cleared after the new settings are stored and before getInstance is called again for the
        // reset request.
        ApiClientManager.getInstance(this).clearInstance();

        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        body.addProperty("Username", username);
        // UserTypeId 2 takes the parent reset; any other value takes the staff reset.
        Call<JsonObject> call = userTypeId == 2
                ? ApiClientManager.getInstance(this).getPrimaryClient().resetParentPwd(AppUtils.getRequestHeaders(this), body)
                : ApiClientManager.getInstance(this).getPrimaryClient().resetTeacherPwd(AppUtils.getRequestHeaders(this), body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismissSafely(ForgotPasswordActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    // The server's Message is shown for both outcomes; the screen closes only on
                    // Success.
                    Toast.makeText(ForgotPasswordActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        finish();
                    }
                } else {
                    Toast.makeText(ForgotPasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismissSafely(ForgotPasswordActivity.this);
                Toast.makeText(ForgotPasswordActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
