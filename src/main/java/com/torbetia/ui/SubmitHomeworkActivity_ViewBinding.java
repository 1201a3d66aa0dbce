/*
 * Connects SubmitHomeworkActivity's view fields to its layout and forwards clicks on the save
 * button and the camera image to its onClick; unbind reverses both. The two clicked views are kept
 * in fields only so that unbind can remove their listeners.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class SubmitHomeworkActivity_ViewBinding implements Unbinder {
    private SubmitHomeworkActivity target;
    private View viewBtnSave;
    private View viewImgCamera;

    public SubmitHomeworkActivity_ViewBinding(final SubmitHomeworkActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when a view is missing or has another type, and names the
        // field in its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtSubmission = Utils.findRequiredViewAsType(source, R.id.txtSubmission, "field 'mTxtSubmission'", TextView.class);
        target.mEdtRemarks = Utils.findRequiredViewAsType(source, R.id.edtRemarks, "field 'mEdtRemarks'", EditText.class);
        target.mTxtAttachments = Utils.findRequiredViewAsType(source, R.id.txtAttachments, "field 'mTxtAttachments'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
        viewBtnSave = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The camera image has no field in the activity; it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.imgCamera, "method 'onClick'");
        viewImgCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SubmitHomeworkActivity target = this.target;
        // A second call to unbind throws because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTxtSubmission = null;
        target.mEdtRemarks = null;
        target.mTxtAttachments = null;
        target.mBtnSave = null;

        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewImgCamera.setOnClickListener(null);
        viewImgCamera = null;
    }
}
