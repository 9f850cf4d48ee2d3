/*
 * Binds the six views of FMTVAdapter.FMHotInteractViewHolder by id, and nulls them on unbind. Any
 * missing id or mismatched view class throws during binding.
 */
package com.evmetro.znj.radio.broadcast.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FMTVAdapter$FMHotInteractViewHolder_ViewBinding implements Unbinder {
  private FMTVAdapter.FMHotInteractViewHolder target;

  @UiThread
  public FMTVAdapter$FMHotInteractViewHolder_ViewBinding(final FMTVAdapter.FMHotInteractViewHolder target, View source) {
    this.target = target;

    // The thumbnail id here is thumbnail, not the iv_thumbnail used by FMAdapter's holder, so each
    // holder expects its own item layout ids.
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'mThumbnail'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mLiveOrDemand = Utils.findRequiredViewAsType(source, R.id.tv_live_or_demand, "field 'mLiveOrDemand'", AwesomeTextView.class);
    // The row container is bound here, which FMAdapter's holder of the same name does not do.
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
    target.mAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'mAnchor'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    FMTVAdapter.FMHotInteractViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared right after the check, so calling unbind twice throws.
    this.target = null;

    target.mThumbnail = null;
    target.mTitle = null;
    target.mLiveOrDemand = null;
    target.mRlItem = null;
    target.mAnchor = null;
    target.mDesc = null;
  }
}
