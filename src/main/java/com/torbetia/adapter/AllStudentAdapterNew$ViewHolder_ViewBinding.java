/*
 * Binds the student row's child views into an AllStudentAdapterNew.ViewHolder for ButterKnife and
 * later releases them. The constructor finds each of the eleven views by resource id inside the
 * given row view and stores it in the matching holder field. unbind clears the same fields and can
 * succeed only once per binding object.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;
import com.torbetia.ui.widget.CircleImageView;

public class AllStudentAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this object filled; unbind sets it to null, which marks the binding as
   * used up.
   */
  private AllStudentAdapterNew.ViewHolder holder;

  public AllStudentAdapterNew$ViewHolder_ViewBinding(AllStudentAdapterNew.ViewHolder holder,
      View view) {
    this.holder = holder;

    // findRequiredViewAsType fails, with the quoted field name in its message, when the id is
    // absent or the view has another type, so the row layout must contain every id listed here.
    holder.mTxtTeacherName = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'mTxtTeacherName'", TextView.class);
    holder.mTxtSerialNumber = Utils.findRequiredViewAsType(view, R.id.txtSerialNumber, "field 'mTxtSerialNumber'", TextView.class);
    holder.mTxtContactNumber = Utils.findRequiredViewAsType(view, R.id.txt_contactNumber, "field 'mTxtContactNumber'", TextView.class);
    holder.mTxtAdmissionNumber = Utils.findRequiredViewAsType(view, R.id.txt_admission_no, "field 'mTxtAdmissionNumber'", TextView.class);
    holder.mTxtRollNo = Utils.findRequiredViewAsType(view, R.id.txt_roll_no, "field 'mTxtRollNo'", TextView.class);
    holder.imgAttandance = Utils.findRequiredViewAsType(view, R.id.btn_attandance, "field 'imgAttandance'", ImageView.class);
    holder.imgNotice = Utils.findRequiredViewAsType(view, R.id.btn_notice, "field 'imgNotice'", ImageView.class);
    holder.imgHomework = Utils.findRequiredViewAsType(view, R.id.btn_homework, "field 'imgHomework'", ImageView.class);
    holder.imgDot = Utils.findRequiredViewAsType(view, R.id.btn_dot, "field 'imgDot'", ImageView.class);
    holder.mImgPhone = Utils.findRequiredViewAsType(view, R.id.imgPhone, "field 'mImgPhone'", ImageView.class);
    holder.imgKid = Utils.findRequiredViewAsType(view, R.id.imgKid, "field 'imgKid'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the fields can still be cleared after the field is reset; a second call
    // finds null and throws.
    AllStudentAdapterNew.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Dropping each view reference lets the holder stop pointing at the row's views.
    holder.mTxtTeacherName = null;
    holder.mTxtSerialNumber = null;
    holder.mTxtContactNumber = null;
    holder.mTxtAdmissionNumber = null;
    holder.mTxtRollNo = null;
    holder.imgAttandance = null;
    holder.imgNotice = null;
    holder.imgHomework = null;
    holder.imgDot = null;
    holder.mImgPhone = null;
    holder.imgKid = null;
  }
}
