/*
 * Lists a student's outpasses and, when opened with CALL_FROM "Student", lets the user issue a new
 * one with remarks. onCreate settles the student id (the preferences id, replaced by the
 * STUDENT_ID extra when that key is present), builds the list and calls loadOutpasses.
 * loadOutpasses and issueOutpass post JSON through the shared API client and share one
 * LoadingDialog. A successful issue clears the remarks and reloads the list, so both calls can run
 * in sequence on the same dialog.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.torbetia.adapter.OutpassAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.OutPass;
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
 * A student's outpasses: the parent's own child (from the dashboard), or a student of the list
 * (CALL_FROM "Student"), to whom the staff can also issue an outpass.
 */
public class OutpassActivity extends BaseActivity {

    private RecyclerView mRecyclerOutpass;
    private TextView mTxtEmpty;
    private EditText mEdtRemarks;

    private OutpassAdapter adapter;
    private LoadingDialog progressDialog;
    /**
     * Starts as "" and holds the student the list and any new outpass refer to; both requests read
     * it.
     */
    private String studentId = "";
    /**
     * Defaults to "" so the equalsIgnoreCase test in onCreate works when no CALL_FROM extra was
     * passed.
     */
    private String callFrom = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outpass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerOutpass = findViewById(R.id.recyclerOutpass);
        mTxtEmpty = findViewById(R.id.txtEmpty);
        mEdtRemarks = findViewById(R.id.edtRemarks);
        LinearLayout layoutIssue = findViewById(R.id.layoutIssue);
        Button btnIssue = findViewById(R.id.btnIssue);

        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Outpasses");
        }

        progressDialog = new LoadingDialog(this, "Please wait...");

        studentId = AppPreferences.getStudentId(this);
        if (getIntent().getExtras() != null) {
            // containsKey is checked so an intent without this extra keeps the student id from
            // preferences.
            if (getIntent().getExtras().containsKey("torbetia.intent.extra.STUDENT_ID")) {
                studentId = getIntent().getExtras().getString("torbetia.intent.extra.STUDENT_ID");
            }
            if (getIntent().getExtras().containsKey("torbetia.intent.extra.CALL_FROM")) {
                callFrom = getIntent().getExtras().getString("torbetia.intent.extra.CALL_FROM");
            }
        }

        // The issue form (remarks and button) appears only for a case-insensitive "Student"
        // caller; any other value or none hides it.
        layoutIssue.setVisibility(callFrom.equalsIgnoreCase("Student") ? View.VISIBLE : View.GONE);
        btnIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty remarks are stopped here with a toast, so issueOutpass never sends a blank
                // Remarks value.
                if (TextUtils.isEmpty(mEdtRemarks.getText().toString())) {
                    Toast.makeText(OutpassActivity.this, "Please enter remarks.", Toast.LENGTH_SHORT).show();
                } else {
                    issueOutpass();
                }
            }
        });

        mRecyclerOutpass.setHasFixedSize(true);
        mRecyclerOutpass.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new OutpassAdapter(new OutpassAdapter.OnOutpassClickListener() {
            @Override
            public void onItemClick(View view, OutPass outPass, int type) {
                // Only the eye icon reacts; the click's type argument is not used.
                if (view.getId() == R.id.imgEye) {
                    // The PDF address is the host URL from preferences, then "Outpass/", the
                    // school id, "/", the outpass id and ".pdf"; for school 12 and outpass 345 the
                    // path ends in "Outpass/12/345.pdf".
                    String url = AppPreferences.getHostUrl(OutpassActivity.this) + "Outpass/"
                            + AppPreferences.getSchoolId(OutpassActivity.this) + "/" + outPass.getOutPassId() + ".pdf";
                    // An ACTION_VIEW intent hands the PDF address to whichever installed app
                    // handles it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
        mRecyclerOutpass.setAdapter(adapter);

        loadOutpasses();
    }

    private void loadOutpasses() {
        // Without a network the request is never made and the dialog is never shown, so the
        // current list stays as it is.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
        jsonObject.addProperty("StudentId", studentId);

        Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().getAllStudentOutPasses(AppUtils.getRequestHeaders(this), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only a successful HTTP response with a body is parsed; its Status is compared
                // without regard to case.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        JsonArray jsonArray = response.body().getAsJsonArray("OutPasses");
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.serializeNulls();
                        // A BooleanDeserializer is registered for primitive boolean fields, so
                        // OutPass booleans are read through it and not Gson's default reader.
                        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                        Gson gson = gsonBuilder.create();

                        ArrayList<OutPass> outPasses = new ArrayList<>();
                        // Each array element is read as a JSON object and mapped to one OutPass,
                        // in server order.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            outPasses.add(gson.fromJson(jsonArray.get(i).getAsJsonObject(), OutPass.class));
                        }
                        // The adapter is cleared before the new items go in, so a reload after
                        // issuing replaces the list and does not append to it.
                        adapter.clearItems();
                        adapter.addItems(outPasses);
                        // The empty label shows only when the server sent zero outpasses.
                        mTxtEmpty.setVisibility(outPasses.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        // A non-success Status shows the server's Message and the empty label,
                        // leaving the adapter's old items in place.
                        Toast.makeText(OutpassActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        mTxtEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(OutpassActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Dismissal comes after every branch of onResponse, and onFailure dismisses too,
                // so the dialog is closed whatever the outcome.
                progressDialog.dismissDialog(OutpassActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(OutpassActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                progressDialog.dismissDialog(OutpassActivity.this);
            }
        });
    }

    /**
     * Sends the remarks and the issuer for studentId; on success it clears the remarks and calls
     * loadOutpasses to show the new outpass.
     */
    private void issueOutpass() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
        jsonObject.addProperty("StudentId", studentId);
        jsonObject.addProperty("Remarks", mEdtRemarks.getText().toString());
        // IssuedBy is the logged-in user's id from preferences, not the student's.
        jsonObject.addProperty("IssuedBy", AppPreferences.getId(this));

        Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().issueOutPass(AppUtils.getRequestHeaders(this), jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is closed first here because a success calls loadOutpasses, which
                // shows the same dialog again.
                progressDialog.dismissDialog(OutpassActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        Toast.makeText(OutpassActivity.this, "Outpass issued.", Toast.LENGTH_SHORT).show();
                        mEdtRemarks.setText("");
                        // Reloading fetches the whole list again from the server instead of
                        // inserting the new outpass locally.
                        loadOutpasses();
                    } else {
                        Toast.makeText(OutpassActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OutpassActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(OutpassActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                progressDialog.dismissDialog(OutpassActivity.this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the call still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the loading dialog from outliving the activity when a request is
        // still pending.
        if (progressDialog != null) {
            progressDialog.dismissDialog(this);
        }
        super.onDestroy();
    }
}
