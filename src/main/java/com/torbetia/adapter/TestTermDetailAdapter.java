/*
 * Lists subject sections, one card each, showing the section name and, inside the card, one
 * inflated row per subject term with its subject and whether the term is completed. Sections are
 * appended through addSections and removed with clearSections, each redrawing the whole list. A
 * tap on a card passes the section at the card's tagged position to the listener.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.SubjectSection;

import java.util.ArrayList;
import java.util.List;

public class TestTermDetailAdapter
        extends RecyclerView.Adapter<TestTermDetailAdapter.ViewHolder> {
    /**
     * Used only to inflate the per-term rows in onBindViewHolder.
     */
    private Context context;
    private final List<SubjectSection> sections;
    private final OnSectionClickListener listener;

    public interface OnSectionClickListener {
        void onSectionClick(View v, SubjectSection model, int position);
    }

    public TestTermDetailAdapter(Context context, OnSectionClickListener listener) {
        this.context = context;
        sections = new ArrayList<>();
        this.listener = listener;
    }

    public void addSections(List<SubjectSection> items) {
        sections.addAll(items);
        notifyDataSetChanged();
    }

    public void clearSections(){
        sections.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(TestTermDetailAdapter.ViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_view_position, position);
        SubjectSection subjectSection = sections.get(position);
        holder.mTxtMain.setText("Section: " + subjectSection.getSection());
        // A recycled holder still carries the term rows of the section it showed before; removing
        // exactly those, tracked in termViews, keeps the layout's own children. For example, a
        // holder that showed 3 terms and is rebound to a section with 1 term drops 3 rows and adds
        // 1, instead of showing 4.
        for (View old : holder.termViews) {
            holder.layoutMain.removeView(old);
        }
        holder.termViews.clear();
        if (subjectSection.getSubjectTerms().size() > 0) {
            for (int i = 0; i < subjectSection.getSubjectTerms().size(); i++) {
                // Inflated without a parent, so the row is attached only by the addView below.
                View view = View.inflate(context, R.layout.adapter_term_detail_view, null);
                TextView tx = (TextView) view.findViewById(R.id.txSubject);
                tx.setText("Subject: " + subjectSection.getSubjectTerms().get(i).getSubject());
                tx = (TextView) view.findViewById(R.id.txtTermCompleted);
                tx.setText("Term Completed: " + (subjectSection.getSubjectTerms().get(i).isTerm()
                        ? "Yes" : "No"));
                holder.layoutMain.addView(view);
                holder.termViews.add(view);
            }
            // The early return keeps the empty text hidden when at least one term row was added;
            // with no terms it is shown instead.
            holder.mTxtEmpty.setVisibility(View.GONE);
            return;
        }
        holder.mTxtEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public TestTermDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_test_term_detail, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_main)
        TextView mTxtMain;
        @BindView(R.id.layoutMain)
        LinearLayout layoutMain;
        @BindView(R.id.empty_text)
        TextView mTxtEmpty;
        /**
         * Term rows added by the last bind, owned by this holder and replaced on each bind.
         */
        final List<View> termViews = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            int position = v.getTag(R.id.tag_view_position) != null
                    ? (int) v.getTag(R.id.tag_view_position) : -1;
            listener.onSectionClick(v, sections.get((Integer) v.getTag(R.id.tag_view_position)), position);
        }
    }
}
