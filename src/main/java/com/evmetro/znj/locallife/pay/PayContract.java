/*
 * Pairs the checkout screen with its presenter. The view asks the presenter for addresses,
 * shipping fees, coupon counts, pay options and order creation. The presenter reports back through
 * the View methods. View is public, while Presenter is visible only inside this package.
 */
package com.evmetro.znj.locallife.pay;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.pay.entity.RequestPayParamItem;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;

import java.util.List;
import java.util.Map;

public class PayContract {

    public interface View extends BaseView<Presenter> {

        void showRecipientAddress(AddressItemBean recipient);

        /**
         * Receives the server's version of the orders, which replaces the displayed list and
         * totals.
         */
        void showOrderContent(List<OrderInfo> combineOrderList);

        void showCouponsCounts(int couponsCount);

        void onCreateOrderSuccess(ResponseCreateOrderItem response, int payMethod);

        void openPayResultActivity(ResponseOrderInfo queryOrderInfo);

        void showOnlinePayOptions(List<PaymentInfo> onlinePayInfoList);

    }

    interface Presenter extends BasePresenter {

        void queryDefaultAddress();

        /**
         * Called only with a positive address id.
         */
        void queryShippingFee(List<OrderInfo> orderList, int addressId);

        void getCouponsCount(List<OrderInfo> orderList);

        void queryOnlinePayOptions();

        void createBuynowOrderFromServer(RequestPayParamItem requestPayParamItem);

        /**
         * noteMap maps shop id to the buyer's note for that shop's order.
         */
        void createShoppingCartOrderFromServer(RequestPayParamItem requestPayParamItem, List<OrderInfo> orderInfoList, Map<Integer, String> noteMap);

        void queryPayResultData(ResponseOrderInfo response);
    }

}
