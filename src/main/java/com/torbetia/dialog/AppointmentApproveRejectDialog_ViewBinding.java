/*
 * Connects AppointmentApproveRejectDialog to its inflated layout. The constructor looks up each
 * required view by id and stores it in the dialog's fields. Taps on the time row and on the action
 * button go to the dialog's OnClick through debouncing listeners. unbind reverses this: it nulls
 * the view fields, detaches both listeners, and may run only once per binding.
 */
package com.torbetia.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AppointmentApproveRejectDialog_ViewBinding implements Unbinder {
    private AppointmentApproveRejectDialog target;

    /**
     * Kept so unbind can detach the click listeners from the same views they were set on.
     */
    private View viewAppointmentTime;
    private View viewApproveReject;

    public AppointmentApproveRejectDialog_ViewBinding(final AppointmentApproveRejectDialog target, View source) {
        this.target = target;

        // A missing view or one of the wrong type throws, and the message names the field.
        target.mEdtRemarks = Utils.findRequiredViewAsType(source, R.id.txtRemarks, "field 'mEdtRemarks'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.txtAppointmentTime, "field 'mTxtAppointmentTime' and method 'OnClick'");
        target.mTxtAppointmentTime = Utils.castView(view, R.id.txtAppointmentTime, "field 'mTxtAppointmentTime'", TextView.class);
        viewAppointmentTime = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on the action button
        // does not submit twice in the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtApproveReject, "field 'txtApproveReject' and method 'OnClick'");
        target.txtApproveReject = Utils.castView(view, R.id.txtApproveReject, "field 'txtApproveReject'", TextView.class);
        viewApproveReject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.layoutAppointmentTime = Utils.findRequiredViewAsType(source, R.id.layoutAppointmentTime, "field 'layoutAppointmentTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppointmentApproveRejectDialog target = this.target;
        // Clearing target on the first call makes a second call throw instead of touching views
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtRemarks = null;
        target.mTxtAppointmentTime = null;
        target.txtApproveReject = null;
        target.layoutAppointmentTime = null;

        viewAppointmentTime.setOnClickListener(null);
        viewAppointmentTime = null;
        viewApproveReject.setOnClickListener(null);
        viewApproveReject = null;
    }
}
