package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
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
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.NotificationAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.NotificationFilterDialog;
import com.torbetia.model.Notification;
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
 * The notifications list (RetreiveNotifications), filtered all/read/unread; a tapped one is marked read
 * (MarkNotificationRead) and opened. LoginActivity opens it with a push notification's extras: that one
 * is marked read and opened too.
 */
public class NotificationActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView mTxtEmpty;
    private NotificationAdapter adapter;
    private LoadingDialog loadingDialog;
    // -1 all, 0 unread, 1 read (NotificationFilterDialog's codes)
    private int filter = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Notifications");
        }
        mRecyclerView = findViewById(R.id.recyclerNotification);
        mTxtEmpty = findViewById(android.R.id.empty);
        loadingDialog = new LoadingDialog(this, "Please wait...");

        // Taps on an unread item mark it read on the server and flip it locally at once, without
        // waiting for the reply. Taps on an item already read only open it.
        adapter = new NotificationAdapter(new NotificationAdapter.OnNotificationItemClickListener() {
            @Override
            public void onItemClick(View view, Notification notification, int pos, boolean isChecked) {
                if (!notification.isRead()) {
                    markRead(String.valueOf(notification.getNotificationDetailId()));
                    // The flag is set before notifyItemChanged so the rebind shows the item as
                    // read.
                    notification.setRead(true);
                    adapter.notifyItemChanged(pos);
                }
                // Only the body and date are passed, so the view shows its default "Notification"
                // title and no sender for items opened from the list.
                startActivity(new Intent(NotificationActivity.this, NotificationViewActivity.class)
                        .putExtra(AppUtils.EXTRA_BODY, notification.getNotificationText())
                        .putExtra("torbetia.intent.extra.DATE", notification.getDateCreated()));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();
        // The EXTRA_TYPE key marks a launch from a push notification. Checking savedInstanceState
        // limits this to the first creation, so a recreated activity does not mark and open the
        // same notification again.
        if (savedInstanceState == null && extras != null && extras.containsKey(AppUtils.EXTRA_TYPE)) {
            // With an empty or absent id the notification is still opened, just not marked read.
            if (!TextUtils.isEmpty(extras.getString(AppUtils.EXTRA_NOTIFY_ID))) {
                markRead(extras.getString(AppUtils.EXTRA_NOTIFY_ID));
            }
            // All extras are forwarded, so the view reads type, body, sender and date straight
            // from the push payload.
            startActivity(new Intent(this, NotificationViewActivity.class).putExtras(extras));
        }
        // The list loads in every case, underneath any view opened above.
        loadNotifications();
    }

    /**
     * Without a network this shows a toast and leaves the list as it was. IsRead carries the
     * current filter code: -1, 0 or 1.
     */
    private void loadNotifications() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("UserId", AppPreferences.getUserId(this));
        json.addProperty("UserTypeId", AppPreferences.getUserTypeId(this));
        json.addProperty("IsRead", filter);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .retreiveNotifications(AppUtils.getRequestHeaders(this), json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(NotificationActivity.this);
                // The list is cleared before the status is checked, so a reply whose Status is not
                // "Success" leaves it empty.
                adapter.clear();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        JsonArray array = response.body().getAsJsonArray("Notifications");
                        // BooleanDeserializer is registered for primitive boolean fields only.
                        Gson gson = new GsonBuilder().registerTypeAdapter(boolean.class, new BooleanDeserializer()).create();
                        ArrayList<Notification> notifications = new ArrayList<>();
                        for (int i = 0; i < array.size(); i++) {
                            notifications.add(gson.fromJson(array.get(i), Notification.class));
                        }
                        adapter.addItems(notifications);
                        mTxtEmpty.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        mTxtEmpty.setVisibility(View.VISIBLE);
                        Toast.makeText(NotificationActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NotificationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(NotificationActivity.this);
                Toast.makeText(NotificationActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The call is fire-and-forget: its reply and failure are ignored and there is no network
     * check. If it fails, the item stays read on screen until the next load brings back the
     * server's state.
     */
    private void markRead(String notificationId) {
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("Id", notificationId);
        json.addProperty("UserId", AppPreferences.getUserId(this));
        ApiClientManager.getInstance(this).getPrimaryClient()
                .markNotificationRead(AppUtils.getRequestHeaders(this), json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_filter) {
            // The dialog opens preset to the current filter. The chosen code replaces it and the
            // list reloads from the server.
            new NotificationFilterDialog(this, filter, new NotificationFilterDialog.FilterSelectionListener() {
                @Override
                public void onFilterSelected(int selected) {
                    filter = selected;
                    loadNotifications();
                }
            }).show(getSupportFragmentManager(), "filter");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here means a dialog shown by a load still in flight does not outlive the
        // activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss(this);
        }
    }
}
