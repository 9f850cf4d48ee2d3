/*
 * Declares the view and presenter interfaces for the followed-forum list; the view receives items
 * with a flag choosing append, and a load-finished call.
 */
package com.evmetro.znj.community.follow;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;

import java.util.List;

public class ForumFocusContract {


    interface View extends BaseView<Presenter> {
        void showContent(List<ForumModuleChildItem> listBeans,boolean more);

        void loadComplete();
    }

    interface Presenter extends BasePresenter {
    }
}
