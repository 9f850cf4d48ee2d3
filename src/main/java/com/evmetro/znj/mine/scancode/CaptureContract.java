/*
 * Pairs the scan screen's view and presenter types; neither adds a method to its base interface.
 */
package com.evmetro.znj.mine.scancode;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface CaptureContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
    }
}
