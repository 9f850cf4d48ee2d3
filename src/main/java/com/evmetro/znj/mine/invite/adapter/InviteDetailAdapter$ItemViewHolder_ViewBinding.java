/*
 * Binds the invite row holder's two text views from the item view and clears both on unbind.
 * Unbinding twice throws.
 */
package com.evmetro.znj.mine.invite.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class InviteDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private InviteDetailAdapter.ItemViewHolder target;

  public InviteDetailAdapter$ItemViewHolder_ViewBinding(InviteDetailAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_rank_title, "field 'mTitle'", TextView.class);
    // mTime is bound to the view with id item_rank_level, so the row layout must keep that id for
    // this field.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_rank_level, "field 'mTime'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteDetailAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTime = null;
  }
}
