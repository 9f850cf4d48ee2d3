/*
 * Connects each view field of OrderProductLayout to its child view by resource id, and clears
 * those fields again. The constructor looks up every child in the source view as the field's type.
 * unbind nulls the target reference and every field, and a second unbind throws
 * IllegalStateException.
 */
package com.evmetro.znj.mine.order.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StrikeThruTextView;

public class OrderProductLayout_ViewBinding implements Unbinder {
  private OrderProductLayout target;

  public OrderProductLayout_ViewBinding(OrderProductLayout target) {
    // The layout serves as its own source of child views.
    this(target, target);
  }

  public OrderProductLayout_ViewBinding(OrderProductLayout target, View source) {
    this.target = target;

    // A lookup fails if the id is absent or the view has the wrong type, and the quoted field name
    // identifies which binding failed.
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.order_product_image, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.order_product_name, "field 'mProductName'", TextView.class);
    target.mStandard = Utils.findRequiredViewAsType(source, R.id.order_product_standard, "field 'mStandard'", PlaceHolderTextView.class);
    target.mApplyTime = Utils.findRequiredViewAsType(source, R.id.order_product_create_time, "field 'mApplyTime'", PlaceHolderTextView.class);
    target.mReturnGoodsLabel = Utils.findRequiredViewAsType(source, R.id.order_product_return_goods_label, "field 'mReturnGoodsLabel'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.order_product_market_price, "field 'mPrice'", MoneyTextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.order_product_original_price, "field 'mOriginalPrice'", StrikeThruTextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.order_product_count, "field 'mCount'", PlaceHolderTextView.class);
  }

  @Override
  public void unbind() {
    OrderProductLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated call is caught by the check
    // above.
    this.target = null;

    target.mThumbnail = null;
    target.mProductName = null;
    target.mStandard = null;
    target.mApplyTime = null;
    target.mReturnGoodsLabel = null;
    target.mPrice = null;
    target.mOriginalPrice = null;
    target.mCount = null;
  }
}
