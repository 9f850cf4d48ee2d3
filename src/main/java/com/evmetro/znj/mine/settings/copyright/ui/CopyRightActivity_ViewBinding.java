package com.evmetro.znj.mine.settings.copyright.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class CopyRightActivity_ViewBinding implements Unbinder {
  private CopyRightActivity target;

  public CopyRightActivity_ViewBinding(CopyRightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CopyRightActivity_ViewBinding(CopyRightActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    CopyRightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mToolbar = null;
  }
}
