/*
 * Shows one warning or appreciation card and lets the user approve, reject or delete it through
 * the primary API client. onCreate reads the card, the caller tag and the card type from intent
 * extras, then picks which sections and buttons are visible according to the caller tag; for the
 * card-detail caller it instead fetches the card by id through loadCard. showCard fills the views
 * from the card field, which updateStatus and deleteCard later read for the card id. Each network
 * method checks connectivity, shows the shared loading dialog and posts an asynchronous call whose
 * callback dismisses that dialog. A successful approve, reject or delete returns RESULT_OK and
 * finishes.
 */
package com.torbetia.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.RemarkDialogFragment;
import com.torbetia.model.WCardDetail;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class WarningCardDetailActivity extends BaseActivity {
    @BindView(R.id.txtAdmissionCode)
    TextView mTxtAdmissionNo;
    @BindView(R.id.txtName)
    TextView mTxtName;
    @BindView(R.id.txtClass)
    TextView mTxtClass;
    @BindView(R.id.txtIssueDate)
    TextView mTxtIssuedDate;
    @BindView(R.id.txtStatus)
    TextView mTxtStatus;
    @BindView(R.id.txtCardColor)
    TextView mTxtCardColor;
    @BindView(R.id.txtReason)
    TextView mTxtReason;
    @BindView(R.id.txtDeleteCard)
    TextView mTxtDeleteCard;
    @BindView(R.id.txtCardType)
    TextView mTxtCardType;
    @BindView(R.id.layoutAcceptReject)
    RelativeLayout mLayoutAcceptReject;
    @BindView(R.id.layoutStudentInfo)
    LinearLayout layoutStudentInfo;
    @BindView(R.id.layoutStatus)
    LinearLayout mLayoutStatus;
    @BindView(R.id.layoutIssuedBy)
    LinearLayout mLayoutIssuedBy;
    @BindView(R.id.txtIssuedBy)
    TextView mTxtIssuedBy;
    @BindView(R.id.layoutRemarks)
    LinearLayout layoutRemarks;
    @BindView(R.id.txtRemarks)
    TextView txtRemarks;


    /**
     * Card on screen, set from the intent parcel or by loadCard; updateStatus and deleteCard read
     * its id, so they need it to be non-null.
     */
    private WCardDetail card;
    /**
     * Caller tag from the intent; it is empty by default, so when no tag is passed the visibility
     * chain in onCreate matches no branch.
     */
    private String callFrom = "";
    /**
     * "W" words dialogs and toasts as a warning card; any other value is worded as an appreciation
     * card.
     */
    private String cardType = "W";
    /**
     * Contact detail behind the issued-by text; only showCard fills it, and only when the card
     * carries a non-empty detail.
     */
    private String issuedByDetail = "";

    /**
     * One loading dialog shared by all three network calls; onCreate creates it before any call
     * can show it.
     */
    private com.torbetia.utils.LoadingDialog progressDialog;

    /**
     * Card id for loadCard; it stays -1 unless the caller tag is the card-detail one.
     */
    private int cardId=-1;

    /**
     * Handles the four views that ButterKnife binds for clicks. Accept and reject each open a
     * remark dialog and act only when its listener reports status 1; any other status leaves the
     * card untouched.
     */
    @OnClick({R.id.txtAccept, R.id.txtReject, R.id.txtDeleteCard, R.id.txtIssuedBy})
    void onClick(View v) {
        androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
        RemarkDialogFragment remarkDialogFragment;
        switch (v.getId()) {

            case R.id.txtAccept:
                remarkDialogFragment = new RemarkDialogFragment(new RemarkDialogFragment.RemarkListener() {
                    @Override
                    public void onRemarkSubmitted(String remark, int status) {
                        if (status == 1) {
                            // Approve path: under the flag convention of updateStatus, false means
                            // approve.
                            updateStatus(false, remark);
                        }
                    }
                });
                remarkDialogFragment.show(fm, "");
                break;
            case R.id.txtReject:
                remarkDialogFragment = new RemarkDialogFragment(new RemarkDialogFragment.RemarkListener() {
                    @Override
                    public void onRemarkSubmitted(String remark, int status) {
                        if (status == 1) {
                            // true here sends the rejection request.
                            updateStatus(true, remark);
                        }
                    }
                });
                remarkDialogFragment.show(fm, "");
                break;
            case R.id.txtDeleteCard:
                // Asks before deleting: "No" just dismisses and "Yes" runs deleteCard. The wording
                // follows cardType, so "W" gives "Warning Card".
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("Confirm")
                        .setMessage("Are you sure, you want to delete " + (cardType.equalsIgnoreCase("W") ? "Warning Card" : "Appreciation Card") + " for student ?")
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteCard();
                            }
                        }).create();
                alertDialog.show();
                break;
            case R.id.txtIssuedBy:
                // issuedByDetail is filled only when the card had a detail, so on a card without
                // one this tap does nothing.
                if(!TextUtils.isEmpty(issuedByDetail)){
                    AppUtils.showCallConfirmation(this,issuedByDetail);
                }
                break;
        }
    }

    /**
     * Copies the card into the bound views; onCreate calls it with the intent card and loadCard
     * calls it with the fetched card.
     */
    private void showCard(final WCardDetail card) {
        mTxtAdmissionNo.setText(card.getAdmNo());
        mTxtName.setText(card.getStudentName());
        mTxtClass.setText(card.getClassName());
        // Runs of spaces in the issued-on text are collapsed to one so the text fits the
        // single-spaced input pattern; it is then reformatted with a comma after the year and two
        // spaces before the time.
        mTxtIssuedDate.setText(DateUtils.convertDateFormat("MMM dd yyyy hh:mma", card.getIssuedOn().replaceAll(" +", " "), "MMM dd, yyyy  hh:mmaa"));
        mTxtStatus.setText(card.getStatus());
        // Color.parseColor throws IllegalArgumentException when the color string is not in a form
        // it parses, such as "#RRGGBB".
        mTxtCardColor.setBackgroundColor(Color.parseColor(card.getColor()));
        mTxtReason.setText(card.getReason());
        mTxtCardType.setText(card.getColorName());

        // User type 2 never sees the issued-by row; for other types the row text is set only when
        // an issuer name exists.
        if(AppPreferences.getUserTypeId(WarningCardDetailActivity.this)==2){
            mLayoutIssuedBy.setVisibility(View.GONE);
        }else{
            if(!TextUtils.isEmpty(card.getIssuedBy())) {

                if (!TextUtils.isEmpty(card.getIssuedByDetail())) {
                    // Shows name and detail together, e.g. issuer "A" with detail "123" gives
                    // "A(123)"; the detail is also kept for the call confirmation on tap.
                    mTxtIssuedBy.setText(card.getIssuedBy() + "(" + card.getIssuedByDetail() + ")");
                    issuedByDetail=card.getIssuedByDetail();
                } else {
                    mTxtIssuedBy.setText(card.getIssuedBy());
                }
            }
        }

        // The remarks row is only ever made visible here, never hidden, so an empty remark keeps
        // the visibility the layout gives it.
        if(!TextUtils.isEmpty(card.getRemarks())) {
            txtRemarks.setText(card.getRemarks());
            layoutRemarks.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warning_card_detail;
    }

    // accept == false approves the card, accept == true rejects it
    public void updateStatus(final boolean accept, String remarks) {
        // The offline check comes first, so the loading dialog is never shown for a request that
        // is not sent.
        if (!NetworkUtils.isNetworkAvailable(WarningCardDetailActivity.this)) {
            Toast.makeText(WarningCardDetailActivity.this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();
        // Request body shared by both endpoints: the database connection, the card id and the
        // remark typed in the dialog.
        JsonObject _jobj = new JsonObject();
        _jobj.addProperty("DbCon", AppPreferences.getDbConnection(this));
        _jobj.addProperty("Id", card.getWCardId());
        _jobj.addProperty("Remarks", remarks);
        Call<JsonObject> call;
        if (accept) {
            call = ApiClientManager.getInstance(WarningCardDetailActivity.this).getPrimaryClient().rejectWarningCard(AppUtils.getRequestHeaders(this), _jobj);
        } else {
            // Only the approval request carries the school fields.
            _jobj.addProperty("SchoolId", AppPreferences.getSchoolId(WarningCardDetailActivity.this));
            _jobj.addProperty("SchoolCode", AppPreferences.getSchoolId(WarningCardDetailActivity.this));
            call = ApiClientManager.getInstance(WarningCardDetailActivity.this).getPrimaryClient().approveWarningCard(AppUtils.getRequestHeaders(this), _jobj);
        }

        call.enqueue(new Callback<JsonObject>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A 2xx response with a body is checked for Status "Success", ignoring case.
                // Anything else shows the server's Message or the HTTP message and keeps the
                // screen open.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // Hides the buttons, reports RESULT_OK to the caller and closes the
                        // screen.
                        mLayoutAcceptReject.setVisibility(View.GONE);
                        if (!accept) {
                            Toast.makeText(WarningCardDetailActivity.this, (cardType.equalsIgnoreCase("W") ? "Warning Card" : "Appreciation Card") + " approved.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WarningCardDetailActivity.this, (cardType.equalsIgnoreCase("W") ? "Warning Card" : "Appreciation Card") + " rejected.", Toast.LENGTH_SHORT).show();
                        }
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(WarningCardDetailActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(WarningCardDetailActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }

                // Dismissal runs after every response branch, including the one that has already
                // called finish().
                if (progressDialog != null) {
                    progressDialog.dismissSafely(WarningCardDetailActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(WarningCardDetailActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();

                if (progressDialog != null) {
                    progressDialog.dismissSafely(WarningCardDetailActivity.this);
                }
            }
        });

    }

    /**
     * Deletes the current card once the confirm dialog says yes. It follows the same flow as
     * updateStatus but dismisses the loading dialog before looking at the body.
     */
    public void deleteCard() {
        if (!NetworkUtils.isNetworkAvailable(WarningCardDetailActivity.this)) {
            Toast.makeText(WarningCardDetailActivity.this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();
        JsonObject _jobj = new JsonObject();
        _jobj.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // Only the database connection and the card id go into the body.
        _jobj.addProperty("Id", card.getWCardId());
        Call<JsonObject> call = ApiClientManager.getInstance(WarningCardDetailActivity.this).getPrimaryClient().deleteWCardByTeacher(AppUtils.getRequestHeaders(WarningCardDetailActivity.this), _jobj);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(WarningCardDetailActivity.this);
                    }

                    if (response.body() != null) {
                        // On success it reports RESULT_OK and closes; when Status is not "Success"
                        // the server's Message is shown and the screen stays open.
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                            Toast.makeText(WarningCardDetailActivity.this, (cardType.equalsIgnoreCase("W") ? "Warning Card" : "Appreciation Card") + " deleted successfully.", Toast.LENGTH_SHORT).show();
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(WarningCardDetailActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(WarningCardDetailActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(WarningCardDetailActivity.this);
                    }

                    Toast.makeText(WarningCardDetailActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(WarningCardDetailActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();

                if (progressDialog != null) {
                    progressDialog.dismissSafely(WarningCardDetailActivity.this);
                }
            }
        });

    }

    /**
     * Fetches the card by cardId for the card-detail caller; on success it replaces the card field
     * and fills the views.
     */
    public void loadCard() {
        if (!NetworkUtils.isNetworkAvailable(WarningCardDetailActivity.this)) {
            Toast.makeText(WarningCardDetailActivity.this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.show();
        JsonObject _jobj = new JsonObject();
        _jobj.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // cardId is -1 if the intent gave no id.
        _jobj.addProperty("Id", cardId);
        Call<JsonObject> call = ApiClientManager.getInstance(WarningCardDetailActivity.this).getPrimaryClient().getStudentWCardDetail(AppUtils.getRequestHeaders(WarningCardDetailActivity.this), _jobj);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(WarningCardDetailActivity.this);
                    }

                    if (response.body() != null) {
                        if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {

                            // A JSON null WarningCardInfo leaves card and the views unchanged, and
                            // no message is shown.
                            if(!response.body().get("WarningCardInfo").isJsonNull()){
                                // A Gson instance is built for each response, with
                                // BooleanDeserializer registered so that it parses the primitive
                                // boolean fields of WCardDetail.
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.serializeNulls();
                                gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                Gson gson = gsonBuilder.create();
                                card=gson.fromJson(response.body().get("WarningCardInfo").getAsJsonObject(),WCardDetail.class);


                                // Issued or Rejected hides the approve and reject buttons, and
                                // Pending for approval shows them; any other status keeps their
                                // current visibility.
                                if(!TextUtils.isEmpty(card.getStatus())){
                                    if(card.getStatus().equalsIgnoreCase("Issued") || card.getStatus().equalsIgnoreCase("Rejected")){
                                        mLayoutAcceptReject.setVisibility(View.GONE);
                                    } else if(card.getStatus().equalsIgnoreCase("Pending for approval")){
                                        mLayoutAcceptReject.setVisibility(View.VISIBLE);
                                    }
                                }

                                showCard(card);
                            }

                        } else {
                            Toast.makeText(WarningCardDetailActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(WarningCardDetailActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismissSafely(WarningCardDetailActivity.this);
                    }

                    Toast.makeText(WarningCardDetailActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(WarningCardDetailActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();

                if (progressDialog != null) {
                    progressDialog.dismissSafely(WarningCardDetailActivity.this);
                }
            }
        });

    }

    /**
     * Reads the extras first and then sets visibility by caller tag, because several tag branches
     * read the status of the card parsed just before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the click handler; every view access below depends
        // on this.
        ButterKnife.bind(this);

        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Card Details");
        }

        // Created before any branch below can call loadCard, which shows it.
        progressDialog = new LoadingDialog(WarningCardDetailActivity.this, "Please wait...");

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("torbetia.intent.extra.diary_item")) {
                // The extra key says diary item, but the value read here is the WCardDetail shown
                // on this screen.
                card = getIntent().getExtras().getParcelable("torbetia.intent.extra.diary_item");
            }

            // A card passed in is shown at once; the card-detail caller gets no parcel, and its
            // views are filled later by loadCard.
            if (card != null) {
                showCard(card);
            }

            if (getIntent().getExtras().containsKey("torbetia.intent.extra.CALL_FROM")) {
                callFrom = getIntent().getExtras().getString("torbetia.intent.extra.CALL_FROM");
            }

            // The id extra is read only for the card-detail caller; other callers keep cardId at
            // -1.
            if(callFrom.equalsIgnoreCase(AppUtils.CALL_FROM_CARD_DETAIL)){
                cardId= getIntent().getExtras().getInt("torbetia.intent.extra.ID");
            }

            if (getIntent().getExtras().containsKey("torbetia.intent.extra.card_type")) {
                cardType = getIntent().getExtras().getString("torbetia.intent.extra.card_type");
            }
        }

        // Teacher and Admin Teacher get the same reduced view, with no buttons, student info or
        // status.
        if (callFrom.equalsIgnoreCase("Teacher")) {
            //teacher view
            mLayoutAcceptReject.setVisibility(View.GONE);
            layoutStudentInfo.setVisibility(View.GONE);
            mTxtDeleteCard.setVisibility(View.GONE);
            mLayoutStatus.setVisibility(View.GONE);
        } else if (callFrom.equalsIgnoreCase("Student") || callFrom.equalsIgnoreCase("Dashboard")) {

            // Student and Dashboard see the student info but no buttons.
            layoutStudentInfo.setVisibility(View.VISIBLE);
            mLayoutAcceptReject.setVisibility(View.GONE);
            mTxtDeleteCard.setVisibility(View.GONE);

        } else if (callFrom.equalsIgnoreCase("IssueStudentCard")){
            layoutStudentInfo.setVisibility(View.VISIBLE);
            mLayoutAcceptReject.setVisibility(View.GONE);
            mTxtDeleteCard.setVisibility(View.GONE);

            // For IssueStudentCard, a pending card offers delete, Issued or Rejected offers
            // nothing, and any other status offers approve and reject instead of delete.
            if(card!=null && !TextUtils.isEmpty(card.getStatus())){
                if(card.getStatus().equalsIgnoreCase("Issued") || card.getStatus().equalsIgnoreCase("Rejected")){
                    mLayoutAcceptReject.setVisibility(View.GONE);
                } else if(card.getStatus().equalsIgnoreCase("Pending for approval")){
                    mTxtDeleteCard.setVisibility(View.VISIBLE);
                } else{
                    mLayoutAcceptReject.setVisibility(View.VISIBLE);
                    mTxtDeleteCard.setVisibility(View.GONE);
                }
            }
        } else if (callFrom.equalsIgnoreCase("Admin Student")) {

            mTxtDeleteCard.setVisibility(View.GONE);
            // Admin Student can act only on a pending card; Issued or Rejected hides the buttons.
            if(card!=null && !TextUtils.isEmpty(card.getStatus())){
                if(card.getStatus().equalsIgnoreCase("Issued") || card.getStatus().equalsIgnoreCase("Rejected")){
                    mLayoutAcceptReject.setVisibility(View.GONE);
                } else if(card.getStatus().equalsIgnoreCase("Pending for approval")){
                    mLayoutAcceptReject.setVisibility(View.VISIBLE);
                }
            }

        } else if (callFrom.equalsIgnoreCase("Admin Teacher")) {

            mLayoutAcceptReject.setVisibility(View.GONE);
            layoutStudentInfo.setVisibility(View.GONE);
            mTxtDeleteCard.setVisibility(View.GONE);
            mLayoutStatus.setVisibility(View.GONE);
        } else if(callFrom.equalsIgnoreCase(AppUtils.CALL_FROM_CARD_DETAIL)){
            // The card-detail caller never gets delete; the card is fetched, and loadCard sets the
            // buttons from its status when it arrives.
            mTxtDeleteCard.setVisibility(View.GONE);
            loadCard();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the loading dialog if a request is still running, so the dialog does not
        // outlive the activity window.
        if (progressDialog != null) {
            progressDialog.dismissSafely(WarningCardDetailActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; the event still goes to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
