package com.torbetia.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.Fragment.NewNoticeFragment;
import com.torbetia.Fragment.PreviousNoticeFragment;
import com.torbetia.R;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import core.base.ui.BaseActivity;
import core.base.ui.BaseFragment;

public class NoticeTabActivity extends BaseActivity {
    @BindView(R.id.pagerNew)
    LinearLayout mPager;
    private NoticePagerAdapter pagerAdapter;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    Bundle fragmentArgs = new Bundle();

    private String activityFrom = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_homework;
    }

    protected void onCreate(Bundle savedInstanceState) {
        Fragment fragment;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Messages");
        }
        if (getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_NAME")) {
            getSupportActionBar().setTitle("Announcements - " + getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME"));
        } else {
            getSupportActionBar().setTitle(AppUtils.capitalize("Announcements"));
        }
        if (AppPreferences.getUserTypeId(this) == 1 && !getIntent().getExtras().containsKey("torbetia.intent.extra.IS_TEACHER_DASHBORAD")) {
            TabLayout tabLayout = this.tabLayout;
            tabLayout.addTab(tabLayout.newTab().setText(""));
            this.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.transparent));
            this.tabLayout.setVisibility(View.GONE);
        } else {
            TabLayout tabLayout2 = this.tabLayout;
            tabLayout2.addTab(tabLayout2.newTab().setText("Create"));
            TabLayout tabLayout3 = this.tabLayout;
            tabLayout3.addTab(tabLayout3.newTab().setText("Previous"));
        }
        this.tabLayout.setTabTextColors(Color.BLACK, Color.BLACK);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_activity_from")) {
            if (getIntent().getExtras().getString("extra_activity_from").equalsIgnoreCase("AdminTeacher") ||
                    getIntent().getExtras().getString("extra_activity_from").equalsIgnoreCase("AdminTeacherNotice")) {
                activityFrom = getIntent().getExtras().getString("extra_activity_from");
            }
        }
        if (AppPreferences.getUserTypeId(this) == 1 && !getIntent().getExtras().containsKey("torbetia.intent.extra.IS_TEACHER_DASHBORAD")) {
            fragment = new PreviousNoticeFragment();
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("torbetia.intent.extra.TEACHER_CLASS_ID")) {
                    this.fragmentArgs.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", getIntent().getIntExtra("torbetia.intent.extra.TEACHER_CLASS_ID", -1));
                }
                this.fragmentArgs.putBoolean("torbetia.intent.extra.DATE", getIntent().getBooleanExtra("torbetia.intent.extra.DATE", false));
                if (getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_ID")) {
                    this.fragmentArgs.putInt("torbetia.intent.extra.CLASS_ID", getIntent().getIntExtra("torbetia.intent.extra.CLASS_ID", -1));
                }
                this.fragmentArgs.putString("torbetia.intent.extra.CLASS_NAME", getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME"));
                this.fragmentArgs.putBoolean("torbetia.intent.extra.DATE", getIntent().getBooleanExtra("torbetia.intent.extra.DATE", false));
                this.fragmentArgs.putBoolean("torbetia.intent.extra.is_admin", true);

                if (!TextUtils.isEmpty(activityFrom)) {
                    if (activityFrom.equalsIgnoreCase("AdminTeacherNotice")) {
                        fragmentArgs.putBoolean("extra_activity_from", true);
                    }
                    this.fragmentArgs.putString("torbetia.intent.extra.TEACHER_ID", getIntent().getExtras().getString("torbetia.intent.extra.TEACHER_ID"));
                    this.fragmentArgs.putString("torbetia.intent.extra.USer_TEACHER_ID", getIntent().getExtras().getString("torbetia.intent.extra.USer_TEACHER_ID"));
                }
                fragment.setArguments(this.fragmentArgs);
            }
        } else {
            fragment = new NewNoticeFragment();
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("torbetia.intent.extra.TEACHER_CLASS_ID")) {
                    this.fragmentArgs.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", getIntent().getIntExtra("torbetia.intent.extra.TEACHER_CLASS_ID", -1));
                }
                this.fragmentArgs.putBoolean("torbetia.intent.extra.DATE", getIntent().getBooleanExtra("torbetia.intent.extra.DATE", false));
                if (getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_ID")) {
                    this.fragmentArgs.putInt("torbetia.intent.extra.CLASS_ID", getIntent().getIntExtra("torbetia.intent.extra.CLASS_ID", -1));
                }
                if (getIntent().getExtras().containsKey("torbetia.intent.extra.SUBID")) {
                    this.fragmentArgs.putString("torbetia.intent.extra.SUBID", getIntent().getExtras().getString("torbetia.intent.extra.SUBID"));
                }
                if (getIntent().getExtras().containsKey(AppUtils.EXTRA_OPTIONAL)) {
                    this.fragmentArgs.putBoolean(AppUtils.EXTRA_OPTIONAL, getIntent().getBooleanExtra(AppUtils.EXTRA_OPTIONAL, false));
                }
                fragment.setArguments(this.fragmentArgs);
            }
        }
        addFragment(fragment);
        this.tabLayout.setTabGravity(0);
        this.mPager.setVisibility(View.VISIBLE);
        this.viewPager.setVisibility(View.GONE);
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
                NoticeTabActivity.this.showTabFragment(tab.getPosition());
            }
        });
    }

    private void showTabFragment(int position) {
        Fragment fragment;
        this.fragmentArgs = new Bundle();
        if (AppPreferences.getUserTypeId(this) != 1 || getIntent().getExtras().containsKey("torbetia.intent.extra.IS_TEACHER_DASHBORAD")) {
            switch (position) {
                case 0:
                    fragment = new NewNoticeFragment();
                    if (getIntent().getExtras() != null) {
                        if (getIntent().getExtras().containsKey("torbetia.intent.extra.TEACHER_CLASS_ID")) {
                            this.fragmentArgs.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", getIntent().getIntExtra("torbetia.intent.extra.TEACHER_CLASS_ID", -1));
                        }
                        this.fragmentArgs.putBoolean("torbetia.intent.extra.DATE", getIntent().getBooleanExtra("torbetia.intent.extra.DATE", false));
                        if (getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_ID")) {
                            this.fragmentArgs.putInt("torbetia.intent.extra.CLASS_ID", getIntent().getIntExtra("torbetia.intent.extra.CLASS_ID", -1));
                        }
                        if (getIntent().getExtras().containsKey("torbetia.intent.extra.SUBID")) {
                            this.fragmentArgs.putString("torbetia.intent.extra.SUBID", getIntent().getExtras().getString("torbetia.intent.extra.SUBID"));
                        }
                        if (getIntent().getExtras().containsKey(AppUtils.EXTRA_OPTIONAL)) {
                            this.fragmentArgs.putBoolean(AppUtils.EXTRA_OPTIONAL, getIntent().getBooleanExtra(AppUtils.EXTRA_OPTIONAL, false));
                        }
                        fragment.setArguments(this.fragmentArgs);
                    }
                    break;
                case 1:
                    fragment = new PreviousNoticeFragment();
                    if (getIntent().getExtras() != null) {
                        if (getIntent().getExtras().containsKey("torbetia.intent.extra.TEACHER_CLASS_ID")) {
                            this.fragmentArgs.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", getIntent().getIntExtra("torbetia.intent.extra.TEACHER_CLASS_ID", -1));
                        }
                        this.fragmentArgs.putBoolean("torbetia.intent.extra.DATE", getIntent().getBooleanExtra("torbetia.intent.extra.DATE", false));
                        this.fragmentArgs.putBoolean("torbetia.intent.extra.APPROVAL_STATUS", true);
                        fragment.setArguments(this.fragmentArgs);
                    }
                    break;
                default:
                    return;
            }
        } else {
            fragment = new PreviousNoticeFragment();
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("torbetia.intent.extra.TEACHER_CLASS_ID")) {
                    this.fragmentArgs.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", getIntent().getIntExtra("torbetia.intent.extra.TEACHER_CLASS_ID", -1));
                }
                this.fragmentArgs.putBoolean("torbetia.intent.extra.DATE", getIntent().getBooleanExtra("torbetia.intent.extra.DATE", false));
                if (getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_ID")) {
                    this.fragmentArgs.putInt("torbetia.intent.extra.CLASS_ID", getIntent().getIntExtra("torbetia.intent.extra.CLASS_ID", -1));
                }
                this.fragmentArgs.putString("torbetia.intent.extra.CLASS_NAME", getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME"));
                this.fragmentArgs.putBoolean("torbetia.intent.extra.DATE", getIntent().getBooleanExtra("torbetia.intent.extra.DATE", false));
                this.fragmentArgs.putBoolean("torbetia.intent.extra.is_admin", true);

                if (!TextUtils.isEmpty(activityFrom)) {
                    if (activityFrom.equalsIgnoreCase("AdminTeacherNotice")) {
                        fragmentArgs.putBoolean("extra_activity_from", true);
                    }
                    this.fragmentArgs.putString("torbetia.intent.extra.TEACHER_ID", getIntent().getExtras().getString("torbetia.intent.extra.TEACHER_ID"));
                    this.fragmentArgs.putString("torbetia.intent.extra.USer_TEACHER_ID", getIntent().getExtras().getString("torbetia.intent.extra.USer_TEACHER_ID"));
                }
                fragment.setArguments(this.fragmentArgs);
            }
        }
        addFragment(fragment);
    }

    public void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.pagerNew, fragment);
        fragment.setArguments(this.fragmentArgs);
        // 4097: fragment open transition
        fragmentTransaction.setTransition(4097);
        fragmentTransaction.commit();

    }

    public class NoticePagerAdapter extends FragmentStatePagerAdapter {
        int tabCount;

        public NoticePagerAdapter(FragmentManager fm, int tabCount2) {
            super(fm);
            this.tabCount = tabCount2;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment;
            Bundle args = new Bundle();
            if (AppPreferences.getUserTypeId(NoticeTabActivity.this) != 1 || NoticeTabActivity.this.getIntent().getExtras().containsKey("torbetia.intent.extra.IS_TEACHER_DASHBORAD")) {
                switch (i) {
                    case 0:
                        fragment = new NewNoticeFragment();
                        if (NoticeTabActivity.this.getIntent().getExtras() != null) {
                            if (NoticeTabActivity.this.getIntent().getExtras().containsKey("torbetia.intent.extra.TEACHER_CLASS_ID")) {
                                args.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", NoticeTabActivity.this.getIntent().getIntExtra("torbetia.intent.extra.TEACHER_CLASS_ID", -1));
                            }
                            args.putBoolean("torbetia.intent.extra.DATE", NoticeTabActivity.this.getIntent().getBooleanExtra("torbetia.intent.extra.DATE", false));
                            if (NoticeTabActivity.this.getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_ID")) {
                                args.putInt("torbetia.intent.extra.CLASS_ID", NoticeTabActivity.this.getIntent().getIntExtra("torbetia.intent.extra.CLASS_ID", -1));
                            }
                            if (NoticeTabActivity.this.getIntent().getExtras().containsKey("torbetia.intent.extra.SUBID")) {
                                args.putString("torbetia.intent.extra.SUBID", NoticeTabActivity.this.getIntent().getExtras().getString("torbetia.intent.extra.SUBID"));
                            }
                            if (NoticeTabActivity.this.getIntent().getExtras().containsKey(AppUtils.EXTRA_OPTIONAL)) {
                                args.putBoolean(AppUtils.EXTRA_OPTIONAL, NoticeTabActivity.this.getIntent().getBooleanExtra(AppUtils.EXTRA_OPTIONAL, false));
                            }
                            fragment.setArguments(args);
                        }
                        break;
                    case 1:
                        fragment = new PreviousNoticeFragment();
                        if (NoticeTabActivity.this.getIntent().getExtras() != null) {
                            if (NoticeTabActivity.this.getIntent().getExtras().containsKey("torbetia.intent.extra.TEACHER_CLASS_ID")) {
                                args.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", NoticeTabActivity.this.getIntent().getIntExtra("torbetia.intent.extra.TEACHER_CLASS_ID", -1));
                            }
                            args.putBoolean("torbetia.intent.extra.DATE", NoticeTabActivity.this.getIntent().getBooleanExtra("torbetia.intent.extra.DATE", false));
                            args.putBoolean("torbetia.intent.extra.APPROVAL_STATUS", true);
                            fragment.setArguments(args);
                        }
                        break;
                    default:
                        return null;
                }
            } else {
                fragment = new PreviousNoticeFragment();
                if (NoticeTabActivity.this.getIntent().getExtras() != null) {
                    if (NoticeTabActivity.this.getIntent().getExtras().containsKey("torbetia.intent.extra.TEACHER_CLASS_ID")) {
                        args.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", NoticeTabActivity.this.getIntent().getIntExtra("torbetia.intent.extra.TEACHER_CLASS_ID", -1));
                    }
                    args.putBoolean("torbetia.intent.extra.DATE", NoticeTabActivity.this.getIntent().getBooleanExtra("torbetia.intent.extra.DATE", false));
                    if (NoticeTabActivity.this.getIntent().getExtras().containsKey("torbetia.intent.extra.CLASS_ID")) {
                        args.putInt("torbetia.intent.extra.CLASS_ID", NoticeTabActivity.this.getIntent().getIntExtra("torbetia.intent.extra.CLASS_ID", -1));
                    }
                    args.putString("torbetia.intent.extra.CLASS_NAME", NoticeTabActivity.this.getIntent().getExtras().getString("torbetia.intent.extra.CLASS_NAME"));
                    args.putBoolean("torbetia.intent.extra.DATE", NoticeTabActivity.this.getIntent().getBooleanExtra("torbetia.intent.extra.DATE", false));
                    args.putBoolean("torbetia.intent.extra.is_admin", true);

                    if (!TextUtils.isEmpty(activityFrom)) {
                        if (activityFrom.equalsIgnoreCase("AdminTeacherNotice")) {
                            args.putBoolean("extra_activity_from", true);
                        }
                        args.putString("torbetia.intent.extra.TEACHER_ID", NoticeTabActivity.this.getIntent().getExtras().getString("torbetia.intent.extra.TEACHER_ID"));
                        args.putString("torbetia.intent.extra.USer_TEACHER_ID", NoticeTabActivity.this.getIntent().getExtras().getString("torbetia.intent.extra.USer_TEACHER_ID"));
                    }
                    fragment.setArguments(args);
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return this.tabCount;
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    public void onResume() {
        super.onResume();
        if (this.pagerAdapter != null && ViewDetailsActivity.dataChanged) {
            this.pagerAdapter = new NoticePagerAdapter(getSupportFragmentManager(), this.tabLayout.getTabCount());
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setCurrentItem(1);
            ViewDetailsActivity.dataChanged = false;
        }
    }

    public void onBackPressed() {
        // Give the attached fragments a chance to consume the back press first
        boolean isBackTrackingDone = false;
        for (Object fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                isBackTrackingDone = ((BaseFragment) fragment).onBackPressed();
                if (isBackTrackingDone) {
                    break;
                }
            }
        }
        if (!isBackTrackingDone) {
            super.onBackPressed();
        }
    }
}
