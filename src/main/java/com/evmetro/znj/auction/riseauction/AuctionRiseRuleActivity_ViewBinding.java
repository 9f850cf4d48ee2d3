/*
 * Connects AuctionRiseRuleActivity to its toolbar and web view. The constructor looks up both
 * views by id and writes them into the activity's fields, and unbind clears those fields again.
 */
package com.evmetro.znj.auction.riseauction;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AuctionRiseRuleActivity_ViewBinding implements Unbinder {
  private AuctionRiseRuleActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * or the required lookups fail.
   */
  @UiThread
  public AuctionRiseRuleActivity_ViewBinding(AuctionRiseRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionRiseRuleActivity_ViewBinding(AuctionRiseRuleActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    AuctionRiseRuleActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.webview = null;
  }
}
