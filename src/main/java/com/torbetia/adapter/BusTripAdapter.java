/*
 * Lists BusTrip2 entries, each row showing its start and stop times reformatted through
 * DateUtils.formatDate. Each row's position is kept twice: as a view tag and on the trip through
 * setPosition. A row tap reads the tag back to find the trip and hands it to OnTripClickListener.
 */
package com.torbetia.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.BusTrip2;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BusTripAdapter extends RecyclerView.Adapter<BusTripAdapter.ViewHolder> {

    private final List<BusTrip2> items;
    private final OnTripClickListener listener;

    public BusTripAdapter(OnTripClickListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Appends after existing trips and redraws the whole list.
     */
    public void addTrips(List<BusTrip2> trips) {
        items.addAll(trips);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        BusTrip2 trip = items.get(position);
        // The trip's position is written only when it differs from the row it is bound to.
        if ((trip.getPosition() != position)) {
            trip.setPosition(position);
        }
        // Runs of whitespace in the raw start time collapse to one space before the string is
        // converted between the two date patterns.
        String tripStart = DateUtils.formatDate("MMM dd yyyy hh:mma",trip.getTripStart().replaceAll("\\s+", " "), "MMM dd yyyy  h:mm a");
        // An empty or null stop time leaves tripEnd empty, so the text reads "Starts from <start>
        // to " with nothing after it.
        String tripEnd = !TextUtils.isEmpty(trip.getTripStop()) ? DateUtils.formatDate("MMM dd yyyy hh:mma",trip.getTripStop().replaceAll("\\s+", " "), "MMM dd yyyy  h:mm a") : "";
        String trips = String.format("Starts from %1$s to %2$s", tripStart, tripEnd);
        holder.tripTime.setText(trips);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_item, parent, false);
        return new BusTripAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnTripClickListener {
        public void onTripClick(View view, BusTrip2 trip);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_trip_time)
        TextView tripTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null)
                return;
            // Uses the position tag set in onBindViewHolder to pick the tapped trip.
            listener.onTripClick(view, items.get((int) view.getTag(R.id.tag_view_position)));
        }
    }
}
