package com.torbetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbetia.R;

import java.util.ArrayList;
import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.Glide;

/**
 * One page per URL; a click reports the page position.
 */
public class ImagePagerAdapter extends PagerAdapter {
  private final PageClickListener clickListener;
  Context context;
  ArrayList<String> imageUrls;
  LayoutInflater inflater;

  public ImagePagerAdapter(Context context, ArrayList<String> imageUrls, PageClickListener clickListener) {
    this.context = context;
    this.imageUrls = imageUrls;
    this.clickListener = clickListener;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Pairs with instantiateItem, which added this page view to the container.
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return imageUrls.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, final int position) {

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.pager_item, container, false);

    ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
    // Skips both the memory and disk caches, so every page creation fetches the image again.
    RequestBuilder from = (RequestBuilder) Glide.with(imageView.getContext()).load(imageUrls.get(position)).skipMemoryCache(true);
    RequestBuilder into = (RequestBuilder) from.diskCacheStrategy(DiskCacheStrategy.NONE);
    into.into(imageView);

    container.addView(view);
    // forward image clicks to the listener
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clickListener.onItemClick(position);
      }
    });

    return view;

  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself, so identity is the match.
    return (view == object);
  }

  public interface PageClickListener {
    void onItemClick(int pos);
  }
}
