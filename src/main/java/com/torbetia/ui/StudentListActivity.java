/*
 * Multi-select picker. onCreate lowercases the kind extra, then load chooses the matching API
 * call, response key and model class, and parses the returned array into items. showItems fills a
 * multiple-choice ListView and pre-ticks every row whose label appears in the comma-separated
 * preselection extra. The Save handler copies the ticked state back into items, returns the ticked
 * labels, and stores them joined by commas. items and the ListView rows correspond index for
 * index, and both showItems and the Save handler depend on that.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.api.SchoolApi;
import com.torbetia.common.Selectable;
import com.torbetia.model.ClassSection;
import com.torbetia.model.Driver;
import com.torbetia.model.Student;
import com.torbetia.model.StudentBasic;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The recipient picker of the notice screens: the students of a class, the school's teachers, drivers,
 * boarders or classes (by extra_activity_from). Answers RESULT_OK with the ids of the ticked ones in
 * STUDENT_LIST and keeps them in the SelectedStudent preference.
 */
public class StudentListActivity extends BaseActivity {
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.txtEmpty)
    TextView mTxtEmpty;

    /**
     * Index i here is row i of the ListView. Parsed entries are appended on a successful load.
     */
    private final List<Selectable> items = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * "student", "boarder", "teacher" and "driver" each pick their own list; any other value falls
     * through to classes.
     */
    private String entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Lowercasing makes the branch comparisons case-insensitive. The title uses "class" for
        // any kind starting with "class" and the kind itself otherwise, so "Teacher" becomes
        // "Select " + capitalize("teacher").
        entity = getIntent().getStringExtra("extra_activity_from").toLowerCase();
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Select " + AppUtils.capitalize(entity.startsWith("class") ? "class" : entity));
        }
        // Several rows can be ticked. The ticks live only in the ListView until Save reads them.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        loadingDialog = new LoadingDialog(this, "Please wait...");
        load();
    }

    private void load() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        SchoolApi api = ApiClientManager.getInstance(this).getPrimaryClient();
        Map<String, String> headers = AppUtils.getRequestHeaders(this);
        JsonObject body = new JsonObject();
        body.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // key and type are set together in each branch: key names the response array, and type is
        // the class each element is parsed into.
        final String key;
        final Class<? extends Selectable> type;
        Call<JsonObject> call;
        if (entity.equals("student")) {
            // The teacher class id defaults to -1 when the extra is absent.
            body.addProperty("TeacherClassId", getIntent().getIntExtra("torbetia.intent.extra.TEACHER_CLASS_ID", -1));
            body.addProperty("SubjectId", getIntent().getStringExtra("torbetia.intent.extra.SUBID"));
            call = api.studentsOfClass1(headers, body);
            key = "Students";
            type = Student.class;
        } else if (entity.equals("boarder")) {
            call = api.getBoarderStudents(headers, body);
            key = "Students";
            type = Student.class;
        } else if (entity.equals("teacher")) {
            call = api.getAllTeachers(headers, body);
            key = "Teachers";
            type = StudentBasic.class;
        } else if (entity.equals("driver")) {
            call = api.getAllDrivers(headers, body);
            key = "Drivers";
            type = Driver.class;
        } else {
            // For classes, Id is the user's id when isCod is true and "-1" otherwise; CategoryId
            // is always -1.
            body.addProperty("Id", AppPreferences.isCod(this) ? AppPreferences.getUserId(this) : "-1");
            body.addProperty("CategoryId", -1);
            call = api.getAllCategoryClasses(headers, body);
            key = "Classes";
            type = ClassSection.class;
        }
        // The dialog is shown only after the network check passes, and both callbacks dismiss it.
        loadingDialog.show();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(StudentListActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // A JSON null under the key is treated as an empty array, so showItems
                        // still runs and shows the empty text.
                        JsonArray array = response.body().get(key).isJsonNull() ? new JsonArray() : response.body().getAsJsonArray(key);
                        GsonBuilder builder = new GsonBuilder();
                        builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                        Gson gson = builder.create();
                        for (int i = 0; i < array.size(); i++) {
                            items.add(gson.fromJson(array.get(i), type));
                        }
                        showItems();
                    } else {
                        Toast.makeText(StudentListActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(StudentListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(StudentListActivity.this);
                Toast.makeText(StudentListActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showItems() {
        String selected = getIntent().getStringExtra("torbetia.intent.extra.STUDENT_LIST");
        // The preselection is split on commas and matched exactly against getLabel(). For example,
        // "3,7" ticks the rows labelled "3" and "7". A null or empty extra ticks nothing.
        List<String> selectedIds = TextUtils.isEmpty(selected) ? new ArrayList<String>() : Arrays.asList(selected.split(","));
        List<String> names = new ArrayList<>();
        for (Selectable item : items) {
            // Names are built in the same order as items, keeping row i aligned with item i.
            names.add(nameOf(item));
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < items.size(); i++) {
            mListView.setItemChecked(i, selectedIds.contains(items.get(i).getLabel()));
        }
        mTxtEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the display text by concrete type; anything that is not a Student, StudentBasic or
     * Driver is cast to ClassSection. A section is appended with a hyphen: display name "5" with
     * section "A" gives "5-A", and an empty section gives "5".
     */
    private String nameOf(Selectable item) {
        if (item instanceof Student) {
            return ((Student) item).getName();
        } else if (item instanceof StudentBasic) {
            return ((StudentBasic) item).getName();
        } else if (item instanceof Driver) {
            return ((Driver) item).getName();
        }
        ClassSection section = (ClassSection) item;
        return TextUtils.isEmpty(section.getSection()) ? section.getDisplayName() : section.getDisplayName() + "-" + section.getSection();
    }

    @OnClick(R.id.btnSave)
    public void onClick(View view) {
        // Labels are collected in row order. With rows 0 and 2 ticked and labelled "3" and "9",
        // the preference gets "3,9" and the result extra holds ["3", "9"].
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Copies the ListView's tick into the model before reading it, so each item's checked
            // flag matches what was on screen.
            items.get(i).setChecked(mListView.isItemChecked(i));
            if (items.get(i).isChecked()) {
                ids.add(items.get(i).getLabel());
            }
        }
        AppPreferences.setSelectedStudent(this, TextUtils.join(",", ids));
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("torbetia.intent.extra.STUDENT_LIST", ids));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Going back this way never calls setResult, so the caller receives no selection.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
