/*
 * A ButterKnife binding for MessageMainActivity that assigns the pull-to-refresh list and the
 * toolbar from the activity's views and clears both on unbind. The one-argument constructor
 * searches from the window's decor view, so it only finds views once the activity's content is
 * set. A second unbind throws because target is cleared first.
 */
package com.evmetro.znj.locallife.message;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MessageMainActivity_ViewBinding implements Unbinder {
  private MessageMainActivity target;

  @UiThread
  public MessageMainActivity_ViewBinding(MessageMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageMainActivity_ViewBinding(final MessageMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_torefresh_recyclerview, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.toolbarActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    MessageMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshRecyclerView = null;
    target.toolbarActionbar = null;
  }
}
