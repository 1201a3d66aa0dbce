/*
 * Connects the four text views and two edit fields of AddTestAdapter.ViewHolder to views in an
 * inflated test row by id, and releases them in unbind. Unbind nulls the stored holder before
 * clearing its fields, so a repeated call throws IllegalStateException.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AddTestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddTestAdapter.ViewHolder target;

  public AddTestAdapter$ViewHolder_ViewBinding(AddTestAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'mName'", TextView.class);
    target.mAdmissionCode = Utils.findRequiredViewAsType(source, R.id.txtAdmissionCode, "field 'mAdmissionCode'", TextView.class);
    target.mTxtRollNo = Utils.findRequiredViewAsType(source, R.id.txt_roll_no, "field 'mTxtRollNo'", TextView.class);
    target.mTxtSerialNumber = Utils.findRequiredViewAsType(source, R.id.txtSerialNumber, "field 'mTxtSerialNumber'", TextView.class);
    // The marks and grade fields are looked up as EditText, and a view of another type under these
    // ids makes the lookup throw.
    target.mMarksObtained = Utils.findRequiredViewAsType(source, R.id.edtMarksObtained, "field 'mMarksObtained'", EditText.class);
    target.mEdtGradeObtained = Utils.findRequiredViewAsType(source, R.id.edtGradeObtained, "field 'mEdtGradeObtained'", EditText.class);
  }

  @Override
  public void unbind() {
    AddTestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mAdmissionCode = null;
    target.mTxtRollNo = null;
    target.mTxtSerialNumber = null;
    target.mMarksObtained = null;
    target.mEdtGradeObtained = null;
  }
}
