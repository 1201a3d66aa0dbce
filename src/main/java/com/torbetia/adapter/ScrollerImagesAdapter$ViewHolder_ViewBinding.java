/*
 * Connects the three view fields of a ScrollerImagesAdapter.ViewHolder to views in an item layout
 * by id, and clears them again on unbind. Each lookup requires a view with that id and type. If
 * the view is absent or of another type, the constructor throws and names the field. unbind may
 * run only once per binding.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ScrollerImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScrollerImagesAdapter.ViewHolder target;

  public ScrollerImagesAdapter$ViewHolder_ViewBinding(ScrollerImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgScroller, "field 'imgCategory'", ImageView.class);
    target.layoutEvent = Utils.findRequiredViewAsType(source, R.id.mainEvent, "field 'layoutEvent'", RelativeLayout.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScrollerImagesAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCategory = null;
    target.layoutEvent = null;
    target.imgEdit = null;
  }
}
