/*
 * Looks up the fragment's month label, previous and next buttons and calendar grid in the inflated
 * layout and assigns them to the fragment's fields. Clicks on both buttons go to the fragment's
 * single onClick. The two button views are also kept here so that unbind can remove their
 * listeners. unbind clears every binding and works only once; a second call throws
 * IllegalStateException.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AttendanceReportFragment_ViewBinding implements Unbinder {
    /**
     * Set to the bound fragment; unbind sets it back to null, which is how a repeated unbind is
     * detected.
     */
    private AttendanceReportFragment target;
    private View previousView;
    private View nextView;

    public AttendanceReportFragment_ViewBinding(final AttendanceReportFragment attendanceReportFragment, View view) {
        this.target = attendanceReportFragment;
        attendanceReportFragment.tv_month = Utils.findRequiredViewAsType(view, R.id.tv_month, "field 'tv_month'", TextView.class);
        // The description names both the field and the click method, so a layout that lacks this
        // id fails with a message pointing at both.
        View previousButton = Utils.findRequiredView(view, R.id.ib_prev, "field 'previous' and method 'onClick'");
        attendanceReportFragment.previous = Utils.castView(previousButton, R.id.ib_prev, "field 'previous'", ImageButton.class);
        // The raw view is kept so its listener can still be removed after the fragment's field has
        // been nulled.
        this.previousView = previousButton;
        // The debouncing listener ignores rapid repeat taps, so onClick runs once per burst;
        // because both buttons call the same onClick, the fragment has to tell them apart by v's
        // id.
        previousButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                attendanceReportFragment.onClick(v);
            }
        });
        View nextButton = Utils.findRequiredView(view, R.id.Ib_next, "field 'next' and method 'onClick'");
        attendanceReportFragment.next = Utils.castView(nextButton, R.id.Ib_next, "field 'next'", ImageButton.class);
        this.nextView = nextButton;
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                attendanceReportFragment.onClick(v);
            }
        });
        attendanceReportFragment.gridview = Utils.findRequiredViewAsType(view, R.id.gv_calendar, "field 'gridview'", GridView.class);
    }

    @Override
    public void unbind() {
        AttendanceReportFragment attendanceReportFragment = this.target;
        if (attendanceReportFragment != null) {
            this.target = null;
            attendanceReportFragment.tv_month = null;
            attendanceReportFragment.previous = null;
            attendanceReportFragment.next = null;
            attendanceReportFragment.gridview = null;
            // Removing the listeners drops the references from the anonymous listeners to the
            // fragment, so the views no longer hold it.
            this.previousView.setOnClickListener(null);
            this.previousView = null;
            this.nextView.setOnClickListener(null);
            this.nextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
