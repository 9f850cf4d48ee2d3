/*
 * Balance screen contract: the view receives the combined balance details and, separately, the
 * trade months as month numbers 1 to 12 produced by BalancePresenter.
 */
package com.evmetro.znj.mine.balance.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.balance.entity.BalanceDetailInfo;

import java.util.List;

public interface BalanceContract {

    interface View extends BaseView<Presenter> {

        void showBalanceDetail(BalanceDetailInfo detailInfo);

        void bindTradeMonths(List<Integer> months);
    }

    interface Presenter extends BasePresenter {
    }
}
