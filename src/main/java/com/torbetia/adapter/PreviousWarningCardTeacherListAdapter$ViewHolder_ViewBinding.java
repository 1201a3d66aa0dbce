/*
 * Binds the six view fields of PreviousWarningCardTeacherListAdapter.ViewHolder from a row view
 * and clears them again in unbind. Each lookup throws if the id is missing or the view has the
 * wrong type, and the message names the field.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class PreviousWarningCardTeacherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreviousWarningCardTeacherListAdapter.ViewHolder target;

  public PreviousWarningCardTeacherListAdapter$ViewHolder_ViewBinding(
      PreviousWarningCardTeacherListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTxtReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'mTxtReason'", TextView.class);
    target.mTxtIssueDate = Utils.findRequiredViewAsType(source, R.id.txt_issue_date, "field 'mTxtIssueDate'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mTxtStatus'", TextView.class);
    target.mTxtCardType = Utils.findRequiredViewAsType(source, R.id.txt_card_type, "field 'mTxtCardType'", TextView.class);
    target.mLayoutData = Utils.findRequiredViewAsType(source, R.id.layoutData, "field 'mLayoutData'", LinearLayout.class);
    // The colour strip is not bound here. The holder looks it up itself, so unbind leaves that
    // field set.
    target.txt_teacher_name = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'txt_teacher_name'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviousWarningCardTeacherListAdapter.ViewHolder target = this.target;
    // Nulling target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtReason = null;
    target.mTxtIssueDate = null;
    target.mTxtStatus = null;
    target.mTxtCardType = null;
    target.mLayoutData = null;
    target.txt_teacher_name = null;
  }
}
