/*
 * Binds the single pull-to-refresh recycler view of the review list fragment and nulls it on
 * unbind.
 */
package com.evmetro.znj.mine.evaluation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class CommentListFragment_ViewBinding implements Unbinder {
  private CommentListFragment target;

  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    this.target = target;

    // Required lookup: the fragment's layout must contain comment_center_recycler_view, or binding
    // fails at once.
    target.mPTRRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_center_recycler_view, "field 'mPTRRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPTRRecyclerView = null;
  }
}
