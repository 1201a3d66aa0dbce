/*
 * Lists ClassGroup entries in the parent contact layout. isSelected chooses, per item, between a
 * class and subject pair and a contact's name, number and photo. addItems appends, clearItems
 * empties, and refresh redraws after items were changed in place. Each bind tags the row and phone
 * icon with the index, writes the index back into the model, and sets the phone icon's visibility
 * and click action. Row taps go through the holder to the listener, while the phone icon may be
 * given its own dialing handler. Tapping a loaded photo opens the image viewer with that single
 * picture.
 */
package com.torbetia.adapter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torbetia.R;
import com.torbetia.model.ClassGroup;
import com.torbetia.ui.ImageSlideActivtiy;
import com.torbetia.ui.widget.CircleImageView;
import com.torbetia.utils.AppPreferences;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ParentContactAdapter extends RecyclerView.Adapter<ParentContactAdapter.ViewHolder> {

    private final List<ClassGroup> items;
    private final OnParentContactClickListener listener;

    public ParentContactAdapter(OnParentContactClickListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    public void addItems(List<ClassGroup> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    // Redraws after changes made to ClassGroup objects already in the list; nothing is added or
    // removed.
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mImgPhone.setTag(R.id.tag_view_position, position);

        ClassGroup classGroup = items.get(position);
        // Keeps the model's stored index equal to its row so code holding the ClassGroup can map
        // it back. It is written only when it differs.
        if (classGroup.getPosition() != position) {
            classGroup.setPosition(position);
        }

        // Base rule: only user type 1 sees the phone icon. Selected rows override this further
        // down.
        if (AppPreferences.getUserTypeId(holder.imgKid.getContext()) == 1) {
            holder.mImgPhone.setVisibility(View.VISIBLE);
        } else {
            holder.mImgPhone.setVisibility(View.GONE);
        }

        if (!classGroup.isSelected()) {

            {
                // An empty or null class or subject name hides its TextView instead of leaving a
                // recycled row's old text visible.
                if (!TextUtils.isEmpty(classGroup.getClassName())) {
                    holder.mParentName.setText(classGroup.getClassName());
                    holder.mParentName.setVisibility(View.VISIBLE);
                } else {
                    holder.mParentName.setVisibility(View.GONE);
                }
            }

            {
                if (!TextUtils.isEmpty(classGroup.getSubjectName())) {
                    holder.mPrentPhoneNumber.setText(classGroup.getSubjectName());
                    holder.mPrentPhoneNumber.setVisibility(View.VISIBLE);
                } else {
                    holder.mPrentPhoneNumber.setVisibility(View.GONE);
                }
            }

            // Replaces the holder's own click handler on the icon, so in this branch a tap dials
            // instead of notifying the listener. The number is taken from the displayed subject
            // text, not from the model.
            holder.mImgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                    // Removing colons and trimming turns " :98765,91234 " into "98765,91234", and
                    // the split below then keeps "98765".
                    String number = holder.mPrentPhoneNumber.getText().toString().replace(":", "").trim();

                    // only the first of several comma-separated numbers is dialled
                    if (number.contains(",")) {
                        String[] numbers = number.split(",");
                        number = numbers[0];
                    }

                    phoneIntent.setData(Uri.parse("tel:" + number));
                    // ACTION_CALL needs CALL_PHONE. Without that grant the tap does nothing, since
                    // no permission request is made here.
                    if (ContextCompat.checkSelfPermission(holder.mPrentPhoneNumber.getContext(),
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    holder.mImgPhone.getContext().startActivity(phoneIntent);
                }
            });
        } else {

            {
                // Selected entries always show name and number, even when empty, and always make
                // the photo view visible.
                holder.mParentName.setText(classGroup.getName());
                holder.mParentName.setVisibility(View.VISIBLE);
                holder.mPrentPhoneNumber.setText(classGroup.getContactNo());
                holder.mPrentPhoneNumber.setVisibility(View.VISIBLE);

                holder.imgKid.setVisibility(View.VISIBLE);
                // The URL is the stored host, "Pics/", the school id, a slash and the picture file
                // name. Glide shows the placeholder drawable if loading fails.
                if (classGroup.getPic() != null && !TextUtils.isEmpty(classGroup.getPic())) {
                    String url = AppPreferences.getHostUrl(holder.imgKid.getContext()) + "Pics/" + AppPreferences.getSchoolId(holder.imgKid.getContext()) + "/" + classGroup.getPic();
                    Glide.with(holder.imgKid.getContext()).load(url).error(R.drawable.person_image_empty).into(holder.imgKid);

                    holder.imgKid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> url = new ArrayList<>();
                            // The file name is read again from the item at the holder's adapter
                            // position at tap time, not from the ClassGroup captured at bind. It
                            // therefore follows whichever item the row shows when tapped.
                            String s = AppPreferences.getHostUrl(holder.imgKid.getContext()) + "Pics/" + AppPreferences.getSchoolId(holder.imgKid.getContext()) + "/" + items.get(holder.getAdapterPosition()).getPic();
                            url.add(s);
                            // Extras pass a one-element URL list, the event flag set to true, and
                            // start index 0, so the viewer opens on that single picture.
                            holder.mImgPhone.getContext().startActivity(new Intent(holder.mImgPhone.getContext(), ImageSlideActivtiy.class)
                                    .putStringArrayListExtra("torbetia.intent.extra.IMAGES", url)
                                    .putExtra("torbetia.intent.extra.is_event", true)
                                    .putExtra(AppUtils.EXTRA_POSITION, 0));
                        }
                    });

                } else {
                    // Without a picture file name the placeholder drawable is set directly and
                    // Glide is not called.
                    holder.imgKid.setImageResource(R.drawable.person_image_empty);
                }
            }

            // Selected rows show the phone icon for every user type, overriding the user type
            // check above.
            holder.mImgPhone.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_parent_contact_number, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnParentContactClickListener {
        void onItemClick(View view, ClassGroup classGroup);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.imgKid)
        CircleImageView imgKid;
        @BindView(R.id.txt_Parent)
        TextView mParentName;
        @BindView(R.id.txt_Phone)
        TextView mPrentPhoneNumber;
        @BindView(R.id.imgPhone)
        ImageView mImgPhone;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // At construction both the icon and the row report to the listener. onBindViewHolder
            // may later replace the icon's handler with a dialing one.
            mImgPhone.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            switch (v.getId()) {

            }
            // The index comes from the tag set on the tapped view in onBindViewHolder, so it is
            // the position at the last bind.
            listener.onItemClick(v, items.get((int) v.getTag(R.id.tag_view_position)));
        }


    }
}
