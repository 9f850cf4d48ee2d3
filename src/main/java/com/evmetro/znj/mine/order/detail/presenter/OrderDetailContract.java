/*
 * Pairs the order-detail presenter with its view. The view asks the presenter to load, delete,
 * call, pay or cancel, and the presenter answers through the View callbacks once each request
 * succeeds.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import android.app.Activity;
import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;

import java.util.List;

public class OrderDetailContract {
  public   interface Presenter extends BasePresenter {
        void queryOrderDetail();
        void deleteOrder(int orderId);
        void toTell(Context context, List<String> tell);
        /**
         * OrderDetailPresenter uses the String argument as the order serial number and the int as
         * the pay type code (8, 11 or 3).
         */
        void pay(Activity context, String payType, int i, boolean curIsPhysicalOrder, String parentOrderSn);
        void cancelUnPayOrder(String orderSn);
    }

    public interface View extends BaseView<Presenter> {
        void showContent(OrderDetailInfo orderDetail);
        void showDeleteOrderSuccess();
        void onCancel();
        /**
         * Receives the product list that the server returns after receipt of goods is confirmed.
         */
        void showConfirmReceiptGoodsSuccess(List<ProductInfo> deliveryModelList);
    }
}
