/*
 * Shows a subject's test performance in two tabs, a list and a chart, paged by a ViewPager.
 * onCreate reads ids and names from intent extras and then, if a network is available, posts one
 * of two requests chosen by extra_activity_from: class results for "TestAdmin" or
 * "teacherPerformance", per-student test results otherwise. The type extra "Term" switches either
 * request to its term endpoint. A successful response stores its JSON array in classResults as a
 * string, and a new TabPagerAdapter copies that into each fragment's arguments. A RESULT_OK return
 * from the add-test screen reruns the same fetch.
 */
package com.torbetia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.torbetia.Fragment.CopyOfTestDetailFragment;
import com.torbetia.Fragment.TestSubjectDetailFragment;
import com.torbetia.R;
import com.torbetia.api.ApiClientManager;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.network.NetworkUtils;
import core.base.ui.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PerformanceTabActivity extends BaseActivity {
    /**
     * Serialized JSON array passed to both tab fragments; overwritten from the intent extra (null
     * if that extra is absent) and again by each successful fetch.
     */
    private String classResults = "";
    private String studentId;
    private String subjectId;
    private String classId;
    private String className;
    private String subjectName;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.chart)
    LineChart mChart;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private LoadingDialog progressDialog;
    /**
     * Null when the extra is absent; every comparison calls equalsIgnoreCase on the literal or
     * checks emptiness first, so null just matches no caller.
     */
    private String activityFrom;
    /**
     * Defaults to empty so the equalsIgnoreCase("Term") checks in both fetch methods have a string
     * to run on when the extra is not sent.
     */
    private String testType = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_test_tab;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result goes back to the list tab and
        // refetches with the same branch choice as onCreate; offline, nothing reloads and the
        // current pages stay.
        if (resultCode == Activity.RESULT_OK) {
            // Selecting tab 0 moves the pager to page 0 through the tab listener, so the rebuilt
            // adapter opens on the list.
            tabLayout.getTabAt(0).select();
            if (NetworkUtils.isNetworkAvailable(this)) {
                if ("TestAdmin".equalsIgnoreCase(activityFrom) || "teacherPerformance".equalsIgnoreCase(activityFrom))
                    fetchClassPerformance();
                else
                    fetchAllTestPerformance();
            }
        }
    }

    @OnClick(R.id.imgBack)
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before mChart and tabLayout are used below; the bound fields are null until
        // then.
        ButterKnife.bind(this);

        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this,R.drawable.ic_up));
        }

        progressDialog = new LoadingDialog(this, "Please wait...");
        // The chart view in this layout is hidden here and never shown again by this class.
        mChart.setVisibility(View.GONE);
        if (getIntent().getExtras() != null) {
            if (hasToolbar()) {
                // The subject extra is both the toolbar title and subjectName, which later goes
                // into fragment and add-test extras.
                getSupportActionBar().setTitle(getIntent().getExtras().getString("torbetia.intent.extra.SUBJECT"));
            }
            if (getIntent().getExtras().containsKey("extra_activity_from"))
                activityFrom = getIntent().getExtras().getString("extra_activity_from");
            studentId = getIntent().getExtras().getString("torbetia.intent.extra.STUDENT_ID");
            subjectId = getIntent().getExtras().getString("torbetia.intent.extra.SUBID");
            classId = getIntent().getExtras().getString("torbetia.intent.extra.CLASS_ID");
            className = getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME");
            subjectName = getIntent().getExtras().getString("torbetia.intent.extra.SUBJECT");
            classResults = getIntent().getExtras().getString(AppUtils.EXTRA_ARRAY);

            if (getIntent().getExtras().containsKey("torbetia.intent.extra.TYPE")) {
                testType = getIntent().getExtras().getString("torbetia.intent.extra.TYPE");
            }
        } else {
            if (hasToolbar()) {
                getSupportActionBar().setTitle("");
            }
        }
        // Both tabs must exist before any adapter is built, because its page count comes from
        // tabLayout.getTabCount(), which is 2 here.
        TabLayout.Tab test_list = tabLayout.newTab();
        test_list.setText("PERFORMANCE LIST");
        tabLayout.addTab(test_list);
        TabLayout.Tab report = tabLayout.newTab();
        report.setText("PERFORMANCE CHART");
        tabLayout.addTab(report);
        if ("TestAdmin".equalsIgnoreCase(activityFrom) || "teacherPerformance".equalsIgnoreCase(activityFrom)) {
            if (NetworkUtils.isNetworkAvailable(this))
                fetchClassPerformance();
            else {
                // Offline, an adapter is still set so both pages appear, using whatever
                // classResults arrived in the intent.
                TabPagerAdapter adapter = new TabPagerAdapter
                        (getSupportFragmentManager(), tabLayout.getTabCount());
                viewPager.setAdapter(adapter);
                Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(this))
                fetchAllTestPerformance();
            else {
                TabPagerAdapter adapter = new TabPagerAdapter
                        (getSupportFragmentManager(), tabLayout.getTabCount());
                viewPager.setAdapter(adapter);
                Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Keeps the selected tab in sync with page swipes
         */
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Paired with the page listener above, this keeps tabs and pages in step both ways:
        // tapping tab 1 moves the pager to page 1.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void fetchAllTestPerformance() {
        // The dialog shown here is dismissed in both callbacks and again in onDestroy.
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
        jsonObject.addProperty("SubjectId", subjectId);
        // User types 1 and 3 send the studentId from the intent; any other type sends the student
        // id saved in preferences and ignores the extra.
        if (AppPreferences.getUserTypeId(this) == 1 || AppPreferences.getUserTypeId(this) == 3)
            jsonObject.addProperty("StudentId", studentId);
        else
            jsonObject.addProperty("StudentId", AppPreferences.getStudentId(this));
        jsonObject.addProperty("Entity", AppPreferences.getLoggedEntity(this));
        jsonObject.addProperty("EntityId", AppPreferences.getLoggedEntityId(this));
        Call<JsonObject> call;
        // "Term" in any case selects the termwise endpoint; every other value, including the empty
        // default, selects the subject-wise one.
        if (testType.equalsIgnoreCase("Term")) {
            call = ApiClientManager.getInstance(this).getPrimaryClient().getTermwiseAllTest(AppUtils.getRequestHeaders(this), jsonObject);
        } else {
            call = ApiClientManager.getInstance(this).getPrimaryClient().getSubjectwiseAllTest2(AppUtils.getRequestHeaders(this), jsonObject);
        }
        // Retrofit on Android delivers these callbacks on the main thread, so views and toasts can
        // be used directly inside them.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A body is read for Status first; any value other than "Success" shows the
                    // body's Message text instead of loading results.
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // A JSON null list changes nothing: classResults keeps its old value and
                        // the pager keeps its current adapter, or none on a first online load.
                        if (!response.body().get("ListOfAllTest").isJsonNull()) {
                            classResults = response.body().getAsJsonArray("ListOfAllTest").toString();
                            // A new adapter makes the pager ask for fresh fragments, so they
                            // receive the classResults just stored rather than the old arguments.
                            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                            viewPager.setAdapter(tabPagerAdapter);
                        }
                    } else
                        Toast.makeText(PerformanceTabActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(PerformanceTabActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                // Reached after success, a Status failure or an HTTP error alike, so the dialog
                // closes on every response.
                if (progressDialog != null) {
                    progressDialog.dismissDialog(PerformanceTabActivity.this);
                }
            }


            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Called for network errors or a body that cannot be parsed; only a generic
                // message is shown.
                Toast.makeText(PerformanceTabActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                if (progressDialog != null) {
                    progressDialog.dismissDialog(PerformanceTabActivity.this);
                }
            }
        });
    }


    /**
     * Makes page fragments on demand: position 0 is TestSubjectDetailFragment, position 1 is
     * CopyOfTestDetailFragment, and both get the same bundle of ids, names, caller tag and
     * results.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        int pageCount;

        public TabPagerAdapter(FragmentManager fragmentManager, int pageCount) {
            super(fragmentManager);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment tab0 = null;
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    tab0 = new TestSubjectDetailFragment();
                    break;
                case 1:
                    tab0 = new CopyOfTestDetailFragment();
                    break;
                // Positions past 1 get no fragment; getCount keeps the pager from asking for them
                // while only two tabs are added.
                default:
                    return null;
            }
            // The activity's fields are read when the pager requests a page, not when the adapter
            // is built, so a page created after a refetch sees the newer results.
            bundle.putString(AppUtils.EXTRA_ARRAY, classResults);
            bundle.putString("torbetia.intent.extra.CLASS_ID", classId);
            bundle.putString("torbetia.intent.extra.SUBID", subjectId);
            bundle.putString("torbetia.intent.extra.SUBJECT", subjectName);
            bundle.putString("torbetia.intent.extra.CLASS_NAME", className);
            bundle.putString("extra_activity_from", activityFrom);
            tab0.setArguments(bundle);
            return tab0;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Callers tagged "ParentPerformance" get no add item, whatever the user type.
        if (!TextUtils.isEmpty(activityFrom) && activityFrom.equalsIgnoreCase("ParentPerformance"))
            return true;
        // Only user types 1 and 3 get the item; its id 1 is the case handled in
        // onOptionsItemSelected.
        if (AppPreferences.getUserTypeId(this) == 1 || AppPreferences.getUserTypeId(this) == 3)
            menu.add(Menu.NONE, 1, 1, R.string.app_name).setIcon(R.drawable.plus).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops the dialog window from outliving the activity if it is destroyed
        // while a request is still pending.
        if (progressDialog != null) {
            progressDialog.dismissDialog(this);
        }
        super.onDestroy();
    }

    /**
     * Hook method invoked by Android when a menu item in options menu has been selected.
     *
     * @param item
     *         The selected item.
     * @return Return false to allow normal menu processing to proceed, true to consume it here.
     * @see Activity#onOptionsItemSelected(MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Passes the current class and subject to the add-test screen; a RESULT_OK back
                // through request 101 triggers the refetch in onActivityResult.
                Intent addTest = new Intent(this, AddTestActivity.class);
                addTest.putExtra("torbetia.intent.extra.CLASS_ID", classId);
                addTest.putExtra("torbetia.intent.extra.SUBID", subjectId);
                addTest.putExtra("torbetia.intent.extra.SUBJECT", subjectName);
                addTest.putExtra("torbetia.intent.extra.CLASS_NAME", className);
                startActivityForResult(addTest, 101);
                break;
            case android.R.id.home:
                // The up arrow finishes this activity directly instead of going through
                // onBackPressed.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Api call for getting class results to load in subject and test tab, when called from performance admin and
     * teacher
     */
    private void fetchClassPerformance() {
        // Same flow as fetchAllTestPerformance, but the request is keyed by ClassId with no
        // StudentId, and results are read from ClassResults instead of ListOfAllTest.
        progressDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DbCon", AppPreferences.getDbConnection(this));
        jsonObject.addProperty("SubjectId", subjectId);
        jsonObject.addProperty("ClassId", classId);
        jsonObject.addProperty("Entity", AppPreferences.getLoggedEntity(this));
        jsonObject.addProperty("EntityId", AppPreferences.getLoggedEntityId(this));
        Call<JsonObject> call;
        // "Term" in any case picks the class term endpoint; anything else, including the empty
        // default, picks the other class endpoint.
        if (testType.equalsIgnoreCase("Term")) {
            call = ApiClientManager.getInstance(this).getPrimaryClient().getTestResultsForClassTerm(AppUtils.getRequestHeaders(this), jsonObject);
        } else {
            call = ApiClientManager.getInstance(this).getPrimaryClient().getTestResultsForClassNew3(AppUtils.getRequestHeaders(this), jsonObject);
        }
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().get("Status").getAsString().equalsIgnoreCase("Success")) {
                        // A JSON null ClassResults leaves classResults and the current adapter as
                        // they were.
                        if (!response.body().get("ClassResults").isJsonNull()) {
                            classResults = response.body().getAsJsonArray("ClassResults").toString();
                            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                            viewPager.setAdapter(tabPagerAdapter);
                        }
                    } else
                        Toast.makeText(PerformanceTabActivity.this, response.body().get("Message").getAsString(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(PerformanceTabActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                // Closes the dialog after success, a Status failure or an HTTP error.
                if (progressDialog != null) {
                    progressDialog.dismissDialog(PerformanceTabActivity.this);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(PerformanceTabActivity.this, getString(R.string.not_responding), Toast.LENGTH_SHORT).show();
                // Failures show the generic not-responding message, then close the dialog.
                if (progressDialog != null) {
                    progressDialog.dismissDialog(PerformanceTabActivity.this);
                }
            }
        });
    }
}
