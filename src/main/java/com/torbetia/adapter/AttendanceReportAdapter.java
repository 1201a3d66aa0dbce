/*
 * Lists per-subject attendance statuses as read-only rows, reusing the student row widgets of
 * attendance_item. addItems appends SubjectStatus entries. onBindViewHolder writes the subject
 * into the name view and the status text into the status view. A tap on the star icon reaches
 * ItemClickListener with the record found through the row's position tag.
 */
package com.torbetia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.SubjectStatus;
import com.torbetia.ui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AttendanceReportAdapter extends RecyclerView.Adapter<AttendanceReportAdapter.ViewHolder> {

    private final List<SubjectStatus> items;
    private final ItemClickListener listener;


    public AttendanceReportAdapter(ItemClickListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Appends without clearing, so repeated calls make the list grow.
     */
    public void addItems(List<SubjectStatus> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_item, parent, false);

        // Return a new holder instance
        return new ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position tags let ViewHolder.onClick look the item back up; only mImgStar has a click
        // handler.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mImgStar.setTag(R.id.tag_view_position, position);

        // Get the data model based on position
        SubjectStatus status = items.get(position);
        // Set item views based on your views and data model

        holder.txtSerialNumber.setVisibility(View.GONE);
        holder.studentName.setText(status.getSubject());
        holder.attendanceStatus.setText(status.getStatus());
        // The hidden switch is checked unless the status is "Present" in any case or contains
        // "NotMarked". So "Absent" gives checked and "NotMarked" gives unchecked.
        if (status.getStatus().equalsIgnoreCase("Present") || status.getStatus().contains("NotMarked")) {
            holder.chkAttandanceReportItem.setChecked(false);
        } else {
            holder.chkAttandanceReportItem.setChecked(true);
        }

        // The serial number, switch, admission number and photo are all hidden, which leaves only
        // the subject and the status visible.
        holder.chkAttandanceReportItem.setVisibility(View.GONE);
        holder.chkAttandanceReportItem.setClickable(false);
        holder.admissionCode.setVisibility(View.GONE);
        holder.imgKid.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_student_name)
        TextView studentName;
        @BindView(R.id.txt_admission_code)
        TextView admissionCode;
        @BindView(R.id.txt_attendance_status)
        TextView attendanceStatus;
        @BindView(R.id.switch_compat)
        SwitchCompat chkAttandanceReportItem;
        @BindView(R.id.imgKid)
        CircleImageView imgKid;
        @BindView(R.id.imagestar)
        ImageView mImgStar;
        @BindView(R.id.txtSerialNumber)
        TextView txtSerialNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Made visible here, but every bind hides it again.
            imgKid.setVisibility(View.VISIBLE);

            mImgStar.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when there is no listener. Otherwise the tag set in
            // onBindViewHolder gives the item; for example, the star in the second row passes
            // items.get(1).
            if (listener == null) {
                return;
            }

            listener.onItemClick(v, items.get(((Integer) v.getTag(R.id.tag_view_position))));
        }
    }

    public interface ItemClickListener {

        void onItemClick(View view, SubjectStatus status);
    }
}
