/*
 * Fills the two view fields of a ClassListAdapter.ViewHolder from its row view and later clears
 * them. ButterKnife.bind in the holder's constructor creates this binding, and unbind may run only
 * once.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class ClassListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassListAdapter.ViewHolder target;

  public ClassListAdapter$ViewHolder_ViewBinding(ClassListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here, with the quoted field name in the
    // message.
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'mTxtName'", TextView.class);
    target.cardClass = Utils.findRequiredViewAsType(source, R.id.cardClass, "field 'cardClass'", CardView.class);
  }

  @Override
  public void unbind() {
    ClassListAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTxtName = null;
    target.cardClass = null;
  }
}
