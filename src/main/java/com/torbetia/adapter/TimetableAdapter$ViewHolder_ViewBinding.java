/*
 * Binds the views of a timetable row to the fields of TimetableAdapter.ViewHolder and clears them
 * again. ButterKnife.bind in the holder's constructor finds this class by the holder's binary name
 * plus "_ViewBinding", which is why the name contains a dollar sign. The constructor fills every
 * field, and unbind nulls them; unbind may run only once.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbetia.R;

public class TimetableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimetableAdapter.ViewHolder target;

  /**
   * Each lookup needs the view to exist under the given id with the given type. Otherwise
   * ButterKnife throws an exception whose message uses the quoted field description, so a layout
   * missing any of these ten ids fails at holder creation.
   */
  public TimetableAdapter$ViewHolder_ViewBinding(TimetableAdapter.ViewHolder target, View source) {
    this.target = target;

    target.subjectName = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'subjectName'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.txt_class_name, "field 'className'", TextView.class);
    target.classTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'classTime'", TextView.class);
    target.imgAttendance = Utils.findRequiredViewAsType(source, R.id.btn_attendance, "field 'imgAttendance'", ImageView.class);
    target.imgHomework = Utils.findRequiredViewAsType(source, R.id.btn_homework, "field 'imgHomework'", ImageView.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.btn_notice, "field 'imgNotice'", ImageView.class);
    target.imgSyllabus = Utils.findRequiredViewAsType(source, R.id.btn_syllabus, "field 'imgSyllabus'", ImageView.class);
    target.imgDot = Utils.findRequiredViewAsType(source, R.id.img_dot, "field 'imgDot'", ImageView.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    TimetableAdapter.ViewHolder target = this.target;
    // A second call fails here because the target reference is cleared just below on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be released while the holder object may
    // still be reachable.
    target.subjectName = null;
    target.className = null;
    target.classTime = null;
    target.imgAttendance = null;
    target.imgHomework = null;
    target.imgNotice = null;
    target.imgSyllabus = null;
    target.imgDot = null;
    target.imgMenu = null;
    target.mCardView = null;
  }
}
