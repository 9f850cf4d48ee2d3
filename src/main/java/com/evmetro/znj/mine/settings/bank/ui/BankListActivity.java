/*
 * Shows the list of banks and lets the user pick one, returning its name and id. The starting
 * choice arrives through the intent, and BankPresenter delivers the list to showContent.
 * showBankList then inflates one row per bank, each with a check mark. Tapping a row moves the
 * mark and updates bankId and bankName. The toolbar's done action returns them with RESULT_OK, or
 * shows a toast if no bank has been chosen.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.DividerLinearLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.bank.model.BankItem;
import com.evmetro.znj.mine.settings.bank.presenter.BankPresenter;
import com.evmetro.znj.mine.settings.bank.presenter.contract.BankContract;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity<BankContract.Presenter> implements BankContract.BankListView {
    ToolbarActionbar mToolbar;
    DividerLinearLayout mContainer;

    private BankPresenter mPresenter;
    private List<BankItem> mBankItemsList;
    private int bankId;
    private String bankName;
    /**
     * Holds one check-mark view per row, added in list order, so position i here matches item i of
     * mBankItemsList.
     */
    private List<ImageView> mCheckedViews = new ArrayList<>();

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // The caller's current selection, with -1 as the id when none was passed.
        bankId = getIntent().getIntExtra("key_bank_id", -1);
        bankName = getIntent().getStringExtra("key_bank_name");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        mPresenter = new BankPresenter(this);
        mPresenter.getBankItemList();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bank_list);
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_bank_name);
        mToolbar.setRigthText(R.string.shopping_cart_done, R.color.font_color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is checked, and the id is returned as it stands.
                if (TextUtils.isEmpty(bankName)) {
                    ToastUtil.showShortToast(R.string.toast_select_bankname);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("key_bank_name", bankName);
                intent.putExtra("key_bank_id", bankId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void showBankList() {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < mBankItemsList.size(); i++) {
            final BankItem item = mBankItemsList.get(i);
            // Rows are inflated without attaching so they can be filled first and added to the
            // container below.
            View view = inflater.inflate(R.layout.layout_bank_item, mContainer, false);
            SimpleDraweeView imgUrl = view.findViewById(R.id.bank_icon);
            imgUrl.setImageURI(item.getImgUrl());
            TextView name = view.findViewById(R.id.bank_name);
            name.setText(mBankItemsList.get(i).getName());
            ImageView bankSelected = view.findViewById(R.id.bank_selected);
            // A row starts marked when its bank id equals the incoming bankId; with bankId 5, only
            // the item whose getBankId() is 5 shows the icon.
            bankSelected.setImageResource(item.getBankId() == bankId ? R.drawable.ic_selected : android.R.color.transparent);
            mCheckedViews.add(bankSelected);
            // The tag holds the row's position, which the click handler uses to find both its
            // check mark and its item.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // Every mark is reset and only the tapped position shows the icon, so at most
                    // one row is marked at a time.
                    for (int i = 0; i < mCheckedViews.size(); i++) {
                        mCheckedViews.get(i).setImageResource(i == index ? R.drawable.ic_selected : android.R.color.transparent);
                    }
                    // 页面返回时使用
                    bankId = mBankItemsList.get(index).getBankId();
                    bankName = mBankItemsList.get(index).getName();
                }
            });
            // Without a container the row is built but never shown.
            if (mContainer != null) {
                mContainer.addView(view);
            }
        }
    }

    @Override
    public void showContent(List<BankItem> bankItemList) {
        // The presenter's list replaces the field and drives showBankList, which appends rows to
        // whatever the container already holds.
        mBankItemsList = bankItemList;
        showBankList();
    }
}
