/*
 * Pairs the shielded-user screen with its presenter: the view shows the list and confirms a
 * cancellation, and the presenter cancels a shield by uid.
 */
package com.evmetro.znj.mine.shielduser;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface ShieldUserContract {

    interface View extends BaseView<Presenter> {

        void showShieldUserList(ShieldUserObserveModel shieldUserObserveModel);

        void showCancelShield();
    }

    interface Presenter extends BasePresenter {

        void cancelShield(int uid);
    }
}
