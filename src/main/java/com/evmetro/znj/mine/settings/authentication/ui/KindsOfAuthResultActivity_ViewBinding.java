/*
 * Binds KindsOfAuthResultActivity to its result layout. It looks up thirteen views by id under the
 * source, assigns them to the activity's fields, and makes three of them clickable. Retry calls
 * authRetry, while both next time and back call authNextTime. The three clickable views are also
 * held here so that unbind can remove their listeners after nulling every activity field. unbind
 * throws if called twice.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class KindsOfAuthResultActivity_ViewBinding implements Unbinder {
  private KindsOfAuthResultActivity target;

  /**
   * Held only for unbind, like the two fields below, one per clickable view.
   */
  private View view2131296395;

  private View view2131296393;

  private View view2131296384;

  public KindsOfAuthResultActivity_ViewBinding(KindsOfAuthResultActivity target) {
    // Searches from the window's decor view, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public KindsOfAuthResultActivity_ViewBinding(final KindsOfAuthResultActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // Plain View fields use findRequiredView with no type check; typed fields are cast and fail
    // with the description if the view has another type.
    target.successParent = Utils.findRequiredView(source, R.id.real_name_authentication_result_success, "field 'successParent'");
    target.successFirst = Utils.findRequiredView(source, R.id.auth_first_success_tv, "field 'successFirst'");
    target.success = Utils.findRequiredView(source, R.id.auth_success_tv, "field 'success'");
    target.name = Utils.findRequiredViewAsType(source, R.id.auth_success_name, "field 'name'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.auth_success_identity, "field 'identity'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.auth_success_date, "field 'date'", TextView.class);
    target.addBank = Utils.findRequiredViewAsType(source, R.id.auth_first_success_add_bank, "field 'addBank'", AwesomeTextView.class);
    target.failedParent = Utils.findRequiredView(source, R.id.real_name_authentication_result_failed, "field 'failedParent'");
    target.authFailedView = Utils.findRequiredViewAsType(source, R.id.auth_failed_tips, "field 'authFailedView'", TextView.class);
    // Each clickable view is fetched once and used both for its activity field and for its
    // listener.
    view = Utils.findRequiredView(source, R.id.auth_retry, "field 'authRetry' and method 'authRetry'");
    target.authRetry = view;
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_next_time, "field 'authNextTime' and method 'authNextTime'");
    target.authNextTime = view;
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authNextTime();
      }
    });
    // The back view shares authNextTime with the next-time view, so both lead to the same
    // navigation.
    view = Utils.findRequiredView(source, R.id.auth_back, "field 'authBack' and method 'authNextTime'");
    target.authBack = view;
    view2131296384 = view;
    // Debouncing drops a tap that comes too soon after another, so a double tap does not navigate
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authNextTime();
      }
    });
  }

  @Override
  public void unbind() {
    KindsOfAuthResultActivity target = this.target;
    // Clearing target first makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.successParent = null;
    target.successFirst = null;
    target.success = null;
    target.name = null;
    target.identity = null;
    target.date = null;
    target.addBank = null;
    target.failedParent = null;
    target.authFailedView = null;
    target.authRetry = null;
    target.authNextTime = null;
    target.authBack = null;

    // Listeners are cleared after the fields; each one holds the activity through its captured
    // target.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
