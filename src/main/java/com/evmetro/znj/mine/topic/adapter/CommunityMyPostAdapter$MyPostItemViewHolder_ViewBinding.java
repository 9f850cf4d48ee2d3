/*
 * Attaches every view of a community post row to its holder: author avatar, nickname, level, date,
 * source, subject, content, image layout, view, comment and reward counts, and the container.
 * unbind nulls the same twelve fields in the same order, so a field added to one list must also be
 * added to the other.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommunityMyPostAdapter$MyPostItemViewHolder_ViewBinding implements Unbinder {
  private CommunityMyPostAdapter.MyPostItemViewHolder target;

  public CommunityMyPostAdapter$MyPostItemViewHolder_ViewBinding(CommunityMyPostAdapter.MyPostItemViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.my_post_avatar, "field 'avatar'", SimpleDraweeView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.my_post_nickname, "field 'nickname'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.my_post_level, "field 'level'", AwesomeTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.my_post_date, "field 'date'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.my_post_from, "field 'from'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.my_post_subject, "field 'subject'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.my_post_content, "field 'content'", TextView.class);
    // images is the custom IntelliAlignmentLayout, so the row layout must declare that class at
    // this id.
    target.images = Utils.findRequiredViewAsType(source, R.id.my_post_images, "field 'images'", IntelliAlignmentLayout.class);
    target.viewNum = Utils.findRequiredViewAsType(source, R.id.my_post_view_num, "field 'viewNum'", TextView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.my_post_comment_num, "field 'commentNum'", TextView.class);
    target.rewardNum = Utils.findRequiredViewAsType(source, R.id.my_post_reward_num, "field 'rewardNum'", TextView.class);
    // container is fetched as a plain View, so any view type is accepted for it.
    target.container = Utils.findRequiredView(source, R.id.my_post_container, "field 'container'");
  }

  @Override
  public void unbind() {
    CommunityMyPostAdapter.MyPostItemViewHolder target = this.target;
    // target is nulled first, so a repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nickname = null;
    target.level = null;
    target.date = null;
    target.from = null;
    target.subject = null;
    target.content = null;
    target.images = null;
    target.viewNum = null;
    target.commentNum = null;
    target.rewardNum = null;
    target.container = null;
  }
}
