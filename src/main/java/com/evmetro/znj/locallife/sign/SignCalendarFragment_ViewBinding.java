/*
 * Finds the sign view by id in the fragment's root view and stores it on the fragment, then clears
 * it in unbind; a second unbind throws.
 */
package com.evmetro.znj.locallife.sign;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.sign.signview.SignView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SignCalendarFragment_ViewBinding implements Unbinder {
  private SignCalendarFragment target;

  /**
   * Marked for the main thread, where views may be touched.
   */
  @UiThread
  public SignCalendarFragment_ViewBinding(final SignCalendarFragment target, View source) {
    this.target = target;

    target.signCalendarView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'signCalendarView'", SignView.class);
  }

  @Override
  public void unbind() {
    SignCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signCalendarView = null;
  }
}
