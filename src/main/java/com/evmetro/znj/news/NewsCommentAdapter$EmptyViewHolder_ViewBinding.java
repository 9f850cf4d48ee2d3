/*
 * Binds the empty-comment holder of NewsCommentAdapter to its TextImageView and parent
 * LinearLayout. Each is looked up by id in the item view and cast to its field's type. unbind
 * nulls both fields and throws if the binding was already cleared.
 */
package com.evmetro.znj.news;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class NewsCommentAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private NewsCommentAdapter.EmptyViewHolder target;

  public NewsCommentAdapter$EmptyViewHolder_ViewBinding(NewsCommentAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.layout_news_comment_empty_btn, "field 'nodataTv'", TextImageView.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.layout_news_comment_empty_parentLL, "field 'nodataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsCommentAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodataTv = null;
    target.nodataLayout = null;
  }
}
