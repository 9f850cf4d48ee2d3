/*
 * Loads the sign-in ad list and plays the ads one at a time, each with its own countdown, before
 * handing off to sign-in. getData fills adItemList, and handleData either starts the first timer
 * or goes straight to the sign or done state. When a timer finishes, a question dialog may open,
 * and then either a detail-link choice is shown or the next ad starts. The shared count field is
 * the index of the next ad to play: startTimer advances it, a wrong answer steps it back, and
 * toNextAd and showAdLayout compare it with the list size to decide when to call endAd.
 */
package com.evmetro.znj.locallife.sign;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.sign.signview.SignQuestionDialog;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SignAdPresenter extends RxPresenter implements SignAdContract.Presenter {

    private Activity mContext;
    private SignAdContract.View signAdView;
    /**
     * Index of the next ad to play; once startTimer has run, it is one past the ad on screen.
     */
    private int count = 0;
    List<AdInfo> adItemList = new ArrayList<>();
    private boolean hasSignIn;

    private CountDownTimer countDownTimer;

    public SignAdPresenter(Activity context, SignAdContract.View signAdView) {
        this.mContext = context;
        this.signAdView = signAdView;
        this.signAdView.setPresenter(this);
    }

    public void setHasSignIn(boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    @Override
    public void getData() {
        addSubscribe(RetrofitManager.getInstance().getApiService().getAdData("gdmmAd", AdEnum.QIANDAO_LIST.getModule(),
                AdEnum.QIANDAO_LIST.getCode(), "1", null)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
                    @Override
                    public void onNext(List<AdInfo> list) {
                        //添加模块，埋点信息
                        if (!ListUtils.isEmpty(list)) {
                            for (AdInfo adInfo : list) {
                                adInfo.setActionId(adInfo.getAdId());
                                adInfo.setActionModule(AdEnum.QIANDAO_LIST.getModule());
                                adInfo.setActionCode(AdEnum.QIANDAO_LIST.getCode());
                            }
                        }
                        handleData(list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors go only to the base observer; nothing is shown here, so the view
                        // stays as it was.
                        super.onError(throwable);
                    }
                }));
    }

    private void handleData(List<AdInfo> list) {
        adItemList.clear();
        adItemList.addAll(list);
        // With no ads, the user goes straight to the sign panel, or, if already signed in, to the
        // done panel.
        if (adItemList.isEmpty()) {
            if(hasSignIn) {
                signAdView.showSignDone();
                signAdView.updateSignDoneUI("重播完成");
            } else {
                signAdView.showSignUI();
            }
        } else {
            startTimer();
        }

    }

    public void toSignQianDao() {
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService().toSignQianDao()
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(signAdView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // On success the done panel appears, which closes the activity after two
                        // seconds, together with a success dialog.
                        signAdView.showSignDone();
                        String title = mContext.getString(R.string.sign_success);
                        String tips = mContext.getString(R.string.sign_success_tips);
                        showSuccessDialog(title, tips, null);
                    }
                }));
    }

    public void showSuccessDialog(String title, String desc, String tips) {
        DialogUtil.signSuccessDialog(mContext, title, tips, desc, null);
    }

    @Override
    public void startTimer() {
        // Returns without touching count when there are no ads.
        if (ListUtils.isEmpty(adItemList)) {
            return;
        }
        // count must be below the list size here; handleData starts at 0, while toNextAd and
        // showAdLayout check count against the size before calling.
        final AdInfo adItem = adItemList.get(count);
        if (adItem != null) {
            // Runs for the ad's show time plus half a second with one-second ticks; for example, a
            // show time of 5 gives 5500 ms, a tick with 5500 ms left reads 4s, one with 1500 ms
            // left reads 0s, and Math.max keeps it from going negative.
            countDownTimer = new CountDownTimer(adItem.getShowTime() * 1000 + 500, 1000) {
                @Override
                public void onTick(long l) {
                    // Ticks are delivered after start returns, so count has already been
                    // incremented and the first ad reads (1/n).
                    String showText = "广告倒计时" + Math.max((l / 1000 - 1), 0) + "s" + "(" + count + "/" + adItemList.size() + ")";
                    signAdView.showCountDown(showText);
                }

                @Override
                public void onFinish() {
                    // Drops the finished timer so that cancelTimer in onDestroy has nothing left
                    // to stop.
                    cancelTimer();
                    if(hasSignIn) {
                        showAdLayout(adItem);
                    } else {
                        // Users who have not signed in must answer a question on ads whose
                        // isAnswer is "1"; signed-in users move straight on.
                        if ("1".equals(adItem.getIsAnswer())) {
                            showSiginDialog(adItem);
                        } else {
                            showAdLayout(adItem);
                        }
                    }
                }
            };
            signAdView.showAdInfo(adItemList.get(count).getImgUrl());
            countDownTimer.start();
        }
        // Advanced after starting, so count now points at the following ad.
        count++;
    }

    @Override
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void showSiginDialog(final AdInfo adItem) {
        // 答错时倒退计数并重播当前广告
        SignQuestionDialog dialog = new SignQuestionDialog(mContext, new SignQuestionDialog.OnViewClikListener() {
            @Override
            public void onRetry() {
                // onRetry is the right choice only when getAnswer() is "1", and onForget only when
                // it is "2"; a wrong choice steps count back and replays the same ad, while a
                // right one continues as if no question had been asked.
                if (!"1".equals(adItem.getAnswer())) {
                    count--;
                    startTimer();
                } else {
                    showAdLayout(adItem);
                }
            }

            @Override
            public void onForget() {
                if (!"2".equals(adItem.getAnswer())) {
                    count--;
                    startTimer();
                } else {
                    showAdLayout(adItem);
                }
            }
        });
        // Outside taps and the back key are both blocked, so the dialog closes only through one of
        // the two answers.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                return i == KeyEvent.KEYCODE_BACK;//返回true则不响应back按钮。
            }
        });
        dialog.show();
        dialog.setText(adItem);
    }

    @Override
    public void showAdLayout(AdInfo adItem) {
        // Ads whose isLink is "0" have no detail page, so the sequence continues or ends at once;
        // other ads wait for the user to choose next or detail.
        if ("0".equals(adItem.getIsLink())) {
            if (count == adItemList.size()) {
                endAd();
            } else {
                startTimer();
            }
        } else {
            signAdView.showAdDetailSelect();
            signAdView.showDetailText(adItem.getLinkName());
        }
    }

    @Override
    public void toNextAd() {
        // Reached from the next button or the bus event after a link ad; count equal to the size
        // means the last ad has played.
        if (count == adItemList.size()) {
            endAd();
        } else {
            signAdView.showCountDownUI();
            startTimer();
        }
    }

    @Override
    public void toAdDetail() {
        //跳到详情页面的时候，计数已经加1，需要返回到当前正在播放的广告，所以需要减1；
        AdInfo adDetailInfo = adItemList.get(count - 1);
        NavigationUtil.toCommonAd(mContext, adDetailInfo);
    }

    @Override
    public void endAd() {
        // Users who have not signed in now see the sign controls; signed-in users see the done
        // panel, which closes the activity.
        if(!hasSignIn) {
            signAdView.showSignUI();
        } else {
            signAdView.showSignDone();
            signAdView.updateSignDoneUI("重播完成");
        }
    }

    @Override
    public void toSign() {
        // The protocol checkbox must be ticked, otherwise only a toast is shown and no request is
        // sent.
        if (!signAdView.isCheckBox()) {
            ToastUtil.showShortToast("请勾选签到协议");
        } else {
            toSignQianDao();
        }
    }

    @Override
    public void toSignProtocol() {
        Bundle bundle = new Bundle();
        // The agreement page reads its title and address from these two keys.
        bundle.putString("key_title", "签到协议");
        bundle.putString("key_url", Constants.Agreement.SIGNIN_AGREEMENT);
        NavigationUtil.toUserAgreement(mContext, bundle);
    }
}
