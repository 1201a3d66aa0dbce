/*
 * Lists FeeRecord2 fee entries in adapter_fee_payment_new rows, using one of two layouts chosen by
 * the showDetails flag. One layout details a payment's receipt, mode and remarks; the other shows
 * the schedule with a status button. Rows come from the shared items list, which addItems appends
 * to and clearItems empties. Each bind writes the row position as a tag on the row and its info
 * icon, and the ViewHolder's onClick reads it back to pass the item and index to the listener,
 * which may be null.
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
import com.torbetia.model.FeeRecord2;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FeePaymentAdapter extends RecyclerView.Adapter<FeePaymentAdapter.ViewHolder> {
    public interface OnFeePaymentClickListener {
        /**
         * Receives the clicked view, the FeeRecord2 at that position and the position read from
         * the view's tag.
         */
        void onItemClick(View view, FeeRecord2 item, int index);
    }

    private final OnFeePaymentClickListener listener;

    private final List<FeeRecord2> items;

    /**
     * Chooses the layout for every row. It defaults to false, the schedule layout.
     */
    private boolean showDetails;

    public FeePaymentAdapter(OnFeePaymentClickListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, then redraws every row. Only the elements are kept, not the
     * caller's list itself.
     */
    public void addItems(List<FeeRecord2> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the new mode applies only to rows bound after this call. Set
     * it before adding items, or refresh the list to restyle rows already shown.
     */
    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Tags are rewritten on each bind, so a recycled holder reports its current position when
        // the row or the icon is clicked.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.imgInfo.setTag(R.id.tag_view_position, position);
        FeeRecord2 item = items.get(position);

        // txtAmountToPay is hidden in both layouts; this adapter never shows it.
        holder.txtAmountToPay.setVisibility(View.GONE);

        // Detail layout: the three extra lines are made visible here, and each is hidden again
        // below if its value is empty.
        if (showDetails) {
            holder.imgInfo.setVisibility(View.GONE);
            holder.mTxtRecieptNo.setVisibility(View.VISIBLE);
            holder.mTxtPaymentMode.setVisibility(View.VISIBLE);
            holder.mTxtRemarks.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(item.getReceiptNo())) {
                holder.mTxtRecieptNo.setText("Fee Receipt: " + item.getReceiptNo());
                holder.mTxtRecieptNo.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtRecieptNo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getSchedule())) {
                holder.mTxtSechulde.setText("Schedule:" + item.getSchedule());
                holder.mTxtSechulde.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtSechulde.setVisibility(View.GONE);
            }
            // Colour and size are set in both branches because a holder may be reused after
            // showDetails changes.
            holder.mTxtSechulde.setTextColor(AppUtils.getColorCompat(
                    holder.mTxtSechulde.getContext(),
                    R.color.text_black
            ));
            holder.mTxtSechulde.setTextSize(14);
            // Shows the amount actually paid with two decimals, e.g. "Amount : 250.00" for "250".
            // A blank or non-numeric value makes Double.valueOf throw NumberFormatException.
            holder.mTxtAmount.setText("Amount : " + String.format("%.2f", Double.valueOf(item.getPaymentAmount())));
            // The payment date is shown as stored, without reformatting.
            holder.mTxtDueDate.setText("Payment Date: " + item.getPaymentDate());


            // Unlike receipt and remarks, the mode line has no emptiness check and stays visible.
            holder.mTxtPaymentMode.setText("Payment Mode:" + item.getPaymentMode());

            if (!TextUtils.isEmpty(item.getRemarks())) {
                holder.mTxtRemarks.setText("Remarks:" +item.getRemarks());
                holder.mTxtRemarks.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtRemarks.setVisibility(View.GONE);
            }

            holder.mTxtPaymentButton.setVisibility(View.GONE);
        } else {


            // Schedule layout: the status button is shown and every detail-only view is hidden.
            holder.mTxtPaymentButton.setVisibility(View.VISIBLE);
            holder.imgInfo.setVisibility(View.GONE);
            holder.mTxtRecieptNo.setVisibility(View.GONE);
            holder.mTxtPaymentMode.setVisibility(View.GONE);
            holder.mTxtRemarks.setVisibility(View.GONE);

            holder.mTxtSechulde.setTextColor(AppUtils.getColorCompat(
                    holder.mTxtSechulde.getContext(),
                    R.color.theme_primary
            ));
            holder.mTxtSechulde.setTextSize(16);
            holder.mTxtSechulde.setText("Schedule:" + item.getSchedule());
            // Shows the scheduled amount from getAmount, not the amount paid.
            holder.mTxtAmount.setText("Amount : " + String.format("%.2f", Double.valueOf(item.getAmount())));
            // Payment status: 0 = due, 1 = paid, 2 = partially paid
            if (item.getPaymentStatus() == 0) {
                // A due entry gets a Pay button in the primary colour and shows its due date. A
                // status outside 0 to 2 matches no branch and sets neither the button nor the date
                // line.
                holder.mTxtPaymentButton.setText("Pay");
                holder.mTxtPaymentButton.setBackgroundColor(AppUtils.getColorCompat(
                        holder.mTxtSechulde.getContext(),
                        R.color.theme_primary
                ));
                holder.mTxtDueDate.setText("Due Date: " + item.getFormattedDueDate());

            } else if (item.getPaymentStatus() == 1) {
                holder.mTxtPaymentButton.setText("Paid");
                holder.mTxtPaymentButton.setBackgroundColor(AppUtils.getColorCompat(
                        holder.mTxtSechulde.getContext(),
                        R.color.button_action
                ));
                // Whitespace runs are collapsed to single spaces before the date goes to
                // DateUtils.convertDate, which is given the same pattern for input and output.
                String paymentDate= DateUtils.convertDate("MMM dd yyyy hh:mma",item.getPaymentDate().replaceAll("\\s+", " "),"MMM dd yyyy hh:mma");
                holder.mTxtDueDate.setText("Payment Date: " + paymentDate);
            } else if (item.getPaymentStatus() == 2) {
                holder.mTxtPaymentButton.setText("Partially Paid");
                holder.mTxtPaymentButton.setBackgroundColor(AppUtils.getColorCompat(
                        holder.mTxtSechulde.getContext(),
                        R.color.button_action
                ));
                // Partially paid entries show the stored payment date without the conversion used
                // for paid ones.
                holder.mTxtDueDate.setText("Payment Date: " + item.getPaymentDate());
            }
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
     * Binds its views with ButterKnife and listens for clicks on the row and on the info icon,
     * though both layouts here hide the icon.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtSechudle)
        TextView mTxtSechulde;

        @BindView(R.id.txtAmountToPay)
        TextView txtAmountToPay;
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
            // Without a listener the click is ignored.
            if (listener == null) {
                return;
            }
            int id = view.getId();
            // The adapter position is stored as a tag on the clicked view
            int position = -1;
            if (view.getTag(R.id.tag_view_position) != null) {
                position = (Integer) view.getTag(R.id.tag_view_position);
            }
            // Reads the position tag a second time to fetch the item. The row and the icon both
            // carry it from onBindViewHolder.
            listener.onItemClick(view, items.get((Integer) view.getTag(R.id.tag_view_position)), position);


        }
    }
}
