/*
 * Lists payments with the payment date as the title and the amount labelled "Amount : ". Each row
 * stores its index as a tag when bound, and a tap hands the matching Payment2 and that index to
 * FeeDetailClickListener. Items are appended with addItems or removed with clearItems, and each
 * call redraws the whole list.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Payment2;

import java.util.ArrayList;
import java.util.List;

public class DailyFeeDetailAdapter extends RecyclerView.Adapter<DailyFeeDetailAdapter.ViewHolder> {

    private final FeeDetailClickListener clickListener;
    private final List<Payment2> items;

    public DailyFeeDetailAdapter(FeeDetailClickListener clickListener) {
        this.items = new ArrayList<>();
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_daily_fee_detail, parent, false);

        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position stored here is read back in onClick to find the tapped Payment2.
        holder.itemView.setTag(R.id.tag_view_position, position);

        Payment2 element = items.get(position);
        holder.txtName.setText(element.getPaymentDate());
        // For example, an amount of 250.0 is shown as "Amount : 250.0", using String.valueOf's
        // formatting.
        holder.txtAmount.setText("Amount : " + String.valueOf(element.getAmount()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<Payment2> items) {
        // New payments are added after those already shown, and every row is rebound.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtAmount)
        TextView txtAmount;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(clickListener == null) {
                return;
            }

            // A missing tag leaves position at -1.
            int position = -1;
            if(view.getTag(R.id.tag_view_position) != null) {
                position = (int) view.getTag(R.id.tag_view_position);
            }

            // Clicks do nothing when no listener was given.
            clickListener.onItemClick(view, items.get((Integer) view.getTag(R.id.tag_view_position)), position);
        }
    }

    public interface FeeDetailClickListener {
        void onItemClick(View view, Payment2 element, int position);
    }
}
