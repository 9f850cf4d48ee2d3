/*
 * Binds the four radio buttons of a ResultRadioLayout to their fields by id, and sets them back to
 * null on unbind. Unbinding twice throws, because the target reference is cleared on the first
 * call.
 */
package com.evmetro.znj.search.widget;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class ResultRadioLayout_ViewBinding implements Unbinder {
  private ResultRadioLayout target;

  public ResultRadioLayout_ViewBinding(ResultRadioLayout target) {
    this(target, target);
  }

  public ResultRadioLayout_ViewBinding(ResultRadioLayout target, View source) {
    this.target = target;

    target.shopRadio0 = Utils.findRequiredViewAsType(source, R.id.result_radio_0, "field 'shopRadio0'", RadioButton.class);
    target.shopRadio1 = Utils.findRequiredViewAsType(source, R.id.result_radio_1, "field 'shopRadio1'", RadioButton.class);
    target.shopRadio2 = Utils.findRequiredViewAsType(source, R.id.result_radio_2, "field 'shopRadio2'", RadioButton.class);
    // There is no result_radio_3 binding: the fields and ids go 0, 1, 2, 4, so shopRadio4 holds
    // the button whose id is result_radio_4.
    target.shopRadio4 = Utils.findRequiredViewAsType(source, R.id.result_radio_4, "field 'shopRadio4'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ResultRadioLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the check above.
    this.target = null;

    target.shopRadio0 = null;
    target.shopRadio1 = null;
    target.shopRadio2 = null;
    target.shopRadio4 = null;
  }
}
