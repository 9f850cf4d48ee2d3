/*
 * ButterKnife binder for AllHearCommentActivity: the constructor finds the toolbar and the
 * pull-to-refresh list by id and stores them in the activity's fields, and unbind clears them.
 */
package com.evmetro.znj.radio.hear;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AllHearCommentActivity_ViewBinding implements Unbinder {
  private AllHearCommentActivity target;

  @UiThread
  public AllHearCommentActivity_ViewBinding(AllHearCommentActivity target) {
    // With no root given, views are looked up from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllHearCommentActivity_ViewBinding(AllHearCommentActivity target, View source) {
    this.target = target;

    target.mTools = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTools'", ToolbarActionbar.class);
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'refreshView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    AllHearCommentActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTools = null;
    target.refreshView = null;
  }
}
