/*
 * Binds a shop search result row: image, shop name, sale and total counts, an image grid and an
 * enter button, each found by id on the row root. unbind nulls all six fields. Each lookup checks
 * the view type, so a layout change that swaps a view class fails at bind time.
 */
package com.evmetro.znj.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.flexbox.BoxGridLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ShopResultAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShopResultAdapter.ItemViewHolder target;

  public ShopResultAdapter$ItemViewHolder_ViewBinding(ShopResultAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.shop_result_image, "field 'mImage'", SimpleDraweeView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_result_name, "field 'shopName'", TextView.class);
    target.saleNum = Utils.findRequiredViewAsType(source, R.id.shop_result_sale_num, "field 'saleNum'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.shop_result_total_num, "field 'totalNum'", TextView.class);
    // The image grid must be a BoxGridLayout in the row layout.
    target.imgsLayout = Utils.findRequiredViewAsType(source, R.id.shop_result_imgs_layout, "field 'imgsLayout'", BoxGridLayout.class);
    // The enter button field interBtn must be an AwesomeTextView.
    target.interBtn = Utils.findRequiredViewAsType(source, R.id.shop_result_enter_btn, "field 'interBtn'", AwesomeTextView.class);
  }

  @Override
  public void unbind() {
    ShopResultAdapter.ItemViewHolder target = this.target;
    // Throws if the row was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.shopName = null;
    target.saleNum = null;
    target.totalNum = null;
    target.imgsLayout = null;
    target.interBtn = null;
  }
}
