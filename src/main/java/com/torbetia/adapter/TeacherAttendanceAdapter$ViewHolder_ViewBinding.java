/*
 * Binds each view field of a TeacherAttendanceAdapter.ViewHolder by looking up its id in the row
 * view, and clears those fields again on unbind. The constructor fills all ten fields in one pass.
 * Utils.findRequiredViewAsType throws when an id is missing from the layout or its view has
 * another type, and its message names the field. unbind may run only once per binding, because the
 * first call sets target to null and a second call then throws.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class TeacherAttendanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private TeacherAttendanceAdapter.ViewHolder target;

  @UiThread
  public TeacherAttendanceAdapter$ViewHolder_ViewBinding(TeacherAttendanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error thrown if the id is missing or the view is not
    // a TextView.
    target.mTxtTeacherName = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'mTxtTeacherName'", TextView.class);
    target.txtViewLeave = Utils.findRequiredViewAsType(source, R.id.txtViewLeave, "field 'txtViewLeave'", TextView.class);
    target.mTxtInTime = Utils.findRequiredViewAsType(source, R.id.txtInTime, "field 'mTxtInTime'", TextView.class);
    target.mTxtOutTime = Utils.findRequiredViewAsType(source, R.id.txtOutTime, "field 'mTxtOutTime'", TextView.class);
    target.mTxtTeacherPhone = Utils.findRequiredViewAsType(source, R.id.txt_teacher_phone, "field 'mTxtTeacherPhone'", TextView.class);
    target.mTxtTeacherEmail = Utils.findRequiredViewAsType(source, R.id.txt_teacher_email, "field 'mTxtTeacherEmail'", TextView.class);
    // The two switches are checked against SwitchCompat, so the layout must use that class or a
    // subclass of it for these ids.
    target.mSwitchCompatIn = Utils.findRequiredViewAsType(source, R.id.switch_compat_in, "field 'mSwitchCompatIn'", SwitchCompat.class);
    target.mSwitchCompatOut = Utils.findRequiredViewAsType(source, R.id.switch_compat_out, "field 'mSwitchCompatOut'", SwitchCompat.class);
    target.mImgTeacher = Utils.findRequiredViewAsType(source, R.id.imgTeacher, "field 'mImgTeacher'", ImageView.class);
    target.txtLateBy = Utils.findRequiredViewAsType(source, R.id.txtLateBy, "field 'txtLateBy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAttendanceAdapter.ViewHolder target = this.target;
    // Reading target into a local first lets the fields still be cleared after this.target is set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are cleared so the holder no longer refers to the row's views.
    target.mTxtTeacherName = null;
    target.txtViewLeave = null;
    target.mTxtInTime = null;
    target.mTxtOutTime = null;
    target.mTxtTeacherPhone = null;
    target.mTxtTeacherEmail = null;
    target.mSwitchCompatIn = null;
    target.mSwitchCompatOut = null;
    target.mImgTeacher = null;
    target.txtLateBy = null;
  }
}
