/*
 * Connects StudentLeaveSummaryFragment's view fields and click handler to an inflated layout, and
 * later detaches them. The constructor looks up the two lists, the date label and the empty label,
 * and fails for any missing required view. Clicks on the date label and the fab go through
 * debouncing listeners to the fragment's onClick.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class StudentLeaveSummaryFragment_ViewBinding implements Unbinder {
    private StudentLeaveSummaryFragment target;

    private View dateView;
    private View fabView;

    public StudentLeaveSummaryFragment_ViewBinding(final StudentLeaveSummaryFragment target, View source) {
        this.target = target;

        target.mRecyclerLeaveSummary = Utils.findRequiredViewAsType(source, R.id.recyclerLeaveSummary, "field 'mRecyclerLeaveSummary'", RecyclerView.class);
        target.mRecyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerTime, "field 'mRecyclerViewTime'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.date, "field 'mTxtDate' and method 'onClick'");
        target.mTxtDate = Utils.castView(view, R.id.date, "field 'mTxtDate'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fab, "method 'onClick'");
        fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudentLeaveSummaryFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners drops this binding's references to the views; after
        // this the fragment's view fields must not be used.
        target.mRecyclerLeaveSummary = null;
        target.mRecyclerViewTime = null;
        target.mTxtDate = null;
        target.mTxtEmpty = null;

        dateView.setOnClickListener(null);
        dateView = null;
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
