/*
 * Lists previous warning cards in a RecyclerView and forwards row taps to a listener. The flow is
 * the same as in PreviousWarningCardStudentAdapter: addWarnings appends and refreshes, and
 * onBindViewHolder fills a row and tags it with its position. The holder's click handler then maps
 * that tag back to a WCardDetail. Rows show fewer fields, print the issue date without a time, and
 * hide the status and name lines when those values are empty.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.WCardDetail;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviousWarningCardTeacherListAdapter extends RecyclerView.Adapter<PreviousWarningCardTeacherListAdapter.ViewHolder> {

    private final OnItemClickListener listener;
    private final List<WCardDetail> warnings = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(View view, WCardDetail model);
    }

    public PreviousWarningCardTeacherListAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the current cards. Call clearWarnings first to replace them.
     */
    public void addWarnings(ArrayList<WCardDetail> warnings) {
        this.warnings.addAll(warnings);
        notifyDataSetChanged();
    }

    public void clearWarnings() {
        this.warnings.clear();
        notifyDataSetChanged();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        WCardDetail detail = warnings.get(position);
        holder.mTxtReason.setText("Reason: " + detail.getReason());
        holder.mTxtIssueDate.setText("Issue date: " + DateUtils.formatDate("MMM dd yyyy hh:mma",
                detail.getIssuedOn().replaceAll(" +", " "), "MMM dd, yyyy"));

        if (!TextUtils.isEmpty(detail.getStatus())) {
            holder.mTxtStatus.setText("Status: " + detail.getStatus());
            holder.mTxtStatus.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtStatus.setVisibility(View.GONE);
        }

        // The card type line is never hidden here. Also, getColor must parse with
        // Color.parseColor, or binding throws.
        holder.mTxtCardType.setText("Card Type: " + detail.getColorName());
        holder.cardView.setBackgroundColor(Color.parseColor(detail.getColor()));

        if (!TextUtils.isEmpty(detail.getStudentName())) {
            // The student name from WCardDetail fills the view named txt_teacher_name.
            holder.txt_teacher_name.setText("Name: " + detail.getStudentName());
            holder.txt_teacher_name.setVisibility(View.VISIBLE);
        } else {
            holder.txt_teacher_name.setVisibility(View.GONE);
        }


        //To set Height of View
        holder.mLayoutData.post(new Runnable() {
            @Override
            public void run() {
                // The work is deferred with post so the content block has been measured before the
                // strip copies its height. During binding it may not have been measured yet.
                int height = holder.mLayoutData.getMeasuredHeight();
                ViewGroup.LayoutParams param = holder.cardView.getLayoutParams();
                param.height = height;
                holder.cardView.setLayoutParams(param);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_previous_warning_teacher, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return warnings.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_reason)
        TextView mTxtReason;
        @BindView(R.id.txt_issue_date)
        TextView mTxtIssueDate;
        @BindView(R.id.txt_status)
        TextView mTxtStatus;
        @BindView(R.id.txt_card_type)
        TextView mTxtCardType;
        @BindView(R.id.txt_teacher_name)
        TextView txt_teacher_name;
        @BindView(R.id.layoutData)
        LinearLayout mLayoutData;
        /**
         * This field is not annotated. The constructor fills it with findViewById, so it is
         * outside the binding and unbind.
         */
        View cardView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            cardView = v.findViewById(R.id.view);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) return;
            // There is only a default branch, so every row tap reaches the listener with the card
            // at the tagged position.
            switch (v.getId()) {
                default:
                    listener.onItemClick(v, warnings.get((int) v.getTag(R.id.tag_view_position)));
                    break;
            }
        }
    }

}
