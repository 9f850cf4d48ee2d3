/*
 * Binds the four radio buttons of a ShopRadioLayout to its shopRadio0 to shopRadio3 fields and
 * nulls them on unbind.
 */
package com.evmetro.znj.locallife.shop;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ShopRadioLayout_ViewBinding implements Unbinder {
  private ShopRadioLayout target;

  /**
   * Searches the layout itself, so its child buttons must be inflated before this runs; otherwise
   * the first required lookup throws.
   */
  public ShopRadioLayout_ViewBinding(ShopRadioLayout target) {
    this(target, target);
  }

  public ShopRadioLayout_ViewBinding(ShopRadioLayout target, View source) {
    this.target = target;

    target.shopRadio0 = Utils.findRequiredViewAsType(source, R.id.shop_radio_0, "field 'shopRadio0'", RadioButton.class);
    target.shopRadio1 = Utils.findRequiredViewAsType(source, R.id.shop_radio_1, "field 'shopRadio1'", RadioButton.class);
    target.shopRadio2 = Utils.findRequiredViewAsType(source, R.id.shop_radio_2, "field 'shopRadio2'", RadioButton.class);
    target.shopRadio3 = Utils.findRequiredViewAsType(source, R.id.shop_radio_3, "field 'shopRadio3'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ShopRadioLayout target = this.target;
    // Guards against unbinding twice; the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopRadio0 = null;
    target.shopRadio1 = null;
    target.shopRadio2 = null;
    target.shopRadio3 = null;
  }
}
