/*
 * Shows class sections as cards in a RecyclerView and reports taps to a ClassItemClickListener.
 * Callers change the data with clearClasses and addClasses, and each of them rebinds every row.
 * onBindViewHolder sizes the card, colours the title and stores the row position as a view tag.
 * The holder's onClick reads that tag back to pick the tapped section from the same list.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.ClassSection;
import com.torbetia.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ViewHolder> {
    /**
     * Owned by the adapter and only appended to or cleared, so duplicates passed to addClasses
     * show twice.
     */
    private final List<ClassSection> items = new ArrayList<>();
    private final ClassItemClickListener listener;

    public ClassListAdapter(ClassItemClickListener listener) {
        this.listener = listener;
    }

    public void addClasses(List<ClassSection> classes) {
        items.addAll(classes);
        notifyDataSetChanged();
    }

    public void clearClasses() {
        items.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored on every bind, so a recycled row reports the position it currently shows.
        holder.itemView.setTag(R.id.tag_view_position, position);
        // Three cards per row
        int screenWidth=AppUtils.getScreenWidth(holder.mTxtName.getContext());
        // With a screen width of 1080 this gives 360 - 20 = 340 for each card.
        holder.cardClass.getLayoutParams().width=(screenWidth/3)-20;
        final ClassSection classSection = items.get(position);
        if(!TextUtils.isEmpty(classSection.getColor())){
            // Color.parseColor throws IllegalArgumentException for a string it cannot read.
            holder.mTxtName.setBackgroundColor(Color.parseColor(classSection.getColor()));
        }

        // An empty section gives just the display name; otherwise name "5" and section "A" show as
        // "5-A".
        boolean firstTimeEntered = TextUtils.isEmpty(classSection.getSection());
        holder.mTxtName.setText(!firstTimeEntered ? classSection.getDisplayName() + "-" + classSection.getSection() : classSection.getDisplayName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_class_list, parent, false);
        return new ViewHolder(mView);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_titile)
        TextView mTxtName;
        @BindView(R.id.cardClass)
        CardView cardClass;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // The tag is the Integer set in onBindViewHolder, and the same index picks the section
            // from items.
            int arg1 = v.getTag(R.id.tag_view_position) != null ? (int) v.getTag(R.id.tag_view_position) : -1;
            listener.onItemClick(v, items.get((Integer) v.getTag(R.id.tag_view_position)), arg1);
        }
    }

    public interface ClassItemClickListener {
        void onItemClick(View mView, ClassSection mData, int position);
    }
}
