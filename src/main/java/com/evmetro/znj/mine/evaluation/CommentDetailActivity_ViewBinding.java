/*
 * Binds the comment detail layout and toolbar of the comment detail activity. It can bind from the
 * window's decor view or from any given root, and it releases both fields once.
 */
package com.evmetro.znj.mine.evaluation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole activity
    // content. setContentView must therefore have run before this is called.
    this(target, target.getWindow().getDecorView());
  }

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.commentDetailLayout = Utils.findRequiredViewAsType(source, R.id.comment_detail_layout, "field 'commentDetailLayout'", CommentDetailLayout.class);
    target.toolbarActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarActionbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind throws here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentDetailLayout = null;
    target.toolbarActionbar = null;
  }
}
