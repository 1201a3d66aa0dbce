/*
 * Binds DescriptionFragment's only field to the textNoRecord view, throwing if that view is
 * missing or is not a TextView. unbind clears the field and throws if called a second time.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class DescriptionFragment_ViewBinding implements Unbinder {
  private DescriptionFragment target;

  public DescriptionFragment_ViewBinding(DescriptionFragment target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.textNoRecord, "field 'mTxtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DescriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
  }
}
