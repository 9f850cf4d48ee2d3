/*
 * Binds the toolbar of ReGoodsUnsendActivity and sends clicks on the detail button to toDetail
 * through a debouncing listener. The button is kept in view2131290000 only so unbind can clear its
 * listener. unbind throws if the binding was already cleared.
 */
package com.evmetro.znj.mine.returngoods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class ReGoodsUnsendActivity_ViewBinding implements Unbinder {
  private ReGoodsUnsendActivity target;

  private View view2131290000;

  public ReGoodsUnsendActivity_ViewBinding(ReGoodsUnsendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReGoodsUnsendActivity_ViewBinding(final ReGoodsUnsendActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    view = Utils.findRequiredView(source, R.id.regoods_unsend_detail, "method 'toDetail'");
    view2131290000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
  }

  @Override
  public void unbind() {
    ReGoodsUnsendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    // Removing the listener releases the activity that the listener captured.
    view2131290000.setOnClickListener(null);
    view2131290000 = null;
  }
}
