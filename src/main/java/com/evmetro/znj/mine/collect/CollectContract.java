/*
 * Declares how the favourites screen and its presenter talk: the view shows pages of favourite
 * items and removes entries, and the presenter deletes them.
 */
package com.evmetro.znj.mine.collect;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.collect.bean.CollectItem;

import java.util.List;
import java.util.Map;

public interface CollectContract {

    interface View extends BaseView<Presenter> {

        /**
         * @param append true 为加载更多
         */
        void showContent(List<?> items, boolean append);

        void loadComplete();

        void removeCollectItem(Map<Integer, CollectItem> selectMap);
    }

    interface Presenter extends BasePresenter {

        /**
         * Takes the same Map<Integer, CollectItem> type that View.removeCollectItem accepts, so
         * one selection map can be passed to the presenter and then back to the view.
         */
        void deteleCollectByid(Map<Integer, CollectItem> selectedMap);
    }
}
