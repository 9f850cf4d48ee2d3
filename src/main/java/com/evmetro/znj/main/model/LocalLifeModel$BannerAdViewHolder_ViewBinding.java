/*
 * Binds the ad banner, a top view for categories and a large action image to the home banner
 * holder, and nulls them on unbind.
 */
package com.evmetro.znj.main.model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.facebook.drawee.view.SimpleDraweeView;

public class LocalLifeModel$BannerAdViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.BannerAdViewHolder target;

  public LocalLifeModel$BannerAdViewHolder_ViewBinding(LocalLifeModel.BannerAdViewHolder target, View source) {
    this.target = target;

    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.local_ad_banner, "field 'mAdBanner'", AdBanner.class);
    // mTopForCategory is required but not type-checked, so the holder field receives a plain View
    // with no cast.
    target.mTopForCategory = Utils.findRequiredView(source, R.id.local_top_for_category, "field 'mTopForCategory'");
    target.mBigActionImage = Utils.findRequiredViewAsType(source, R.id.local_big_action_image, "field 'mBigActionImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    LocalLifeModel.BannerAdViewHolder target = this.target;
    // Throws if unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdBanner = null;
    target.mTopForCategory = null;
    target.mBigActionImage = null;
  }
}
