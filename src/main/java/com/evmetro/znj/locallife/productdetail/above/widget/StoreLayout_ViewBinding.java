/*
 * Looks up the four child views of a StoreLayout by resource id and stores them in its fields,
 * then clears those fields again on unbind. The one-argument constructor uses the layout itself as
 * the view tree to search, so the children must already be inflated into it before construction.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class StoreLayout_ViewBinding implements Unbinder {
  private StoreLayout target;

  public StoreLayout_ViewBinding(StoreLayout target) {
    this(target, target);
  }

  public StoreLayout_ViewBinding(StoreLayout target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view found has another type.
    target.mStoreLogo = Utils.findRequiredViewAsType(source, R.id.detail_store_logo, "field 'mStoreLogo'", SimpleDraweeView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.detail_store_name, "field 'mStoreName'", TextView.class);
    target.mOnlineProductCount = Utils.findRequiredViewAsType(source, R.id.detail_store_online_product_count, "field 'mOnlineProductCount'", BabushkaText.class);
    target.mStoreNewestProductContainer = Utils.findRequiredViewAsType(source, R.id.detail_store_newest_product_container, "field 'mStoreNewestProductContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreLayout target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreLogo = null;
    target.mStoreName = null;
    target.mOnlineProductCount = null;
    target.mStoreNewestProductContainer = null;
  }
}
