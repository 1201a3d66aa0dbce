/*
 * Binds the two sort options and the cancel button of SortStudentDialog by id, and clears them on
 * unbind. It installs no click listeners, because the dialog attaches its own in onCreateView. As
 * a result, unbind has only fields to null, and it throws if run twice.
 */
package com.torbetia.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class SortStudentDialog_ViewBinding implements Unbinder {
  private SortStudentDialog target;

  public SortStudentDialog_ViewBinding(SortStudentDialog target, View source) {
    this.target = target;

    target.mTxtByRollNo = Utils.findRequiredViewAsType(source, R.id.txt_by_rollnumber, "field 'mTxtByRollNo'", TextView.class);
    target.mTxtByName = Utils.findRequiredViewAsType(source, R.id.txt_by_name, "field 'mTxtByName'", TextView.class);
    target.mTxtCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mTxtCancel'", Button.class);
  }

  @Override
  public void unbind() {
    SortStudentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtByRollNo = null;
    target.mTxtByName = null;
    target.mTxtCancel = null;
  }
}
