/*
 * Shows office contacts as rows with a title and a number, and reports taps to a listener.
 * Contacts are appended with addItems. Each bind writes the row index into a view tag on the row
 * and on the phone icon. The holder's click handler reads that tag back to pick the Contact it
 * passes on. A null listener makes every tap do nothing.
 */
package com.torbetia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Contact;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class OfficeContactAdapter extends RecyclerView.Adapter<OfficeContactAdapter.ViewHolder> {

    private final List<Contact> items;
    private final OnOfficeContactClickListener listener;

    public OfficeContactAdapter(OnOfficeContactClickListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    // Appends to the current contents rather than replacing them, so passing the same list twice
    // shows each contact twice. The full refresh redraws every row.
    public void addItems(List<Contact> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Tags are rewritten on every bind because holders are recycled. A stale tag would make a
        // tap report the contact that used this row before.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mImgPhone.setTag(R.id.tag_view_position, position);

        Contact contact = items.get(position);
        // Stores the current index on the model so code holding the Contact can find its row. It
        // is written only when the value differs.
        if (contact.getPosition() != position) {
            contact.setPosition(position);
        }


        holder.mParentName.setText(contact.getTitle());
        holder.mPrentPhoneNumber.setText(contact.getContactNo());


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

    public interface OnOfficeContactClickListener {
        void onContactClick(View view, Contact contact);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_Parent)
        TextView mParentName;
        @BindView(R.id.txt_Phone)
        TextView mPrentPhoneNumber;
        @BindView(R.id.imgPhone)
        ImageView mImgPhone;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The icon and the whole row share one handler, so both report the same contact. Only
            // the view argument tells them apart.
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
            // The index comes from the tag written in onBindViewHolder, so it is the position at
            // the last bind.
            listener.onContactClick(v, items.get((int) v.getTag(R.id.tag_view_position)));
        }


    }
}
