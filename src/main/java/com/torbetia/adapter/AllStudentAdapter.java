/*
 * Shows students in a RecyclerView, one row each, and reports taps on a row and its buttons to one
 * listener along with the tapped student. At bind time each row's views are tagged with their
 * position. The holder's click handler and the popup menu listeners read that tag back to find the
 * student in the shared list. Flagged students get attendance, notice and more-options buttons.
 * The more-options popup sends each choice to the same listener as a numeric action code.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torbetia.R;
import com.torbetia.model.Student;
import com.torbetia.ui.ImageSlideActivtiy;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AllStudentAdapter extends RecyclerView.Adapter<AllStudentAdapter.ViewHolder> {

    /**
     * This is the backing list, indexed by the position tags set in onBindViewHolder and by the
     * menu listeners.
     */
    final List<Student> students = new ArrayList<>();
    final OnItemActionListener listener;

    public AllStudentAdapter(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * This appends rather than replaces, so passing the same students again shows them twice. The
     * full refresh rebinds every row, which also renews its position tags.
     */
    public void addStudents(List<Student> studentList) {
        students.addAll(studentList);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Tagging the root and each button with the position lets the click handlers find the
        // student without holding a reference to it.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mTxtSerialNumber.setVisibility(View.VISIBLE);
        // Serial numbers are one-based, so position 0 shows "1.".
        holder.mTxtSerialNumber.setText((position + 1) + ".");
        Student student = students.get(position);
        holder.imgAttandance.setTag(R.id.tag_view_position, position);
        holder.mImgPhone.setTag(R.id.tag_view_position, position);
        holder.imgNotice.setTag(R.id.tag_view_position, position);
        holder.imgDot.setTag(R.id.tag_view_position, position);
        // Unflagged students get no action buttons, only the contact number and the phone icon.
        if (!student.isFlagged()) {
            holder.imgAttandance.setVisibility(View.GONE);
            holder.imgNotice.setVisibility(View.GONE);
            holder.imgDot.setVisibility(View.GONE);
            holder.mTxtContactNumber.setVisibility(View.VISIBLE);
            holder.mImgPhone.setVisibility(View.VISIBLE);
        } else {
            holder.imgAttandance.setVisibility(View.VISIBLE);
            holder.imgNotice.setVisibility(View.VISIBLE);
            holder.imgDot.setVisibility(View.VISIBLE);
        }
        holder.mTxtContactNumber.setText(student.getContactNo());
        // A new listener on each bind captures this row's student, so the popup's Call title
        // matches the row as bound.
        holder.imgDot.setOnClickListener(new ExtraOptionsClickListener(this, holder, student));
        if (!TextUtils.isEmpty(student.getName())) {
            holder.mTxtTeacherName.setText(student.getName());
            holder.mTxtTeacherName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtTeacherName.setVisibility(View.GONE);
        }
        // A picture name turns into a URL of host, "Pics/", school id and file name; without one,
        // the placeholder is shown and Glide is not called.
        if (student.getPicture() != null && !TextUtils.isEmpty(student.getPicture())) {
            String path = AppPreferences.getHostUrl(holder.imgAttandance.getContext()) +
                    "Pics/" +
                    AppPreferences.getSchoolId(holder.imgAttandance.getContext()) +
                    "/" +
                    student.getPicture();
            // Spaces are encoded, so a picture named "a b.jpg" is requested as "a%20b.jpg". If
            // loading fails, the placeholder image is shown instead.
            Glide.with(holder.imgKid.getContext()).load(path.replace(" ", "%20"))
                    .error(R.drawable.person_image_empty)
                    .into(holder.imgKid);
            holder.imgKid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the slide viewer with one image at index 0. The student is looked up
                    // by the holder's adapter position at tap time, not by the position tag.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(AppPreferences.getHostUrl(holder.imgAttandance.getContext()) +
                            "Pics/" +
                            AppPreferences.getSchoolId(holder.imgAttandance.getContext()) +
                            "/" +
                            students.get(holder.getAdapterPosition()).getPicture());
                    holder.imgKid.getContext().startActivity(new Intent(holder.imgKid.getContext(), ImageSlideActivtiy.class)
                            .putStringArrayListExtra("torbetia.intent.extra.IMAGES", list).putExtra("torbetia.intent.extra.is_event", true)
                            .putExtra(AppUtils.EXTRA_POSITION, 0));
                }
            });
        } else
            holder.imgKid.setImageResource(R.drawable.person_image_empty);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_student, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    /**
     * actionType is a popup menu code from 1 to 7, or the row position for direct taps handled by
     * the holder.
     */
    public interface OnItemActionListener {
        void onItemClick(View view, Student student, int actionType);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_name)
        TextView mTxtTeacherName;
        @BindView(R.id.txtSerialNumber)
        TextView mTxtSerialNumber;
        @BindView(R.id.txt_contactNumber)
        TextView mTxtContactNumber;
        @BindView(R.id.btn_attandance)
        ImageView imgAttandance;
        @BindView(R.id.btn_notice)
        ImageView imgNotice;
        @BindView(R.id.btn_dot)
        ImageView imgDot;
        @BindView(R.id.imgPhone)
        ImageView mImgPhone;
        @BindView(R.id.imgKid)
        CircleImageView imgKid;

        /**
         * The row and the attendance, notice and phone views route taps to onClick below. The
         * more-options button gets its own listener on each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            imgAttandance.setOnClickListener(this);
            imgNotice.setOnClickListener(this);
            mImgPhone.setOnClickListener(this);
            imgKid.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener was given.
            if (listener == null) {
                return;
            }
            int position = -1;
            if (v.getTag(R.id.tag_view_position) != null) {
                position = (int) v.getTag(R.id.tag_view_position);
            }
            switch (v.getId()) {

                default: {
                    // The tagged position both selects the student and is passed on as the action
                    // type.
                    listener.onItemClick(v, students.get((int) v.getTag(R.id.tag_view_position)), position);
                    break;
                }
            }
        }
    }
}
