/*
 * Lists online class schedules, one row per ClassSchedule. Taps on the row, its start/join button,
 * delete icon and eye icon go to a listener. addItems appends and clearItems empties the list, and
 * each is followed by a full redraw. Each bind fills the texts, then sets the button label and the
 * visibility of the eye and delete icons. Those choices depend on three things: whether the
 * current user created the schedule, its schedule type, and the user type id stored in
 * preferences. The row index reaches the click handler through a tag set on every clickable view.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.ClassSchedule;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class OnlineScheduleAdapter extends RecyclerView.Adapter<OnlineScheduleAdapter.ViewHolder> {

    private final List<ClassSchedule> items;
    private final OnOnlineScheduleClickListener listener;

    public OnlineScheduleAdapter(OnOnlineScheduleClickListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    public void addItems(List<ClassSchedule> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    // Call this before addItems when reloading, because addItems only appends.
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every view that gets this holder as click listener is tagged here. onClick reads the
        // index from whichever view was tapped, so a newly clickable control must also be tagged.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mBtnStartJoin.setTag(R.id.tag_view_position, position);
        holder.imgDelete.setTag(R.id.tag_view_position, position);
        holder.imgEye.setTag(R.id.tag_view_position, position);

        ClassSchedule classSchedule = items.get(position);
        holder.subjectName.setText(classSchedule.getSubjectName());
        holder.className.setText(classSchedule.getClassName());
        holder.mTxtTitle.setText(classSchedule.getTitle());
        holder.mTxtTeacherName.setText("Faculty: " + classSchedule.getCreator());
        holder.mTxtScheduleType.setText("Schedule type: " + classSchedule.getScheduleTypeDetail());
        // The first pattern is a 24-hour month/day/year form with seconds. The second is a 12-hour
        // display form with an abbreviated month name and an AM/PM marker.
        holder.mTxtDateFrom.setText("Date From: " + DateUtils.reformatDate("MM/dd/yyyy HH:mm:ss", classSchedule.getDateFrom(), "MMM dd yyyy hh:mma"));
        holder.mTxtDateTill.setText("Date Till: " + DateUtils.reformatDate("MM/dd/yyyy HH:mm:ss", classSchedule.getDateTill(), "MMM dd yyyy hh:mma"));

        {//Eye Icon
            // The creator sees the eye icon for schedule types 0, 1 and 3. Anyone else needs one
            // of those types and a user type id of 1 or 3. Example: not the creator, type 3, user
            // type 2 gives hidden; with user type 1 it is visible. Type 2 never shows it.
            if (classSchedule.isCreatedByMe()) {
                if (classSchedule.getScheduleType() == 0 || classSchedule.getScheduleType()==1 || classSchedule.getScheduleType() == 3)
                    holder.imgEye.setVisibility(View.VISIBLE);
                else
                    holder.imgEye.setVisibility(View.GONE);
            } else {
                // The stored user type id is read from preferences once for each value it is
                // compared with.
                if ((classSchedule.getScheduleType()==0 || classSchedule.getScheduleType()==1 || classSchedule.getScheduleType()==3) &&
                        (AppPreferences.getUserTypeId(holder.imgEye.getContext()) == 1 || AppPreferences.getUserTypeId(holder.imgEye.getContext()) == 3))
                    holder.imgEye.setVisibility(View.VISIBLE);
                else
                    holder.imgEye.setVisibility(View.GONE);
            }
        }

        {//Join or Start buttons
            // For the creator, types 1 and 2 read "View Test" and every other type reads "Start
            // Class". For others, types 1 and 2 read "View Test" with user type 1 or 3, and "Start
            // Test" otherwise. Every other type reads "Join Class". Example: not the creator, type
            // 2, user type 2 gives "Start Test".
            if (classSchedule.isCreatedByMe()) {
                if (classSchedule.getScheduleType() == 1 || classSchedule.getScheduleType() == 2) {
                    holder.mBtnStartJoin.setText("View Test");
                } else {
                    holder.mBtnStartJoin.setText("Start Class");
                }
            } else {
                if ((classSchedule.getScheduleType()==1 || classSchedule.getScheduleType()==2) &&
                        (AppPreferences.getUserTypeId(holder.mTxtDateFrom.getContext()) == 1 ||
                                AppPreferences.getUserTypeId(holder.mTxtDateFrom.getContext()) == 3)) {
                    holder.mBtnStartJoin.setText("View Test");
                } else if (classSchedule.getScheduleType() == 1 || classSchedule.getScheduleType() == 2) {
                    holder.mBtnStartJoin.setText("Start Test");
                } else {
                    holder.mBtnStartJoin.setText("Join Class");
                }

            }
        }

        {//delete button
            // User type 1 sees delete on every row; others see it only on schedules they created.
            // Visibility is set in both branches so a recycled row never keeps the previous item's
            // state.
            if (AppPreferences.getUserTypeId(holder.imgDelete.getContext()) == 1 || classSchedule.isCreatedByMe()) {
                holder.imgDelete.setVisibility(View.VISIBLE);
            } else {
                holder.imgDelete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_online_schedule, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnOnlineScheduleClickListener {
        void onItemClick(View view, ClassSchedule classSchedule, int type);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_subject)
        TextView subjectName;
        @BindView(R.id.txt_class)
        TextView className;
        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.txt_teacher_name)
        TextView mTxtTeacherName;
        @BindView(R.id.txt_schedule_type)
        TextView mTxtScheduleType;
        @BindView(R.id.txt_date_from)
        TextView mTxtDateFrom;
        @BindView(R.id.txt_date_till)
        TextView mTxtDateTill;
        @BindView(R.id.btnStartJoin)
        TextView mBtnStartJoin;
        @BindView(R.id.imgDelete)
        ImageView imgDelete;
        @BindView(R.id.imgEye)
        ImageView imgEye;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mBtnStartJoin.setOnClickListener(this);
            imgDelete.setOnClickListener(this);
            imgEye.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // type receives the tapped view's position tag, or -1 when it has none. For every
            // tagged control it therefore equals the row index, and only the view argument tells
            // the four controls apart.
            int type = v.getTag(R.id.tag_view_position) != null ? (int) v.getTag(R.id.tag_view_position) : -1;
            // The item is looked up through the tag cast to int, which relies on the tag written
            // in onBindViewHolder.
            listener.onItemClick(v, items.get((int) v.getTag(R.id.tag_view_position)), type);
        }
    }
}
