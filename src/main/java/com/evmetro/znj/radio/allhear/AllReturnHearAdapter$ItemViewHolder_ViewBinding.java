/*
 * Looks up the icon and two text views of one replay list row from its item view and stores them
 * in the holder's fields, then clears those fields again on unbind. Each lookup is required, so a
 * layout that lacks one of the ids fails when the binding is built, with an error that names the
 * field.
 */
package com.evmetro.znj.radio.allhear;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AllReturnHearAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AllReturnHearAdapter.ItemViewHolder target;

  @UiThread
  public AllReturnHearAdapter$ItemViewHolder_ViewBinding(final AllReturnHearAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mIvOpern = Utils.findRequiredViewAsType(source, R.id.iv_opern, "field 'mIvOpern'", ImageView.class);
    target.mTvAllDesc = Utils.findRequiredViewAsType(source, R.id.tv_all_desc, "field 'mTvAllDesc'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'mTvStartTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AllReturnHearAdapter.ItemViewHolder target = this.target;
    // unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOpern = null;
    target.mTvAllDesc = null;
    target.mTvStartTime = null;
  }
}
