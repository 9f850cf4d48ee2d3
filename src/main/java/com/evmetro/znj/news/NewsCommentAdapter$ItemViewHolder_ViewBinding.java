/*
 * Fills the six view fields of a comment row holder: avatar, name, level, time, content and nested
 * reply list. Each is found by id in the row's view and cast to its expected type;
 * findRequiredViewAsType throws if an id is absent or the type differs. unbind nulls the fields
 * and throws if it is called a second time. No listeners are attached here, because the holder's
 * own constructor sets them.
 */
package com.evmetro.znj.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;

public class NewsCommentAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NewsCommentAdapter.ItemViewHolder target;

  /**
   * Only the two-argument form exists, since a holder is not itself a view; source is the row's
   * itemView.
   */
  public NewsCommentAdapter$ItemViewHolder_ViewBinding(NewsCommentAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.news_comment_avatar, "field 'userAvatar'", MyImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_news_comment_name, "field 'userName'", TextView.class);
    target.userLv = Utils.findRequiredViewAsType(source, R.id.item_news_comment_lv, "field 'userLv'", AwesomeTextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.item_news_comment_time, "field 'commentTime'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.item_news_comment_content, "field 'commentContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_comment_child_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsCommentAdapter.ItemViewHolder target = this.target;
    // Clearing target right after this check makes every later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.userLv = null;
    target.commentTime = null;
    target.commentContent = null;
    target.mRecyclerView = null;
  }
}
