/*
 * Pairs the refund list screen with its presenter. The view asks for one filtered, sorted page of
 * refunds and receives the resulting list through showContent.
 */
package com.evmetro.znj.mine.refund.list;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.refund.RefundInfo;

import java.util.List;

public class RefundListContract {

    public interface View extends BaseView<Presenter> {

        void showContent(List<RefundInfo> data);
    }

    public interface Presenter extends BasePresenter {

        void queryRefundList(int status, int sort, int currentPage, int pageSize);
    }
}
