/*
 * Binds RedEnvelopeActivity's toolbar and confirm button to its fields, and routes confirm clicks
 * to onConfirmClick through a debouncing listener. unbind clears the fields and the listener, and
 * it may run only once.
 */
package com.evmetro.znj.mine.redenvelope;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class RedEnvelopeActivity_ViewBinding implements Unbinder {
  private RedEnvelopeActivity target;

  private View view7f0900fd;

  public RedEnvelopeActivity_ViewBinding(RedEnvelopeActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public RedEnvelopeActivity_ViewBinding(final RedEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // Throws when btn_ok is absent from the layout, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mConfirmButton' and method 'onConfirmClick'");
    target.mConfirmButton = Utils.castView(view, R.id.btn_ok, "field 'mConfirmButton'", Button.class);
    // The view is kept so that unbind can remove its click listener.
    view7f0900fd = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap cannot confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopeActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mConfirmButton = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
  }
}
