/*
 * Binds the nine view fields of an AdminTecherTimeTableAdapter.ViewHolder to the views in a row
 * layout and later clears them. The constructor looks up each view by id and checks its type, and
 * unbind() sets the same fields back to null.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;
import com.torbetia.ui.widget.CircleImageView;

/**
 * Keeps the bound holder only until unbind() runs, so a second unbind() call can be detected.
 */
public class AdminTecherTimeTableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdminTecherTimeTableAdapter.ViewHolder holder;

  /**
   * Each lookup fails with an exception if the id is missing from source or the view has a
   * different type; the quoted text names the field in that error.
   */
  public AdminTecherTimeTableAdapter$ViewHolder_ViewBinding(AdminTecherTimeTableAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mTxtTeacherName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtTeacherName'", TextView.class);
    holder.mTxtSubjectName = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'mTxtSubjectName'", TextView.class);
    holder.mTxttiming = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxttiming'", TextView.class);
    holder.imgSyllabus = Utils.findRequiredViewAsType(source, R.id.btn_syllabus, "field 'imgSyllabus'", ImageView.class);
    holder.imgHomework = Utils.findRequiredViewAsType(source, R.id.btn_homework, "field 'imgHomework'", ImageView.class);
    holder.imgDot = Utils.findRequiredViewAsType(source, R.id.btn_dot, "field 'imgDot'", ImageView.class);
    holder.imgKid = Utils.findRequiredViewAsType(source, R.id.imgKid, "field 'imgKid'", CircleImageView.class);
    holder.mImgCategory = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'mImgCategory'", ImageView.class);
    holder.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
  }

  /**
   * Clearing is allowed once: the first call drops the holder and nulls every field, and a second
   * call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    AdminTecherTimeTableAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before the fields, so the binding is marked as used even
    // while the fields are being nulled.
    this.holder = null;

    holder.mTxtTeacherName = null;
    holder.mTxtSubjectName = null;
    holder.mTxttiming = null;
    holder.imgSyllabus = null;
    holder.imgHomework = null;
    holder.imgDot = null;
    holder.imgKid = null;
    holder.mImgCategory = null;
    holder.mCardView = null;
  }
}
