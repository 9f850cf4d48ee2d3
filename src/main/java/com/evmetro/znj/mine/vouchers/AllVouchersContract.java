/*
 * Pairs a view that shows a list of voucher items with a presenter that requests them by status,
 * page number and page size.
 */
package com.evmetro.znj.mine.vouchers;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

public interface AllVouchersContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<VouchersItem> data);
    }

    interface Presenter extends BasePresenter {

        void getVouchersList(int status, int currentPage, int pageSize);
    }
}
