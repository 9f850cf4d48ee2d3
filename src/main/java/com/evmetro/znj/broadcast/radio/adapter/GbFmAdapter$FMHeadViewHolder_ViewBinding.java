/*
 * Binds the head row's ad banner: the constructor finds the AdBanner with id ad_container under
 * the row view and stores it on the holder, and unbind clears it again.
 */
package com.evmetro.znj.broadcast.radio.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import java.lang.IllegalStateException;
import java.lang.Override;

public class GbFmAdapter$FMHeadViewHolder_ViewBinding implements Unbinder {
  private GbFmAdapter.FMHeadViewHolder target;

  @UiThread
  public GbFmAdapter$FMHeadViewHolder_ViewBinding(final GbFmAdapter.FMHeadViewHolder target, View source) {
    this.target = target;

    // Throws if ad_container is missing from the row layout or is not an AdBanner, so the holder
    // never ends up with a null field here.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", AdBanner.class);
  }

  @Override
  public void unbind() {
    GbFmAdapter.FMHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
  }
}
