/*
 * Binds the toolbar and pull-to-refresh list of AuctionOfferListActivity to its views and releases
 * them again. The one-argument constructor searches the window's decor view, so it works only once
 * the activity's content is in place. unbind nulls both fields and may be called once.
 */
package com.evmetro.znj.auction;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AuctionOfferListActivity_ViewBinding implements Unbinder {
  private AuctionOfferListActivity target;

  @UiThread
  public AuctionOfferListActivity_ViewBinding(AuctionOfferListActivity target) {
    // Delegates with the decor view as the search root, so both ids must exist somewhere in the
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionOfferListActivity_ViewBinding(AuctionOfferListActivity target, View source) {
    this.target = target;

    target.mTool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTool'", ToolbarActionbar.class);
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'refreshRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    AuctionOfferListActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTool = null;
    target.refreshRecyclerView = null;
  }
}
