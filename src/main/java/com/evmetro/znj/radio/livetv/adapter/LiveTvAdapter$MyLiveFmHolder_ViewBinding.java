/*
 * Binds one live-list row holder's play icon, live label, image and description views from the
 * row's root view, and clears them in unbind. Each lookup names the field in its message, so a
 * layout lacking one of these ids fails at bind time with that field named.
 */
package com.evmetro.znj.radio.livetv.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LiveTvAdapter$MyLiveFmHolder_ViewBinding implements Unbinder {
  private LiveTvAdapter.MyLiveFmHolder target;

  @UiThread
  public LiveTvAdapter$MyLiveFmHolder_ViewBinding(final LiveTvAdapter.MyLiveFmHolder target, View source) {
    this.target = target;

    // The field mIvVideoPlay is read from id tv_video_play and must be an ImageView there,
    // otherwise the lookup throws.
    target.mIvVideoPlay = Utils.findRequiredViewAsType(source, R.id.tv_video_play, "field 'mIvVideoPlay'", ImageView.class);
    target.mTvVideoLive = Utils.findRequiredViewAsType(source, R.id.tv_video_live, "field 'mTvVideoLive'", TextView.class);
    target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveTvAdapter.MyLiveFmHolder target = this.target;
    // Guards against a repeated unbind; after the first call the holder's fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvVideoPlay = null;
    target.mTvVideoLive = null;
    target.mItemFmImage = null;
    target.mTvDesc = null;
  }
}
