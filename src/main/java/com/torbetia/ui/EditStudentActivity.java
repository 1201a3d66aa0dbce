/*
 * Shows a student's details taken from a JSON string in the launching intent, lets the user edit
 * them, and sends the edited record back through the primary API client. onCreate binds the views,
 * fills the gender spinner, copies the intent JSON into the fields and records classId and
 * studentId, then requests the class list. When the class list arrives, the class spinner is
 * filled and the entry whose id equals classId is preselected. Date of birth is held twice: dob in
 * the server format and mTxtDob in display form, and the date picker reads the display text and
 * rewrites both. Submit checks four required fields before posting; success returns RESULT_OK,
 * while cancel and back return RESULT_CANCELED.
 */
package com.torbetia.ui;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.torbetia.model.ClassSection;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditStudentActivity extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.edtStudentName)
    EditText mEdtStudentName;

    @BindView(R.id.edtFatherName)
    EditText mEdtFatherName;

    @BindView(R.id.edtMotherName)
    EditText mEdtMotherName;

    @BindView(R.id.edtAddress)
    EditText mEdtAddress;

    @BindView(R.id.edtAdharNumber)
    EditText mEdtAadharNumber;

    @BindView(R.id.edtEmail)
    EditText mEdtEmail;

    @BindView(R.id.spnGender)
    Spinner mSpnGender;

    @BindView(R.id.txtDob)
    TextView mTxtDob;

    @BindView(R.id.edtCategory)
    EditText mEdtCategory;

    @BindView(R.id.edtBloodGrp)
    EditText mEdtBloodGrp;

    @BindView(R.id.edtReligion)
    EditText mEdtReligion;

    @BindView(R.id.spnClassName)
    Spinner mSpnClassName;

    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;

    @BindView(R.id.btnCancel)
    Button mBtnCancel;

    @BindView(R.id.txtAdmissionNo)
    TextView txtAdmissionNumber;

    private LoadingDialog loadingDialog;
    /**
     * Both stay -1 when the intent carries no JSON extra. A classId of -1 matches no loaded class
     * unless one has that id, so the first class is preselected.
     */
    private int classId = -1, studentId = -1;
    /**
     * Stays null if there is no JSON extra. hasValue and text dereference it without a check, so
     * they are only called inside loadStudentData after its null test.
     */
    private JsonObject studentJson;
    // Date of birth in the "MM/dd/yyyy hh:mm:ss aa" format sent to the server
    private String dob = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_student;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupGenderSpinner and loadStudentData, which both touch bound views.
        ButterKnife.bind(this);
        if (isToolbarEnabled()) {
            setSupportActionBar(getToolbar());
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Edit Details");
        }
        loadingDialog = new LoadingDialog(this,"Please wait...");
        // The gender adapter has to exist before loadStudentData calls setSelection on positions 0
        // and 1.
        setupGenderSpinner();

        // Without the JSON extra the form starts empty and studentId stays -1, which is what
        // submitUpdate then sends.
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("torbetia.intent.extra.JSON")) {
            loadStudentData();
        }

        mSpnClassName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ClassSection selectedClass = (ClassSection) parent.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs after loadStudentData so classId is already set when the asynchronous class
        // response compares ids.
        loadClasses();
    }

    private void loadStudentData() {
        studentJson = AppUtils.parseJsonObject(Objects.requireNonNull(getIntent().getExtras()).getString("torbetia.intent.extra.JSON"));
        // Bundle.getInt returns 0 when this key is absent.
        studentId = getIntent().getExtras().getInt("torbetia.intent.extra.STUDENT_ID");

        if (studentJson != null) {
            try {
                // The admission label is left blank when AdmNo is missing or JSON null.
                txtAdmissionNumber.setText(hasValue("AdmNo") ? "Admission no. : " + text("AdmNo") : "");
                mEdtStudentName.setText(text("Name"));
                mEdtFatherName.setText(text("FatherName"));
                mEdtMotherName.setText(text("MotherName"));
                mEdtEmail.setText(text("Email"));
                mEdtAddress.setText(text("Address"));
                mEdtAadharNumber.setText(text("AdhaarNo"));
                mEdtBloodGrp.setText(text("BloodGrp"));
                mEdtCategory.setText(text("Category"));
                mEdtReligion.setText(text("Religion"));
                // dob keeps the raw server string so an unchanged date is sent back as received.
                // Only the display copy is converted, so "03/15/2010 12:00:00 AM" shows as "Mar
                // 15,2010".
                dob = text("DOB");
                mTxtDob.setText(!hasValue("DOB") ? "" : DateUtils.convertDate("MM/dd/yyyy hh:mm:ss aa", dob, "MMM dd,yyyy"));

                // getAsInt throws on a non-numeric value. The catch below then skips the gender
                // step, while fields already set keep their values.
                if (hasValue("ClassId"))
                    classId = studentJson.get("ClassId").getAsInt();

                // Any value other than "Male" in any letter case, including a missing Gender,
                // selects position 1, which is "Female".
                if(text("Gender").equalsIgnoreCase("Male")){
                    mSpnGender.setSelection(0);
                } else {
                    mSpnGender.setSelection(1);
                }

            } catch (Exception e) {
                // Any JSON access error stops the remaining assignments but leaves the activity
                // open with a partly filled form.
                e.printStackTrace();
            }
        }
    }

    private boolean hasValue(String key) {
        // False both for an absent key and for a key whose value is JSON null.
        return studentJson.has(key) && !studentJson.get(key).isJsonNull();
    }

    private String text(String key) {
        // Returns "" for absent or null values. getAsString still throws if the value is an object
        // or array, which is caught by loadStudentData.
        return hasValue(key) ? studentJson.get(key).getAsString() : "";
    }

    @OnClick({R.id.btnSubmit, R.id.txtDob, R.id.btnCancel})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txtDob:
                showDatePicker();
                break;

            case R.id.btnSubmit:
                // The update is sent only when every required field passes validation.
                if (validateInputs()) {
                    submitUpdate();
                }
                break;

            case R.id.btnCancel:
                // Tells the caller nothing was saved before closing.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;

        }
    }

    /**
     * Checks run in this order and stop at the first empty field with a toast. TextUtils.isEmpty
     * tests only length, so a field of spaces passes, and email, date and class are not checked.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(mEdtStudentName.getText().toString())) {
            Toast.makeText(this, "Please enter student name", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(mEdtFatherName.getText().toString())) {
            Toast.makeText(this, "Please enter father name", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(mEdtMotherName.getText().toString())) {
            Toast.makeText(this, "Please enter mother name", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(mEdtAddress.getText().toString())) {
            Toast.makeText(this, "Please enter address", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void setupGenderSpinner() {
        // Order matters: loadStudentData maps "Male" to index 0 and everything else to index 1,
        // and submitUpdate sends the selected string itself.
        ArrayList<String> lstGender = new ArrayList<>();
        lstGender.add("Male");
        lstGender.add("Female");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, lstGender);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnGender.setAdapter(adapter);

        mSpnGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void showDatePicker() {
        try {
            // If parsing the displayed text or any later step throws, the catch at the end
            // swallows it and no picker appears.
            Date date = DateUtils.parseDate("MMM dd,yyyy", mTxtDob.getText().toString());
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Removing an earlier dialog with the same tag in this transaction keeps two pickers
            // from stacking. addToBackStack lets Back pop the dialog.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("date_dialog");
            if (prev != null)
                ft.remove(prev);

            ft.addToBackStack(null);
            // The picker opens on the date parsed from mTxtDob. monthOfYear uses the same
            // zero-based count as Calendar.MONTH, so March is 2 both ways.
            DatePickerDialog dialogFragment = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Only year, month and day are replaced, so cal keeps the time of day from the
                    // parsed date. With a midnight parse, picking 15 March 2010 gives dob
                    // "03/15/2010 12:00:00 AM" and the text "Mar 15,2010".
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, monthOfYear);
                    cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    dob = DateUtils.formatDate("MM/dd/yyyy hh:mm:ss aa",
                            cal.getTimeInMillis());
                    mTxtDob.setText(DateUtils.formatDate("MMM dd,yyyy", cal.getTimeInMillis()));
                }

            },cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
            // The tag used here is the one the next call looks up to remove a stale dialog.
            dialogFragment.show(ft, "date_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void loadClasses() {
        // Returning here skips the loader and leaves the class spinner with no adapter.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();

        try {
            JsonObject json = new JsonObject();
            json.addProperty("DbCon", AppPreferences.getDbConnection(this));
            // Besides the stored connection value, the request always carries Id -1.
            json.addProperty("Id",-1);

            Call<JsonObject> request = ApiClientManager.getInstance(this).getPrimaryClient().getAllClasses(AppUtils.getRequestHeaders(this),json);
            // The request runs asynchronously. Retrofit delivers these callbacks on the Android
            // main thread, so touching views inside them is allowed.
            request.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // Status is compared case-insensitively. Any other value falls to the
                            // branch that toasts the server's Message.
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                JsonArray jsonArray = response.body().getAsJsonArray("Classes");
                                ArrayList<ClassSection> lstClass = new ArrayList<>();
                                // An empty Classes array leaves the spinner without an adapter,
                                // but the loader is still dismissed below.
                                if (jsonArray.size() > 0) {

                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    gsonBuilder.serializeNulls();

                                    // Boolean fields of ClassSection are read through
                                    // BooleanDeserializer instead of Gson's default boolean
                                    // handling.
                                    gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
                                    Gson gson = gsonBuilder.create();
                                    // Preselect the student's current class
                                    int selectedPosition=0;
                                    for (int index = 0; index < jsonArray.size(); index++) {
                                        ClassSection classSection = gson.fromJson(jsonArray.get(index).getAsJsonObject(), ClassSection.class);
                                        lstClass.add(classSection);
                                        // A later match overwrites an earlier one, so with
                                        // duplicate ids the last one wins. For example, classId 7
                                        // found at index 2 selects 2, and no match keeps 0.
                                        if(classSection.getClassId() == classId){
                                            selectedPosition = index;
                                        }
                                    }
                                    // The adapter must be set before setSelection, because the
                                    // position indexes into it.
                                    mSpnClassName.setAdapter(new ClassSpinnerAdapter(EditStudentActivity.this, android.R.layout.simple_spinner_dropdown_item, lstClass));
                                    mSpnClassName.setSelection(selectedPosition);
                                }

                                // The loader is dismissed in every branch of both callbacks, so it
                                // never stays on screen after a reply or failure.
                                if (loadingDialog != null)
                                    loadingDialog.dismissDialog(EditStudentActivity.this);
                            } else {
                                if (loadingDialog != null)
                                    loadingDialog.dismissDialog(EditStudentActivity.this);
                                Toast.makeText(EditStudentActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (loadingDialog != null)
                                loadingDialog.dismissDialog(EditStudentActivity.this);
                            Toast.makeText(EditStudentActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog(EditStudentActivity.this);
                        Toast.makeText(EditStudentActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (loadingDialog != null)
                        loadingDialog.dismissDialog(EditStudentActivity.this);
                    Toast.makeText(EditStudentActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As an inner class, it uses the activity's getLayoutInflater to build its rows.
     */
    public class ClassSpinnerAdapter extends ArrayAdapter<ClassSection> {
        ArrayList<ClassSection> classList;

        public ClassSpinnerAdapter(Context ctx, int txtViewResourceId, ArrayList<ClassSection> objects) {
            super(ctx, txtViewResourceId, objects);
            classList = objects;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getItemView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getItemView(pos, cnvtView, prnt);
        }

        /**
         * Builds the same row for the closed spinner and its dropdown. A new view is inflated on
         * every call and convertView is not reused. The label joins display name and section with
         * a hyphen, so "Class 5" and "A" give "Class 5-A".
         */
        public View getItemView(int position, View convertView, ViewGroup parent) {

            View viewItem = getLayoutInflater().inflate(android.R.layout.simple_spinner_item, parent, false);
            TextView txtUserName = viewItem.findViewById(android.R.id.text1);
            txtUserName.setText(classList.get(position).getDisplayName() + "-" + classList.get(position).getSection());

            return viewItem;
        }
    }


    /**
     * Requires a selected class, because ClassId is read from the class spinner's selected item.
     */
    protected void submitUpdate(){
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        loadingDialog.show();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("DbCon", AppPreferences.getDbConnection(this));
            // Some request keys differ from those read in loadStudentData: BloodGp instead of
            // BloodGrp and AdhNo instead of AdhaarNo. Each side must match what the server uses.
            json.addProperty("StudentId", studentId);
            json.addProperty("Name", mEdtStudentName.getText().toString());
            json.addProperty("FatherName", mEdtFatherName.getText().toString());
            json.addProperty("MotherName", mEdtMotherName.getText().toString());
            json.addProperty("Email", mEdtEmail.getText().toString());
            json.addProperty("Address", mEdtAddress.getText().toString());
            // dob is either the string loaded from the intent or the one written by the date
            // picker.
            json.addProperty("DOB", dob);
            json.addProperty("Gender", (String) mSpnGender.getSelectedItem());
            json.addProperty("ClassId", ((ClassSection) mSpnClassName.getSelectedItem()).getClassId());
            json.addProperty("BloodGp", mEdtBloodGrp.getText().toString());
            json.addProperty("Category", mEdtCategory.getText().toString());
            json.addProperty("Religion", mEdtReligion.getText().toString());
            json.addProperty("AdhNo", mEdtAadharNumber.getText().toString());
            // RollNo is always sent as an empty string, since this form has no roll number field.
            json.addProperty("RollNo", "");

            Call<JsonObject> request = ApiClientManager.getInstance(this).getPrimaryClient().updateStudentInfo(AppUtils.getRequestHeaders(this), json);
            request.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                                Toast.makeText(EditStudentActivity.this, "Profile updates successfully", Toast.LENGTH_SHORT).show();
                                // RESULT_OK tells the launching screen that the record changed.
                                setResult(Activity.RESULT_OK);
                                EditStudentActivity.this.finish();
                                if (loadingDialog != null)
                                    loadingDialog.dismissDialog(EditStudentActivity.this);
                            } else {
                                if (loadingDialog != null)
                                    loadingDialog.dismissDialog(EditStudentActivity.this);
                                Toast.makeText(EditStudentActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (loadingDialog != null)
                                loadingDialog.dismissDialog(EditStudentActivity.this);
                            Toast.makeText(EditStudentActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog(EditStudentActivity.this);
                        Toast.makeText(EditStudentActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (loadingDialog != null)
                        loadingDialog.dismissDialog(EditStudentActivity.this);
                    Toast.makeText(EditStudentActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // If building or enqueueing the request throws, the loader opened above is closed
            // here, since no callback will ever run.
            if (loadingDialog != null)
                loadingDialog.dismissDialog(this);

            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }
}
