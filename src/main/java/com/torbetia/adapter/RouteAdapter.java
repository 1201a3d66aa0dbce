/*
 * Lists BusRoute entries as rows showing the route number and route type. Callers append entries
 * through addItems. Each bind writes the row's index into a tag on the item view, and a tap on the
 * row reads it back to hand the route and the index to the optional RouteClickListener.
 */
package com.torbetia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.BusRoute;

import java.util.ArrayList;
import java.util.List;

public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.ViewHolder> {

    private final List<BusRoute> items = new ArrayList<>();
    private final RouteClickListener clickListener;

    public RouteAdapter(RouteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Appends without de-duplication and redraws every row.
     */
    public void addItems(List<BusRoute> routes) {
        items.addAll(routes);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // onClick needs this tag, and a recycled holder gets its new index here on each bind.
        holder.itemView.setTag(R.id.tag_view_position, position);
        BusRoute item = items.get(position);
        holder.mTxtRouteName.setText(item.getRouteNo());
        holder.mTxtRouteType.setText(item.getRouteType());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_route, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.textView1)
        TextView mTxtRouteName;

        @BindView(R.id.textView2)
        TextView mTxtRouteType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (RouteAdapter.this.clickListener == null) {
                return;
            }
            // Only itemView has this listener, so view here is the row that carries the tag
            // written in onBindViewHolder.
            int position = view.getTag(R.id.tag_view_position) != null ? (Integer) view.getTag(R.id.tag_view_position) : -1;
            RouteAdapter.this.clickListener.onItemClick(view, items.get((Integer) view.getTag(R.id.tag_view_position)), position);
        }
    }

    public interface RouteClickListener {
        void onItemClick(View view, BusRoute route, int position);
    }
}
