/*
 * Shows a screen for issuing a colored card to a student, where card type "W" is treated as a
 * warning with a reason picked from a spinner, and other types such as "A" take a free-text
 * reason. On view creation it reads its arguments and fetches the card colors. Tapping a color
 * stores its id in selectedColorId and, for types other than "A", fetches that color's reasons
 * into the spinner. The submit button validates the selection and posts the card. Every request
 * picks the teacher or the regular endpoint from the same callFrom test, and each callback bails
 * out once onDetach has cleared the context field.
 */
package com.torbetia.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.WarningColorsAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.ColorDetail;
import com.torbetia.model.Student2;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import core.base.ui.BaseFragment;
import core.network.NetworkUtils;

public class NewWarningCardFragment extends BaseFragment {

    public static String FRAGMENT_TAG = "NewWarningCard";
    @BindView(R.id.recyclerCard)
    RecyclerView mRecyclerCards;
    @BindView(R.id.edtReason)
    EditText mEdtReason;
    @BindView(R.id.layoutSpinner)
    LinearLayout layoutSpinner;
    @BindView(R.id.spnReasons)
    Spinner mSpnReasons;

    /**
     * "0" means no color is chosen; onClick refuses to submit while it holds this value, and a
     * successful submit resets it to "0".
     */
    private String selectedColorId = "0";
    private WarningColorsAdapter colorsAdapter;
    /**
     * Stays "W" when the arguments carry no card type; "A" hides the reason spinner and skips
     * reason loading, and any value other than "W" builds the reason from the text field alone.
     */
    private String cardType = "W";
    private Student2 diaryItem;
    /**
     * Set in onAttach and nulled in onDetach; network callbacks test it for null to skip UI work
     * once the fragment is detached.
     */
    private Context context;
    private String teacherId = "";
    /**
     * When it equals "Teacher" ignoring case, every request goes to the teacher variant of its
     * endpoint and colors are keyed by their teacher color id.
     */
    private String callFrom = "";
    /**
     * When true, a successful submit sets RESULT_OK on the host activity and finishes it.
     */
    private boolean isFinish = false;

    private String studentId = "";

    private LoadingDialog progressDialog;


    /**
     * Replaces the spinner adapter with one over the given list; an empty list clears the choices,
     * so getSelectedItem returns null until new reasons arrive. The selection listener does
     * nothing, so the chosen reason is only read at submit time.
     */
    private void setReasonSpinner(ArrayList<String> reasons) {
        ArrayAdapter<String> reasonsAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, reasons);
        reasonsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnReasons.setAdapter(reasonsAdapter);

        mSpnReasons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides a dialog left showing by a request whose callback returned early because the
        // context was already gone.
        if (progressDialog != null)
            progressDialog.hide(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so late callbacks from enqueued calls can tell that the fragment is detached.
        this.context = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_warning_card, container, false);
        bindViews(view);
        // Needs the context, so onAttach must already have run; every request method shows this
        // dialog and its callbacks hide it.
        progressDialog = new LoadingDialog(context, "Please wait...");
        mRecyclerCards.setHasFixedSize(true);
        int numberOfColumns = 4;
        // Lays the color cards out in four columns with vertical scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, numberOfColumns, LinearLayoutManager.VERTICAL, false);
        mRecyclerCards.setLayoutManager(gridLayoutManager);
        colorsAdapter = new WarningColorsAdapter(new WarningColorsAdapter.WarningColorClickListener() {
            @Override
            public void onItemClick(View view, ColorDetail item) {
                // Hands the chosen id to the adapter and refreshes it so the list reflects the
                // pick.
                colorsAdapter.setSearchText(item.getWCardColorId());
                colorsAdapter.refreshList();
                selectedColorId = item.getWCardColorId();

                if (!cardType.equalsIgnoreCase("A")) {
                    // Clears the old reasons first, so a reason from the previous color cannot be
                    // submitted if the new request fails or returns none.
                    ArrayList<String> reasons = new ArrayList<>();
                    setReasonSpinner(reasons);
                    loadReasons(selectedColorId);
                }
            }

        });
        // Starts with an empty spinner; reasons arrive only after a color is tapped.
        ArrayList<String> reasons = new ArrayList<>();
        setReasonSpinner(reasons);
        mRecyclerCards.setAdapter(colorsAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments are read in this order, so an explicit STUDENT_ID overrides the id taken
            // from the diary item.
            if (bundle.containsKey("torbetia.intent.extra.diary_item")) {
                diaryItem = bundle.getParcelable("torbetia.intent.extra.diary_item");
                studentId = String.valueOf(diaryItem.getStudentId());
            }
            if (bundle.containsKey("torbetia.intent.extra.TEACHER_ID")) {
                teacherId = bundle.getString("torbetia.intent.extra.TEACHER_ID");
            }
            if (bundle.containsKey("torbetia.intent.extra.STUDENT_ID")) {
                studentId = bundle.getString("torbetia.intent.extra.STUDENT_ID");
            }
            if (bundle.containsKey("torbetia.intent.extra.card_type")) {
                cardType = bundle.getString("torbetia.intent.extra.card_type");
            }
            if (bundle.containsKey("torbetia.intent.extra.CALL_FROM")) {
                callFrom = bundle.getString("torbetia.intent.extra.CALL_FROM");
            }
            if (bundle.containsKey("torbetia.intent.extra.IS_FINISH")) {
                isFinish = bundle.getBoolean("torbetia.intent.extra.IS_FINISH");
            }
        }

        // For "A" the spinner row is hidden, leaving only the text field.
        if (cardType.equalsIgnoreCase("A")) {
            mEdtReason.setVisibility(View.VISIBLE);
            layoutSpinner.setVisibility(View.GONE);
        }
        // The text field is shown for every card type, so a warning can add detail after the
        // chosen reason.
        mEdtReason.setVisibility(View.VISIBLE);
        // Runs after the arguments are parsed because the request depends on cardType and
        // callFrom.
        loadCardColors();
        return view;
    }

    public void submitCard() {
        // Without a network nothing is sent and the dialog is never shown.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        String reason = "";
        // Example: reason "Late" with text "missed bus" gives "Late - missed bus"; with an empty
        // text field only "Late" is sent. This relies on onClick having checked that the spinner
        // has a selection.
        if (cardType.equalsIgnoreCase("W")) {
            if (!TextUtils.isEmpty(mEdtReason.getText().toString())) {
                reason = mSpnReasons.getSelectedItem().toString() + " - " + mEdtReason.getText().toString();
            } else {
                reason = mSpnReasons.getSelectedItem().toString();
            }

            if (callFrom.equalsIgnoreCase("Teacher")) {

            } else {

            }
        } else {
            reason = mEdtReason.getText().toString();
        }
        requestObject.addProperty("Reason", reason);
        // On the teacher path TeacherId is added directly and the color id goes under
        // WCardColorTeacherId, with no StudentId or WCardColorId. Otherwise the column stays
        // TeacherId, holding "-1" for user type 1 and teacherId for other users.
        String columnName = "TeacherId";
        String columnValue = "-1";
        if (!TextUtils.isEmpty(callFrom) && callFrom.equalsIgnoreCase("Teacher")) {
            columnName = "WCardColorTeacherId";
            requestObject.addProperty("TeacherId", teacherId);
            columnValue = selectedColorId;
        } else {
            requestObject.addProperty("WCardColorId", selectedColorId);
            requestObject.addProperty("StudentId", studentId);
            if (AppPreferences.getUserTypeId(getActivity()) == 1) {
                columnValue = "-1";
            } else {
                columnValue = teacherId;
            }
        }
        requestObject.addProperty(columnName, columnValue);
        // SchoolId gets the legacy school id, while SchoolCode gets the current school id.
        requestObject.addProperty("SchoolId", AppPreferences.getLegacySchoolId(context));
        requestObject.addProperty("SchoolCode", AppPreferences.getSchoolId(context));
        // Uses the same callFrom test as loadCardColors, so a teacher color id is only ever posted
        // to the teacher endpoint.
        Call<JsonObject> call = !TextUtils.isEmpty(callFrom) && callFrom.equalsIgnoreCase("Teacher") ? ApiClientManager.getInstance(context).getPrimaryClient().issueWarningCardTeacher(AppUtils.getRequestHeaders(getActivity()), requestObject) : ApiClientManager.getInstance(context).getPrimaryClient().issueWarningCard(AppUtils.getRequestHeaders(getActivity()), requestObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Returning here also skips hiding the dialog; onDestroyView covers that case.
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    // Status is compared ignoring case; any other value shows the server's
                    // Message.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // Resetting to "0" forces a fresh color pick before the next submit; the
                        // adapter's search text is cleared to match.
                        selectedColorId = "0";
                        mEdtReason.setText("");
                        if (cardType.equalsIgnoreCase("W")) {
                            Toast.makeText(context, "Warning card issued.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Appreciation card issued.", Toast.LENGTH_SHORT).show();
                        }

                        colorsAdapter.setSearchText("");
                        colorsAdapter.refreshList();
                        if (isFinish) {
                            // Only runs when the IS_FINISH argument was true.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    } else {
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An HTTP error or an empty body shows the HTTP status message.
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

                if (progressDialog != null)
                    progressDialog.hide(context);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.hide(context);
            }
        });
    }

    /**
     * Sends the color id as "Id" and fills the spinner from the "Reason" string of each element in
     * the "Reasons" array.
     */
    public void loadReasons(String wCardColorId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        requestObject.addProperty("Id", wCardColorId);
        Call<JsonObject> call = !TextUtils.isEmpty(callFrom) && callFrom.equalsIgnoreCase("Teacher") ? ApiClientManager.getInstance(context).getPrimaryClient().listWCardTeacherReasons(AppUtils.getRequestHeaders(getActivity()), requestObject) : ApiClientManager.getInstance(context).getPrimaryClient().listWCardReasons(AppUtils.getRequestHeaders(getActivity()), requestObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        if (!response.body().get("Reasons").isJsonNull()) {
                            JsonArray listArr = null;
                            listArr = response.body().getAsJsonArray("Reasons");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            ArrayList<String> reasons = new ArrayList<>();
                            // An empty array leaves the spinner as the click handler left it,
                            // which is empty, so a warning cannot be submitted for that color.
                            if (listArr.size() > 0) {
                                for (int i = 0; i < listArr.size(); i++) {
                                    JsonObject object = listArr.get(i).getAsJsonObject();
                                    reasons.add(object.get("Reason").getAsString());
                                }
                                setReasonSpinner(reasons);
                            }
                        }
                    } else {
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

                if (progressDialog != null)
                    progressDialog.hide(context);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.hide(context);
            }
        });
    }

    /**
     * Sends cardType as "CardType" and adds each element of "ListWCardColors", parsed into
     * ColorDetail, to the adapter.
     */
    public void loadCardColors() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("DbCon", AppPreferences.getDbConnection(context));
        requestObject.addProperty("CardType", cardType);
        Call<JsonObject> call = !TextUtils.isEmpty(callFrom) && callFrom.equalsIgnoreCase("Teacher") ? ApiClientManager.getInstance(context).getPrimaryClient().listWCardColorTeacher(AppUtils.getRequestHeaders(getActivity()), requestObject) : ApiClientManager.getInstance(context).getPrimaryClient().listWCardColor(AppUtils.getRequestHeaders(getActivity()), requestObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (context == null)
                    return;
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        if (!response.body().get("ListWCardColors").isJsonNull()) {
                            JsonArray listArr = null;
                            listArr = response.body().getAsJsonArray("ListWCardColors");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            // Boolean fields in the color objects go through BooleanDeserializer
                            // rather than Gson's default handling.
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            ArrayList<ColorDetail> wCardColors = new ArrayList<>();
                            if (listArr.size() > 0) {
                                for (int i = 0; i < listArr.size(); i++) {
                                    JsonObject object = listArr.get(i).getAsJsonObject();
                                    ColorDetail wCardColorItem = gson.fromJson(listArr.get(i).getAsJsonObject(), ColorDetail.class);
                                    // Teacher cards are identified by their teacher-specific color id
                                    if (callFrom.equalsIgnoreCase("Teacher")) {
                                        wCardColorItem.setWCardColorId(object.get("WCardColorTeacherId").getAsString());
                                    }

                                    wCardColors.add(wCardColorItem);
                                }
                                // The adapter is only touched when the array has at least one
                                // element.
                                colorsAdapter.addItems(wCardColors);
                                colorsAdapter.refreshList();
                            }
                        }
                    } else {
                        Toast.makeText(context, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }

                if (progressDialog != null)
                    progressDialog.hide(context);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (context == null)
                    return;
                Toast.makeText(context, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null)
                    progressDialog.hide(context);
            }
        });
    }

    /**
     * Checks run in order: no color gives "Please select card type."; a warning with no spinner
     * selection gives "Please select reason."; a warning whose reason is "Other", or a non-warning
     * card with empty text, needs text or gives "Please enter reason."; every other case submits.
     */
    @OnClick({R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (selectedColorId.equalsIgnoreCase("0")) {
                    Toast.makeText(context, "Please select card type.", Toast.LENGTH_SHORT).show();
                } else if (cardType.equalsIgnoreCase("W") && mSpnReasons.getSelectedItem() == null) {
                    Toast.makeText(context, "Please select reason.", Toast.LENGTH_SHORT).show();
                } else if ((cardType.equalsIgnoreCase("W") && mSpnReasons.getSelectedItem().toString().equalsIgnoreCase("Other")) || (!cardType.equalsIgnoreCase("W") && TextUtils.isEmpty(mEdtReason.getText().toString()))) {
                    if (TextUtils.isEmpty(mEdtReason.getText().toString())) {
                        Toast.makeText(context, "Please enter reason.", Toast.LENGTH_SHORT).show();
                    } else {
                        submitCard();
                    }
                } else {
                    submitCard();
                }
                break;
        }
    }
}
