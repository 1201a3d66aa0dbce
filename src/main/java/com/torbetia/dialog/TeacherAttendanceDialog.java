/*
 * Presents three choices in a full-screen, non-cancellable dialog and reports the chosen one as an
 * integer code to the AttendanceListener passed at construction. onCreateView routes all three
 * views to this fragment's onClick. onClick maps the clicked view's id to a code, calls the
 * listener, then dismisses.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torbetia.R;

public class TeacherAttendanceDialog extends DialogFragment implements View.OnClickListener {

    private TextView             markAttendanceText;
    private TextView             editMarkAttendanceText;
    private Button               cancelButton;

    private AttendanceListener listener;

    @SuppressLint("ValidFragment")
    public TeacherAttendanceDialog(AttendanceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Codes are 1 for mark attendance, 2 for edit mark attendance and 3 for cancel. A click
        // from any other view id matches no case, so the listener is not called and the dialog is
        // not dismissed.
        switch (v.getId()) {
            case R.id.txt_mark_attendance:
                listener.onOptionSelected(1);
                getDialog().dismiss();
                break;
            case R.id.txt_edit_mark_attendance:
                listener.onOptionSelected(2);
                getDialog().dismiss();
                break;
            case R.id.btn_cancel:
                listener.onOptionSelected(3);
                getDialog().dismiss();
                break;
        }
    }

    public interface AttendanceListener {
        /**
         * Receives 1, 2 or 3 as mapped in onClick; this class sends no other values.
         */
        void onOptionSelected(int option);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only delegates to the base class, so dismissal adds no behaviour here.
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_teacher_attendance, container, false);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        markAttendanceText=(TextView) v.findViewById(R.id.txt_mark_attendance);
        editMarkAttendanceText=(TextView) v.findViewById(R.id.txt_edit_mark_attendance);
        cancelButton=(Button) v.findViewById(R.id.btn_cancel);

        markAttendanceText.setOnClickListener(this);
        editMarkAttendanceText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // With cancellation disabled, the back button and taps outside the dialog do not close it.
        // The user leaves through one of the three clicks, and each of them reports a code.
        setCancelable(false);
        return v;
    }
}
