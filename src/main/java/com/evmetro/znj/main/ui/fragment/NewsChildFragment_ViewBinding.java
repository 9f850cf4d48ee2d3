/*
 * ButterKnife binding for the news child fragment. The constructor looks up a pull-to-refresh
 * recycler, a scroll-aware swipe-refresh container and a Tencent SDK WebView by id, and stores
 * them on the fragment. unbind nulls all three so the fragment stops holding the old views.
 */
package com.evmetro.znj.main.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.widget.ScrollSwipeRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class NewsChildFragment_ViewBinding implements Unbinder {
  private NewsChildFragment target;

  public NewsChildFragment_ViewBinding(NewsChildFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the view has a different
    // type.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_child_ptr_recycler, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mWebViewPtrContainer = Utils.findRequiredViewAsType(source, R.id.news_child_web_container, "field 'mWebViewPtrContainer'", ScrollSwipeRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_child_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsChildFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.mWebViewPtrContainer = null;
    target.mWebView = null;
  }
}
