/*
 * Shows the outcome of real-name authentication from intent extras. A result of 0 shows the
 * success panel; 11001, 11002 or 11003 show the failure panel with matching text and buttons. On
 * success a presenter is created to fetch the stored record, which arrives in showContent and
 * fills the name, identity and date views. For a first-time success, the refund flag decides the
 * label and action of the addBank view. Retry finishes this screen, while the next-time and back
 * views both call NavigationUtil.toKindsOfAuthenticationClearTop.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.NavigationUtil;

public class KindsOfAuthResultActivity
    extends BaseActivity<AuthenticationContract.Presenter>
    implements AuthenticationContract.ResultView {
  private AuthenticationPresenter mPresenter;
  /**
   * Set for a first successful authentication; it chooses the successFirst text over the plain
   * success text.
   */
  private boolean firstSuccess;
  /**
   * Defaults to 0 when the extra is missing, so an intent without it is handled as a success.
   */
  private int result;
  private boolean isFromRefund;

  @Override
  protected void parserIntent() {
    super.parserIntent();
    firstSuccess =
        getIntent().getBooleanExtra("key_first_authentication_success", false);
    result = getIntent().getIntExtra("key_authentication_result", 0);
    isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
  }

  /**
   * These view fields are filled by KindsOfAuthResultActivity_ViewBinding, and initView needs them
   * to be non-null.
   */
  ToolbarActionbar mToolbar;
  View successParent;
  View successFirst;
  View success;
  TextView name;
  TextView identity;
  TextView date;
  AwesomeTextView addBank;
  View failedParent;
  TextView authFailedView;
  View authRetry;
  View authNextTime;
  View authBack;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    initData();
  }

  private void initView() {
    mToolbar.setTitle(R.string.settings_real_name_auth);
    // 0 means success; other values are error codes
    if (result == 0) {
      successParent.setVisibility(View.VISIBLE);
      failedParent.setVisibility(View.GONE);
      if (firstSuccess) {
        successFirst.setVisibility(View.VISIBLE);
        success.setVisibility(View.GONE);
        addBank.setVisibility(View.GONE);
        // From the refund flow the button calls NavigationUtil.toAddBank and closes this screen;
        // otherwise it only closes this screen.
        if (isFromRefund) {
          addBank.setText(R.string.settings_add_bank);
          addBank.setOnClickListener(v -> {
            NavigationUtil.toAddBank(KindsOfAuthResultActivity.this);
            finish();
          });
        } else {
          addBank.setText(R.string.return_page);
          addBank.setOnClickListener(v -> finish());
        }
      } else {
        successFirst.setVisibility(View.GONE);
        success.setVisibility(View.VISIBLE);
        addBank.setVisibility(View.GONE);
      }
    } else {
      successParent.setVisibility(View.GONE);
      failedParent.setVisibility(View.VISIBLE);
      // Any other non-zero code shows the failure panel but leaves its text and buttons as the
      // layout set them.
      switch (result) {
        case 11001:
          authFailedView.setText(R.string.settings_auth_failed_11001);
          authRetry.setVisibility(View.VISIBLE);
          authNextTime.setVisibility(View.VISIBLE);
          authBack.setVisibility(View.GONE);
          break;
        // Only 11002 offers the back button in place of retry and next time.
        case 11002:
          authFailedView.setText(R.string.settings_auth_failed_11002);
          authRetry.setVisibility(View.GONE);
          authNextTime.setVisibility(View.GONE);
          authBack.setVisibility(View.VISIBLE);
          break;
        case 11003:
          authFailedView.setText(R.string.settings_auth_failed_11003);
          authRetry.setVisibility(View.VISIBLE);
          authNextTime.setVisibility(View.VISIBLE);
          authBack.setVisibility(View.GONE);
          break;
        default:
          break;
      }
    }
  }

  public void authRetry() {
    // Retry closes only this screen and returns to whatever screen started it.
    finish();
  }

  public void authNextTime() {
    // The back view's click also lands here, as set up in the binding.
    NavigationUtil.toKindsOfAuthenticationClearTop(this);
  }

  private void initData() {
    // Failure codes have nothing to load, so the presenter is created only on success and
    // mPresenter stays null otherwise.
    if (result == 0) {
      mPresenter = new AuthenticationPresenter(this);
      mPresenter.getResultData();
    }
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_real_name_authentication_result);
  }

  @Override
  public void showContent(AuthenticationBean bean) {
    // A null bean leaves the three text views unchanged.
    if (null != bean) {
      name.setText(bean.getName());
      identity.setText(bean.getIdentityId());
      date.setText(bean.getCreateTime());
    }
  }
}
