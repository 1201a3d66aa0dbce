/*
 * Searches by typed name against one of two endpoints, chosen once in onCreate from the stored
 * user type. The same directory flag picks the adapter, the request and the JSON key read from the
 * reply. Results replace the adapter's previous items, and the empty label reflects the last
 * successful search. Row taps either start a call confirmation or open a student or teacher
 * profile. Text passed in the intent triggers a search straight away.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.torbetia.adapter.SearchDirectoryAdapter;
import com.torbetia.adapter.SearchStudentAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.model.Student;
import com.torbetia.model.StudentProfile3;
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
 * Searches by name (the dashboard's search box passes the first text): parents and students search the
 * school's directory of students and staff (UserDirectory), the school's staff its students
 * (SearchStudents). A found student's profile or a teacher's opens on tap; a number is called.
 */
public class SearchStudentActivity extends BaseActivity {

    private EditText edtSearch;
    private RecyclerView mRecyclerView;
    private TextView mTxtEmpty;
    private LoadingDialog loadingDialog;
    private SearchStudentAdapter studentAdapter;
    private SearchDirectoryAdapter directoryAdapter;
    /**
     * True for user types 2 and 5; only the adapter matching this flag is created, the other stays
     * null.
     */
    private boolean directory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_student;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Search");
        }
        edtSearch = findViewById(R.id.edtSearch);
        mRecyclerView = findViewById(R.id.recyclerSearch);
        mTxtEmpty = findViewById(android.R.id.empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadingDialog = new LoadingDialog(this, "Please wait...");
        directory = AppPreferences.getUserTypeId(this) == 2 || AppPreferences.getUserTypeId(this) == 5;

        if (directory) {
            directoryAdapter = new SearchDirectoryAdapter(new SearchDirectoryAdapter.OnDirectoryItemClickListener() {
                @Override
                public void onItemClick(View v, StudentProfile3 item, int position) {
                    // The phone icon or the number text calls. A "Student" row opens the profile
                    // with its entity id parsed as an int, so a non-numeric id throws. Every other
                    // type opens the teacher profile with the id as a string.
                    if (v.getId() == R.id.imgPhone || v.getId() == R.id.txt_contactNumber) {
                        call(item.getContactNumber());
                    } else if ("Student".equalsIgnoreCase(item.getType())) {
                        startActivity(new Intent(SearchStudentActivity.this, ProfileActivityNew.class)
                                .putExtra("torbetia.intent.extra.STUDENT_ID", Integer.parseInt(item.getEntityId())));
                    } else {
                        startActivity(new Intent(SearchStudentActivity.this, TeacherProfileActivity.class)
                                .putExtra("torbetia.intent.extra.TEACHER_ID", item.getEntityId()));
                    }
                }
            });
            mRecyclerView.setAdapter(directoryAdapter);
        } else {
            studentAdapter = new SearchStudentAdapter(new SearchStudentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, Student student, int position) {
                    // the dot menu's action 6 and the phone icon call the parents
                    if ((v.getId() == R.id.btn_dot && position == 6) || v.getId() == R.id.imgPhone) {
                        call(student.getContactNo());
                    } else if (v.getId() != R.id.btn_dot) {
                        startActivity(new Intent(SearchStudentActivity.this, ProfileActivityNew.class)
                                .putExtra("torbetia.intent.extra.STUDENT_ID", student.getStudentId())
                                .putExtra("torbetia.intent.extra.CLASS_ID", student.getClassId()));
                    }
                }
            });
            mRecyclerView.setAdapter(studentAdapter);
        }

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(edtSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // Text from the intent is shown in the box and searched at once; a null or empty extra
        // leaves the screen idle.
        String text = getIntent().getStringExtra("torbetia.intent.extra.name");
        if (!TextUtils.isEmpty(text)) {
            edtSearch.setText(text);
            search(text.trim());
        }
    }

    private void call(String number) {
        if (!TextUtils.isEmpty(number)) {
            // Colons are removed and the result trimmed, so " : 0123" becomes "0123"; a null or
            // empty number is ignored.
            AppUtils.showCallConfirmation(this, number.replace(":", "").trim());
        }
    }

    private void search(String text) {
        // Callers pass trimmed text, so input of only spaces also counts as empty here.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "Please enter a name to search", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("SearchText", text);
        // Both endpoints take the same body of DbCon and SearchText.
        Call<JsonObject> call = directory
                ? ApiClientManager.getInstance(this).getPrimaryClient().userDirectory(AppUtils.getRequestHeaders(this), json)
                : ApiClientManager.getInstance(this).getPrimaryClient().searchStudents(AppUtils.getRequestHeaders(this), json);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(SearchStudentActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // The reply's list sits under "Directory" or "Students", matching the
                        // endpoint used.
                        JsonArray array = response.body().getAsJsonArray(directory ? "Directory" : "Students");
                        Gson gson = new GsonBuilder().registerTypeAdapter(boolean.class, new BooleanDeserializer()).create();
                        if (directory) {
                            ArrayList<StudentProfile3> items = new ArrayList<>();
                            for (int i = 0; i < array.size(); i++) {
                                items.add(gson.fromJson(array.get(i), StudentProfile3.class));
                            }
                            // Cleared first, so each search replaces the earlier results instead
                            // of adding to them.
                            directoryAdapter.clearItems();
                            directoryAdapter.addItems(items);
                        } else {
                            ArrayList<Student> students = new ArrayList<>();
                            for (int i = 0; i < array.size(); i++) {
                                students.add(gson.fromJson(array.get(i), Student.class));
                            }
                            studentAdapter.clearStudents();
                            studentAdapter.addStudents(students);
                        }
                        // Shown only when the returned array is empty; an error reply leaves the
                        // label as it was.
                        mTxtEmpty.setVisibility(array.size() == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(SearchStudentActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SearchStudentActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(SearchStudentActivity.this);
                Toast.makeText(SearchStudentActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog in case a request is still pending when the screen goes away.
        if (loadingDialog != null) {
            loadingDialog.dismiss(this);
        }
    }
}
