/*
 * Adds the broadcast tab's pull-to-refresh list to the base binding, which binds the error view
 * first.
 */
package com.evmetro.znj.radio.broadcast;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FMFragment_ViewBinding extends BroadcastListFragment_ViewBinding {
  private FMFragment target;

  @UiThread
  public FMFragment_ViewBinding(FMFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mPullRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_rv_front, "field 'mPullRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    FMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This class and the base each hold their own target, so both reject a second unbind. The base
    // field is cleared last, by super.unbind.
    this.target = null;

    target.mPullRecyclerView = null;

    super.unbind();
  }
}
