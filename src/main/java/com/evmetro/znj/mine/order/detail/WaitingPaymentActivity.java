/*
 * Hosts one UserOrderListFragment, created with the wait-pay status, inside
 * waiting_payment_container, under a toolbar titled with the same status text.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.list.UserOrderListFragment;

/**
 * 待付款的订单
 */
public class WaitingPaymentActivity extends BaseActivity<BasePresenter> {
    /**
     * 订单列表的状态: 待付款
     */
    private static final int STATUS_WAIT_PAY = 1;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_waiting_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.order_status_wait_pay);
        // On recreation the fragment manager restores the fragment itself; adding it again here
        // would stack a second list in the container.
        if (savedInstanceState == null) {
            UserOrderListFragment fragment = UserOrderListFragment.newInstance(STATUS_WAIT_PAY);
            // 不在ViewPager中, 列表懒加载需要先标为可见
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.waiting_payment_container, fragment)
                    .commit();
        }
    }
}
