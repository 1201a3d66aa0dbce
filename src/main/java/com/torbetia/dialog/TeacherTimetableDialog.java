/*
 * Shows a full-screen menu of teacher actions, each drawn with a coloured icon, and reports the
 * tapped action to a listener as a numeric code before closing. The constructor stores a context,
 * a flag for the attendance entry and the listener. onCreateView binds the views, falls back to
 * the fragment's own context when none was given, hides the attendance row when the flag is false,
 * and attaches the icons. onClick turns each tapped view into a code from 1 to 9, passes it to the
 * listener and then dismisses. A listener that switches on these codes depends on this mapping, so
 * the numbers must not be reordered.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbetia.R;
import com.torbetia.utils.AppUtils;

@SuppressLint("ValidFragment")
public class TeacherTimetableDialog extends DialogFragment {

  @BindView(R.id.txt_attendance)
  TextView mTxtAttendance;
  @BindView(R.id.txt_homework)
  TextView mTxtHomework;
  @BindView(R.id.txt_notice)
  TextView mTxtNotice;
  @BindView(R.id.txt_syllabus)
  TextView mTxtSyllabus;
  @BindView(R.id.txt_diary)
  TextView mTxtDiary;
  @BindView(R.id.txt_warning_cards)
  TextView mTxtWarningCards;
  @BindView(R.id.txt_appreciation_cards)
  TextView mTxtAppreciationCards;
  @BindView(R.id.txt_test)
  TextView mTxtTest;

  /**
   * Stays null after the no-argument constructor, and onClick then only dismisses the dialog
   * without reporting anything.
   */
  private TimetableSelectionListener listener;
  /**
   * Defaults to false when the no-argument constructor is used, so the attendance row is hidden in
   * that case.
   */
  private boolean showAttendance;
  /**
   * Set only by the argument constructor; otherwise onCreateView fills it from getContext before
   * it is passed to setTextViewIcon.
   */
  private Context context;

  public TeacherTimetableDialog() {
  }

  @SuppressLint("ValidFragment")
  public TeacherTimetableDialog(Context context, boolean showAttendance, TimetableSelectionListener listener) {
    this.context = context;
    this.showAttendance = showAttendance;
    this.listener = listener;
  }

  // Item codes passed to the listener; 9 means the dialog was cancelled
  @OnClick
  public void onClick(View view) {
    // Without a listener, any tap only closes the dialog.
    if (listener == null) {
      this.getDialog().dismiss();
      return;
    }
    switch (view.getId()) {
      case R.id.txt_attendance: {
        listener.onTimetableItemSelected(1);
        break;
      }
      case R.id.txt_homework: {
        listener.onTimetableItemSelected(2);
        break;
      }
      case R.id.txt_notice: {
        listener.onTimetableItemSelected(3);
        break;
      }
      case R.id.txt_syllabus: {
        listener.onTimetableItemSelected(4);
        break;
      }
      case R.id.txt_diary: {
        listener.onTimetableItemSelected(5);
        break;
      }
      case R.id.txt_warning_cards: {
        listener.onTimetableItemSelected(6);
        break;
      }
      case R.id.txt_appreciation_cards: {
        listener.onTimetableItemSelected(7);
        break;
      }
      case R.id.txt_test: {
        listener.onTimetableItemSelected(8);
        break;
      }
      // The cancel button goes through the same path as the menu items, so the listener hears
      // about it before the dialog closes.
      case R.id.btn_cancel: {
        listener.onTimetableItemSelected(9);
        break;
      }
      // Taps on views not listed here return early and leave the dialog open.
      default:
        return;
    }
    this.getDialog().dismiss();
  }

  /**
   * Only delegates to the superclass, so closing the dialog by any route other than onClick sends
   * nothing to the listener.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_teacher_timetable, container, false);
    ButterKnife.bind(this, view);
    // Must come before the icon calls below, which receive this context.
    if (context == null)
      context = getContext();
    this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    this.getDialog().setTitle("");
    this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The attendance icon below is still set while the row is hidden, so it shows as soon as the
    // row is made visible.
    if (showAttendance) {
      mTxtAttendance.setVisibility(View.VISIBLE);
    } else {
      mTxtAttendance.setVisibility(View.GONE);
    }

    AppUtils.setTextViewIcon(mTxtAttendance, R.drawable.ic_attendance_color,context);
    AppUtils.setTextViewIcon(mTxtHomework, R.drawable.ic_homework_color,context);
    AppUtils.setTextViewIcon(mTxtNotice, R.drawable.ic_notice_color,context);
    AppUtils.setTextViewIcon(mTxtSyllabus, R.drawable.ic_syllabus_color,context);
    AppUtils.setTextViewIcon(mTxtDiary, R.drawable.ic_diary_color,context);
    AppUtils.setTextViewIcon(mTxtWarningCards, R.drawable.ic_warning,context);
    AppUtils.setTextViewIcon(mTxtAppreciationCards, R.drawable.ic_appreciation_color,context);
    AppUtils.setTextViewIcon(mTxtTest, R.drawable.ic_test_color,context);

    return view;
  }

  /**
   * itemType is one of the codes sent from onClick: 1 attendance, 2 homework, 3 notice, 4
   * syllabus, 5 diary, 6 warning cards, 7 appreciation cards, 8 test, 9 cancel.
   */
  public interface TimetableSelectionListener {
    void onTimetableItemSelected(int itemType);
  }
}
