/*
 * Shows a list of Teacher records in a RecyclerView, one row per teacher with name, phone, email,
 * in and out times, leave and late markers, and a photo. Callers fill the list with addItems and
 * empty it with clearItems, and each call redraws the whole list. onBindViewHolder stores the row
 * position as a tag on the row and on its clickable children. The ViewHolder's click handler reads
 * that tag back to find the Teacher it passes to the listener. Tapping a photo opens
 * ImageSlideActivtiy with that one image.
 */
package com.torbetia.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torbetia.R;
import com.torbetia.model.Teacher;
import com.torbetia.ui.ImageSlideActivtiy;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherAttendanceAdapter extends RecyclerView.Adapter<TeacherAttendanceAdapter.ViewHolder> {
    /**
     * Backing list; only addItems and clearItems change it, and both call notifyDataSetChanged
     * afterwards.
     */
    private final List<Teacher> items = new ArrayList<>();

    /**
     * May be null, in which case ViewHolder.onClick returns without doing anything.
     */
    private final OnItemClickListener listener;

    public TeacherAttendanceAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Teacher item);
    }


    /**
     * Appends rather than replaces, so calling it twice without clearItems shows every teacher
     * twice.
     */
    public void addItems(@NonNull ArrayList<Teacher> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // ViewHolder.onClick finds the Teacher through this tag, so every view that has the holder
        // as its click listener needs it. The tag is set on each bind because a recycled holder
        // moves to new positions.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mSwitchCompatIn.setTag(R.id.tag_view_position, position);
        holder.mSwitchCompatOut.setTag(R.id.tag_view_position, position);
        holder.txtViewLeave.setTag(R.id.tag_view_position, position);

        final Teacher teacher = items.get(position);

        holder.mTxtTeacherName.setText(teacher.getName());

        // TextUtils.isEmpty treats null as empty, so a null email hides the row as well.
        if (!TextUtils.isEmpty(teacher.getEmail())) {
            holder.mTxtTeacherEmail.setText(teacher.getEmail());
            holder.mTxtTeacherEmail.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtTeacherEmail.setVisibility(View.GONE);
        }

        holder.mTxtTeacherPhone.setText(teacher.getPhone());

        // Runs of spaces are collapsed before the text goes to DateUtils.formatDate with the
        // patterns "MMM dd yyyy h:mma" and "hh:mm a". For example, "Jan 05 2021  9:05AM" becomes
        // "Jan 05 2021 9:05AM".
        if (teacher.getInTime() != null && !TextUtils.isEmpty(teacher.getInTime())) {
            holder.mSwitchCompatIn.setChecked(true);
            holder.mTxtInTime.setText(DateUtils.formatDate("MMM dd yyyy h:mma",
                    teacher.getInTime().replaceAll(" +", " "), "hh:mm a"));
        } else {
            // A recycled row may still show another teacher's state, so the switch is unchecked,
            // made clickable again and the time text is cleared.
            holder.mSwitchCompatIn.setChecked(false);
            holder.mSwitchCompatIn.setClickable(true);
            holder.mTxtInTime.setText("");
        }

        if (teacher.getOutTime() != null && !TextUtils.isEmpty(teacher.getOutTime())) {
            holder.mSwitchCompatOut.setChecked(true);
            holder.mTxtOutTime.setText(DateUtils.formatDate("MMM dd yyyy h:mma",
                    teacher.getOutTime().replaceAll(" +", " "), "hh:mm a"));
        } else {
            holder.mSwitchCompatOut.setChecked(false);
            holder.mSwitchCompatOut.setClickable(true);

            holder.mTxtOutTime.setText("");
        }


        // A leave id of -1 hides the leave marker. Any other id shows it as an icon with no text.
        if (teacher.getLeaveId() == -1) {
            holder.txtViewLeave.setVisibility(View.GONE);
        } else {
            holder.txtViewLeave.setVisibility(View.VISIBLE);
            holder.txtViewLeave.setText("");


            Drawable unwrappedDrawable = ContextCompat.getDrawable(holder.txtViewLeave.getContext(),
                    R.drawable.ic_leave_yellow);

            // newDrawable().mutate() gives this view its own drawable instance, so changes to it
            // do not reach other users of the shared resource.
            Drawable wrappedDrawable = unwrappedDrawable
                    .getConstantState()
                    .newDrawable()
                    .mutate();
            holder.txtViewLeave.setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null,
                    null, null);
        }

        // The late marker is shown whenever lateBy is non-empty, as an icon only, since its text
        // is cleared.
        if (!TextUtils.isEmpty(teacher.getLateBy())) {
            holder.txtLateBy.setVisibility(View.VISIBLE);
            holder.txtLateBy.setText("");
            Drawable unwrappedDrawable = ContextCompat.getDrawable(holder.txtLateBy.getContext(),
                    R.drawable.ic_late);

            Drawable wrappedDrawable = unwrappedDrawable
                    .getConstantState()
                    .newDrawable()
                    .mutate();
            holder.txtLateBy.setCompoundDrawablesWithIntrinsicBounds(wrappedDrawable, null,
                    null, null);
        } else {
            holder.txtLateBy.setVisibility(View.GONE);

        }

        if (teacher.getImageName() != null && !TextUtils.isEmpty(teacher.getImageName())) {
            // The URL is the host URL, then "Pics/", then the school id, then "/", then the image
            // name. For example, host "H", school "7" and image "a.jpg" give "HPics/7/a.jpg".
            String strImageUrl = AppPreferences.getHostUrl(holder.mImgTeacher.getContext()) + "Pics/"
                    + AppPreferences.getSchoolId(holder.mImgTeacher.getContext()) + "/"
                    + teacher.getImageName();

            Glide.with(holder.mImgTeacher.getContext())
                    .load(strImageUrl)
                    .placeholder(R.drawable.person_image_empty)
                    .into(holder.mImgTeacher);

            // Builds the URL again at tap time from items.get(position), using the position
            // captured when the row was bound.
            holder.mImgTeacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> imagess = new ArrayList<>();
                    imagess.add(AppPreferences.getHostUrl(holder.mImgTeacher.getContext()) + "Pics/"
                            + AppPreferences.getSchoolId(holder.mImgTeacher.getContext()) + "/"
                            + items.get(position).getImageName());
                    // Sends a list holding only this one image, with the start position set to 0.
                    holder.mImgTeacher.getContext().startActivity(
                            new Intent(holder.mImgTeacher.getContext(), ImageSlideActivtiy.class)
                                    .putStringArrayListExtra("torbetia.intent.extra.IMAGES", imagess)
                                    .putExtra("torbetia.intent.extra.is_event", true)
                                    .putExtra(AppUtils.EXTRA_POSITION, 0));
                }
            });
        } else {
            // Without an image name the placeholder is set directly and Glide is not called.
            holder.mImgTeacher.setImageResource(R.drawable.person_image_empty);
        }

        // Runs last, so it overrides the setClickable(true) in the unchecked branches above;
        // locked attendance disables both switches.
        if (teacher.isAttendanceLocked()) {
            holder.mSwitchCompatOut.setClickable(false);
            holder.mSwitchCompatIn.setClickable(false);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_teacher_attendance, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class, so onClick can reach the adapter's listener and items.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_teacher_name)
        TextView mTxtTeacherName;
        @BindView(R.id.txtInTime)
        TextView mTxtInTime;
        @BindView(R.id.txtOutTime)
        TextView mTxtOutTime;
        @BindView(R.id.txt_teacher_phone)
        TextView mTxtTeacherPhone;
        @BindView(R.id.txt_teacher_email)
        TextView mTxtTeacherEmail;
        @BindView(R.id.switch_compat_in)
        SwitchCompat mSwitchCompatIn;
        @BindView(R.id.txtLateBy)
        TextView txtLateBy;
        @BindView(R.id.switch_compat_out)
        SwitchCompat mSwitchCompatOut;
        @BindView(R.id.imgTeacher)
        ImageView mImgTeacher;
        @BindView(R.id.txtViewLeave)
        TextView txtViewLeave;

        public ViewHolder(View v) {
            super(v);
            // Must run before the listeners are set, because it fills the fields those calls use.
            // The leave marker, both switches and the row itself all report to this holder's
            // onClick.
            ButterKnife.bind(this, v);
            txtViewLeave.setOnClickListener(this);
            mSwitchCompatIn.setOnClickListener(this);
            mSwitchCompatOut.setOnClickListener(this);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) return;

            // Only the default branch exists, so every clicked view leads to the same listener
            // call. The listener tells the views apart by the View it receives, and the Teacher
            // comes from the position tag set in onBindViewHolder.
            switch (view.getId()) {
                default:
                    listener.onItemClick(view, items.get((int) view.getTag(R.id.tag_view_position)));
                    break;
            }

        }
    }
}
