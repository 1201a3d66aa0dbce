/*
 * Shows Schedule entries as rows of date, time range and location text, inflating log_item_alt for
 * each row. The list given to the constructor is kept, and addEntries appends to that same list
 * before redrawing everything, so it must be mutable.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.Schedule;

import java.util.List;

public class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {

    private final List<Schedule> entries;

    public LogAdapter(List<Schedule> entries) {
        this.entries = entries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_item_alt, parent, false);
        return new LogAdapter.ViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return entries.size();
    }

    public void addEntries(List<Schedule> list) {
        entries.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, int position) {
        Schedule entry = entries.get(position);
        // Each entry is stamped with the row index it is shown at, so after binding, getPosition
        // matches its place in the list.
        if (entry.getPosition() != position)
            entry.setPosition(position);
        holder.date.setText("Date: " + entry.getDateTimeAt());
        // Fills %1$s with getDateTimeAtText and %2$s with getDateTimeAtDt, giving text of the form
        // "Starts from A to B".
        holder.time.setText(String.format("Starts from %1$s to %2$s", entry.getDateTimeAtText(), entry.getDateTimeAtDt()));
        holder.distance.setText("Location: " + entry.getLocation());
    }


    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.txt_date)
        TextView date;
        @BindView(R.id.txt_time)
        TextView time;
        @BindView(R.id.txt_distance)
        TextView distance;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
