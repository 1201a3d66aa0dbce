/*
 * Looks up the class, absent, present, leave and half-leave text views of
 * AdminAttendanceAdapter.ViewHolder in an inflated row and assigns them to its fields, and unbind
 * sets them back to null. The holder reference is cleared at the start of unbind, which makes a
 * second call throw IllegalStateException.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AdminAttendanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdminAttendanceAdapter.ViewHolder target;

  public AdminAttendanceAdapter$ViewHolder_ViewBinding(AdminAttendanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id in the row layout makes construction throw, with the field named in the
    // message.
    target.mTxtClass = Utils.findRequiredViewAsType(source, R.id.txtClass, "field 'mTxtClass'", TextView.class);
    target.mTxtAbsent = Utils.findRequiredViewAsType(source, R.id.txtAbsent, "field 'mTxtAbsent'", TextView.class);
    target.mTxtPresent = Utils.findRequiredViewAsType(source, R.id.txtPresent, "field 'mTxtPresent'", TextView.class);
    target.mTxtLeave = Utils.findRequiredViewAsType(source, R.id.txtLeave, "field 'mTxtLeave'", TextView.class);
    target.mTxtHalfLeave = Utils.findRequiredViewAsType(source, R.id.txtHalfLeave, "field 'mTxtHalfLeave'", TextView.class);
  }

  @Override
  public void unbind() {
    AdminAttendanceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtClass = null;
    target.mTxtAbsent = null;
    target.mTxtPresent = null;
    target.mTxtLeave = null;
    target.mTxtHalfLeave = null;
  }
}
