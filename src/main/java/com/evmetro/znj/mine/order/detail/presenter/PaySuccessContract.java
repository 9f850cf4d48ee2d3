/*
 * Declares the view side of the pay-success screen, which receives the ResponseOrderInfo to
 * display.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;

public class PaySuccessContract {

    public interface View extends BaseView<BasePresenter> {

        void showResponseInfo(ResponseOrderInfo responseOrderInfo);
    }
}
