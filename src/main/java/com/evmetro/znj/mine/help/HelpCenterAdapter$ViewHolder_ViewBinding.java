/*
 * Binds the title text of one help centre row to its view holder and clears it on unbind, which
 * may run only once.
 */
package com.evmetro.znj.mine.help;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class HelpCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpCenterAdapter.ViewHolder target;

  public HelpCenterAdapter$ViewHolder_ViewBinding(HelpCenterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.helpTitle = Utils.findRequiredViewAsType(source, R.id.help_item_help_title, "field 'helpTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpCenterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpTitle = null;
  }
}
