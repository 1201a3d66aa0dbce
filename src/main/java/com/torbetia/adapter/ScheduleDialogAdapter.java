/*
 * Lists FeeSchedule entries for a selection dialog and shades the one whose id equals the id given
 * at construction. The items and the click listener come from BaseRecyclerAdapter. Each holder
 * remembers the schedule it last showed and hands that schedule to the listener when its row is
 * tapped.
 */
package com.torbetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.FeeSchedule;
import com.torbetia.utils.AppUtils;
import base.recycler.adapter.BaseRecyclerAdapter;

public class ScheduleDialogAdapter extends BaseRecyclerAdapter<FeeSchedule, ScheduleDialogAdapter.ViewHolder> {

    /**
     * The id compared against each schedule's numeric id. It is assigned only in the constructor.
     */
    private int selectedId;

    public ScheduleDialogAdapter(Context context, int selectedId) {
        super(context);
        this.selectedId = selectedId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_layout_filter_dialog, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtTitle)
        TextView mTxtTitle;

        @BindView(R.id.layout_main)
        RelativeLayout mLayout;

        /**
         * Kept so that onClick reports the bound schedule directly, without looking up a position.
         */
        FeeSchedule item;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        void bind(FeeSchedule item) {
            this.item = item;
            // getFeeScheduleId is parsed with Integer.parseInt, so it must hold a decimal integer,
            // or this bind throws NumberFormatException.
            mTxtTitle.setText(item.getScheduleName());
            // Change the background of schedule based on user selection.
            if (selectedId == Integer.parseInt(item.getFeeScheduleId())) {
                mLayout.setBackgroundColor(AppUtils.getColorCompat(mLayout.getContext(), R.color.light_grey));
            } else {
                // Rows that are not selected are reset to white because a recycled holder may
                // still carry the grey shade.
                mLayout.setBackgroundColor(AppUtils.getColorCompat(mLayout.getContext(), android.R.color.white));
            }
        }

        @Override
        public void onClick(View v) {
            // The inherited listener may be unset, in which case taps do nothing.
            if (ScheduleDialogAdapter.this.listener != null) {
                ScheduleDialogAdapter.this.listener.onItemClick(v, item);
            }
        }
    }
}
