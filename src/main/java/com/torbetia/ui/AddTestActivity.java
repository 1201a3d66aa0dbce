/*
 * Creates a test for a class's subject, or edits the one named by TEST_ID, with its students'
 * marks or grades and uploaded paper and solution PDFs. At start loadTermsAndGrades fills the
 * term, sub-term and grade lists and then calls loadStudents, which fetches the students and, for
 * an existing test, the details that showTest puts into the form. Marks typed in the list rows are
 * copied onto the adapter's items by readMarks before any redraw or save. Saving, finalizing and
 * unfinalizing all go through send, which closes with RESULT_OK on a "Success" status. PDFs go
 * through a separate multipart upload, and the returned server path is stored and later sent with
 * the test.
 */
package com.torbetia.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torbetia.R;
import com.torbetia.adapter.AddTestAdapter;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.GradeDialog;
import com.torbetia.model.GradeEntry;
import com.torbetia.model.StudentTestResult;
import com.torbetia.model.SubTerm;
import com.torbetia.model.Term;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;
import com.torbetia.utils.LoadingDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a test of a class's subject or edits one: its name, date, maximum marks, term, paper and
 * solution pdfs, and each student's marks or grade; an unfinalized test can be finalized, an admin
 * can unfinalize a finalized one. Answers RESULT_OK once the test has changed.
 */
public class AddTestActivity extends BaseActivity {
    /**
     * These request codes go to the PDF picker and come back in onActivityResult. showPdf also
     * uses them to choose the paper slot or the solution slot.
     */
    private static final int REQUEST_PAPER = 201;
    private static final int REQUEST_SOLUTION = 202;

    @BindView(R.id.chkIsGraded)
    CheckBox chkIsGraded;
    @BindView(R.id.txtDate)
    TextView mTxtDate;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.edtTestName)
    EditText mEdtName;
    @BindView(R.id.edtMaxMarks)
    EditText mEdtMaxMarks;
    @BindView(R.id.chkIsPublic)
    CheckBox mCheckPublic;
    @BindView(R.id.recyclerDetail)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutPdf)
    RelativeLayout mLayoutTestPaperPdf;
    @BindView(R.id.layoutPdf2)
    RelativeLayout mLayoutTestSolutionPdf;
    @BindView(R.id.textPdf1)
    TextView mTxtViewPdf1;
    @BindView(R.id.textPdf2)
    TextView mTxtViewPdf2;
    @BindView(R.id.txtUploadPaper)
    TextView mTxtUploadPaper;
    @BindView(R.id.txtUploadSolutipn)
    TextView mTxtUploadSolution;
    @BindView(R.id.imageDel)
    ImageView mImgdelete;
    @BindView(R.id.imageDel1)
    ImageView mImgdelete1;
    @BindView(R.id.spinTerms)
    Spinner mSpinTerm;
    @BindView(R.id.spinSubTerms)
    Spinner mSpinSubTerm;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtClass)
    TextView mTxtClass;
    @BindView(R.id.txtSubjectName)
    TextView mTxtSubjectClass;
    @BindView(R.id.btnFinalize)
    Button btnFinalize;

    private LoadingDialog progressDialog;
    private AddTestAdapter adapter;
    /**
     * terms and subTerms line up with their spinners offset by one, because position 0 of each
     * spinner is a placeholder. grades feeds the grade dialog.
     */
    private final ArrayList<Term> terms = new ArrayList<>();
    private final ArrayList<SubTerm> subTerms = new ArrayList<>();
    private final ArrayList<GradeEntry> grades = new ArrayList<>();
    /**
     * Starts as today and is changed by the date picker or by showTest. Only its date part is
     * shown and sent.
     */
    private final Calendar testDate = Calendar.getInstance();
    /**
     * All ids are kept as the strings from the intent. An empty or missing testId means a new
     * test, and a callFrom of "AdminEdit" makes the finalize button unfinalize instead.
     */
    private String classId, subjectId, subjectName, className, testId, callFrom;
    /**
     * Server paths of the uploaded PDFs; an empty string means none, and that empty value is sent
     * on save.
     */
    private String testPaper = "", testSolution = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            classId = extras.getString("torbetia.intent.extra.CLASS_ID");
            subjectId = extras.getString("torbetia.intent.extra.SUBID");
            subjectName = extras.getString("torbetia.intent.extra.SUBJECT");
            className = extras.getString("torbetia.intent.extra.CLASS_NAME");
            testId = extras.getString("torbetia.intent.extra.TEST_ID");
            callFrom = extras.getString("torbetia.intent.extra.CALL_FROM");
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        getSupportActionBar().setTitle(TextUtils.isEmpty(testId) ? "Add Test" : "Edit Test");
        progressDialog = new LoadingDialog(this, "Please wait...");

        mTxtClass.setText(className);
        mTxtSubjectClass.setText(subjectName);
        mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", testDate.getTimeInMillis()));
        mLayoutTestPaperPdf.setVisibility(View.GONE);
        mLayoutTestSolutionPdf.setVisibility(View.GONE);
        // Finalizing needs an existing test, so the button is hidden for a new one; saveTest's
        // finalize branch therefore always has a testId.
        btnFinalize.setVisibility(TextUtils.isEmpty(testId) ? View.GONE : View.VISIBLE);
        btnFinalize.setText("AdminEdit".equalsIgnoreCase(callFrom) ? "Unfinalize" : "Finalize");

        adapter = new AddTestAdapter(new AddTestAdapter.TestItemClickListener() {
            @Override
            public void onItemClick(View view, StudentTestResult data, int position, boolean isChecked) {
                // Only a tap on a row's grade field opens the grade dialog; other callbacks from
                // the adapter are ignored.
                if (view.getId() == R.id.edtGradeObtained) {
                    selectGrade(data, position);
                }
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        chkIsGraded.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Typed marks are copied onto the items before the rows are redrawn in the other
                // mode, so switching between marks and grades does not lose what was entered.
                readMarks();
                adapter.setGradeMode(isChecked);
                adapter.notifyDataSetChanged();
            }
        });

        // Terms and students load only if the network is up when the activity starts; nothing
        // retries them later.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadTermsAndGrades();
        } else {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.txtDate, R.id.btnSave, R.id.textPdf1, R.id.textPdf2, R.id.txtUploadPaper, R.id.txtUploadSolutipn,
            R.id.imageDel, R.id.imageDel1, R.id.btnFinalize, R.id.btnCancel, R.id.imagepdf, R.id.imagepdf1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtDate:
                // The picker opens on the current testDate and writes only year, month and day
                // back into it.
                DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        testDate.set(year, monthOfYear, dayOfMonth);
                        mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", testDate.getTimeInMillis()));
                    }
                }, testDate.get(Calendar.YEAR), testDate.get(Calendar.MONTH), testDate.get(Calendar.DAY_OF_MONTH));
                dialog.show(getSupportFragmentManager(), "date_dialog");
                break;
            case R.id.btnSave:
                saveTest(false);
                break;
            case R.id.btnFinalize:
                new AlertDialog.Builder(this).setTitle("Confirm")
                        .setMessage("AdminEdit".equalsIgnoreCase(callFrom) ? "Are you sure you want to unfinalize this test ?" : "Are you sure you want to finalize this test ?")
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // "Yes" unfinalizes for an admin caller and otherwise saves with
                                // finalize set, so the current form is sent along with finalizing.
                                if ("AdminEdit".equalsIgnoreCase(callFrom)) {
                                    unfinalizeTest();
                                } else {
                                    saveTest(true);
                                }
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.txtUploadPaper:
                pickPdf(REQUEST_PAPER);
                break;
            case R.id.txtUploadSolutipn:
                pickPdf(REQUEST_SOLUTION);
                break;
            case R.id.imageDel:
                // Only the local path and the row are cleared; the server learns of the removal
                // when the test is saved with an empty path.
                testPaper = "";
                mLayoutTestPaperPdf.setVisibility(View.GONE);
                break;
            case R.id.imageDel1:
                testSolution = "";
                mLayoutTestSolutionPdf.setVisibility(View.GONE);
                break;
            case R.id.textPdf1:
            case R.id.imagepdf:
                // The stored value is a server-relative path, so it is prefixed with the host URL
                // before being opened by whatever app handles the view intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppPreferences.getHostUrl(this) + testPaper)));
                break;
            case R.id.textPdf2:
            case R.id.imagepdf1:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppPreferences.getHostUrl(this) + testSolution)));
                break;
        }
    }

    private void selectGrade(final StudentTestResult student, final int position) {
        new GradeDialog(this, "Select Grade", grades, new GradeDialog.GradeSelectionListener() {
            @Override
            public void onGradeSelected(int gradeId, String grade, GradeEntry entry) {
                // Marks are captured before the single row is redrawn, so marks typed in other
                // rows are kept as well.
                readMarks();
                student.setGrade(grade);
                adapter.notifyItemChanged(position);
            }
        }).show(getSupportFragmentManager(), "grade_dialog");
    }

    /** Keeps the marks typed in the rows on their students. */
    private void readMarks() {
        // findViewHolderForAdapterPosition returns null for rows that are not currently laid out.
        // Those items keep whatever marks they already had, from the server or from an earlier
        // read.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                EditText marks = holder.itemView.findViewById(R.id.edtMarksObtained);
                adapter.getItem(i).setMarksObtained(marks.getText().toString().trim());
            }
        }
    }

    /**
     * Nulls are written when serializing, and primitive boolean fields of the models are read
     * through BooleanDeserializer. A new instance is built for each load.
     */
    private Gson gson() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
        return builder.create();
    }

    /**
     * On a "Success" status it fills terms, sub-terms and grades and sets both spinners, then
     * starts loadStudents. This order matters because showTest looks up term and sub-term ids in
     * these lists. Failures only show a message, and the students are then not loaded.
     */
    private void loadTermsAndGrades() {
        progressDialog.show();
        JsonObject objparam = new JsonObject();
        objparam.addProperty("DbCon", AppPreferences.getDbConnection(this));
        objparam.addProperty("ClassId", classId);
        ApiClientManager.getInstance(this).getPrimaryClient().listTermAndGrade(AppUtils.getRequestHeaders(this), objparam).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject objMain = response.body();
                    if (objMain.get("Status").getAsString().equalsIgnoreCase("Success")) {
                        Gson gson = gson();
                        ArrayList<String> termNames = new ArrayList<>();
                        // Because of this placeholder, spinner position p maps to terms.get(p -
                        // 1); for example, position 2 is terms.get(1).
                        termNames.add("--Select Term--");
                        // The lists are appended to without clearing; they are filled once, from
                        // onCreate.
                        for (int i = 0; objMain.has("Terms") && i < objMain.getAsJsonArray("Terms").size(); i++) {
                            terms.add(gson.fromJson(objMain.getAsJsonArray("Terms").get(i), Term.class));
                            termNames.add(terms.get(i).getName());
                        }
                        ArrayList<String> subTermNames = new ArrayList<>();
                        subTermNames.add("--Select Sub Term--");
                        for (int i = 0; objMain.has("SubTerms") && i < objMain.getAsJsonArray("SubTerms").size(); i++) {
                            subTerms.add(gson.fromJson(objMain.getAsJsonArray("SubTerms").get(i), SubTerm.class));
                            subTermNames.add(subTerms.get(i).getTitle());
                        }
                        for (int i = 0; objMain.has("Grades") && i < objMain.getAsJsonArray("Grades").size(); i++) {
                            grades.add(gson.fromJson(objMain.getAsJsonArray("Grades").get(i), GradeEntry.class));
                        }
                        mSpinTerm.setAdapter(new ArrayAdapter<>(AddTestActivity.this, android.R.layout.simple_spinner_dropdown_item, termNames));
                        mSpinSubTerm.setAdapter(new ArrayAdapter<>(AddTestActivity.this, android.R.layout.simple_spinner_dropdown_item, subTermNames));
                        // Chained here rather than started in parallel, so the spinners already
                        // have adapters when showTest selects entries in them.
                        loadStudents();
                    } else {
                        Toast.makeText(AddTestActivity.this, objMain.get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddTestActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismissDialog(AddTestActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismissDialog(AddTestActivity.this);
                Toast.makeText(AddTestActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The class's students with their marks in the test (none yet for a new test) and the test's details. */
    private void loadStudents() {
        progressDialog.show();
        JsonObject objparam = new JsonObject();
        objparam.addProperty("DbCon", AppPreferences.getDbConnection(this));
        objparam.addProperty("ClassId", classId);
        objparam.addProperty("SubjectId", subjectId);
        // "0" asks for a new test: the students come back with no marks, and normally there are no
        // TestDetails.
        objparam.addProperty("TestId", TextUtils.isEmpty(testId) ? "0" : testId);
        ApiClientManager.getInstance(this).getPrimaryClient().getTestResultsForClassStudents(AppUtils.getRequestHeaders(this), objparam).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject objMain = response.body();
                    if (objMain.get("Status").getAsString().equalsIgnoreCase("Success")) {
                        Gson gson = gson();
                        // Details are applied before the students are added, and they are skipped
                        // when missing or JSON null.
                        if (objMain.has("TestDetails") && !objMain.get("TestDetails").isJsonNull()) {
                            showTest(objMain.getAsJsonObject("TestDetails"));
                        }
                        ArrayList<StudentTestResult> students = new ArrayList<>();
                        JsonArray jsonArray = objMain.getAsJsonArray("Students");
                        for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                            students.add(gson.fromJson(jsonArray.get(i), StudentTestResult.class));
                        }
                        adapter.addItems(students);
                    } else {
                        Toast.makeText(AddTestActivity.this, objMain.get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddTestActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismissDialog(AddTestActivity.this);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismissDialog(AddTestActivity.this);
                Toast.makeText(AddTestActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the form from the server's test. Term and sub-term ids are matched by scanning the
     * lists and then selecting index + 1 to skip the placeholder; when no id matches, the
     * placeholder stays selected. A PDF field that is null or empty leaves that slot hidden.
     */
    private void showTest(JsonObject test) {
        mEdtName.setText(test.get("TestTitle").getAsString());
        mEdtMaxMarks.setText(test.get("TotalMarks").getAsString());
        // The date arrives as MM/dd/yyyy, the same pattern saveTest sends back, and is shown as
        // MMM dd, yyyy.
        testDate.setTime(DateUtils.parseDate("MM/dd/yyyy", test.get("DateOfTest").getAsString()));
        mTxtDate.setText(DateUtils.formatDate("MMM dd, yyyy", testDate.getTimeInMillis()));
        mCheckPublic.setChecked(test.get("IsPublic").getAsBoolean());
        // Setting this check box fires its listener, which re-reads marks and switches the adapter
        // into the matching mode.
        chkIsGraded.setChecked(test.get("IsGraded").getAsBoolean());
        for (int i = 0; i < terms.size(); i++) {
            if (terms.get(i).getId() == test.get("TermId").getAsInt()) {
                mSpinTerm.setSelection(i + 1);
            }
        }
        for (int i = 0; i < subTerms.size(); i++) {
            if (subTerms.get(i).getSubTermId() == test.get("SubTermId").getAsInt()) {
                mSpinSubTerm.setSelection(i + 1);
            }
        }
        if (!test.get("TestPaper").isJsonNull() && !TextUtils.isEmpty(test.get("TestPaper").getAsString())) {
            showPdf(REQUEST_PAPER, test.get("TestPaper").getAsString());
        }
        if (!test.get("TestSolution").isJsonNull() && !TextUtils.isEmpty(test.get("TestSolution").getAsString())) {
            showPdf(REQUEST_SOLUTION, test.get("TestSolution").getAsString());
        }
    }

    private void showPdf(int requestCode, String path) {
        // The shown name is the text after the last '/', for example "files/tests/paper.pdf" gives
        // "paper.pdf". A path with no '/' gives an index of -1 + 1 = 0, so the whole path is
        // shown.
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (requestCode == REQUEST_PAPER) {
            testPaper = path;
            mTxtViewPdf1.setText(name);
            mLayoutTestPaperPdf.setVisibility(View.VISIBLE);
        } else {
            testSolution = path;
            mTxtViewPdf2.setText(name);
            mLayoutTestSolutionPdf.setVisibility(View.VISIBLE);
        }
    }

    /** Adds or updates the test with the students' marks; finalize also closes it for changes. */
    private void saveTest(boolean finalize) {
        // Reads the marks first, so values still only in the rows are checked and sent. It then
        // validates the title, the maximum marks and, in marks mode, each student's marks, builds
        // one request and picks the endpoint: finalize, add when there is no testId, otherwise
        // update.
        readMarks();
        String title = mEdtName.getText().toString().trim();
        String maxMarks = mEdtMaxMarks.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "Please enter the test name.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(maxMarks)) {
            Toast.makeText(this, "Please enter the maximum marks.", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonArray students = new JsonArray();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            StudentTestResult student = adapter.getItem(i);
            try {
                // This runs in marks mode only, and blank marks are skipped. For example, a
                // maximum of "50" with marks of "52.5" stops the save and names the student. Marks
                // that are not a number stop it with the generic message from the catch.
                if (!chkIsGraded.isChecked() && !TextUtils.isEmpty(student.getMarks())
                        && Double.parseDouble(student.getMarks()) > Double.parseDouble(maxMarks)) {
                    Toast.makeText(this, "Marks of " + student.getName() + " are more than the maximum marks.", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Please enter valid marks.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each student is sent with both MarksObtained and Grade, whichever mode is on;
            // IsGraded tells the server which one applies.
            JsonObject marks = new JsonObject();
            marks.addProperty("StudentId", student.getStudentId());
            marks.addProperty("MarksObtained", student.getMarks());
            marks.addProperty("Grade", student.getGrade());
            students.add(marks);
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }

        JsonObject objparam = new JsonObject();
        objparam.addProperty("DbCon", AppPreferences.getDbConnection(this));
        // TestId is added only for an existing test; the add endpoint gets a request without it.
        if (!TextUtils.isEmpty(testId)) {
            objparam.addProperty("TestId", testId);
        }
        objparam.addProperty("ClassId", classId);
        objparam.addProperty("SubjectId", subjectId);
        objparam.addProperty("TestTitle", title);
        objparam.addProperty("TotalMarks", maxMarks);
        objparam.addProperty("DateOfTest", DateUtils.formatDate("MM/dd/yyyy", testDate.getTimeInMillis()));
        objparam.addProperty("IsPublic", mCheckPublic.isChecked());
        objparam.addProperty("IsGraded", chkIsGraded.isChecked());
        // Undoes the placeholder offset, for example position 3 gives terms.get(2). The
        // placeholder itself sends 0.
        objparam.addProperty("TermId", mSpinTerm.getSelectedItemPosition() > 0 ? terms.get(mSpinTerm.getSelectedItemPosition() - 1).getId() : 0);
        objparam.addProperty("SubTermId", mSpinSubTerm.getSelectedItemPosition() > 0 ? subTerms.get(mSpinSubTerm.getSelectedItemPosition() - 1).getSubTermId() : 0);
        objparam.addProperty("TestPaper", testPaper);
        objparam.addProperty("TestSolution", testSolution);
        objparam.addProperty("TeacherId", AppPreferences.getId(this));
        objparam.add("Students", students);

        Call<JsonObject> call;
        if (finalize) {
            call = ApiClientManager.getInstance(this).getPrimaryClient().finalizeTestUpdation2(AppUtils.getRequestHeaders(this), objparam);
        } else if (TextUtils.isEmpty(testId)) {
            call = ApiClientManager.getInstance(this).getPrimaryClient().addTestV3(AppUtils.getRequestHeaders(this), objparam);
        } else {
            call = ApiClientManager.getInstance(this).getPrimaryClient().updateTest3(AppUtils.getRequestHeaders(this), objparam);
        }
        send(call, finalize ? "Test finalized successfully." : "Test saved successfully.");
    }

    /**
     * Sends only the database connection and TestId; the form contents are not saved first.
     */
    private void unfinalizeTest() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        JsonObject objparam = new JsonObject();
        objparam.addProperty("DbCon", AppPreferences.getDbConnection(this));
        objparam.addProperty("TestId", testId);
        send(ApiClientManager.getInstance(this).getPrimaryClient().unfinalizeTest(AppUtils.getRequestHeaders(this), objparam), "Test unfinalized successfully.");
    }

    /** Sends a change of the test; on success tells the user and answers RESULT_OK. */
    private void send(Call<JsonObject> call, final String done) {
        progressDialog.show();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismissDialog(AddTestActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        Toast.makeText(AddTestActivity.this, done, Toast.LENGTH_SHORT).show();
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(AddTestActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AddTestActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismissDialog(AddTestActivity.this);
                Toast.makeText(AddTestActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens any app that can supply a PDF; the chosen content comes back in onActivityResult under
     * the same request code.
     */
    private void pickPdf(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores a cancelled pick, a result without a URI, and any request code other than the
        // two PDF codes.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null
                || (requestCode != REQUEST_PAPER && requestCode != REQUEST_SOLUTION)) {
            return;
        }
        String path = null;
        try {
            // Turns the content URI into a local file path. The helper returns no path for content
            // it cannot map, and that case is handled just below.
            path = ContentUriUtils.INSTANCE.getFilePath(this, data.getData());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "We are unable to get the file. Please make sure that file should exist in local phone storage.", Toast.LENGTH_LONG).show();
            return;
        }
        uploadPdf(requestCode, new File(path));
    }

    private void uploadPdf(final int requestCode, File file) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        // The token and school code go as plain form parts next to the file, and the upload uses
        // the login client rather than the primary one.
        RequestBody token = RequestBody.create(MultipartBody.FORM, AppPreferences.getToken(this));
        RequestBody schoolCode = RequestBody.create(MultipartBody.FORM, AppPreferences.getSchoolId(this));
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent under the part name "files[]" with its own file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("files[]", file.getName(), requestBody);
        ApiClientManager.getInstance(this).getLoginClient().uploadTestFile(token, schoolCode, part).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismissDialog(AddTestActivity.this);
                // The body is the stored server path; it is trimmed before showPdf saves it into
                // the slot chosen by the request code. An empty body is treated as a failure.
                if (response.isSuccessful() && !TextUtils.isEmpty(response.body())) {
                    showPdf(requestCode, response.body().trim());
                } else {
                    Toast.makeText(AddTestActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressDialog.dismissDialog(AddTestActivity.this);
                Toast.makeText(AddTestActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            // Dismisses the progress dialog so it does not outlive the activity while a request is
            // still running.
            progressDialog.dismissDialog(this);
        }
        super.onDestroy();
    }
}
