/*
 * Shows student leave applications in a RecyclerView and reports taps on each row to a single
 * OnLeaveClickListener. Callers fill the list with addLeaves or empty it with clearLeaves, and
 * each of these redraws every row. onBindViewHolder writes the row's index into a view tag on the
 * row and on each of its clickable children. ViewHolder.onClick reads that tag back to find the
 * LeaveApplication it passes to the listener. The approvalEnabled flag, fixed at construction,
 * decides whether open rows show their approve/reject buttons.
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

public class StudentLeavesAdapter extends RecyclerView.Adapter<StudentLeavesAdapter.ViewHolder> {

    /**
     * Defaults to true, so the one-argument constructor shows approve/reject on rows with status 0
     * or 3.
     */
    private boolean approvalEnabled = true;

    public interface OnLeaveClickListener {
        public void onLeaveClick(View view, LeaveApplication leaveApplication, int position);
    }

    private final OnLeaveClickListener listener;
    /**
     * Backing list owned by the adapter; items are only appended, so calling addLeaves twice
     * without clearLeaves shows both batches.
     */
    private final List<LeaveApplication> leaves = new ArrayList<>();

    public StudentLeavesAdapter(OnLeaveClickListener listener) {
        this.listener = listener;
    }

    public StudentLeavesAdapter(boolean showCheckbox, OnLeaveClickListener listener) {
        this.listener = listener;
        // The showCheckbox argument controls only the approve/reject layout here.
        approvalEnabled = showCheckbox;
    }

    public void addLeaves(List<LeaveApplication> leaveApplications) {
        leaves.addAll(leaveApplications);
        notifyDataSetChanged();
    }

    public void clearLeaves() {
        leaves.clear();
        notifyDataSetChanged();
    }

    /**
     * For callers that changed LeaveApplication objects in place; rebinds all rows without
     * touching the list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The same position tag goes on every view that uses the holder as its click listener,
        // because onClick reads the tag from whichever view was tapped.
        viewHolder.itemView.setTag(R.id.tag_view_position, i);
        viewHolder.mTxtReject.setTag(R.id.tag_view_position, i);
        viewHolder.mTxtApprove.setTag(R.id.tag_view_position, i);
        viewHolder.layoutName.setTag(R.id.tag_view_position, i);
        viewHolder.layoutContact.setTag(R.id.tag_view_position, i);

        LeaveApplication leaveApplication = leaves.get(i);
        // With the single-day preference on, only the start date is shown; otherwise start and end
        // are joined by " - ". Both are parsed from the month/day/year 12-hour pattern and
        // re-shown as short month name, day and year.
        if (AppPreferences.isSingleDayLeave(viewHolder.mTxtDateFrom.getContext()))
            viewHolder.mTxtDateFrom.setText(DateUtils.format("MM/dd/yyyy hh:mm:ss aa", leaveApplication.getDateFrom(), "MMM dd,yyyy"));
        else
            viewHolder.mTxtDateFrom.setText(DateUtils.format("MM/dd/yyyy hh:mm:ss aa", leaveApplication.getDateFrom(), "MMM dd,yyyy") + " - " + DateUtils.format("MM/dd/yyyy hh:mm:ss aa", leaveApplication.getDateTo(), "MMM dd,yyyy"));
        viewHolder.mTxtAdmsnNo.setText(leaveApplication.getAdmNo());
        viewHolder.mTxtClassName.setText(leaveApplication.getClassName());
        viewHolder.mTxtStudentName.setText(leaveApplication.getStudentName());
        // Remarks are hidden when null or empty; the else branch also re-hides the block on a
        // recycled row that showed remarks before.
        if (!TextUtils.isEmpty(leaveApplication.getRemarks())) {
            viewHolder.mTxtReason.setText(leaveApplication.getRemarks());
            viewHolder.layoutRemarks.setVisibility(View.VISIBLE);
        } else
            viewHolder.layoutRemarks.setVisibility(View.GONE);
        viewHolder.txtReasonNew.setText(leaveApplication.getReason());
        viewHolder.mTxtSubmittedOn.setText(DateUtils.format("MM/dd/yyyy hh:mm:ss aa", leaveApplication.getSubmittedOn(), "MMM dd,yyyy"));
        viewHolder.mTxtDateTo.setText(leaveApplication.getDateTo());
        viewHolder.mTxtTotalDays.setText(String.valueOf(leaveApplication.getTotalDays()));
        viewHolder.mTxtContactNo.setText(leaveApplication.getContactNo());

        // Only exactly 1 gets the singular label: totalDays 1 gives "1\n Day", while 0 or 3 give
        // "0\n Days" and "3\n Days", with the number on its own line.
        if (leaveApplication.getTotalDays() == 1) {
            viewHolder.txtDays.setText(String.valueOf(leaveApplication.getTotalDays()) + "\n Day");
        } else {
            viewHolder.txtDays.setText(String.valueOf(leaveApplication.getTotalDays()) + "\n Days");
        }
        // Status 0 and 3 are open and show STATUS_PENDING or STATUS_ON_HOLD; 1 and 2 show
        // STATUS_APPROVED or STATUS_REJECTED. Any other id leaves txtStatus with whatever text the
        // row held from its previous binding.
        if (leaveApplication.getStatusId() == 0 || leaveApplication.getStatusId() == 3) {
            if (leaveApplication.getStatusId() == 3) {
                viewHolder.txtStatus.setText(AppUtils.STATUS_ON_HOLD);
            } else if (leaveApplication.getStatusId() == 0) {
                viewHolder.txtStatus.setText(AppUtils.STATUS_PENDING);
            }
            if (approvalEnabled)
                viewHolder.mLayoutApproveReject.setVisibility(View.VISIBLE);
            else
                viewHolder.mLayoutApproveReject.setVisibility(View.GONE);

        } else {
            // Closed statuses hide the buttons whatever approvalEnabled says.
            viewHolder.mLayoutApproveReject.setVisibility(View.GONE);
            viewHolder.txtStatus.setVisibility(View.VISIBLE);
            if (leaveApplication.getStatusId() == 1) {
                viewHolder.txtStatus.setText(AppUtils.STATUS_APPROVED);
            } else if (leaveApplication.getStatusId() == 2) {
                viewHolder.txtStatus.setText(AppUtils.STATUS_REJECTED);
            }
        }

        boolean isFullDayLeave = leaveApplication.isFullDayLeave();
        viewHolder.mTxtPartialLeave.setText(isFullDayLeave ? "Full Day Leave" : "Half Day Leave");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_student_leaves, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    /**
     * Inner, non-static class, so onClick can reach the adapter's listener and leaves list
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtAdmsnNo)
        TextView mTxtAdmsnNo;
        @BindView(R.id.txtClassName)
        TextView mTxtClassName;
        @BindView(R.id.txtStudentName)
        TextView mTxtStudentName;
        @BindView(R.id.txtReason)
        TextView mTxtReason;
        @BindView(R.id.txtSubmittedBy)
        TextView mTxtSubmittedBy;
        @BindView(R.id.txtSubmittedOn)
        TextView mTxtSubmittedOn;
        @BindView(R.id.txtDateFrom)
        TextView mTxtDateFrom;
        @BindView(R.id.txtDateTo)
        TextView mTxtDateTo;
        @BindView(R.id.txtTotalDays)
        TextView mTxtTotalDays;
        @BindView(R.id.txtContactNo)
        TextView mTxtContactNo;
        @BindView(R.id.txtDays)
        TextView txtDays;
        @BindView(R.id.layoutApproveReject)
        LinearLayout mLayoutApproveReject;
        @BindView(R.id.txtApprove)
        TextView mTxtApprove;
        @BindView(R.id.txtReject)
        TextView mTxtReject;
        @BindView(R.id.txtStatus)
        TextView txtStatus;
        @BindView(R.id.txtReasonNew)
        TextView txtReasonNew;
        @BindView(R.id.txtStatusLabel)
        TextView txtStatusLabel;
        @BindView(R.id.layoutRemarks)
        LinearLayout layoutRemarks;
        @BindView(R.id.layoutName)
        LinearLayout layoutName;
        @BindView(R.id.layoutContact)
        LinearLayout layoutContact;
        @BindView(R.id.txtPartialLeave)
        TextView mTxtPartialLeave;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind fills the @BindView fields, and the listener calls below use those fields, so
            // it must come first.
            ButterKnife.bind(this, itemView);
            mTxtApprove.setOnClickListener(this);
            mTxtReject.setOnClickListener(this);
            layoutName.setOnClickListener(this);
            layoutContact.setOnClickListener(this);

            // The whole row is clickable too, so the listener receives both row taps and child
            // taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when the adapter was built with a null listener.
            if (listener == null)
                return;
            // The position comes from the tag written in onBindViewHolder, so it is the index the
            // row was last bound at.
            int position = -1;
            if (v.getTag(R.id.tag_view_position) != null) {
                position = (int) v.getTag(R.id.tag_view_position);
            }

            if (v.getId() == R.id.txtApprove) {
            }
            // The listener gets the tapped view itself and can branch on its id to tell approve,
            // reject, name, contact and whole-row taps apart.
            listener.onLeaveClick(v, leaves.get((Integer) v.getTag(R.id.tag_view_position)), position);
        }
    }
}
