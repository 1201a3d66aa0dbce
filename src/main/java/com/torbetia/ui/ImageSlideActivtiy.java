package com.torbetia.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torbetia.R;
import com.torbetia.adapter.ImagePagerAdapter;
import com.torbetia.utils.AppUtils;

import core.base.ui.BaseActivity;

import java.util.ArrayList;

/** Pages through the images (urls) its caller puts in X.IMAGES, starting at AppUtils.EXTRA_POSITION. */
public class ImageSlideActivtiy extends BaseActivity {
    @BindView(R.id.vpPager)
    ViewPager mViewPager;

    private ArrayList<String> images = new ArrayList<>();
    private boolean isEvent;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_image_slide;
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
        int position = 0;
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringArrayListExtra("torbetia.intent.extra.IMAGES") != null) {
                images = getIntent().getStringArrayListExtra("torbetia.intent.extra.IMAGES");
            }
            isEvent = getIntent().getBooleanExtra("torbetia.intent.extra.is_event", false);
            position = getIntent().getIntExtra(AppUtils.EXTRA_POSITION, 0);
        }
        mViewPager.setAdapter(new ImagePagerAdapter(this, images, new ImagePagerAdapter.PageClickListener() {
            @Override
            public void onItemClick(int pos) {
                // a tap on a page keeps the page
            }
        }));
        mViewPager.setCurrentItem(position);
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
