/*
 * Binds the six views of an expired cart row to its holder. Unlike the normal row, it has no
 * checkbox, price or number picker, only the swipe container, delete action, content, image,
 * overlay and title.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CartAdapter$ExpiredChildItemViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.ExpiredChildItemViewHolder target;

  /**
   * A missing id or a view of the wrong type throws during construction, naming the field.
   */
  public CartAdapter$ExpiredChildItemViewHolder_ViewBinding(CartAdapter.ExpiredChildItemViewHolder target, View source) {
    this.target = target;

    target.mChildContainer = Utils.findRequiredViewAsType(source, R.id.swipe_child_item, "field 'mChildContainer'", SwipeLayout.class);
    target.mDeleteChild = Utils.findRequiredViewAsType(source, R.id.delete_child, "field 'mDeleteChild'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'image'", SimpleDraweeView.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay_image, "field 'overlay'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    CartAdapter.ExpiredChildItemViewHolder target = this.target;
    // Calling unbind twice throws; the first call nulls target and all six fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChildContainer = null;
    target.mDeleteChild = null;
    target.mContent = null;
    target.image = null;
    target.overlay = null;
    target.title = null;
  }
}
