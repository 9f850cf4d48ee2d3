/*
 * Shows the user's bank cards in a RecyclerView and reports the default card back when the screen
 * closes. BankPresenter loads the list into showContent and answers the add request through
 * onAuthenticationResult, and the adapter shares that same presenter. Adding a card first needs a
 * passing authentication check; otherwise a dialog leads to identity verification. Any RESULT_OK
 * from a started screen reloads the list. Both back paths end in setResult, which picks the
 * default card and finishes.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.bank.adapter.BankListAdapter;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.presenter.BankPresenter;
import com.evmetro.znj.mine.settings.bank.presenter.contract.BankContract;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class MyBankCardActivity extends BaseActivity<BankContract.Presenter> implements BankContract.View {

    ToolbarActionbar mToolbar;

    RecyclerView mRecyclerView;

    View mAddBankCardButton;

    private BankPresenter mPresenter;
    private BankListAdapter mAdapter;
    private List<BankInfo> bankInfos = new ArrayList<>();
    private boolean isViewMode;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Passed to the adapter, and false when the extra is absent.
        isViewMode = getIntent().getBooleanExtra("key_view_bank", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it creates the presenter that initData uses.
        initView();
        initData();
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_my_bank_card);
        mToolbar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
            @Override
            public boolean onBackPressed(View v) {
                // Toolbar back takes the same exit as the system back key, so the caller gets the
                // default card either way.
                setResult();
                return true;
            }
        });
        // A white rounded box with a 1-unit light grey border and a 5 dp corner radius.
        ViewUtils.setBackgroundDrawable(mAddBankCardButton,
                DrawableUtils.makeRoundDrawable(Color.WHITE, Color.parseColor("#DDDDDD"),
                        1, DensityUtils.dpToPixel(this, 5.0F),
                        AwesomeTextView.ViewGroupPosition.SOLO));

        mPresenter = new BankPresenter(this);
        mAdapter = new BankListAdapter(this, mPresenter, isViewMode);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(DrawableUtils.makeDividerHorizontal(26, 0, 0, 0)));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setResult() {
        Intent intent = new Intent();
        // The adapter's current list, not the bankInfos field, decides the result.
        List<BankInfo> bankInfos = mAdapter.getAll();
        if (!ListUtils.isEmpty(bankInfos)) {
            BankInfo defaultBank = bankInfos.get(0);
            for (BankInfo bankInfo : bankInfos) {
                // A card counts as default when the low bit of isDefault is set, so with values 0
                // and 3 the second card wins. If no card has that bit, the first card is returned,
                // and an empty list adds no extra.
                if ((bankInfo.getIsDefault() & 1) == 1) {
                    defaultBank = bankInfo;
                    break;
                }
            }
            intent.putExtra("intent_key_object", defaultBank);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    void addBank() {
        if (mPresenter != null) {
            // The check is asynchronous, and its answer arrives in onAuthenticationResult.
            mPresenter.getAuthenticationState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen that returns RESULT_OK, such as a
        // successful add, causes a reload.
        if (resultCode == RESULT_OK) {
            mPresenter.getBankCardList();
        }
    }

    private void initData() {
        mPresenter.getBankCardList();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_bank_card);
    }

    @Override
    public void showContent(List<BankInfo> bankInfoList) {
        if (!ListUtils.isEmpty(bankInfoList)) {
            bankInfos.addAll(bankInfoList);
        }
        // The adapter receives the list as given, even when it is null or empty.
        mAdapter.setData(bankInfoList);
    }

    @Override
    public void onAuthenticationResult(boolean pass) {
        // Passing goes straight to the add screen; otherwise a confirm dialog offers identity
        // verification.
        if (pass) {
            NavigationUtil.toAddBank(this);
        } else {
            DialogUtil.showConfirmDialog(this, "\u6dfb\u52a0\u94f6\u884c\u5361\u9700\u8981\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1", "\u53bb\u8ba4\u8bc1", new ConfirmCallBack() {
                @Override
                public void callBack() {
                    NavigationUtil.realNameAuthentication(MyBankCardActivity.this);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called because setResult finishes the activity itself.
        setResult();
    }


    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Presenter subscriptions are released before the activity is torn down.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
