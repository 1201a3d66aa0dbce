/*
 * Lists Category items in a dialog. The one whose category id equals selectedId gets a light grey
 * background, and every other row gets white. getItem and listener are not declared here and come
 * from BaseRecyclerAdapter. Each holder keeps the Category it last bound, so a tap passes that
 * object to listener.onItemClick.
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
import com.torbetia.model.Category;
import com.torbetia.utils.AppUtils;

public class ClassCategoryDialogAdapter extends BaseRecyclerAdapter<Category, ClassCategoryDialogAdapter.ViewHolder> {
    /**
     * The id of the category to highlight. Nothing in this class changes it after construction.
     */
    private int selectedId;

    public ClassCategoryDialogAdapter(Context context, int selectedId) {
        super(context);
        this.selectedId = selectedId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_class_category, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtTitle)
        TextView mTxtTitle;
        @BindView(R.id.layout_main)
        RelativeLayout mLayout;

        /**
         * Set on each bind and read on click, so a recycled holder reports the category it
         * currently shows.
         */
        Category item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @SuppressLint("SetTextI18n")
        void bind(Category categor) {
            item = categor;
            mTxtTitle.setText(categor.getName());
            // Both branches set a colour, so a recycled row never keeps an earlier highlight.
            if (selectedId == categor.getCategoryId()) {
                mLayout.setBackgroundColor(AppUtils.getColorCompat(mLayout.getContext(), R.color.light_grey));
            } else {
                mLayout.setBackgroundColor(AppUtils.getColorCompat(mLayout.getContext(), android.R.color.white));
            }

        }

        @Override
        public void onClick(View view) {
            // With no listener set, a tap does nothing.
            if (listener != null) {
                listener.onItemClick(view, item);
            }
        }
    }
}
