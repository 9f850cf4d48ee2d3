/*
 * Wires the live TV activity's content frame and toolbar into its fields by view id, then clears
 * them again in unbind. The lookups throw if a view is missing or has a different type than the
 * field.
 */
package com.evmetro.znj.radio.livetv;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LiveTvActivity_ViewBinding implements Unbinder {
  private LiveTvActivity target;

  @UiThread
  public LiveTvActivity_ViewBinding(LiveTvActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveTvActivity_ViewBinding(LiveTvActivity target, View source) {
    this.target = target;

    target.mFlLiveTvContent = Utils.findRequiredViewAsType(source, R.id.fl_live_tv_content, "field 'mFlLiveTvContent'", FrameLayout.class);
    target.mToolbarActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarActionbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    LiveTvActivity target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlLiveTvContent = null;
    target.mToolbarActionbar = null;
  }
}
