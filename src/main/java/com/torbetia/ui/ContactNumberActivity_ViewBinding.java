/*
 * Connects ContactNumberActivity's three fields to views in a source layout and clears them in
 * unbind, with no click listeners. Each lookup throws, naming the field, when its id is missing,
 * and a second unbind also throws.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ContactNumberActivity_ViewBinding implements Unbinder {
  private ContactNumberActivity target;

  public ContactNumberActivity_ViewBinding(ContactNumberActivity target, View source) {
    this.target = target;

    // The empty text uses the framework id android.R.id.empty, not an app id.
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mTxtEmpty'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerContactNumber, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContactNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtEmpty = null;
    target.toolbar = null;
    target.mRecyclerView = null;
  }
}
