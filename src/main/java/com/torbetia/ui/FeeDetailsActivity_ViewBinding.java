/*
 * Connects FeeDetailsActivity's five view fields to views found by id under a source view, and
 * clears them again. Each lookup requires the view to exist with the given type; the quoted text
 * names the field in the error raised when it does not. unbind can run only once: it drops the
 * target before nulling the fields, so a second call throws IllegalStateException.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torbetia.R;

public class FeeDetailsActivity_ViewBinding implements Unbinder {
  private FeeDetailsActivity target;

  public FeeDetailsActivity_ViewBinding(FeeDetailsActivity target, View source) {
    this.target = target;

    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'mTxtName'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerFee = Utils.findRequiredViewAsType(source, R.id.recyclerFee, "field 'mRecyclerFee'", RecyclerView.class);
    target.mLayoutNoRecord = Utils.findRequiredViewAsType(source, R.id.relative_no_record, "field 'mLayoutNoRecord'", RelativeLayout.class);
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    FeeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtName = null;
    target.mTabLayout = null;
    target.mRecyclerFee = null;
    target.mLayoutNoRecord = null;
    target.mTxtEmpty = null;
  }
}
