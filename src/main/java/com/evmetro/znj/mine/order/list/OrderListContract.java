/*
 * Declares the two sides of the order list screen: a presenter that queries orders and acts on a
 * single order, and views that receive the results. Action methods take a list position besides
 * the order id, so the matching view callback can name the row to update.
 */
package com.evmetro.znj.mine.order.list;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;

import java.util.List;

public interface OrderListContract {
    interface Presenter extends BasePresenter {
        void queryOrderList(int status, String searchKey, int currentPage, int pageSize);
        void confirmReceiptGoods(int position, int orderId);
        void deleteOrder(int position, int orderId);
        void queryPayPrams(String name, int payType, int orderId, long orderTime, int position, boolean isComboOrder);
    }

    interface View extends BaseView<Presenter> {
        void showContent(List<OrderInfo> orderItems);
        void showConfirmReceiptGoodsSuccess(int position, List<ProductInfo> productLimitInfoList);
        void showDeleteOrderSuccess(int position);
        void showQueryPayParmsSuccess(PayParamItem paramItem,String payName,int payType, boolean isComboOrder);
        void showExpiredTips(int position);
    }

    /**
     * A narrower view for search results. It takes the same presenter type but only receives the
     * order list.
     */
    interface SearchView extends BaseView<Presenter> {
        void showContent(List<OrderInfo> orderItems);
    }
}
