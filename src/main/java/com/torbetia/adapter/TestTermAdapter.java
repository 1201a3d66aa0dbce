/*
 * Shows one card per class with its name and whether it is uploaded and its result declared, and
 * forwards clicks to a listener supplied by the caller. Callers fill the list through addItems and
 * empty it through clear, each of which redraws the whole list. Each bind tags the row and its dot
 * icon with the position; a tap on the row reports that position, while the dot icon opens a
 * TermMenuClickListener popup that reports an action code instead.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.ClassStatus;

import java.util.ArrayList;
import java.util.List;

public class TestTermAdapter extends RecyclerView.Adapter<TestTermAdapter.ViewHolder> {
    /**
     * Package-private so TermMenuClickListener can read items and listener directly.
     */
    final List<ClassStatus> items;
    final OnTermItemClickListener listener;

    public interface OnTermItemClickListener {
        void onItemClick(View v, ClassStatus model, int position);
    }

    public TestTermAdapter(Context context, OnTermItemClickListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Appends rather than replaces; call clear first to show a fresh list.
     */
    public void addItems(List<ClassStatus> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both tags are needed: ViewHolder.onClick reads the row tag and TermMenuClickListener
        // reads the icon tag to look up the clicked item.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.imgDot.setTag(R.id.tag_view_position, position);
        ClassStatus status = items.get(position);
        holder.mTxtClassName.setText("Class Name: " + status.getClassName());
        holder.mTxtUploaded.setText(Html.fromHtml("Uploaded: " + (status.isDone() ? "Yes" : "No")));
        holder.mTxtResultDeclared.setText(Html.fromHtml("Result Declared: " + (status.isReportDone() ? "Yes" : "No")));
        // A new listener on each bind captures the status now shown, so a recycled holder never
        // opens a menu for its previous item.
        holder.imgDot.setOnClickListener(new TermMenuClickListener(this, holder, status));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_test_term, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtClassName)
        TextView mTxtClassName;
        @BindView(R.id.txtUploaded)
        TextView mTxtUploaded;
        @BindView(R.id.txtResultDeclared)
        TextView mTxtResultDeclared;

        @BindView(R.id.btn_dot)
        ImageView imgDot;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            int position = v.getTag(R.id.tag_view_position) != null ? (int) v.getTag(R.id.tag_view_position) : -1;
            listener.onItemClick(v, items.get((Integer) v.getTag(R.id.tag_view_position)), position);
        }
    }
}
