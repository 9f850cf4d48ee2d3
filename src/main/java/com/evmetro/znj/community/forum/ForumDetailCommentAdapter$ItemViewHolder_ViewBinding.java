/*
 * Binds the two text views of a reply row to ItemViewHolder's fields: the user name and the
 * content. The lookup throws if either id is missing or is not a TextView. unbind may be called
 * only once: it nulls target first, so a repeat throws, and then clears both fields.
 */
package com.evmetro.znj.community.forum;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ForumDetailCommentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ForumDetailCommentAdapter.ItemViewHolder target;

  public ForumDetailCommentAdapter$ItemViewHolder_ViewBinding(ForumDetailCommentAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumDetailCommentAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.content = null;
  }
}
