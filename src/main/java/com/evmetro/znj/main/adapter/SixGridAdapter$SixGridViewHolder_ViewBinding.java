/*
 * Binds the SimpleDraweeView with id six_grid_view into the holder's image field and clears it on
 * unbind.
 */
package com.evmetro.znj.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SixGridAdapter$SixGridViewHolder_ViewBinding implements Unbinder {
  private SixGridAdapter.SixGridViewHolder target;

  public SixGridAdapter$SixGridViewHolder_ViewBinding(SixGridAdapter.SixGridViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.six_grid_view, "field 'image'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    SixGridAdapter.SixGridViewHolder target = this.target;
    // unbind is one-shot; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
