/*
 * Keeps a list of Station items and shows each one as a check box labelled with the station name.
 * Tapping a box writes its new checked state into that Station and then tells the listener. The
 * list holds the same Station objects passed to addStations, so selection changes are visible to
 * whoever else holds them.
 */
package com.torbetia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetia.R;
import com.torbetia.model.Station;

import java.util.ArrayList;

/** The stops of the driver's trip, each with a tick box (RaiseAlarmActivity: the stops an alarm affects). */
public class StationsAdapter extends RecyclerView.Adapter<StationsAdapter.ViewHolder> {

    private final ArrayList<Station> stations = new ArrayList<>();
    private final Activity activity;
    private final OnStationClickListener listener;

    public StationsAdapter(Activity activity, OnStationClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, so calling it twice with the same items lists them twice; the
     * whole list is then redrawn.
     */
    public void addStations(ArrayList<Station> items) {
        stations.addAll(items);
        notifyDataSetChanged();
    }

    public Station getStation(int position) {
        return stations.get(position);
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_station, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Station station = stations.get(position);
        holder.mChkStation.setText(station.getStation());
        // The checked state is set from the model on every bind, so a recycled row never keeps the
        // previous station's tick.
        holder.mChkStation.setChecked(station.isSelected());
    }

    public interface OnStationClickListener {
        void onItemClick(View view, Station item, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final CheckBox mChkStation;

        ViewHolder(View itemView) {
            super(itemView);
            mChkStation = itemView.findViewById(R.id.chkStation);
            // The listener is set once per holder; onClick finds the station from the holder's
            // current adapter position, not from the one it was first bound at.
            mChkStation.setOnClickListener(this);
        }

        // The tick is the stop's new state; the listener then updates the selection
        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION occurs when the row is being removed or the data changed before the next
            // layout; the click is then ignored.
            if (position == RecyclerView.NO_POSITION)
                return;
            Station station = stations.get(position);
            station.setSelected(mChkStation.isChecked());
            // The listener may be null; the Station's selection is updated either way.
            if (listener != null)
                listener.onItemClick(view, station, position);
        }
    }
}
