/*
 * Finds the spinner, no-record layout and list views in the given source view by id and assigns
 * them to TermsTestActivity's bound fields. Each lookup is required, so a missing id or wrong type
 * fails at bind time. unbind clears those fields and can run only once.
 */
package com.torbetia.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class TermsTestActivity_ViewBinding implements Unbinder {
  private TermsTestActivity target;

  public TermsTestActivity_ViewBinding(TermsTestActivity target, View source) {
    this.target = target;

    target.mSpinTerm = Utils.findRequiredViewAsType(source, R.id.spinTerms, "field 'mSpinTerm'", Spinner.class);
    target.mLayoutNoRecord = Utils.findRequiredViewAsType(source, R.id.relative_no_record, "field 'mLayoutNoRecord'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerTermTest, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TermsTestActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinTerm = null;
    target.mLayoutNoRecord = null;
    target.mRecyclerView = null;
  }
}
