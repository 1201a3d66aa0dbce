/*
 * Shows a full-screen set of radio buttons for filtering appointments by status and reports the
 * choice as an int code: -1 all, 0 pending, 1 approved, 2 rejected. onCreateView binds the views
 * and checks the button that matches the previous code passed to the constructor. A click sends
 * the code to AppointmentFilterListener and closes the dialog.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbetia.R;

public class AppointmentFilterDialog extends DialogFragment {
    @BindView(R.id.txt_all)
    RadioButton txtAll;
    @BindView(R.id.txt_pending)
    RadioButton txtPending;
    @BindView(R.id.txt_approved)
    RadioButton txtApproved;
    @BindView(R.id.txt_rejected)
    RadioButton txtRejected;

    /**
     * Holds the previous filter code. The empty constructor leaves it at 0, so a recreated dialog
     * checks Pending.
     */
    private int filter;
    private AppointmentFilterListener listener;

    public AppointmentFilterDialog() {
    }

    @SuppressLint("ValidFragment")
    public AppointmentFilterDialog(Context context, int previous, String name, AppointmentFilterListener listener) {
        this.listener = listener;
        this.filter = previous;
    }

    @OnClick({R.id.txt_all, R.id.txt_pending, R.id.txt_approved, R.id.txt_rejected})
    public void onClick(View view) {
        // Without a listener, as after recreation through the empty constructor, the choice has
        // nowhere to go, so just close.
        if (listener == null) {
            getDialog().dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.txt_all:
                listener.onFilterSelected(-1);
                break;
            case R.id.txt_pending:
                listener.onFilterSelected(0);
                break;
            case R.id.txt_approved:
                listener.onFilterSelected(1);
                break;
            case R.id.txt_rejected:
                listener.onFilterSelected(2);
                break;
            // Unknown views return without dismissing the dialog.
            default:
                return;
        }

        getDialog().dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_appointment_filter, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(STYLE_NO_TITLE);

        // Has to run after ButterKnife.bind, because it reads the bound radio buttons.
        selectCheckedFilter();

        return view;
    }

    private void selectCheckedFilter(){
        RadioButton radioButton = null;

        // A code outside -1..2 leaves radioButton null, so nothing is checked here.
        switch (this.filter){
            case -1:
                radioButton = txtAll;
                break;
            case 0:
                radioButton = txtPending;
                break;
            case 1:
                radioButton = txtApproved;
                break;
            case 2:
                radioButton = txtRejected;
                break;
        }

        if(radioButton != null) radioButton.setChecked(true);
    }

    public interface AppointmentFilterListener {
        void onFilterSelected(int filterMode);
    }
}
