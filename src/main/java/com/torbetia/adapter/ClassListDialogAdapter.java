/*
 * Lists class sections in a dialog and shades the one whose id matches the id given at
 * construction. Item storage, getItem and the click listener come from BaseRecyclerAdapter. Each
 * holder keeps the section it last bound, so a tap reports that object rather than looking up a
 * position.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.recycler.adapter.BaseRecyclerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.ClassSection;
import com.torbetia.utils.AppUtils;

public class ClassListDialogAdapter extends BaseRecyclerAdapter<ClassSection, ClassListDialogAdapter.ViewHolder> {
    /**
     * Nothing in this class changes it after the constructor.
     */
    private int selectedClassId;

    public ClassListDialogAdapter(Context context,int selectedClassId) {
        super(context);
        this.selectedClassId=selectedClassId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_layout_filter_dialog, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtTitle)
        TextView mTxtTitle;
        @BindView(R.id.layout_main)
        RelativeLayout mLayout;
        ClassSection item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @SuppressLint("SetTextI18n")
        void bind(ClassSection item) {
            this.item = item;
            // A class id of -1 shows only the display name; any other id shows the name and the
            // section, e.g. "5-A".
            mTxtTitle.setText(item.getClassId()==-1?this.item.getDisplayName():this.item.getDisplayName() + "-" + this.item.getSection());
            // Highlight the currently selected class
            mLayout.setBackgroundColor(AppUtils.getColorCompat(selectedClassId==item.getClassId()?mLayout.getContext():mLayout.getContext(), selectedClassId==item.getClassId()?R.color.light_grey:android.R.color.white));

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Uses the item stored by bind, so the result is the section the row currently
                // shows.
                listener.onItemClick(v, item);
            }
        }
    }
}
