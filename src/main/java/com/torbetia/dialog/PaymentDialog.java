/*
 * Shows a full-screen payment dialog that displays a preset amount and reports back what was paid.
 * The amount comes from the constructor and is shown in a disabled field, so the user can only
 * proceed or cancel. Proceed parses the field's text back into a Double and passes it to
 * PaymentListener, while cancel reports 0. Both paths dismiss the dialog.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.torbetia.R;
import com.torbetia.utils.AppUtils;

public class PaymentDialog extends DialogFragment {

    private Context context;

    /**
     * Starts at 0 for the no-argument constructor; the other constructor overwrites it with the
     * Double it is given.
     */
    Double amount = 0d;
    private PaymentListener listener;


    public PaymentDialog() {
    }

    @SuppressLint("ValidFragment")
    public PaymentDialog(Context context, Double amount, PaymentListener listener) {
        this.context = context;
        this.amount = amount;
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.layout_payment_dialog, container, false);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().setTitle("");
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextView textTitle = view.findViewById(R.id.txt_title);
        final EditText amountEdit = view.findViewById(R.id.edt_amount);
        // The amount is shown via Double.toString, so 150 appears as "150.0". Double.valueOf turns
        // that text back into 150.0 when the user proceeds.
        amountEdit.setText(amount.toString());
        // Disabling the field stops the amount from being edited, and the text colour is then set
        // explicitly to black.
        amountEdit.setEnabled(false);
        amountEdit.setTextColor(AppUtils.getColorCompat(getContext(), android.R.color.black));

        Button proceedBtn = view.findViewById(R.id.btn_proceed);
        Button cancelButton = view.findViewById(R.id.btn_cancel);

        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called and the dialog dismissed only when the field has text. An
                // empty field shows a Snackbar and leaves the dialog open.
                if (!TextUtils.isEmpty(amountEdit.getText())) {
                    // The listener is optional; with none set, proceeding still dismisses the
                    // dialog.
                    if (listener != null) listener.onAmountPaid(Double.valueOf(amountEdit.getText().toString()));
                    getDialog().dismiss();
                } else {
                    Snackbar.make(amountEdit, "Please enter amount to pay.", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is reported as a payment of 0 rather than through a separate callback. As
                // a result, the listener sees the same value as a proceed with an amount of 0.
                if (listener != null) listener.onAmountPaid(0d);
                getDialog().dismiss();
            }
        });


        textTitle.setText("Payment");


        return view;
    }

    /**
     * Single callback for both outcomes: the parsed amount on proceed, or 0 on cancel.
     */
    public interface PaymentListener {
        void onAmountPaid(Double amount);
    }
}
