/*
 * ButterKnife binding that stores the container LinearLayout for the purchase instructions and
 * clears it in unbind.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class PurchaseInstructionsLayout_ViewBinding implements Unbinder {
  private PurchaseInstructionsLayout target;

  public PurchaseInstructionsLayout_ViewBinding(PurchaseInstructionsLayout target) {
    // The layout itself is the root that is searched for the container id.
    this(target, target);
  }

  public PurchaseInstructionsLayout_ViewBinding(PurchaseInstructionsLayout target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.purchase_instructions_container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseInstructionsLayout target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
