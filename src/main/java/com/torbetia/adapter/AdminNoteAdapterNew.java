/*
 * Lists ParentNote entries as cards and passes taps on a card or its archive label to an
 * ItemClickListener. Each card shows the message, an optional student name, a date and a sender
 * picture. What each row shows depends on the user type id from AppPreferences, read through the
 * stored context. Callers fill the list with addItems, empty it with clearItems and drop a single
 * note with removeItem. Clicks look the note up by the holder's current adapter position, so they
 * still match after a removal.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbetia.R;
import com.torbetia.model.ParentNote;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AdminNoteAdapterNew extends RecyclerView.Adapter<AdminNoteAdapterNew.ViewHolder> {

    private final List<ParentNote> items;
    private final ItemClickListener listener;
    /**
     * Needed by the AppPreferences and AppUtils calls made on every bind.
     */
    private Context context;

    public AdminNoteAdapterNew(Context context, ItemClickListener listener) {
        this.context = context;
        items = new ArrayList<>();
        this.listener = listener;
    }

    public void addItems(List<ParentNote> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.txtArchiveChat.setTag(R.id.tag_view_position, position);

        final ParentNote parentNote = items.get(position);

        // The title is treated as HTML, so markup in it is rendered rather than shown as text.
        holder.mTxtMessage.setText(Html.fromHtml(parentNote.getTitle()));

        // Only user type ids 1 and 3 see the student name followed by the class in brackets, e.g.
        // "Name(8A)"; for all others the name view is hidden. Both branches set visibility because
        // holders are reused across rows.
        if ((AppPreferences.getUserTypeId(context) == 1)
                || (AppPreferences.getUserTypeId(context) == 3)) {
            holder.mTxtName.setText(parentNote.getStudentName() + "(" + parentNote.getClassName() + ")");
            holder.mTxtName.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtName.setVisibility(View.GONE);
        }

        // Unread notes get the light_primary background and read ones get white; both branches set
        // a colour, so a reused card never keeps the old one.
        if ((parentNote.isRead())) {
            holder.mCardView.setCardBackgroundColor(AppUtils.getColorCompat(context, android.R.color.white));
        } else {
            holder.mCardView.setCardBackgroundColor(AppUtils.getColorCompat(context, R.color.light_primary));
        }

        try {
            // Runs of spaces in the stored date collapse to one before DateUtils.formatDate
            // receives it with the two patterns. If that throws, the stack trace is printed and
            // the date view keeps whatever text a reused holder last showed.
            holder.mTxtDateTime.setText(DateUtils.formatDate("MMM dd yyyy hh:mma", parentNote.getDateModified().replaceAll(" +", " "), "MMM dd, yyyy  hh:mmaa"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The picture URL is the host URL, then "Pics/", the school id, "/" and the file name with
        // spaces encoded, so "my pic.jpg" becomes "my%20pic.jpg". A failed load or an empty name
        // shows person_image_empty.
        if (!TextUtils.isEmpty(parentNote.getPic())) {
            Glide.with(holder.mImgUser.getContext())
                    .load(AppPreferences.getHostUrl(context) + "Pics/" + AppPreferences.getSchoolId(context) + "/" + parentNote.getPic().replace(" ", "%20"))
                    .skipMemoryCache(false)
                    .error(R.drawable.person_image_empty)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.mImgUser);
        } else {
            holder.mImgUser.setImageResource(R.drawable.person_image_empty);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_admin_note_new, parent, false);
        return new ViewHolder(view);
    }


    /**
     * The note must be in the list, because indexOf returns -1 otherwise and remove(-1) throws
     * IndexOutOfBoundsException. indexOf matches by equals, so the first equal note is removed,
     * and notifyItemRemoved updates just that row.
     */
    public void removeItem(ParentNote parentNote) {
        int position = items.indexOf(parentNote);
        items.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtName)
        TextView mTxtName;

        @BindView(R.id.txtDateTime)
        TextView mTxtDateTime;

        @BindView(R.id.txtMessage)
        TextView mTxtMessage;

        @BindView(R.id.imgUser)
        CircleImageView mImgUser;

        @BindView(R.id.cardView)
        CardView mCardView;

        @BindView(R.id.txtArchiveChat)
        TextView txtArchiveChat;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
            txtArchiveChat.setOnClickListener(this);

            // The archive label is made visible for user type ids 1, 3, 9 and 10; for other ids it
            // keeps the visibility set in the layout.
            if (AppPreferences.getUserTypeId(txtArchiveChat.getContext()) == 1 || AppPreferences.getUserTypeId(txtArchiveChat.getContext()) == 9 || AppPreferences.getUserTypeId(txtArchiveChat.getContext()) == 3 || AppPreferences.getUserTypeId(txtArchiveChat.getContext()) == 10) {
                txtArchiveChat.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // Uses the holder's live position rather than the bind-time tag, and ignores taps
            // while the holder is detached (NO_POSITION).
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(v, items.get(adapterPosition), adapterPosition);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, ParentNote parentNote, int position);
    }
}
