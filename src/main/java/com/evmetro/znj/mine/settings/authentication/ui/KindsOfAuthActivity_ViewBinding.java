/*
 * Connects KindsOfAuthActivity to its layout. It stores the toolbar in the activity's mActionbar
 * field and attaches debounced click listeners that call the three auth methods on the activity.
 * The three clickable views are kept in fields only so unbind can detach their listeners. unbind
 * also clears mActionbar and can run just once.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class KindsOfAuthActivity_ViewBinding implements Unbinder {
  private KindsOfAuthActivity target;

  /**
   * Holds the auth_alipay_face view so unbind can remove its listener; the two fields below do the
   * same for the other two buttons.
   */
  private View view2131296382;

  private View view2131296392;

  private View view2131296380;

  public KindsOfAuthActivity_ViewBinding(KindsOfAuthActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public KindsOfAuthActivity_ViewBinding(final KindsOfAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionbar'", ToolbarActionbar.class);
    // These views are only click targets, so no activity field is assigned; findRequiredView
    // throws if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.auth_alipay_face, "method 'authWithAlipayFace'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authWithAlipayFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_id, "method 'authWithId'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authWithId();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_alicloud_rp, "method 'authAliCloudRP'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authAliCloudRP();
      }
    });
  }

  @Override
  public void unbind() {
    KindsOfAuthActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbar = null;

    // Each listener is removed so the views stop holding the activity through the anonymous
    // listeners.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
