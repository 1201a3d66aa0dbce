/*
 * Assigns the list and empty-text fields of OfficeContactNumberFragment from an inflated layout
 * and clears them on unbind.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class OfficeContactNumberFragment_ViewBinding implements Unbinder {
  private OfficeContactNumberFragment target;

  public OfficeContactNumberFragment_ViewBinding(OfficeContactNumberFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerPreviousWork, "field 'mRecyclerView'", RecyclerView.class);
    // The empty text is found by the platform id android.R.id.empty rather than an app id. A
    // missing or mistyped view fails with an error naming the field.
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OfficeContactNumberFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxtEmpty = null;
  }
}
