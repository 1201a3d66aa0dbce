/*
 * Shows timetable entries as cards in a RecyclerView and sends taps back to a caller-supplied
 * ItemClickListener. Entries come in through addItems and clearItems, and onBindViewHolder fills a
 * card from its entry. Before doing so, it tags the clickable views with the row index.
 * ViewHolder.onClick and the popup menu opened from imgDot (OptionsMenuClickListener, then
 * MenuItemClickListener) read that tag to find the entry in the shared items list. The user type
 * and class in-charge flag, both stored in AppPreferences, decide which buttons and menu entries
 * appear.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.TimetableEntry;
import com.torbetia.ui.ImageSlideActivtiy;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AdminTecherTimeTableAdapter extends RecyclerView.Adapter<AdminTecherTimeTableAdapter.ViewHolder> {

    /**
     * Package-visible so that MenuItemClickListener can look up entries by the tagged row index.
     */
    final List<TimetableEntry> items = new ArrayList<>();
    /**
     * Receives every tap. ViewHolder.onClick skips it when it is null; MenuItemClickListener calls
     * it directly.
     */
    final ItemClickListener listener;

    public AdminTecherTimeTableAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the current entries rather than replacing them; call clearItems first to reload.
     * The whole list is redrawn after each change.
     */
    public void addItems(List<TimetableEntry> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Stores the row index on each clickable view, because the click handlers are built once
        // per holder and need the row it is currently bound to.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mTxtTeacherName.setTag(R.id.tag_view_position, position);
        holder.mImgCategory.setTag(R.id.tag_view_position, position);
        final TimetableEntry item = items.get(position);

        holder.imgSyllabus.setTag(R.id.tag_view_position, position);
        holder.imgHomework.setTag(R.id.tag_view_position, position);
        holder.imgDot.setTag(R.id.tag_view_position, position);

        // Keeps the entry's stored position in step with its index in the list.
        if (item.getPosition() != position) {
            item.setPosition(position);
        }

        // The colour string is passed to Color.parseColor, which takes forms such as "#RRGGBB"; an
        // empty or null colour leaves the card background unchanged.
        if (!TextUtils.isEmpty(items.get(position).getColor())) {
            holder.mCardView.setBackgroundColor(Color.parseColor(items.get(position).getColor()));
        }

        // For user type 2, the syllabus, homework, menu and category buttons are hidden, and the
        // branch below does not show them again.
        if(AppPreferences.getUserTypeId(holder.imgDot.getContext()) == 2){
            holder.imgSyllabus.setVisibility(View.GONE);
            holder.imgHomework.setVisibility(View.GONE);
            holder.imgDot.setVisibility(View.GONE);
            holder.mImgCategory.setVisibility(View.GONE);
        }

        // A new menu listener is attached on every bind, so the popup uses the entry for the
        // current row.
        holder.imgDot.setOnClickListener(new OptionsMenuClickListener(this, holder, item));

        // A selected entry hides its action buttons; otherwise they are shown again, because a
        // recycled holder may still have them hidden from an earlier row.
        if (item.isSelected()) {
            holder.imgSyllabus.setVisibility(View.GONE);
            holder.imgHomework.setVisibility(View.GONE);
            holder.imgDot.setVisibility(View.GONE);
        } else if (AppPreferences.getUserTypeId(holder.imgDot.getContext()) != 2) {
            holder.imgSyllabus.setVisibility(View.VISIBLE);
            holder.imgHomework.setVisibility(View.VISIBLE);
            holder.imgDot.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(item.getTeacherName())) {
            // Example: teacher "A" who is class in-charge shows as "Faculty: A(CL. Incharge)" in
            // red; otherwise as "Faculty: A" in black.
            if (item.isClassIncharge()) {
                holder.mTxtTeacherName.setText("Faculty: " + item.getTeacherName() + "(CL. Incharge)");
                holder.mTxtTeacherName.setTextColor(Color.RED);
            } else {
                holder.mTxtTeacherName.setText("Faculty: " + item.getTeacherName());
                holder.mTxtTeacherName.setTextColor(Color.BLACK);
            }
            holder.mTxtTeacherName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtTeacherName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getSubjectName())) {
            // Optional subjects get "(O)" after the name, e.g. "Maths(O)".
            holder.mTxtSubjectName.setText((item.isOptional())
                    ? item.getSubjectName() + "(O)"
                    : item.getSubjectName());
            holder.mTxtSubjectName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtSubjectName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getTimings())) {
            holder.mTxttiming.setText(item.getTimings());
            holder.mTxttiming.setVisibility(View.VISIBLE);
        } else {
            holder.mTxttiming.setVisibility(View.GONE);
        }

        if (item.getPic() != null && !TextUtils.isEmpty(item.getPic())) {

            // The URL is the host URL, then "Pics/", the school id, "/" and the picture name.
            // Spaces are encoded as %20 before loading, so "a b.jpg" becomes "a%20b.jpg".
            String imageUrl = String.format("%sPics/%s/%s", AppPreferences.getHostUrl(holder.imgDot.getContext()), AppPreferences.getSchoolId(holder.imgDot.getContext()), item.getPic());

            com.bumptech.glide.Glide.with(holder.imgKid.getContext()).load(imageUrl.replace(" ", "%20"))
                    .error(R.drawable.person_image_empty)
                    .into(holder.imgKid);
            holder.imgKid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    List<String> images = new ArrayList<>();

                    // Looks the entry up again by its current adapter position, since the row may
                    // have been rebound since this listener was set.
                    String imageUrl = String.format("%sPics/%s/%s", AppPreferences.getHostUrl(holder.imgDot.getContext()), AppPreferences.getSchoolId(holder.imgKid.getContext()), items.get(holder.getAdapterPosition()).getPic());

                    images.add(imageUrl);
                    // Opens the image viewer with a one-element list, starting at index 0.
                    holder.imgKid.getContext().startActivity(new Intent(holder.imgKid.getContext(), ImageSlideActivtiy.class)
                            .putStringArrayListExtra("torbetia.intent.extra.IMAGES", (ArrayList<String>) images)
                            .putExtra("torbetia.intent.extra.is_event", true)
                            .putExtra(AppUtils.EXTRA_POSITION, 0));
                }
            });
        } else {
            holder.imgKid.setImageResource(R.drawable.client_logo);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adaper_all_time_table, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, TimetableEntry entry, int position);
    }

    /**
     * Holds one card's views; imgDot is left out of the shared click handling because
     * onBindViewHolder gives it its own menu listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.txt_name)
        TextView mTxtTeacherName;
        @BindView(R.id.txt_subject)
        TextView mTxtSubjectName;
        @BindView(R.id.txt_time)
        TextView mTxttiming;
        @BindView(R.id.btn_syllabus)
        ImageView imgSyllabus;
        @BindView(R.id.btn_homework)
        ImageView imgHomework;
        @BindView(R.id.btn_dot)
        ImageView imgDot;
        @BindView(R.id.imgKid)
        CircleImageView imgKid;
        @BindView(R.id.img_category)
        ImageView mImgCategory;
        @BindView(R.id.cardView)
        CardView mCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the listeners are set, since the fields stay null until they are
            // bound.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            imgSyllabus.setOnClickListener(this);
            imgHomework.setOnClickListener(this);
            mTxtTeacherName.setOnClickListener(this);
            mImgCategory.setOnClickListener(this);
            imgKid.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }

            // Falls back to NO_POSITION when the tapped view carries no index tag.
            int position = RecyclerView.NO_POSITION;
            if (v.getTag(R.id.tag_view_position) != null) {
                position = ((int) v.getTag(R.id.tag_view_position));
            }

            // Has only a default branch, so all of the registered views forward the same way: the
            // view, the entry at the tagged index, and that index.
            switch (v.getId()) {

                default:
                    listener.onItemClick(
                            v
                            , items.get((int) v.getTag(R.id.tag_view_position))
                            , position);
                    break;
            }
        }

    }

}
