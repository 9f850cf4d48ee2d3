/*
 * Base for order screens whose layout has a toolbar and a recycler view. Subclasses get both as
 * bound fields and choose their own presenter type.
 */
package com.evmetro.znj.mine.order.detail;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 订单结果/详情页的基类: 标题栏和一个列表(头部为订单, 下面为商品)
 */
public abstract class BaseOrderActivity<T extends BasePresenter> extends BaseActivity<T> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
}
