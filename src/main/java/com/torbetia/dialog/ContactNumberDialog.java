/*
 * Shows a full-screen dialog with one text field for a contact number and reports the outcome to
 * the ContactUpdateListener given at construction. The update button passes the typed text only
 * when it is non-empty; otherwise the dialog stays open and shows a Snackbar prompt. The cancel
 * button passes an empty string. In both closing paths the listener runs before the dialog is
 * dismissed.
 */
package com.torbetia.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;

import com.torbetia.R;
import com.torbetia.utils.AppUtils;

public class ContactNumberDialog extends DialogFragment {

    /**
     * Used only to resolve the text colour while the view is built.
     */
    private Context context;
    private ContactUpdateListener listener;

    public interface ContactUpdateListener {
        void onContactNumberEntered(String contactNumber);
    }

    @SuppressLint("ValidFragment")
    public ContactNumberDialog(Context context, ContactUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_update_contact_number_dialog, container, false);
        // Stretches the window to fill the screen in both directions instead of using the dialog's
        // default wrap-content size.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView titleText=(TextView) v.findViewById(R.id.txt_title);
        EditText contactNumber=(EditText) v.findViewById(R.id.edt_contact_number);
        contactNumber.setTextColor(AppUtils.getColorCompat(context, android.R.color.black));
        Button update=(Button)v.findViewById(R.id.btn_update);
        Button cancel=(Button)v.findViewById(R.id.btn_cancel);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only checks for zero length, so input such as a single space
                // counts as entered and reaches the listener unchanged.
                if(!TextUtils.isEmpty(contactNumber.getText())){
                    listener.onContactNumberEntered(contactNumber.getText().toString());
                    getDialog().dismiss();
                }else{
                    // The Snackbar is anchored to the input field and the dialog is not dismissed,
                    // so the user can correct the entry and press update again.
                    Snackbar.make(contactNumber, "Please enter contact number.", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // an empty number signals that the dialog was cancelled
                listener.onContactNumberEntered("");
                getDialog().dismiss();
            }
        });
        titleText.setText("Update Contact Number");
        return v;
    }
}
