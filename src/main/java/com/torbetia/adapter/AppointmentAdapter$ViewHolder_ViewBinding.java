/*
 * Looks up every view the appointment row holder declares inside the inflated row and stores it in
 * the matching holder field; unbind later sets each of those fields back to null. ButterKnife.bind
 * in the holder's constructor creates this binding, so the fields are filled before the holder
 * uses them. unbind works only once, because it clears the stored target and a second call throws.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AppointmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AppointmentAdapter.ViewHolder target;

  public AppointmentAdapter$ViewHolder_ViewBinding(AppointmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent from the
    // row layout, so a layout edit that drops or renames one of these ids fails here rather than
    // later at a null field.
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtDate'", TextView.class);
    target.mTxtSlot = Utils.findRequiredViewAsType(source, R.id.txtSlot, "field 'mTxtSlot'", TextView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txtStudentName, "field 'txtStudentName'", TextView.class);
    target.txFatherName = Utils.findRequiredViewAsType(source, R.id.txFatherName, "field 'txFatherName'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txtClass, "field 'txtClass'", TextView.class);
    target.txtContactNo = Utils.findRequiredViewAsType(source, R.id.txtContactNo, "field 'txtContactNo'", TextView.class);
    target.mTxtReason = Utils.findRequiredViewAsType(source, R.id.txtReason, "field 'mTxtReason'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.layoutRemarks = Utils.findRequiredViewAsType(source, R.id.layoutRemarks, "field 'layoutRemarks'", LinearLayout.class);
    target.mLayoutApproveReject = Utils.findRequiredViewAsType(source, R.id.layoutApproveReject, "field 'mLayoutApproveReject'", LinearLayout.class);
    target.mTxtApprove = Utils.findRequiredViewAsType(source, R.id.txtApprove, "field 'mTxtApprove'", TextView.class);
    target.mTxtReject = Utils.findRequiredViewAsType(source, R.id.txtReject, "field 'mTxtReject'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layoutTime, "field 'layoutTime'", LinearLayout.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'mTxtTime'", TextView.class);
    target.mTxtRemarks = Utils.findRequiredViewAsType(source, R.id.txtRemarks, "field 'mTxtRemarks'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.mTxtDate = null;
    target.mTxtSlot = null;
    target.txtStudentName = null;
    target.txFatherName = null;
    target.txtClass = null;
    target.txtContactNo = null;
    target.mTxtReason = null;
    target.txtStatus = null;
    target.layoutRemarks = null;
    target.mLayoutApproveReject = null;
    target.mTxtApprove = null;
    target.mTxtReject = null;
    target.layoutTime = null;
    target.mTxtTime = null;
    target.mTxtRemarks = null;
  }
}
