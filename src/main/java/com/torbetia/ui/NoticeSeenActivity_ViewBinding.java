/*
 * Binds NoticeSeenActivity's list and heading views by id when constructed, and clears them on
 * unbind; a missing or wrongly typed view makes the lookup fail with a message naming the field.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class NoticeSeenActivity_ViewBinding implements Unbinder {

  private NoticeSeenActivity target;

  public NoticeSeenActivity_ViewBinding(NoticeSeenActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.txtSeenBy = Utils.findRequiredViewAsType(source, R.id.txtSeenBy, "field 'txtSeenBy'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeSeenActivity target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.txtSeenBy = null;
  }
}
