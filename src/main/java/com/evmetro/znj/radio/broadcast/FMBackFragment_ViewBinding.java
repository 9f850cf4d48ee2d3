package com.evmetro.znj.radio.broadcast;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.error.ErrorView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FMBackFragment_ViewBinding implements Unbinder {
  private FMBackFragment target;

  @UiThread
  public FMBackFragment_ViewBinding(final FMBackFragment target, View source) {
    this.target = target;

    target.mPullRecyclerBackView = Utils.findRequiredViewAsType(source, R.id.pull_rv_back, "field 'mPullRecyclerBackView'", PullToRefreshRecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    FMBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRecyclerBackView = null;
    target.mErrorView = null;
  }
}
