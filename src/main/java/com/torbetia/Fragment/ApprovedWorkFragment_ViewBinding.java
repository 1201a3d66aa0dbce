/*
 * Binds ApprovedWorkFragment's empty-state text and its list to the layout on construction, and
 * nulls both on unbind, which throws if called twice.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ApprovedWorkFragment_ViewBinding implements Unbinder {
  private ApprovedWorkFragment target;

  public ApprovedWorkFragment_ViewBinding(ApprovedWorkFragment target, View source) {
    this.target = target;

    // android.R.id.empty is a framework id, so the layout must declare its empty view with that
    // id.
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerUnapprovedWork, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApprovedWorkFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTxtEmpty = null;
    target.mRecyclerView = null;
  }
}
