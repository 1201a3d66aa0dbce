/*
 * Binds the screen's four view fields to views looked up by id under a given root, and sets them
 * to null again on unbind. Butterknife's findRequiredViewAsType fails if a view is absent or of
 * the wrong type, and the quoted field name appears in that error.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class SyllabusCoveredNextScreen_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  private SyllabusCoveredNextScreen target;

  public SyllabusCoveredNextScreen_ViewBinding(SyllabusCoveredNextScreen target, View source) {
    this.target = target;

    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmpty'", TextView.class);
    target.mLayoutNoRecord = Utils.findRequiredViewAsType(source, R.id.relative_no_record, "field 'mLayoutNoRecord'", RelativeLayout.class);
    target.mImgHW = Utils.findRequiredViewAsType(source, R.id.image_no_record, "field 'mImgHW'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerTest, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SyllabusCoveredNextScreen target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference before clearing the fields, so the binding no longer holds
    // the screen.
    this.target = null;

    target.mTxtEmpty = null;
    target.mLayoutNoRecord = null;
    target.mImgHW = null;
    target.mRecyclerView = null;
  }
}
