/*
 * Connects ChooseTripAttendanceDialog to its inflated layout. The constructor looks up the three
 * text views by id, stores them in the dialog's fields and gives each one a debouncing click
 * listener that forwards to the dialog's onClick. It also keeps its own reference to each view, so
 * unbind can later detach those listeners and clear the dialog's fields. ButterKnife.bind creates
 * this object, and unbind may run only once.
 */
package com.torbetia.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ChooseTripAttendanceDialog_ViewBinding implements Unbinder {
    private ChooseTripAttendanceDialog target;

    /**
     * These are held separately from the dialog's fields so that unbind can still remove the click
     * listeners after it has nulled those fields.
     */
    private View viewStudentBusAttendance;
    private View viewShowTracking;
    private View viewCancel;

    public ChooseTripAttendanceDialog_ViewBinding(final ChooseTripAttendanceDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and castView throws if the view is
        // not a TextView, so a mismatched layout fails here at bind time.
        view = Utils.findRequiredView(source, R.id.txt_student_bus_attendance, "field 'mTxtChooseBusAttendance' and method 'onClick'");
        target.mTxtChooseBusAttendance = Utils.castView(view, R.id.txt_student_bus_attendance, "field 'mTxtChooseBusAttendance'", TextView.class);
        viewStudentBusAttendance = view;
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_show_tracking, "field 'mTxtShowTracking' and method 'onClick'");
        target.mTxtShowTracking = Utils.castView(view, R.id.txt_show_tracking, "field 'mTxtShowTracking'", TextView.class);
        viewShowTracking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'mTxtCancel' and method 'onClick'");
        target.mTxtCancel = Utils.castView(view, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseTripAttendanceDialog target = this.target;
        // A second unbind throws instead of clearing views twice; nulling target first marks this
        // binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTxtChooseBusAttendance = null;
        target.mTxtShowTracking = null;
        target.mTxtCancel = null;
        this.viewStudentBusAttendance.setOnClickListener(null);
        this.viewStudentBusAttendance = null;
        this.viewShowTracking.setOnClickListener(null);
        this.viewShowTracking = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
    }
}
