/*
 * Collects a free-text remark and reports the outcome through RemarkListener as a remark plus a
 * status code. Submit and Cancel are the two buttons, and both route through the single onClick
 * here. The fragment is made non-cancelable, so back presses and outside taps do nothing and only
 * those buttons close it.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.torbetia.R;

public class RemarkDialogFragment extends DialogFragment implements View.OnClickListener {

    private Button submitButton,cancelButton;
    private RemarkListener listener;
    private EditText remarkEdit;

    /**
     * Leaves the listener null; either button still dismisses the dialog but notifies nobody.
     */
    public RemarkDialogFragment(){
    }

    @SuppressLint("ValidFragment")
    public RemarkDialogFragment(RemarkListener listener){
        this.listener=listener;
    }

    @Override
    public void onClick(View v) {
        // Submit reports the typed text with status 1, and Cancel reports an empty string with
        // status 0. Any other view id returns early and leaves the dialog open.
        switch (v.getId()){
            case R.id.btn_submit:
                if (listener != null) listener.onRemarkSubmitted(remarkEdit.getText().toString(),1);
                break;
            case R.id.btn_cancel:
                if (listener != null) listener.onRemarkSubmitted("",0);
                break;
            default:
                return;
        }
        getDialog().dismiss();
    }

    public interface RemarkListener {
        public void onRemarkSubmitted(String remark,int status);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card_approve_reject, container, false);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        remarkEdit = view.findViewById(R.id.edtRemark);

        cancelButton = (Button)view.findViewById(R.id.btn_cancel);
        submitButton = (Button) view.findViewById(R.id.btn_submit);

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // With cancelation off, the two buttons are the only way out, so a set listener hears
        // about every close.
        setCancelable(false);
        return view;
    }
}
