/*
 * Binds the eight views of a home hot-recommendation item to its holder and clears them on unbind.
 * They run from the image and sold-out mark to the price, market price, sales count and labels.
 */
package com.evmetro.znj.main.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LocalLifeModel$HotRecommendViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.HotRecommendViewHolder target;

  /**
   * Every lookup is required, so a missing id throws here instead of leaving a null field for the
   * holder to hit later.
   */
  public LocalLifeModel$HotRecommendViewHolder_ViewBinding(LocalLifeModel.HotRecommendViewHolder target, View source) {
    this.target = target;

    // The hot_rec_ ids are also looked up by the shop all-goods item binding, so renaming one in
    // the resources breaks both.
    target.mHotRecImage = Utils.findRequiredViewAsType(source, R.id.hot_rec_image, "field 'mHotRecImage'", SimpleDraweeView.class);
    target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.hot_rec_sold_out, "field 'mSoldOut'", ImageView.class);
    target.mHotRecTitle = Utils.findRequiredViewAsType(source, R.id.hot_rec_title, "field 'mHotRecTitle'", TextView.class);
    target.mHotRecDesc = Utils.findRequiredViewAsType(source, R.id.hot_rec_desc, "field 'mHotRecDesc'", TextView.class);
    target.mHotRecPrice = Utils.findRequiredViewAsType(source, R.id.hot_rec_price, "field 'mHotRecPrice'", TextView.class);
    target.mHotRecMarketPrice = Utils.findRequiredViewAsType(source, R.id.hot_rec_market_price, "field 'mHotRecMarketPrice'", TextView.class);
    target.mHotRecSaleNum = Utils.findRequiredViewAsType(source, R.id.hot_rec_sale_num, "field 'mHotRecSaleNum'", TextView.class);
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.hot_rec_label_layout, "field 'mLabelLayout'", LabelLayout.class);
  }

  @Override
  public void unbind() {
    LocalLifeModel.HotRecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws; after the first, all eight fields are null.
    this.target = null;

    target.mHotRecImage = null;
    target.mSoldOut = null;
    target.mHotRecTitle = null;
    target.mHotRecDesc = null;
    target.mHotRecPrice = null;
    target.mHotRecMarketPrice = null;
    target.mHotRecSaleNum = null;
    target.mLabelLayout = null;
  }
}
