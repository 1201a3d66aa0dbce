/*
 * Shows participants in a RecyclerView, one row each with a name, an optional teacher name and a
 * photo from the server. Callers append items with addParticipants, which redraws the whole list.
 * Each bind stores the row position as a view tag. The holder's click handler reads that tag back
 * to find the participant for the supplied listener. Tapping the photo instead opens
 * ImageSlideActivtiy with that single photo URL.
 */
package com.torbetia.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torbetia.R;
import com.torbetia.model.Participant;
import com.torbetia.ui.ImageSlideActivtiy;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PartcipantAdapter extends RecyclerView.Adapter<PartcipantAdapter.ViewHolder> {
    private final PartcipantClickListener listener;
    /**
     * Only grows: items are appended and never removed in this adapter.
     */
    private final List<Participant> participants = new ArrayList<>();

    public PartcipantAdapter(PartcipantClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends after existing items, so calling it twice with the same list shows each participant
     * twice.
     */
    public void addParticipants(List<Participant> participantItems) {
        participants.addAll(participantItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // ViewHolder.onClick reads this tag to map a click back to an index in participants.
        holder.itemView.setTag(R.id.tag_view_position, position);
        Participant participant = participants.get(position);
        // The name text is set on every bind even when hidden, so visibility alone decides whether
        // it shows.
        if (participant.isNameVisible()) {
            holder.mTxtName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtName.setVisibility(View.GONE);
        }
        holder.mTxtName.setText(participant.getName());

        // TextUtils.isEmpty treats null and "" alike, so either hides the teacher name row.
        if (!TextUtils.isEmpty(participant.getTeacherName())) {
            holder.mTxtTeacherName.setText(participant.getTeacherName());
            holder.mTxtTeacherName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtTeacherName.setVisibility(View.GONE);
        }
        // Rows with no image fall through to the placeholder branch.
        if (participant.getImage() != null && !TextUtils.isEmpty(participant.getImage())) {
            // Built as host URL + "Pics/" + school id + "/" + file name, with no separator added
            // after the host; for school id "7" and image "a.jpg" the tail is "Pics/7/a.jpg".
            final String imageUrl = AppPreferences.getHostUrl(holder.imgKid.getContext())
                    + "Pics/" + AppPreferences.getSchoolId(holder.imgKid.getContext()) + "/" + participant.getImage();
            Glide.with(holder.imgKid.getContext())
                    .load(imageUrl)
                    .error(R.drawable.person_image_empty)
                    .into(holder.imgKid);
                    // A listener is attached only in the image branch.
                    holder.imgKid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ArrayList<String> strings = new ArrayList<>();
                            // The URL is rebuilt at click time from getAdapterPosition, so it
                            // follows the item now at this holder's position rather than the one
                            // captured at bind.
                            strings.add(AppPreferences.getHostUrl(holder.imgKid.getContext())
                                    + "Pics/" + AppPreferences.getSchoolId(holder.imgKid.getContext()) + "/" + participants.get(holder.getAdapterPosition()).getImage());
                            // Sends a one-item list with start index 0, so the viewer opens on
                            // that single photo.
                            holder.imgKid.getContext().startActivity(new Intent(holder.imgKid.getContext(), ImageSlideActivtiy.class)
                                    .putStringArrayListExtra("torbetia.intent.extra.IMAGES", strings)
                                    .putExtra("torbetia.intent.extra.is_event", true)
                                    .putExtra(AppUtils.EXTRA_POSITION, 0));
                        }
                    });
        } else {
            // Uses the same placeholder that Glide shows on a load error.
            holder.imgKid.setImageResource(R.drawable.person_image_empty);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.adapter_partcipant, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return participants.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_titile)
        TextView mTxtTeacherName;
        @BindView(R.id.txt_main)
        TextView mTxtName;
        @BindView(R.id.imgKid)
        CircleImageView imgKid;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is clickable; the photo's own listener, when set, takes its taps.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // Stays -1 only when the row was never bound and has no tag.
            int position = -1;
            if (v.getTag(R.id.tag_view_position) != null) {
                position = (int) v.getTag(R.id.tag_view_position);
            }
            // Looks the participant up by the tag stored during the last bind.
            listener.onItemClick(v, participants.get((int) v.getTag(R.id.tag_view_position)), position);
        }
    }


    /**
     * Receives the clicked view, its participant and its bound position.
     */
    public interface PartcipantClickListener {
        void onItemClick(View parentView, Participant participant, int position);
    }
}
