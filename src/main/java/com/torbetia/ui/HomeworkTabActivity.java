package com.torbetia.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.Fragment.ApprovedWorkFragment;
import com.torbetia.Fragment.NewHomeworkFragment;
import com.torbetia.R;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import core.base.ui.BaseActivity;

/**
 * A class's works, the teacher's side: "Create" (NewHomeworkFragment), "Previous" (PreviousWorkFragment)
 * and, for a teacher who approves works, "Approved" (ApprovedWorkFragment). Laid out like NoticeTabActivity.
 */
public class HomeworkTabActivity extends BaseActivity {
    // PreviousWorkFragment joins the build with the hubs; it is named here rather than referenced
    private static final String PREVIOUS_WORK = "com.torbetia.Fragment.PreviousWorkFragment";

    @BindView(R.id.pagerNew)
    LinearLayout mPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_homework;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("Work - " + getIntent().getStringExtra("torbetia.intent.extra.CLASS_NAME"));
        }
        tabLayout.addTab(tabLayout.newTab().setText("Create"));
        tabLayout.addTab(tabLayout.newTab().setText("Previous"));
        if (AppPreferences.canApprove(this)) {
            tabLayout.addTab(tabLayout.newTab().setText("Approved"));
        }
        tabLayout.setTabTextColors(Color.BLACK, Color.BLACK);
        findViewById(R.id.pager).setVisibility(View.GONE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    private void showTab(int position) {
        Bundle args = new Bundle();
        args.putInt("torbetia.intent.extra.TEACHER_CLASS_ID", getIntent().getIntExtra("torbetia.intent.extra.TEACHER_CLASS_ID", -1));
        args.putString("torbetia.intent.extra.CLASS_NAME", getIntent().getStringExtra("torbetia.intent.extra.CLASS_NAME"));
        args.putString("torbetia.intent.extra.TEACHER_ID", getIntent().getStringExtra("torbetia.intent.extra.TEACHER_ID"));
        args.putBoolean("torbetia.intent.extra.DATE", getIntent().getBooleanExtra("torbetia.intent.extra.DATE", false));
        Fragment fragment;
        if (position == 0) {
            fragment = new NewHomeworkFragment();
        } else if (position == 1) {
            fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), PREVIOUS_WORK);
        } else {
            fragment = new ApprovedWorkFragment();
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.pagerNew, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
