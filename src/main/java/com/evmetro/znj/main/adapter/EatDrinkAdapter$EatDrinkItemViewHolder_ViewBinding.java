/*
 * Binds the SimpleDraweeView with id image into an EatDrinkAdapter.EatDrinkItemViewHolder and
 * clears it again on unbind.
 */
package com.evmetro.znj.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class EatDrinkAdapter$EatDrinkItemViewHolder_ViewBinding implements Unbinder {
  private EatDrinkAdapter.EatDrinkItemViewHolder target;

  public EatDrinkAdapter$EatDrinkItemViewHolder_ViewBinding(EatDrinkAdapter.EatDrinkItemViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    EatDrinkAdapter.EatDrinkItemViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
