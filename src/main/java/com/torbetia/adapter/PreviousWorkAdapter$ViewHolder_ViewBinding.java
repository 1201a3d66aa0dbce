package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class PreviousWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PreviousWorkAdapter$ViewHolder target;

  public PreviousWorkAdapter$ViewHolder_ViewBinding(PreviousWorkAdapter$ViewHolder target,
      View source) {
    this.target = target;

    target.subjectName = Utils.d(source, R.id.txt_subject, "field 'subjectName'", TextView.class);
    target.className = Utils.d(source, R.id.txt_class, "field 'className'", TextView.class);
    target.workDescription = Utils.d(source, R.id.txt_description, "field 'workDescription'", TextView.class);
    target.workDate = Utils.d(source, R.id.txt_date, "field 'workDate'", TextView.class);
    target.mTxtSubmittedDate = Utils.d(source, R.id.txt_date_submitted, "field 'mTxtSubmittedDate'", TextView.class);
    target.mTxtGrade = Utils.d(source, R.id.txt_grade, "field 'mTxtGrade'", TextView.class);
    target.workFrom = Utils.d(source, R.id.txt_fromdate, "field 'workFrom'", TextView.class);
    target.workFromDate = Utils.d(source, R.id.txt_datefrom, "field 'workFromDate'", TextView.class);
    target.mTxtWorkTitle = Utils.d(source, R.id.txt_title, "field 'mTxtWorkTitle'", TextView.class);
    target.workCeationText = Utils.d(source, R.id.txt_creatationdate, "field 'workCeationText'", TextView.class);
    target.workCreationDate = Utils.d(source, R.id.txt_dateCreation, "field 'workCreationDate'", TextView.class);
    target.imgWorkStatus = Utils.d(source, R.id.imgWorkStatus, "field 'imgWorkStatus'", ImageView.class);
    target.imgApprovedStatus = Utils.d(source, R.id.img_approved_status, "field 'imgApprovedStatus'", ImageView.class);
    target.mImgAddEvent = Utils.d(source, R.id.imgAddEvent, "field 'mImgAddEvent'", ImageView.class);
    target.mImgDownload = Utils.d(source, R.id.imgDownload, "field 'mImgDownload'", ImageView.class);
    target.mTxtTeacherName = Utils.d(source, R.id.txt_teacher_name, "field 'mTxtTeacherName'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviousWorkAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectName = null;
    target.className = null;
    target.workDescription = null;
    target.workDate = null;
    target.mTxtSubmittedDate = null;
    target.mTxtGrade = null;
    target.workFrom = null;
    target.workFromDate = null;
    target.mTxtWorkTitle = null;
    target.workCeationText = null;
    target.workCreationDate = null;
    target.imgWorkStatus = null;
    target.imgApprovedStatus = null;
    target.mImgAddEvent = null;
    target.mImgDownload = null;
    target.mTxtTeacherName = null;
  }
}
