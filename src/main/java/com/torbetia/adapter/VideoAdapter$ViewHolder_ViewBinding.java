/*
 * Binds the single title text view of a video row to VideoAdapter.ViewHolder and clears it on
 * unbind. unbind may be called only once.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no TextView with this id.
    target.name = Utils.findRequiredViewAsType(source, R.id.txt_syllabus_title, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
