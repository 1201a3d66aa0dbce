/*
 * Shows one teacher's profile fetched from the server. For user types 1 and 10 it also lets the
 * contact number be edited and the teacher's cards be listed or issued. onCreate binds the views,
 * picks teacherId from the intent or falls back to the logged-in user's id, then calls
 * loadProfile, whose callback hands the parsed Employee to showProfile. teacherId is the state
 * every request and the card intent share, so it must be set before loadProfile,
 * updateContactNumber or openCards run. Both network calls show the shared loadingDialog first and
 * dismiss it at the start of each callback.
 */
package com.torbetia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.torbetia.Fragment.NewWarningCardFragment;
import com.torbetia.Fragment.PreviousWarningCardFragment;
import com.torbetia.R;
import com.torbetia.adapter.BooleanDeserializer;
import com.torbetia.adapter.TeacherSubClassAdapter;
import com.torbetia.api.ApiClientManager;
import com.torbetia.dialog.CardIssueDialog;
import com.torbetia.dialog.ContactNumberDialog;
import com.torbetia.model.ClassSubject;
import com.torbetia.model.Employee;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import core.network.NetworkUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A teacher's profile (RetreiveTeacherProfile); an admin updates the teacher's contact number, sees her cards and issues one from it. */
public class TeacherProfileActivity extends BaseActivity {

    private CircleImageView imgUser;
    private TextView txtName, txtDesignation, txtEmail, txtContactNo, txtClassIncharge;
    private RecyclerView mRecyclerSubjects;
    private LoadingDialog loadingDialog;
    /**
     * Sent as "Id" in both requests and passed on to the card screens; assigned once in onCreate.
     */
    private String teacherId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is installed only when the layout has one, and getSupportActionBar is read
        // right after setSupportActionBar so it refers to that toolbar.
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Teacher Profile");
        }
        imgUser = findViewById(R.id.imgUser);
        txtName = findViewById(R.id.txtName);
        txtDesignation = findViewById(R.id.txtDesignation);
        txtEmail = findViewById(R.id.txtEmail);
        txtContactNo = findViewById(R.id.txtContactNo);
        txtClassIncharge = findViewById(R.id.txtClassIncharge);
        mRecyclerSubjects = findViewById(R.id.recyclerSubjects);
        mRecyclerSubjects.setLayoutManager(new LinearLayoutManager(this));
        loadingDialog = new LoadingDialog(this, "Please wait...");

        teacherId = getIntent().getStringExtra("torbetia.intent.extra.TEACHER_ID");
        // A missing or empty intent extra makes the screen show the current user's own profile,
        // using the id kept in AppPreferences.
        if (TextUtils.isEmpty(teacherId)) {
            teacherId = AppPreferences.getId(this);
        }
        // Admins (types 1 and 10) update the teacher's contact number
        if (AppPreferences.getUserTypeId(this) == 1 || AppPreferences.getUserTypeId(this) == 10) {
            // Other user types get no click listener, so for them the number is display-only.
            txtContactNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ContactNumberDialog(TeacherProfileActivity.this, new ContactNumberDialog.ContactUpdateListener() {
                        @Override
                        public void onContactNumberEntered(String contactNumber) {
                            // An empty entry from the dialog is dropped, so no request goes out
                            // with a blank number.
                            if (!TextUtils.isEmpty(contactNumber)) {
                                updateContactNumber(contactNumber);
                            }
                        }
                    }).show(getSupportFragmentManager(), "contact");
                }
            });
        }
        loadProfile();
    }

    private void loadProfile() {
        // Offline, only a toast is shown and nothing is fetched; the views keep their layout
        // defaults and nothing here retries.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        // The body pairs the school's database connection value from preferences with the teacher
        // id.
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("Id", teacherId);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .retreiveTeacherProfile(AppUtils.getRequestHeaders(this), json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Dismissed before branching, so the dialog goes away whatever the response holds.
                loadingDialog.dismiss(TeacherProfileActivity.this);
                // There are three outcomes. HTTP success with Status "Success" (any letter case)
                // shows the profile. HTTP success with another Status toasts the server's Message.
                // An HTTP error or empty body toasts the response's status message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // The "Teacher" object is parsed with BooleanDeserializer registered for
                        // primitive boolean, so Employee's boolean fields are read by that adapter
                        // instead of Gson's default.
                        Employee teacher = new GsonBuilder().registerTypeAdapter(boolean.class, new BooleanDeserializer())
                                .create().fromJson(response.body().get("Teacher"), Employee.class);
                        showProfile(teacher);
                    } else {
                        Toast.makeText(TeacherProfileActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TeacherProfileActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(TeacherProfileActivity.this);
                Toast.makeText(TeacherProfileActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showProfile(Employee teacher) {
        txtName.setText(teacher.getName());
        txtDesignation.setText(teacher.getDesignation());
        txtEmail.setText(teacher.getEmail());
        txtContactNo.setText(teacher.getContactNo());
        // The line stays blank when there is no class; otherwise a class "5A" is shown as "Class
        // incharge : 5A".
        txtClassIncharge.setText(TextUtils.isEmpty(teacher.getClassInchargeOf()) ? "" : "Class incharge : " + teacher.getClassInchargeOf());
        if (!TextUtils.isEmpty(teacher.getPicture())) {
            // The image URL is the host URL, "Pics/", the school id, "/" and the file name; Glide
            // shows the empty-person drawable on a load error, and the else branch sets the same
            // drawable when no file name is given.
            Glide.with(this)
                    .load(AppPreferences.getHostUrl(this) + "Pics/" + AppPreferences.getSchoolId(this) + "/" + teacher.getPicture())
                    .error(R.drawable.person_image_empty)
                    .into(imgUser);
        } else {
            imgUser.setImageResource(R.drawable.person_image_empty);
        }
        // Each class-subject pair becomes one row label "ClassName - Subject", for example "7B -
        // Maths". A null list gives an empty adapter. A new adapter is attached on each call,
        // replacing any earlier rows.
        ArrayList<String> subjects = new ArrayList<>();
        if (teacher.getClassSubjects() != null) {
            for (ClassSubject classSubject : teacher.getClassSubjects()) {
                subjects.add(classSubject.getClassName() + " - " + classSubject.getSubject());
            }
        }
        TeacherSubClassAdapter adapter = new TeacherSubClassAdapter(new TeacherSubClassAdapter.OnSubClassClickListener() {
        });
        adapter.addItems(subjects);
        mRecyclerSubjects.setAdapter(adapter);
    }

    /**
     * contactNumber is final because the callback writes it into the label after the server
     * answers.
     */
    private void updateContactNumber(final String contactNumber) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show();
        JsonObject json = new JsonObject();
        json.addProperty("DbCon", AppPreferences.getDbConnection(this));
        json.addProperty("Id", teacherId);
        json.addProperty("ContactNo", contactNumber);
        ApiClientManager.getInstance(this).getPrimaryClient()
                .updateTeacherContactNo(AppUtils.getRequestHeaders(this), json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                loadingDialog.dismiss(TeacherProfileActivity.this);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // The label changes only after the server confirms, so a failed update
                        // leaves the old number on screen.
                        txtContactNo.setText(contactNumber);
                        Toast.makeText(TeacherProfileActivity.this, "Contact number updated.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TeacherProfileActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TeacherProfileActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                loadingDialog.dismiss(TeacherProfileActivity.this);
                Toast.makeText(TeacherProfileActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Admins see the teacher's cards and issue one. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items exist only for types 1 and 10; their ids, 1 for "Cards" and 2 for "Issue
        // Card", are matched in onOptionsItemSelected.
        if (AppPreferences.getUserTypeId(this) == 1 || AppPreferences.getUserTypeId(this) == 10) {
            menu.add(0, 1, 1, "Cards");
            menu.add(0, 2, 2, "Issue Card");
        }
        return super.onCreateOptionsMenu(menu);
    }

    /** The card type picked, the teacher's cards of that type or a new one. */
    private void openCards(final boolean issue) {
        // The card type is asked for first, and the card screen starts only once a type is picked.
        new CardIssueDialog(this, new CardIssueDialog.CardIssueListener() {
            @Override
            public void onCardTypeSelected(String cardType) {
                // issue true opens the new-card fragment and false opens the previous-cards
                // fragment. Both get the caller "Teacher", this teacher's id, the chosen type and
                // IS_FINISH true.
                startActivity(new Intent(TeacherProfileActivity.this, FragmentHolderActivity.class)
                        .putExtra("torbetia.intent.extra.frag_tag", issue ? NewWarningCardFragment.FRAGMENT_TAG : PreviousWarningCardFragment.TAG)
                        .putExtra("torbetia.intent.extra.CALL_FROM", "Teacher")
                        .putExtra("torbetia.intent.extra.TEACHER_ID", teacherId)
                        .putExtra("torbetia.intent.extra.card_type", cardType)
                        .putExtra("torbetia.intent.extra.IS_FINISH", true));
            }
        }).show(getSupportFragmentManager(), "cards");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Item 2 starts the issue flow and item 1 the listing flow; both go through the same type
        // dialog.
        if (item.getItemId() == 1 || item.getItemId() == 2) {
            openCards(item.getItemId() == 2);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
