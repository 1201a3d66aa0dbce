/*
 * Binds AddStudyLinkDialog's views from its inflated layout and routes clicks on both buttons to
 * the dialog's onClick. The constructor fills the dialog's view fields and keeps the two button
 * views so that unbind can later detach their listeners. unbind may succeed only once per binding.
 */
package com.torbetia.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AddStudyLinkDialog_ViewBinding implements Unbinder {
    private AddStudyLinkDialog target;

    private View saveButtonView;
    private View cancelButtonView;

    /**
     * Each lookup throws, naming the field, if the id is missing from the layout or the view has
     * the wrong type.
     */
    public AddStudyLinkDialog_ViewBinding(final AddStudyLinkDialog target, View source) {
        this.target = target;

        View view;
        target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'mEdtTitle'", EditText.class);
        target.mEdtStudyUrl = Utils.findRequiredViewAsType(source, R.id.edtStudyUrl, "field 'mEdtStudyUrl'",
                EditText.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // The button view is looked up once and serves both the field assignment and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
        saveButtonView = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // being handled, which helps keep a quick double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
        target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddStudyLinkDialog target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields stops the dialog from holding views of a destroyed layout.
        target.mEdtTitle = null;
        target.mEdtStudyUrl = null;
        target.mTxtTitle = null;
        target.mBtnSave = null;
        target.mBtnCancel = null;

        // Removing the listeners drops the buttons' references back to the dialog.
        this.saveButtonView.setOnClickListener(null);
        this.saveButtonView = null;
        this.cancelButtonView.setOnClickListener(null);
        this.cancelButtonView = null;
    }
}
