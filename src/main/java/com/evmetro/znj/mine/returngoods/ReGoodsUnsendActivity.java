/*
 * Confirms that a return request was submitted and lets the user open its detail screen. This
 * activity's intent extras are forwarded to that screen unchanged.
 */
package com.evmetro.znj.mine.returngoods;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 退货申请已提交、商品尚未寄出: 提示等待审核, 可查看退货详情
 */
public class ReGoodsUnsendActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    /**
     * Passed on to the detail screen. It is null when the starting intent had no extras.
     */
    private Bundle mExtras;

    @Override
    protected void parserIntent() {
        mExtras = getIntent().getExtras();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_regoods_unsend);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.regoods_apply);
    }

    @OnClick(R.id.regoods_unsend_detail)
    void toDetail() {
        // An empty Bundle replaces a null one. Calling finish removes this screen, so going back
        // from the detail does not return here.
        NavigationUtil.toReturnGoodsDetail(this, mExtras == null ? new Bundle() : mExtras);
        finish();
    }
}
