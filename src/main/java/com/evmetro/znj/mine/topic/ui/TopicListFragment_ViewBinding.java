/*
 * Binds the pull-to-refresh list in the given root view to TopicListFragment's field. unbind sets
 * the field back to null, which is the case that showList and hideLoading check for, and a second
 * unbind throws.
 */
package com.evmetro.znj.mine.topic.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

public class TopicListFragment_ViewBinding implements Unbinder {
  private TopicListFragment target;

  public TopicListFragment_ViewBinding(TopicListFragment target, View source) {
    this.target = target;

    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_ptr_recycler, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
  }
}
