/*
 * Attaches a radio reply row's views to its holder: the avatar, the replied post's user, image and
 * content, the reply text, date, source and container. unbind clears all eight fields.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FMMyReplyAdapter$MyReplyItemViewHolder_ViewBinding implements Unbinder {
  private FMMyReplyAdapter.MyReplyItemViewHolder target;

  public FMMyReplyAdapter$MyReplyItemViewHolder_ViewBinding(FMMyReplyAdapter.MyReplyItemViewHolder target, View source) {
    this.target = target;

    // A missing id fails at once, with the field name in the message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.my_reply_avatar, "field 'avatar'", SimpleDraweeView.class);
    target.postUser = Utils.findRequiredViewAsType(source, R.id.my_reply_post_user, "field 'postUser'", TextView.class);
    // Both avatar and postImage are Fresco SimpleDraweeView image views.
    target.postImage = Utils.findRequiredViewAsType(source, R.id.my_reply_post_image, "field 'postImage'", SimpleDraweeView.class);
    target.postContent = Utils.findRequiredViewAsType(source, R.id.my_reply_post_content, "field 'postContent'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.my_reply_content, "field 'replyContent'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.my_reply_date, "field 'date'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.my_reply_from, "field 'from'", TextView.class);
    // container is looked up as a plain View, without a type check.
    target.container = Utils.findRequiredView(source, R.id.my_reply_container, "field 'container'");
  }

  @Override
  public void unbind() {
    FMMyReplyAdapter.MyReplyItemViewHolder target = this.target;
    // A repeated unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.postUser = null;
    target.postImage = null;
    target.postContent = null;
    target.replyContent = null;
    target.date = null;
    target.from = null;
    target.container = null;
  }
}
