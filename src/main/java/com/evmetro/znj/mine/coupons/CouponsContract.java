/*
 * Defines one coupon presenter shared by three views: a coupon list, a per-status count screen,
 * and a selection screen used when ordering.
 */
package com.evmetro.znj.mine.coupons;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

public interface CouponsContract {

    /** 优惠券列表 */
    interface View extends BaseView<Presenter> {

        void showContent(List<CouponsInfo> list);

        /**
         * Reports whether claiming the coupon at position succeeded, so the list can update just
         * that row.
         */
        void obtainCallback(boolean isSuccess, int position);

        void obtainAllCouponsCallback();
    }

    /** 我的优惠券(各状态数量) */
    interface MainView extends BaseView<Presenter> {

        void showCouponsCount(ResponseCouponsCountItem item);
    }

    /** 下单时选择优惠券 */
    interface UseView extends BaseView<Presenter> {

        void showContent(ResponseCouponsInfoItem responseCouponsInfoItem);
    }

    interface Presenter extends BasePresenter {

        void getCouponsCount();

        void getCouponsList(int status, int currentPage, int pageSize);

        void obtainCoupons(int position, int couponId);

        void obtainAllCoupons();

        /**
         * Returns the usable and unusable coupons for the products described by productJson;
         * useStatus and disableStatus are passed to the request unchanged.
         */
        void getCanUseAndDisableCouponsList(String productJson, int useStatus, int disableStatus);
    }
}
