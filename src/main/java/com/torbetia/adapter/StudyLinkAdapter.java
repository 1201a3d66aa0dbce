/*
 * Lists StudyLink items held by BaseRecyclerAdapter and fills each row with the link's title and
 * address. A tap on the row, its edit icon or its delete icon goes to the base adapter's listener
 * with the clicked view and the bound link. The receiver tells the three taps apart by the view it
 * gets.
 */
package com.torbetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.model.StudyLink;

import base.recycler.adapter.BaseRecyclerAdapter;

/** A subject's study links: title and address; the edit and delete icons show for those who may change them. */
public class StudyLinkAdapter extends BaseRecyclerAdapter<StudyLink, StudyLinkAdapter.ViewHolder> {
    /**
     * This value is fixed for the adapter's life, and each holder reads it once when it is
     * created, so changing edit rights needs a new adapter.
     */
    private final boolean canEdit;

    public StudyLinkAdapter(Context context, boolean canEdit) {
        super(context);
        this.canEdit = canEdit;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_study_link, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txtTitle)
        TextView mTxtTitle;
        @BindView(R.id.txtLink)
        TextView mTxtLink;
        @BindView(R.id.imgEdit)
        ImageView mImgEdit;
        @BindView(R.id.imgDelete)
        ImageView mImgDelete;

        StudyLink link;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            mImgEdit.setOnClickListener(this);
            mImgDelete.setOnClickListener(this);
            // Visibility is set here and not in bind because canEdit cannot change; GONE also
            // removes the icons' space from the row.
            mImgEdit.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            mImgDelete.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        }

        void bind(StudyLink link) {
            // The link is stored so that onClick reports the item this holder currently shows; it
            // is replaced each time a recycled holder is bound again.
            this.link = link;
            mTxtTitle.setText(link.getTitle());
            mTxtLink.setText(link.getLink());
        }

        @Override
        public void onClick(View v) {
            // With no listener, taps do nothing.
            if (listener != null) {
                listener.onItemClick(v, link);
            }
        }
    }
}
