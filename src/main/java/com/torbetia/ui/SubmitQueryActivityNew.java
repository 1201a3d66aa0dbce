/*
 * Collects an enquiry from a visitor, checks it, and posts it as one JSON object through the
 * master service client. Name, mobile number and query must be filled and the network must be up
 * before anything is sent. The reply is handled in the callback. A Status of "Success", in any
 * letter case, closes the screen. Any other outcome keeps the form filled and shows the server's
 * message or the HTTP message.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.api.MasterServiceClient;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The enquiry a visitor sends before logging in (LoginActivity's "click here" and query links): name,
 * mobile number, e-mail, school and the question go to the master service's SubmitRegisteredEnquiry.
 */
public class SubmitQueryActivityNew extends BaseActivity {

    private EditText mEdtName;
    private EditText mEdtMobile;
    private EditText mEdtEmail;
    private EditText mEdtSchool;
    private EditText mEdtQuery;
    /**
     * Shown just before the request is enqueued and dismissed in both callbacks, so each show is
     * followed by one dismissal.
     */
    private LoadingDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_query_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The up arrow and the title are set only when the layout supplies a toolbar.
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.submit_query);
        }
        progressDialog = new LoadingDialog(this, "Please wait...");
        mEdtName = findViewById(R.id.edtName);
        mEdtMobile = findViewById(R.id.edtMobile);
        mEdtEmail = findViewById(R.id.edtEmail);
        mEdtSchool = findViewById(R.id.edtSchool);
        mEdtQuery = findViewById(R.id.edtQuery);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * E-mail and school are optional: when blank they still go out, as empty strings. For example,
     * a filled name, mobile and query with no school sends SchoolName "" rather than leaving the
     * key out.
     */
    private void submit() {
        String name = mEdtName.getText().toString().trim();
        String mobile = mEdtMobile.getText().toString().trim();
        String query = mEdtQuery.getText().toString().trim();
        // Only these three fields are required; whitespace-only input counts as empty because of
        // the trim above.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(query)) {
            Toast.makeText(this, "Please enter all required information.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The network is checked after validation, so an incomplete form is reported even offline;
        // neither early return shows the dialog.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        JsonObject body = new JsonObject();
        body.addProperty("Name", name);
        body.addProperty("MobileNo", mobile);
        body.addProperty("Email", mEdtEmail.getText().toString().trim());
        body.addProperty("SchoolName", mEdtSchool.getText().toString().trim());
        body.addProperty("Query", query);
        // QueryType is read from stored preferences when the form is sent, not from the intent.
        body.addProperty("QueryType", AppPreferences.getQueryType(this));
        body.addProperty("SchoolGroup", "SGP");
        MasterServiceClient.getInstance().getService().submitRegisteredEnquiry(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismissSafely(SubmitQueryActivityNew.this);
                // A non-2xx code or an empty body falls to the HTTP reason phrase; a parsed body
                // is judged by its Status field instead.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        Toast.makeText(SubmitQueryActivityNew.this, getString(R.string.query_submitted), Toast.LENGTH_SHORT).show();
                        // The screen closes only on success, which keeps the typed text available
                        // for a retry after any error.
                        finish();
                    } else {
                        Toast.makeText(SubmitQueryActivityNew.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SubmitQueryActivityNew.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network errors and replies that cannot be converted end up here; the form stays
                // open for another try.
                progressDialog.dismissSafely(SubmitQueryActivityNew.this);
                Toast.makeText(SubmitQueryActivityNew.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
