/*
 * Shows one test's details under two tabs, swapping a detail fragment or a chart fragment into the
 * pagerNew container while the ViewPager stays hidden. onCreate reads the test and class extras
 * into fields. showTab builds a fresh argument bundle for each tab switch. The options menu shows
 * max marks, shows average marks when supplied, and for user type 1 offers an edit action. That
 * action opens AddTestActivity, and when it returns OK the detail tab is reloaded.
 */
package com.torbetia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.Fragment.TestDetailChartFragment;
import com.torbetia.Fragment.TestDetailFragment;
import com.torbetia.R;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.LoadingDialog;

import core.base.ui.BaseActivity;
import com.google.gson.JsonArray;

public class TestDetailActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.pagerNew)
    LinearLayout mPager;
    /**
     * Holds the intent extras during onCreate, and after that the bundle built by the latest
     * showTab call. replaceFragment always attaches this field to the fragment it shows.
     */
    private Bundle arguments;
    private String testId;
    private String testDate;
    private int maxMarks;
    /**
     * -1 means no AvgMarks extra was given. The detail tab still receives -1, but the menu then
     * omits the average item.
     */
    private double avgMarks = -1;
    private String subjectId, classId, className, subjectName;
    private LoadingDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (hasToolbar()) {
            setToolbar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        }
        this.progressDialog = new LoadingDialog(this, "Please wait...");
        arguments = this.getIntent().getExtras();
        JsonArray jsonArray = new JsonArray();

        if (arguments != null) {
            testId = arguments.getString("torbetia.intent.extra.TEST_ID");
            testDate = arguments.getString("TestDate");
            getSupportActionBar().setTitle(arguments.getString(AppUtils.EXTRA_TITLE));
            maxMarks = arguments.getInt("MaxMarks");
            if (arguments.containsKey("AvgMarks")) {
                // AvgMarks arrives as a string and is parsed, so "42.5" becomes 42.5. A present
                // but non-numeric value throws NumberFormatException, and a present null value
                // throws NullPointerException, both during onCreate.
                avgMarks = Double.parseDouble(arguments.getString("AvgMarks"));
            }
            // The subject and class extras are read only when SUBID is present. Otherwise they
            // stay null and are forwarded as null by the edit action.
            if (arguments.containsKey("torbetia.intent.extra.SUBID")) {
                subjectId = arguments.getString("torbetia.intent.extra.SUBID");
                classId = arguments.getString("torbetia.intent.extra.CLASS_ID");
                className = arguments.getString("torbetia.intent.extra.CLASS_NAME");
                subjectName = arguments.getString("torbetia.intent.extra.SUBJECT");
            }

        }

        TabLayout.Tab tabone = this.tabLayout.newTab();
        tabone.setText("TEST DETAIL");
        this.tabLayout.addTab(tabone);

        TabLayout.Tab tabTwo = this.tabLayout.newTab();
        tabTwo.setText("TEST DETAIL CHART");
        this.tabLayout.addTab(tabTwo);
        // The LinearLayout container is shown and the ViewPager hidden because tab changes are
        // handled by replacing fragments manually, not by paging.
        mPager.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        showTab(0);
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }
        });

    }

    private void showTab(int index) {

        Fragment fragment = null;

        // A new bundle is built on every switch and stored in the field. Tab 0 gets the test id,
        // date and average marks; tab 1 gets only the id and date.
        arguments = new Bundle();
        switch (index) {
            case 0:
                fragment = new TestDetailFragment();
                arguments.putString("torbetia.intent.extra.TEST_ID", testId);
                arguments.putString("TestDate", testDate);
                arguments.putDouble("AvgMarks", avgMarks);
                fragment.setArguments(arguments);
                replaceFragment(fragment);
                break;
                case 1:
                    fragment = new TestDetailChartFragment();
                    arguments.putString("torbetia.intent.extra.TEST_ID", testId);
                    arguments.putString("TestDate", testDate);
                    fragment.setArguments(arguments);
                    replaceFragment(fragment);

        }


    }

    /**
     * Replaces whatever fragment is in pagerNew. It sets the field bundle as the fragment's
     * arguments, so callers get the bundle from the latest showTab regardless of what they set
     * themselves.
     */
    public void replaceFragment(Fragment mFragment) {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.pagerNew, mFragment);
        mFragment.setArguments(arguments);
        mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        mFragmentTransaction.commit();
    }
    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when launching the edit screen, so only a confirmed edit
        // triggers the reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(0);
            tab.select();

            // The new detail fragment gets the field bundle. Selecting tab 0 first makes
            // showTab(0) rebuild that bundle when the tab actually changes.
            replaceFragment(new TestDetailFragment());


        }
    }
    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it is not left attached to a finished
        // activity.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismissDialog(this);
        }
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Menu ids 1 and 2 are display-only labels and fall through to the default in
        // onOptionsItemSelected. With maxMarks 50 the first title reads "Max. Marks:50".
        menu.add(0, 1, 1, R.string.app_name)
                .setTitle("Max. Marks:" + maxMarks)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (avgMarks != -1) {
            menu.add(0, 2, 2, R.string.app_name)
                    .setTitle("Avg Marks:" + avgMarks)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        // The edit icon (id 3) is added only when the stored user type id is 1.
        if (AppPreferences.getUserTypeId(getApplicationContext()) == 1) {
            menu.add(0, 3, 3, R.string.app_name)
                    .setIcon(R.drawable.ic_edit)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The edit screen gets the class, subject and test ids plus CALL_FROM "AdminEdit", and
            // is started for result with code 101 so that onActivityResult can reload the detail
            // tab.
            case 3:
                Intent intent = new Intent(this, AddTestActivity.class);
                intent.putExtra("torbetia.intent.extra.CLASS_ID", classId);
                intent.putExtra("torbetia.intent.extra.SUBID", subjectId);
                intent.putExtra("torbetia.intent.extra.SUBJECT", subjectName);
                intent.putExtra("torbetia.intent.extra.CLASS_NAME", className);
                intent.putExtra("torbetia.intent.extra.TEST_ID", testId);
                intent.putExtra("torbetia.intent.extra.CALL_FROM", "AdminEdit");
                startActivityForResult(intent, 101);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
