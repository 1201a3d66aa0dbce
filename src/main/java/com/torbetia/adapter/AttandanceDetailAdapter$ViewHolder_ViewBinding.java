/*
 * Binds the attendance row holder's date, status, topic and subject text views, its remarks image,
 * two check boxes and the leave layout from the inflated row, and unbind nulls them again. A
 * second unbind throws because the target is already cleared.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AttandanceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttandanceDetailAdapter.ViewHolder target;

  public AttandanceDetailAdapter$ViewHolder_ViewBinding(AttandanceDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the row layout.
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtDate'", TextView.class);
    // Layout ids and field names differ here: txtText2 holds the status, txtText1 the topic,
    // txtText3 the subject, checkbox the leave box, checkbox2 the half-day box and layout1 the
    // leave layout. Edits to the row layout must keep these pairs.
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txtText2, "field 'mTxtStatus'", TextView.class);
    target.mTxtTopic = Utils.findRequiredViewAsType(source, R.id.txtText1, "field 'mTxtTopic'", TextView.class);
    target.mTxtSubjecName = Utils.findRequiredViewAsType(source, R.id.txtText3, "field 'mTxtSubjecName'", TextView.class);
    target.mImgRemarks = Utils.findRequiredViewAsType(source, R.id.imagestar, "field 'mImgRemarks'", ImageView.class);
    target.chkLeave = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'chkLeave'", CheckBox.class);
    target.chkHalfday = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'chkHalfday'", CheckBox.class);
    target.mLayoutLeave = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayoutLeave'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttandanceDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDate = null;
    target.mTxtStatus = null;
    target.mTxtTopic = null;
    target.mTxtSubjecName = null;
    target.mImgRemarks = null;
    target.chkLeave = null;
    target.chkHalfday = null;
    target.mLayoutLeave = null;
  }
}
