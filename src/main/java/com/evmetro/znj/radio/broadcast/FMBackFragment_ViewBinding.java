/*
 * Adds the live tab's pull-to-refresh list to the base binding: the base binds the error view
 * first, then this binds the subclass field.
 */
package com.evmetro.znj.radio.broadcast;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FMBackFragment_ViewBinding extends BroadcastListFragment_ViewBinding {
  private FMBackFragment target;

  @UiThread
  public FMBackFragment_ViewBinding(FMBackFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mPullRecyclerBackView = Utils.findRequiredViewAsType(source, R.id.pull_rv_back, "field 'mPullRecyclerBackView'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    FMBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Each level keeps its own target reference, so both this class and the base throw on a second
    // unbind. The subclass field is cleared before super.unbind clears the base field.
    this.target = null;

    target.mPullRecyclerBackView = null;

    super.unbind();
  }
}
