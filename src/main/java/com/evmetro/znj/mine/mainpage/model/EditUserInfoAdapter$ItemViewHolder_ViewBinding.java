/*
 * Binds the edit-profile row holder's container, name text and image from the item view, and sets
 * all three to null on unbind. A second unbind throws.
 */
package com.evmetro.znj.mine.mainpage.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class EditUserInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private EditUserInfoAdapter.ItemViewHolder target;

  public EditUserInfoAdapter$ItemViewHolder_ViewBinding(EditUserInfoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // box is bound as a plain View with no cast, so any view type works here. name and img must be
    // a TextView and an ImageView, or binding throws.
    target.box = Utils.findRequiredView(source, R.id.edit_user_info_item_box, "field 'box'");
    target.name = Utils.findRequiredViewAsType(source, R.id.edit_user_info_item_name, "field 'name'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.edit_user_info_item_img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditUserInfoAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.box = null;
    target.name = null;
    target.img = null;
  }
}
