/*
 * Declares a fragment with four ButterKnife-bound views (a list, an empty text, a no-record layout
 * and its image), using the same ids as NoticeForMeListFragment.
 */
package com.torbetia.Fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torbetia.R;
import core.base.ui.BaseFragment;

public class PreviousCommunicationFragment extends BaseFragment
{
    @BindView(R.id.recyclerPreviousWork)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_text)
    TextView mTxtEmpty;
    @BindView(R.id.relative_no_record)
    RelativeLayout mLayoutNoRecord;
    @BindView(R.id.image_no_record)
    ImageView mImgHW;
}
