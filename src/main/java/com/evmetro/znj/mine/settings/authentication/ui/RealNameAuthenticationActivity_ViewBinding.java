/*
 * Connects the real-name authentication screen's layout to the activity's fields and actions. The
 * constructor looks up each required view in the source view and stores it on the activity. It
 * attaches debounced click handlers that call doAuthentication, retry or giveUp, and it loads
 * three error messages from resources. unbind reverses this: it nulls every field it set and
 * removes each click listener.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. While it is null, the bindings are gone.
   */
  private RealNameAuthenticationActivity target;

  /**
   * This field and the three below keep each clickable view, so unbind can detach the listener
   * from the same view it was attached to.
   */
  private View view2131296385;

  private View view2131296395;

  private View view2131296384;

  private View view2131296391;

  /**
   * Binds against the window's decor view. The activity's content must already be in place, or the
   * required-view lookups throw.
   */
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_name, "field 'name'", EditText.class);
    target.identityId = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_id_number, "field 'identityId'", EditText.class);
    // Each clickable view is found, cast into its field, stored for unbind, and then given a
    // debounced listener. Repeated taps close together therefore do not trigger the action twice.
    view = Utils.findRequiredView(source, R.id.auth_do_it, "field 'doAuth' and method 'doAuthentication'");
    target.doAuth = Utils.castView(view, R.id.auth_do_it, "field 'doAuth'", AwesomeTextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAuthentication();
      }
    });
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.custom_keyboard, "field 'mKeyboardView'", KeyboardView.class);
    target.retryBox = Utils.findRequiredView(source, R.id.auth_retry_box, "field 'retryBox'");
    target.normalBox = Utils.findRequiredView(source, R.id.auth_normal, "field 'normalBox'");
    target.errorText = Utils.findRequiredViewAsType(source, R.id.auth_error_text, "field 'errorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_retry, "field 'authRetry' and method 'retry'");
    target.authRetry = Utils.castView(view, R.id.auth_retry, "field 'authRetry'", AwesomeTextView.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    // auth_back and auth_give_up both call giveUp, so the two buttons have the same effect.
    view = Utils.findRequiredView(source, R.id.auth_back, "field 'authBack' and method 'giveUp'");
    target.authBack = Utils.castView(view, R.id.auth_back, "field 'authBack'", AwesomeTextView.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giveUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_give_up, "field 'authGiveUp' and method 'giveUp'");
    target.authGiveUp = Utils.castView(view, R.id.auth_give_up, "field 'authGiveUp'", AwesomeTextView.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giveUp();
      }
    });

    // The three messages are read once, here at bind time, from the resources of the source view's
    // context. After that they are held as plain strings on the activity.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.error11001 = res.getString(R.string.settings_auth_failed_11001);
    target.error11002 = res.getString(R.string.settings_auth_failed_11002);
    target.error11003 = res.getString(R.string.settings_auth_failed_11003);
  }

  @Override
  public void unbind() {
    RealNameAuthenticationActivity target = this.target;
    // The first call nulls target, so a second call to unbind throws IllegalStateException instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.name = null;
    target.identityId = null;
    target.doAuth = null;
    target.mKeyboardView = null;
    target.retryBox = null;
    target.normalBox = null;
    target.errorText = null;
    target.authRetry = null;
    target.authBack = null;
    target.authGiveUp = null;

    // Each listener is set to null before its view reference is dropped. The views then no longer
    // hold handlers that point back at the activity.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
