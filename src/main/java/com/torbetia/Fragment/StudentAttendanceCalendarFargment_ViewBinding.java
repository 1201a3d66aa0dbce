/*
 * Binds the fragment's views to its fields, Butter Knife style. The constructor looks up each view
 * by id inside source and assigns it, with the type checked, to the matching package-visible
 * field. unbind nulls the same fields and drops the target. The binding has to exist before the
 * fragment touches any of those fields.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class StudentAttendanceCalendarFargment_ViewBinding implements Unbinder {
    private StudentAttendanceCalendarFargment target;

    /**
     * findRequiredViewAsType fails if an id is missing from the layout or has another view type;
     * the quoted field name goes into that error message.
     */
    public StudentAttendanceCalendarFargment_ViewBinding(StudentAttendanceCalendarFargment target, View source) {
        this.target = target;

        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gv_calendar, "field 'gridview'", GridView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.Ib_next, "field 'next'", ImageView.class);
        target.previous = Utils.findRequiredViewAsType(source, R.id.ib_prev, "field 'previous'", ImageView.class);
        target.txtPresentCount = Utils.findRequiredViewAsType(source, R.id.txtPresentCount, "field 'txtPresentCount'", TextView.class);
        target.txtPresent = Utils.findRequiredViewAsType(source, R.id.txtPresent, "field 'txtPresent'", TextView.class);
        target.txtAbsentCount = Utils.findRequiredViewAsType(source, R.id.txtAbsentCount, "field 'txtAbsentCount'", TextView.class);
        target.txtAbsent = Utils.findRequiredViewAsType(source, R.id.txtAbsent, "field 'txtAbsent'", TextView.class);
        target.txtHalfLeaveCount = Utils.findRequiredViewAsType(source, R.id.txtHalfLeaveCount, "field 'txtHalfLeaveCount'", TextView.class);
        target.txtHalfLeave = Utils.findRequiredViewAsType(source, R.id.txtHalfLeave, "field 'txtHalfLeave'", TextView.class);
        target.txtFullLeaveCount = Utils.findRequiredViewAsType(source, R.id.txtFullLeaveCount, "field 'txtFullLeaveCount'", TextView.class);
        target.txtFullLeave = Utils.findRequiredViewAsType(source, R.id.txtFullLeave, "field 'txtFullLeave'", TextView.class);
        target.txtEarlyGoingCount = Utils.findRequiredViewAsType(source, R.id.txtEarlyGoingCount, "field 'txtEarlyGoingCount'", TextView.class);
        target.txtLateComingCount = Utils.findRequiredViewAsType(source, R.id.txtLateComingCount, "field 'txtLateComingCount'", TextView.class);
        target.mLayoutEarlyLate = Utils.findRequiredViewAsType(source, R.id.layoutEarlyLate, "field 'mLayoutEarlyLate'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StudentAttendanceCalendarFargment target = this.target;
        // A second unbind call finds target already null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field keeps the fragment from holding destroyed views after unbind.
        target.tv_month = null;
        target.gridview = null;
        target.next = null;
        target.previous = null;
        target.txtPresentCount = null;
        target.txtPresent = null;
        target.txtAbsentCount = null;
        target.txtAbsent = null;
        target.txtHalfLeaveCount = null;
        target.txtHalfLeave = null;
        target.txtFullLeaveCount = null;
        target.txtFullLeave = null;
        target.txtEarlyGoingCount = null;
        target.txtLateComingCount = null;
        target.mLayoutEarlyLate = null;
    }
}
