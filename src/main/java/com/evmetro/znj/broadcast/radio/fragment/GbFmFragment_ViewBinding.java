/*
 * Wires GbFmFragment to its pull-to-refresh list and its error view, both found under the
 * fragment's root view, and clears both in unbind.
 */
package com.evmetro.znj.broadcast.radio.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.error.ErrorView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class GbFmFragment_ViewBinding implements Unbinder {
  private GbFmFragment target;

  @UiThread
  public GbFmFragment_ViewBinding(final GbFmFragment target, View source) {
    this.target = target;

    target.mFmAllpullRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_all_pull_refresh_list_view, "field 'mFmAllpullRecyclerView'", PullToRefreshRecyclerView.class);
    // The error view is looked up under the empty_view id, so the layout must hold an ErrorView
    // with that id.
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    GbFmFragment target = this.target;
    // A repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFmAllpullRecyclerView = null;
    target.mErrorView = null;
  }
}
