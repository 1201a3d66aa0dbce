/*
 * Connects a GradeTypeAdapter.ViewHolder to its name text and tick image under the row view, and
 * nulls both on unbind.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class GradeTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GradeTypeAdapter.ViewHolder target;

  public GradeTypeAdapter$ViewHolder_ViewBinding(GradeTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has the
    // wrong type.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtTitle'", TextView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_tick, "field 'mImgIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    GradeTypeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mImgIcon = null;
  }
}
