/*
 * Presents a full-screen menu of up to ten class-related entries with colored icons, passes the
 * picked entry to a listener as a number from 1 to 11, then closes. The attendance entry is shown
 * only when the constructor flag asks for it. Context, flag and listener come only through the
 * constructor. After the framework re-creates the fragment through the empty constructor, they are
 * lost: attendance is hidden, the context falls back to the host's, and clicks just dismiss.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbetia.R;
import com.torbetia.utils.AppUtils;

@SuppressLint("ValidFragment")
public class ClassTimetableDialog extends DialogFragment {

    /**
     * Used for the icon lookups; may be null until onCreateView fills it from the host.
     */
    private Context context;
    private boolean showAttendance;
    private OnTimetableItemListener listener;

    @BindView(R.id.txt_syllabus)
    TextView mTxtSyllabus;

    @BindView(R.id.txt_homework)
    TextView mTxtHomework;

    @BindView(R.id.txt_notice)
    TextView mTxtNotice;

    @BindView(R.id.txt_gallery)
    TextView mTxtEvents;

    @BindView(R.id.txt_diary)
    TextView mTxtDiary;

    @BindView(R.id.txt_attendance)
    TextView mTxtAttendance;

    @BindView(R.id.txt_warning_cards)
    TextView mTxtWarningCards;

    @BindView(R.id.txt_appreciation_cards)
    TextView mTxtAppreciationCards;

    @BindView(R.id.txt_leaves)
    TextView mTxtLeaves;

    @BindView(R.id.txt_test)
    TextView mTxtTest;

    /**
     * Needed for framework re-creation; it leaves context, showAttendance and listener at null,
     * false and null.
     */
    public ClassTimetableDialog() {
    }

    @SuppressLint("ValidFragment")
    public ClassTimetableDialog(Context context, boolean showAtt, OnTimetableItemListener listener) {
        this.context = context;
        this.showAttendance = showAtt;
        this.listener = listener;
    }

    /**
     * Codes follow this order: syllabus 1, homework 2, notice 3, gallery 4, diary 5, attendance 6,
     * warning cards 7, appreciation cards 8, leaves 9, test 10, cancel button 11. Any other id
     * returns without dismissing.
     */
    @OnClick
    public void onClick(View view) {
        if (listener == null) {
            getDialog().dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.txt_syllabus:
                listener.onItemSelected(1);
                break;
            case R.id.txt_homework:
                listener.onItemSelected(2);
                break;
            case R.id.txt_notice:
                listener.onItemSelected(3);
                break;
            case R.id.txt_gallery:
                listener.onItemSelected(4);
                break;
            case R.id.txt_diary:
                listener.onItemSelected(5);
                break;
            case R.id.txt_attendance:
                listener.onItemSelected(6);
                break;
            case R.id.txt_warning_cards:
                listener.onItemSelected(7);
                break;
            case R.id.txt_appreciation_cards:
                listener.onItemSelected(8);
                break;
            case R.id.txt_leaves:
                listener.onItemSelected(9);
                break;
            case R.id.txt_test:
                listener.onItemSelected(10);
                break;
            case R.id.btn_cancel:
                listener.onItemSelected(11);
                break;
            default:
                return;
        }
        getDialog().dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_class_timetable, container, false);
        ButterKnife.bind(this, view);
        // Falls back to the host's context when none was passed, so the icon calls below still get
        // one.
        if (context == null)
            context = getContext();
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // GONE also removes the entry's space, so the remaining items close up.
        if (showAttendance) {
            mTxtAttendance.setVisibility(View.VISIBLE);
        } else {
            mTxtAttendance.setVisibility(View.GONE);
        }
        // Icons are set after the visibility choice; the attendance icon is assigned even when
        // that entry is hidden.
        AppUtils.setTextViewIcon(mTxtSyllabus, R.drawable.ic_syllabus_color, context);
        AppUtils.setTextViewIcon(mTxtHomework, R.drawable.ic_homework_color, context);
        AppUtils.setTextViewIcon(mTxtNotice, R.drawable.ic_notice_color, context);
        AppUtils.setTextViewIcon(mTxtEvents, R.drawable.ic_gallery_color, context);
        AppUtils.setTextViewIcon(mTxtDiary, R.drawable.ic_diary_color, context);
        AppUtils.setTextViewIcon(mTxtAttendance, R.drawable.ic_attendance_color, context);
        AppUtils.setTextViewIcon(mTxtWarningCards, R.drawable.ic_warning, context);
        AppUtils.setTextViewIcon(mTxtAppreciationCards, R.drawable.ic_appreciation_color, context);
        AppUtils.setTextViewIcon(mTxtLeaves, R.drawable.ic_leave_color, context);
        AppUtils.setTextViewIcon(mTxtTest, R.drawable.ic_test_color, context);
        return view;
    }

    public interface OnTimetableItemListener {

        void onItemSelected(int position);
    }
}
