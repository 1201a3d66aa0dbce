/*
 * Shows ClassGroup rows in one of two forms chosen by isSelected. Unselected rows show class and
 * subject names plus a call button that dials a number read from the second TextView. Selected
 * rows show a name, a contact number and a photo loaded with Glide. The photo URL is the host URL,
 * then Pics/, the school id and the file name. Each row stores its position as a tag on both the
 * row and the call button, and the holder's onClick uses that tag to pick the item for
 * OnContactClickListener.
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

public class ClassContactAdapter extends RecyclerView.Adapter<ClassContactAdapter.ViewHolder> {
    private final List<ClassGroup> items;
    private final ClassContactAdapter.OnContactClickListener listener;

    public ClassContactAdapter(ClassContactAdapter.OnContactClickListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Appends after existing items and redraws the whole list.
     */
    public void addContacts(List<ClassGroup> trips) {
        items.addAll(trips);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        // The call button is tagged too, because the holder's onClick can be triggered from it and
        // reads the tag from the clicked view.
        holder.mImgPhone.setTag(R.id.tag_view_position, position);
        ClassGroup trip = items.get(position);
        // The item's stored position is updated only when it differs from the row being bound.
        if ((trip.getPosition() != position)) {
            trip.setPosition(position);
        }
        // isSelected decides whether the same views show class and subject or a person with
        // contact number and photo.
        if (!trip.isSelected()) {
            // An empty class name hides the view with GONE, so it takes no space in the row.
            if (!TextUtils.isEmpty(trip.getClassName())) {
                holder.mParentName.setText(trip.getClassName());
                holder.mParentName.setVisibility(View.VISIBLE);
            } else {
                holder.mParentName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(trip.getSubjectName())) {
                holder.mPrentPhoneNumber.setText(trip.getSubjectName());
                holder.mPrentPhoneNumber.setVisibility(View.VISIBLE);
            } else {
                holder.mPrentPhoneNumber.setVisibility(View.GONE);
            }
            // User type 1 hides the call button on unselected rows and any other type shows it.
            // This overrides the visibility set in the holder's constructor.
            if (AppPreferences.getUserTypeId(holder.mPrentPhoneNumber.getContext())==1){
                holder.mImgPhone.setVisibility(View.GONE);
            }else {
                holder.mImgPhone.setVisibility(View.VISIBLE);
            }
            // This replaces the holder's own listener on the button, so taps here dial instead of
            // reaching OnContactClickListener.
            holder.mImgPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // The number comes from the displayed text, not the model. Colons are removed
                    // first, so "0123:,0456" becomes "0123,0456" and then "0123" is dialed.
                    String phoneNumber = holder.mPrentPhoneNumber.getText().toString().replace(":", "").trim();
                    // Only the first of several comma-separated numbers is dialed
                    if (phoneNumber.contains(",")){
                        String[] number = phoneNumber.split(",");
                        phoneNumber=number[0];
                    }
                    intent.setData(Uri.parse("tel:"+ phoneNumber));
                    // ACTION_CALL needs CALL_PHONE, so without that grant the tap ends here. No
                    // permission is requested.
                    if (ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    v.getContext().startActivity(intent);
                }
            });
        } else {
            holder.mParentName.setText(trip.getName());
            holder.mPrentPhoneNumber.setText(trip.getContactNo());
            holder.imgKid.setVisibility(View.VISIBLE);
            // Spaces in the file name become %20 so the URL stays valid. A failed load shows the
            // empty-person drawable.
            if (trip.getPic() != null && !TextUtils.isEmpty(trip.getPic())) {
                Glide.with(holder.imgKid.getContext()).load
                        (AppPreferences.getHostUrl(holder.mPrentPhoneNumber.getContext())
                                + "Pics/"
                                + AppPreferences.getSchoolId(holder.mPrentPhoneNumber.getContext()) + "/" +
                                trip.getPic().replace(" ", "%20")).error(R.drawable.person_image_empty).into(holder.imgKid);
                holder.imgKid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> imageList = new ArrayList<>();
                        // The URL is built from the item at the holder's current adapter position,
                        // so it follows the row even after the list changes.
                        imageList.add(AppPreferences.getHostUrl(holder.mPrentPhoneNumber.getContext())
                                + "Pics/"
                                + AppPreferences.getSchoolId(holder.mPrentPhoneNumber.getContext()) + "/" +
                                items.get(holder.getAdapterPosition()).getPic());
                        // Opens the slide viewer on the one-image list, starting at index 0.
                        v.getContext().startActivity(new Intent(v.getContext(), ImageSlideActivtiy.class).putStringArrayListExtra("torbetia.intent.extra.IMAGES", imageList).putExtra("torbetia.intent.extra.is_event", true)
                                .putExtra(AppUtils.EXTRA_POSITION, 0));
                    }
                });
            } else {
                // With no picture the placeholder is shown and no click listener is attached to
                // the photo here.
                holder.imgKid.setImageResource(R.drawable.person_image_empty);
            }
            // Selected rows always show the call button, whatever the user type.
            holder.mImgPhone.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public ClassContactAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_parent_contact_number, parent, false);
        return new ClassContactAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnContactClickListener {
        public void onContactClick(View view, ClassGroup contacts);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_Parent)
        TextView mParentName;
        @BindView(R.id.txt_Phone)
        TextView mPrentPhoneNumber;
        @BindView(R.id.imgPhone)
        ImageView mImgPhone;
        @BindView(R.id.imgKid)
        CircleImageView imgKid;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sets an initial visibility by user type. onBindViewHolder then sets it again for
            // each row.
            mImgPhone.setVisibility(AppPreferences.getUserTypeId(mImgPhone.getContext())==1?View.VISIBLE:View.GONE);
            mImgPhone.setOnClickListener(this);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (listener == null)
                return;
            switch (view.getId()) {
                case R.id.imgPhone:

                    break;

                default:
                    break;
            }
            // Any tap that reaches here, from the row or the call button, passes the item at the
            // tagged position to the listener.
            listener.onContactClick(view, items.get((int) view.getTag(R.id.tag_view_position)));
        }
    }
}
