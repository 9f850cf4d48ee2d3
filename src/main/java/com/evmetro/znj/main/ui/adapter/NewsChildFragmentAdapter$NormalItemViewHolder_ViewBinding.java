/*
 * ButterKnife binding for the single-image news item holder. After the parent binding sets the
 * shared item fields, it looks up one preview image. unbind nulls that image and then calls the
 * parent's unbind.
 */
package com.evmetro.znj.main.ui.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewsChildFragmentAdapter$NormalItemViewHolder_ViewBinding extends NewsChildFragmentAdapter$ItemViewHolder_ViewBinding {
  private NewsChildFragmentAdapter.NormalItemViewHolder target;

  public NewsChildFragmentAdapter$NormalItemViewHolder_ViewBinding(NewsChildFragmentAdapter.NormalItemViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.news_child_item_preview_image, "field 'mPreviewImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    NewsChildFragmentAdapter.NormalItemViewHolder target = this.target;
    // A repeated unbind throws here, before the parent binding is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewImage = null;

    super.unbind();
  }
}
