/*
 * Binds the image and title views of a HotSellerItemViewHolder by id and clears both on unbind.
 */
package com.evmetro.znj.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HotSellerAdapter$HotSellerItemViewHolder_ViewBinding implements Unbinder {
  private HotSellerAdapter.HotSellerItemViewHolder target;

  public HotSellerAdapter$HotSellerItemViewHolder_ViewBinding(HotSellerAdapter.HotSellerItemViewHolder target, View source) {
    this.target = target;

    // Both lookups throw at bind time if the id is missing or the type does not match.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    HotSellerAdapter.HotSellerItemViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
  }
}
