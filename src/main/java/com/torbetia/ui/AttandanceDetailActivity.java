/*
 * Shows one student's attendance calendar on its own screen. The toolbar's up arrow closes the
 * screen, and on first creation a StudentAttendanceCalendarFargment is placed in contentFrame with
 * the student id stored in AppPreferences.
 */
package com.torbetia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.torbetia.Fragment.StudentAttendanceCalendarFargment;
import com.torbetia.R;
import com.torbetia.utils.AppPreferences;

import core.base.ui.BaseActivity;

/** A parent's view of the child's attendance: the month calendar, with its counts, of StudentAttendanceCalendarFargment. */
public class AttandanceDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attandance_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Attendance");
        }
        // This runs only on first creation, because after a recreation the fragment manager
        // restores the fragment already added, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            String studentId = AppPreferences.getStudentId(this);
            Bundle args = new Bundle();
            // The stored id is a string: an empty one becomes 0, and "1042" becomes 1042.
            args.putInt("torbetia.intent.extra.STUDENT_ID", TextUtils.isEmpty(studentId) ? 0 : Integer.parseInt(studentId));
            StudentAttendanceCalendarFargment fragment = new StudentAttendanceCalendarFargment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentFrame, fragment, StudentAttendanceCalendarFargment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
