/*
 * Binds the five views of FMAdapter.FMHotInteractViewHolder by id, and nulls them on unbind. A
 * missing id or a wrong view class throws when the holder is created.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FMAdapter$FMHotInteractViewHolder_ViewBinding implements Unbinder {
  private FMAdapter.FMHotInteractViewHolder target;

  @UiThread
  public FMAdapter$FMHotInteractViewHolder_ViewBinding(final FMAdapter.FMHotInteractViewHolder target, View source) {
    this.target = target;

    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mLiveOrDemand = Utils.findRequiredViewAsType(source, R.id.tv_live_or_demand, "field 'mLiveOrDemand'", AwesomeTextView.class);
    // The anchor is read from the id textView1, whereas the TV adapter's holder of the same name
    // uses tv_anchor.
    target.mAnchor = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mAnchor'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    FMAdapter.FMHotInteractViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared right after the check, so calling unbind twice throws.
    this.target = null;

    target.mThumbnail = null;
    target.mLiveOrDemand = null;
    target.mAnchor = null;
    target.mTitle = null;
    target.mDesc = null;
  }
}
