/*
 * Binds the TextView with id item_tv into a TypeAdapter.ItemViewHolder and clears it on unbind.
 */
package com.evmetro.znj.locallife.twolevel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class TypeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TypeAdapter.ItemViewHolder target;

  public TypeAdapter$ItemViewHolder_ViewBinding(TypeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // This lookup fails at bind time if the id is missing or the view is not a TextView.
    target.item_tv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'item_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    TypeAdapter.ItemViewHolder target = this.target;
    // unbind works only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_tv = null;
  }
}
