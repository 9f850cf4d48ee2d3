/*
 * Lets the user name a new recharge group or rename an existing one, then saves it through
 * RechargePresenter. The mode comes from key_recharge_type: a positive type means add, while a
 * missing or zero type means renaming the group given by key_recharge_group_id. The toolbar's save
 * text is enabled only while the field holds non-blank text. The presenter reports success through
 * showAddSuccess or showEditSuccess, both of which return RESULT_OK and close the screen.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class WaterRechargeGroupAddEditActivity extends BaseActivity<RechargeContract.Presenter>
        implements RechargeContract.GroupAddEditView {

    public static final String KEY_NEW_GROUP = "new_group";
    public static final String KEY_OLD_GROUP = "old_group";
    EditText mNewGroup;
    ToolbarActionbar mToolbar;
    private RechargePresenter mPresenter;
    private int mType;
    private String mOriginalGroupName;
    private String mOriginalGroupId;
    private boolean bAddMode;

    @Override protected void setContentView() {
        setContentView(R.layout.layout_water_recharge_group_add_edit);
    }

    @Override protected void parserIntent() {
        super.parserIntent();
        // Defaults to 0 when the extra is missing, which selects edit mode below.
        mType = getIntent().getIntExtra("key_recharge_type", 0);
        mOriginalGroupName = getIntent().getStringExtra("key_recharge_group_name");
        mOriginalGroupId = getIntent().getStringExtra("key_recharge_group_id");
        // For example type 3 gives add mode, while no extra gives 0 and edit mode.
        bAddMode = mType > 0;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // The presenter gets mType as is, so in edit mode it is built with 0.
        mPresenter = new RechargePresenter(this, mType);
    }

    private void initView() {
        mToolbar.setTitle(R.string.bianmin_group);
        mToolbar.setRigthText(R.string.bianmin_save, R.color.bg_color_a08e80_gray, new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (bAddMode) {
                    // The field text is sent untrimmed, in both modes.
                    mPresenter.addGroup(mNewGroup.getText().toString());
                } else {
                    mPresenter.editGroup(mOriginalGroupId, mNewGroup.getText().toString());
                }
            }
        });

        // The first state uses the untrimmed original name; setText runs before the watcher is
        // added, so it does not trigger the watcher.
        setMenuState(!TextUtils.isEmpty(mOriginalGroupName));
        mNewGroup.setText(mOriginalGroupName);
        mNewGroup.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Later states use trimmed text: "  " disables saving, " A " enables it.
                setMenuState(!TextUtils.isEmpty(mNewGroup.getText().toString().trim()));
            }
        });
    }

    /**
     * True enables the save text in red 0xFFE52F17; false disables it and turns it gray.
     */
    private void setMenuState(boolean b) {
        if (!b) {
            mToolbar.setRightTextEnabled(false);
            mToolbar.setRightTextColor(Color.GRAY);
        } else {
            mToolbar.setRightTextEnabled(true);
            mToolbar.setRightTextColor(0xFFE52F17);
        }
    }

    @Override
    public void showAddSuccess() {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_add_group_success));
        // RESULT_OK tells the caller that the save succeeded before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showEditSuccess() {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_modify_group_success));
        setResult(RESULT_OK);
        finish();
    }
}
