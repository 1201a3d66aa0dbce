/*
 * Declares the image and label fields that ColorCodeAdapter$ViewHolder_ViewBinding fills; its
 * constructor only hands the row view to RecyclerView.ViewHolder and binds nothing itself.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbetia.R;

abstract class ColorCodeAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  @BindView(R.id.imageHint)
  ImageView mImg;
  @BindView(R.id.edittext_textlabel_subject)
  TextView mTxtName;

  protected ColorCodeAdapter$ViewHolder(View itemView) {
    super(itemView);
  }
}
