/*
 * Shows a list of test results in a RecyclerView, one row per TestResult. Each row shows or hides
 * its start time, end time, marks and detail link according to which times are present.
 * onBindViewHolder stores the row's position as a tag on the row and on its detail view. The
 * holder's click handler reads that tag back to find the item and report it to the listener, so a
 * row must be bound before its click can be resolved.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.TestResult;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewTestDetailAdapter extends RecyclerView.Adapter<ViewTestDetailAdapter.ViewHolder> {


    private final TestDetailClickListener listener;
    /**
     * Backing list for the rows; it only grows through addItems, and nothing in this class removes
     * entries.
     */
    private final List<TestResult> items = new ArrayList<>();

    public ViewTestDetailAdapter(TestDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, so passing the same results twice shows each one twice. A null
     * argument makes addAll throw.
     */
    public void addItems(List<TestResult> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewTestDetailAdapter.ViewHolder holder, int position) {
        // Both tags are needed because the holder listens on the row and on the detail text, and
        // onClick reads the tag from whichever view was clicked.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mTxtDetail.setTag(R.id.tag_view_position, position);
        TestResult item = items.get(position);
        holder.mTxtName.setText(item.getName());
        // Start time is optional. When it is null or empty the line is hidden, so a recycled
        // holder does not keep showing an earlier row's time.
        if (!TextUtils.isEmpty(item.getStartTime())) {
            holder.mTxtStartDateTime.setText("Start Test Time - " + DateUtils.formatDate("MM/dd/yyyy HH:mm:ss",item.getStartTime(),"MMM dd yyyy hh:mma"));
            holder.mTxtStartDateTime.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtStartDateTime.setVisibility(View.GONE);
        }
        // A present end time marks a finished test. Only then are the end time, the detail link
        // and the obtained marks shown, and otherwise all three are hidden together.
        if (!TextUtils.isEmpty(item.getEndTime())) {
            holder.mTxtEndDateTime.setText("End Test Time - " + DateUtils.formatDate("MM/dd/yyyy HH:mm:ss",item.getEndTime(),"MMM dd yyyy hh:mma"));
            holder.mTxtEndDateTime.setVisibility(View.VISIBLE);
            holder.mTxtDetail.setVisibility(View.VISIBLE);
            holder.mTxtMarksObtained.setVisibility(View.VISIBLE);
            holder.mTxtMarksObtained.setText("Obtained Marks - " + item.getObtainedMarks());
        } else {
            holder.mTxtEndDateTime.setVisibility(View.GONE);
            holder.mTxtDetail.setVisibility(View.GONE);
            holder.mTxtMarksObtained.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewTestDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_view_test_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface TestDetailClickListener {
        void onItemClick(View view, TestResult test,int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txtDetail)
        TextView mTxtDetail;
        @BindView(R.id.txtMarkObtained)
        TextView mTxtMarksObtained;
        @BindView(R.id.txtEndDateTime)
        TextView mTxtEndDateTime;
        @BindView(R.id.txtName)
        TextView mTxtName;
        @BindView(R.id.txtStartDateTime)
        TextView mTxtStartDateTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mTxtDetail.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        /**
         * Both the row and the detail text route here. The listener gets the clicked view so it
         * can tell them apart, plus the bound item and its position.
         */
        @Override
        public void onClick(View view) {
            if (listener == null)
                return;
            int pos = -1;
            if (view.getTag(R.id.tag_view_position) != null) {
                pos = (int) view.getTag(R.id.tag_view_position);
            }

            listener.onItemClick(view, items.get((int) view.getTag(R.id.tag_view_position)), pos);

        }
    }
}
