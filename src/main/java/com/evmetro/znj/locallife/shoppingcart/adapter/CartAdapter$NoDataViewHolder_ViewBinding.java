/*
 * Binds the empty-cart row's look view, typed as a plain View so any widget kind fits, and clears
 * it on unbind; a second unbind throws.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CartAdapter$NoDataViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.NoDataViewHolder target;

  public CartAdapter$NoDataViewHolder_ViewBinding(CartAdapter.NoDataViewHolder target, View source) {
    this.target = target;

    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", View.class);
  }

  @Override
  public void unbind() {
    CartAdapter.NoDataViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.look = null;
  }
}
