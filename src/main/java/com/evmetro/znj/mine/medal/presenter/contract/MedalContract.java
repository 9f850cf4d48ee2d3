/*
 * Groups the medal screens' interfaces: four view types, each a BaseView of the one shared
 * Presenter, and the Presenter's request methods. MedalPresenter casts its view to whichever view
 * type a request reports to, so each screen implements the view whose callbacks its requests use.
 */
package com.evmetro.znj.mine.medal.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.medal.model.MedalItemBean;

import java.util.List;

public interface MedalContract {

    interface AllMedalView extends BaseView<Presenter> {

        void showAllMedal(List<MedalItemBean> medals);

        /**
         * code is the response code of the receive call, passed along with its message.
         */
        void showSuccessMessage(String msg, int code);

        void showErrorMessage(String message);

        /**
         * Gets the help entries fetched for the Foodie medal code.
         */
        void gotoGoodsPage(List<HelpInfo> list);
    }

    interface MedalGotView extends BaseView<Presenter> {

        void showMedalGot(List<MedalItemBean> medals);

        void setNeedToUpdate(boolean need);
    }

    interface MedalDetailsView extends BaseView<Presenter> {

        void showMedalDetail(MedalItemBean data);
    }

    interface OpenMedalView extends BaseView<Presenter> {

        void showUserBalance(BalanceInfo info);

        /**
         * Called once the pre-order check emits a result.
         */
        void checkOrderSuccess();

        void paySuccess(ResponseOrderInfo info);
    }

    interface Presenter extends BasePresenter {

        void getAllMedal();

        void getMedalGot();

        void receiveMedal(MedalItemBean medal);

        void getFoodieGoods();

        void getMedalDetails(int medalId);

        void getUserBalance();

        void checkGoodsBeforeOrder(int type, String code, int payMethodId, int quantity);

        void orderMedal(String payPassword, int payMethodId);
    }
}
