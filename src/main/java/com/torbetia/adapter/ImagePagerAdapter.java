package com.torbetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.o.j_2;
import com.torbetia.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends androidx.viewpager.widget.a {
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
  public void b(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int e() {
    return imageUrls.size();
  }

  @Override
  public Object i(ViewGroup container, final int position) {

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.pager_item, container, false);

    ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
    i_2 from = (i_2) com.bumptech.glide.b_2.u(imageView.getContext()).t(imageUrls.get(position)).m0(true);
    i_2 into = (i_2) from.g(j_2.b);
    into.I0(imageView);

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
  public boolean j(View view, Object object) {
    return (view == object);
  }

  public interface PageClickListener {
    void onItemClick(int pos);
  }
}
