/*
 * Binds the product search result screen's title bar, radio filter bar and pull-to-refresh list by
 * id, and unbind clears all three. Binding fails early if any id is missing or has the wrong view
 * type.
 */
package com.evmetro.znj.search.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.search.widget.ResultRadioLayout;
import com.evmetro.znj.search.widget.ResultTitleLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the window's decor view as the root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ResultTitleLayout.class);
    target.resultRadioLayout = Utils.findRequiredViewAsType(source, R.id.result_radio_layout, "field 'resultRadioLayout'", ResultRadioLayout.class);
    // The list is found under pull_to_refresh, the same id the shop result binding uses.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.resultRadioLayout = null;
    target.mPullToRefreshRecyclerView = null;
  }
}
