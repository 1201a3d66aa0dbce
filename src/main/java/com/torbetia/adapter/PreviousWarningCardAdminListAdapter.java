/*
 * Lists warning cards in a RecyclerView, one row per card with student details, reason, issue
 * date, status and optional roll number, card type and remarks. A colored side view is filled from
 * the card's color string. After layout, that view is stretched to the height of the row's data
 * layout. Cards are appended with addWarningCards or removed with clearWarningCards. Row clicks
 * pass the card at the tagged position to the listener.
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

public class PreviousWarningCardAdminListAdapter extends RecyclerView.Adapter<PreviousWarningCardAdminListAdapter.ViewHolder> {

    private final PreviousWarningClickListener listener;
    /**
     * Only changed through addWarningCards and clearWarningCards, and both redraw the whole list.
     */
    private final List<WCardDetail> warningCards = new ArrayList<>();

    public PreviousWarningCardAdminListAdapter(PreviousWarningClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the cards already shown; call clearWarningCards first to replace them.
     */
    public void addWarningCards(ArrayList<WCardDetail> wCardDetailList) {
        this.warningCards.addAll(wCardDetailList);
        notifyDataSetChanged();
    }
    public void clearWarningCards() {
        this.warningCards.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        WCardDetail card = warningCards.get(position);

        // A roll number of 0 hides the row; any other value is shown as "Roll No:" followed by the
        // number.
        if (card.getRollNo() == 0) {
            holder.mTxtRollNo.setVisibility(View.GONE);
        } else {
            holder.mTxtRollNo.setVisibility(View.VISIBLE);
            holder.mTxtRollNo.setText("Roll No:" + card.getRollNo());
        }
        if (!TextUtils.isEmpty(card.getColorName())) {
            holder.mTxtCardType.setText("Card Type: " + card.getColorName());
            holder.mTxtCardType.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtCardType.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(card.getRemarks())) {
            holder.mTxtRemarks.setText("Remarks: " + card.getRemarks());
            holder.mTxtRemarks.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtRemarks.setVisibility(View.GONE);
        }
        holder.mTxtAdmsnNo.setText("Admission No: " + card.getAdmNo());
        holder.mTxtStudentName.setText("Name: " + card.getStudentName());
        holder.mTxtClassName.setText("Class: " + card.getClassName());
        holder.mTxtReason.setText("Reason: " + card.getReason());
        // Reparses the issue time and adds a two-space gap before the time; "Mar 05 2024 09:30AM"
        // would show as "Issue date: Mar 05, 2024  09:30AM".
        holder.mTxtIssueDate.setText("Issue date: " + DateUtils.formatDate("MMM dd yyyy hh:mma", card.getIssuedOn(), "MMM dd, yyyy  hh:mmaa"));
        holder.mTxtStatus.setText("Status: " + card.getStatus());
        // Color.parseColor accepts forms like "#RRGGBB" or known color names and throws
        // IllegalArgumentException on other text.
        if (!TextUtils.isEmpty(card.getColor())) {
            holder.view.setBackgroundColor(Color.parseColor(card.getColor()));
        } else {
            holder.view.setBackgroundColor(Color.TRANSPARENT);
        }
        // Deferred with post because the data layout's measured height is only known after the row
        // is laid out.
        holder.mLayoutData.post(new Runnable() {
            @Override
            public void run() {
                // The color view gets the same height as the text block, e.g. 240 px when the
                // layout measures 240 px, so the strip spans the whole card.
                final int layoutHeight = holder.mLayoutData.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = holder.view.getLayoutParams();
                layoutParams.height = layoutHeight;
                holder.view.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
        public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.adapter_previous_warning_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return warningCards.size();
        }

        /**
         * Holds the card row's views; clicks on the whole row go to onClick.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

          @BindView(R.id.txt_admission_no)
          TextView mTxtAdmsnNo;
          @BindView(R.id.txt_roll_no)
          TextView mTxtRollNo;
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
            @BindView(R.id.txt_remarks)
            TextView mTxtRemarks;
            @BindView(R.id.txt_card_type)
            TextView mTxtCardType;
            @BindView(R.id.view)
            View view;
            @BindView(R.id.layoutData)
            LinearLayout mLayoutData;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // Only the row itself is clickable; there are no per-field listeners.
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // The tag set in onBindViewHolder gives the index into warningCards.
                listener.onItemClick(v, warningCards.get((int) v.getTag(R.id.tag_view_position)));

            }
        }


    /**
     * Receives the clicked row view and the card bound to it.
     */
    public interface PreviousWarningClickListener {

        void onItemClick(View parentView, WCardDetail wCardDetail);

    }
}
