/*
 * Lists out-passes with remarks, student, class, issuer, contact number, father's name and a date.
 * Taps on the row, the eye icon and the contact number go to a listener. addItems appends and
 * clearItems empties the list, and each is followed by a full redraw. onBindViewHolder tags each
 * clickable view with its row index. The holder's click handler reads that index back to look up
 * the OutPass it passes on.
 */
package com.torbetia.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.OutPass;
import com.torbetia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public class OutpassAdapter extends RecyclerView.Adapter<OutpassAdapter.ViewHolder> {

    private final List<OutPass> items;
    private final OnOutpassClickListener listener;

    public OutpassAdapter(OnOutpassClickListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    // Appends only; call clearItems first to replace the contents.
    public void addItems(List<OutPass> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The three tagged views are exactly the three that get this holder as click listener. The
        // tags are refreshed on each bind because rows are recycled.
        holder.itemView.setTag(R.id.tag_view_position, position);
        holder.mImgEye.setTag(R.id.tag_view_position, position);
        holder.txtContactNo.setTag(R.id.tag_view_position, position);

        OutPass outPass = items.get(position);
        holder.mTxtDescription.setText(outPass.getRemarks());

        holder.txtStudentName.setText(outPass.getStudentName());

        holder.txtClass.setText(outPass.getClassName());
        holder.txtIssuedBy.setText(outPass.getIssuedBy());

        holder.txtContactNo.setText(outPass.getContactNo());
        holder.txFatherName.setText(outPass.getFatherName());

        // Runs of spaces in the stored date are collapsed to one before reformatting. For example,
        // "Mar  5 2021  2:30PM" becomes "Mar 5 2021 2:30PM", which fits the single-spaced source
        // pattern. The output pattern adds a comma after the day and two spaces before the time. A
        // null value from getForDate throws here.
        holder.mTxtDate.setText(DateUtils.reformatDateText("MMM dd yyyy hh:mma", outPass.getForDate().replaceAll(" +", " "), "MMM dd, yyyy  hh:mmaa"));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_outpass, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnOutpassClickListener {
        void onItemClick(View view, OutPass outPass, int type);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Views below are filled in by the binding class when ButterKnife.bind runs in the
         * constructor.
         */
        @BindView(R.id.txtDescription)
        TextView mTxtDescription;
        @BindView(R.id.txtDate)
        TextView mTxtDate;
        @BindView(R.id.txtStudentName)
        TextView txtStudentName;
        @BindView(R.id.txtClass)
        TextView txtClass;
        @BindView(R.id.txtIssuedBy)
        TextView txtIssuedBy;
        @BindView(R.id.txtContactNo)
        TextView txtContactNo;
        @BindView(R.id.txFatherName)
        TextView txFatherName;
        @BindView(R.id.imgEye)
        ImageView mImgEye;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mImgEye.setOnClickListener(this);
            txtContactNo.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // type carries the tapped view's position tag, or -1 without one, so it equals the row
            // index for every tagged control. The view argument is what tells the eye icon,
            // contact number and row apart.
            int type = v.getTag(R.id.tag_view_position) != null ? (int) v.getTag(R.id.tag_view_position) : -1;
            listener.onItemClick(v, items.get((int) v.getTag(R.id.tag_view_position)), type);
        }
    }
}
