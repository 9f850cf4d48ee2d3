/*
 * Binds the back icon, title text, rule text and container view of the sign-in page title bar to a
 * SignTitleLayout, and clears them on unbind.
 */
package com.evmetro.znj.locallife.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SignTitleLayout_ViewBinding implements Unbinder {
  private SignTitleLayout target;

  /**
   * Marked for the UI thread, where view lookups must run; there is no one-argument form, so
   * callers pass the search root.
   */
  @UiThread
  public SignTitleLayout_ViewBinding(final SignTitleLayout target, View source) {
    this.target = target;

    target.sign_title_back_iv = Utils.findRequiredViewAsType(source, R.id.sign_title_back_iv, "field 'sign_title_back_iv'", ImageView.class);
    target.sign_title_word_tv = Utils.findRequiredViewAsType(source, R.id.sign_title_word_tv, "field 'sign_title_word_tv'", TextView.class);
    target.sign_title_rule_tv = Utils.findRequiredViewAsType(source, R.id.sign_title_rule_tv, "field 'sign_title_rule_tv'", TextView.class);
    // Bound as a plain View with no type check, unlike the three lookups above.
    target.sign_title_layout_view = Utils.findRequiredView(source, R.id.sign_title_layout_view, "field 'sign_title_layout_view'");
  }

  @Override
  public void unbind() {
    SignTitleLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign_title_back_iv = null;
    target.sign_title_word_tv = null;
    target.sign_title_rule_tv = null;
    target.sign_title_layout_view = null;
  }
}
