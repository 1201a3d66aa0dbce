package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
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
import com.torbetia.adapter.AdminNoteAdapterNew;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.ParentNote;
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
 * The school's messages inbox (admins, teachers): the parents' notes (GetAllParentNotes) in
 * AdminNoteAdapterNew; a note is archived (ArchiveConversation) or opened as a conversation
 * (AdminNoteCommentActivity).
 */
public class MessagingActivty extends BaseActivity {

    private AdminNoteAdapterNew adapter;
    private TextView mTxtEmpty;
    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messaging;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Messages");
        }
        mTxtEmpty = findViewById(android.R.id.empty);
        loadingDialog = new LoadingDialog(this, "Please wait...");
        RecyclerView recyclerView = findViewById(R.id.recyclerMessages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdminNoteAdapterNew(this, new AdminNoteAdapterNew.ItemClickListener() {
            @Override
            public void onItemClick(View v, ParentNote parentNote, int position) {
                if (v.getId() == R.id.txtArchiveChat) {
                    archive(parentNote);
                } else {
                    parentNote.setRead(true);
                    adapter.notifyItemChanged(position);
                    // the conversation screen (joins the build with ImageSlideActivtiy, issue 9), by name
                    startActivity(new Intent().setClassName(MessagingActivty.this, "com.torbetia.ui.AdminNoteCommentActivity")
                            .putExtra("torbetia.intent.extra.ID", parentNote.getParentNoteId())
                            .putExtra("torbetia.intent.extra.name", parentNote.getTitle()));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadNotes();
    }

    private void loadNotes() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("UserId", AppPreferences.getId(this));
        json.addProperty("UserTypeId", AppPreferences.getUserTypeId(this));
        ApiClientManager.getInstance(this).getPrimaryClient()
                .getAllParentNotes(AppUtils.getRequestHeaders(this), json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(MessagingActivty.this);
                adapter.clearItems();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        JsonArray array = response.body().getAsJsonArray("ParentNotes");
                        Gson gson = new GsonBuilder().registerTypeAdapter(boolean.class, new BooleanDeserializer()).create();
                        ArrayList<ParentNote> notes = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            notes.add(gson.fromJson(array.get(i), ParentNote.class));
                        }
                        adapter.addItems(notes);
                        mTxtEmpty.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        mTxtEmpty.setVisibility(View.VISIBLE);
                        Toast.makeText(MessagingActivty.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MessagingActivty.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(MessagingActivty.this);
                Toast.makeText(MessagingActivty.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void archive(final ParentNote parentNote) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("Id", parentNote.getParentNoteId());
        ApiClientManager.getInstance(this).getPrimaryClient()
                .archiveConversation(AppUtils.getRequestHeaders(this), json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null
                        && response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                    adapter.removeItem(parentNote);
                    Toast.makeText(MessagingActivty.this, "Conversation archived.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MessagingActivty.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(MessagingActivty.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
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
        if (loadingDialog != null) {
            loadingDialog.dismiss(this);
        }
    }
}
