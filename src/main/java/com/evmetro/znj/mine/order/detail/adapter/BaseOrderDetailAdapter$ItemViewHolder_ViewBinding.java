/*
 * Fills the eight view fields of BaseOrderDetailAdapter.ItemViewHolder from one product row and
 * nulls them on unbind. Each lookup throws, naming the field, if the id is missing from the row
 * layout or the view has another type. The layout and the holder therefore have to change
 * together.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BaseOrderDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BaseOrderDetailAdapter.ItemViewHolder target;

  /**
   * source is the row's item view; the holder's fields can be used only after this constructor
   * returns.
   */
  public BaseOrderDetailAdapter$ItemViewHolder_ViewBinding(BaseOrderDetailAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.itemLabelLayout = Utils.findRequiredViewAsType(source, R.id.hot_rec_label_layout, "field 'itemLabelLayout'", LabelLayout.class);
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.hot_rec_image, "field 'goodImg'", SimpleDraweeView.class);
    target.original_price = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'original_price'", TextView.class);
    target.hotTitle = Utils.findRequiredViewAsType(source, R.id.hot_rec_title, "field 'hotTitle'", TextView.class);
    target.shopGoodsDesc = Utils.findRequiredViewAsType(source, R.id.hot_rec_desc, "field 'shopGoodsDesc'", TextView.class);
    target.shopGoodsPrice = Utils.findRequiredViewAsType(source, R.id.hot_rec_price, "field 'shopGoodsPrice'", TextView.class);
    target.shopGoodsNum = Utils.findRequiredViewAsType(source, R.id.hot_rec_sale_num, "field 'shopGoodsNum'", TextView.class);
    // mOverlay is the sold-out image on the row.
    target.mOverlay = Utils.findRequiredViewAsType(source, R.id.hot_rec_sold_out, "field 'mOverlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseOrderDetailAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at once instead of clearing fields on a
    // holder that is already unbound.
    this.target = null;

    target.itemLabelLayout = null;
    target.goodImg = null;
    target.original_price = null;
    target.hotTitle = null;
    target.shopGoodsDesc = null;
    target.shopGoodsPrice = null;
    target.shopGoodsNum = null;
    target.mOverlay = null;
  }
}
