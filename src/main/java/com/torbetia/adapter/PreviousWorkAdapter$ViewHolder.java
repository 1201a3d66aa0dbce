/*
 * Holds references to the text and image views of one list item so a RecyclerView adapter can fill
 * and reuse them. ButterKnife fills the annotated fields from the item layout when it binds this
 * holder.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbetia.R;

/**
 * Abstract because onClick from View.OnClickListener is not defined here, so a subclass must
 * supply it.
 */
abstract class PreviousWorkAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  /**
   * Each annotated field stays null until ButterKnife binds this holder, and its id must exist in
   * the item layout.
   */
  @BindView(R.id.txt_subject)
  TextView subjectName;
  @BindView(R.id.txt_class)
  TextView className;
  @BindView(R.id.txt_description)
  TextView workDescription;
  @BindView(R.id.txt_date)
  TextView workDate;
  @BindView(R.id.txt_date_submitted)
  TextView mTxtSubmittedDate;
  @BindView(R.id.txt_grade)
  TextView mTxtGrade;
  @BindView(R.id.txt_fromdate)
  TextView workFrom;
  @BindView(R.id.txt_datefrom)
  TextView workFromDate;
  @BindView(R.id.txt_title)
  TextView mTxtWorkTitle;
  @BindView(R.id.txt_creatationdate)
  TextView workCeationText;
  @BindView(R.id.txt_dateCreation)
  TextView workCreationDate;
  @BindView(R.id.imgWorkStatus)
  ImageView imgWorkStatus;
  @BindView(R.id.img_approved_status)
  ImageView imgApprovedStatus;
  @BindView(R.id.imgAddEvent)
  ImageView mImgAddEvent;
  @BindView(R.id.imgDownload)
  ImageView mImgDownload;
  @BindView(R.id.txt_teacher_name)
  TextView mTxtTeacherName;

  /**
   * Only passes the item view up; no binding or listener setup happens here.
   */
  protected PreviousWorkAdapter$ViewHolder(View itemView) {
    super(itemView);
  }
}
