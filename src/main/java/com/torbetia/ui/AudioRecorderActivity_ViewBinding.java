/*
 * Binds AudioRecorderActivity's status text and its two buttons, and routes the clicks of both
 * buttons to the activity's single onClick, which tells them apart by view id; unbind reverses
 * this and may run only once.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AudioRecorderActivity_ViewBinding implements Unbinder {
    private AudioRecorderActivity target;
    private View viewBtnRecord;
    private View viewBtnSave;

    public AudioRecorderActivity_ViewBinding(final AudioRecorderActivity target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view throws here, at bind time, not later in the activity.
        target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'mTxtStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnRecord, "field 'mBtnRecord' and method 'onClick'");
        target.mBtnRecord = Utils.castView(view, R.id.btnRecord, "field 'mBtnRecord'", Button.class);
        // The button views are kept separately so unbind can remove their listeners after the
        // activity's fields are nulled.
        viewBtnRecord = view;
        // Debounced, so a quick double tap on Record reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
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
        AudioRecorderActivity target = this.target;
        // A second call fails here because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtStatus = null;
        target.mBtnRecord = null;
        target.mBtnSave = null;

        viewBtnRecord.setOnClickListener(null);
        viewBtnRecord = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
