/*
 * Binds three views of the downloads screen into DownloadsActivity's fields, failing at once if
 * any is missing or of the wrong type, and clears those fields again on unbind.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class DownloadsActivity_ViewBinding implements Unbinder {
  private DownloadsActivity target;

  public DownloadsActivity_ViewBinding(final DownloadsActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerDownloads, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutNoRecord = Utils.findRequiredViewAsType(source, R.id.relativeNoRecord, "field 'mLayoutNoRecord'", RelativeLayout.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'mTxtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadsActivity target = this.target;
    // The target is dropped on the first unbind, so a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLayoutNoRecord = null;
    target.mTxtEmpty = null;
  }
}
