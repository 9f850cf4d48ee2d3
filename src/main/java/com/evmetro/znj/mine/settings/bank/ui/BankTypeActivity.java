/*
 * Lets the user pick a card type from a fixed list built in initData and returns its position as a
 * string. The incoming type, read from the intent, decides which row starts checked. Tapping a row
 * moves the check and stores that row's position. The done action returns it under key_bank_type
 * with RESULT_OK.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.DividerLinearLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BankTypeActivity extends BaseActivity {
    ToolbarActionbar mToolbar;
    DividerLinearLayout mContainer;

    /**
     * Display labels in position order; the position, not the label, is what gets returned.
     */
    private List<String> mBankTypes;
    private String bankType;
    private List<ImageView> mCheckedViews;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // May be null or empty when no type was chosen, in which case no row starts checked.
        bankType = getIntent().getStringExtra("key_bank_type");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        mBankTypes = new ArrayList<>();
        mBankTypes.add(getString(R.string.settings_saving_card));
        mBankTypes.add(getString(R.string.settings_credit_card));

        mCheckedViews = new ArrayList<>();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bank_type);
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_bank_card_type);
        mToolbar.setRigthText(R.string.shopping_cart_done, R.color.font_color_e52f17_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done is refused until a type exists, either passed in or tapped.
                if (TextUtils.isEmpty(bankType)) {
                    ToastUtil.showShortToast(R.string.toast_select_bankcard_type);
                    return;
                }
                Intent intent = new Intent();
                // AddBankCardActivity maps "0" and "1" back to the saving-card and credit-card
                // labels.
                intent.putExtra("key_bank_type", bankType);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < mBankTypes.size(); i++) {
            View view = inflater.inflate(R.layout.layout_bank_type_item, mContainer, false);
            TextView bankTypeName = view.findViewById(R.id.bank_type_name);
            bankTypeName.setText(mBankTypes.get(i));
            ImageView bankTypeSelected = view.findViewById(R.id.bank_type_selected);
            // the selected type is kept as its index
            bankTypeSelected.setImageResource(String.valueOf(i).equals(bankType) ? R.drawable.ic_selected : android.R.color.transparent);
            mCheckedViews.add(bankTypeSelected);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // Tapping the second row, for example, marks only position 1 and sets bankType
                    // to "1".
                    for (int i = 0; i < mCheckedViews.size(); i++) {
                        mCheckedViews.get(i).setImageResource(i == index ? R.drawable.ic_selected : android.R.color.transparent);
                    }
                    // 页面返回时使用
                    bankType = String.valueOf(index);
                }
            });
            mContainer.addView(view);
        }
    }
}
