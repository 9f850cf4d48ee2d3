/*
 * Binds the views and click handlers of ReGoodsDetailActivity. The constructor finds each id under
 * a root view, casts it and assigns it to the activity's field. The confirm and courier views get
 * debounced click listeners that call sureRegoods and selectExpress. Those two views are kept so
 * that unbind can detach their listeners. unbind then nulls every bound field and clears target,
 * so a second unbind throws. Each description string passed to Utils names the field or method,
 * and ends up in the error raised when a required view is missing or of the wrong type.
 */
package com.evmetro.znj.mine.returngoods;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.logistics.VerticalStepView;
import com.evmetro.znj.mine.returngoods.widget.RegoodsStepView;
import com.evmetro.znj.mine.returngoods.widget.ScrollEditText;

public class ReGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private ReGoodsDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View sureButtonView;
  private View selectExpressView;

  public ReGoodsDetailActivity_ViewBinding(ReGoodsDetailActivity target) {
    // Uses the window's decor view as root, so ids are looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ReGoodsDetailActivity_ViewBinding(final ReGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarActionbar'", ToolbarActionbar.class);
    target.checkingLayout = Utils.findRequiredViewAsType(source, R.id.detail_checking_ll, "field 'checkingLayout'", LinearLayout.class);
    target.returningLayout = Utils.findRequiredViewAsType(source, R.id.detail_returning_ll, "field 'returningLayout'", LinearLayout.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.regoods_stepview, "field 'stepView'", RegoodsStepView.class);
    target.regoodsImg = Utils.findRequiredViewAsType(source, R.id.regoods_detail_img, "field 'regoodsImg'", SimpleDraweeView.class);
    target.regoodsTitle = Utils.findRequiredViewAsType(source, R.id.regoods_detail_title, "field 'regoodsTitle'", TextView.class);
    target.regoodsNum = Utils.findRequiredViewAsType(source, R.id.regoods_detail_num, "field 'regoodsNum'", TextView.class);
    target.detailReasonTv = Utils.findRequiredViewAsType(source, R.id.regoods_detail_reason_tv, "field 'detailReasonTv'", TextView.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progress_detail_container, "field 'progressContainer'", LinearLayout.class);
    target.imgsContainer = Utils.findRequiredViewAsType(source, R.id.regoods_imgs_container, "field 'imgsContainer'", LinearLayout.class);
    target.imgTimeTv = Utils.findRequiredViewAsType(source, R.id.regoods_img_time_tv, "field 'imgTimeTv'", TextView.class);
    target.logisticsInfoLayout = Utils.findRequiredViewAsType(source, R.id.regoods_logistics_layout, "field 'logisticsInfoLayout'", LinearLayout.class);
    target.submitInfoLayout = Utils.findRequiredViewAsType(source, R.id.regoods_submit_layout, "field 'submitInfoLayout'", LinearLayout.class);
    // Found untyped first because the same view is both cast into a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.sure_tv_button, "field 'sureButton' and method 'sureRegoods'");
    target.sureButton = Utils.castView(view, R.id.sure_tv_button, "field 'sureButton'", TextView.class);
    sureButtonView = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled, so sureRegoods is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureRegoods();
      }
    });
    // Same pattern as the confirm button: one lookup serves the selectExpress field and the
    // selectExpress() click handler.
    view = Utils.findRequiredView(source, R.id.tv_select_express, "field 'selectExpress' and method 'selectExpress'");
    target.selectExpress = Utils.castView(view, R.id.tv_select_express, "field 'selectExpress'", TextView.class);
    selectExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectExpress();
      }
    });
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.regoods_returning_code_edit, "field 'codeEdit'", EditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.regoods_returning_remark_edit, "field 'remarkEdit'", ScrollEditText.class);
    target.wordNumTv = Utils.findRequiredViewAsType(source, R.id.word_num_tv, "field 'wordNumTv'", TextView.class);
    target.mVerticalStepView = Utils.findRequiredViewAsType(source, R.id.regoods_logistics_step_view, "field 'mVerticalStepView'", VerticalStepView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.regoods_express_name_ll, "field 'nameLayout'", LinearLayout.class);
    target.logisticsName = Utils.findRequiredViewAsType(source, R.id.regoods_express_name_tv, "field 'logisticsName'", TextView.class);
    target.codeLayout = Utils.findRequiredViewAsType(source, R.id.regoods_express_code_ll, "field 'codeLayout'", LinearLayout.class);
    target.logisticsSnCode = Utils.findRequiredViewAsType(source, R.id.regoods_express_code_tv, "field 'logisticsSnCode'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.regoods_express_remark_ll, "field 'remarkLayout'", LinearLayout.class);
    target.logisticsRemrak = Utils.findRequiredViewAsType(source, R.id.regoods_express_remark_tv, "field 'logisticsRemrak'", TextView.class);
  }

  @Override
  public void unbind() {
    ReGoodsDetailActivity target = this.target;
    // Guards against a second call, which would otherwise find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the bound state is dropped even if a later step fails.
    this.target = null;

    target.toolbarActionbar = null;
    target.checkingLayout = null;
    target.returningLayout = null;
    target.stepView = null;
    target.regoodsImg = null;
    target.regoodsTitle = null;
    target.regoodsNum = null;
    target.detailReasonTv = null;
    target.progressContainer = null;
    target.imgsContainer = null;
    target.imgTimeTv = null;
    target.logisticsInfoLayout = null;
    target.submitInfoLayout = null;
    target.sureButton = null;
    target.selectExpress = null;
    target.codeEdit = null;
    target.remarkEdit = null;
    target.wordNumTv = null;
    target.mVerticalStepView = null;
    target.nameLayout = null;
    target.logisticsName = null;
    target.codeLayout = null;
    target.logisticsSnCode = null;
    target.remarkLayout = null;
    target.logisticsRemrak = null;

    // The anonymous listeners capture the activity, so detaching them stops these views from
    // keeping it reachable.
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
    selectExpressView.setOnClickListener(null);
    selectExpressView = null;
  }
}
