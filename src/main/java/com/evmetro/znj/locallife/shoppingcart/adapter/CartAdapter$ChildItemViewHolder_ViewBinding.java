/*
 * Binds the fifteen views of a normal cart item row to CartAdapter.ChildItemViewHolder: swipe
 * container, delete action, content, checkbox, image, overlay, texts, prices and the number picker
 * with its side views. unbind clears all of them once.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.shoppingcart.widget.NumberPickView;
import com.facebook.drawee.view.SimpleDraweeView;

public class CartAdapter$ChildItemViewHolder_ViewBinding implements Unbinder {
  private CartAdapter.ChildItemViewHolder target;

  /**
   * Every lookup is required: if the row layout lacks one of these ids or holds a view of the
   * wrong type, construction throws, and the message names the field.
   */
  public CartAdapter$ChildItemViewHolder_ViewBinding(CartAdapter.ChildItemViewHolder target, View source) {
    this.target = target;

    // The swipe container, delete, content, image, overlay and title ids are the same ones the
    // expired-row holder uses, so both row layouts must declare them.
    target.mChildContainer = Utils.findRequiredViewAsType(source, R.id.swipe_child_item, "field 'mChildContainer'", SwipeLayout.class);
    target.mDeleteChild = Utils.findRequiredViewAsType(source, R.id.delete_child, "field 'mDeleteChild'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
    target.childChk = Utils.findRequiredViewAsType(source, R.id.select, "field 'childChk'", RoundCheckBox.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'image'", SimpleDraweeView.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay_image, "field 'overlay'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title'", TextView.class);
    target.specification = Utils.findRequiredViewAsType(source, R.id.specification_text_view, "field 'specification'", TextView.class);
    target.rmb = Utils.findRequiredViewAsType(source, R.id.rmb, "field 'rmb'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'price'", TextView.class);
    target.original_price = Utils.findRequiredViewAsType(source, R.id.original_price_text_view, "field 'original_price'", TextView.class);
    // numBox and the two numEx views are bound as plain View, so any view type is accepted for
    // those ids.
    target.numBox = Utils.findRequiredViewAsType(source, R.id.num_box, "field 'numBox'", View.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", NumberPickView.class);
    target.numExLeft = Utils.findRequiredViewAsType(source, R.id.num_ex_left, "field 'numExLeft'", View.class);
    target.numExRight = Utils.findRequiredViewAsType(source, R.id.num_ex_right, "field 'numExRight'", View.class);
  }

  @Override
  public void unbind() {
    CartAdapter.ChildItemViewHolder target = this.target;
    // A second unbind throws here; target is nulled next, which is what makes this check catch a
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChildContainer = null;
    target.mDeleteChild = null;
    target.mContent = null;
    target.childChk = null;
    target.image = null;
    target.overlay = null;
    target.title = null;
    target.specification = null;
    target.rmb = null;
    target.price = null;
    target.original_price = null;
    target.numBox = null;
    target.num = null;
    target.numExLeft = null;
    target.numExRight = null;
  }
}
