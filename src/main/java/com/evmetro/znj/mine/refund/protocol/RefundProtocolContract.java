/*
 * Pairs the refund protocol screen with its presenter, which loads the protocol text and hands it
 * to the view as one string.
 */
package com.evmetro.znj.mine.refund.protocol;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class RefundProtocolContract {

    public interface View extends BaseView<Presenter> {

        void showContent(String content);
    }

    public interface Presenter extends BasePresenter {

        void queryRefundProtocol();
    }
}
