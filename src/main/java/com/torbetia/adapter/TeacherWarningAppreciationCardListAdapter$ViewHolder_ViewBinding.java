/*
 * Copies the row's views into the fields of a warning or appreciation card view holder, looking
 * each one up by resource id, and clears those fields again when unbound. The constructor must run
 * before unbind, and unbind works once per binding: it nulls the stored holder, so a second call
 * throws.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class TeacherWarningAppreciationCardListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TeacherWarningAppreciationCardListAdapter$ViewHolder target;

    public TeacherWarningAppreciationCardListAdapter$ViewHolder_ViewBinding(TeacherWarningAppreciationCardListAdapter$ViewHolder target, View view) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the row view
        // or, for the typed lookups, if the view found is not a TextView.
        target.mTxtAdmsnNo = Utils.findRequiredViewAsType(view, R.id.txt_admission_no, "field 'mTxtAdmsnNo'", TextView.class);
        target.mTxtStudentName = Utils.findRequiredViewAsType(view, R.id.txt_student_name, "field 'mTxtStudentName'", TextView.class);
        target.mTxtClassName = Utils.findRequiredViewAsType(view, R.id.txt_class_name, "field 'mTxtClassName'", TextView.class);
        target.mTxtReason = Utils.findRequiredViewAsType(view, R.id.txt_reason, "field 'mTxtReason'", TextView.class);
        target.mTxtIssueDate = Utils.findRequiredViewAsType(view, R.id.txt_issue_date, "field 'mTxtIssueDate'", TextView.class);
        target.mTxtStatus = Utils.findRequiredViewAsType(view, R.id.txt_status, "field 'mTxtStatus'", TextView.class);
        target.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        TeacherWarningAppreciationCardListAdapter$ViewHolder target = this.target;
        // A null target means unbind has already run for this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTxtAdmsnNo = null;
            target.mTxtStudentName = null;
            target.mTxtClassName = null;
            target.mTxtReason = null;
            target.mTxtIssueDate = null;
            target.mTxtStatus = null;
            target.view = null;
        }
    }
}
