/*
 * Banner pager adapter that shows each image URL string in its own Fresco SimpleDraweeView, at an
 * aspect ratio fixed in the constructor.
 */
package com.evmetro.znj.mine.evaluation.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.BaseBannerAdapter;

public class CommentCenterBannerAdapter extends BaseBannerAdapter<String> {
  private static final boolean DEBUG = false;
  float ratio;
  public CommentCenterBannerAdapter(Context context, ViewPager pager, float ratio) {
    super(context, pager);
    this.ratio = ratio;
  }

  @Override
  public int getCount() {
    // The page count is the size of the base class's items list.
    return this.items.size();
  }

  @Override
  public void finishUpdate(ViewGroup container) {
  }

  @Override
  protected View getItem(int position, ViewGroup container) {
    // Each call inflates a new view; the image uses the ratio given to the constructor and loads
    // the URL at this position.
    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_image, container, false);
    SimpleDraweeView imageView = (SimpleDraweeView)view.findViewById(R.id.image);
    imageView.setAspectRatio(ratio);
    imageView.setImageURI(get(position));
    return view;
  }

  private boolean isDebug() {
    return false;
  }
}
