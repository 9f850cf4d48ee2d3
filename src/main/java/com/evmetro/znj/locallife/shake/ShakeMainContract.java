/*
 * Pairs the shake screen's view callbacks with its presenter: the presenter checks eligibility and
 * then fetches the prize, and reports each outcome back to the view.
 */
package com.evmetro.znj.locallife.shake;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class ShakeMainContract {

    public interface View extends BaseView<Presenter> {
        /**
         * 有摇奖资格，接着查奖品
         */
        void showCheckResult();

        void showShakeContent(ShakeRewardBean bean);

        /**
         * errorMessage may be null, because the presenter passes null for any error that is not an
         * ApiException.
         */
        void showFaileShake(String errorMessage);

        /**
         * 重新开始监听摇动
         */
        void startShakeListener();

        void dismissCallBack();
    }

    public interface Presenter extends BasePresenter {
        void checkShakePermission(String goodsId);

        void queryShakeAward(String goodsId);
    }
}
