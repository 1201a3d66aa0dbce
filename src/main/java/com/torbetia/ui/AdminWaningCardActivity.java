/*
 * Lists warning or appreciation cards in a paged RecyclerView, fetching them 20 at a time through
 * the primary API client. onCreate reads the card type from the intent, sets up the adapter and an
 * endless-scroll listener, then calls loadCards for the first page. Each request sends chunkStart
 * and processedStatus. Each response appends its cards, moves chunkStart to the last card's id and
 * sets hasMoreCards, which gates the next scroll-triggered load. Picking a filter in the fab
 * dialog, or returning RESULT_OK from the detail screen, resets chunkStart to -1, clears the
 * adapter and reloads from the first page.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.PreviousWarningCardAdminListAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.CardFilterDialog;
import com.torbetia.model.WCardDetail;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.EndlessScrollListener;
import com.torbetia.utils.LoadingDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the paging cursor, the filter and the more-pages flag, which loadCards reads and the
 * callbacks update across requests.
 */
public class AdminWaningCardActivity extends BaseActivity {

    @BindView(R.id.recyclerWCard)
    RecyclerView mRecyclerPreviousCard;

    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;

    private LoadingDialog progressDialog;
    private PreviousWarningCardAdminListAdapter adapter;
    /**
     * The default of "W" is used for the title and the request whenever the intent carries no card
     * type extra.
     */
    private String cardType = "W";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Sent as ProcessedStatus with every request. It starts at 0 and is replaced by the value
     * chosen in CardFilterDialog, which also receives it as its initial selection.
     */
    private int processedStatus = 0;
    // Id of the last loaded card; -1 loads from the start
    private int chunkStart = -1;
    /**
     * Starts true so the first scroll to the end can trigger a load. It is cleared while a page
     * request is pending and after a short or empty page.
     */
    private boolean hasMoreCards = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_waning_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Warning Cards");

        // When present, the extra overrides the default. Any value other than "W", ignoring case,
        // gets the appreciation title below.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("torbetia.intent.extra.card_type"))
            cardType = getIntent().getExtras().getString("torbetia.intent.extra.card_type");

        if(cardType.equalsIgnoreCase("W"))
            getSupportActionBar().setTitle("Warning Cards");
        else
            getSupportActionBar().setTitle("Appreciation Cards");

        // One dialog is reused for every request. Each callback path dismisses it, and so does
        // onDestroy.
        progressDialog = new LoadingDialog(this, "Please wait...");

        mRecyclerPreviousCard.setVisibility(View.VISIBLE);
        mRecyclerPreviousCard.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerPreviousCard.setLayoutManager(linearLayoutManager);
        // Tapping a card opens the detail screen with request code 101, passing the card and a
        // caller tag. onActivityResult reloads the list when that screen returns RESULT_OK.
        adapter = new PreviousWarningCardAdminListAdapter(new PreviousWarningCardAdminListAdapter.PreviousWarningClickListener() {
            @Override
            public void onItemClick(View v, WCardDetail item) {
                startActivityForResult(new Intent(AdminWaningCardActivity.this, WarningCardDetailActivity.class)
                        .putExtra("torbetia.intent.extra.diary_item", item)
                        .putExtra("torbetia.intent.extra.CALL_FROM", "Admin Student"), 101);
            }
        });
        mRecyclerPreviousCard.setAdapter(adapter);

        mRecyclerPreviousCard.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // onLoadMore can fire many times while scrolling. Clearing the flag before calling
                // loadCards blocks a second request for the same page until the response sets the
                // flag again.
                if(hasMoreCards)
                {
                    hasMoreCards = false;
                    loadCards();
                }
            }
        });

        // chunkStart is still -1 here, so this request asks for the first page.
        loadCards();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation closes the screen, and the item is still passed on to super.
        if (id == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The binding class attaches this method only to R.id.fab, so the switch matches that id
     * alone.
     */
    @OnClick
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.fab :
                FragmentManager ft = getSupportFragmentManager();
                // The dialog gets the current filter. A new choice restarts paging so the list is
                // rebuilt from the first page under that filter.
                CardFilterDialog replyDialog = new CardFilterDialog(this, processedStatus, new CardFilterDialog.CardFilterListener() {
                    @Override
                    public void onFilterSelected(int status)
                    {
                        processedStatus = status;
                        chunkStart = -1;
                        // Clearing before the request empties the list at once, so cards from the
                        // old filter do not stay visible while the new page loads.
                        adapter.clearWarningCards();
                        loadCards();
                    }
                });
                replyDialog.show(ft , "");
                break;

            default:
                break;
        }
    }

    public void loadCards()
    {
        // Without a network, no request is sent, the dialog is not shown and only a toast appears.
        if (!NetworkUtils.isNetworkAvailable(this))
        {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        // Shown for every request, including loads triggered by scrolling.
        progressDialog.show();

        //Create JSON object to send data to server
        JsonObject jsonObjRequest = new JsonObject();
        jsonObjRequest.addProperty("DbCon", AppPreferences.getDbConnection(this));
        jsonObjRequest.addProperty("Id", AppPreferences.getId(this));
        jsonObjRequest.addProperty("CardType", cardType);
        // This 20 must match the 20 checked against the response size below. A full page is what
        // lets paging continue.
        jsonObjRequest.addProperty("ChunkSize", 20);
        // -1 asks for the first page. Any other value is the id of the last card from the previous
        // page.
        jsonObjRequest.addProperty("ChunkStart", chunkStart);
        jsonObjRequest.addProperty("ProcessedStatus", processedStatus);

        // The call runs asynchronously. On Android, Retrofit delivers these callbacks on the main
        // thread, so they update the views and the adapter directly.
        Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().listAllStudentWCards(AppUtils.getRequestHeaders(this), jsonObjRequest);
        call.enqueue(new Callback<JsonObject>()
        {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response)
            {
                // Five outcomes follow: HTTP error, empty body, a Status other than Success,
                // success with cards, and success with no cards.
                if (response.isSuccessful()) //Success
                {
                    if (response.body() != null) //Body present
                    {
                        if(progressDialog != null)
                            progressDialog.dismissDialog(AdminWaningCardActivity.this);

                        // Status is compared ignoring case. Any other value takes the message
                        // branch below.
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("Success"))
                        {
                            JsonArray carads = new JsonArray();

                            // A JSON null for WarningCards leaves carads as the empty array, which
                            // falls through to the no-cards branch.
                            if (!response.body().get("WarningCards").isJsonNull())
                                carads = response.body().get("WarningCards").getAsJsonArray();

                            // Gson is built for each response with a custom deserializer
                            // registered for primitive boolean fields of WCardDetail.
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();

                            ArrayList<WCardDetail> warningCards = new ArrayList<>();

                            if(carads != null && carads.size() > 0)
                            {
                                for(int i = 0; i < carads.size(); i++)
                                {
                                    WCardDetail card = gson.fromJson(carads.get(i).getAsJsonObject(), WCardDetail.class);
                                    warningCards.add(card);
                                    // After the loop, the cursor is the id of the last card in the
                                    // array. For example, a page with ids 50 down to 31 leaves
                                    // chunkStart at 31 for the next request.
                                    chunkStart = card.getWCardId();
                                }

                                if(chunkStart == -1)
                                    adapter.clearWarningCards();

                                adapter.addWarningCards(warningCards);

                                mLayoutNoRecord.setVisibility(View.GONE);

                                // Exactly 20 cards means the page was full and more may follow.
                                // For example, 13 cards sets hasMoreCards false and stops further
                                // scroll loads.
                                if(carads.size() == 20)
                                    hasMoreCards = true;
                                else
                                    hasMoreCards = false;
                            }
                            else
                            {
                                // An empty page ends paging. The no-record view appears only when
                                // this was the first page, so an empty later page keeps the cards
                                // already shown.
                                hasMoreCards = false;

                                if(chunkStart == -1)
                                {
                                    mLayoutNoRecord.setVisibility(View.VISIBLE);
                                    adapter.clearWarningCards();
                                }
                            }
                        }
                        else
                        {
                            // Only a failure on the first page shows the no-record view. A failure
                            // on a later page keeps the loaded list, and either way the server's
                            // Message is toasted.
                            if(chunkStart == -1)
                            {
                                mLayoutNoRecord.setVisibility(View.VISIBLE);
                                adapter.clearWarningCards();
                            }

                            Toast.makeText(AdminWaningCardActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else //Empty body
                    {
                        if(progressDialog != null)
                            progressDialog.dismissDialog(AdminWaningCardActivity.this);

                        // A successful HTTP status with no body reports the HTTP status message.
                        Toast.makeText(AdminWaningCardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                else //HTTP error
                {
                    if(progressDialog != null)
                        progressDialog.dismissDialog(AdminWaningCardActivity.this);

                    // On a non-2xx response, the HTTP status message is shown instead of any
                    // server Message.
                    Toast.makeText(AdminWaningCardActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t)
            {
                if(progressDialog != null)
                    progressDialog.dismissDialog(AdminWaningCardActivity.this);

                // Network errors and exceptions while the call runs end here with a generic toast.
                // The list and the cursor are left unchanged.
                Toast.makeText(AdminWaningCardActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // Dismissing here keeps the dialog from staying attached to a destroyed window when a
        // request is still pending.
        if(progressDialog != null)
            progressDialog.dismissDialog(AdminWaningCardActivity.this);

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 matches the request code used when a card is opened. Reloading from the first page
        // makes changes made on the detail screen visible.
        if(requestCode == 101 && resultCode == RESULT_OK)
        {
            chunkStart = -1;
            adapter.clearWarningCards();
            loadCards();
        }
    }
}
