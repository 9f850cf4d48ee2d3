/*
 * Loads data for the comment screens from the user service: paged order lists, order deletion and
 * the order statistics that feed the first tab's count. Each request maps the JSON reply, retries
 * on failure and reports back through the contract view. List and delete requests are registered
 * with addSubscribe, so unSubscribe can cancel them. Paging state lives in curPage: handleData
 * advances it after every result, and reSetPage puts it back to 1.
 */
package com.evmetro.znj.mine.evaluation;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class CommentCenterPresenter extends RxPresenter implements CommentCenterContract.Presenter {

    Activity mContext;
    CommentCenterContract.View contractView;
    UserService apiService;
    private int collectType = 1;
    /**
     * Pages count from 1, and getData always asks for 10 items per page.
     */
    private int curPage = 1, pageSize = 10;

    public CommentCenterPresenter(Activity context, CommentCenterContract.View view) {
        mContext = context;
        contractView = view;
        // The presenter registers itself with the view as soon as it is constructed.
        contractView.setPresenter(this);
        apiService = RetrofitManager.getInstance().getUserService();
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    @Override
    public void getData() {
        // Uses the stored type and the current page; the first call requests type 1, page 1, 10
        // items.
        queryCommentOrderList(collectType, curPage, pageSize);
    }

    @Override
    public void queryCommentOrderList(int type, int page, int pageSize) {
        addSubscribe(apiService.queryOrderList("gdmmOrder", type, null, page, pageSize)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<OrderInfo>>(contractView) {
                    @Override
                    public void onNext(List<OrderInfo> orderInfos) {
                        handleData(orderInfos);
                    }
                }));
    }

    @Override
    public void deleteOrder(final int position, int orderId) {
        addSubscribe(RetrofitManager
                .getInstance()
                .getUserService()
                .deleteOrder("gdmmOrder", orderId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isDeleteSuccess) {
                        // Reports the list position, not the order id, so the view can remove the
                        // matching row.
                        contractView.showDeleteOrderSuccess(position);
                    }
                }));
    }

    public void getCommentNum() {
        RetrofitManager.getInstance()
                .getUserService()
                .getOrderStatisticsNum("gdmmOrder", "statisticsNum")
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<OrderStatisticsNumBean>() {
                    @Override
                    public void onNext(OrderStatisticsNumBean orderStatisticsNumBean) {
                        super.onNext(orderStatisticsNumBean);
                        if (orderStatisticsNumBean != null) {
                            // A count of zero or below is shown as "0"; a null bean leaves the
                            // title unchanged.
                            if (orderStatisticsNumBean.getHaveComplete() > 0) {
                                contractView.updateItemNum(String.valueOf(orderStatisticsNumBean.getHaveComplete()));
                            } else {
                                contractView.updateItemNum("0");
                            }
                        }

                    }
                });
    }

    public void handleData(List<OrderInfo> orderInfos) {
        // Page 1 replaces the shown list and later pages append to it. An empty later page shows a
        // toast instead, but curPage still advances: if page 2 comes back empty, the next call
        // requests page 3.
        if (curPage == 1) {
            contractView.showContent(orderInfos, false);
        } else {
            if (!orderInfos.isEmpty()) {
                contractView.showContent(orderInfos, true);
            } else {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }
        curPage++;
    }

    /**
     * Call this before reloading, so the next result is treated as page 1 and replaces the list.
     */
    public void reSetPage() {
        curPage = 1;
    }
}
