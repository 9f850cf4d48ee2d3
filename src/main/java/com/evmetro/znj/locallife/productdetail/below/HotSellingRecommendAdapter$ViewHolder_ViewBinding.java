/*
 * Fills the seven view fields of a hot-selling recommendation item holder from its item view, and
 * on unbind clears them so the holder keeps no view references. Binding happens once per holder,
 * in this constructor, and unbind may run only once.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotSellingRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotSellingRecommendAdapter.ViewHolder target;

  /**
   * source is the item root. Every lookup is required, so a layout lacking any of the seven ids
   * makes construction throw rather than leave a field null.
   */
  public HotSellingRecommendAdapter$ViewHolder_ViewBinding(HotSellingRecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_thumbnail, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_name, "field 'mProductName'", TextView.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_market_price, "field 'mMarketPrice'", MoneyTextView.class);
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_label, "field 'mLabelLayout'", LabelLayout.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_original_price, "field 'mOriginalPrice'", TextView.class);
    target.mSoldOut = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_sold_out, "field 'mSoldOut'", PlaceHolderTextView.class);
    target.mOverlay = Utils.findRequiredViewAsType(source, R.id.item_hot_selling_product_overlay, "field 'mOverlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotSellingRecommendAdapter.ViewHolder target = this.target;
    // Reading the field into a local before nulling it lets the method still clear the holder's
    // fields after the binding drops its own reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnail = null;
    target.mProductName = null;
    target.mMarketPrice = null;
    target.mLabelLayout = null;
    target.mOriginalPrice = null;
    target.mSoldOut = null;
    target.mOverlay = null;
  }
}
