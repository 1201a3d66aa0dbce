/*
 * Lists fee defaulters from FeeReceipt records, showing student name, class, due date and amount.
 * Callers grow the list with addDefaulters, which appends, and reset it with clearDefaulters. Each
 * bind tags the row with its position. The ViewHolder's click handler reads that tag back and
 * passes the FeeReceipt and its index to the DefaulterClickListener.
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
import com.torbetia.model.FeeReceipt;

import java.util.ArrayList;
import java.util.List;

public class DefaulterAdapter extends RecyclerView.Adapter<DefaulterAdapter.ViewHolder> {

    private final List<FeeReceipt> defaulters = new ArrayList<>();
    private final DefaulterClickListener listener;

    public DefaulterAdapter(DefaulterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, so each call extends the list. Call clearDefaulters first to
     * start over.
     */
    public void addDefaulters(List<FeeReceipt> defaulters) {
        this.defaulters.addAll(defaulters);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, leaving zero rows until the next add.
     */
    public void clearDefaulters() {
        defaulters.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);

        FeeReceipt defaulter = defaulters.get(position);

        holder.txtName.setText(defaulter.getStudentName());
        holder.txtClass.setText(defaulter.getClassName());
        // The due date string is shown exactly as given, after a fixed Due date : prefix.
        holder.txtDueDate.setText("Due date :"+defaulter.getDueDate());
        // String.valueOf prints the amount unformatted after the label.
        holder.txtamount.setText("Amount :"+String.valueOf(defaulter.getAmount()));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_defaulter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return defaulters.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtClass)
        TextView txtClass;
        @BindView(R.id.txtDueDate)
        TextView txtDueDate;
        @BindView(R.id.txtAmount)
        TextView txtamount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Only the row root listens for clicks.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) return;
            // position stays -1 only when the row has no position tag, and every bound row has
            // one.
            int position = -1;
            if (view.getTag(R.id.tag_view_position) != null) {
                position = (int) view.getTag(R.id.tag_view_position);
            }
            // The same tag picks the FeeReceipt from the current list and is also passed on as the
            // index.
            listener.onDefaulterClick(view, defaulters.get((Integer) view.getTag(R.id.tag_view_position)), position);
        }
    }

    /**
     * Callback for a row tap, given the tapped view, its FeeReceipt and its list index.
     */
    public interface DefaulterClickListener {
        void onDefaulterClick(View view, FeeReceipt defaulter, int i);
    }

}
