/*
 * Lists office contacts fetched once, when the screen is created. onCreate prepares the loading
 * dialog and an empty adapter. loadContacts then checks the network and posts a fixed DbCon value
 * to getAllGenericContacts. On a Success status, each GenericContacts entry becomes a Contact for
 * the adapter. Other outcomes dismiss the dialog and report by toast; a Success with no rows or an
 * unrecognised status also shows the empty text.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.OfficeContactAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Contact;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkChecker;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactNumberActivity extends BaseActivity {

    @BindView(R.id.recyclerContactNumber)
    RecyclerView mRecyclerView;

    /**
     * Uses the framework id android.R.id.empty. It is shown on an empty or non-Success result and
     * never hidden again.
     */
    @BindView(android.R.id.empty)
    TextView mTxtEmpty;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private LoadingDialog progressDialog;
    private OfficeContactAdapter adapter;
    /**
     * Created on the first Success response and appended to after that, so rows from a later load
     * would join those already held.
     */
    private ArrayList<Contact> contacts;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contact_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the toolbar and recycler setup below read them.
        ButterKnife.bind(this);

        if (useToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        }

        progressDialog = new LoadingDialog(this, "Please wait...");

        // The adapter is attached before loading so the response can fill it.
        setupRecyclerView();
        loadContacts();

    }

    /**
     * The up arrow finishes the activity, but the item still goes to the superclass afterwards.
     * The return value is whatever the superclass gives.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Takes down the loading dialog before destruction, since the request may still be
        // pending.
        if (progressDialog != null) {
            progressDialog.dismiss(this);
        }
        super.onDestroy();
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);

        // Contact taps do nothing, because the listener body is empty.
        adapter = new OfficeContactAdapter(new OfficeContactAdapter.OnOfficeContactClickListener() {
            @Override
            public void onContactClick(View v, Contact contact) {
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Without a network only a toast appears; neither the dialog nor the empty text is shown.
     */
    private void loadContacts() {
        if (!NetworkChecker.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();

        JsonObject obj = new JsonObject();
        // DbCon here is a fixed string, not the AppPreferences connection that CollectionActivity
        // sends.
        obj.addProperty("DbCon", "TBSConnectionString");

        ApiClientManager.getInstance(this).getPrimaryClient()
                .getAllGenericContacts(AppUtils.getRequestHeaders(this), obj)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Status is compared ignoring case. OK only dismisses the dialog
                                // and leaves the list and empty text as they were.
                                if (response.body().get("Status").getAsString().equalsIgnoreCase("OK")) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss(ContactNumberActivity.this);
                                    }
                                } else if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                                    JsonArray array = response.body().getAsJsonArray("GenericContacts");
                                    int arraySize = array.size();

                                    if (contacts == null) {
                                        contacts = new ArrayList<>();
                                    }

                                    if (arraySize > 0) {
                                        // The Gson instance is built once for all rows and reads
                                        // primitive boolean fields through BooleanDeserializer.
                                        GsonBuilder builder = new GsonBuilder();
                                        builder.serializeNulls();
                                        builder.registerTypeAdapter(Boolean.TYPE, new BooleanDeserializer());
                                        Gson gson = builder.create();

                                        for (int i = 0; i < arraySize; i++) {
                                            JsonObject jsonObject = array.get(i).getAsJsonObject();
                                            Contact contact = gson.fromJson(jsonObject, Contact.class);
                                            contacts.add(contact);
                                        }
                                        adapter.addItems(contacts);
                                        adapter.notifyDataSetChanged();

                                    } else {
                                        // Zero rows shows the empty text and leaves the adapter
                                        // untouched.
                                        mTxtEmpty.setVisibility(View.VISIBLE);
                                    }

                                    if (progressDialog != null) {
                                        progressDialog.dismiss(ContactNumberActivity.this);
                                    }
                                } else {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss(ContactNumberActivity.this);
                                    }
                                    // Any other Status shows both the empty text and the server's
                                    // Message.
                                    mTxtEmpty.setVisibility(View.VISIBLE);
                                    Toast.makeText(ContactNumberActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                if (progressDialog != null) {
                                    progressDialog.dismiss(ContactNumberActivity.this);
                                }
                                // An empty body or an HTTP error shows Retrofit's status message,
                                // and the empty text stays hidden.
                                Toast.makeText(ContactNumberActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss(ContactNumberActivity.this);
                            }
                            Toast.makeText(ContactNumberActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable throwable) {
                        if (progressDialog != null) {
                            progressDialog.dismiss(ContactNumberActivity.this);
                        }
                        // Transport errors and failures to convert the body end here with the
                        // not_responding toast.
                        Toast.makeText(ContactNumberActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
