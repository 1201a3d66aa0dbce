/*
 * Validates the three password fields, posts the change with the stored user and user type ids,
 * and on success rewrites the stored credentials with the new password and closes. The loading
 * dialog is created in onCreate, shown just before the request and dismissed in both callbacks and
 * in onDestroy.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Changes the user's password (ChangePassword) and keeps the new one for the silent re-login. */
public class ChangePasswordActivity extends BaseActivity {

    EditText mEdtOldPwd, mEdtNewPwd, mEdtConfirmPwd;
    Toolbar toolbar;

    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Change Password");
        loadingDialog = new LoadingDialog(this, "Please wait...");
    }

    /**
     * Checks run in order: old password empty, new password empty, trimmed new and confirm
     * differing, then network. The first check that fails shows a toast and returns. Because of
     * the trimming, "abc " and "abc" match and "abc" is sent.
     */
    public void onClick(View v) {
        String oldPassword = mEdtOldPwd.getText().toString().trim();
        final String newPassword = mEdtNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            Toast.makeText(this, "Please enter old password", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            Toast.makeText(this, "Please enter new password", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPassword.equals(mEdtConfirmPwd.getText().toString().trim())) {
            Toast.makeText(this, "New password and confirm password do not match", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        // Shown only after every check has passed, so an early return never leaves it open.
        loadingDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("UserId", AppPreferences.getUserId(this));
        json.addProperty("UserTypeId", AppPreferences.getUserTypeId(this));
        json.addProperty("OldPassword", oldPassword);
        json.addProperty("NewPassword", newPassword);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .changePassword(AppUtils.getRequestHeaders(this), json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(ChangePasswordActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // The stored credentials keep the text before the first ':' and replace
                        // everything after it, so "u:old" becomes "u:new". When nothing is stored,
                        // nothing is written.
                        String credentials = AppPreferences.getCredentials(ChangePasswordActivity.this);
                        if (!TextUtils.isEmpty(credentials)) {
                            AppPreferences.setCredentials(ChangePasswordActivity.this, credentials.split(":")[0] + ":" + newPassword);
                        }
                        Toast.makeText(ChangePasswordActivity.this, "Password changed successfully", Toast.LENGTH_SHORT).show();
                        // The screen closes only on success. On a refusal it stays open with the
                        // entries in place so the user can correct and retry.
                        finish();
                    } else {
                        Toast.makeText(ChangePasswordActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChangePasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(ChangePasswordActivity.this);
                Toast.makeText(ChangePasswordActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate assigned the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss(this);
        }
    }
}
