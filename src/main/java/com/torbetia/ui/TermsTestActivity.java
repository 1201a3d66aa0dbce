/*
 * Loads the list of terms from the server into a spinner, and when a real term is picked, loads
 * the per-class status rows for that term into a list. Each row offers three actions: open a
 * detail screen, generate the term report card, or declare the class result; the last two ask for
 * confirmation first. All four network methods follow the same pattern. They check connectivity,
 * show the shared loading dialog and post a JSON body with the stored DbCon value. They then
 * branch on the reply's Status field and dismiss the dialog in every callback branch.
 * selectedTermId, set by the spinner listener, is the state that links the spinner to the requests
 * that follow.
 */
package com.torbetia.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.TestTermAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.ClassStatus;
import com.torbetia.model.Term;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsTestActivity extends BaseActivity {

    @BindView(R.id.spinTerms)
    Spinner mSpinTerm;
    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;
    @BindView(R.id.recyclerTermTest)
    RecyclerView mRecyclerView;
    /**
     * Backing list for the spinner. When the server returns N terms it holds N+1 entries, a
     * placeholder with id -1 at index 0 followed by the server terms in reply order. Nothing
     * removes entries, so the list only grows.
     */
    private ArrayList<Term> terms=new ArrayList<>();
    private LoadingDialog progressDialog;
    /**
     * Created in setupRecyclerView and used by the spinner listener and loadClassTests. It must
     * exist before any term can be selected.
     */
    private TestTermAdapter testAdapter;
    /**
     * Holds -1 while nothing or the placeholder is selected. It is read at request time by
     * loadClassTests, generateReportCard and declareClassResult, and it is passed to the detail
     * screen, so those calls always use the term currently shown in the spinner.
     */
    private int selectedTermId=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terms_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (hasToolbar()) {
            this.setToolbar(this.getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            String title = "Terms Test";

            this.getSupportActionBar().setTitle(AppUtils.capitalize(title));
        }
        // The dialog is built before setupRecyclerView and loadTerms run, because every network
        // method calls show() on it without a null check.
        progressDialog = new LoadingDialog(this, "Please wait...");
        // The list adapter is set up before loadTerms, so testAdapter exists by the time the
        // spinner gets items and can report a selection.
        setupRecyclerView();
        mSpinTerm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because the spinner's only adapter is TermSpinnerAdapter over
                // Term objects. Picking the placeholder (id -1) clears the rows instead of sending
                // a request with -1.
                Term term = (Term)parent.getSelectedItem();
                selectedTermId = term.getId();
               if(selectedTermId!=-1){
                   loadClassTests();
               }else{
                   testAdapter.clear();
               }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        loadTerms();
    }
    /**
     * Fetches all terms once from onCreate and fills the spinner. The reply must contain Status
     * and, on success, a ListTerms array. On any non-success path a toast is shown and the spinner
     * is left without items.
     */
    private void loadTerms() {

        // Returning before show() means the offline case never leaves the loading dialog open.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            progressDialog.show();
            JsonObject objparam = new JsonObject();
            objparam.addProperty("DbCon", AppPreferences.getDbConnection(this));
            Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().listTerms(AppUtils.getRequestHeaders(this), objparam);
            // enqueue runs the request in the background and delivers the callback later on
            // Retrofit's callback executor, which on Android is the main thread. That makes it
            // safe to touch views inside onResponse.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            JsonObject objMain = response.body();
                            JsonElement statusCode = objMain.get("Status");
                            // The match is case-insensitive, so "success" or "SUCCESS" also
                            // counts. Any other value takes the error branch, which reads the
                            // server's Message field.
                            if (statusCode.getAsString().equalsIgnoreCase("Success")) {
                                JsonArray jsonArray = objMain.getAsJsonArray("ListTerms");
                                GsonBuilder builder = new GsonBuilder();
                                // A fresh Gson is configured per reply. Registering
                                // BooleanDeserializer for primitive boolean means Term's boolean
                                // fields are parsed through that deserializer rather than Gson's
                                // default.
                                builder.serializeNulls();
                                builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                Gson gson = builder.create();

                                if(jsonArray!=null && jsonArray.size()>0) {
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JsonElement jsonElement = jsonArray.get(i);
                                        Term term = gson.fromJson(jsonElement.getAsJsonObject(), Term.class);
                                        // The placeholder is inserted exactly once, just before
                                        // the first real term. For a reply with terms A and B the
                                        // list becomes [placeholder, A, B], and spinner position 0
                                        // maps to id -1.
                                        if(i==0){
                                            terms.add(new Term(-1,"--Select Terms--"));

                                        }
                                        terms.add(term);
                                    }
                                    // The adapter is attached only when the array is non-empty. An
                                    // empty or missing ListTerms leaves the spinner with no
                                    // adapter, so no selection events fire.
                                    mSpinTerm.setAdapter(new TermSpinnerAdapter(TermsTestActivity.this, android.R.layout.simple_spinner_dropdown_item, terms));
                                }

                                if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                            } else {
                                if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                                String msg = objMain.get("Message").getAsString();
                                Toast.makeText(TermsTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                            // This branch covers a successful HTTP code with an empty body. The
                            // toast shows the HTTP reason phrase, since there is no JSON Message
                            // to read.
                            String msg = response.message();
                            Toast.makeText(TermsTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                        // For a non-2xx response the toast also shows the HTTP reason phrase, not
                        // any server JSON.
                        String msg = response.message();
                        Toast.makeText(TermsTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                    // Transport failures such as timeouts or no connection get a generic string
                    // resource instead of the Throwable's message.
                    Toast.makeText(TermsTestActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * An inner (non-static) class, so it can reach the activity's getLayoutInflater. It keeps its
     * own reference to the same list it hands to ArrayAdapter.
     */
    public class TermSpinnerAdapter extends ArrayAdapter<Term> {
        ArrayList<Term> items;
        public TermSpinnerAdapter(Context context, int resource, ArrayList<Term> objects) {
            super(context, resource, objects);
            this.items=objects;
        }

        /**
         * Inflates a new view on every call and ignores convertView. It shows only Term.getName in
         * the platform text1 view, so the closed spinner and its dropdown look the same.
         */
        public View createItemView(int position, View convertView, ViewGroup parent) {
            View v = null;
            v = getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            Term currentItem = items.get(position);
            TextView txtName =  v.findViewById(android.R.id.text1);
            txtName.setText(currentItem.getName());
            return v;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createItemView(position, convertView, parent);
        }
    }
    /**
     * Asks the server to build the report card for one class in the selected term. The body
     * carries DbCon, TermId, ClassName, CurrentSession and SchoolCode. On a Success status the
     * passed ClassStatus is flagged processed and a toast confirms it.
     */
    private void generateReportCard(final ClassStatus mClassStatus) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            progressDialog.show();
            JsonObject objparam = new JsonObject();
            objparam.addProperty("DbCon", AppPreferences.getDbConnection(this));
            // selectedTermId is read when the request is built, so it is the term shown when the
            // user confirmed.
            objparam.addProperty("TermId", selectedTermId);
            objparam.addProperty("ClassName", mClassStatus.getClassName());
            objparam.addProperty("CurrentSession", AppPreferences.getCurrentSession(this));
            objparam.addProperty("SchoolCode", AppPreferences.getSchoolId(this));

            Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().getTermReportCard(AppUtils.getRequestHeaders(this), objparam);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            JsonObject objMain = response.body();
                            JsonElement statusCode = objMain.get("Status");
                            if (statusCode.getAsString().equalsIgnoreCase("Success")) {

                                Toast.makeText(TermsTestActivity.this,"Term report card generated successfully.", Toast.LENGTH_SHORT).show();
                                // The flag is set only after the server reports Success. HTTP
                                // errors and transport failures leave the row's processed state
                                // unchanged.
                                mClassStatus.setProcessed(true);
                                if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                            } else {
                                if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                                String msg = objMain.get("Message").getAsString();
                                Toast.makeText(TermsTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                            String msg = response.message();
                            Toast.makeText(TermsTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                        String msg = response.message();
                        Toast.makeText(TermsTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                    Toast.makeText(TermsTestActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Replaces the rows with the class statuses of selectedTermId. If offline it returns before
     * clearing, so the previous term's rows stay visible.
     */
    private void loadClassTests() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
            // Clearing before the request means a failed or non-success reply leaves an empty list
            // rather than the rows of the previously chosen term.
            testAdapter.clear();

        try {
            progressDialog.show();
            JsonObject objparam = new JsonObject();
            objparam.addProperty("DbCon", AppPreferences.getDbConnection(this));
            // This endpoint takes the term under the key "Id", while the report and declare calls
            // send it as "TermId".
            objparam.addProperty("Id", selectedTermId);
            Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().listClassTermDone(AppUtils.getRequestHeaders(this), objparam);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            JsonObject objMain = response.body();
                            JsonElement statusCode = objMain.get("Status");
                            if (statusCode.getAsString().equalsIgnoreCase("Success")) {
                                JsonArray jsonArray = objMain.getAsJsonArray("ListClassTermDone");

                                GsonBuilder builder = new GsonBuilder();
                                builder.serializeNulls();
                                builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                Gson gson = builder.create();

                                // Rows are added only for a non-empty ListClassTermDone array.
                                // Each element is mapped to a ClassStatus in reply order and
                                // handed to the adapter in one batch.
                                if(jsonArray!=null && jsonArray.size()>0) {
                                    ArrayList<ClassStatus> classStatusList=new ArrayList<>();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JsonElement jsonElement = jsonArray.get(i);
                                        ClassStatus classStatus = gson.fromJson(jsonElement.getAsJsonObject(), ClassStatus.class);
                                        classStatusList.add(classStatus);
                                    }
                                    testAdapter.addItems(classStatusList);
                                }
                                // The no-record view is hidden whenever the Status is Success,
                                // including when the array is empty or missing.
                                mLayoutNoRecord.setVisibility(View.GONE);
                                if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                            } else {
                                if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                                String msg = objMain.get("Message").getAsString();
                                Toast.makeText(TermsTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                            String msg = response.message();
                            Toast.makeText(TermsTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                        String msg = response.message();
                        Toast.makeText(TermsTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                    Toast.makeText(TermsTestActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Marks the given class's result as declared for the selected term, sending DbCon, TermId and
     * ClassName. On Success it flags the ClassStatus processed, the same way generateReportCard
     * does.
     */
    private void declareClassResult(final ClassStatus mClassStatus) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            progressDialog.show();
            JsonObject objparam = new JsonObject();
            objparam.addProperty("DbCon", AppPreferences.getDbConnection(this));
            objparam.addProperty("TermId", selectedTermId);
            objparam.addProperty("ClassName", mClassStatus.getClassName());
            Call<JsonObject> call = ApiClientManager.getInstance(this).getPrimaryClient().markClassTermResultDeclared(AppUtils.getRequestHeaders(this), objparam);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            JsonObject objMain = response.body();
                            JsonElement statusCode = objMain.get("Status");
                            if (statusCode.getAsString().equalsIgnoreCase("Success")) {

                                // The success toast and processed flag are applied before the
                                // dialog is dismissed. The error branches dismiss first and then
                                // show the server or HTTP message.
                                Toast.makeText(TermsTestActivity.this,"Selected class result has been declared successfully.", Toast.LENGTH_SHORT).show();
                                mClassStatus.setProcessed(true);
                                if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                            } else {
                                if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                                String msg = objMain.get("Message").getAsString();
                                Toast.makeText(TermsTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                            String msg = response.message();
                            Toast.makeText(TermsTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                        String msg = response.message();
                        Toast.makeText(TermsTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null) progressDialog.dismissDialog(TermsTestActivity.this);
                    Toast.makeText(TermsTestActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Builds testAdapter with a click listener that routes row actions. It then attaches the
     * adapter with a vertical, non-reversed linear layout.
     */
    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        testAdapter = new TestTermAdapter(this, new TestTermAdapter.OnTermItemClickListener() {

            @Override
            public void onItemClick(View view, final ClassStatus mClassStatus, int pos) {
                // Only clicks on the btn_dot view are handled. pos then chooses the action: 1
                // opens the detail screen, 2 confirms report card generation, 3 confirms result
                // declaration, and any other value does nothing.
                switch (view.getId()) {
                    case R.id.btn_dot:

                        switch (pos){

                            case 1:

                                // The ClassStatus travels under the diary_item extra, and the
                                // current term id under the ID extra. For putExtra to accept it,
                                // ClassStatus must be Serializable or Parcelable.
                                startActivity(new Intent(TermsTestActivity.this,TermTestDetailActivity.class).putExtra("torbetia.intent.extra.diary_item",mClassStatus).putExtra("torbetia.intent.extra.ID",selectedTermId));
                                break;
                            case 2:

                                // The report request runs only from the Yes button. No just
                                // dismisses the dialog, and no network call is made.
                                AlertDialog alertGenerateTermCard = new AlertDialog.Builder(TermsTestActivity.this)
                                        .setTitle("Confirm")
                                        .setMessage("Are you sure  want to create the report card of "+mClassStatus.getClassName()+" class ?")

                                        .setNegativeButton("No", new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                generateReportCard(mClassStatus);
                                            }
                                        })
                                        .create();
                                alertGenerateTermCard.show();
                                break;
                            case 3:
                                // Same confirmation pattern as the report card, but Yes calls
                                // declareClassResult with the same ClassStatus.
                                AlertDialog alertDeclareResult = new AlertDialog.Builder(TermsTestActivity.this)
                                        .setTitle("Confirm")
                                        .setMessage("Are you sure you want to declare the result of "+mClassStatus.getClassName()+" class ?")

                                        .setNegativeButton("No", new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                declareClassResult(mClassStatus);
                                            }
                                        })
                                        .create();
                                alertDeclareResult.show();
                                break;
                        }


                        break;
                }
            }

        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(testAdapter);
    }
}
