/*
 * Connects AttendanceAdapterCopy.ViewHolder to its row layout through ButterKnife's Unbinder
 * contract. The constructor looks up thirteen views in the inflated row and writes them into the
 * holder's fields, and unbind later sets those same fields back to null. The binding keeps only
 * the holder as state, so each binding is meant to be built once and unbound once, in that order.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;
import com.torbetia.ui.widget.CircleImageView;

public class AttendanceAdapterCopy$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is null after unbind, and that is how a repeated
   * unbind is detected.
   */
  private AttendanceAdapterCopy.ViewHolder target;

  public AttendanceAdapterCopy$ViewHolder_ViewBinding(AttendanceAdapterCopy.ViewHolder target,
                                                      View source) {
    this.target = target;

    // Each lookup finds the view by id in source and checks its type. A missing or mismatched view
    // throws, with the quoted field description in the error message, so a layout change shows up
    // when the row is inflated rather than when the field is first used.
    target.studentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'studentName'", TextView.class);
    target.admissionCode = Utils.findRequiredViewAsType(source, R.id.txt_admission_code, "field 'admissionCode'", TextView.class);
    target.attendanceStatus = Utils.findRequiredViewAsType(source, R.id.txt_attendance_status, "field 'attendanceStatus'", TextView.class);
    target.chkAttendance = Utils.findRequiredViewAsType(source, R.id.switch_compat, "field 'chkAttendance'", SwitchCompat.class);
    target.imgKid = Utils.findRequiredViewAsType(source, R.id.imgKid, "field 'imgKid'", CircleImageView.class);
    target.mImgStar = Utils.findRequiredViewAsType(source, R.id.imagestar, "field 'mImgStar'", ImageView.class);
    target.mLayoutLeave = Utils.findRequiredViewAsType(source, R.id.layout_leave, "field 'mLayoutLeave'", LinearLayout.class);
    target.txtSerialNumber = Utils.findRequiredViewAsType(source, R.id.txtSerialNumber, "field 'txtSerialNumber'", TextView.class);
    target.txtViewLeave = Utils.findRequiredViewAsType(source, R.id.txtViewLeave, "field 'txtViewLeave'", TextView.class);
    // The full-day leave checkbox field is bound to the view with id btnRadioFullDay, so the id
    // does not follow the field's name.
    target.mBtnLeaveApplied = Utils.findRequiredViewAsType(source, R.id.btnRadioFullDay, "field 'mBtnLeaveApplied'", CheckBox.class);
    target.mBtnHalfDay = Utils.findRequiredViewAsType(source, R.id.btnRadioHalfDay, "field 'mBtnHalfDay'", CheckBox.class);
    target.txtContactNumber = Utils.findRequiredViewAsType(source, R.id.txt_contact_no, "field 'txtContactNumber'", TextView.class);
    target.txtRollNo = Utils.findRequiredViewAsType(source, R.id.txt_roll_no, "field 'txtRollNo'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceAdapterCopy.ViewHolder target = this.target;
    // A second unbind throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder keeps no references to the row's views.
    target.studentName = null;
    target.admissionCode = null;
    target.attendanceStatus = null;
    target.chkAttendance = null;
    target.imgKid = null;
    target.mImgStar = null;
    target.mLayoutLeave = null;
    target.txtSerialNumber = null;
    target.txtViewLeave = null;
    target.mBtnLeaveApplied = null;
    target.mBtnHalfDay = null;
    target.txtContactNumber = null;
    target.txtRollNo = null;
  }
}
