/*
 * Shows the user's recharge accounts for one utility type (water, electricity or gas, picked by
 * the key_recharge_type extra) or, when there are none or the screen opens in create mode, a form
 * to enter an account number and pick a group. The RechargePresenter built in initData loads data
 * and calls back into showAccountList, showGroupList and showWhenError, which switch between the
 * two layouts. The shared flags bCreateMode, bEditMode and bShowNext decide what the bottom button
 * does in createAccount and whether a newly chosen group is saved at once. Group choice goes
 * through a child screen started with request code 1, and its answer arrives in onActivityResult.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshNestedScrollView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.adapter.RechargeAccountListAdapter;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeAccount;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeGroup;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class WaterRechargeActivity extends BaseActivity<RechargeContract.Presenter>
        implements RechargeContract.BaseRechargeView {

    /**
     * initView and initData use these views directly, so they must already be bound when onCreate
     * calls them.
     */
    ToolbarActionbar mToolbar;
    PullToRefreshNestedScrollView mPullToRefreshNestedScrollView;
    NestedScrollView mNoAccountContainer;
    RecyclerView mAccountListView;
    TextView mTypeTextView;
    TextView mTypeTextViewNoAccount;
    EditText mEditText;
    TextView mGroupName;
    AwesomeTextView mNext;
    /**
     * Built in initData with mType and null before that, which is why the refresh listener and
     * onDestroy check it.
     */
    private RechargePresenter mPresenter;

    /**
     * 1 is water, 2 electricity and 3 gas, as mapped in setTitleAndTypeText; any other value
     * leaves the title and type labels unset.
     */
    private int mType;
    /**
     * When true only the entry form is used: the list is never set up or loaded here, no ad
     * request is sent, and finish reports RESULT_OK.
     */
    private boolean bCreateMode;
    /**
     * When true, a group picked in the chooser is saved at once for mAccountId through
     * updateAccountGroup.
     */
    private boolean bEditMode;
    private String mAccount;
    /**
     * Stays -1 when the extra is missing and is passed to the pay screen unchanged.
     */
    private int mAccountId;
    private String curGroupName;
    private String curGroupId;
    /**
     * True while the entry form is showing; createAccount then opens the pay screen instead of a
     * new create-mode screen.
     */
    private boolean bShowNext;
    private RechargeAccountListAdapter mAdapter;
    /**
     * Ad module and code chosen by mType; both stay null for an unknown type.
     */
    private String module = null;
    private String code = null;

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_water_recharge);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // A missing extra falls back to 1, so the screen shows water.
        mType = getIntent().getIntExtra("key_recharge_type", 1);
        bCreateMode = getIntent().getBooleanExtra("key_create_mode", false);
        bEditMode = getIntent().getBooleanExtra("key_edit_mode", false);
        mAccount = StringUtils.trimSpace(getIntent().getStringExtra("key_recharge_account"));
        mAccountId = getIntent().getIntExtra("key_account_id", -1);
        curGroupName = getIntent().getStringExtra("key_recharge_group_name");
        curGroupId = getIntent().getStringExtra("key_recharge_group_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before the presenter exists, so its refresh listener must tolerate a null
        // mPresenter.
        initView();
        initData();
    }

    private void initView() {
        setTitleAndTypeText();
        mToolbar.setRigthText(R.string.bianmin_water_recharge_menu, R.color.font_color_e52f17_red
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("key_recharge_type", mType);
                        NavigationUtil.toWaterRechargeRecord(WaterRechargeActivity.this, bundle);
                    }
                });
        // Pulling starts disabled; only showViewWithAccount turns on PULL_FROM_START, so a pull is
        // possible only while a list is shown.
        mPullToRefreshNestedScrollView
                .setMode(PullToRefreshBase.Mode.DISABLED);
        // A pull reloads the list; the answer comes back through showAccountList or showWhenError,
        // and both end the refresh.
        mPullToRefreshNestedScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
            @Override public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                if (mPresenter != null) {
                    mPresenter.getAccountList();
                }
            }
        });
    }

    private void initData() {
        mPresenter = new RechargePresenter(this, mType);
        // In create mode the list and adapter are never set up, so mAdapter stays null in that
        // mode.
        if (bCreateMode) {
            showViewWithoutAccount();
        } else {
            mAccountListView.setLayoutManager(new LinearLayoutManager(this));
            mAccountListView.addItemDecoration(
                    new DividerItemDecoration(
                            DrawableUtils.makeDividerHorizontal(1,
                                    DensityUtils.dpToPixel(this, 10.0F),
                                    0,
                                    Util.resolveColor(R.color.divide_eeeeee)),
                            1,
                            false));
            mAdapter = new RechargeAccountListAdapter(this, mPresenter, mType);
            mAccountListView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!bCreateMode) {
            // Reloaded on every resume so the list matches changes made on screens opened from
            // here.
            mPresenter.getAccountList();
        }
    }

    /**
     * Also reached from showAccountList when the list comes back empty, so it can run after the
     * screen started in list mode.
     */
    private void showViewWithoutAccount() {

        mPullToRefreshNestedScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        if (!TextUtils.isEmpty(curGroupName)) {
            mGroupName.setText(curGroupName);
        }
        // The answer arrives in showGroupList, which keeps curGroupId if it is still listed or
        // else falls back to the first group.
        mPresenter.getGroupList();
        mNoAccountContainer.setVisibility(View.VISIBLE);
        mPullToRefreshNestedScrollView.setVisibility(View.GONE);
        mNext.setText(StringUtils.getString(this, R.string.next));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only from 10 characters on: 9 typed characters leave it
                // disabled, the 10th enables it.
                mNext.setEnabled(s.length() >= 10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEditText.requestFocus();

        if (!TextUtils.isEmpty(mAccount)) {
            // Setting the prefilled account fires the watcher above; the cursor is then moved to
            // the end.
            mEditText.setText(mAccount);
            mEditText.setSelection(mEditText.getText().length());

        }
        // Set explicitly because with no prefill the watcher never fires; an empty field has
        // length 0, so the button starts disabled.
        mNext.setEnabled(mEditText.getText().length() >= 10);

        bShowNext = true;
    }

    private void showViewWithAccount() {
        // List mode turns on pull from the top and relabels the button; clearing bShowNext makes
        // createAccount open a new create-mode screen.
        mPullToRefreshNestedScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mNoAccountContainer.setVisibility(View.GONE);
        mPullToRefreshNestedScrollView.setVisibility(View.VISIBLE);
        mAccountListView.setVisibility(View.VISIBLE);
        mNext.setText(StringUtils.getString(this, R.string.bianmin_add_jiaofei));
        bShowNext = false;
    }

    private void setTitleAndTypeText() {

        // mType picks the ad module and code, the title, and the label and icon of the type row in
        // both layouts.
        switch (mType) {
            case 1:
                module = AdEnum.BIANMIN_WATER.getModule();
                code = AdEnum.BIANMIN_WATER.getCode();

                mToolbar.setTitle(R.string.bianmin_water_recharge);
                mTypeTextView.setText(R.string.bianmin_water);
                DrawableUtils.setTextViewLeftDrawable(mTypeTextView, R.drawable.ic_shuifei_jiaona);
                mTypeTextViewNoAccount.setText(R.string.bianmin_water);
                DrawableUtils.setTextViewLeftDrawable(mTypeTextViewNoAccount,
                        R.drawable.ic_shuifei_jiaona);
                break;
            case 2:
                module = AdEnum.BIANMIN_POWER.getModule();
                code = AdEnum.BIANMIN_POWER.getCode();

                mToolbar.setTitle(R.string.bianmin_electric_recharge);
                mTypeTextView.setText(R.string.bianmin_electric);
                DrawableUtils
                        .setTextViewLeftDrawable(mTypeTextView, R.drawable.ic_dianfei_jiaona);
                mTypeTextViewNoAccount.setText(R.string.bianmin_electric);
                DrawableUtils
                        .setTextViewLeftDrawable(mTypeTextViewNoAccount,
                                R.drawable.ic_dianfei_jiaona);
                break;
            case 3:
                module = AdEnum.BIANMIN_GAS.getModule();
                code = AdEnum.BIANMIN_GAS.getCode();

                mToolbar.setTitle(R.string.bianmin_gas_recharge);
                mTypeTextView.setText(R.string.bianmin_gas);
                DrawableUtils.setTextViewLeftDrawable(mTypeTextView, R.drawable.ic_ranqi_jiaona);
                mTypeTextViewNoAccount.setText(R.string.bianmin_gas);
                DrawableUtils
                        .setTextViewLeftDrawable(mTypeTextViewNoAccount, R.drawable.ic_ranqi_jiaona);
                break;

            default:
                break;
        }

        // The ad request is skipped in create mode; for an unknown type it is still sent, with
        // null module and code.
        if (!bCreateMode) {
            mToolbar.sendAdRequest(module, code, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results count; request code 1 is the group chooser from chooseGroup, and
        // any other successful result reloads the list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The chooser can report that the group was deleted, and then this screen closes.
                if (data.getBooleanExtra("key_recharge_group_deleted", false)) {
                    finish();
                } else {
                    curGroupId = data.getStringExtra("key_recharge_group_id");
                    curGroupName = data.getStringExtra("key_recharge_group_name");
                    mGroupName.setText(curGroupName);
                    // Outside edit mode the choice is only kept in curGroupId and sent later with
                    // the pay bundle.
                    if (bEditMode) {
                        mPresenter.updateAccountGroup(mAccountId, curGroupId, mType);
                    }
                }
            } else {
                mPresenter.getAccountList();
            }
        }
    }

    /**
     * Click handler of the bottom button. In form mode an empty field gives a toast; otherwise
     * type, account id, typed account and group go to the pay screen.
     */
    void createAccount() {
        if (bShowNext) {
            if (TextUtils.isEmpty(mEditText.getText().toString())) {
                ToastUtil.showShortToast(R.string.toast_input_account);
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("key_recharge_type", mType);
            bundle.putInt("key_account_id", mAccountId);
            bundle.putString("key_recharge_account", mEditText.getText().toString());
            bundle.putString("key_recharge_group_id", curGroupId);
            NavigationUtil.toWaterPayActivity(this, bundle);
            // A create-mode screen closes after the hand-off, and finish then sets RESULT_OK.
            if (bCreateMode) {
                finish();
            }
        } else {
            // In list mode the button opens another instance of this screen in create mode.
            Bundle bundle = new Bundle();
            bundle.putInt("key_recharge_type", mType);
            bundle.putBoolean("key_create_mode", true);
            NavigationUtil.toWaterRechargeCreateAccount(this, bundle);
        }
    }


    void chooseGroup() {
        Bundle bundle = new Bundle();
        bundle.putString("key_recharge_group_id", curGroupId);
        bundle.putString("key_recharge_group_name", curGroupName);
        bundle.putInt("key_recharge_type", mType);
        bundle.putBoolean("key_edit_mode", bEditMode);
        // Request code 1 is the one onActivityResult treats as the group chooser.
        NavigationUtil.toChooseGroupActivity(this, 1, bundle);
    }

    @Override
    public void showAccountList(List<RechargeAccount> list) {
        // A null view means the bindings were cleared, so a late result is dropped.
        if (mPullToRefreshNestedScrollView == null) {
            return;
        }
        // A non-empty list switches to list mode and fills the adapter; a null or empty list
        // switches to the entry form.
        if (list != null && list.size() > 0) {
            mPullToRefreshNestedScrollView.onRefreshComplete();
            showViewWithAccount();
            mAdapter.setData(list);
        } else {
            showViewWithoutAccount();
        }
    }

    @Override
    public void showGroupList(List<RechargeGroup> list) {
        // A null or empty group list closes the screen after a toast.
        if (ListUtils.isEmpty(list)) {
            ToastUtil.showShortToast(R.string.toast_no_group_data);
            finish();
            return;
        }

        // The current group is kept only when curGroupName is set and curGroupId matches a listed
        // id; otherwise, for example when curGroupId is absent from the list, the first group is
        // taken.
        if (!TextUtils.isEmpty(curGroupName)) {
            for (RechargeGroup group : list) {
                if (group.getGroupId().equals(curGroupId)) {
                    return;
                }
            }
        }

        curGroupName = list.get(0).getName();
        curGroupId = list.get(0).getGroupId();
        mGroupName.setText(curGroupName);

    }

    @Override
    public void showWhenError() {
        // Only stops the refresh indicator; the shown layout stays as it was.
        if (mPullToRefreshNestedScrollView != null) {
            mPullToRefreshNestedScrollView.onRefreshComplete();
        }
    }

    @Override protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter's subscriptions are released before the activity is torn down.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    @Override public void finish() {
        // Every close of a create-mode screen reports RESULT_OK, including closes from
        // showGroupList and createAccount.
        if (bCreateMode) {
            setResult(RESULT_OK);
        }
        super.finish();
    }


}
