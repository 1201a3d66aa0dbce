/*
 * Connects FeePaymentNextActivity's four text fields and its pay button to views found by id, and
 * routes the button's clicks to the activity's onClick. Every lookup requires the view to exist
 * with the right type; the quoted text names the field or method for the error raised otherwise.
 * The button view is also kept in viewPay so unbind can detach the click listener as well as null
 * the fields, and a second unbind throws IllegalStateException.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbetia.R;

public class FeePaymentNextActivity_ViewBinding implements Unbinder {
  private FeePaymentNextActivity target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View viewPay;

  public FeePaymentNextActivity_ViewBinding(final FeePaymentNextActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'mTxtName'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
    target.mTxtAmountPaid = Utils.findRequiredViewAsType(source, R.id.txtAmountPaid, "field 'mTxtAmountPaid'", TextView.class);
    target.mTxtRemarks = Utils.findRequiredViewAsType(source, R.id.txtRemarks, "field 'mTxtRemarks'", TextView.class);
    // Looked up once and then cast, because the same view serves both as the mBtnPay field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btnPay, "field 'mBtnPay'", Button.class);
    viewPay = view;
    // ButterKnife's debouncing listener forwards a click to target.onClick and suppresses repeat
    // clicks for a short interval.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeePaymentNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtName = null;
    target.mTxtAmount = null;
    target.mTxtAmountPaid = null;
    target.mTxtRemarks = null;
    target.mBtnPay = null;

    // Removing the listener drops its reference to the activity once bindings are cleared.
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
