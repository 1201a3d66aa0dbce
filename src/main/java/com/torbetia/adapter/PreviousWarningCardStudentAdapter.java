/*
 * Shows previous warning cards for students as RecyclerView rows and reports taps to a listener.
 * Callers fill the adapter with addWarnings and empty it with clearWarnings, and both refresh the
 * whole list. onCreateViewHolder inflates a row, and its ViewHolder binds the views and registers
 * itself as the row's click handler. onBindViewHolder writes one WCardDetail into the row and
 * stores the row position as a tag. A tap reads that tag back to find the WCardDetail passed to
 * the listener.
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

public class PreviousWarningCardStudentAdapter extends RecyclerView.Adapter<PreviousWarningCardStudentAdapter.ViewHolder> {

    /**
     * May be null, and clicks are then ignored.
     */
    private final OnItemClickListener listener;
    private final List<WCardDetail> warnings = new ArrayList<>();

    public interface OnItemClickListener {

        void onItemClick(View view, WCardDetail model);
    }

    public PreviousWarningCardStudentAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each card twice.
     * Call clearWarnings first to reload.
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
        // onClick uses the position stored here to look up the tapped card. It must therefore be
        // set on every bind, including when a recycled row is reused for another card.
        holder.itemView.setTag(R.id.tag_view_position, position);
        WCardDetail detail = warnings.get(position);
        if (!TextUtils.isEmpty(detail.getColorName())) {
            holder.mTxtCardType.setText("Card Type: " + detail.getColorName());
            holder.mTxtCardType.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtCardType.setVisibility(View.GONE);
        }
        // A roll number of 0 is treated as absent, and the line is hidden.
        if (detail.getRollNo() != 0) {
            holder.mTxtRollNo.setText("Roll No: " + detail.getRollNo());
            holder.mTxtRollNo.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtRollNo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getRemarks())) {
            holder.mTxtRemarks.setText("Remarks: " + detail.getRemarks());
            holder.mTxtRemarks.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtRemarks.setVisibility(View.GONE);
        }
        holder.mTxtAdmsnNo.setText("Admission No: " + detail.getAdmNo());
        holder.mTxtStudentName.setText("Name: " + detail.getStudentName());
        holder.mTxtClassName.setText("Class: " + detail.getClassName());
        holder.mTxtReason.setText("Reason: " + detail.getReason());
        // Runs of spaces in the issued-on text are collapsed to a single space before the text
        // goes to DateUtils.formatDate with the single-spaced pattern. For example, "a  b" becomes
        // "a b".
        holder.mTxtIssueDate.setText("Issue date: " + DateUtils.formatDate("MMM dd yyyy hh:mma",
                detail.getIssuedOn().replaceAll(" +", " "), "MMM dd, yyyy  hh:mmaa"));
        holder.mTxtStatus.setText("Status: " + detail.getStatus());
        // getColor must return a string that Color.parseColor accepts, such as a #RRGGBB value, or
        // binding throws.
        holder.view.setBackgroundColor(Color.parseColor(detail.getColor()));

        // Match the colour strip's height to the measured content height
        holder.mLayoutData.post(new Runnable() {
            @Override
            public void run() {
                // This runs after the pending layout pass, when the content block has a measured
                // height. Read during binding, the height could still be 0 or belong to the row's
                // previous data.
                int height = holder.mLayoutData.getMeasuredHeight();
                ViewGroup.LayoutParams param = holder.view.getLayoutParams();
                param.height = height;
                holder.view.setLayoutParams(param);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_previous_warning_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return warnings.size();
    }


    /**
     * It is an inner class, so onClick can reach the adapter's listener and warnings list.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_admission_no)
        TextView mTxtAdmsnNo;
        @BindView(R.id.txt_roll_no)
        TextView mTxtRollNo;
        @BindView(R.id.txt_remarks)
        TextView mTxtRemarks;
        @BindView(R.id.txt_student_name)
        TextView mTxtStudentName;
        @BindView(R.id.txt_class_name)
        TextView mTxtClassName;
        @BindView(R.id.txt_reason)
        TextView mTxtReason;
        @BindView(R.id.txt_issue_date)
        TextView mTxtIssueDate;
        @BindView(R.id.txt_status)
        TextView mTxtStatus;
        @BindView(R.id.txt_card_type)
        TextView mTxtCardType;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.layoutData)
        LinearLayout mLayoutData;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) return;
            // The switch has only a default branch, so a tap anywhere on the row goes to the
            // listener with the card at the tagged position.
            switch (v.getId()) {
                default:
                    listener.onItemClick(v, warnings.get((int) v.getTag(R.id.tag_view_position)));
                    break;
            }
        }
    }

}
