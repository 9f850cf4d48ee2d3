/*
 * Splits the sign-in ad screen between a presenter that runs each ad's countdown, asks a question
 * after an ad, moves on to the next ad or ends, and handles the sign-in, detail and protocol
 * links, and a view that shows the ad image, link text, countdown and sign states. setHasSignIn
 * tells the presenter whether today's sign-in is already done.
 */
package com.evmetro.znj.locallife.sign;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.AdInfo;

public class SignAdContract {

    public interface View extends BaseView<Presenter> {
        void showAdInfo(String imgUrl);

        void showDetailText(String linkName);

        /**
         * The countdown arrives already formatted as text.
         */
        void showCountDown(String countDown);

        void showCountDownUI();

        void showAdDetailSelect();

        void showSignUI();

        void showSignDone();

        void updateSignDoneUI(String tips);

        /**
         * 是否勾选了签到协议
         */
        boolean isCheckBox();
    }

    public interface Presenter extends BasePresenter {
        void setHasSignIn(boolean hasSignIn);

        /**
         * 播放当前广告的倒计时
         */
        void startTimer();

        /**
         * 广告播完后的问答
         */
        void showSiginDialog(AdInfo adItem);

        void showAdLayout(AdInfo adItem);

        /**
         * 广告全部播完
         */
        void endAd();

        void toNextAd();

        void toAdDetail();

        void toSign();

        void toSignProtocol();

        void cancelTimer();
    }
}
