/*
 * Connects EditStudentActivity's view fields to the views with matching ids in the given root. It
 * also routes clicks on the date, submit and cancel views to the activity's onClick. Each lookup
 * throws if its id is missing or the view has another type, so the layout must hold all fifteen
 * views. The three clickable views are also kept here so unbind can detach their listeners; unbind
 * nulls every field and may run only once.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class EditStudentActivity_ViewBinding implements Unbinder {
  private EditStudentActivity target;

  /**
   * Held only so unbind can remove the click listener and drop the reference; the same holds for
   * the two fields below.
   */
  private View dobView;

  private View submitView;

  private View cancelView;

  public EditStudentActivity_ViewBinding(final EditStudentActivity target, View source) {
    this.target = target;

    target.txtAdmissionNumber = Utils.findRequiredViewAsType(source, R.id.txtAdmissionNo, "field 'txtAdmissionNumber'", TextView.class);
    target.mEdtStudentName = Utils.findRequiredViewAsType(source, R.id.edtStudentName, "field 'mEdtStudentName'", EditText.class);
    target.mEdtFatherName = Utils.findRequiredViewAsType(source, R.id.edtFatherName, "field 'mEdtFatherName'", EditText.class);
    target.mEdtMotherName = Utils.findRequiredViewAsType(source, R.id.edtMotherName, "field 'mEdtMotherName'", EditText.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'mEdtAddress'", EditText.class);
    target.mEdtAadharNumber = Utils.findRequiredViewAsType(source, R.id.edtAdharNumber, "field 'mEdtAadharNumber'", EditText.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'mEdtEmail'", EditText.class);
    target.mSpnGender = Utils.findRequiredViewAsType(source, R.id.spnGender, "field 'mSpnGender'", Spinner.class);
    View view;
    // The date view is both a field and a click target, so it is found untyped first and then
    // cast, keeping the raw view for the listener.
    view = Utils.findRequiredView(source, R.id.txtDob, "field 'mTxtDob' and method 'onClick'");
    target.mTxtDob = Utils.castView(view, R.id.txtDob, "field 'mTxtDob'", TextView.class);
    dobView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one just handled, so
    // rapid taps cannot open several pickers or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtCategory = Utils.findRequiredViewAsType(source, R.id.edtCategory, "field 'mEdtCategory'", EditText.class);
    target.mEdtBloodGrp = Utils.findRequiredViewAsType(source, R.id.edtBloodGrp, "field 'mEdtBloodGrp'", EditText.class);
    target.mEdtReligion = Utils.findRequiredViewAsType(source, R.id.edtReligion, "field 'mEdtReligion'", EditText.class);
    target.mSpnClassName = Utils.findRequiredViewAsType(source, R.id.spnClassName, "field 'mSpnClassName'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditStudentActivity target = this.target;
    // A second unbind fails with an exception instead of silently clearing nothing; this.target is
    // nulled before the fields so the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAdmissionNumber = null;
    target.mEdtStudentName = null;
    target.mEdtFatherName = null;
    target.mEdtMotherName = null;
    target.mEdtAddress = null;
    target.mEdtAadharNumber = null;
    target.mEdtEmail = null;
    target.mSpnGender = null;
    target.mTxtDob = null;
    target.mEdtCategory = null;
    target.mEdtBloodGrp = null;
    target.mEdtReligion = null;
    target.mSpnClassName = null;
    target.mBtnSubmit = null;
    target.mBtnCancel = null;

    // Removing the listeners stops the three views from holding a reference back to the activity
    // after unbind.
    dobView.setOnClickListener(null);
    dobView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
