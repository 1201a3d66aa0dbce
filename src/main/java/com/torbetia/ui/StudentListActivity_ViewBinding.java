/*
 * Binds StudentListActivity's list view, empty text and Save button from a source view, and routes
 * Save clicks through a debouncing listener to the activity's onClick. unbind nulls those fields
 * and removes the click listener.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class StudentListActivity_ViewBinding implements Unbinder {
    private StudentListActivity target;
    private View viewBtnSave;

    public StudentListActivity_ViewBinding(final StudentListActivity target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
        target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'mTxtEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
        viewBtnSave = view;
        // The debouncing listener ignores rapid repeated taps, so Save is not handled twice in a
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudentListActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails fast instead of clearing
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mTxtEmpty = null;

        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
