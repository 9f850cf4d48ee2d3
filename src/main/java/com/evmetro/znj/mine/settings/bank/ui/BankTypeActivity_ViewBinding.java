package com.evmetro.znj.mine.settings.bank.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.DividerLinearLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class BankTypeActivity_ViewBinding implements Unbinder {
  private BankTypeActivity target;

  public BankTypeActivity_ViewBinding(BankTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankTypeActivity_ViewBinding(BankTypeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.bank_type_container, "field 'mContainer'", DividerLinearLayout.class);
  }

  @Override
  public void unbind() {
    BankTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContainer = null;
  }
}
