/*
 * Shows absentee records in a RecyclerView, one inflated row per record. Each row shows the
 * admission number, class, student name and father's name, plus a contact number with a phone icon
 * when one is present. addItems appends records and clear drops them, and each triggers a full
 * refresh. Each bind stores the row position as a tag on both the row and the phone icon. A tap on
 * the icon reads that tag back to pick the record, then passes the view, record and position to
 * the click listener.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.AbsenteeRecord;

import java.util.ArrayList;
import java.util.List;

public class AbsenteeReportAdapter extends RecyclerView.Adapter<AbsenteeReportAdapter.ViewHolder> {

    private final List<AbsenteeRecord> items;
    private final AbsenteeReportClickListener listener;

    public AbsenteeReportAdapter(AbsenteeReportClickListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, so call clear first to show a fresh list.
     */
    public void addItems(List<AbsenteeRecord> itemList) {
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Position tags are rewritten on every bind because recycled holders move between
        // positions, and onClick relies on the icon's tag being current.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mImgPhone.setTag(R.id.tag_view_position, position);

        AbsenteeRecord absentee = items.get(position);

        holder.mTxtAdmsnNo.setText("Admission No. : " + absentee.getAdmissionNo());
        holder.mTxtClassName.setText("Class : " + absentee.getClassName());
        holder.mTxtStudentName.setText("Student Name : " + absentee.getStudentName());
        holder.mTxtFatherName.setText("Father's Name : " + absentee.getFatherName());

        // An empty or null contact number hides both the number and the phone icon, so the icon
        // can only be tapped for records that have a number. Both branches set visibility because
        // a recycled row may still carry the other state.
        if (!TextUtils.isEmpty(absentee.getContactNo())) {
            holder.mTxtContactNo.setText("Contact No. : " + absentee.getContactNo());
            holder.mTxtContactNo.setVisibility(View.VISIBLE);
            holder.mImgPhone.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtContactNo.setVisibility(View.GONE);
            holder.mImgPhone.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_absentee_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface AbsenteeReportClickListener {
        void onItemClick(View view, AbsenteeRecord data, int position, boolean isChecked);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtAdmsnNo)
        TextView mTxtAdmsnNo;
        @BindView(R.id.txtClassName)
        TextView mTxtClassName;
        @BindView(R.id.txtStudentName)
        TextView mTxtStudentName;
        @BindView(R.id.txtFatherName)
        TextView mTxtFatherName;
        @BindView(R.id.imgPhone)
        ImageView mImgPhone;
        @BindView(R.id.txtContactNo)
        TextView mTxtContactNo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the phone icon gets a click listener, so the row itself is not clickable.
            mImgPhone.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (null == listener) return;
            int position = (view.getTag(R.id.tag_view_position) != null) ? (int) view.getTag(R.id.tag_view_position) : -1;
            // isChecked stays false unless the tapped view is the checkBox, and the cast only runs
            // after the id check passes.
            boolean isChecked = (view.getId() == R.id.checkBox) && ((CheckBox) view).isChecked();
            switch (view.getId()) {
            }
            listener.onItemClick(view, items.get((int) view.getTag(R.id.tag_view_position)), position, isChecked);
        }
    }
}
