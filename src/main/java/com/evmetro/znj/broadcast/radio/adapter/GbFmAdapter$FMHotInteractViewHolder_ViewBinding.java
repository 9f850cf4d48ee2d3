/*
 * Binds the five views of a hot-interaction row into FMHotInteractViewHolder. The constructor
 * looks up each view by id under the row's root and casts it to the field's type, and unbind nulls
 * all five so the holder drops its view references.
 */
package com.evmetro.znj.broadcast.radio.adapter;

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

public class GbFmAdapter$FMHotInteractViewHolder_ViewBinding implements Unbinder {
  private GbFmAdapter.FMHotInteractViewHolder target;

  /**
   * Each lookup fails at once, naming the quoted field, if the id is absent or the view has a
   * different type.
   */
  @UiThread
  public GbFmAdapter$FMHotInteractViewHolder_ViewBinding(final GbFmAdapter.FMHotInteractViewHolder target, View source) {
    this.target = target;

    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mAnchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'mAnchor'", TextView.class);
    target.mLiveOrDemand = Utils.findRequiredViewAsType(source, R.id.live_or_demand, "field 'mLiveOrDemand'", AwesomeTextView.class);
  }

  @Override
  public void unbind() {
    GbFmAdapter.FMHotInteractViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnail = null;
    target.mTitle = null;
    target.mDesc = null;
    target.mAnchor = null;
    target.mLiveOrDemand = null;
  }
}
