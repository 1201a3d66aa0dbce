/*
 * Lists student search results in a RecyclerView, one adapter_search_student row per student. Each
 * row shows admission number, parents, class, class incharge, contact number, name and photo. On
 * bind, every clickable view is tagged with its row position under R.id.tag_view_position. The
 * holder's click handler reads that tag back to pick the student and report it to the
 * OnItemClickListener. The dot image opens a popup through DotMenuClickListener, and tapping the
 * photo opens ImageSlideActivtiy with that one picture. addStudents and clearStudents redraw the
 * whole list.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class SearchStudentAdapter extends RecyclerView.Adapter<SearchStudentAdapter.ViewHolder> {
    /**
     * May be null, in which case the holder ignores all clicks.
     */
    final OnItemClickListener listener;

    /**
     * Adapter positions and the position tags index directly into this list.
     */
    final List<Student> students = new ArrayList<>();

    public SearchStudentAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends without checking for duplicates, so a student passed twice gets two rows.
     * notifyDataSetChanged rebinds every visible row.
     */
    public void addStudents(List<Student> students) {
        this.students.addAll(students);
        notifyDataSetChanged();
    }

    public void clearStudents() {
        students.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SearchStudentAdapter.ViewHolder holder, int position) {
        // Holders are recycled, so tags are rewritten on every bind. A stale tag would make a
        // click report a different student.
        holder.itemView.setTag(R.id.tag_view_position, position);
        Student student = students.get(position);
        holder.imgAttandance.setTag(R.id.tag_view_position, position);
        holder.mTxtContactNumber.setTag(R.id.tag_view_position, position);
        holder.mImgPhone.setTag(R.id.tag_view_position, position);
        holder.imgNotice.setTag(R.id.tag_view_position, position);
        holder.imgDot.setTag(R.id.tag_view_position, position);
        holder.mTxtAdmissionCode.setText("Admission No. : " + student.getAdmNo());
        // A father name containing "/" holds both parents. "A/B" shows Father : A and Mother : B.
        // The limit -1 keeps a trailing empty part, so "A/" still yields index 1 (empty) instead
        // of failing. Any parts after the second are not shown.
        if (!TextUtils.isEmpty(student.getFatherName()) && student.getFatherName().contains("/")) {
            String[] fathertemp = student.getFatherName().split("/", -1);
            holder.mTxtFatherName.setText("Father : " + fathertemp[0]);
            holder.mTxtMotherName.setText("Mother : " + fathertemp[1]);
            holder.mTxtFatherName.setVisibility(View.VISIBLE);
            holder.mTxtMotherName.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(student.getFatherName())) {
                holder.mTxtFatherName.setText("Father : " + student.getFatherName());
                holder.mTxtFatherName.setVisibility(View.VISIBLE);
            } else {
                holder.mTxtFatherName.setVisibility(View.GONE);
            }
            holder.mTxtMotherName.setVisibility(View.GONE);
        }
        holder.mTxtClassName.setText("Class Name : " + student.getClassName());

        holder.mTxtClassIncharge.setText("Class Incharge : " + student.getClassIncharge());
        // Falls back to the alternate number when the primary is empty, and bolds the number with
        // Html.fromHtml. When both are empty the text is cleared so a recycled row does not keep
        // the previous student's number.
        if (!TextUtils.isEmpty(student.getContactNo())) {
            holder.mTxtContactNumber.setText(Html.fromHtml("Contact No. : <b>" + student.getContactNo() + "</b>"));
        } else if (!TextUtils.isEmpty(student.getAltContactNo())) {
            holder.mTxtContactNumber.setText(Html.fromHtml("Contact No. : <b>" + student.getAltContactNo() + "</b>"));
        } else {
            holder.mTxtContactNumber.setText("");
        }
        // A new listener per bind captures this row's student, so the popup always uses the
        // student currently bound.
        holder.imgDot.setOnClickListener(new DotMenuClickListener(this, holder, student));

        if (!TextUtils.isEmpty(student.getName())) {
            holder.mTxtTeacherName.setText(student.getName());
            holder.mTxtTeacherName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtTeacherName.setVisibility(View.GONE);
        }
        // Picture URL is host + "Pics/" + school id + "/" + file name, with spaces encoded. For
        // example, file "a b.jpg" becomes ".../Pics/<id>/a%20b.jpg". If the load fails, the
        // empty-person drawable is shown.
        if (student.getPicture() != null && !TextUtils.isEmpty(student.getPicture())) {
            String picUrl = AppPreferences.getHostUrl(holder.imgAttandance.getContext()) + "Pics/" + AppPreferences.getSchoolId(holder.imgAttandance.getContext()) + "/" + student.getPicture();
            Glide.with(holder.imgKid.getContext())
                    .load(picUrl.replace(" ", "%20"))
                    .error(R.drawable.person_image_empty)
                    .into(holder.imgKid);
            // The student is looked up at click time by getAdapterPosition, not taken from the
            // bound variable.
            holder.imgKid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> images = new ArrayList<>();
                    String picUrl = AppPreferences.getHostUrl(holder.imgAttandance.getContext()) + "Pics/" + AppPreferences.getSchoolId(holder.imgAttandance.getContext()) + "/";
                    images.add(picUrl + students.get(holder.getAdapterPosition()).getPicture());
                    // The slide screen gets a one-element image list, opens at index 0, and has
                    // is_event set to true.
                    holder.imgKid.getContext().startActivity(new Intent(holder.imgKid.getContext(), ImageSlideActivtiy.class)
                            .putStringArrayListExtra("torbetia.intent.extra.IMAGES", (ArrayList<String>) images)
                            .putExtra("torbetia.intent.extra.is_event", true)
                            .putExtra(AppUtils.EXTRA_POSITION, 0)
                    );
                }
            });
        } else {
            // No picture name, so the placeholder replaces any image left from a recycled row.
            holder.imgKid.setImageResource(R.drawable.person_image_empty);
        }

    }


    @NonNull
    @Override
    public SearchStudentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot must be false; RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_student, parent, false);
        return new SearchStudentAdapter.ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return students.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_name)
        TextView mTxtTeacherName;
        @BindView(R.id.txt_contactNumber)
        TextView mTxtContactNumber;
        @BindView(R.id.txt_admission_code)
        TextView mTxtAdmissionCode;
        @BindView(R.id.txt_father_name)
        TextView mTxtFatherName;

        @BindView(R.id.txt_class_name)
        TextView mTxtClassName;
        @BindView(R.id.txt_mother_name)
        TextView mTxtMotherName;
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

        @BindView(R.id.txt_class_incharge)
        TextView mTxtClassIncharge;
        /**
         * Binds the fields first, because the click registrations below dereference them. The
         * holder handles row, attendance, notice, phone and contact-number taps. The dot and photo
         * views get their own listeners in onBindViewHolder.
         */
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
            imgAttandance.setOnClickListener(this);
            imgNotice.setOnClickListener(this);
            mImgPhone.setOnClickListener(this);
            mTxtContactNumber.setOnClickListener(this);
            // The photo view is forced visible once per holder. Binding only swaps its image.
            imgKid.setVisibility(View.VISIBLE);
        }


        @Override
        public void onClick(View v) {
            // No listener means taps on the holder's registered views do nothing.
            if (listener == null) {
                return;
            }
            // Stays -1 only when the tapped view has no position tag.
            int position = -1;
            if (v.getTag(R.id.tag_view_position) != null) {
                position = (int) v.getTag(R.id.tag_view_position);
            }
            // The switch has only a default branch, so every registered view reports the same way.
            // The view passed along tells the listener which one was tapped.
            switch (v.getId()) {
                default:
                    // The student comes from the same tag, so the listener gets the student and
                    // the position the row was last bound with.
                    listener.onItemClick(v, students.get((int) v.getTag(R.id.tag_view_position)), position);
            }
        }
    }

    /**
     * Receives the tapped view, that row's student and its bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, Student student, int position);
    }
}
