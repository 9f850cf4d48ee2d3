/*
 * Binds the holder's original_price field to the view with that id in the row view. The lookup
 * fails if the view is missing or is not a TextView. Unbind clears the field, and a second unbind
 * throws.
 */
package com.evmetro.znj.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class SearchResultAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.ItemViewHolder target;

  public SearchResultAdapter$ItemViewHolder_ViewBinding(SearchResultAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.original_price = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'original_price'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.original_price = null;
  }
}
