/*
 * Binds the eleven view fields of PreviousWarningCardStudentAdapter.ViewHolder to their views and
 * later releases them. The constructor looks up each id inside the source view and stores the
 * result on the holder. unbind sets the same fields back to null so the holder no longer holds the
 * views. Construction must come before unbind, and unbind may run only once.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class PreviousWarningCardStudentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreviousWarningCardStudentAdapter.ViewHolder target;

  public PreviousWarningCardStudentAdapter$ViewHolder_ViewBinding(
      PreviousWarningCardStudentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source or the view is not of the given
    // class, the call throws, and the quoted field name shows which binding failed.
    target.mTxtAdmsnNo = Utils.findRequiredViewAsType(source, R.id.txt_admission_no, "field 'mTxtAdmsnNo'", TextView.class);
    target.mTxtRollNo = Utils.findRequiredViewAsType(source, R.id.txt_roll_no, "field 'mTxtRollNo'", TextView.class);
    target.mTxtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'mTxtRemarks'", TextView.class);
    target.mTxtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'mTxtStudentName'", TextView.class);
    target.mTxtClassName = Utils.findRequiredViewAsType(source, R.id.txt_class_name, "field 'mTxtClassName'", TextView.class);
    target.mTxtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'mTxtReason'", TextView.class);
    target.mTxtIssueDate = Utils.findRequiredViewAsType(source, R.id.txt_issue_date, "field 'mTxtIssueDate'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mTxtStatus'", TextView.class);
    target.mTxtCardType = Utils.findRequiredViewAsType(source, R.id.txt_card_type, "field 'mTxtCardType'", TextView.class);
    // The colour strip is kept as a plain View, so no class check is made for it.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mLayoutData = Utils.findRequiredViewAsType(source, R.id.layoutData, "field 'mLayoutData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PreviousWarningCardStudentAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind finds null and throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtAdmsnNo = null;
    target.mTxtRollNo = null;
    target.mTxtRemarks = null;
    target.mTxtStudentName = null;
    target.mTxtClassName = null;
    target.mTxtReason = null;
    target.mTxtIssueDate = null;
    target.mTxtStatus = null;
    target.mTxtCardType = null;
    target.view = null;
    target.mLayoutData = null;
  }
}
