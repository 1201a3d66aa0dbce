/*
 * Displays FeePayment entries in a RecyclerView, one adapter_fee_payment_new row each, with
 * different layouts for paid and unpaid entries. Callers fill the shared items list through
 * addItems or empty it with clearItems, and each of these redraws the whole list. onBindViewHolder
 * writes the row position as a tag on the row and on its info icon. The ViewHolder's onClick reads
 * that tag back to hand the matching item and index to the listener, which may be null.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.db.AppConfigStore;
import com.torbetia.model.FeePayment;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FeeDetailAdapter extends RecyclerView.Adapter<FeeDetailAdapter.ViewHolder> {
    /**
     * Called with the clicked view (the row or its info icon), the item at that position and the
     * position taken from the view's tag.
     */
    public interface OnFeeDetailClickListener {
        void onItemClick(View view, FeePayment item, int index);
    }

    private final OnFeeDetailClickListener listener;

    /**
     * Backing list for every row. It is created once and only mutated; addAll copies the elements,
     * so the caller's list is not kept.
     */
    private final List<FeePayment> items;

    public FeeDetailAdapter(OnFeeDetailClickListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Appends to the existing rows rather than replacing them, so call clearItems first for a
     * fresh list. notifyDataSetChanged rebinds every row.
     */
    public void addItems(List<FeePayment> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Tags are rewritten on every bind, so a recycled holder reports the position it currently
        // shows when clicked.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.imgInfo.setTag(R.id.tag_view_position, position);
        FeePayment item = items.get(position);
        // A null or empty payment date leaves date empty, so the paid row reads "Date: " with
        // nothing after it.
        String date="";
        if (!TextUtils.isEmpty(item.getPaymentDate())){

            // Runs of spaces are collapsed to one before parsing, because the pattern expects
            // single spaces between its parts. The result is reformatted as month, day, comma and
            // year.
            date= DateUtils.formatDate("MMM dd, yyyy",
                    DateUtils.parseDate("MMM dd yyyy h:mma",item.getPaymentDate().replaceAll(" +"," ")));

        }

        // Holders are reused, so these four views are hidden first, and each branch below turns on
        // only what it needs.
        holder.mTxtPaymentButton.setVisibility(View.GONE);
        holder.mTxtRecieptNo.setVisibility(View.GONE);
        holder.mTxtPaymentMode.setVisibility(View.GONE);
        holder.mTxtRemarks.setVisibility(View.GONE);

        // Paid rows reuse the views under other labels: mTxtDueDate shows the amount paid,
        // mTxtAmountToPay the mode and mTxtAmount the remarks.
        if (item.isPaid()) {
            holder.mTxtSechulde.setText("Date: " + date);


            // For a payment amount of "1500.5" this shows 1500.50. Double.valueOf throws
            // NumberFormatException on a blank or non-numeric amount, and the format follows the
            // default locale, which is why the DefaultLocale lint is suppressed.
            holder.mTxtDueDate.setText("Payment:  ₹ " +String.format("%.2f",Double.valueOf(item.getPaymentAmount())));


            if (!TextUtils.isEmpty(item.getPaymentMode())) {
                holder.mTxtAmountToPay.setText("Mode: " + item.getPaymentMode());
                holder.mTxtAmountToPay.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtAmountToPay.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getRemarks())) {
                holder.mTxtAmount.setText("Remarks:" + item.getRemarks());
                holder.mTxtAmount.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtAmount.setVisibility(View.GONE);
            }

            AppConfigStore configStore = new AppConfigStore();
            // On paid rows the info icon is shown only when the "IsEasyFee" setting is off.
            if (configStore.isEasyFeeEnabled(holder.mTxtAmount.getContext(), "IsEasyFee")) {
                holder.imgInfo.setVisibility(View.GONE);
            } else {
                holder.imgInfo.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(item.getReceiptNo())) {
                holder.mTxtRecieptNo.setVisibility(View.VISIBLE);
                holder.mTxtRecieptNo.setText("Receipt No: " + item.getReceiptNo());
            } else {
                holder.mTxtRecieptNo.setVisibility(View.GONE);
            }
        } else {
            // Unpaid rows show the schedule line larger and in the primary colour, and put the
            // amount due on mTxtAmountToPay.
            holder.mTxtSechulde.setTextColor(AppUtils.getColorCompat(
                    holder.mTxtPaymentButton.getContext(),
                    R.color.theme_primary
            ));
            holder.mTxtSechulde.setTextSize(16);
            holder.mTxtSechulde.setText("Schedule :" + item.getSchedule());


            holder.mTxtAmountToPay.setText("Payment : ₹ " + String.format("%.2f",Double.valueOf(item.getAmount())));
            holder.mTxtAmountToPay.setVisibility(View.VISIBLE);

            // Any part already paid is shown under the amount due. An empty payment amount hides
            // that line instead of parsing it.
            if (!TextUtils.isEmpty(item.getPaymentAmount())) {
                holder.mTxtAmount.setText("Amount Paid:  ₹ " + String.format("%.2f",Double.valueOf(item.getPaymentAmount())));
                holder.mTxtAmount.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtAmount.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(item.getDueDate())){
                // The due date is read in a year-month-day pattern and written in the same month,
                // day, year form as payment dates. It is set only when a due date is present.
                holder.mTxtDueDate.setText("Due Date: "+DateUtils.formatDate("MMM dd, yyyy",
                        DateUtils.parseDate("YYYY-MM-dd",item.getDueDate())));
            }
            // Unpaid rows show neither the pay button nor the info icon.
            holder.mTxtPaymentButton.setVisibility(View.GONE);
            holder.imgInfo.setVisibility(View.GONE);


        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fee_payment_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Binds its views with ButterKnife and routes clicks on both the row and the info icon to
     * onClick.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtSechudle)
        TextView mTxtSechulde;
        @BindView(R.id.txtRecieptNo)
        TextView mTxtRecieptNo;

        @BindView(R.id.txtPaymentMode)
        TextView mTxtPaymentMode;

        @BindView(R.id.txtPaymentRemarks)
        TextView mTxtRemarks;

        @BindView(R.id.txtDueDate)
        TextView mTxtDueDate;
        @BindView(R.id.txtAmount)
        TextView mTxtAmount;
        @BindView(R.id.txtAmountToPay)
        TextView mTxtAmountToPay;
        @BindView(R.id.btnPayment)
        TextView mTxtPaymentButton;
        @BindView(R.id.info)
        ImageView imgInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            imgInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener there is nothing to notify, so the click is dropped.
            if (listener == null) {
                return;
            }
            // The adapter position is stored as a tag on the clicked view
            int position = -1;
            if (view.getTag(R.id.tag_view_position) != null) {
                position = (Integer) view.getTag(R.id.tag_view_position);
            }
            // Looks up the item through the same tag the position was read from. Both the row and
            // the icon carry that tag, set in onBindViewHolder.
            listener.onItemClick(view, items.get((Integer) view.getTag(R.id.tag_view_position)), position);
        }
    }
}
