/*
 * Shows child profiles in a RecyclerView, one kid_item row each with name, school, class,
 * admission number and photo. The caller grows the list with addKids or empties it with clearKids,
 * each followed by a full refresh. Photos load through Glide from a URL built from the profile and
 * the stored school id, with caching off. A click on the row or the photo stores the row position
 * on the profile and passes the view and profile to the listener.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbetia.R;
import com.torbetia.model.UserProfile2;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

public class KidsAdapter extends RecyclerView.Adapter<KidsAdapter.KidViewHolder> {

    private static final SparseArray<String> colorByIndex = new SparseArray<>(21);

    static {
        colorByIndex.put(0, "#e74c3c");
        colorByIndex.put(1, "#f39c12");
        colorByIndex.put(2, "#2980b9");
        colorByIndex.put(3, "#9b59b6");
        colorByIndex.put(4, "#1abc9c");
        colorByIndex.put(5, "#c0392b");
        colorByIndex.put(6, "#d35400");
        colorByIndex.put(7, "#27ae60");
        colorByIndex.put(8, "#db97a2");
        colorByIndex.put(9, "#e17161");
        colorByIndex.put(10, "#FD8E82");
        colorByIndex.put(11, "#F9553C");
        colorByIndex.put(12, "#f7844d");
        colorByIndex.put(13, "#9b59b6");
        colorByIndex.put(14, "#00b894");
        colorByIndex.put(15, "#1abc9c");
        colorByIndex.put(16, "#c0392b");
        colorByIndex.put(17, "#27ae60");
        colorByIndex.put(18, "#f39c12");
        colorByIndex.put(19, "#2980b9");
        colorByIndex.put(20, "#1abc9c");
    }

    /**
     * Owned by the adapter. addKids copies the given elements in, so later changes to the caller's
     * list are not seen.
     */
    private final List<UserProfile2> kids = new ArrayList<>();
    private final KidClickListener listener;

    public KidsAdapter(KidClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return kids.size();
    }

    public void clearKids() {
        kids.clear();
        notifyDataSetChanged();
    }

    public UserProfile2 getKid(int pos) {
        return kids.get(pos);
    }

    /**
     * Appends rather than replaces; call clearKids first to swap the whole list.
     */
    public void addKids(List<UserProfile2> mKids) {
        this.kids.addAll(mKids);
        notifyDataSetChanged();
    }

    @Override
    public KidViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        View rootView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.kid_item, parent, false);
        return new KidViewHolder(rootView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(KidViewHolder holder, int position) {
        // The position tag on both the row and the photo is what onClick reads to find the
        // profile.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.photo.setTag(R.id.tag_view_position, position);
        UserProfile2 user = kids.get(position);
        holder.nameText.setText(user.getTitle());
        holder.schoolName.setText(user.getSubtitle());
        holder.classLabel.setText("Class \n" + user.getStatus());
        holder.admissionCode.setText("Admission no \n" + user.getNote());
        // Reset first, so a reused row does not show the previous kid's photo while the new one
        // loads.
        holder.photo.setImageResource(R.drawable.person_image_empty);
        if (user.getCode() != null && !TextUtils.isEmpty(user.getCode())) {
            try {
                String host = user.getUpdatedAt();
                String folder = "Pics/";
                String slash = "/";
                String school = AppPreferences.getSchoolId(holder.photo.getContext());
                // Builds host + "Pics/" + school id + "/" + code. No separator is added after the
                // host from getUpdatedAt, so that value must end with one.
                String imageFullPath = host + folder + school + slash + user.getCode();
                // Both the memory and disk caches are skipped, so each bind downloads the image
                // again. The error drawable covers a failed load.
                RequestBuilder from = (RequestBuilder) Glide.with(holder.photo.getContext()).load(imageFullPath).skipMemoryCache(true);
                from = (RequestBuilder) from.error(R.drawable.person_image_empty);
                ((RequestBuilder) from.diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.photo);
            } catch (Exception e) {
                // A failure while building the request is only logged, leaving the placeholder in
                // place.
                e.printStackTrace();
            }
        } else {
            holder.photo.setImageResource(R.drawable.person_image_empty);
        }
    }


    /**
     * Receives the clicked view and the profile of its row.
     */
    public interface KidClickListener {
        void onKidClick(View view, UserProfile2 user);
    }

    class KidViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView photo;
        TextView nameText, classLabel, admissionCode, schoolName;

        public KidViewHolder(View itemView) {
            super(itemView);

            photo = (CircleImageView) itemView.findViewById(R.id.imgKid);
            admissionCode = (TextView) itemView.findViewById(R.id.txtAdmissionCode);
            classLabel = (TextView) itemView.findViewById(R.id.txtClass);
            schoolName = (TextView) itemView.findViewById(R.id.txtSchoolName);
            nameText = (TextView) itemView.findViewById(R.id.txtName);
            itemView.setOnClickListener(this);
            photo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Without a listener, clicks do nothing and the profile is not updated.
            if (listener == null) return;
            // Stores the row's current adapter position on the profile before the callback runs.
            kids.get(getAdapterPosition()).setReserved(getAdapterPosition());
            switch (view.getId()) {
                case R.id.imgKid:
                default:
                    // The photo id and every other view both end up here. The profile is looked up
                    // from the view's position tag set in onBindViewHolder.
                    listener.onKidClick(view, kids.get((Integer) view.getTag(R.id.tag_view_position)));
                    break;
            }
        }
    }
}
