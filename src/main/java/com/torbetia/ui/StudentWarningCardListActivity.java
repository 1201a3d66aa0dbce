/*
 * Fetches students for one card type, either by class or by the issuing teacher, and shows them
 * through StudentWarningListAdapter. onCreate reads teacherId, classId and cardType from the
 * extras once; loadStudents picks the endpoint from classId and replaces the adapter contents on
 * success. A row's callback opens FragmentHolderActivity with either the previous-cards fragment
 * or the new-card fragment. An OK result from either screen reloads the list so it reflects the
 * change.
 */
package com.torbetia.ui;

import android.app.Activity;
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
import com.torbetia.Fragment.NewWarningCardFragment;
import com.torbetia.Fragment.PreviousWarningCardFragment;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.StudentWarningListAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Student2;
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
 * The students of a class (CLASS_ID) with the cards of the type (card_type "W"/"A") they hold, or, with no
 * class, the students the teacher (TEACHER_ID) has issued cards to. A row issues the student a card; its
 * colours open the cards issued to the student.
 */
public class StudentWarningCardListActivity extends BaseActivity {

    /**
     * Separate codes mark the two screens launched from a row; onActivityResult treats both the
     * same way.
     */
    private static final int REQUEST_CARDS = 101, REQUEST_ISSUE = 102;

    private TextView mTxtEmpty;
    private StudentWarningListAdapter adapter;
    private LoadingDialog progressDialog;
    /**
     * -1 means not supplied. A classId of -1 selects the teacher endpoint.
     */
    private int teacherId = -1;
    private int classId = -1;
    /**
     * Defaults to "W". The title reads "Warning Cards" only for "W" in any case; every other value
     * is titled "Appreciation Cards".
     */
    private String cardType = "W";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_warning_card_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView mRecyclerStudents = findViewById(R.id.recyclerStudents);
        mTxtEmpty = findViewById(R.id.txtEmpty);

        // With no extras at all, the defaults above remain.
        if (getIntent().getExtras() != null) {
            teacherId = getIntent().getExtras().getInt("torbetia.intent.extra.TEACHER_ID", -1);
            classId = getIntent().getExtras().getInt("torbetia.intent.extra.CLASS_ID", -1);
            // The card type is overwritten only when the key is present.
            if (getIntent().getExtras().containsKey("torbetia.intent.extra.card_type")) {
                cardType = getIntent().getExtras().getString("torbetia.intent.extra.card_type");
            }
        }

        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(cardType.equalsIgnoreCase("W") ? "Warning Cards" : "Appreciation Cards");
        }

        progressDialog = new LoadingDialog(this, "Please wait...");

        mRecyclerStudents.setHasFixedSize(true);
        mRecyclerStudents.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new StudentWarningListAdapter(false, new StudentWarningListAdapter.OnWarningClickListener() {
            @Override
            public void onWarningClick(View view, Student2 student) {
                // Every launch carries the student, the teacher id as a String rather than an int,
                // and the card type.
                Intent intent = new Intent(StudentWarningCardListActivity.this, FragmentHolderActivity.class)
                        .putExtra("torbetia.intent.extra.diary_item", student)
                        .putExtra("torbetia.intent.extra.TEACHER_ID", String.valueOf(teacherId))
                        .putExtra("torbetia.intent.extra.card_type", cardType);
                // A click on the colour view opens the student's previous cards. A click on any
                // other view opens the new-card form with IS_FINISH set to true.
                if (view.getId() == R.id.layoutWCardColor) {
                    intent.putExtra("torbetia.intent.extra.frag_tag", PreviousWarningCardFragment.TAG)
                            .putExtra("torbetia.intent.extra.CALL_FROM", "IssueStudentCard");
                    startActivityForResult(intent, REQUEST_CARDS);
                } else {
                    intent.putExtra("torbetia.intent.extra.frag_tag", NewWarningCardFragment.FRAGMENT_TAG)
                            .putExtra("torbetia.intent.extra.IS_FINISH", true);
                    startActivityForResult(intent, REQUEST_ISSUE);
                }
            }
        });
        mRecyclerStudents.setAdapter(adapter);

        loadStudents();
    }

    private void loadStudents() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
        jsonObject.addProperty("CardType", cardType);
        Call<JsonObject> call;
        // A class id sends ClassId; otherwise the teacher's id is sent as Id.
        if (classId != -1) {
            jsonObject.addProperty("ClassId", classId);
            call = ApiClientManager.getInstance(this).getPrimaryClient().getStudentsOfClassWithWCard(AppUtils.getRequestHeaders(this), jsonObject);
        } else {
            jsonObject.addProperty("Id", teacherId);
            call = ApiClientManager.getInstance(this).getPrimaryClient().listAllWCardsIssuedByTeacher(AppUtils.getRequestHeaders(this), jsonObject);
        }

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismissDialog(StudentWarningCardListActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        ArrayList<Student2> students = new ArrayList<>();
                        // A JSON null for Students yields an empty list. The adapter is still
                        // cleared, so old rows disappear and the empty text is shown.
                        if (!response.body().get("Students").isJsonNull()) {
                            JsonArray jsonArray = response.body().getAsJsonArray("Students");
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            gsonBuilder.serializeNulls();
                            // BooleanDeserializer handles every primitive boolean field of
                            // Student2.
                            gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                            Gson gson = gsonBuilder.create();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                students.add(gson.fromJson(jsonArray.get(i).getAsJsonObject(), Student2.class));
                            }
                        }
                        // Clear then add, so a reload replaces the rows instead of appending a
                        // second copy.
                        adapter.clearWarnings();
                        adapter.addWarnings(students);
                        mTxtEmpty.setVisibility(students.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(StudentWarningCardListActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(StudentWarningCardListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure the current rows stay on screen.
                Toast.makeText(StudentWarningCardListActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                progressDialog.dismissDialog(StudentWarningCardListActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only on RESULT_OK from either screen; a cancelled return leaves the list as it
        // is.
        if ((requestCode == REQUEST_CARDS || requestCode == REQUEST_ISSUE) && resultCode == Activity.RESULT_OK) {
            loadStudents();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, and super's return value is still passed back.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the superclass tears the activity down.
        if (progressDialog != null) {
            progressDialog.dismissDialog(this);
        }
        super.onDestroy();
    }
}
