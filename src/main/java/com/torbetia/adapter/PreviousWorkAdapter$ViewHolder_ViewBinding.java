/*
 * Fills and later clears the sixteen view fields of PreviousWorkAdapter$ViewHolder. The
 * constructor resolves each id inside the given source view and assigns the result straight to the
 * holder's package-visible fields. unbind drops the holder and sets every field back to null. One
 * binding object serves one holder, and unbind may be called only once.
 */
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

    // Each call throws if its id is missing from source or the found view is not of the requested
    // class. The quoted text names the field, so the failure shows which one it was.
    target.subjectName = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'subjectName'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'className'", TextView.class);
    target.workDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'workDescription'", TextView.class);
    target.workDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'workDate'", TextView.class);
    target.mTxtSubmittedDate = Utils.findRequiredViewAsType(source, R.id.txt_date_submitted, "field 'mTxtSubmittedDate'", TextView.class);
    target.mTxtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'mTxtGrade'", TextView.class);
    target.workFrom = Utils.findRequiredViewAsType(source, R.id.txt_fromdate, "field 'workFrom'", TextView.class);
    target.workFromDate = Utils.findRequiredViewAsType(source, R.id.txt_datefrom, "field 'workFromDate'", TextView.class);
    target.mTxtWorkTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtWorkTitle'", TextView.class);
    target.workCeationText = Utils.findRequiredViewAsType(source, R.id.txt_creatationdate, "field 'workCeationText'", TextView.class);
    target.workCreationDate = Utils.findRequiredViewAsType(source, R.id.txt_dateCreation, "field 'workCreationDate'", TextView.class);
    // These four lookups expect ImageView, so a layout that uses another widget type for one of
    // these ids fails here at bind time.
    target.imgWorkStatus = Utils.findRequiredViewAsType(source, R.id.imgWorkStatus, "field 'imgWorkStatus'", ImageView.class);
    target.imgApprovedStatus = Utils.findRequiredViewAsType(source, R.id.img_approved_status, "field 'imgApprovedStatus'", ImageView.class);
    target.mImgAddEvent = Utils.findRequiredViewAsType(source, R.id.imgAddEvent, "field 'mImgAddEvent'", ImageView.class);
    target.mImgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'mImgDownload'", ImageView.class);
    target.mTxtTeacherName = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'mTxtTeacherName'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviousWorkAdapter$ViewHolder target = this.target;
    // Clearing target before nulling the fields makes a repeat unbind throw IllegalStateException
    // rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. Adding a field to the holder needs a
    // matching line in both places.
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
