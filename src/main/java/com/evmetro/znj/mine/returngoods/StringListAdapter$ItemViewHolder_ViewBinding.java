/*
 * Binds the single text view of a StringListAdapter row, the same dialog_item_tv id that the
 * courier dialog's item layout uses, and nulls it on unbind.
 */
package com.evmetro.znj.mine.returngoods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class StringListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private StringListAdapter.ItemViewHolder target;

  public StringListAdapter$ItemViewHolder_ViewBinding(StringListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.dialog_item_tv, "field 'itemName'", TextView.class);
  }

  @Override
  public void unbind() {
    StringListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
  }
}
