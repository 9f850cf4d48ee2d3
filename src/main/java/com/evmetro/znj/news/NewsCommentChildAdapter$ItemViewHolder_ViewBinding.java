/*
 * Binds a child comment row's holder to its user-name and comment-content text views, each looked
 * up by id and cast to TextView. unbind nulls both fields so the holder drops the views, and a
 * second unbind throws.
 */
package com.evmetro.znj.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class NewsCommentChildAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NewsCommentChildAdapter.ItemViewHolder target;

  public NewsCommentChildAdapter$ItemViewHolder_ViewBinding(NewsCommentChildAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'commentContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsCommentChildAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.commentContent = null;
  }
}
