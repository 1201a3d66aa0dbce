/*
 * Connects AppointmentFilterDialog to its layout by finding the four required radio buttons by id
 * and storing them in the dialog's fields. Each button gets a debouncing click listener that
 * forwards the tap to the dialog's onClick, which picks the filter code from the view id. unbind
 * nulls the four fields and detaches all four listeners. A second call to unbind throws.
 */
package com.torbetia.dialog;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AppointmentFilterDialog_ViewBinding implements Unbinder {
    private AppointmentFilterDialog target;

    /**
     * These four references exist only so unbind can remove the listeners from the exact views
     * they were attached to.
     */
    private View viewAll;
    private View viewPending;
    private View viewApproved;
    private View viewRejected;

    public AppointmentFilterDialog_ViewBinding(final AppointmentFilterDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout, and the message names both the
        // field and the click method.
        View view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onClick'");
        target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", RadioButton.class);
        viewAll = view;
        // The same forwarding listener is attached to all four buttons, so they reach one handler,
        // which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_pending, "field 'txtPending' and method 'onClick'");
        target.txtPending = Utils.castView(view, R.id.txt_pending, "field 'txtPending'", RadioButton.class);
        viewPending = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_approved, "field 'txtApproved' and method 'onClick'");
        target.txtApproved = Utils.castView(view, R.id.txt_approved, "field 'txtApproved'", RadioButton.class);
        viewApproved = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_rejected, "field 'txtRejected' and method 'onClick'");
        target.txtRejected = Utils.castView(view, R.id.txt_rejected, "field 'txtRejected'", RadioButton.class);
        viewRejected = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AppointmentFilterDialog target = this.target;
        // target doubles as the "still bound" flag: it is non-null only between construction and
        // the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAll = null;
        target.txtPending = null;
        target.txtApproved = null;
        target.txtRejected = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // a dialog whose fields are already null.
        viewAll.setOnClickListener(null);
        viewAll = null;
        viewPending.setOnClickListener(null);
        viewPending = null;
        viewApproved.setOnClickListener(null);
        viewApproved = null;
        viewRejected.setOnClickListener(null);
        viewRejected = null;
    }
}
