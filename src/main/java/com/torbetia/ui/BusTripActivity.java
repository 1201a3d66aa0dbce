/*
 * Shows a bus trip as two swipeable tabs, TRIP and STUDENTS, titled with the bus number from the
 * launching intent. The ViewPager and TabLayout are kept in step both ways: a page change selects
 * its tab, and a tab selection moves the pager. TripPagerAdapter builds each page's fragment on
 * demand and copies the bus, trip and route extras from the intent into that fragment's arguments.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.Fragment.BusTripFragment;
import com.torbetia.Fragment.VehicleStudent;
import com.torbetia.R;
import com.torbetia.utils.AppUtils;
import core.base.ui.BaseActivity;

public class BusTripActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_homework;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        // Tabs are added in this order so that tab position 0 is the trip page and position 1 is
        // the students page, matching the adapter's cases.
        TabLayout.Tab tripTab = tabLayout.newTab();
        tripTab.setText("TRIP");
        tabLayout.addTab(tripTab);
        TabLayout.Tab studentsTab = tabLayout.newTab();
        studentsTab.setText("STUDENTS");
        tabLayout.addTab(studentsTab);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The title is set only when extras exist; otherwise the default title stays.
        if (getIntent().getExtras() != null)
            getSupportActionBar().setTitle(getIntent().getExtras().getString("torbetia.intent.extra.BUS_NUMBER"));
        // The page count is taken from the tab count, which is 2 here.
        final TripPagerAdapter adapter = new TripPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Moves the tab indicator when the user swipes pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Moves the pager when the user taps a tab; reselecting or leaving a tab does nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Creates the page fragments on request, passing each one a fresh argument bundle.
     */
    public class TripPagerAdapter extends FragmentStatePagerAdapter {
        int pageCount;

        public TripPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment = null;
            // Two is only a capacity hint; the trip case stores five entries.
            Bundle bundle = new Bundle(2);
            switch (pos) {
                case 0:
                    // The trip page gets the bus id, trip id, bus number, route id and on-trip
                    // flag. The trip id is read and passed as an int, and the flag defaults to
                    // false when absent.
                    fragment = new BusTripFragment();
                    bundle.putInt("torbetia.intent.extra.BUS_ID", getIntent().getExtras().getInt("torbetia.intent.extra.BUS_ID"));
                    bundle.putInt("torbetia.intent.extra.TRIP_ID", getIntent().getExtras().getInt("torbetia.intent.extra.TRIP_ID"));
                    bundle.putString("torbetia.intent.extra.BUS_NUMBER", getIntent().getExtras().getString("torbetia.intent.extra.BUS_NUMBER"));
                    bundle.putString("torbetia.intent.extra.ROUTE_ID", getIntent().getExtras().getString("torbetia.intent.extra.ROUTE_ID"));
                    bundle.putBoolean("torbetia.intent.extra.IS_ON_TRIP", getIntent().getExtras().getBoolean("torbetia.intent.extra.IS_ON_TRIP"));
                    break;
                case 1:
                    // The students page gets only the bus id, bus number and route id.
                    fragment = new VehicleStudent();
                    bundle.putInt("torbetia.intent.extra.BUS_ID", getIntent().getExtras().getInt("torbetia.intent.extra.BUS_ID"));
                    bundle.putString("torbetia.intent.extra.BUS_NUMBER", getIntent().getExtras().getString("torbetia.intent.extra.BUS_NUMBER"));
                    bundle.putString("torbetia.intent.extra.ROUTE_ID", getIntent().getExtras().getString("torbetia.intent.extra.ROUTE_ID"));
                    break;
            }
            // A position outside 0 and 1 returns null without arguments; with a count of 2 the
            // pager asks only for those two.
            if (fragment != null)
                fragment.setArguments(bundle);
            return fragment;
        }


        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
