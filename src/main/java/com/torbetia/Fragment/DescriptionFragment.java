package com.torbetia.Fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.torbetia.R;

import app.ui.base.BaseFragment;

public class DescriptionFragment extends BaseFragment {

    @BindView(R.id.textNoRecord)
    TextView mTxtTitle;
}
