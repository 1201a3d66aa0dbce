/*
 * Displays per-class attendance summaries, one row each, showing class and teacher along with the
 * absent, present, full-leave and half-leave values. addItems grows the list and clear empties it,
 * and each causes a full refresh. Tapping anywhere on a row looks up its record by the position
 * tag written during binding. It then passes the view, record and position to the click listener.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.AttendanceSummary;

import java.util.ArrayList;
import java.util.List;

public class AdminAttendanceAdapter extends RecyclerView.Adapter<AdminAttendanceAdapter.ViewHolder> {

    private final List<AttendanceSummary> items;
    private final AttendanceClickListener listener;

    public AdminAttendanceAdapter(AttendanceClickListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    public void addItems(List<AttendanceSummary> itemList) {
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Removes every summary, so a following addItems starts from an empty list.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The tag is refreshed on every bind so that a recycled row reports its current position
        // when tapped.
        holder.itemView.setTag(R.id.tag_view_position, position);

        AttendanceSummary summary = items.get(position);

        // Class name and teacher share one text view, separated by two spaces.
        holder.mTxtClass.setText(summary.getClassName() + "  " + summary.getTeacher());
        holder.mTxtAbsent.setText(summary.getAbsent());
        holder.mTxtPresent.setText(summary.getPresent());
        holder.mTxtLeave.setText(summary.getFullLeave());
        holder.mTxtHalfLeave.setText(summary.getHalfLeave());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_admin_attendance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface AttendanceClickListener {
        void onItemClick(View view, AttendanceSummary data, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtClass)
        TextView mTxtClass;
        @BindView(R.id.txtAbsent)
        TextView mTxtAbsent;
        @BindView(R.id.txtPresent)
        TextView mTxtPresent;
        @BindView(R.id.txtLeave)
        TextView mTxtLeave;
        @BindView(R.id.txtHalfLeave)
        TextView mTxtHalfLeave;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target, rather than a single child view as in the
            // absentee adapter.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With a null listener, a tap does nothing.
            if (null == listener) return;
            int position = (view.getTag(R.id.tag_view_position) != null) ? (int) view.getTag(R.id.tag_view_position) : -1;
            switch (view.getId()) {
            }
            listener.onItemClick(view, items.get((int) view.getTag(R.id.tag_view_position)), position);
        }
    }
}
