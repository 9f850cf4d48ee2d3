/*
 * Looks up the image, the title, price and original-price TextViews, and the sold-out ImageView of
 * a HorizontalRecommendViewHolder by id, storing them in its fields. unbind nulls all five.
 */
package com.evmetro.znj.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HorizontalRecommendAdapter$HorizontalRecommendViewHolder_ViewBinding implements Unbinder {
  private HorizontalRecommendAdapter.HorizontalRecommendViewHolder target;

  public HorizontalRecommendAdapter$HorizontalRecommendViewHolder_ViewBinding(HorizontalRecommendAdapter.HorizontalRecommendViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or the view has another type, and the
    // message names the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.original_price = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'original_price'", TextView.class);
    target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.iv_sold_out, "field 'mSoldOut'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalRecommendAdapter.HorizontalRecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind is one-shot: target is cleared here, so a second call throws.
    this.target = null;

    target.image = null;
    target.title = null;
    target.price = null;
    target.original_price = null;
    target.mSoldOut = null;
  }
}
