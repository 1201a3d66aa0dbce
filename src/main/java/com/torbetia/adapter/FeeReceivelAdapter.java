/*
 * Shows payment records in a RecyclerView, one inflated fee-receive row per record with its date,
 * amount, mode and remarks. Callers fill or empty the backing list through addItems and
 * clearItems, and each call triggers a full rebind. Binding stores the row's position as a view
 * tag. A tap on the row or its info icon reads that tag back and passes the record and index to
 * the listener given at construction.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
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
import com.torbetia.model.PaymentRecord;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FeeReceivelAdapter extends RecyclerView.Adapter<FeeReceivelAdapter.ViewHolder> {

    public interface OnFeeReceiveClickListener {
        void onItemClick(View view, PaymentRecord item, int index);
    }

    private final OnFeeReceiveClickListener listener;

    private final List<PaymentRecord> items;

    public FeeReceivelAdapter(OnFeeReceiveClickListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Appends to the current records instead of replacing them, so call clearItems first to reload
     * the list.
     */
    public void addItems(List<PaymentRecord> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Saved here so ViewHolder.onClick can find this row's record; rebinding a recycled view
        // overwrites the tag with its new position.
        holder.itemView.setTag(R.id.tag_view_position, position);
        PaymentRecord item = items.get(position);
        // The title holds a timestamp. Runs of whitespace are collapsed to one space so it matches
        // the parse pattern, so a double space after the month still parses. Only month, day and
        // year are kept for display.
        String date= DateUtils.formatDate("MMM dd, yyyy",
                DateUtils.parseDate("MMM dd yyyy HH:mma",item.getTitle().replaceAll("\\s+"," ")));

        holder.mTxtDate.setText("Date:"+date);
        holder.mTxtPayment.setText("Payment:  ₹ " + item.getAmount());
        holder.mTxtPaymentMode.setText("Mode:" + item.getDetails());
        holder.mTxtRemarks.setText("Remarks:" + item.getNote());


       }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fee_receive, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtPaymentMode)
        TextView mTxtPaymentMode;
        @BindView(R.id.txtPayment)
        TextView mTxtPayment;
        @BindView(R.id.txtPaymentRemarks)
        TextView mTxtRemarks;

        @BindView(R.id.txtDate)
        TextView mTxtDate;
        @BindView(R.id.info)
        ImageView imgInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // The row and the info icon share one handler, so both report the same record and
            // index.
            imgInfo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener, taps are ignored.
            if (listener == null) {
                return;
            }
            // The adapter position is stored as a tag on the row view
            int position = -1;
            if (itemView.getTag(R.id.tag_view_position) != null) {
                position = (Integer) itemView.getTag(R.id.tag_view_position);
            }
            listener.onItemClick(view, items.get(position), position);
        }
    }
}
