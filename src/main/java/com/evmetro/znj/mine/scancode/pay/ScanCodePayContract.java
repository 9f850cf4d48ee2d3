/*
 * Defines the contract between the scan-pay screen and its presenter. The presenter loads payment
 * options and creates orders, and the view shows the options, updates the total and receives the
 * created order together with the payment id that was used.
 */
package com.evmetro.znj.mine.scancode.pay;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.mine.recharge.PaymentInfo;

import java.util.List;

/**
 * @description 扫一扫 付款界面协议
 */
public class ScanCodePayContract {

    interface View extends BaseView<ScanCodePayContract.Presenter> {
        void totalChange(double total);

        void showOnlinePayOptions(List<PaymentInfo> payOptionList);

        /**
         * payMethodId is passed back so the view can pick the payment call without reading the
         * selection again.
         */
        void onCreateOrderSuccess(ResponseCreateOrderItem item, int payMethodId);
    }

    interface Presenter extends BasePresenter {
        void queryOnlinePayOptions();

        /**
         * price is the amount text as entered, passed without parsing.
         */
        void createOrderFromServer(String shopId, String price, int payMethodId);
    }
}
