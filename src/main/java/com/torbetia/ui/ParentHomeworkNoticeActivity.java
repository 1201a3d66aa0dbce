/*
 * Sets the toolbar title from extra_activity_from and, on first creation only, builds a
 * HomeworkNoticeFragment from the intent's extras and puts it in contentFrame; the fragment does
 * the listing.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.torbetia.Fragment.HomeworkNoticeFragment;
import com.torbetia.R;
import com.torbetia.utils.AppUtils;

import core.base.ui.BaseActivity;

/**
 * A parent's homework or notice feed (extra_activity_from "Homework" or "Notice"), the works or notices of
 * the child for the report type (DUE, PENDING, ALL), in HomeworkNoticeFragment.
 */
public class ParentHomeworkNoticeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_homework_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String activityFrom = getIntent().getStringExtra("extra_activity_from");
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            // Only a case-insensitive "Homework" gives that title; any other value, null included,
            // gives "Notices".
            getSupportActionBar().setTitle("Homework".equalsIgnoreCase(activityFrom) ? "Homework" : "Notices");
        }
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when there is no saved state.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("extra_activity_from", activityFrom);
            // The report type extra is forwarded under the fragment's CALL_FROM key.
            args.putString("torbetia.intent.extra.CALL_FROM", getIntent().getStringExtra("torbetia.intent.extra.REPORT_TYPE"));
            // An int extra is read here, with -1 when the intent has no STUDENT_ID.
            args.putInt("torbetia.intent.extra.STUDENT_ID", getIntent().getIntExtra("torbetia.intent.extra.STUDENT_ID", -1));
            HomeworkNoticeFragment fragment = new HomeworkNoticeFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like Back, and returning true marks the item as handled.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
