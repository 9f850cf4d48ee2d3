/*
 * Binds seven views of the logistics screen into LogisticsActivity and nulls them on unbind. These
 * are a back image, two placeholder texts, a Fresco SimpleDraweeView logo, a status text, a
 * RelativeLayout container and the VerticalStepView.
 */
package com.evmetro.znj.mine.order.logistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
    this.target = target;

    // The field named mToolbar is typed ImageView here and bound to logistics_back, so code using
    // it gets an ImageView, not a ToolbarActionbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.logistics_back, "field 'mToolbar'", ImageView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.logistics_company, "field 'mCompany'", PlaceHolderTextView.class);
    // SimpleDraweeView comes from the Fresco library and is cast like any other view.
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logistics_logo, "field 'mLogo'", SimpleDraweeView.class);
    target.mNoTextView = Utils.findRequiredViewAsType(source, R.id.logistics_no, "field 'mNoTextView'", PlaceHolderTextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.logistics_status, "field 'mStatus'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.logistics_container, "field 'mContainer'", RelativeLayout.class);
    // VerticalStepView lives in this package, so no import is needed.
    target.mVerticalStepView = Utils.findRequiredViewAsType(source, R.id.logistics_step_view, "field 'mVerticalStepView'", VerticalStepView.class);
  }

  @Override
  public void unbind() {
    LogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeat unbind into an exception.
    this.target = null;

    target.mToolbar = null;
    target.mCompany = null;
    target.mLogo = null;
    target.mNoTextView = null;
    target.mStatus = null;
    target.mContainer = null;
    target.mVerticalStepView = null;
  }
}
