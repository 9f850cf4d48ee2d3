/*
 * Drives the message main screen. getData fires two separate requests: the index summary becomes
 * exactly four header rows, and a page of conversations gets display times and goes to the view.
 * currentPage is state shared by the list request and handleData: the first page replaces the
 * list, later pages append, and the counter only moves past a page that came back non-empty.
 * reflashPage resets that counter. Clearing all conversations or deleting one calls the service
 * and then updates the view when the observer receives a value.
 */
package com.evmetro.znj.locallife.message;

import android.app.Activity;
import android.content.Context;

import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MesageMainPresenter extends BaseMessagePresenter implements MessageMainContract.Presenter {

    MessageMainContract.View contractView;
    Activity mContext;
    LocalLifeService mService;
    /**
     * 1-based page number sent with the next list request; handleData advances it and reflashPage
     * resets it.
     */
    private int currentPage = 1;
    private int pageSize = 10;


    public MesageMainPresenter(Activity activity, MessageMainContract.View view) {
        this.mContext = activity;
        this.contractView = view;
        // The view gets this presenter during construction, before any request is made.
        this.contractView.setPresenter(this);
        mService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData() {
        // The two requests are not ordered, so the header and the list can arrive in either order.
        // Only the index request shows the loading indicator.
        getMessageIndexData();
        getIMessageListData();
    }

    /**
     * Only resets the counter. A later getData or getIMessageListData call must then fetch page 1,
     * whose result replaces the list instead of appending to it.
     */
    public void reflashPage() {
        this.currentPage = 1;
    }


    /**
     * Always builds four items in the fixed order push, Sq, attention, buy. MessageItemLayout
     * paints item i onto row i and opens MESSAGE_CLASS[i] for it, so this order must match those
     * rows. A null bean still yields four blank items, which keeps the header row count at four.
     */
    private void handleIndexData(MsgIndexBean msgIndexBean, long serverTime) {
        List<MsgHeaderItemBean> msList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            MsgHeaderItemBean mItemBean = new MsgHeaderItemBean();
            if (null != msgIndexBean) {
                switch (i) {
                    case 0:
                        // Only cases 0 and 3 set an unread count. The other two rows carry just
                        // the unread flag.
                        mItemBean.setHasUnRead(msgIndexBean.getHasPush());
                        mItemBean.setNotReadNum(msgIndexBean.getPushNotReadNum());
                        if (null != msgIndexBean.getPush()) {
                            mItemBean.setContent(msgIndexBean.getPush().getContent());
                            // Both timestamps are turned into strings and formatted against the
                            // response's server time with mode 3.
                            mItemBean.setCreateTime(TimeUtils.formatNewsTime(msgIndexBean.getPush().getCreateTime() + "", serverTime + "", 3));
                        }
                        break;
                    case 1:
                        mItemBean.setHasUnRead(msgIndexBean.getHasSq());
                        if (null != msgIndexBean.getSqSqMessage()) {
                            mItemBean.setContent(msgIndexBean.getSqSqMessage().getContent());
                            mItemBean.setCreateTime(TimeUtils.formatNewsTime(msgIndexBean.getSqSqMessage().getCreateTime() + "", serverTime + "", 3));
                        }
                        break;
                    case 2:
                        mItemBean.setHasUnRead(msgIndexBean.getHasAttention());
                        if (null != msgIndexBean.getAttentionSqMessage()) {
                            mItemBean.setContent(msgIndexBean.getAttentionSqMessage().getContent());
                            mItemBean.setCreateTime(TimeUtils.formatNewsTime(msgIndexBean.getAttentionSqMessage().getCreateTime() + "", serverTime + "", 3));
                        }
                        break;
                    case 3:
                        mItemBean.setHasUnRead(msgIndexBean.getHasBuy());
                        mItemBean.setNotReadNum(msgIndexBean.getBuyNotReadNum());
                        if (null != msgIndexBean.getBuySqMessage()) {
                            mItemBean.setContent(msgIndexBean.getBuySqMessage().getContent());
                            mItemBean.setCreateTime(TimeUtils.formatNewsTime(msgIndexBean.getBuySqMessage().getCreateTime() + "", serverTime + "", 3));
                        }
                        break;
                }
            }
            msList.add(mItemBean);
        }
        MsgHeaderBean msgHeaderBean = new MsgHeaderBean();
        msgHeaderBean.setMsgList(msList);
        contractView.showHeader(msgHeaderBean);
    }

    public void handleData(List<IMessageBean> mList, long serverTime) {
        // A null list returns early, so neither the view nor currentPage changes.
        if (mList == null) {
            return;
        }
        if (!ListUtils.isEmpty(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setRealTime(TimeUtils.formatNewsTime(mList.get(i).getCreateTime() + "", serverTime + "", 3));
            }
        }

        // Page 1 is always shown with append=false, even when it is empty, so the old list is
        // replaced or cleared.
        if (currentPage == 1) {
            contractView.showContent(mList, false);
        }
        if (currentPage > 1) {
            // On later pages an empty result shows the "no more data" toast and leaves the list as
            // it is.
            if (!mList.isEmpty()) {
                contractView.showContent(mList, true);
            } else {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }

        // Example: page 1 returns 10 items and currentPage becomes 2. Page 2 returns none, so the
        // toast shows and currentPage stays 2, and the next load asks for page 2 again.
        if (!mList.isEmpty()) {
            currentPage++;
        }
    }



    @Override
    public void getIMessageListData() {

        // Uses the view-aware retry transformer and no loading indicator, so paging happens
        // without a blocking spinner.
        addSubscribe(mService.getIMessageList(currentPage, pageSize)
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<IMsgSuperBean>>() {
                    @Override
                    public void onNext(JsonCallback<IMsgSuperBean> resp) {
                        super.onNext(resp);
                        IMsgSuperBean data = resp.getData();
                        // The list and the response's server time go to handleData, which copes
                        // with a null list.
                        handleData(data.getMessageList(),resp.getServerTime());
                    }
                }));
    }

    @Override
    public void getMessageIndexData() {
        addSubscribe(mService.getMsgIndex("gdmmMsgPushLog", "index")
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(
                        new SimpleDisposableObserver<JsonCallback<MsgIndexBean>>() {
                            @Override
                            public void onNext(JsonCallback<MsgIndexBean> respBase) {
                                super.onNext(respBase);
                                MsgIndexBean data = respBase.getData();
                                // handleIndexData accepts null data and still builds four blank
                                // rows.
                                handleIndexData(data, respBase.getServerTime());
                            }

                        })
        );
    }

    /***
     * 清空所有会话
     */
    public void clearAllIMessage(Context context, OnClickListener listener) {
        // Only shows the confirmation dialog. The clear request itself is clearIMesage, which this
        // method does not call.
        DialogUtil.dialogByDown(context, listener, context.getString(R.string.msg_clear_duihua), -1);
    }

    @Override
    public void clearIMesage() {

        // The JSON wrapper is mapped to a Boolean before the retry and loading-indicator steps.
        // onNext shows the success toast and clears the view without looking at the Boolean's
        // value.
        addSubscribe(mService.clearImMessage()
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(contractView))
                .subscribeWith(
                        new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean success) {
                                super.onNext(success);
                                ToastUtil.showShortToast(mContext.getString(R.string.msg_clear_success));
                                contractView.clearIMessage();
                            }

                        })
        );
    }

    /**
     * A null item is ignored. Deletion is keyed on the friend uid, and afterwards the view is told
     * to remove the same item object.
     */
    public void deleteIMessage(final IMessageBean item) {
        if (item == null) {
            return;
        }
        addSubscribe(mService.clearByFriendUid(item.getFriendUid())
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
                .subscribeWith(
                        new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                contractView.deleteIMessage(item);
                            }

                        })
        );
    }
}
