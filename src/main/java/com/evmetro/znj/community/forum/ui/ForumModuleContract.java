/*
 * Pairs a package-private View, which takes a list of ForumModuleItem and a load-complete signal,
 * with a Presenter that adds nothing to BasePresenter.
 */
package com.evmetro.znj.community.forum.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;

import java.util.List;

public class ForumModuleContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<ForumModuleItem> dataList);

        void loadComplete();
    }

    interface Presenter extends BasePresenter {

    }
}
