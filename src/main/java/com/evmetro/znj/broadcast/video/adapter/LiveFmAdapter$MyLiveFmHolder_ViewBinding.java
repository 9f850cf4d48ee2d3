/*
 * ButterKnife view binding for one live-list row holder: the constructor looks up five views in
 * the row and stores them in the holder's fields, and unbind clears them again.
 */
package com.evmetro.znj.broadcast.video.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class LiveFmAdapter$MyLiveFmHolder_ViewBinding implements Unbinder {
  private LiveFmAdapter.MyLiveFmHolder target;

  @UiThread
  public LiveFmAdapter$MyLiveFmHolder_ViewBinding(final LiveFmAdapter.MyLiveFmHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mItemFmImage = Utils.findRequiredViewAsType(source, R.id.item_fm_image, "field 'mItemFmImage'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvVideoLive = Utils.findRequiredViewAsType(source, R.id.tv_video_live, "field 'mTvVideoLive'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveFmAdapter.MyLiveFmHolder target = this.target;
    // Unbinding a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the holder.
    this.target = null;

    target.mItemFmImage = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvVideoLive = null;
    target.mTvTime = null;
  }
}
