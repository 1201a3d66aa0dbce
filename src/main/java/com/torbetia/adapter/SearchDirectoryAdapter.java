/*
 * Lists student and employee profiles from a directory search in a RecyclerView and reports taps
 * to OnDirectoryItemClickListener. Callers fill the list with addItems and empty it with
 * clearItems. onBindViewHolder then fills each row. It picks the student layout (admission number,
 * parents, class) when getType equals "Student" ignoring case, and the employee layout otherwise.
 * The row, the phone icon and the contact number carry their position as a tag, which onClick
 * reads to find the profile. A photo, when present, is loaded from a URL built from the stored
 * host URL and school id. Tapping that photo opens ImageSlideActivtiy on that single image.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torbetia.R;
import com.torbetia.model.StudentProfile3;
import com.torbetia.ui.ImageSlideActivtiy;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchDirectoryAdapter extends RecyclerView.Adapter<SearchDirectoryAdapter.ViewHolder> {

    /**
     * Each RecyclerView position is an index into this list, and the position tags set in
     * onBindViewHolder refer to it.
     */
    private final List<StudentProfile3> items = new ArrayList<>();
    private final OnDirectoryItemClickListener listener;

    public interface OnDirectoryItemClickListener {
        void onItemClick(View v, StudentProfile3 item, int position);
    }

    public SearchDirectoryAdapter(OnDirectoryItemClickListener listener) {
        this.listener = listener;
    }

    public void addItems(List<StudentProfile3> newItems) {
        items.addAll(newItems);
        // Rebinds all rows, so appended and existing profiles are redrawn together.
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        // Also resets the row count to zero, so stale tags on detached views must not be clicked
        // afterwards.
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row, the contact number and the phone icon all send clicks to onClick, which reads
        // this tag to pick the item.
        holder.itemView.setTag(R.id.tag_view_position, position);
        StudentProfile3 item = items.get(position);
        holder.mTxtContactNumber.setTag(R.id.tag_view_position, position);
        holder.mImgPhone.setTag(R.id.tag_view_position, position);

        if (!TextUtils.isEmpty(item.getName())) {
            holder.mTxtTeacherName.setText(item.getName());
            holder.mTxtTeacherName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtTeacherName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getDob())) {
            // The stored date is reformatted from the pattern MM/dd/yyyy hh:mm:ss aa to MMM
            // dd,yyyy.
            holder.mTxtDob.setText("Date of Birth : " + DateUtils.formatDate("MM/dd/yyyy hh:mm:ss aa", item.getDob(), "MMM dd,yyyy"));
            holder.mTxtDob.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtDob.setVisibility(View.GONE);
        }

        // The comparison ignores case, so "student" also takes this branch. Any other type value
        // is shown as an employee.
        if (item.getType().equalsIgnoreCase("Student")) {

            holder.mTxtAdmissionCode.setText("Admission No. : " + item.getCode());
            // Parent names come as "father/mother"
            if (item.getParentNames().contains("/")) {
                // Limit -1 keeps empty trailing parts, so "A/" gives father "A" and an empty
                // mother. parts[1] always exists because a slash is present. For "A/B/C", father
                // is "A", mother is "B", and "C" is dropped.
                String[] parts = item.getParentNames().split("/", -1);
                String fatherName = parts[0];
                String motherName = parts[1];
                holder.mTxtFatherName.setText("Father : " + fatherName);
                holder.mTxtMotherName.setText("Mother : " + motherName);
                holder.mTxtFatherName.setVisibility(View.VISIBLE);
                holder.mTxtMotherName.setVisibility(View.VISIBLE);
            } else {
                // With no slash and an empty value, neither parent view is changed, so both keep
                // the state from the row's previous bind.
                if (!TextUtils.isEmpty(item.getParentNames())) {
                    holder.mTxtFatherName.setText("Father : " + item.getParentNames());
                    holder.mTxtFatherName.setVisibility(View.VISIBLE);
                    holder.mTxtMotherName.setVisibility(View.GONE);
                }
            }
            holder.mTxtClassName.setText("Class Name : " + item.getClassName());
            holder.mTxtClassIncharge.setText("Class Incharge : " + item.getClassIncharge());

            holder.mTxtClassName.setVisibility(View.VISIBLE);
            holder.mTxtAdmissionCode.setVisibility(View.VISIBLE);
            holder.mTxtClassIncharge.setVisibility(View.VISIBLE);
        } else {
            // Employees reuse the class-name view to show their code. The class-incharge view
            // names the class they lead, and is hidden when there is none.
            holder.mTxtClassName.setText("Employee Code : " + item.getCode());
            holder.mTxtFatherName.setVisibility(View.GONE);
            holder.mTxtMotherName.setVisibility(View.GONE);
            holder.mTxtAdmissionCode.setVisibility(View.GONE);

            if (TextUtils.isEmpty(item.getClassName())) {
                holder.mTxtClassIncharge.setVisibility(View.GONE);
            } else {
                holder.mTxtClassIncharge.setText("Class Incharge of : " + item.getClassName());
                holder.mTxtClassIncharge.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(item.getContactNumber())) {
            // Html.fromHtml bolds only the number, leaving the label plain.
            holder.mTxtContactNumber.setText(Html.fromHtml("Contact No. : <b>" + item.getContactNumber() + "</b>"));
        } else {
            // The text is cleared instead of hiding the view, so a recycled row does not keep
            // another profile's number.
            holder.mTxtContactNumber.setText("");
        }

        if (item.getPhoto() != null && !TextUtils.isEmpty(item.getPhoto())) {
            // The URL is host + "Pics/" + school id + "/" + photo. For example, host H, school 7
            // and photo "a b.jpg" give H + "Pics/7/a b.jpg".
            String pic = AppPreferences.getHostUrl(holder.mImgPhone.getContext()) + "Pics/" + AppPreferences.getSchoolId(holder.mImgPhone.getContext()) + "/" + item.getPhoto();

            // Spaces are sent as %20, so "a b.jpg" loads as "a%20b.jpg". The error drawable
            // appears if the load fails.
            Glide.with(holder.imgKid.getContext())
                    .load(pic.replace(" ", "%20"))
                    .error(R.drawable.person_image_empty)
                    .into(holder.imgKid);

            // A new listener is set on every bind. It reads the photo through getAdapterPosition
            // at tap time rather than capturing this item.
            holder.imgKid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> imageList = new ArrayList<>();

                    imageList.add(AppPreferences.getHostUrl(holder.mImgPhone.getContext()) + "Pics/" + AppPreferences.getSchoolId(holder.mImgPhone.getContext()) + "/" + items.get(holder.getAdapterPosition()).getPhoto());

                    // Opens the slide viewer with a one-item list, starting at index 0, with the
                    // is_event flag set to true.
                    holder.imgKid.getContext().startActivity(new Intent(holder.imgKid.getContext(), ImageSlideActivtiy.class)
                            .putStringArrayListExtra("torbetia.intent.extra.IMAGES", imageList)
                            .putExtra("torbetia.intent.extra.is_event", true)
                            .putExtra(AppUtils.EXTRA_POSITION, 0));
                }
            });

        } else {
            // Resetting both the image and the listener keeps a recycled row from showing or
            // opening a previous profile's photo.
            holder.imgKid.setImageResource(R.drawable.person_image_empty);
            holder.imgKid.setOnClickListener(null);
        }
    }

    @Override
    public SearchDirectoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_directory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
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
        @BindView(R.id.txt_mother_name)
        TextView mTxtMotherName;
        @BindView(R.id.txt_class_name)
        TextView mTxtClassName;
        @BindView(R.id.txt_class_incharge)
        TextView mTxtClassIncharge;
        @BindView(R.id.txt_dob)
        TextView mTxtDob;
        @BindView(R.id.imgPhone)
        ImageView mImgPhone;
        @BindView(R.id.imgKid)
        CircleImageView imgKid;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The row, phone icon and contact number route here. imgKid gets its own listener per
            // bind in onBindViewHolder.
            view.setOnClickListener(this);
            mImgPhone.setOnClickListener(this);
            mTxtContactNumber.setOnClickListener(this);
            imgKid.setVisibility(View.VISIBLE);

        }

        @Override
        public void onClick(View v) {

            if (listener == null)
                return;

            // position falls back to -1 when the clicked view carries no position tag.
            int position = -1;
            if (v.getTag(R.id.tag_view_position) != null) {
                position = (int) v.getTag(R.id.tag_view_position);
            }
            switch (v.getId()) {
                default:
                    // The tag picks the item and, through position, the reported index. For
                    // example, tapping the phone icon of row 3 reports items.get(3) with position
                    // 3.
                    listener.onItemClick(v, items.get((Integer) v.getTag(R.id.tag_view_position)), position);
            }
        }
    }
}
