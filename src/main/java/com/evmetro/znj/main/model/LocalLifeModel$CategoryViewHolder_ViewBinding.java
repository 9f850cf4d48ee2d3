/*
 * Binds the category pager of the home category row to its holder and clears it on unbind; the
 * item view must contain local_category_pager or construction throws.
 */
package com.evmetro.znj.main.model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.CategoryPager;

public class LocalLifeModel$CategoryViewHolder_ViewBinding implements Unbinder {
  private LocalLifeModel.CategoryViewHolder target;

  /**
   * source is the row's item view.
   */
  public LocalLifeModel$CategoryViewHolder_ViewBinding(LocalLifeModel.CategoryViewHolder target, View source) {
    this.target = target;

    target.mCategoryPager = Utils.findRequiredViewAsType(source, R.id.local_category_pager, "field 'mCategoryPager'", CategoryPager.class);
  }

  @Override
  public void unbind() {
    LocalLifeModel.CategoryViewHolder target = this.target;
    // A repeat unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryPager = null;
  }
}
