/*
 * Binds the child comment adapter's footer holder to its single text view, looked up by id in the
 * footer view. unbind clears that reference and throws if run twice.
 */
package com.evmetro.znj.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class NewsCommentChildAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private NewsCommentChildAdapter.FooterViewHolder target;

  public NewsCommentChildAdapter$FooterViewHolder_ViewBinding(NewsCommentChildAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.moreTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_more, "field 'moreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsCommentChildAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTv = null;
  }
}
