/*
 * ButterKnife binding for the multi-image news item holder. The constructor lets the parent
 * binding fill the shared item fields, then looks up the three preview image views. unbind clears
 * those three views and then delegates to the parent.
 */
package com.evmetro.znj.main.ui.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewsChildFragmentAdapter$MultipleItemViewHolder_ViewBinding extends NewsChildFragmentAdapter$ItemViewHolder_ViewBinding {
  private NewsChildFragmentAdapter.MultipleItemViewHolder target;

  public NewsChildFragmentAdapter$MultipleItemViewHolder_ViewBinding(NewsChildFragmentAdapter.MultipleItemViewHolder target, View source) {
    // super runs first, so the fields handled by the ItemViewHolder binding are set before the
    // three images are looked up.
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if the id is missing from the item layout or the view is not a
    // SimpleDraweeView.
    target.mPreviewImage1 = Utils.findRequiredViewAsType(source, R.id.news_child_item_preview_image_1, "field 'mPreviewImage1'", SimpleDraweeView.class);
    target.mPreviewImage2 = Utils.findRequiredViewAsType(source, R.id.news_child_item_preview_image_2, "field 'mPreviewImage2'", SimpleDraweeView.class);
    target.mPreviewImage3 = Utils.findRequiredViewAsType(source, R.id.news_child_item_preview_image_3, "field 'mPreviewImage3'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    NewsChildFragmentAdapter.MultipleItemViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewImage1 = null;
    target.mPreviewImage2 = null;
    target.mPreviewImage3 = null;

    super.unbind();
  }
}
