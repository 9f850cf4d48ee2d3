/*
 * Loads the detail screen's data and carries out a redemption. getCatFoodNum chains three requests
 * in sequence, balance then server time then item detail; it keeps the first two in fields and
 * copies them onto the detail bean before handing it to the view. Redemption runs
 * hasPayPwdRequest, then the view's toPayHandle, checkConvert, showPayPwdDialog, toPay and
 * showSuccessDialog; the last sets RESULT_OK and finishes the activity. setConvertId must be
 * called before getData or any payment call, since every item request reads convertId.
 */
package com.evmetro.znj.mine.reward;

import android.app.Activity;
import android.text.Spannable;
import android.view.View;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.reward.bean.ConvertDetailBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.PayPwdCustomDialog;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ConvertDetailPresenter extends RxPresenter implements ConvertDetailContract.Presenter {

    Activity mContext;

    ConvertDetailContract.View contractView;

    UserService userService;

    private int convertId;
    /**
     * String form of the server timestamp; set only when the server returns a non-zero value, so
     * on a first load with zero it stays null.
     */
    private String serverTime;
    /**
     * The user's balance in the reward unit, set from the first response and copied onto the
     * detail bean.
     */
    private int catFoodCount;

    public ConvertDetailPresenter(Activity context, ConvertDetailContract.View view) {
        mContext = context;
        contractView = view;
        // Registers itself with the view so both sides hold each other.
        contractView.setPresenter(this);
        userService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        // The detail load starts from the balance request, which then chains the other two.
        getCatFoodNum();
    }

    public void setConvertId(int convertId) {
        this.convertId = convertId;
    }

    @Override
    public void getCatFoodNum() {

        // Each request unwraps its JSON and retries through RxUtil; the flatMaps make the calls
        // sequential, so both fields are set before onNext copies them. The loading indicator is
        // composed onto the balance stage only.
        SimpleDisposableObserver<ConvertDetailBean> observer = (SimpleDisposableObserver<ConvertDetailBean>) userService.
                getFoodstampsCount().
                map(RxUtil.<FoodstampCountBean>transformerJson()).
                compose(RxUtil.<FoodstampCountBean>transformerRetryWhen()).
                compose(RxUtil.<FoodstampCountBean>applyLoadingIndicator(contractView)).
                flatMap(new Function<FoodstampCountBean, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> apply(@NonNull FoodstampCountBean bean) throws Exception {
                        // A null balance bean leaves catFoodCount at its previous value, 0 on a
                        // first load.
                        if (bean != null)
                            catFoodCount = bean.getCatFood();
                        return getServerTime();
                    }
                }).
                flatMap(new Function<Integer, Observable<ConvertDetailBean>>() {
                    @Override
                    public Observable<ConvertDetailBean> apply(@NonNull Integer integer) throws Exception {
                        // Zero is treated as no timestamp and leaves serverTime unchanged.
                        if (integer != 0)
                            serverTime = integer + "";
                        return getConvertDetail(convertId);
                    }
                }).subscribeWith(new SimpleDisposableObserver<ConvertDetailBean>() {

            @Override
            public void onNext(@NonNull ConvertDetailBean bean) {
                super.onNext(bean);
                if (bean != null) {
                    // The detail response has no balance or server time of its own, so both are
                    // added here before showContent reads them.
                    bean.setCatFoodCount(catFoodCount);
                    bean.setServerTime(serverTime);
                    contractView.showContent(bean);
                }
            }
        });

        // Registered so that unSubscribe from the activity's onDestroy can release it.
        addSubscribe(observer);
    }

    @Override
    public Observable<Integer> getServerTime() {
        // The timestamp comes from the general API service, not from userService.
        return RetrofitManager.getInstance().getApiService().
                getTimeStamp().
                map(RxUtil.<Integer>transformerJson()).
                compose(RxUtil.<Integer>transformerRetryWhen());
    }

    @Override
    public Observable<ConvertDetailBean> getConvertDetail(int id) {

        return userService.getConvertDetailData(id).
                map(RxUtil.<ConvertDetailBean>transformerJson()).
                compose(RxUtil.<ConvertDetailBean>transformerRetryWhen());
    }

    @Override
    public void hasPayPwdRequest() {
        // The password flag is read from shared preferences, not from the server.
        if (!SharedPreferenceManager.instance().getHasPayPassword())
            //去设置支付密码
            showPwdSetDialog();
        else
            contractView.toPayHandle();
    }

    @Override
    public void toPay(String password) {

        // The server reply is unwrapped with transformerBaseJson; any value reaching onNext counts
        // as success and opens the success dialog.
        userService.
                payConvertGoods(convertId, password).
                map(RxUtil.<Boolean>transformerBaseJson()).
                compose(RxUtil.<Boolean>transformerRetryWhen()).
                compose(RxUtil.<Boolean>applyLoadingIndicator(contractView)).
                subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                    @Override
                    public void onNext(@NonNull Boolean bean) {
                        super.onNext(bean);
                        showSuccessDialog();
                    }
                });
    }

    @Override
    public void checkConvert(int useCatFood) {
        // Server-side check that the item can still be redeemed; only a value reaching onNext
        // opens the password dialog, and the observer is built with the view.
        SimpleDisposableObserver<Boolean> observer = (SimpleDisposableObserver<Boolean>) userService.
                convertCheck(convertId).
                map(RxUtil.<Boolean>transformerBaseJson()).
                compose(RxUtil.<Boolean>transformerRetryWhen(contractView)).
                subscribeWith(new SimpleDisposableObserver<Boolean>(contractView){
                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The price comes from the view's needCatFood and is passed through
                        // unchanged.
                        showPayPwdDialog(useCatFood);
                    }
                });

        addSubscribe(observer);
    }

    @Override
    public void showSuccessDialog() {
        String desc = mContext.getString(R.string.lp_convert_success_dialog);
        String preTextStr = mContext.getString(R.string.get_coupon_tips_success);
        String nextTextStr = mContext.getString(R.string.i_know_str);

        // Only the next button acts: it dismisses the dialog, sets RESULT_OK and finishes.
        // LpConvertActivity's onActivityResult checks RESULT_OK for request code 2 before it
        // reloads.
        DialogUtil.rewardSuccessDialog(mContext, desc, nextTextStr, preTextStr, 0, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                if (view.getId() == R.id.reward_success_dialog_next_tv) {
                    dialog.dismiss();
                    //如需返回刷新之前的界面， 返回
                    mContext.setResult(Activity.RESULT_OK);
                    mContext.finish();
                }
            }
        });
    }

    @Override
    public void showPayPwdDialog(final int catFood) {

        // The entered password goes straight to toPay.
        PayPwdCustomDialog dialog = new PayPwdCustomDialog(mContext, new PayPwdCustomDialog.PayPasswordCallBack() {
            @Override
            public void getPassword(String pwd) {
                toPay(pwd);
            }
        });
        dialog.show();

        // The message is the amount with a unit suffix; the amount's digits are also passed to
        // setColorSpannable with the dp_21 size and the red color. Example: 200 gives the text
        // "200" plus the suffix, with "200" as the styled part.
        String catStr = catFood + "猫粮";
        Spannable spannable = Util.setColorSpannable(catStr, catFood + "",
                Util.getDimensionPixelSize(R.dimen.dp_21),
                Util.resolveColor(R.color.color_e52f17_red), false);
        dialog.setMsg(spannable);

        dialog.setTips(mContext.getString(R.string.lp_convert_pay));
    }

    /**
     * Used when no payment password exists; confirming opens the password setup screen.
     */
    public void showPwdSetDialog() {
        String contentStr = mContext.getString(R.string.set_pay_pwd_tips);
        String sureText = mContext.getString(R.string.to_set_str);

        DialogUtil.showConfirmDialog(mContext, contentStr, sureText, new ConfirmCallBack() {
            @Override
            public void callBack() {

                NavigationUtil.setPaymentPassword(mContext);
            }
        });
    }
}
