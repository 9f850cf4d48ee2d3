/*
 * Extends the base list binding to bind RedEnvelopeFragment's expired-query button and route its
 * clicks to onClickQueryExpiredRedEnvelope through a debouncing listener. unbind clears this
 * class's binding first and then the base bindings, and it may run only once.
 */
package com.evmetro.znj.mine.redenvelope;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment_ViewBinding;

public class RedEnvelopeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private RedEnvelopeFragment target;

  private View view7f090753;

  public RedEnvelopeFragment_ViewBinding(final RedEnvelopeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws when red_envelope_button is missing, so fragment_red_envelope must contain it.
    view = Utils.findRequiredView(source, R.id.red_envelope_button, "field 'mBtnQueryExpired' and method 'onClickQueryExpiredRedEnvelope'");
    target.mBtnQueryExpired = Utils.castView(view, R.id.red_envelope_button, "field 'mBtnQueryExpired'", Button.class);
    // The view is kept so that unbind can remove its click listener.
    view7f090753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQueryExpiredRedEnvelope();
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopeFragment target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnQueryExpired = null;

    view7f090753.setOnClickListener(null);
    view7f090753 = null;

    // The base bindings are released last, after this class's own field and listener.
    super.unbind();
  }
}
