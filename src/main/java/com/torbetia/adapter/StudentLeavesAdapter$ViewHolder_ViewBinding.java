/*
 * Connects each field of a StudentLeavesAdapter.ViewHolder to a child view of its row and later
 * releases those fields again. The constructor looks up every view by resource id inside the given
 * source view and checks its type through ButterKnife's Utils. unbind then sets the same fields
 * back to null. The target reference is kept between the two calls so unbind knows which holder to
 * clear, and it is nulled on the first unbind, so unbind may run only once per binding.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class StudentLeavesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set by the constructor and set to null by unbind, which is how
   * a second unbind is detected.
   */
  private StudentLeavesAdapter.ViewHolder target;

  public StudentLeavesAdapter$ViewHolder_ViewBinding(StudentLeavesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source or the view is not of the given
    // class, the call throws, and the quoted field text names the culprit in the error message.
    target.mTxtAdmsnNo = Utils.findRequiredViewAsType(source, R.id.txtAdmsnNo, "field 'mTxtAdmsnNo'", TextView.class);
    target.mTxtClassName = Utils.findRequiredViewAsType(source, R.id.txtClassName, "field 'mTxtClassName'", TextView.class);
    target.mTxtStudentName = Utils.findRequiredViewAsType(source, R.id.txtStudentName, "field 'mTxtStudentName'", TextView.class);
    target.mTxtReason = Utils.findRequiredViewAsType(source, R.id.txtReason, "field 'mTxtReason'", TextView.class);
    target.mTxtSubmittedBy = Utils.findRequiredViewAsType(source, R.id.txtSubmittedBy, "field 'mTxtSubmittedBy'", TextView.class);
    target.mTxtSubmittedOn = Utils.findRequiredViewAsType(source, R.id.txtSubmittedOn, "field 'mTxtSubmittedOn'", TextView.class);
    target.mTxtDateFrom = Utils.findRequiredViewAsType(source, R.id.txtDateFrom, "field 'mTxtDateFrom'", TextView.class);
    target.mTxtDateTo = Utils.findRequiredViewAsType(source, R.id.txtDateTo, "field 'mTxtDateTo'", TextView.class);
    target.mTxtTotalDays = Utils.findRequiredViewAsType(source, R.id.txtTotalDays, "field 'mTxtTotalDays'", TextView.class);
    target.mTxtContactNo = Utils.findRequiredViewAsType(source, R.id.txtContactNo, "field 'mTxtContactNo'", TextView.class);
    target.txtDays = Utils.findRequiredViewAsType(source, R.id.txtDays, "field 'txtDays'", TextView.class);
    // This and the layoutRemarks, layoutName and layoutContact lookups check against LinearLayout,
    // so the row layout must declare those ids as LinearLayouts.
    target.mLayoutApproveReject = Utils.findRequiredViewAsType(source, R.id.layoutApproveReject, "field 'mLayoutApproveReject'", LinearLayout.class);
    target.mTxtApprove = Utils.findRequiredViewAsType(source, R.id.txtApprove, "field 'mTxtApprove'", TextView.class);
    target.mTxtReject = Utils.findRequiredViewAsType(source, R.id.txtReject, "field 'mTxtReject'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtReasonNew = Utils.findRequiredViewAsType(source, R.id.txtReasonNew, "field 'txtReasonNew'", TextView.class);
    target.txtStatusLabel = Utils.findRequiredViewAsType(source, R.id.txtStatusLabel, "field 'txtStatusLabel'", TextView.class);
    target.layoutRemarks = Utils.findRequiredViewAsType(source, R.id.layoutRemarks, "field 'layoutRemarks'", LinearLayout.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layoutName, "field 'layoutName'", LinearLayout.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layoutContact, "field 'layoutContact'", LinearLayout.class);
    target.mTxtPartialLeave = Utils.findRequiredViewAsType(source, R.id.txtPartialLeave, "field 'mTxtPartialLeave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentLeavesAdapter.ViewHolder target = this.target;
    // The target is read and nulled before any field is cleared, so a second call finds null and
    // throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same twenty-one fields the constructor set; a field added to one list must be
    // added to the other.
    target.mTxtAdmsnNo = null;
    target.mTxtClassName = null;
    target.mTxtStudentName = null;
    target.mTxtReason = null;
    target.mTxtSubmittedBy = null;
    target.mTxtSubmittedOn = null;
    target.mTxtDateFrom = null;
    target.mTxtDateTo = null;
    target.mTxtTotalDays = null;
    target.mTxtContactNo = null;
    target.txtDays = null;
    target.mLayoutApproveReject = null;
    target.mTxtApprove = null;
    target.mTxtReject = null;
    target.txtStatus = null;
    target.txtReasonNew = null;
    target.txtStatusLabel = null;
    target.layoutRemarks = null;
    target.layoutName = null;
    target.layoutContact = null;
    target.mTxtPartialLeave = null;
  }
}
