/*
 * Binds the live TV fragment's pull-to-refresh list and error view from a given root view, and
 * unbind clears both fields. Unlike the activity binding there is no one-argument constructor, so
 * the caller always supplies the inflated root.
 */
package com.evmetro.znj.radio.livetv;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.error.ErrorView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LiveTvFragment_ViewBinding implements Unbinder {
  private LiveTvFragment target;

  @UiThread
  public LiveTvFragment_ViewBinding(LiveTvFragment target, View source) {
    this.target = target;

    target.mFmAllpullRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_pull_recyclerView, "field 'mFmAllpullRecyclerView'", PullToRefreshRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    LiveTvFragment target = this.target;
    // Throws if unbind is called twice, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFmAllpullRecyclerView = null;
    target.mErrorView = null;
  }
}
