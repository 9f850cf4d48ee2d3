/*
 * Defines the red-envelope view and presenter pair. The presenter requests a paged list and an
 * amount for a product JSON string, and the view shows each result.
 */
package com.evmetro.znj.mine.redenvelope;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface AllRedEnvelopeContract {

    interface View extends BaseView<Presenter> {

        void showContent(RedEnvelopeItem item);

        void showRedEnvelopeAmount(double amount);
    }

    interface Presenter extends BasePresenter {

        void getRedEnvelopeList(String productJson, int type, int currentPage, int pageSize);

        void getRedEnvelopeAmount(String productJson);
    }
}
