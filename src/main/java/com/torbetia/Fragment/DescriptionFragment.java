/*
 * Fragment with a single bound TextView, looked up by the textNoRecord id.
 */
package com.torbetia.Fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.torbetia.R;

import core.base.ui.BaseFragment;

public class DescriptionFragment extends BaseFragment {

    @BindView(R.id.textNoRecord)
    TextView mTxtTitle;
}
