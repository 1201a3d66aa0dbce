package com.torbetia.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.i_2;
import androidx.fragment.app.o;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.Fragment.BusTripFragment;
import com.torbetia.Fragment.VehicleStudent;
import com.torbetia.R;
import com.torbetia.utils.AppUtils;

public class BusTripActivity extends d.b.a.a {

    @BindView
    Toolbar toolbar;
    @BindView
    TabLayout tabLayout;
    @BindView
    ViewPager viewPager;

    @Override
    protected int R() {
        return R.layout.activity_tab_homework;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.a(this);
        N(toolbar);
        G().t(true);
        toolbar.setNavigationIcon(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
        TabLayout.g_2 tripTab = tabLayout.w();
        tripTab.t("TRIP");
        tabLayout.d(tripTab);
        TabLayout.g_2 studentsTab = tabLayout.w();
        studentsTab.t("STUDENTS");
        tabLayout.d(studentsTab);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        if (getIntent().getExtras() != null)
            G().A(getIntent().getExtras().getString("torbetia.intent.extra.BUS_NUMBER"));
        final TripPagerAdapter adapter = new TripPagerAdapter(v(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        viewPager.c(new TabLayout.h_2(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.d_2() {
            @Override
            public void c(TabLayout.g_2 tab) {
                viewPager.setCurrentItem(tab.f());
            }

            @Override
            public void a(TabLayout.g_2 tab) {

            }

            @Override
            public void b(TabLayout.g_2 tab) {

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

    public class TripPagerAdapter extends o {
        int pageCount;

        public TripPagerAdapter(i_2 fm, int pageCount) {
            super(fm);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment u(int pos) {
            Fragment fragment = null;
            Bundle bundle = new Bundle(2);
            switch (pos) {
                case 0:
                    fragment = new BusTripFragment();
                    bundle.putInt("torbetia.intent.extra.BUS_ID", getIntent().getExtras().getInt("torbetia.intent.extra.BUS_ID"));
                    bundle.putInt("torbetia.intent.extra.TRIP_ID", getIntent().getExtras().getInt("torbetia.intent.extra.TRIP_ID"));
                    bundle.putString("torbetia.intent.extra.BUS_NUMBER", getIntent().getExtras().getString("torbetia.intent.extra.BUS_NUMBER"));
                    bundle.putString("torbetia.intent.extra.ROUTE_ID", getIntent().getExtras().getString("torbetia.intent.extra.ROUTE_ID"));
                    bundle.putBoolean("torbetia.intent.extra.IS_ON_TRIP", getIntent().getExtras().getBoolean("torbetia.intent.extra.IS_ON_TRIP"));
                    break;
                case 1:
                    fragment = new VehicleStudent();
                    bundle.putInt("torbetia.intent.extra.BUS_ID", getIntent().getExtras().getInt("torbetia.intent.extra.BUS_ID"));
                    bundle.putString("torbetia.intent.extra.BUS_NUMBER", getIntent().getExtras().getString("torbetia.intent.extra.BUS_NUMBER"));
                    bundle.putString("torbetia.intent.extra.ROUTE_ID", getIntent().getExtras().getString("torbetia.intent.extra.ROUTE_ID"));
                    break;
            }
            if (fragment != null)
                fragment.B1(bundle);
            return fragment;
        }


        @Override
        public int e() {
            return pageCount;
        }
    }
}
