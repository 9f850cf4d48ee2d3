/*
 * Binds the after-sales list activity's toolbar on top of the bindings its base recycler-view
 * activity makes, and releases them again on unbind.
 */
package com.evmetro.znj.mine.order.aftersales;

import android.view.View;

import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty_ViewBinding;
import com.evmetro.znj.common.ToolbarActionbar;

public class ReturnGoodsListActivity_ViewBinding extends BaseRecyclerViewActiivty_ViewBinding {
  private ReturnGoodsListActivity target;

  public ReturnGoodsListActivity_ViewBinding(ReturnGoodsListActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnGoodsListActivity_ViewBinding(ReturnGoodsListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    ReturnGoodsListActivity target = this.target;
    // A second unbind is rejected because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    // The base class's bindings are released last, after this class's own field.
    super.unbind();
  }
}
