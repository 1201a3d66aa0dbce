/*
 * Wires views from the inflated layout into the fields of a LeavesApproveRejectDialog and sends
 * clicks on the approve/reject text to its OnClick method. The constructor does every lookup at
 * once, so each listed id must exist in the source view. unbind reverses this by nulling each
 * field and detaching the one click listener installed here. The two calls pair one to one, and a
 * second unbind throws.
 */
package com.torbetia.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class LeavesApproveRejectDialog_ViewBinding implements Unbinder {
  private LeavesApproveRejectDialog target;

  /**
   * Kept so unbind can still reach the clicked view and detach its listener after the dialog's own
   * field has been nulled.
   */
  private View approveRejectView;

  public LeavesApproveRejectDialog_ViewBinding(LeavesApproveRejectDialog target, View source) {
    this.target = target;

    View view;
    target.mTxtDateFrom = Utils.findRequiredViewAsType(source, R.id.txtDateFrom, "field 'mTxtDateFrom'", TextView.class);
    target.mTxtSubmittedOn = Utils.findRequiredViewAsType(source, R.id.txtSubmittedOn, "field 'mTxtSubmittedOn'", TextView.class);
    target.txtLeaveType = Utils.findRequiredViewAsType(source, R.id.txtLeaveType, "field 'txtLeaveType'", TextView.class);
    target.mTxtTeacherName = Utils.findRequiredViewAsType(source, R.id.txtTeacherName, "field 'mTxtTeacherName'", TextView.class);
    target.mTxtContactNo = Utils.findRequiredViewAsType(source, R.id.txtContactNo, "field 'mTxtContactNo'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtReasonNew = Utils.findRequiredViewAsType(source, R.id.txtReasonNew, "field 'txtReasonNew'", TextView.class);
    // edtRemarks is looked up by the id txtRemarks and cast to EditText, so that layout id must
    // point at an editable view.
    target.edtRemarks = Utils.findRequiredViewAsType(source, R.id.txtRemarks, "field 'edtRemarks'", EditText.class);
    // One lookup serves both the field and the click handler, so the view is fetched untyped first
    // and cast in a separate step.
    view = Utils.findRequiredView(source, R.id.txtApproveReject, "field 'txtApproveReject' and method 'OnClick'");
    target.txtApproveReject = Utils.castView(view, R.id.txtApproveReject, "field 'txtApproveReject'", TextView.class);
    approveRejectView = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables it, so a
    // quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.layoutLeaveType = Utils.findRequiredViewAsType(source, R.id.layoutLeaveType, "field 'layoutLeaveType'", LinearLayout.class);
    target.chkNotifySms = Utils.findRequiredViewAsType(source, R.id.chkNotifySms, "field 'chkNotifySms'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field first makes a repeated unbind fail with
    // IllegalStateException instead of touching stale views.
    LeavesApproveRejectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDateFrom = null;
    target.mTxtSubmittedOn = null;
    target.txtLeaveType = null;
    target.mTxtTeacherName = null;
    target.mTxtContactNo = null;
    target.txtStatus = null;
    target.txtReasonNew = null;
    target.edtRemarks = null;
    target.txtApproveReject = null;
    target.layoutLeaveType = null;
    target.chkNotifySms = null;

    // Removing the listener drops the anonymous class's reference to the dialog, so the view no
    // longer holds it.
    approveRejectView.setOnClickListener(null);
    approveRejectView = null;
  }
}
