package com.torbetia.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torbetia.R;
import com.torbetia.utils.AppUtils;

import core.base.ui.BaseActivity;

/** Shows the one image its caller names in AppUtils.EXTRA_IMAGE_URL. */
public class ImageFullViewActivity extends BaseActivity {
    @BindView(R.id.imgFull)
    ImageView mImgFull;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_image_full_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (hasToolbar()) {
            setSupportActionBar(getToolbar());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(AppUtils.getDrawableCompat(this, R.drawable.ic_up));
            getSupportActionBar().setTitle("");
        }
        String imageUrl = getIntent().getStringExtra(AppUtils.EXTRA_IMAGE_URL);
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).into(mImgFull);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
