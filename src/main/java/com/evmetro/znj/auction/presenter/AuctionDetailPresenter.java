package com.evmetro.znj.auction.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.contract.AuctionDetailContract;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.message.MessageMainActivity;
import com.evmetro.znj.locallife.productdetail.entity.ErrorInfo;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.widget.RightPopLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;

import java.util.Arrays;
import java.util.List;

public class AuctionDetailPresenter extends RxPresenter implements AuctionDetailContract.Presenter, AuctionDetailContract.AuctionPresenter{

    private AuctionDetailContract.AuctionView mView;
    private AuctionDetailContract.AuctionRiseView mRiseView;
    private LocalLifeService localLifeService;
    private AuctionInfoItem detailInfo;
    private CustomPopWindow popWindow = null;
    private int type = -1;
    private boolean isRiseType = false;

    public AuctionDetailPresenter(AuctionDetailContract.AuctionView view) {
        mView = view;
        isRiseType = false;
        type = 111;
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();

    }
    public AuctionDetailPresenter(AuctionDetailContract.AuctionRiseView riseView) {
        mRiseView = riseView;
        isRiseType = true;
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
        type = 222;
    }
    @Override
    public void getData() {
        super.getData();
        addSubscribe(RetrofitManager.getInstance()
                .getLocalLifeService()
                .hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>(){
                    @Override
                    public void onNext(HasMessageBean hasMessageBean) {
                        super.onNext(hasMessageBean);
                        int haveMsg = hasMessageBean.getHasNotRead();
                        if (isRiseType)
                            mRiseView.isShowMessagePoint(haveMsg,hasMessageBean.getNotReadNum());
                        else
                            mView.isShowMessagePoint(haveMsg,hasMessageBean.getNotReadNum());

                    }
                }));
    }

    @Override
    public void getAuctionDetail(int type, String id) {
        addSubscribe(localLifeService.getAuctionDetail("gdmmGoods", "auctionDetail", id)
                .compose(RxUtil.transformerRetryWhen(this.isRiseType?mRiseView:mView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<AuctionInfoItem>>(){
                    @Override
                    public void onNext(JsonCallback<AuctionInfoItem> auctionInfoItemBean) {
                        super.onNext(auctionInfoItemBean);
                        if (auctionInfoItemBean == null) return;
                        detailInfo = auctionInfoItemBean.getData();
                        if (isRiseType)
                            mRiseView.showAuctionDetail(detailInfo,auctionInfoItemBean.getServerTime());
                        else
                            mView.showAuctionDetail(detailInfo,auctionInfoItemBean.getServerTime());
                    }
                }));
    }

    @Override
    public void showShareDialog(Context context) {
        DialogUtil.showShareDialog(context, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                if (detailInfo != null) {
                    String title = detailInfo.getName();
                    String desc = detailInfo.getTitle();
                    if (!TextUtils.isEmpty(desc) && desc.length() > 50) {
                        desc = desc.substring(0, 50);
                    }

                    int fakeId = detailInfo.getGoodsId();
                    String imgUrl = detailInfo.getThumbnail();
                    String url = ShareUtil.getShareUrl(getEnum(), fakeId + "");
                    ShareUtil.getInstance().shareToWeChatSession(url, title, desc, imgUrl);
                }
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (detailInfo != null) {
                    String title = detailInfo.getName();
                    int fakeId = detailInfo.getGoodsId();
                    String imgUrl = detailInfo.getThumbnail();
                    String url = ShareUtil.getShareUrl(getEnum(), fakeId + "");
                    ShareUtil.getInstance().shareToWeChatTimeline(url, title, title, imgUrl);
                }
            }
        });
    }

    private ShareEnum getEnum() {
        ShareEnum se = null;
        if (type == 111) {
            se = ShareEnum.AUCTION;
        } else if (type == 222) {
            se = ShareEnum.AUCTION_ZJP;
        }
        return se;
    }

    @Override
    public void showRightPopwindow(final Context mContext, View anchor, int xOffset, int yOffset) {
        //进行资源获取
        List<String> research = Arrays.asList(StringUtils.getStringArray(mContext, R.array.auction_pop_array));
        TypedArray images = mContext.getResources().obtainTypedArray(R.array.auction_pop_drawableIds);
        if (null == images) return;

        View transferView = LayoutInflater.from(mContext).inflate(R.layout.layout_right_pop, null);
        RightPopLayout rightPopLayout = (RightPopLayout) transferView.findViewById(R.id.rigth_pop_layout);
        rightPopLayout.showContent(research, images, xOffset, yOffset, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                int tag = (Integer) v.getTag();
                switch (tag) {
                    case 0:
                        NavigationUtil.startActivityBeforeCheckLogin((Activity) mContext, MessageMainActivity.class, null);
                        break;
                    case 1:
                        NavigationUtil.toMain(mContext);
                        break;
                    case 2:
                        showShareDialog(mContext);//分享点击
                        break;
                }

            }
        });

        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(transferView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAsDropDownZheng(anchor);

    }

    @Override
    public void cancelAuctionOffer(String id) {
        addSubscribe(localLifeService.auctionCancel(id)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(isRiseType ? mRiseView : mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        mView.cancelAuctionOffer();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void checkPermission(final Activity mContext, final int type, final Bundle bundle,int id) {
        int typeNum;
        String typeName;
        if (type == 11) {
            typeNum = 6;
            typeName = "ZJP";
        } else if (type == 1){
            typeNum = 5;
            typeName = "AUCTION";
        } else {
            typeNum = 5;
            typeName = "AUCTION_CANCEL";
        }
        addSubscribe(localLifeService.auctionCheckPermission("gdmmOrder",
                "check", typeNum, typeName, id+"",1)
                .map(RxUtil.transformerJson2())
                .compose(RxUtil.transformerRetryWhen(isRiseType ? mRiseView : mView))
                .compose(RxUtil.applyLoadingIndicator(isRiseType ? mRiseView : mView))
                .subscribeWith(new SimpleDisposableObserver<ErrorInfo>(isRiseType ? mRiseView : mView) {
                    @Override
                    public void onNext(ErrorInfo aBoolean) {
                        //如果有权限
                        switch (type){
                            case 1:
                                NavigationUtil.toAuctionOrder(mContext, bundle);
                                break;
                            case 11:
                                NavigationUtil.toAuctionRiseOrder(mContext, bundle);
                                break;
                            default:
                                mView.cancelPermission();
                                break;
                        }
                    }
                }));
    }
}
