/*
 * Drives the return-goods detail screen. getData fetches the return by reGoodsId. showProgress
 * then fills the step bar and the common sections and picks a branch by status: awaiting review;
 * returning, where status 1 loads the courier list and 3 or 4 load the tracking record; or any
 * other status shown as finished. confirmRegoods checks the courier and tracking number entered in
 * the view, posts them, sets the activity result to OK and calls getData again. setReGoodsId must
 * run before getData, otherwise id 0 is sent.
 */
package com.evmetro.znj.mine.returngoods;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.logistics.LogisticsInfo;
import com.evmetro.znj.mine.returngoods.bean.ExpressBean;
import com.evmetro.znj.mine.returngoods.bean.RegoodsProgressBean;
import com.evmetro.znj.mine.returngoods.widget.ItemClickCallBack;
import com.evmetro.znj.mine.returngoods.widget.RegoodsStepView;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货详情: 进度(审核中 0, 退货中 1/3/4, 失败 2, 成功 5, 已取消 -1), 填写并提交退货物流
 */
public class ReGoodsDetailPresenter extends RxPresenter implements ReGoodsDetailContract.Presenter {
    /**
     * Used for string lookups, the courier dialog and setResult, which is why it is an Activity
     * and not a plain Context.
     */
    private final Activity mContext;
    private final ReGoodsDetailContract.View mView;
    private final UserService mUserService;
    /**
     * Optional. showProgress skips the step bar while this is null.
     */
    private RegoodsStepView mStepView;
    /**
     * 0 until setReGoodsId is called. Every request in this class sends this value.
     */
    private int reGoodsId;

    public ReGoodsDetailPresenter(Activity context, ReGoodsDetailContract.View view) {
        mContext = context;
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
        view.setPresenter(this);
    }

    public void setStepView(RegoodsStepView stepView) {
        mStepView = stepView;
    }

    public void setReGoodsId(int reGoodsId) {
        this.reGoodsId = reGoodsId;
    }

    @Override
    public void getData() {
        // Loads the full progress record. The retry and loading-indicator transformers here are
        // tied to the view, unlike those in the two follow-up queries below.
        addSubscribe(mUserService.queryRegoodsProgress("gdmmOrderRefund", "findById", reGoodsId)
                .map(RxUtil.<RegoodsProgressBean>transformerJson())
                .compose(RxUtil.<RegoodsProgressBean>transformerRetryWhen(mView))
                .compose(RxUtil.<RegoodsProgressBean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<RegoodsProgressBean>(mView) {
                    @Override
                    public void onNext(RegoodsProgressBean bean) {
                        showProgress(bean);
                    }
                }));
    }

    private void showProgress(RegoodsProgressBean bean) {
        // status also becomes the step bar's checked position, so status 3, for example, checks
        // position 3.
        int status = bean.getStatus();
        if (mStepView != null) {
            mStepView.setCheckTime(bean.getCreateTime());
            mStepView.setCheckedPosition(status);
        }
        // These four sections are filled for every status, before the branch below runs.
        mView.showOrderInfo(bean);
        mView.showReturnGoodsInfo(bean);
        mView.showProgressDetail(bean.getProgressList());
        mView.showImgs(bean.getImgList());
        // Statuses 2, 5 and -1 (failed, succeeded and cancelled per the class comment), and any
        // value not listed, fall to default and show the finished state.
        switch (status) {
            case 0:
                mView.showChecking();
                break;
            case 1:
                mView.showReturning(status);
                // At status 1 the courier list is loaded for the shipping form. At 3 and 4 the
                // existing tracking record is loaded instead.
                queryExpressCompany();
                break;
            case 3:
            case 4:
                mView.showReturning(status);
                queryLogistics();
                break;
            default:
                mView.showReturned(bean);
                break;
        }
    }

    private void queryExpressCompany() {
        // Unlike getData, this passes no view to the retry transformer or the observer, and
        // applies no loading indicator.
        addSubscribe(mUserService.queryExpressCompany("gdmmExpress")
                .map(RxUtil.<List<ExpressBean>>transformerJson())
                .compose(RxUtil.<List<ExpressBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<ExpressBean>>() {
                    @Override
                    public void onNext(List<ExpressBean> list) {
                        mView.setExpressCompany(list);
                    }
                }));
    }

    private void queryLogistics() {
        // Fetches this return's tracking record with the queryShipping action, through the same
        // pipeline as queryExpressCompany.
        addSubscribe(mUserService.queryRegoodsLogistics("gdmmOrderRefund", "queryShipping", reGoodsId)
                .map(RxUtil.<LogisticsInfo>transformerJson())
                .compose(RxUtil.<LogisticsInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<LogisticsInfo>() {
                    @Override
                    public void onNext(LogisticsInfo info) {
                        mView.showLogisticsInfo(info);
                    }
                }));
    }

    /**
     * 提交退货的快递公司和单号
     */
    @Override
    public void confirmRegoods() {
        String expressName = mView.getExpressName();
        String expressCode = mView.getExpressCode();
        // The placeholder text regoods_select_express counts as no selection, so a name still
        // showing the prompt is rejected, and that same prompt appears as a toast.
        if (StringUtils.isEmpty(expressName) || expressName.equals(mContext.getString(R.string.regoods_select_express))) {
            ToastUtil.showShortToast(R.string.regoods_select_express);
            return;
        }
        if (StringUtils.isEmpty(expressCode)) {
            ToastUtil.showShortToast(R.string.regoods_input_express_code);
            return;
        }
        // Sends the id, courier name, tracking number and free-text remark with the shipping
        // action. transformerBaseJson maps the reply to a Boolean.
        addSubscribe(mUserService.submitRegoodsShipping("gdmmOrderRefund", "shipping", reGoodsId,
                expressName, expressCode, mView.getRemark())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean result) {
                        ToastUtil.showShortToast(R.string.toast_submit_success);
                        // RESULT_OK is returned to whatever started this activity for a result.
                        // getData then refetches, so showProgress runs again with the server's
                        // current status.
                        mContext.setResult(Activity.RESULT_OK);
                        getData();
                    }
                }));
    }

    @Override
    public void showExpressDialog(List<ExpressBean> list, OnClickListener clickListener, final ItemClickCallBack callBack) {
        // Names are added in list order, so a dialog position matches the bean at the same index.
        // A null list gives an empty dialog.
        final List<String> names = new ArrayList<>();
        if (list != null) {
            for (ExpressBean bean : list) {
                names.add(bean.getExpressName());
            }
        }
        DialogPlus.newDialog(mContext)
                .setAdapter(new ArrayAdapter<String>(mContext, R.layout.layout_returngoods_item, R.id.dialog_item_tv, names))
                .setHeader(R.layout.dialog_express_header)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(clickListener)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // item is the adapter entry, which is a courier name string, and toString
                        // passes it on. The dialog closes on every item click, whether or not a
                        // callback was given.
                        if (callBack != null && item != null) {
                            callBack.itemClickCall(item.toString());
                        }
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
}
