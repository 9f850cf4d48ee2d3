/*
 * Runs a shake screen: a shake listener starts a frame animation, then the presenter checks
 * permission and queries a reward, and the outcome appears in a success or failure dialog. The
 * shake listener is the shared state that gates the flow. It is stopped on each shake and in
 * onPause, and restarted in onResume, dismissCallBack, startShakeListener and the dialogs' shared
 * dismiss callback. A shake is therefore not handled again until one of these paths restarts it.
 * Two views switch between an idle image and the animating container, and every path back to
 * listening except the offline branch restores the idle image.
 */
package com.evmetro.znj.locallife.shake;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evmetro.lib.utils.NetworkUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;

public class ShakeMainActivity extends BaseWithDialogActivity<ShakeMainContract.Presenter>
    implements ShakeMainContract.View {

  ToolbarActionbar mTool;
  LinearLayout shakeContainer;
  RelativeLayout defaultIv;
  ImageView handlerIv;

  private String goodsId;

  private ShakeListener mShakeListener;
  private ShakeSuccessDialog successDialog;
  private ShakeFailedDialog failedDialog;

  private ShakeMainContract.Presenter mPresenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before initView so the shake path, which reaches mPresenter after the animation,
    // never finds it null.
    mPresenter = new ShakeMainPresenter(this);
    initView();
  }

  private void initView() {

    mTool.setTitle("摇一摇");
    shakeContainer.setVisibility(View.GONE);
    defaultIv.setVisibility(View.VISIBLE);
    initDialog();
    bindListener();
  }

  private void initDialog() {

    //success
    successDialog = new ShakeSuccessDialog(this);
    successDialog.setAnimationEnable(true);
    successDialog.setCanceledOnTouchOutside(false);
    // Both dialogs get the same dismissCallBack, which restarts the listener and resets the views
    // to idle.
    successDialog.setDismissCallBack(dismissCallBack);

    failedDialog = new ShakeFailedDialog(this, R.style.shake_dialog);
    failedDialog.setAnimationEnable(true);
    failedDialog.setCanceledOnTouchOutside(false);
    failedDialog.setDismissCallBack(dismissCallBack);

  }

  OnDismissCallBack dismissCallBack = new OnDismissCallBack() {
    @Override
    public void dismissCall() {
      mShakeListener.start();
      defaultIv.setVisibility(View.VISIBLE);
      shakeContainer.setVisibility(View.GONE);
    }
  };

  /**
   * 动画
   */
  private AnimationDrawable animationDrawable;

  public void animationStart() {

    // The first Runnable does nothing. When the second runs while the device is offline, only the
    // listener restarts, and the animating container stays visible.
    MyAnimationDrawable.animateRawManuallyFromXML(
        R.drawable.shake_animation,
        handlerIv, new Runnable() {
          @Override
          public void run() {
          }
        }, new Runnable() {
          @Override
          public void run() {
            if (NetworkUtils.isConnected(ShakeMainActivity.this)) {
              mPresenter.checkShakePermission(goodsId);
            } else {
              mShakeListener.start();
            }
          }
        });
  }

  private void bindListener() {
    mShakeListener = new ShakeListener(this);
    mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
      @Override
      public void onShake() {
        // Stopping first means more shakes during the animation and the network round trip do not
        // start another animation.
        mShakeListener.stop();
        shakeContainer.setVisibility(View.VISIBLE);
        defaultIv.setVisibility(View.GONE);
        animationStart();
      }
    });
  }

  @Override
  public void dismissCallBack() {
    shakeContainer.setVisibility(View.GONE);
    defaultIv.setVisibility(View.VISIBLE);
    mShakeListener.start();
  }

  @Override
  public void showErrorCallback(Throwable e) {
    super.showErrorCallback(e);
  }

  private void showSuccessDialog() {
    // The isShowing guard keeps a second result from re-showing an open dialog; showShakeContent
    // still calls setData either way.
    if (successDialog != null && !successDialog.isShowing()) {
      shakeContainer.setVisibility(View.GONE);
      defaultIv.setVisibility(View.VISIBLE);
      successDialog.show();
    }
  }

  @Override
  protected void onDestroy() {
    mPresenter.unSubscribe();
    mShakeListener.stop();
    // Showing dialogs are dismissed before the activity goes away so their windows are not leaked;
    // this relies on initDialog having run, since neither field is null-checked here.
    if (successDialog.isShowing()) {
      successDialog.dismiss();
    }
    if (failedDialog.isShowing()) {
      failedDialog.dismiss();
    }
    successDialog = null;
    failedDialog = null;
    super.onDestroy();

  }

  private void showFailedDialpg() {

    if (failedDialog != null && !failedDialog.isShowing()) {
      shakeContainer.setVisibility(View.GONE);
      defaultIv.setVisibility(View.VISIBLE);
      failedDialog.show();
    }
  }

  @Override
  protected void parserIntent() {
    super.parserIntent();
    // goodsId is read from the launching Intent and passed unchanged to both presenter calls; it
    // stays null if the extra is missing.
    goodsId = getIntent().getStringExtra("intent_key_goods_id");
  }

  @Override
  protected void onResume() {
    super.onResume();
    mShakeListener.start();
  }

  @Override
  protected void onPause() {
    mShakeListener.stop();
    super.onPause();
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_shake_main);
  }

  @Override
  public void showCheckResult() {
    // Chains the reward query after the permission check, using the same goodsId.
    mPresenter.queryShakeAward(goodsId);
  }

  @Override
  public void showShakeContent(ShakeRewardBean bean) {
    showSuccessDialog();
    successDialog.setData(bean);
  }

  @Override
  public void showFaileShake(String errorMessage) {
    showFailedDialpg();
    failedDialog.setData(errorMessage);
  }

  @Override
  public void startShakeListener() {
    shakeContainer.setVisibility(View.GONE);
    defaultIv.setVisibility(View.VISIBLE);
    mShakeListener.start();
  }
}
