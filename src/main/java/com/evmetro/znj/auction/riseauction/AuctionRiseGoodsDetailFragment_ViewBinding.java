/*
 * Finds the WebView with id webview under the given root and stores it in the fragment's webview
 * field; unbind clears that field and drops the fragment reference.
 */
package com.evmetro.znj.auction.riseauction;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AuctionRiseGoodsDetailFragment_ViewBinding implements Unbinder {
  private AuctionRiseGoodsDetailFragment target;

  @UiThread
  public AuctionRiseGoodsDetailFragment_ViewBinding(final AuctionRiseGoodsDetailFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    AuctionRiseGoodsDetailFragment target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
