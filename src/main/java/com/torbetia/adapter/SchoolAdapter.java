/*
 * Shows UserProfile2 entries as school rows, filling only a name from getTitle and an address from
 * getSubtitle. Callers append entries through addSchools. Each bind tags both the row and its
 * image with the row index. A tap on either one reads that tag and passes the view and the profile
 * to the optional SchoolClickListener.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.UserProfile2;
import com.torbetia.ui.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.ViewHolder> {

    private final List<UserProfile2> items = new ArrayList<>();
    /**
     * Static, so every adapter shares one table of 21 color strings keyed 0 to 20. The initial
     * capacity matches that key count, and some values repeat under different keys.
     */
    private static final SparseArray<String> colors = new SparseArray<>(21);

    static {
        colors.put(0, "#e74c3c");
        colors.put(1, "#f39c12");
        colors.put(2, "#2980b9");
        colors.put(3, "#9b59b6");
        colors.put(4, "#1abc9c");
        colors.put(5, "#c0392b");
        colors.put(6, "#d35400");
        colors.put(7, "#27ae60");
        colors.put(8, "#db97a2");
        colors.put(9, "#e17161");
        colors.put(10, "#FD8E82");
        colors.put(11, "#F9553C");
        colors.put(12, "#f7844d");
        colors.put(13, "#9b59b6");
        colors.put(14, "#00b894");
        colors.put(15, "#1abc9c");
        colors.put(16, "#c0392b");
        colors.put(17, "#27ae60");
        colors.put(18, "#f39c12");
        colors.put(19, "#2980b9");
        colors.put(20, "#1abc9c");
    }

    /**
     * May be null, in which case taps are ignored.
     */
    private final SchoolClickListener clickListener;

    public SchoolAdapter(SchoolClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both views get the tag because both have this click listener and onClick reads the tag
        // from the tapped view. Without the image tag, a tap on the image would find no tag.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.imgSchool.setTag(R.id.tag_view_position, position);
        UserProfile2 school = items.get(position);
        // Email, bus count, website and the image itself keep whatever the layout or a previous
        // bind set.
        holder.txtSchooolName.setText(school.getTitle());
        holder.txtAddress.setText(school.getSubtitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_school, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends without de-duplication and redraws every row.
     */
    public void addSchools(List<UserProfile2> schools) {
        items.addAll(schools);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtName)
        TextView txtSchooolName;

        @BindView(R.id.txtAddress)
        TextView txtAddress;

        @BindView(R.id.txtEmail)
        TextView txtEmail;

        @BindView(R.id.txtBusCount)
        TextView txtBusCount;

        @BindView(R.id.txtWebsite)
        TextView txtWebsite;

        @BindView(R.id.imgSchool)
        CircleImageView imgSchool;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            imgSchool.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (SchoolAdapter.this.clickListener == null) {
                return;
            }
            // The tag is unboxed straight to an index, so a bind must have set it before the view
            // can be tapped.
            SchoolAdapter.this.clickListener.onItemClick(view, items.get((Integer) view.getTag(R.id.tag_view_position)));
        }
    }

    public interface SchoolClickListener {
        void onItemClick(View view, UserProfile2 school);
    }
}
