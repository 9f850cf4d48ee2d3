/*
 * Binds the toolbar of AuctionRiseDescActivity to its view and releases it. The one-argument
 * constructor searches the window's decor view. The lookup fails with an exception if R.id.toolbar
 * is missing or is not a ToolbarActionbar, and unbind may run only once.
 */
package com.evmetro.znj.auction.riseauction;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AuctionRiseDescActivity_ViewBinding implements Unbinder {
  private AuctionRiseDescActivity target;

  @UiThread
  public AuctionRiseDescActivity_ViewBinding(AuctionRiseDescActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionRiseDescActivity_ViewBinding(AuctionRiseDescActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    AuctionRiseDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
  }
}
