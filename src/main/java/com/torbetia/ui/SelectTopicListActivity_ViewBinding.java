/*
 * Binds the topic list and empty-label fields from the root view, and routes save-button taps
 * through a debouncing listener to the activity's onClick. Lookups fail at once if a view is
 * missing. unbind nulls the fields and detaches the listener, and throws if called a second time.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class SelectTopicListActivity_ViewBinding implements Unbinder {
    private SelectTopicListActivity target;
    /**
     * Held so unbind can clear its listener.
     */
    private View viewBtnSave;

    public SelectTopicListActivity_ViewBinding(final SelectTopicListActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'mTxtEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectTopicListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind fails the null check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mTxtEmpty = null;

        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
