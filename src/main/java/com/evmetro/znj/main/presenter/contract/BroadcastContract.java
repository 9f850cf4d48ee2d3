/*
 * Declares the broadcast screen's view and presenter pair. The view gets back content, item
 * content, TV content or an error view, and the presenter drives automatic scrolling of an ad
 * list.
 */
package com.evmetro.znj.main.presenter.contract;

import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;

public class BroadcastContract {

    public interface View extends BaseView<Presenter> {

        void showBackContent(GbFMItemBack contentBack);
        void showContent(GbFMItem content);
        void showTvContent(GbFMTV tv);
        void showErrorView();
    }

    public interface Presenter extends BasePresenter {

        /**
         * Takes the RecyclerView holding the ad list and a flag that turns automatic scrolling on
         * or off.
         */
        void autoScrollForAd(RecyclerView mRecyclerView, boolean isAutoScroll);
    }

}
