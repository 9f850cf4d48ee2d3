/*
 * Binds BroadcastListFragment's error view from the inflated layout and clears it on unbind;
 * subclass bindings extend this class and call super in both places.
 */
package com.evmetro.znj.radio.broadcast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.error.ErrorView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BroadcastListFragment_ViewBinding implements Unbinder {
  private BroadcastListFragment target;

  @UiThread
  public BroadcastListFragment_ViewBinding(BroadcastListFragment target, View source) {
    this.target = target;

    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastListFragment target = this.target;
    // The target is cleared right after this check, so a second unbind throws. The field is nulled
    // so the fragment keeps no reference to the old view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorView = null;
  }
}
