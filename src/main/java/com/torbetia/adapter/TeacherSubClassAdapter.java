/*
 * Lists plain strings in a RecyclerView, one per row, with each string shown in the row's title
 * text. addItems appends strings and redraws the whole list, and no method here removes them. The
 * listener passed to the constructor is stored and only checked for null in the holder's onClick.
 * OnSubClassClickListener declares no methods.
 */
package com.torbetia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherSubClassAdapter extends RecyclerView.Adapter<TeacherSubClassAdapter.ViewHolder> {
    private final List<String> items = new ArrayList<>();

    private final OnSubClassClickListener listener;

    public TeacherSubClassAdapter (OnSubClassClickListener listener) {
        this.listener = listener;
    }

    public interface OnSubClassClickListener {

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The row is tagged with its position, as in the other adapters here.
        holder.itemView.setTag(R.id.tag_view_position, position);

        String item = items.get(position);

        holder.txtReason.setText(item);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_teacher_class_sub, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // items is final and set when declared, so the count is simply the list size.
        return items == null ? 0 : items.size();
    }
    /**
     * Appends to any strings already shown; calling it twice with the same list shows each string
     * twice.
     */
    public void addItems(@NonNull List<String> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtTitle)
        TextView txtReason;
        public ViewHolder(View v) {
            super(v);
            // Fills txtReason from the inflated row before onBindViewHolder can use it.
            ButterKnife.bind(this, v);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) return;
        }
    }
}
