/*
 * Binds a QrResultActivity's toolbar and result text view by id and nulls them in unbind. A
 * missing or wrongly typed view makes construction throw, and the message names the field.
 */
package com.evmetro.znj.mine.scancode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class QrResultActivity_ViewBinding implements Unbinder {
  private QrResultActivity target;

  public QrResultActivity_ViewBinding(QrResultActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QrResultActivity_ViewBinding(QrResultActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", ToolbarActionbar.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.scan_result_tv, "field 'resultTv'", TextView.class);
  }

  @Override
  public void unbind() {
    QrResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.resultTv = null;
  }
}
