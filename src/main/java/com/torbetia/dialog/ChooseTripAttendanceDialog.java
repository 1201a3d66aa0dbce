/*
 * Shows a full-screen, non-cancelable menu of three options, reports the chosen one to a
 * caller-supplied listener as a code from 1 to 3, then dismisses itself. The listener arrives only
 * through the constructor, so an instance re-created by the framework has none and each click just
 * closes the dialog.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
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

public class ChooseTripAttendanceDialog extends DialogFragment {

    private OnAttendanceChosenListener listener;

    @BindView(R.id.txt_student_bus_attendance)
    TextView mTxtChooseBusAttendance;

    @BindView(R.id.txt_show_tracking)
    TextView mTxtShowTracking;

    @BindView(R.id.txt_cancel)
    TextView mTxtCancel;

    /**
     * Kept for the framework, which re-creates fragments through a public no-argument constructor;
     * such instances have a null listener.
     */
    public ChooseTripAttendanceDialog() {
    }

    @SuppressLint("ValidFragment")
    public ChooseTripAttendanceDialog(OnAttendanceChosenListener listener) {
        this.listener = listener;
    }

    /**
     * Maps the clicked view to a code: student bus attendance 1, show tracking 2, cancel 3. An
     * unknown id returns without dismissing, so the dialog stays open.
     */
    @OnClick
    public void onClick(View view) {
        if (listener == null) {
            getDialog().dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.txt_student_bus_attendance:
                listener.onAttendanceChosen(1);
                break;
            case R.id.txt_show_tracking:
                listener.onAttendanceChosen(2);
                break;

            case R.id.txt_cancel:
                listener.onAttendanceChosen(3);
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
        View view = inflater.inflate(R.layout.dialog_choose_trip_attendance, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, back presses and outside taps do not close the dialog; only
        // onClick does.
        setCancelable(false);
        return view;
    }

    public interface OnAttendanceChosenListener {

        void onAttendanceChosen(int selected);
    }
}
