/*
 * Binds a followed-forum row: the constructor looks up the forum image and four text views (name,
 * reply, theme, today) under the row view and stores them on the holder; unbind nulls all five
 * fields and the holder reference.
 */
package com.evmetro.znj.community.follow.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ForumFocusAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ForumFocusAdapter.ItemViewHolder target;

  public ForumFocusAdapter$ItemViewHolder_ViewBinding(ForumFocusAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type, so a layout change that drops
    // any of these views fails as soon as the holder is created.
    target.ivForum = Utils.findRequiredViewAsType(source, R.id.iv_forum, "field 'ivForum'", SimpleDraweeView.class);
    target.tvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'tvForumName'", TextView.class);
    target.tvForumReply = Utils.findRequiredViewAsType(source, R.id.tv_forum_reply, "field 'tvForumReply'", TextView.class);
    target.tvForumTheme = Utils.findRequiredViewAsType(source, R.id.tv_forum_theme, "field 'tvForumTheme'", TextView.class);
    target.tvForumToday = Utils.findRequiredViewAsType(source, R.id.tv_forum_today, "field 'tvForumToday'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumFocusAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivForum = null;
    target.tvForumName = null;
    target.tvForumReply = null;
    target.tvForumTheme = null;
    target.tvForumToday = null;
  }
}
