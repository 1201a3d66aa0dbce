/*
 * Fetches subject-wise term test details for one class and term, and can mark that class's term as
 * done. onCreate reads the ClassStatus and term id from the intent, attaches an empty adapter and
 * calls loadDetails, which parses each element of SubjectTermsDetails into a SubjectSection for
 * the adapter. The menu offers "Mark as done" only while the status is not done. After a
 * confirmation, markTermDone posts the same TermId and ClassName pair and closes the screen on
 * success. The ClassStatus extra is a precondition, since the title, both requests and the menu
 * read it directly.
 */
package com.torbetia.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.torbetia.adapter.TestTermDetailAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.ClassStatus;
import com.torbetia.model.SubjectSection;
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
 * A term's test detail for one class (TermsTestActivity's "Detail"): each section's subjects and
 * whether their term tests are complete; the menu marks the class's term as done.
 */
public class TermTestDetailActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private RelativeLayout mLayoutNoRecord;
    private TestTermDetailAdapter adapter;
    private LoadingDialog progressDialog;
    private ClassStatus classStatus;
    private int termId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_term_test_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classStatus = getIntent().getParcelableExtra("torbetia.intent.extra.diary_item");
        // Falls back to -1 when the extra is absent, and that value is sent as TermId as it
        // stands.
        termId = getIntent().getIntExtra("torbetia.intent.extra.ID", -1);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Class " + classStatus.getClassName());
        }
        progressDialog = new LoadingDialog(this, "Please wait...");
        mLayoutNoRecord = findViewById(R.id.relative_no_record);
        ((TextView) findViewById(R.id.empty_text)).setText("Term details not found.");
        // Hidden until a reply arrives; it is shown only when a successful reply has no sections.
        mLayoutNoRecord.setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is attached at once and filled later by addSections from the callback.
        adapter = new TestTermDetailAdapter(this, null);
        mRecyclerView.setAdapter(adapter);
        loadDetails();
    }

    private void loadDetails() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        JsonObject objparam = new JsonObject();
        objparam.addProperty("DbCon", AppPreferences.getDbConnection(this));
        objparam.addProperty("TermId", termId);
        objparam.addProperty("ClassName", classStatus.getClassName());
        Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().getSubjectTermsDetails(AppUtils.getRequestHeaders(this), objparam);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The same three outcomes apply as elsewhere: sections on Status "Success", the
                // server's Message on another Status, the HTTP message on an error or empty body.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject objMain = response.body();
                    if (objMain.get("Status").getAsString().equalsIgnoreCase("Success")) {
                        ArrayList<SubjectSection> sections = new ArrayList<>();
                        // A missing or JSON-null SubjectTermsDetails counts as zero sections,
                        // which shows the no-record view instead of an error.
                        if (objMain.has("SubjectTermsDetails") && !objMain.get("SubjectTermsDetails").isJsonNull()) {
                            JsonArray jsonArray = objMain.getAsJsonArray("SubjectTermsDetails");
                            GsonBuilder builder = new GsonBuilder();
                            builder.serializeNulls();
                            // Primitive boolean fields of SubjectSection are read through
                            // BooleanDeserializer.
                            builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = builder.create();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                sections.add(gson.fromJson(jsonArray.get(i).getAsJsonObject(), SubjectSection.class));
                            }
                        }
                        adapter.addSections(sections);
                        // For example, an array of three sections hides the empty view, and an
                        // empty or missing one shows it.
                        mLayoutNoRecord.setVisibility(sections.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(TermTestDetailActivity.this, objMain.get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TermTestDetailActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Dismissed once every branch has run; onFailure dismisses before its toast
                // instead.
                progressDialog.dismissDialog(TermTestDetailActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismissDialog(TermTestDetailActivity.this);
                Toast.makeText(TermTestDetailActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void markTermDone() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        JsonObject objparam = new JsonObject();
        objparam.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // Same TermId and ClassName as the detail request, so the term marked is the one being
        // viewed.
        objparam.addProperty("TermId", termId);
        objparam.addProperty("ClassName", classStatus.getClassName());
        Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().markClassTermAsDone(AppUtils.getRequestHeaders(this), objparam);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject objMain = response.body();
                    if (objMain.get("Status").getAsString().equalsIgnoreCase("Success")) {
                        Toast.makeText(TermTestDetailActivity.this, "The term has been marked as done for this class.", Toast.LENGTH_SHORT).show();
                        // The screen closes on success, so the menu built from the old status is
                        // never shown again.
                        finish();
                    } else {
                        Toast.makeText(TermTestDetailActivity.this, objMain.get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TermTestDetailActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Dismissing after finish() is still needed, because the dialog belongs to this
                // activity's window.
                progressDialog.dismissDialog(TermTestDetailActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismissDialog(TermTestDetailActivity.this);
                Toast.makeText(TermTestDetailActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Built from the ClassStatus passed in; a class already done gets no action item.
        if (!classStatus.isDone()) {
            menu.add(0, 1, 1, "Mark as done").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        // Returning true makes the menu display even when it holds no item.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case 1:
                // Only "Yes" sends the request; "No" just closes the confirmation.
                new AlertDialog.Builder(this)
                        .setTitle("Confirm")
                        .setMessage("Are you sure you want to mark the term as done for " + classStatus.getClassName() + " class ?")
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                markTermDone();
                            }
                        })
                        .create()
                        .show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed while the activity still exists, so its window does not
        // outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismissDialog(this);
        }
        super.onDestroy();
    }
}
