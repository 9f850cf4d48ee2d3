/*
 * Wires a ConvertButtonLayout's catFoodNum text view and convertBtn to child views found by id,
 * and clears both again in unbind. Each lookup throws if the id is absent or the view is not of
 * the stated type, and the message names the field.
 */
package com.evmetro.znj.mine.reward.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class ConvertButtonLayout_ViewBinding implements Unbinder {
  private ConvertButtonLayout target;

  public ConvertButtonLayout_ViewBinding(ConvertButtonLayout target) {
    // The layout itself is the root that is searched for its child views.
    this(target, target);
  }

  public ConvertButtonLayout_ViewBinding(ConvertButtonLayout target, View source) {
    this.target = target;

    target.catFoodNum = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'catFoodNum'", TextView.class);
    target.convertBtn = Utils.findRequiredViewAsType(source, R.id.convert_btn, "field 'convertBtn'", AwesomeTextView.class);
  }

  @Override
  public void unbind() {
    ConvertButtonLayout target = this.target;
    // unbind works only once, because target is cleared on the first call and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catFoodNum = null;
    target.convertBtn = null;
  }
}
