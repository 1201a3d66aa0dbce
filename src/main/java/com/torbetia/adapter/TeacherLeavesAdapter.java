/*
 * Shows leave applications in a RecyclerView, one row each, with the dates, reason, remarks, day
 * count, status and leave type. Callers fill the list with addItems and empty it with clearItems.
 * onBindViewHolder tags the row, the approve and reject buttons, and the name and contact areas
 * with the row position. The holder's onClick reads that tag and passes the clicked view, the
 * matching LeaveApplication and the position to OnLeaveActionListener. The approve and reject
 * controls appear only for pending or on-hold items, and only when showApproveReject is set.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.LeaveApplication;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherLeavesAdapter extends RecyclerView.Adapter<TeacherLeavesAdapter.ViewHolder> {

    public interface OnLeaveActionListener {
        void onLeaveAction(View view, LeaveApplication leave, int position);
    }

    private final OnLeaveActionListener listener;
    /**
     * Defaults to true; only the two-argument constructor can turn it off.
     */
    private boolean showApproveReject = true;

    public TeacherLeavesAdapter(boolean showApproveReject, OnLeaveActionListener listener) {
        this.listener = listener;
        this.showApproveReject = showApproveReject;
    }

    public TeacherLeavesAdapter(OnLeaveActionListener listener) {
        this.listener = listener;
    }

    private final List<LeaveApplication> items = new ArrayList<>();

    /**
     * Appends and redraws the whole list; no duplicate check is made.
     */
    public void addItems(@NonNull List<LeaveApplication> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // onClick reads the item from this tag, so each view that has the holder as click listener
        // is tagged on every bind.
        holder.itemView.setTag(R.id.tag_view_position, position);

        holder.mTxtReject.setTag(R.id.tag_view_position, position);
        holder.layoutName.setTag(R.id.tag_view_position, position);
        holder.layoutContact.setTag(R.id.tag_view_position, position);
        holder.mTxtApprove.setTag(R.id.tag_view_position, position);

        LeaveApplication leaveApplication = items.get(position);

        // When the single-day preference is set, only the start date is shown. Otherwise both
        // dates are joined with " - ", for example "Mar 02,2021 - Mar 04,2021", each parsed with
        // "MM/dd/yyyy hh:mm:ss aa".
        if (AppPreferences.isSingleDayLeave(holder.mTxtDateFrom.getContext())) {
            holder.mTxtDateFrom.setText(DateUtils.formatDate("MM/dd/yyyy hh:mm:ss aa",
                    leaveApplication.getDateFrom(),
                    "MMM dd,yyyy"));
        } else {

            holder.mTxtDateFrom.setText(DateUtils.formatDate("MM/dd/yyyy hh:mm:ss aa",
                    leaveApplication.getDateFrom(),
                    "MMM dd,yyyy") + " - " + DateUtils.formatDate("MM/dd/yyyy hh:mm:ss aa",
                    leaveApplication.getDateTo(),
                    "MMM dd,yyyy"));
        }

        holder.mTxtTeacherName.setText(leaveApplication.getStudentName());

        if (!TextUtils.isEmpty(leaveApplication.getRemarks())) {
            holder.mTxtReason.setText(leaveApplication.getRemarks());
            holder.layoutRemarks.setVisibility(View.VISIBLE);
        } else {
            holder.layoutRemarks.setVisibility(View.GONE);
        }

        holder.txtReasonNew.setText(leaveApplication.getReason());

        holder.mTxtSubmittedOn.setText(DateUtils.formatDate("MM/dd/yyyy hh:mm:ss aa",
                leaveApplication.getSubmittedOn(), "MMM dd,yyyy"));

        // The end date is shown exactly as stored, without formatting.
        holder.mTxtDateTo.setText(leaveApplication.getDateTo());
        holder.mTxtTotalDays.setText(String.valueOf(leaveApplication.getTotalDays()));

        holder.mTxtContactNo.setText(leaveApplication.getContactNo());

        // The singular label is used only when the total is exactly 1. For example, 3 shows "3"
        // with " Days" on the next line.
        if (leaveApplication.getTotalDays() == 1)
            holder.txtDays.setText(String.valueOf(leaveApplication.getTotalDays()) + "\n Day");
        else
            holder.txtDays.setText(String.valueOf(leaveApplication.getTotalDays()) + "\n Days");

        // Status id 0 shows pending and 3 shows on hold, and both may offer approve or reject. Id
        // 1 shows approved, 2 shows rejected, and both always hide the buttons.
        if (leaveApplication.getStatusId() == 0 || leaveApplication.getStatusId() == 3) {
            if (leaveApplication.getStatusId() == 3) {
                holder.txtStatus.setText(AppUtils.STATUS_ON_HOLD);
            } else if (leaveApplication.getStatusId() == 0) {
                holder.txtStatus.setText(AppUtils.STATUS_PENDING);
            }

            if (showApproveReject)
                holder.mLayoutApproveReject.setVisibility(View.VISIBLE);
            else
                holder.mLayoutApproveReject.setVisibility(View.GONE);
        } else {
            holder.mLayoutApproveReject.setVisibility(View.GONE);
            // Made visible in this branch, because a recycled row may have hidden it.
            holder.txtStatus.setVisibility(View.VISIBLE);

            if (leaveApplication.getStatusId() == 1) {
                holder.txtStatus.setText(AppUtils.STATUS_APPROVED);
            } else if (leaveApplication.getStatusId() == 2) {
                holder.txtStatus.setText(AppUtils.STATUS_REJECTED);
            }
        }

        if (!TextUtils.isEmpty(leaveApplication.getTypeOfLeave())) {
            holder.txtLeaveType.setText(leaveApplication.getTypeOfLeave());
            holder.layoutLeaveType.setVisibility(View.VISIBLE);
        } else {
            holder.layoutLeaveType.setVisibility(View.GONE);
        }

        // True shows "Full Day Leave" and false shows "Half Day Leave".
        boolean isPartial = leaveApplication.isFullDayLeave();
        holder.mTxtPartialLeave.setText(isPartial ? "Full Day Leave" : "Half Day Leave");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_teacher_leaves, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtTeacherName)
        TextView mTxtTeacherName;
        @BindView(R.id.txtReason)
        TextView mTxtReason;
        @BindView(R.id.txtSubmittedOn)
        TextView mTxtSubmittedOn;
        @BindView(R.id.txtDateFrom)
        TextView mTxtDateFrom;
        @BindView(R.id.txtDateTo)
        TextView mTxtDateTo;
        @BindView(R.id.txtApprove)
        TextView mTxtApprove;
        @BindView(R.id.txtTotalDays)
        TextView mTxtTotalDays;
        @BindView(R.id.txtReject)
        TextView mTxtReject;
        @BindView(R.id.txtContactNo)
        TextView mTxtContactNo;
        @BindView(R.id.txtDays)
        TextView txtDays;
        @BindView(R.id.txtReasonNew)
        TextView txtReasonNew;
        @BindView(R.id.layoutApproveReject)
        LinearLayout mLayoutApproveReject;
        @BindView(R.id.txtStatus)
        TextView txtStatus;
        @BindView(R.id.txtLeaveType)
        TextView txtLeaveType;
        @BindView(R.id.layoutLeaveType)
        LinearLayout layoutLeaveType;
        @BindView(R.id.layoutRemarks)
        LinearLayout layoutRemarks;
        @BindView(R.id.layoutName)
        LinearLayout layoutName;
        @BindView(R.id.layoutContact)
        LinearLayout layoutContact;
        @BindView(R.id.txtPartialLeave)
        TextView mTxtPartialLeave;

        public ViewHolder(View v) {
            super(v);
            // Fields must be bound before the four click listeners below are registered, since
            // they are set on those fields.
            ButterKnife.bind(this, v);
            mTxtApprove.setOnClickListener(this);
            mTxtReject.setOnClickListener(this);
            layoutName.setOnClickListener(this);
            layoutContact.setOnClickListener(this);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) return;


            // Stays -1 when the clicked view has no position tag.
            int position = -1;
            if (view.getTag(R.id.tag_view_position) != null) {
                position = (int) view.getTag(R.id.tag_view_position);
            }
            // None of the cases does anything, so every click falls through to the listener call
            // below.
            switch (view.getId()) {

                case R.id.layoutName:
                    break;
                case R.id.layoutContact:
                    break;
                case R.id.txtApprove:
                    break;
            }

            // The listener receives the clicked view, the item at the tagged position and that
            // position, and uses the view to tell which control was hit.
            listener.onLeaveAction(view, items.get((int) view.getTag(R.id.tag_view_position)), position);
        }
    }

}
