/*
 * Declares the contract for the exchange detail screen. The View shows a ConvertDetailBean and
 * starts payment. The Presenter offers cat food, server time and detail lookups, payment-password
 * checks, paying, a success dialog and a password dialog.
 */
package com.evmetro.znj.mine.reward;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.reward.bean.ConvertDetailBean;

import io.reactivex.Observable;

public interface ConvertDetailContract {

    interface View extends BaseView<Presenter> {

        void showContent(ConvertDetailBean bean);

        void toPayHandle();
    }

    interface Presenter extends BasePresenter {

        void getCatFoodNum();

        Observable<Integer> getServerTime();

        Observable<ConvertDetailBean> getConvertDetail(int id);

        void hasPayPwdRequest();

        void toPay(String password);

        void checkConvert(int useCatFood);

        void showSuccessDialog();

        void showPayPwdDialog(int catFood);
    }
}
