/*
 * Binds the cart screen's views and two click handlers to ShoppingCartActivity, and undoes both.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each field by id, and for settle and delete also installs a debounced listener that
 * calls onSettleClick or onDeleteClick. unbind nulls the fields, detaches both listeners, and
 * throws if called a second time.
 */
package com.evmetro.znj.locallife.shoppingcart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.shoppingcart.widget.PullToRefreshSwipeLayoutInRecyclerView;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * Keeps the settle view so unbind can detach its listener.
   */
  private View view2131290000;

  /**
   * Keeps the delete view for the same reason.
   */
  private View view2131290001;

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // The decor view is the root of the activity's window, so every bound id is searched there.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_cart_recyclerview, "field 'mPtrRecyclerView'", PullToRefreshSwipeLayoutInRecyclerView.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.shopping_cart_bottom_bar, "field 'mBottomBar'", View.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.shopping_cart_select_all, "field 'mSelectAll'", RoundCheckBox.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total_price, "field 'mTotalPrice'", TextView.class);
    // findRequiredView followed by castView serves a view that is both a field and a click target,
    // so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.shopping_cart_settle, "field 'mSettle' and method 'onSettleClick'");
    target.mSettle = Utils.castView(view, R.id.shopping_cart_settle, "field 'mSettle'", TextView.class);
    view2131290000 = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not run
    // onSettleClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart_delete, "field 'mDelete' and method 'onDeleteClick'");
    target.mDelete = Utils.castView(view, R.id.shopping_cart_delete, "field 'mDelete'", TextView.class);
    view2131290001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPtrRecyclerView = null;
    target.mBottomBar = null;
    target.mSelectAll = null;
    target.mTotalPrice = null;
    target.mSettle = null;
    target.mDelete = null;

    // The listeners capture target, so detaching them keeps the views from holding a reference to
    // the activity.
    view2131290000.setOnClickListener(null);
    view2131290000 = null;
    view2131290001.setOnClickListener(null);
    view2131290001 = null;
  }
}
