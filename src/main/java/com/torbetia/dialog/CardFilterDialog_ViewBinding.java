/*
 * Connects CardFilterDialog to its layout. The constructor finds the three required text views by
 * id, stores them in the dialog's fields, and gives each a debouncing listener that forwards taps
 * to the dialog's onClick. unbind clears the fields and the listeners, and can run only once.
 */
package com.torbetia.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class CardFilterDialog_ViewBinding implements Unbinder {
    private CardFilterDialog target;

    /**
     * References kept solely so unbind can detach listeners from these views.
     */
    private View viewProcessed;
    private View viewPending;
    private View viewAll;

    public CardFilterDialog_ViewBinding(final CardFilterDialog target, View source) {
        this.target = target;

        // Throws with the field name in the message if the layout lacks this id or the view is not
        // a TextView.
        View view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onClick'");
        target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
        viewAll = view;
        // The listener ignores repeat taps that arrive too quickly, so the filter callback and
        // dismissal run once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_pending, "field 'txtPending' and method 'onClick'");
        target.txtPending = Utils.castView(view, R.id.txt_pending, "field 'txtPending'", TextView.class);
        viewPending = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_processed, "field 'txtProcessed' and method 'onClick'");
        target.txtProcessed = Utils.castView(view, R.id.txt_processed, "field 'txtProcessed'", TextView.class);
        viewProcessed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CardFilterDialog target = this.target;
        // Second and later calls throw because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAll = null;
        target.txtPending = null;
        target.txtProcessed = null;

        // Detaching the listeners stops taps on the views from calling the dialog after its fields
        // are cleared.
        viewAll.setOnClickListener(null);
        viewAll = null;
        viewPending.setOnClickListener(null);
        viewPending = null;
        viewProcessed.setOnClickListener(null);
        viewProcessed = null;
    }
}
