/*
 * Binds the views of a grid goods item to its holder's fields and clears them again. The
 * constructor looks up each of the seven fields by id in the item view. unbind nulls the fields
 * and may run only once.
 */
package com.evmetro.znj.locallife.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopAllGoodsAdapter$GridItemViewHolder_ViewBinding implements Unbinder {
  private ShopAllGoodsAdapter.GridItemViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view has another type, and the quoted field
   * name appears in that error.
   */
  public ShopAllGoodsAdapter$GridItemViewHolder_ViewBinding(ShopAllGoodsAdapter.GridItemViewHolder target, View source) {
    this.target = target;

    // babushkaText is bound to the market-price id as a MoneyTextView, while originalPrice is a
    // plain TextView.
    target.babushkaText = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_market_price, "field 'babushkaText'", MoneyTextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_name, "field 'productName'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_original_price, "field 'originalPrice'", TextView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_label, "field 'tagGroup'", LabelLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_thumbnail, "field 'mImage'", SimpleDraweeView.class);
    target.mOverlay = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_overlay, "field 'mOverlay'", ImageView.class);
    target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_sold_out, "field 'mSoldOut'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopAllGoodsAdapter.GridItemViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above catch any later call.
    this.target = null;

    target.babushkaText = null;
    target.productName = null;
    target.originalPrice = null;
    target.tagGroup = null;
    target.mImage = null;
    target.mOverlay = null;
    target.mSoldOut = null;
  }
}
