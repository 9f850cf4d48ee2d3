/*
 * Declares the local life screen's view and presenter pair. The view shows cart count, page
 * content, message state, errors, further hot recommendations and check-in state. The presenter
 * loads the check-in and message data, the next page, and ad scrolling.
 */
package com.evmetro.znj.main.presenter.contract;

import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.model.LocalLifeModel;

import java.util.List;

public class LocalLifeContract {

    public interface View extends BaseView<Presenter> {

        void showShoppingCartNum(int num);

        void showContent(LocalLifeModel model);

        /**
         * Receives a code along with the read state, so the view can tell the kind of result apart
         * from the state itself.
         */
        void showHasMessageOrNot(int code, int messageReadState);

        void showWhenError();

        void showNextPageHotRecommend(List<ProductInfo> hotProductList);

        void showHasQianDaoOrNot(boolean hasQianDaoOrNot);
    }

    public interface Presenter extends BasePresenter {

        void getQianDaoAndHasMessage();
        void getNextPageData();

         /**
          * Takes the ad RecyclerView and a flag that turns automatic scrolling on or off.
          */
         void autoScrollForAd(RecyclerView mRecyclerView, boolean isAutoScroll);
    }

}
