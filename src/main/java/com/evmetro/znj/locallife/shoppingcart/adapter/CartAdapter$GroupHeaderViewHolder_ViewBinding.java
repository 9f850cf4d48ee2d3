/*
 * Fills a store group header holder with its round select checkbox and its store name text view
 * from the row view, and clears both in unbind. The lookups run in the constructor, so the row
 * layout must contain both ids with those view types.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.znj.R;

public class CartAdapter$GroupHeaderViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.GroupHeaderViewHolder target;

  public CartAdapter$GroupHeaderViewHolder_ViewBinding(CartAdapter.GroupHeaderViewHolder target, View source) {
    this.target = target;

    target.groupChk = Utils.findRequiredViewAsType(source, R.id.select, "field 'groupChk'", RoundCheckBox.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.store_name_text_view, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    CartAdapter.GroupHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing the holder twice.
    this.target = null;

    target.groupChk = null;
    target.title = null;
  }
}
