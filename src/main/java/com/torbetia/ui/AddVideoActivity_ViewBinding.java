/*
 * Binds AddVideoActivity's three EditTexts and its Save and Cancel buttons from the source view,
 * and sends clicks on both buttons through debounced listeners to the activity's onClick. The two
 * buttons are also kept in this object so unbind can remove their listeners after nulling the
 * activity's five fields. A second unbind throws IllegalStateException.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AddVideoActivity_ViewBinding implements Unbinder {
  private AddVideoActivity target;

  private View viewBtnSave;

  private View viewBtnCancel;

  public AddVideoActivity_ViewBinding(final AddVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or has the wrong type, naming the
    // field in the message.
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'mEdtTitle'", EditText.class);
    target.mEdtChapter = Utils.findRequiredViewAsType(source, R.id.edtChapter, "field 'mEdtChapter'", EditText.class);
    target.mEdtYoutubeLink = Utils.findRequiredViewAsType(source, R.id.edtYoutubelink, "field 'mEdtYoutubeLink'", EditText.class);
    view = Utils.findRequiredView( source, R.id.btnSave, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.btnSave, "field 'mBtnSave'", Button.class);
    viewBtnSave = view;
    // Both listeners call the same onClick, which branches on the view id to save or to finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes any repeat call fail at the
    // check below.
    AddVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtTitle = null;
    target.mEdtChapter = null;
    target.mEdtYoutubeLink = null;
    target.mBtnSave = null;
    target.mBtnCancel = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
