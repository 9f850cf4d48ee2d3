/*
 * Looks up the clear-all-expired text view inside an expired-group header row and stores it on the
 * holder, then drops that reference in unbind. The constructor does all the binding at once, and
 * unbind empties the holder.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CartAdapter$ExpiredGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.ExpiredGroupHeaderViewHolder target;

  public CartAdapter$ExpiredGroupHeaderViewHolder_ViewBinding(CartAdapter.ExpiredGroupHeaderViewHolder target, View source) {
    this.target = target;

    target.clearAllExpired = Utils.findRequiredViewAsType(source, R.id.clear_all_expired, "field 'clearAllExpired'", TextView.class);
  }

  @Override
  public void unbind() {
    CartAdapter.ExpiredGroupHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearAllExpired = null;
  }
}
