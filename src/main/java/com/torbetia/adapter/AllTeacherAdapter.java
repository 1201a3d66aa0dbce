/*
 * Shows StudentBasic records as teacher rows and sends taps to an OnTeacherActionListener.
 * addTeachers appends records and clearTeachers empties the list, and both redraw all rows.
 * onBindViewHolder tags the row, profile icon, phone text and timetable icon with the position.
 * ViewHolder.onClick reads that tag to find the record. Tapping a photo opens ImageSlideActivtiy
 * on that picture.
 */
package com.torbetia.adapter;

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
import com.torbetia.model.StudentBasic;
import com.torbetia.ui.ImageSlideActivtiy;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AllTeacherAdapter extends RecyclerView.Adapter<AllTeacherAdapter.ViewHolder> {


    private final OnTeacherActionListener listener;
    /**
     * Indexed by adapter position; addTeachers only appends and clearTeachers empties it.
     */
    private final List<StudentBasic> teachers = new ArrayList<>();


    public AllTeacherAdapter(OnTeacherActionListener listener) {
        this.listener = listener;
    }

    public void addTeachers(List<StudentBasic> list) {
        teachers.addAll(list);
        notifyDataSetChanged();
    }

    public void clearTeachers() {
        teachers.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rows are recycled, so the tags are reset on every bind; onClick depends on them.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mImgProfile.setTag(R.id.tag_view_position, position);
        holder.txtPhoneNumber.setTag(R.id.tag_view_position, position);
        holder.mImgTimetable.setTag(R.id.tag_view_position, position);

        StudentBasic teacher = teachers.get(position);

        // The name is always set, while the email line is hidden when empty.
        holder.txtTitle.setText(teacher.getName());
        if (!TextUtils.isEmpty(teacher.getEmail())){
            holder.txtEmail.setText(teacher.getEmail());
            holder.txtEmail.setVisibility(View.VISIBLE);
        }else {
            holder.txtEmail.setVisibility(View.GONE);
        }

        // The contact number is shown in bold through HTML markup.
        holder.txtPhoneNumber.setText(Html.fromHtml("Contact No. : <b>"+teacher.getContactNo()+"</b>"));

        if (!TextUtils.isEmpty(teacher.getPicture())) {
            // Built as host URL + "Pics/" + school id + "/" + picture name and passed to Glide
            // unchanged; a failed load shows the placeholder.
            String url = AppPreferences.getHostUrl(holder.imgKid.getContext()) + "Pics/" + AppPreferences.getSchoolId(holder.imgKid.getContext()) + "/" + teacher.getPicture();

            Glide.with(holder.imgKid.getContext())
                    .load(url)
                    .error(R.drawable.person_image_empty)
                    .into(holder.imgKid);
            holder.imgKid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> images = new ArrayList<>();
                    // The record is looked up again through getAdapterPosition at tap time, and
                    // the slide screen opens at index 0 of a one-image list.
                    images.add(AppPreferences.getHostUrl(holder.imgKid.getContext()) + "Pics/" + AppPreferences.getSchoolId(holder.imgKid.getContext()) + "/" + teachers.get(holder.getAdapterPosition()).getPicture());
                    holder.imgKid.getContext().startActivity(new Intent(holder.imgKid.getContext(), ImageSlideActivtiy.class)
                            .putStringArrayListExtra("torbetia.intent.extra.IMAGES", images)
                            .putExtra("torbetia.intent.extra.is_event", true)
                            .putExtra(AppUtils.EXTRA_POSITION, 0)
                    );
                }
            });
        }else {
            // With no picture, the placeholder is set and nothing is loaded.
            holder.imgKid.setImageResource(R.drawable.person_image_empty);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_teacher, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return teachers.size();
    }

    public interface OnTeacherActionListener {
        void onItemAction(View view, StudentBasic teacher, int actionType);
    }


    /**
     * Holds one teacher row's views and routes taps on the row, profile icon, phone text and
     * timetable icon to onClick.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imgKid)
        CircleImageView imgKid;

        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_email)
        TextView txtEmail;

        @BindView(R.id.txt_phone_number)
        TextView txtPhoneNumber;

        @BindView(R.id.imgProfile)
        ImageView mImgProfile;

        @BindView(R.id.imgTimetable)
        ImageView mImgTimetable;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The phone number text is clickable too, so tapping it also reports an action.
            mImgTimetable.setOnClickListener(this);
            txtPhoneNumber.setOnClickListener(this);
            mImgProfile.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {

            if (listener == null) {
                return;
            }

            // Stays -1 if the tapped view carries no position tag.
            int position = -1;

            if (view.getTag(R.id.tag_view_position) != null) {
                position = (int) view.getTag(R.id.tag_view_position);
            }
            switch (view.getId()) {


            }

            // Every tapped view reaches this call. The record comes from the position tag, and
            // that same position is passed as the action type.
            listener.onItemAction(view, teachers.get((Integer) view.getTag(R.id.tag_view_position)), position);
        }


    }


}
