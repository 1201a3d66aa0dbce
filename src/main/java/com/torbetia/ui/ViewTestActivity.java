/*
 * Loads a scheduled test's results and, on request, one student's answers, showing both in a
 * single RecyclerView. onCreate sends the intent's Id to getScheduledTestDetail. A tap on a row's
 * detail view sends that row's StudentTestId to getScheduledTestStudentDetail, and the reply swaps
 * in an answers adapter. showingAnswers records which adapter is on screen, so back or the
 * toolbar's up arrow first restores the results list and only then leaves.
 */
package com.torbetia.ui;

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
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.ViewStudentTestDetailAdapter;
import com.torbetia.adapter.ViewTestDetailAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.QuizResponse;
import com.torbetia.model.TestResult;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import java.util.ArrayList;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A scheduled test-bank test (ID, as the online schedule keeps it in the schedule's link): who took
 * it and their marks; a student's detail shows the answers, back returns to the list.
 */
public class ViewTestActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private TextView mTxtEmpty;
    /**
     * Kept for the life of the screen, so its rows stay intact while the answers adapter is
     * showing and onBackPressed can put it back.
     */
    private ViewTestDetailAdapter testAdapter;
    private LoadingDialog loadingDialog;
    /**
     * True while the RecyclerView holds the answers adapter. showAnswers sets it and onBackPressed
     * clears it.
     */
    private boolean showingAnswers;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = findViewById(R.id.recyclerTest);
        // Made visible only when a results reply holds no rows. Showing answers never changes it.
        mTxtEmpty = findViewById(android.R.id.empty);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Test");
        }
        loadingDialog = new LoadingDialog(this, "Please wait...");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Only a tap on a row's txtDetail child asks for that student's answers; taps elsewhere in
        // the row do nothing here.
        testAdapter = new ViewTestDetailAdapter(new ViewTestDetailAdapter.TestDetailClickListener() {
            @Override
            public void onItemClick(View view, TestResult test, int pos) {
                if (view.getId() == R.id.txtDetail) {
                    JsonObject body = new JsonObject();
                    body.addProperty("StudentTestId", test.getStudentTestId());
                    load(body, true);
                }
            }
        });
        mRecyclerView.setAdapter(testAdapter);

        JsonObject body = new JsonObject();
        // The test's Id comes from the launching intent under this key. If the extra is absent,
        // the property is sent as JSON null.
        body.addProperty("Id", getIntent().getStringExtra("torbetia.intent.extra.ID"));
        load(body, false);
    }

    /**
     * Sends body to one of two endpoints: answers true asks for one student's Responses, false for
     * the test's TestDetails. DbCon is added to body here, so callers put in only their own ids.
     * With no network it shows a toast and returns before the dialog is shown or any request is
     * made.
     */
    private void load(JsonObject body, final boolean answers) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        Call<JsonObject> call = answers
                ? ApiClientManager.getInstance(this).getPrimaryClient().getScheduledTestStudentDetail(AppUtils.getRequestHeaders(this), body)
                : ApiClientManager.getInstance(this).getPrimaryClient().getScheduledTestDetail(AppUtils.getRequestHeaders(this), body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Dismissed before any branch runs, so the dialog comes down whatever the reply
                // is.
                loadingDialog.dismiss(ViewTestActivity.this);
                // An HTTP error or empty body shows the HTTP message. A Status other than Success
                // (case ignored) shows the server's Message. Only a successful reply is parsed,
                // into the list type this request asked for.
                if (!response.isSuccessful() || response.body() == null) {
                    Toast.makeText(ViewTestActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                } else if (!response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                    Toast.makeText(ViewTestActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                } else if (answers) {
                    showAnswers(response.body().getAsJsonArray("Responses"));
                } else {
                    showResults(response.body().getAsJsonArray("TestDetails"));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(ViewTestActivity.this);
                // A network or conversion failure gets one generic message; the screen keeps
                // whatever list it had.
                Toast.makeText(ViewTestActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a Gson that reads primitive boolean fields through BooleanDeserializer instead of
     * Gson's default handling.
     */
    private Gson gson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
        return builder.create();
    }

    private void showResults(JsonArray array) {
        ArrayList<TestResult> results = new ArrayList<>();
        // A missing array counts as empty. Otherwise each element is converted on its own into a
        // TestResult.
        for (int i = 0; array != null && i < array.size(); i++)
            results.add(gson().fromJson(array.get(i), TestResult.class));
        testAdapter.addItems(results);
        // With no rows, the empty text shows and the list area is left blank.
        mTxtEmpty.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showAnswers(JsonArray array) {
        ArrayList<QuizResponse> answers = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++)
            answers.add(gson().fromJson(array.get(i), QuizResponse.class));
        // A fresh answers adapter is made per reply and replaces whatever is set. testAdapter is
        // left untouched, so back can restore it without a reload.
        ViewStudentTestDetailAdapter answerAdapter = new ViewStudentTestDetailAdapter(null);
        answerAdapter.addItems(answers);
        mRecyclerView.setAdapter(answerAdapter);
        showingAnswers = true;
    }

    @Override
    public void onBackPressed() {
        // While answers are shown, back only returns to the results list, without leaving the
        // screen or sending a request.
        if (showingAnswers) {
            showingAnswers = false;
            mRecyclerView.setAdapter(testAdapter);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow goes through the same back logic, so it also leaves the
            // answers view first.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null)
            loadingDialog.dismiss(this);
        super.onDestroy();
    }
}
