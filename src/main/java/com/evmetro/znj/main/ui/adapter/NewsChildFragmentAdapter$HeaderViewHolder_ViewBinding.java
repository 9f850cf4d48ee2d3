/*
 * Binds the header holder's banner field from the item view by id, failing if the view is missing
 * or not an AdBanner, and sets it to null on unbind.
 */
package com.evmetro.znj.main.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;

public class NewsChildFragmentAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private NewsChildFragmentAdapter.HeaderViewHolder target;

  public NewsChildFragmentAdapter$HeaderViewHolder_ViewBinding(NewsChildFragmentAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.news_child_fragment_header_banner, "field 'mBanner'", AdBanner.class);
  }

  @Override
  public void unbind() {
    NewsChildFragmentAdapter.HeaderViewHolder target = this.target;
    // unbind may run only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}
