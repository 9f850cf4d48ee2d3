/*
 * Binds the views of one favourite product row to its view holder and releases them on unbind.
 * Besides the shared checkbox and item layout, it looks up the product image, name, current price,
 * original price and an image overlay. unbind clears exactly these fields, keeping both methods in
 * step.
 */
package com.evmetro.znj.mine.collect.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CollectLocalAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CollectLocalAdapter.ItemViewHolder target;

  public CollectLocalAdapter$ItemViewHolder_ViewBinding(CollectLocalAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.collectCheckbox = Utils.findRequiredViewAsType(source, R.id.collect_checkbox, "field 'collectCheckbox'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.collect_item_layout, "field 'itemLayout'", LinearLayout.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", SimpleDraweeView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goodsName, "field 'goodsName'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goodsPrice, "field 'goodsPrice'", TextView.class);
    target.goodsOriginalPrice = Utils.findRequiredViewAsType(source, R.id.goodsOriginalPrice, "field 'goodsOriginalPrice'", TextView.class);
    // The overlay is a plain ImageView that sits beside the image view. Like every lookup here it
    // is required, so a row layout without image_overlay fails at bind time.
    target.imageOverlay = Utils.findRequiredViewAsType(source, R.id.image_overlay, "field 'imageOverlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    CollectLocalAdapter.ItemViewHolder target = this.target;
    // The null check turns a double unbind into an immediate exception rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectCheckbox = null;
    target.itemLayout = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsOriginalPrice = null;
    target.imageOverlay = null;
  }
}
