/*
 * Binds the title TextView and main RelativeLayout of a ClassCategoryDialogAdapter row to the
 * holder's fields by resource id. Both are nulled again on unbind. A missing or mistyped view
 * makes findRequiredViewAsType throw, and calling unbind twice throws.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ClassCategoryDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassCategoryDialogAdapter.ViewHolder target;

  public ClassCategoryDialogAdapter$ViewHolder_ViewBinding(ClassCategoryDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassCategoryDialogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.mTxtTitle = null;
    target.mLayout = null;
  }
}
