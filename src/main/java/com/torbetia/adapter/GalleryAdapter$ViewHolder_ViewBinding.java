/*
 * Connects a GalleryAdapter.ViewHolder to the views under its row: the name text, the category and
 * play images, the event and add layouts, and the cross image. Unbind releases them again.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.ViewHolder target;

  public GalleryAdapter$ViewHolder_ViewBinding(GalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the row layout must contain all six views.
    target.name = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'name'", TextView.class);
    target.imgCategory = Utils.findRequiredViewAsType(source, R.id.imgCategory, "field 'imgCategory'", ImageView.class);
    target.layoutEvent = Utils.findRequiredViewAsType(source, R.id.mainEvent, "field 'layoutEvent'", RelativeLayout.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.mainAdd, "field 'layoutAdd'", RelativeLayout.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'imgPlay'", ImageView.class);
    target.imgCross = Utils.findRequiredViewAsType(source, R.id.imgCross, "field 'imgCross'", ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.imgCategory = null;
    target.layoutEvent = null;
    target.layoutAdd = null;
    target.imgPlay = null;
    target.imgCross = null;
  }
}
