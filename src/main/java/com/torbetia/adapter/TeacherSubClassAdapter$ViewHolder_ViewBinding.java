/*
 * Binds the holder's txtReason field to the view with id txtTitle, checked as a TextView, and sets
 * it to null on unbind; a second unbind throws because target is already null.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class TeacherSubClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherSubClassAdapter.ViewHolder target;

  @UiThread
  public TeacherSubClassAdapter$ViewHolder_ViewBinding(TeacherSubClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtReason = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherSubClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so a repeated unbind is detected.
    this.target = null;

    target.txtReason = null;
  }
}
