/*
 * Lists fee payments in a RecyclerView, one row per Payment with student, class, father, mode,
 * receipt, date and amount. Data arrives through addCollections and is emptied by
 * clearCollections, and each triggers a full rebind. Every bind records the row position as a view
 * tag. The holder's onClick reads that tag to fetch the Payment from the same list and passes both
 * to the CollectionItemClickListener.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Payment;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
    /**
     * Only appended to or cleared, and the tagged positions index straight into it.
     */
    private final List<Payment> items = new ArrayList<>();
    private final CollectionItemClickListener listener;

    public CollectionAdapter(CollectionItemClickListener listener) {
        this.listener = listener;
    }

    public void addCollections(List<Payment> collections) {
        items.addAll(collections);
        notifyDataSetChanged();
    }

    public void clearCollections() {
        items.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rewritten on each bind so recycled holders report their current row.
        holder.itemView.setTag(R.id.tag_view_position, position);
        final Payment payment = items.get(position);
        // Shows the name followed by the admission number in brackets, e.g. "Name(102)".
        holder.txtName.setText(payment.getStudentName() + "(" + payment.getAdmNo() + ")");
        holder.txtClassName.setText("Class: " + payment.getClassName());
        holder.txtFatherName.setText("Father: " + payment.getFatherName());
        holder.txtMode.setText(payment.getMode());
        // With a schedule the receipt reads like "R12-Q1"; with an empty or null schedule only the
        // receipt number is shown.
        if (!TextUtils.isEmpty(payment.getSchedule())) {
            holder.txtRecieptId.setText(payment.getReceiptNo() + "-" + payment.getSchedule());
        } else {
            holder.txtRecieptId.setText(payment.getReceiptNo());
        }
        holder.txtDueDate.setText(payment.getPaymentDate());
        holder.txtAmount.setText(String.valueOf(payment.getAmountReceived()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_collection, parent, false);
        return new ViewHolder(mView);
    }

    /**
     * Holds the seven text fields that the binding fills during ButterKnife.bind, and makes the
     * whole row clickable.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtRecieptId)
        TextView txtRecieptId;
        @BindView(R.id.txtDate)
        TextView txtDueDate;
        @BindView(R.id.txtAmount)
        TextView txtAmount;
        @BindView(R.id.txtMode)
        TextView txtMode;
        @BindView(R.id.txtClassName)
        TextView txtClassName;
        @BindView(R.id.txtFatherName)
        TextView txtFatherName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // The position comes from the tag set in onBindViewHolder and matches the index used
            // to read items.
            int arg1 = v.getTag(R.id.tag_view_position) != null ? (int) v.getTag(R.id.tag_view_position) : -1;
            listener.onItemClick(v, items.get((Integer) v.getTag(R.id.tag_view_position)), arg1);
        }
    }

    /**
     * Receives the tapped row view, its Payment and the tagged position.
     */
    public interface CollectionItemClickListener {
        void onItemClick(View mView, Payment mData, int position);
    }
}
