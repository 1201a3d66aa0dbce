/*
 * Finds each view field of FeeReceivelAdapter.ViewHolder in a row layout when the holder is
 * created, and nulls them all on unbind.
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

public class FeeReceivelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeeReceivelAdapter.ViewHolder target;

  /**
   * ButterKnife throws, naming the field, if any id is missing from source or its view is not of
   * the requested class.
   */
  @UiThread
  public FeeReceivelAdapter$ViewHolder_ViewBinding(FeeReceivelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTxtPayment = Utils.findRequiredViewAsType(source, R.id.txtPayment, "field 'mTxtPayment'", TextView.class);
    target.mTxtPaymentMode = Utils.findRequiredViewAsType(source, R.id.txtPaymentMode, "field 'mTxtPaymentMode'", TextView.class);
    target.mTxtRemarks = Utils.findRequiredViewAsType(source, R.id.txtPaymentRemarks, "field 'mTxtRemarks'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtDate'", TextView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'imgInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException.
    FeeReceivelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtPayment = null;
    target.mTxtPaymentMode = null;
    target.mTxtRemarks = null;
    target.mTxtDate = null;
    target.imgInfo = null;
  }
}
