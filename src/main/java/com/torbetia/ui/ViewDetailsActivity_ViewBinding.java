/*
 * Connects a ViewDetailsActivity to its inflated layout with ButterKnife. The constructor looks up
 * each required view under source by id, stores it in the matching activity field, and sends
 * clicks on the five buttons to the activity's single onClick. unbind later clears all of it. The
 * button views are also kept here, so their listeners can still be removed after the activity's
 * fields are nulled. Construct once per layout and unbind at most once.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ViewDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private ViewDetailsActivity target;
    /**
     * The Seen button as found in source, kept (like the four fields after it) so unbind can
     * detach its click listener without going through the activity.
     */
    private View viewBtnSeen;
    private View viewBtnSubmit;
    private View viewBtnApprove;
    private View viewBtnReject;
    private View viewBtnDelete;

    /**
     * source is the root view to search. If any id is missing, or a view is not of the requested
     * class, Utils throws IllegalStateException with the quoted field description in its message.
     * Binding therefore fails at once instead of leaving a null field.
     */
    public ViewDetailsActivity_ViewBinding(final ViewDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'mTxtType'", TextView.class);
        // The field names do not follow the ids (txtDummyTitle fills mTxtTitleDetail, txtDate
        // fills mTxtlblTime), so a rename in the layout or the activity must be mirrored here by
        // hand.
        target.mTxtTitleDetail = Utils.findRequiredViewAsType(source, R.id.txtDummyTitle, "field 'mTxtTitleDetail'", TextView.class);
        target.mTxtlblTime = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtlblTime'", TextView.class);
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txtDummyDate, "field 'mTxtTime'", TextView.class);
        target.mTxtCreatedDate = Utils.findRequiredViewAsType(source, R.id.txtDummyDateCreated, "field 'mTxtCreatedDate'", TextView.class);
        target.mTxtSubject = Utils.findRequiredViewAsType(source, R.id.txtSubject, "field 'mTxtSubject'", TextView.class);
        target.mTxtTeacher = Utils.findRequiredViewAsType(source, R.id.txtTeacher, "field 'mTxtTeacher'", TextView.class);
        target.mTxtClass = Utils.findRequiredViewAsType(source, R.id.txtClass, "field 'mTxtClass'", TextView.class);
        target.mtxtDummyNoticeFor = Utils.findRequiredViewAsType(source, R.id.txtDummyNotice, "field 'mtxtDummyNoticeFor'", TextView.class);
        target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'mTxtContent'", TextView.class);
        target.mTxtLink = Utils.findRequiredViewAsType(source, R.id.txtLink, "field 'mTxtLink'", TextView.class);
        target.mTxtRemarks = Utils.findRequiredViewAsType(source, R.id.txtRemarks, "field 'mTxtRemarks'", TextView.class);
        target.mLinearImage = Utils.findRequiredViewAsType(source, R.id.linearImage, "field 'mLinearImage'", LinearLayout.class);
        // Buttons are first found as a plain View. That one view gets the click listener and is
        // also cast to Button for the field, and the description names both uses for the error
        // message.
        view = Utils.findRequiredView(source, R.id.btnSeen, "field 'mBtnSeen' and method 'onClick'");
        target.mBtnSeen = Utils.castView(view, R.id.btnSeen, "field 'mBtnSeen'", Button.class);
        viewBtnSeen = view;
        // DebouncingOnClickListener drops a repeat click that comes before the previous one has
        // been handled. All five buttons share target.onClick, which receives the clicked view v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnApprove, "field 'mBtnApprove' and method 'onClick'");
        target.mBtnApprove = Utils.castView(view, R.id.btnApprove, "field 'mBtnApprove'", Button.class);
        viewBtnApprove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReject, "field 'mBtnReject' and method 'onClick'");
        target.mBtnReject = Utils.castView(view, R.id.btnReject, "field 'mBtnReject'", Button.class);
        viewBtnReject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete' and method 'onClick'");
        target.mBtnDelete = Utils.castView(view, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
        viewBtnDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ViewDetailsActivity target = this.target;
        // Clears the binding. A second call throws IllegalStateException, because target was
        // already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released while the activity object
        // lives on. Activity code that reads these fields after unbind gets null.
        target.mTxtType = null;
        target.mTxtTitleDetail = null;
        target.mTxtlblTime = null;
        target.mTxtTime = null;
        target.mTxtCreatedDate = null;
        target.mTxtSubject = null;
        target.mTxtTeacher = null;
        target.mTxtClass = null;
        target.mtxtDummyNoticeFor = null;
        target.mTxtContent = null;
        target.mTxtLink = null;
        target.mTxtRemarks = null;
        target.mLinearImage = null;
        target.mBtnSeen = null;
        target.mBtnSubmit = null;
        target.mBtnApprove = null;
        target.mBtnReject = null;
        target.mBtnDelete = null;

        // Listeners are removed through the views kept here, because the activity's button fields
        // are already null by this point. Otherwise the anonymous listeners would keep holding
        // target.
        viewBtnSeen.setOnClickListener(null);
        viewBtnSeen = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBtnApprove.setOnClickListener(null);
        viewBtnApprove = null;
        viewBtnReject.setOnClickListener(null);
        viewBtnReject = null;
        viewBtnDelete.setOnClickListener(null);
        viewBtnDelete = null;
    }
}
