/*
 * Connects MyFollowAdapter.MyFollowItemViewHolder to its item layout. The constructor looks up
 * seven views in source by id and stores each in a holder field, and unbind() clears those fields
 * and its own target so the views can be released.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyFollowAdapter$MyFollowItemViewHolder_ViewBinding implements Unbinder {
  private MyFollowAdapter.MyFollowItemViewHolder target;

  public MyFollowAdapter$MyFollowItemViewHolder_ViewBinding(MyFollowAdapter.MyFollowItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is missing from the layout and names
    // the field in the message; the typed lookups also check the view's class.
    target.mContainer = Utils.findRequiredView(source, R.id.follow_item_container, "field 'mContainer'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.follow_item_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.follow_item_follow, "field 'mFollow'", AwesomeTextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.follow_item_user_level, "field 'mUserLevel'", AwesomeTextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.follow_item_name, "field 'mName'", TextView.class);
    target.mMotto = Utils.findRequiredViewAsType(source, R.id.follow_item_motto, "field 'mMotto'", TextView.class);
    target.mUndoFollow = Utils.findRequiredViewAsType(source, R.id.follow_item_undo_follow, "field 'mUndoFollow'", AwesomeTextView.class);
  }

  @Override
  public void unbind() {
    MyFollowAdapter.MyFollowItemViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mAvatar = null;
    target.mFollow = null;
    target.mUserLevel = null;
    target.mName = null;
    target.mMotto = null;
    target.mUndoFollow = null;
  }
}
