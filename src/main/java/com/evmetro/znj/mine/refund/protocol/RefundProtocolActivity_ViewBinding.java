/*
 * Binds the refund-protocol activity's toolbar and WebView and nulls them on unbind. Both lookups
 * throw on a missing or mistyped id.
 */
package com.evmetro.znj.mine.refund.protocol;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RefundProtocolActivity_ViewBinding implements Unbinder {
  private RefundProtocolActivity target;

  public RefundProtocolActivity_ViewBinding(RefundProtocolActivity target) {
    // The decor view covers the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RefundProtocolActivity_ViewBinding(RefundProtocolActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    RefundProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    // Only the field reference is dropped; this class does not stop or destroy the WebView itself.
    target.mWebView = null;
  }
}
