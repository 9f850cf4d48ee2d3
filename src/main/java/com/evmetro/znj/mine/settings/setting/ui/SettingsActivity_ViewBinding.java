package com.evmetro.znj.mine.settings.setting.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View view2131832250;
  private View view2131809957;
  private View view2131451479;
  private View view2131865325;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mLogout = Utils.findRequiredView(source, R.id.settings_logout, "field 'mLogout'");
    view = Utils.findRequiredView(source, R.id.settings_account_security, "method 'toAccountAndSecurity'");
    view2131832250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccountAndSecurity();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_shield_users, "method 'toShieldUsers'");
    view2131809957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShieldUsers();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_about_us, "method 'toAboutUs'");
    view2131451479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_logout, "method 'logout'");
    view2131865325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLogout = null;

    view2131832250.setOnClickListener(null);
    view2131832250 = null;
    view2131809957.setOnClickListener(null);
    view2131809957 = null;
    view2131451479.setOnClickListener(null);
    view2131451479 = null;
    view2131865325.setOnClickListener(null);
    view2131865325 = null;
  }
}
