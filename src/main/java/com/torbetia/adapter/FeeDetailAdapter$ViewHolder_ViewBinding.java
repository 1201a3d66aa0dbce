/*
 * Binds each view field of FeeDetailAdapter.ViewHolder to its view in a row layout, then clears
 * those fields again. The constructor does the lookups once per holder, and unbind releases them.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class FeeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FeeDetailAdapter.ViewHolder target;

  /**
   * Each lookup finds the view by id in source and casts it to the given class. ButterKnife
   * throws, quoting the field description, if the id is absent or the view has another type, so
   * layout ids and field types must stay in step.
   */
  @UiThread
  public FeeDetailAdapter$ViewHolder_ViewBinding(FeeDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTxtSechulde = Utils.findRequiredViewAsType(source, R.id.txtSechudle, "field 'mTxtSechulde'", TextView.class);
    target.mTxtRecieptNo = Utils.findRequiredViewAsType(source, R.id.txtRecieptNo, "field 'mTxtRecieptNo'", TextView.class);
    target.mTxtPaymentMode = Utils.findRequiredViewAsType(source, R.id.txtPaymentMode, "field 'mTxtPaymentMode'", TextView.class);
    target.mTxtRemarks = Utils.findRequiredViewAsType(source, R.id.txtPaymentRemarks, "field 'mTxtRemarks'", TextView.class);
    target.mTxtDueDate = Utils.findRequiredViewAsType(source, R.id.txtDueDate, "field 'mTxtDueDate'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
    target.mTxtAmountToPay = Utils.findRequiredViewAsType(source, R.id.txtAmountToPay, "field 'mTxtAmountToPay'", TextView.class);
    target.mTxtPaymentButton = Utils.findRequiredViewAsType(source, R.id.btnPayment, "field 'mTxtPaymentButton'", TextView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'imgInfo'", ImageView.class);
  }

  /**
   * Clears target before nulling the fields, so a second call hits the null check and throws
   * IllegalStateException instead of running again. Afterwards the holder keeps no references to
   * the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeeDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtSechulde = null;
    target.mTxtRecieptNo = null;
    target.mTxtPaymentMode = null;
    target.mTxtRemarks = null;
    target.mTxtDueDate = null;
    target.mTxtAmount = null;
    target.mTxtAmountToPay = null;
    target.mTxtPaymentButton = null;
    target.imgInfo = null;
  }
}
