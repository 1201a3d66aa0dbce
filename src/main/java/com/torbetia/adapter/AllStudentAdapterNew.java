/*
 * Lists students in a RecyclerView and reports taps to an OnItemActionListener. Callers fill the
 * list with addStudents and empty it with clearStudents, and both redraw every row.
 * onBindViewHolder fills a row from the student at its position and tags the row and its icons
 * with that position. ViewHolder.onClick and the popup menu listener read the tag back to pick the
 * student. The dot icon opens a popup menu whose entries map to numeric action codes, and tapping
 * a photo opens ImageSlideActivtiy on that picture.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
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

public class AllStudentAdapterNew extends RecyclerView.Adapter<AllStudentAdapterNew.ViewHolder> {


    /**
     * Receives row taps and menu choices; ViewHolder.onClick returns early when it is null.
     */
    final OnItemActionListener listener;
    /**
     * Backing list indexed by adapter position; addStudents appends, so adding the same students
     * twice lists them twice.
     */
    final List<Student> students = new ArrayList<>();

    public AllStudentAdapterNew(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Appends after any existing entries; notifyDataSetChanged rebinds every row, not just the new
     * ones.
     */
    public void addStudents(List<Student> list) {
        students.addAll(list);
        notifyDataSetChanged();
    }

    public void clearStudents() {
        students.clear();
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // onClick and the menu listener find the student through this position tag; rows are
        // recycled, so it is reset on every bind.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mTxtSerialNumber.setVisibility(View.VISIBLE);
        // The serial number is one-based: position 0 shows "1.".
        holder.mTxtSerialNumber.setText((position + 1) + ".");
        final Student student = students.get(position);
        holder.imgAttandance.setTag(R.id.tag_view_position, position);
        holder.mImgPhone.setTag(R.id.tag_view_position, position);
        holder.imgNotice.setTag(R.id.tag_view_position, position);
        holder.imgHomework.setTag(R.id.tag_view_position, position);
        holder.imgDot.setTag(R.id.tag_view_position, position);

        // Unflagged students hide the four action icons, and flagged students show them.
        if (!student.isFlagged()) {
            holder.imgAttandance.setVisibility(View.GONE);
            holder.imgNotice.setVisibility(View.GONE);
            holder.imgHomework.setVisibility(View.GONE);
            holder.imgDot.setVisibility(View.GONE);
            holder.mTxtContactNumber.setVisibility(View.VISIBLE);
            holder.mImgPhone.setVisibility(View.VISIBLE);
        } else {
            holder.imgAttandance.setVisibility(View.VISIBLE);
            holder.imgNotice.setVisibility(View.VISIBLE);
            holder.imgHomework.setVisibility(View.VISIBLE);
            holder.imgDot.setVisibility(View.VISIBLE);
        }

        // These two lines run for every student, so the contact number and phone icon are visible
        // whichever branch ran above.
        holder.mTxtContactNumber.setVisibility(View.VISIBLE);
        holder.mImgPhone.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(student.getAdmNo())) {
            holder.mTxtAdmissionNumber.setText("Admission No: " + student.getAdmNo());
            holder.mTxtAdmissionNumber.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtAdmissionNumber.setVisibility(View.GONE);
        }

        // A roll number of "0" counts as none and hides the line; "12" shows "Roll No: 12".
        if (!TextUtils.isEmpty(student.getRollNo()) && !student.getRollNo().equalsIgnoreCase("0")) {
            holder.mTxtRollNo.setText("Roll No: " + student.getRollNo());
            holder.mTxtRollNo.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtRollNo.setVisibility(View.GONE);
        }

        holder.mTxtContactNumber.setText(student.getContactNo());

        // A new listener is created on each bind and captures this row's holder and student.
        holder.imgDot.setOnClickListener(new DotClickListener(this, holder, student));

        if (!TextUtils.isEmpty(student.getName())) {
            holder.mTxtTeacherName.setText(student.getName());
            holder.mTxtTeacherName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtTeacherName.setVisibility(View.GONE);
        }

        if (student.getPicture() != null && !TextUtils.isEmpty(student.getPicture())) {
            // Built as host URL + "Pics/" + school id + "/" + picture name. Spaces become %20
            // before loading, so "a b.jpg" loads as ".../a%20b.jpg". Glide shows the placeholder
            // if the load fails.
            String url = AppPreferences.getHostUrl(holder.imgAttandance.getContext()) + "Pics/" + AppPreferences.getSchoolId(holder.imgAttandance.getContext()) + "/" + student.getPicture();

            Glide.with(holder.imgKid.getContext())
                    .load(url.replace(" ", "%20"))
                    .error(R.drawable.person_image_empty)
                    .into(holder.imgKid);
            holder.imgKid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> images = new ArrayList<>();
                    // The student is looked up again through getAdapterPosition at tap time. The
                    // slide screen receives a one-image list that starts at index 0.
                    images.add(AppPreferences.getHostUrl(holder.imgAttandance.getContext()) + "Pics/" + AppPreferences.getSchoolId(holder.imgAttandance.getContext()) + "/" + students.get(holder.getAdapterPosition()).getPicture());
                    holder.imgKid.getContext().startActivity(new Intent(holder.imgKid.getContext(), ImageSlideActivtiy.class)
                            .putStringArrayListExtra("torbetia.intent.extra.IMAGES", images)
                            .putExtra("torbetia.intent.extra.is_event", true)
                            .putExtra(AppUtils.EXTRA_POSITION, 0)
                    );
                }
            });
        }else {
             // With no picture, the placeholder is set directly and nothing is loaded.
             holder.imgKid.setImageResource(R.drawable.person_image_empty);

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_student_new, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return students.size();
    }

    /**
     * The third argument is a menu action code from 1 to 7 for popup choices, and the tapped row's
     * position tag for other taps.
     */
    public interface OnItemActionListener {
        void onItemAction(View view, Student student, int actionType);
    }


    /**
     * Holds one row's views. Taps on the row and on the attendance, notice, homework and phone
     * views go to onClick. The dot icon gets its own listener in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_name)
        TextView mTxtTeacherName;

        @BindView(R.id.txtSerialNumber)
        TextView mTxtSerialNumber;

        @BindView(R.id.txt_contactNumber)
        TextView mTxtContactNumber;

        @BindView(R.id.txt_admission_no)
        TextView mTxtAdmissionNumber;

        @BindView(R.id.txt_roll_no)
        TextView mTxtRollNo;

        @BindView(R.id.btn_attandance)
        ImageView imgAttandance;

        @BindView(R.id.btn_notice)
        ImageView imgNotice;

        @BindView(R.id.btn_homework)
        ImageView imgHomework;

        @BindView(R.id.btn_dot)
        ImageView imgDot;

        @BindView(R.id.imgPhone)
        ImageView mImgPhone;

        @BindView(R.id.imgKid)
        CircleImageView imgKid;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the listener calls below, because it fills the fields they use.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            imgAttandance.setOnClickListener(this);
            imgNotice.setOnClickListener(this);
            imgHomework.setOnClickListener(this);
            mImgPhone.setOnClickListener(this);
            imgKid.setVisibility(View.VISIBLE);
        }


        @Override
        public void onClick(View view) {

            if (listener == null) {
                return;
            }

            // Stays -1 if the tapped view has no position tag.
            int position = -1;

            if (view.getTag(R.id.tag_view_position) != null) {
                position = (int) view.getTag(R.id.tag_view_position);
            }
            switch (view.getId()) {

                default:
                    // Every tapped view reaches this default case. The student comes from the
                    // position tag, and the same tag value is passed as the action type.
                    listener.onItemAction(view, students.get((Integer) view.getTag(R.id.tag_view_position)), position);
                    break;
            }

        }


    }

    /**
     * Builds and shows the popup menu for one row, anchored on its dot icon. The call entry is
     * titled "Call " followed by the student's contact number.
     */
    private static class DotClickListener implements View.OnClickListener {
        final AllStudentAdapterNew adapter;
        final ViewHolder holder;
        final Student student;

        DotClickListener(AllStudentAdapterNew adapter, ViewHolder holder, Student student) {
            this.adapter = adapter;
            this.holder = holder;
            this.student = student;
        }

        @Override
        public void onClick(View view) {
            PopupMenu popup_menu = new PopupMenu(view.getContext(), holder.imgDot);
            popup_menu.getMenuInflater().inflate(R.menu.menu_extra_students_options, popup_menu.getMenu());
            Menu menu = popup_menu.getMenu();
            MenuItem item = menu.findItem(R.id.call);
            item.setTitle("Call " + student.getContactNo());

            // The tapped view is passed along so a menu choice can read its position tag.
            popup_menu.setOnMenuItemClickListener(new DotMenuItemClickListener(this, view));
            popup_menu.show();

        }
    }

    /**
     * Turns a popup menu choice into an onItemAction call with a fixed code per entry, for example
     * "performance" gives 1 and "outpasses" gives 7.
     */
    private static class DotMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        final View anchorView;
        final DotClickListener dotClickListener;

        DotMenuItemClickListener(DotClickListener dotClickListener, View anchorView) {
            this.dotClickListener = dotClickListener;
            this.anchorView = anchorView;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Each menu entry is reported to the listener with its own action code
            switch (menuItem.getItemId()) {
                case R.id.call:
                    // The student is read from the anchor's position tag as set at its last bind,
                    // not from the student captured in DotClickListener.
                    dotClickListener.adapter.listener.onItemAction(dotClickListener.holder.imgDot, dotClickListener.adapter.students.get((Integer) anchorView.getTag(R.id.tag_view_position)), 6);
                    break;
                case R.id.performance:
                    dotClickListener.adapter.listener.onItemAction(dotClickListener.holder.imgDot, dotClickListener.adapter.students.get((Integer) anchorView.getTag(R.id.tag_view_position)), 1);
                    break;
                case R.id.event:
                    dotClickListener.adapter.listener.onItemAction(dotClickListener.holder.imgDot, dotClickListener.adapter.students.get((Integer) anchorView.getTag(R.id.tag_view_position)), 2);
                    break;
                case R.id.warningcard:
                    dotClickListener.adapter.listener.onItemAction(dotClickListener.holder.imgDot, dotClickListener.adapter.students.get((Integer) anchorView.getTag(R.id.tag_view_position)), 3);
                    break;
                case R.id.leaves:
                    dotClickListener.adapter.listener.onItemAction(dotClickListener.holder.imgDot, dotClickListener.adapter.students.get((Integer) anchorView.getTag(R.id.tag_view_position)), 4);
                    break;
                case R.id.feedetails:
                    dotClickListener.adapter.listener.onItemAction(dotClickListener.holder.imgDot, dotClickListener.adapter.students.get((Integer) anchorView.getTag(R.id.tag_view_position)), 5);
                    break;
                case R.id.outpasses:
                    dotClickListener.adapter.listener.onItemAction(dotClickListener.holder.imgDot, dotClickListener.adapter.students.get((Integer) anchorView.getTag(R.id.tag_view_position)), 7);
                    break;

            }

            // Returning true marks the click as handled for every item, including any that match
            // no case.
            return true;
        }
    }


}
