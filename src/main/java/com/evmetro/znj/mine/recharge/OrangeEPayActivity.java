/*
 * Base activity adding two overridable hooks, card payment and success reporting, over
 * BaseFinanceActivity; both do nothing here.
 */
package com.evmetro.znj.mine.recharge;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.common.BaseFinanceActivity;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;

/**
 * 橙E卡支付
 */
public abstract class OrangeEPayActivity<T extends BasePresenter> extends BaseFinanceActivity<T> {

    /**
     * 橙E卡支付
     */
    protected void chengEPay(PayParamItem payParamItem) {

    }

    protected void setResultOk() {

    }
}
