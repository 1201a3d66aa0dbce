/*
 * Connects the views of the card-detail layout to the fields of WarningCardDetailActivity and
 * routes clicks on delete, issued-by, accept and reject to its onClick. The constructor looks up
 * each view in source and writes it into the activity. unbind reverses this exactly once, clearing
 * those fields and detaching the listeners.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class WarningCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private WarningCardDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the three view fields below
   * serve the same purpose.
   */
  private View deleteCardView;

  private View issuedByView;

  private View acceptView;

  private View rejectView;

  public WarningCardDetailActivity_ViewBinding(final WarningCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type.
    target.mTxtAdmissionNo = Utils.findRequiredViewAsType(source, R.id.txtAdmissionCode, "field 'mTxtAdmissionNo'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'mTxtName'", TextView.class);
    target.mTxtClass = Utils.findRequiredViewAsType(source, R.id.txtClass, "field 'mTxtClass'", TextView.class);
    target.mTxtIssuedDate = Utils.findRequiredViewAsType(source, R.id.txtIssueDate, "field 'mTxtIssuedDate'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'mTxtStatus'", TextView.class);
    target.mTxtCardColor = Utils.findRequiredViewAsType(source, R.id.txtCardColor, "field 'mTxtCardColor'", TextView.class);
    target.mTxtReason = Utils.findRequiredViewAsType(source, R.id.txtReason, "field 'mTxtReason'", TextView.class);
    // The delete view is both a field and a click source, so it is looked up once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.txtDeleteCard, "field 'mTxtDeleteCard' and method 'onClick'");
    target.mTxtDeleteCard = Utils.castView(view, R.id.txtDeleteCard, "field 'mTxtDeleteCard'", TextView.class);
    deleteCardView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the previous one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtCardType = Utils.findRequiredViewAsType(source, R.id.txtCardType, "field 'mTxtCardType'", TextView.class);
    target.mLayoutAcceptReject = Utils.findRequiredViewAsType(source, R.id.layoutAcceptReject, "field 'mLayoutAcceptReject'", RelativeLayout.class);
    target.layoutStudentInfo = Utils.findRequiredViewAsType(source, R.id.layoutStudentInfo, "field 'layoutStudentInfo'", LinearLayout.class);
    target.mLayoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'mLayoutStatus'", LinearLayout.class);
    target.mLayoutIssuedBy = Utils.findRequiredViewAsType(source, R.id.layoutIssuedBy, "field 'mLayoutIssuedBy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtIssuedBy, "field 'mTxtIssuedBy' and method 'onClick'");
    target.mTxtIssuedBy = Utils.castView(view, R.id.txtIssuedBy, "field 'mTxtIssuedBy'", TextView.class);
    issuedByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutRemarks = Utils.findRequiredViewAsType(source, R.id.layoutRemarks, "field 'layoutRemarks'", LinearLayout.class);
    target.txtRemarks = Utils.findRequiredViewAsType(source, R.id.txtRemarks, "field 'txtRemarks'", TextView.class);
    // Accept and reject have no field in the activity; they serve only as click sources for
    // onClick.
    view = Utils.findRequiredView(source, R.id.txtAccept, "method 'onClick'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtReject, "method 'onClick'");
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WarningCardDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtAdmissionNo = null;
    target.mTxtName = null;
    target.mTxtClass = null;
    target.mTxtIssuedDate = null;
    target.mTxtStatus = null;
    target.mTxtCardColor = null;
    target.mTxtReason = null;
    target.mTxtDeleteCard = null;
    target.mTxtCardType = null;
    target.mLayoutAcceptReject = null;
    target.layoutStudentInfo = null;
    target.mLayoutStatus = null;
    target.mLayoutIssuedBy = null;
    target.mTxtIssuedBy = null;
    target.layoutRemarks = null;
    target.txtRemarks = null;

    // Removing the listeners means the views no longer reference the activity through their
    // callbacks.
    deleteCardView.setOnClickListener(null);
    deleteCardView = null;
    issuedByView.setOnClickListener(null);
    issuedByView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
  }
}
