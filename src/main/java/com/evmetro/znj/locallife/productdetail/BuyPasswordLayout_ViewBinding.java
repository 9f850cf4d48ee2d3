/*
 * Wires BuyPasswordLayout to its layout. It finds the password field and confirm button by id,
 * stores them in the target's fields, and routes debounced button clicks to onConfirmClick. unbind
 * undoes this exactly once.
 */
package com.evmetro.znj.locallife.productdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class BuyPasswordLayout_ViewBinding implements Unbinder {
  private BuyPasswordLayout target;

  /**
   * The confirm button is kept so unbind can detach its click listener.
   */
  private View view2131296500;

  public BuyPasswordLayout_ViewBinding(BuyPasswordLayout target) {
    // The target view itself is used as the root in which ids are searched.
    this(target, target);
  }

  public BuyPasswordLayout_ViewBinding(final BuyPasswordLayout target, View source) {
    this.target = target;

    View view;
    target.mInputPwdEditText = Utils.findRequiredViewAsType(source, R.id.buy_password_edittext, "field 'mInputPwdEditText'", EditText.class);
    // If the id is missing, findRequiredView throws, using this description in its message.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmButton' and method 'onConfirmClick'");
    target.mConfirmButton = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmButton'", Button.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    BuyPasswordLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent, so a repeat unbind hits the exception
    // above.
    this.target = null;

    target.mInputPwdEditText = null;
    target.mConfirmButton = null;

    view2131296500.setOnClickListener(null);
    view2131296500 = null;
  }
}
