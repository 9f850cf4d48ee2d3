/*
 * The view and presenter interfaces of the return-goods screen. The presenter pushes order data
 * into the View through showSended, showContent and showConsumerCoupon. On submit it reads the
 * user's input back out through the View's getters. The View receives its Presenter from the
 * presenter's constructor, which calls setPresenter.
 */
package com.evmetro.znj.mine.returngoods;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.returngoods.bean.CouponSelectedItem;
import com.evmetro.znj.mine.returngoods.bean.RegoodsInfoBean;
import com.evmetro.znj.mine.vouchers.VouchersInfo;

import java.util.List;

public class ReturnGoodsContract {

    interface View extends BaseView<Presenter> {
        void showSended(int goodsType);
        void showContent(OrderItem orderItem);
        void showConsumerCoupon(List<VouchersInfo> voucherInfos, int canExpireBack);
        /**
         * The presenter treats a null result, or one whose card codes are null, as no selection
         * and does not submit.
         */
        CouponSelectedItem getCouponList();
        List<String> getSelectPhoto();
        RegoodsInfoBean getApplyRegoodsInfo();
    }

    interface Presenter extends BasePresenter {
        void sendedVirtualApplyReGoods();
        void sendedApplyReGoods();
        void selectReturnReason(OnClickListener onclickListener, OnItemClickListener onItemClickListener);
        void toSubmit();
    }

}
