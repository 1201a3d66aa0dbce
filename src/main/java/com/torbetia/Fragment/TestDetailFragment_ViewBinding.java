/*
 * Binds TestDetailFragment's table field to the view with id tableLayout1, and sets it back to
 * null on unbind.
 */
package com.torbetia.Fragment;

import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class TestDetailFragment_ViewBinding implements Unbinder {
  private TestDetailFragment target;

  public TestDetailFragment_ViewBinding(TestDetailFragment target, View source) {
    this.target = target;

    target.table = Utils.findRequiredViewAsType(source, R.id.tableLayout1, "field 'table'", TableLayout.class);
  }

  @Override
  public void unbind() {
    TestDetailFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table = null;
  }
}
