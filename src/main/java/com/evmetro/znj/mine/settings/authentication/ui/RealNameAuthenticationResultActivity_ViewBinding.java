/*
 * Binds a RealNameAuthenticationResultActivity's toolbar, its name, identity and date text views,
 * the add-bank button and two success messages to views found by id, and nulls all seven in
 * unbind. Each lookup throws if the id is missing or the view has another type, and the message
 * names the field.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RealNameAuthenticationResultActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationResultActivity target;

  public RealNameAuthenticationResultActivity_ViewBinding(RealNameAuthenticationResultActivity target) {
    // The search root is the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameAuthenticationResultActivity_ViewBinding(RealNameAuthenticationResultActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.auth_result_name, "field 'name'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.auth_result_identity, "field 'identity'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.auth_result_date, "field 'date'", TextView.class);
    target.addBank = Utils.findRequiredViewAsType(source, R.id.auth_result_add_bank, "field 'addBank'", AwesomeTextView.class);
    target.successTv = Utils.findRequiredViewAsType(source, R.id.auth_result_success_tv, "field 'successTv'", TextView.class);
    target.authFirstSuccessTv = Utils.findRequiredViewAsType(source, R.id.auth_result_auth_first_success_tv, "field 'authFirstSuccessTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RealNameAuthenticationResultActivity target = this.target;
    // unbind works once: the target reference is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.name = null;
    target.identity = null;
    target.date = null;
    target.addBank = null;
    target.successTv = null;
    target.authFirstSuccessTv = null;
  }
}
