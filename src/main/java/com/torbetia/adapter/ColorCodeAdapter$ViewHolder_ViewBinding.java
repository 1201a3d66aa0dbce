/*
 * Fills the image and label fields of a ColorCodeAdapter$ViewHolder from its row view by id, and
 * on unbind sets them back to null.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ColorCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ColorCodeAdapter$ViewHolder target;

  public ColorCodeAdapter$ViewHolder_ViewBinding(ColorCodeAdapter$ViewHolder target, View source) {
    this.target = target;

    // Throws if imageHint is missing or is not an ImageView.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.imageHint, "field 'mImg'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.edittext_textlabel_subject, "field 'mTxtName'", TextView.class);
  }

  @Override
  public void unbind() {
    ColorCodeAdapter$ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first means a second unbind throws IllegalStateException rather than
    // clearing twice.
    this.target = null;

    target.mImg = null;
    target.mTxtName = null;
  }
}
