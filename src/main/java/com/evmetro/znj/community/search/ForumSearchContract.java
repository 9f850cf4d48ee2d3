/*
 * Declares the forum search page's view and presenter roles; the view adds nothing to BaseView,
 * and the presenter handles a submitted key together with the context and history panel.
 */
package com.evmetro.znj.community.search;

import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.search.widget.SearchHistoryLayout;

/**
 * 论坛搜索页
 */
public class ForumSearchContract {

    public interface View extends BaseView<Presenter> {
    }

    public interface Presenter extends BasePresenter {

        /**
         * 记入搜索历史并打开搜索结果
         */
        void toSearch(Context context, String key, SearchHistoryLayout searchHisLayout);
    }
}
