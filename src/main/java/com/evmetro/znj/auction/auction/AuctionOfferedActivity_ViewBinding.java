/*
 * Binds the pull-to-refresh list and toolbar of AuctionOfferedActivity to its views and releases
 * them. Each lookup fails with an exception if its id is missing or the view has a different
 * class. unbind nulls both fields and throws if it is called a second time.
 */
package com.evmetro.znj.auction.auction;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AuctionOfferedActivity_ViewBinding implements Unbinder {
  private AuctionOfferedActivity target;

  @UiThread
  public AuctionOfferedActivity_ViewBinding(AuctionOfferedActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionOfferedActivity_ViewBinding(AuctionOfferedActivity target, View source) {
    this.target = target;

    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'refreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mTool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTool'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    AuctionOfferedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
    target.mTool = null;
  }
}
