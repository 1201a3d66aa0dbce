/*
 * Lists grade entries in a RecyclerView; item storage, getItem and the click listener come from
 * BaseRecyclerAdapter. Each holder keeps the GradeEntry it was last bound to, so a tap reports
 * that entry directly instead of looking it up by position.
 */
package com.torbetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.GradeEntry;
import base.recycler.adapter.BaseRecyclerAdapter;

public class GradeTypeAdapter extends BaseRecyclerAdapter<GradeEntry, GradeTypeAdapter.ViewHolder> {

    public GradeTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grade, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Replaced on each bind, so it always matches what the row shows.
         */
        GradeEntry grade;

        @BindView(R.id.txt_name)
        TextView mTxtTitle;

        @BindView(R.id.img_tick)
        ImageView mImgIcon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        void bind(GradeEntry grade) {
            this.grade = grade;
            mTxtTitle.setText(grade.getGrade());
            // The tick image is hidden for every entry on each bind.
            mImgIcon.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener is set.
            if (listener != null) {
                listener.onItemClick(v, grade);
            }
        }
    }
}
