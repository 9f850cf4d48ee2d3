/*
 * Binds the forum list header's AdBanner with id banner onto mBanner; unbind clears it and the
 * holder reference, and a repeat unbind throws IllegalStateException.
 */
package com.evmetro.znj.community.forum.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

public class ForumHomeItemAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ForumHomeItemAdapter.HeaderViewHolder target;

  public ForumHomeItemAdapter$HeaderViewHolder_ViewBinding(ForumHomeItemAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", AdBanner.class);
  }

  @Override
  public void unbind() {
    ForumHomeItemAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
