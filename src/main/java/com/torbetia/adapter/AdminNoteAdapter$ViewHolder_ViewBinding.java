/*
 * Looks up the five views of an AdminNoteAdapter$ViewHolder in an inflated row, assigns them to
 * its fields, and nulls those fields on unbind. Fields are paired with ids not by name but as
 * follows: mTxtTitle takes txtDate, mTxtText takes txtText2, mTxtStudent takes txtText and
 * mTxtDate takes txtText3.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class AdminNoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdminNoteAdapter$ViewHolder target;

  public AdminNoteAdapter$ViewHolder_ViewBinding(AdminNoteAdapter$ViewHolder target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtTitle'", TextView.class);
    target.mTxtText = Utils.findRequiredViewAsType(source, R.id.txtText2, "field 'mTxtText'", TextView.class);
    target.mTxtStudent = Utils.findRequiredViewAsType(source, R.id.txtText, "field 'mTxtStudent'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txtText3, "field 'mTxtDate'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    AdminNoteAdapter$ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtText = null;
    target.mTxtStudent = null;
    target.mTxtDate = null;
    target.mCardView = null;
  }
}
