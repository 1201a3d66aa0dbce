/*
 * Holds one RecyclerView row's four text views and card view, each bound by ButterKnife to the
 * layout id named in its annotation.
 */
package com.torbetia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbetia.R;

class AdminNoteAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Field names do not match their ids (mTxtTitle binds txtDate, mTxtDate binds txtText3), so go
     * by the id when changing the row layout.
     */
    @BindView(R.id.txtDate)
    TextView mTxtTitle;

    @BindView(R.id.txtText2)
    TextView mTxtText;

    @BindView(R.id.txtText)
    TextView mTxtStudent;

    @BindView(R.id.txtText3)
    TextView mTxtDate;

    @BindView(R.id.cardView)
    CardView mCardView;

    protected AdminNoteAdapter$ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {

    }
}
