/*
 * Shows diary entries as rows with a creation date, a last-modified date and the entry text.
 * addEntries appends entries and redraws. onBindViewHolder reformats both server dates from a
 * date-time form to a day-level form and colours their labels with HTML. It also tags the row with
 * its position, so the ViewHolder's click handler can pass the entry and its index to the
 * DiaryClickListener.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.DairyEntry;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DiaryAdapter extends RecyclerView.Adapter<DiaryAdapter.ViewHolder> {

    private final List<DairyEntry> entries = new ArrayList<>();
    private final DiaryClickListener listener;

    public DiaryAdapter(DiaryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the existing entries. This adapter has no way to remove them, so its list only
     * grows.
     */
    public void addEntries(List<DairyEntry> entries) {
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position tag is what onClick reads to find the entry.
        holder.itemView.setTag(R.id.tag_view_position, position);

        DairyEntry entry = entries.get(position);

        // Server dates may contain repeated whitespace, collapse it before parsing
        String date = DateUtils.format("MMM dd, yyyy", DateUtils.parse("MMM dd yyyy hh:mma", entry.getDairyDate().replaceAll("\\s+"," ")));


        holder.mTxtDate.setText("Creation date :"+date);
        // Html.fromHtml draws the label in the given font colour, while the date after it keeps
        // the default colour. This text takes the place of the plain text set just before.
        holder.mTxtDate.setText(Html.fromHtml("<font color=#FC4C02>Creation date :</font> "+
                date));

        // The last-modified date goes through the same collapse, parse and reformat steps as the
        // creation date.
        String modified= DateUtils.format("MMM dd, yyyy", DateUtils.parse("MMM dd yyyy hh:mma", entry.getLastModifiedDate()
                .replaceAll("\\s+"," ")));


        holder.mTxtModifiedDate.setText(Html.fromHtml("<font color=#FC4C02>Last Modified date :</font> "+
                modified));

        // The entry text is shown as plain text, unlike the HTML-styled date lines above.
        holder.mTxtText.setText(entry.getDairyText());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_diary, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtDate)
        TextView mTxtDate;

        @BindView(R.id.txtText2)
        TextView mTxtModifiedDate;

        @BindView(R.id.txtText)
        TextView mTxtText;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the row root listens for clicks.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) return;
            // position stays -1 when the row carries no position tag.
            int position = -1;
            if (view.getTag(R.id.tag_view_position) != null) {
                position = (int) view.getTag(R.id.tag_view_position);
            }

            // The tagged index selects the entry from the current list and is passed along with
            // it.
            listener.onDiaryClick(view, entries.get((Integer) view.getTag(R.id.tag_view_position)), position);
        }
    }

    /**
     * Callback for a row tap, given the view, the DairyEntry and its list index.
     */
    public interface DiaryClickListener {
        void onDiaryClick(View view, DairyEntry entry, int position);
    }

}
