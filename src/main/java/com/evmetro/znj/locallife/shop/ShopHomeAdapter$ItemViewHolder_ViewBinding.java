/*
 * Binds the single original-price text view of a shop home list item's holder and clears it in
 * unbind, which throws if called twice.
 */
package com.evmetro.znj.locallife.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ShopHomeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShopHomeAdapter.ItemViewHolder target;

  public ShopHomeAdapter$ItemViewHolder_ViewBinding(ShopHomeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.original_price = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'original_price'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopHomeAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.original_price = null;
  }
}
