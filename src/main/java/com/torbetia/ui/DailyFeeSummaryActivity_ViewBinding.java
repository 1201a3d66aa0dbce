/*
 * Sets the activity's annotated view fields from a source view and sends taps on the two date
 * fields and the done view to the activity's onClick. Each lookup is required, so a missing view
 * or one of the wrong type fails binding at once, naming the field. unbind clears the fields and
 * listeners and can run only once.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class DailyFeeSummaryActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private DailyFeeSummaryActivity target;

    /**
     * Kept so unbind can remove the click listeners set on these views.
     */
    private View fromDateView;
    private View tillDateView;
    private View doneView;

    public DailyFeeSummaryActivity_ViewBinding(final DailyFeeSummaryActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerPreviousWork, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutNoRecord = Utils.findRequiredViewAsType(source, R.id.relative_no_record, "field 'mLayoutNoRecord'", RelativeLayout.class);
        // The textdueDate view fills txtFromDate and also gets a click listener, so the error text
        // names both the field and the method.
        view = Utils.findRequiredView(source, R.id.textdueDate, "field 'txtFromDate' and method 'onClick'");
        target.txtFromDate = Utils.castView(view, R.id.textdueDate, "field 'txtFromDate'", TextView.class);
        fromDateView = view;
        // The debouncing listener drops repeated taps in quick succession before passing one to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textFromDate, "field 'txtTillDate' and method 'onClick'");
        target.txtTillDate = Utils.castView(view, R.id.textFromDate, "field 'txtTillDate'", TextView.class);
        tillDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.headerbar, "field 'mLayout'", LinearLayout.class);
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmpty'", TextView.class);
        target.mImgHW = Utils.findRequiredViewAsType(source, R.id.image_no_record, "field 'mImgHW'", ImageView.class);
        // done has no field in the activity, so only the click listener is set here.
        view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DailyFeeSummaryActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mLayoutNoRecord = null;
        target.txtFromDate = null;
        target.txtTillDate = null;
        target.toolbar = null;
        target.mLayout = null;
        target.mTxtEmpty = null;
        target.mImgHW = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // call into it.
        fromDateView.setOnClickListener(null);
        fromDateView = null;
        tillDateView.setOnClickListener(null);
        tillDateView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
