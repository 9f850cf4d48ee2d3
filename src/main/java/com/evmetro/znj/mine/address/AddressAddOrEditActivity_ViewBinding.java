/*
 * Binds the address add/edit screen's views to the activity's fields and attaches click handlers
 * to two of them, then undoes both on unbind. The two-argument constructor runs every lookup in
 * order. It keeps the region layout and the save text view so their listeners can be removed
 * later. unbind may run only once after construction: it nulls every bound field, then detaches
 * the two stored listeners, and a second call throws.
 */
package com.evmetro.znj.mine.address;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.SwitchView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class AddressAddOrEditActivity_ViewBinding implements Unbinder {
  private AddressAddOrEditActivity target;

  /**
   * Holds the region layout so unbind can remove its click listener.
   */
  private View view2131296356;

  /**
   * Holds the save text view for the same reason.
   */
  private View view2131296358;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public AddressAddOrEditActivity_ViewBinding(AddressAddOrEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressAddOrEditActivity_ViewBinding(final AddressAddOrEditActivity target, View source) {
    this.target = target;

    View view;
    target.tooBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tooBar'", ToolbarActionbar.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.address_name_edittext, "field 'nameEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.address_phone_edittext, "field 'phoneEditText'", EditText.class);
    // A single lookup serves both the field and the click handler, and the description string
    // names both in the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.address_region_layout, "field 'regionLayout' and method 'regionClick'");
    target.regionLayout = Utils.castView(view, R.id.address_region_layout, "field 'regionLayout'", LinearLayout.class);
    view2131296356 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap calls regionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regionClick();
      }
    });
    target.detailEditText = Utils.findRequiredViewAsType(source, R.id.address_detail_edittext, "field 'detailEditText'", EditText.class);
    target.regionTextview = Utils.findRequiredViewAsType(source, R.id.address_region_tv, "field 'regionTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_save_tv, "field 'saveTv' and method 'saveAddress'");
    target.saveTv = Utils.castView(view, R.id.address_save_tv, "field 'saveTv'", TextView.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAddress();
      }
    });
    target.slipButton = Utils.findRequiredViewAsType(source, R.id.address_slip_button, "field 'slipButton'", SwitchView.class);
  }

  @Override
  public void unbind() {
    AddressAddOrEditActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tooBar = null;
    target.nameEditText = null;
    target.phoneEditText = null;
    target.regionLayout = null;
    target.detailEditText = null;
    target.regionTextview = null;
    target.saveTv = null;
    target.slipButton = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}
