/*
 * Binds the single text view of the reply list's footer row to FooterViewHolder.moreTv, throwing
 * if the id is absent or the view is not a TextView. unbind clears it, and throws if it is called
 * a second time.
 */
package com.evmetro.znj.community.forum;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ForumDetailCommentAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ForumDetailCommentAdapter.FooterViewHolder target;

  public ForumDetailCommentAdapter$FooterViewHolder_ViewBinding(ForumDetailCommentAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.moreTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_more, "field 'moreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumDetailCommentAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreTv = null;
  }
}
