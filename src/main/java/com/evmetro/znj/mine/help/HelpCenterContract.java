/*
 * Declares the help centre screen: a paged entry list, one entry's detail, and a presenter step
 * that shows that detail in a dialog.
 */
package com.evmetro.znj.mine.help;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface HelpCenterContract {

    interface View extends BaseView<Presenter> {

        void showHelpInfoList(HelpCenterBean helpCenterBean);

        void showHelpInfo(HelpInfo helpInfo);
    }

    interface Presenter extends BasePresenter {

        void getHelpListInfo(String module, int currentPage, int pageSize);

        void getDetailHelpInfo(String module, String code);

        /**
         * Detail display is on the presenter rather than the view, because the presenter holds the
         * Activity needed to build the dialog.
         */
        void showDetailDialog(HelpInfo helpInfo);
    }
}
