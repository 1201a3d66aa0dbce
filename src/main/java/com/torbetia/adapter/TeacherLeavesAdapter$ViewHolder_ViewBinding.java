/*
 * Binds the nineteen view fields of a TeacherLeavesAdapter.ViewHolder by looking up their ids in
 * the row view, and clears them on unbind. TextViews and LinearLayouts are each checked against
 * their declared class, so changing a view's type in the layout makes the lookup throw with the
 * field's name. The constructor must run before the adapter touches any field. unbind may run only
 * once per binding; the first call sets target to null and any later call throws.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class TeacherLeavesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind so that a repeated unbind can be detected.
   */
  private TeacherLeavesAdapter.ViewHolder target;

  @UiThread
  public TeacherLeavesAdapter$ViewHolder_ViewBinding(TeacherLeavesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Unlike the attendance row, the teacher name here uses the id txtTeacherName.
    target.mTxtTeacherName = Utils.findRequiredViewAsType(source, R.id.txtTeacherName, "field 'mTxtTeacherName'", TextView.class);
    target.mTxtReason = Utils.findRequiredViewAsType(source, R.id.txtReason, "field 'mTxtReason'", TextView.class);
    target.mTxtSubmittedOn = Utils.findRequiredViewAsType(source, R.id.txtSubmittedOn, "field 'mTxtSubmittedOn'", TextView.class);
    target.mTxtDateFrom = Utils.findRequiredViewAsType(source, R.id.txtDateFrom, "field 'mTxtDateFrom'", TextView.class);
    target.mTxtDateTo = Utils.findRequiredViewAsType(source, R.id.txtDateTo, "field 'mTxtDateTo'", TextView.class);
    target.mTxtTotalDays = Utils.findRequiredViewAsType(source, R.id.txtTotalDays, "field 'mTxtTotalDays'", TextView.class);
    target.mTxtContactNo = Utils.findRequiredViewAsType(source, R.id.txtContactNo, "field 'mTxtContactNo'", TextView.class);
    target.txtDays = Utils.findRequiredViewAsType(source, R.id.txtDays, "field 'txtDays'", TextView.class);
    // The approve and reject container is a LinearLayout; the holder only toggles its visibility.
    target.mLayoutApproveReject = Utils.findRequiredViewAsType(source, R.id.layoutApproveReject, "field 'mLayoutApproveReject'", LinearLayout.class);
    target.mTxtApprove = Utils.findRequiredViewAsType(source, R.id.txtApprove, "field 'mTxtApprove'", TextView.class);
    target.mTxtReject = Utils.findRequiredViewAsType(source, R.id.txtReject, "field 'mTxtReject'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtLeaveType = Utils.findRequiredViewAsType(source, R.id.txtLeaveType, "field 'txtLeaveType'", TextView.class);
    target.txtReasonNew = Utils.findRequiredViewAsType(source, R.id.txtReasonNew, "field 'txtReasonNew'", TextView.class);
    // These four containers must be LinearLayouts in the layout, or this lookup throws.
    target.layoutLeaveType = Utils.findRequiredViewAsType(source, R.id.layoutLeaveType, "field 'layoutLeaveType'", LinearLayout.class);
    target.layoutRemarks = Utils.findRequiredViewAsType(source, R.id.layoutRemarks, "field 'layoutRemarks'", LinearLayout.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layoutName, "field 'layoutName'", LinearLayout.class);
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layoutContact, "field 'layoutContact'", LinearLayout.class);
    target.mTxtPartialLeave = Utils.findRequiredViewAsType(source, R.id.txtPartialLeave, "field 'mTxtPartialLeave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherLeavesAdapter.ViewHolder target = this.target;
    // The field clearing below works on the local copy, after this.target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set back to null here.
    target.mTxtTeacherName = null;
    target.mTxtReason = null;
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
    target.txtLeaveType = null;
    target.txtReasonNew = null;
    target.layoutLeaveType = null;
    target.layoutRemarks = null;
    target.layoutName = null;
    target.layoutContact = null;
    target.mTxtPartialLeave = null;
  }
}
