/*
 * Binds the refresh text of an unstarted cart group header to its holder and clears it on unbind.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class CartAdapter$UnstartedGroupHeaderViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.UnstartedGroupHeaderViewHolder target;

  public CartAdapter$UnstartedGroupHeaderViewHolder_ViewBinding(CartAdapter.UnstartedGroupHeaderViewHolder target, View source) {
    this.target = target;

    // Required lookup: a header layout without unstarted_refresh throws at construction.
    target.unstartedRefresh = Utils.findRequiredViewAsType(source, R.id.unstarted_refresh, "field 'unstartedRefresh'", TextView.class);
  }

  @Override
  public void unbind() {
    CartAdapter.UnstartedGroupHeaderViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unstartedRefresh = null;
  }
}
