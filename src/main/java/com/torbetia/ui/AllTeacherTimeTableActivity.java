package com.torbetia.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.Fragment.AllTeacherTimeTableFragment;
import com.torbetia.Fragment.StudentListFragment;
import com.torbetia.R;
import com.torbetia.utils.AppUtils;

import core.base.ui.BaseActivity;

public class AllTeacherTimeTableActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.pagerNew)
    LinearLayout mPager;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.txtClassName)
    TextView mTxtClass;

    public static int classId = -1;
    private Bundle fragmentArgs = new Bundle();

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
        tabLayout.addTab(tabLayout.newTab().setText("TEACHER"));
        tabLayout.addTab(tabLayout.newTab().setText("STUDENT"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final TimeTablePagerAdapter adapter = new TimeTablePagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        viewPager.setVisibility(View.GONE);
        mPager.setVisibility(View.VISIBLE);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
                loadFragment(tab.getPosition());
            }
        });

        if (getIntent().getExtras() != null)
        {
            mTxtClass.setVisibility(View.GONE);
            getSupportActionBar().setTitle(getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME"));
            classId = getIntent().getExtras().getInt("torbetia.intent.extra.CLASS_ID");
        }

        loadFragment(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadFragment(int position)
    {
        Fragment cFragment = null;
        fragmentArgs = new Bundle();

        switch (position)
        {
            case 0:
                cFragment = new AllTeacherTimeTableFragment();
                break;

            case 1:
                cFragment = new StudentListFragment();
                break;

            default:
                return;
        }

        fragmentArgs.putInt("torbetia.intent.extra.CLASS_ID", classId);
        cFragment.setArguments(fragmentArgs);
        showFragment(cFragment);
    }

    public void showFragment(Fragment childFragment)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.pagerNew, childFragment);
        childFragment.setArguments(fragmentArgs);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    public class TimeTablePagerAdapter extends FragmentPagerAdapter
    {
        int tabCount;

        public TimeTablePagerAdapter(FragmentManager fm, int tabCount)
        {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position)
        {
            Fragment result = null;
            Bundle bundle = new Bundle();

            switch (position)
            {
                case 0:
                    result = new AllTeacherTimeTableFragment();
                    break;

                case 1:
                    result = new StudentListFragment();
                    break;

                default:
                    return null;
            }

            bundle.putInt("torbetia.intent.extra.CLASS_ID", classId);
            result.setArguments(bundle);
            return result;
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }
}
