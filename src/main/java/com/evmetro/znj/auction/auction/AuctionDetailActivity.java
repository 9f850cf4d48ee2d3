/*
 * Shows one auction's detail and drives its live countdown and bid buttons. Intent extras give the
 * auction id and type. onResume, onNewIntent, a return from login and a withdrawn offer all ask
 * the presenter for the detail, which comes back through showAuctionDetail into setUpView.
 * setUpView fills the banner, text and web content, disposes any running countdown, then either
 * starts a one-second tick through formatTime or shows the ended state. Each tick updates the
 * remaining seconds, the date text and the buttons. When the countdown ends, an event is posted
 * and the detail is reloaded.
 */
package com.evmetro.znj.auction.auction;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.auction.AuctionDetailPagerAdapter;
import com.evmetro.znj.auction.AuctionTimerTextView;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.AuctionDetailPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionDetailContract;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.util.WebUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AuctionDetailActivity extends BaseWithDialogActivity<AuctionDetailContract.Presenter>
        implements AuctionDetailContract.AuctionView {

    /**
     * These view fields are package-visible so AuctionDetailActivity_ViewBinding can assign them.
     * onCreate uses them right after super.onCreate, so they must be bound by then.
     */
    ToolbarActionbar actionbar;
    PhotoBanner adBanner;

    TextView tvName;
    AuctionTimerTextView tvDate;
    TextView offerNum;
    TextView clickNum;
    TextView stock;
    WebView webView;

    TextView btnOffer;
    TextView btnEnd;
    RelativeLayout cancelContainer;
    MoneyTextView myOffer;

    ConstraintLayout endContainer;
    TextView endPrice;

    WebviewUtil webviewUtil;

    private AuctionDetailPagerAdapter mPagerAdapter;
    private AuctionDetailPresenter mPresenter;
    /**
     * Auction id as a string built from an int extra, so a missing extra becomes "-1".
     */
    private String id;
    private int auctionType;
    private AuctionInfoItem detailInfo;
    /**
     * The current countdown subscription. setUpView disposes it before replacing it, and onPause
     * and onDestroy dispose it too, so only one timer updates the views.
     */
    private SimpleDisposableObserver observer;
    /**
     * Unread flag and count cached from isShowMessagePoint, so the toolbar popup opens with the
     * last reported values.
     */
    private int isHasNotReadMsg = 0;
    private int notReadMsgNum = 0;
    /**
     * Seconds left until the auction ends, rewritten on every tick; offer and cancel refuse to act
     * while it is between 0 and 300.
     */
    private long auctionEndTime;
    /**
     * Passed to the HTML formatter and then handed to webviewUtil, which the page reaches through
     * the "JS" interface.
     */
    private ArrayList<String> imgStrList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new AuctionDetailPresenter(this);
        webviewUtil = new WebviewUtil(this);

        mPagerAdapter = new AuctionDetailPagerAdapter(this);
        adBanner.setAdapter(mPagerAdapter);
        actionbar.setTitle("商品详情");
        actionbar.setUpRigthIcon(R.drawable.shop_seting_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showRightPopwindow(AuctionDetailActivity.this, v, isHasNotReadMsg, notReadMsgNum);
            }
        });
        endContainer.setVisibility(View.GONE);
    }

    /**
     * Needs detailInfo already set; currentTime is the moment the countdown starts from and is
     * compared with the end time.
     */
    private void setUpView(long currentTime) {
        //轮播图
        java.util.List<String> str = Util.parserStr(detailInfo.getImgUrl());
        mPagerAdapter.setData(str, detailInfo.getVideoUrl(), detailInfo.getVideoSecond());
        adBanner.update();
        //商品相关信息
        tvName.setText(detailInfo.getTitle());
        offerNum.setText(detailInfo.getAuctionOfferNumManual() + "人");
        clickNum.setText(detailInfo.getAuctionClickNumManual() + "次");
        stock.setText(detailInfo.getStock() + "件");

        // The web view is set up and loaded only when there is detail HTML; otherwise it keeps
        // what it showed before.
        if (!StringUtils.isEmpty(detailInfo.getDetail())) {
            String detailData = WebUtil.formatHtmlDataByForum(detailInfo.getDetail(), imgStrList);
            if (webviewUtil != null){
                webviewUtil.setImgStrList(imgStrList);
            }
            webView.loadUrl("https://www.baidu.com/");
            webView.clearCache(false);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.addJavascriptInterface(webviewUtil, "JS");
            // The asset folder is the base URL, so relative references in the generated HTML
            // resolve to files under assets.
            webView.loadDataWithBaseURL("file:///android_asset/",WebUtil.initHtmlByJs(detailData), "text/html", "UTF-8", "");
            // UNSPECIFIED specs let the web view measure at its own content size instead of a size
            // bounded by its parent.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            webView.measure(w, h);
        }
        //按钮view
        btnOffer.setVisibility(View.GONE);
        cancelContainer.setVisibility(View.GONE);
        btnEnd.setVisibility(View.GONE);
        // The old countdown is disposed before a new one starts, so a reload does not leave two
        // timers writing to the same views.
        if (observer != null) {
            observer.dispose();
        }
        // For example, end 1000 with current 400 starts a 600-tick countdown, while end 400 with
        // current 1000 goes straight to the ended display.
        if (detailInfo.getAuctionEndTime() > currentTime){//拍卖未结束
            formatTime(currentTime, detailInfo.getAuctionEndTime());
        }else {//拍卖已结束
            setBtnView(2);
            setCountDownTime(detailInfo.getAuctionEndTime(), 2);
        }

    }

    /**
     * Emits currentTime, currentTime+1, up to endTime-1, one per second, starting at once, and
     * observed on the main thread. Each value stands for the present moment, so endTime - value is
     * the seconds left. With currentTime 100 and endTime 160, the first tick gives 60 and the last
     * gives 1.
     */
    private void formatTime(long currentTime, final long endTime) {
        Observable observable = Observable.intervalRange(currentTime, endTime - currentTime, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        observer = (SimpleDisposableObserver) observable.subscribeWith(new SimpleDisposableObserver<Long>() {

            @Override
            public void onNext(Long value) {
                super.onNext(value);
                auctionEndTime = endTime -  value;
                // Before the start time the countdown targets the start and the buttons show the
                // not-started state; after it, the countdown targets the end and bidding is open.
                if (detailInfo.getStartTime() > value) {
                    setCountDownTime(detailInfo.getStartTime() - value, 3);
                    setBtnView(3);
                } else if (detailInfo.getStartTime() < value) {
                    setCountDownTime(endTime - value, 1);
                    setBtnView(1);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                //倒计时结束，发送事件并延时刷新详情
                EventBusUtil.postEvent(new EventBean<>(1115));

                // new Handler() binds to the calling thread's looper, which is the main one
                // because events are observed on AndroidSchedulers.mainThread().
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getAuctionDetail(auctionType, id);
                    }
                }, 1000);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown stops while the screen is hidden. onResume reloads the detail, and
        // setUpView then starts a fresh timer from the new time.
        if (observer != null){
            observer.dispose();
        }
    }

    /**
     * Bound to the cancel button. With 0 to 300 seconds left it shows a toast and returns.
     * Otherwise it runs the presenter's permission check with request -1 and no bundle.
     */
    void cancel() {
        if (auctionEndTime >=0 && auctionEndTime <=5*60){
            ToastUtil.showShortToast(R.string.auction_cancel_offer);
            return;
        }

        if (detailInfo == null){
            return;
        }
        //校验权限
        mPresenter.checkPermission(this, -1, null, detailInfo.getProductId());
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        if (observer != null) {
            observer.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            id = "" + intent.getIntExtra("key_auction_id", -1);
            auctionType = intent.getIntExtra("key_auction_type", 0);
            mPresenter.getAuctionDetail(auctionType, id);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the login opened from offer; after a successful return the detail is
        // reloaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                mPresenter.getAuctionDetail(auctionType, id);
            }
        }
    }

    /**
     * Bound to the offer button. It checks login first (opening login with request 1), then the
     * five-minute cutoff, then the loaded detail. The detail then goes in a bundle to the
     * presenter's permission check with request 1.
     */
    void offer() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(this, 1);
            return;
        }

        if (auctionEndTime >=0 && auctionEndTime <=5*60){
            ToastUtil.showShortToast(R.string.auction_can_not_offer);
            return;
        }

        if (detailInfo == null){
            return;
        }

        if (!StringUtils.isEmpty(id)){
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_auction_detail", detailInfo);
            mPresenter.checkPermission(AuctionDetailActivity.this, 1, bundle, detailInfo.getProductId());
        }

    }

    /**
     * Status 1 means bidding is open, 2 means ended and 3 means not yet started. When open, the
     * end button is hidden: with no bid the offer button shows, and with a positive bid the cancel
     * area shows the amount in red. Other statuses hide offer and cancel and show a disabled grey
     * end button, whose text is set here only for status 3.
     */
    private void setBtnView(int status) {
        if (status == 1) {
            if (btnOffer == null){
                return;
            }
            btnEnd.setVisibility(View.GONE);
            btnEnd.setEnabled(false);
            if (detailInfo.getMoney() == 0) {//未出价
                btnOffer.setVisibility(View.VISIBLE);
                btnOffer.setEnabled(true);
            } else {
                int compare = StringUtils.compareTwoDouble(detailInfo.getMoney(), 0);
                if (compare == 0) {
                    btnOffer.setVisibility(View.VISIBLE);
                } else if (compare > 0) {
                    cancelContainer.setVisibility(View.VISIBLE);
                }
                myOffer.setAmount(detailInfo.getMoney());
                myOffer.setSymbolColor(Util.resolveColor(R.color.bg_color_e52f17_red));
                myOffer.setBaseColor(Util.resolveColor(R.color.bg_color_e52f17_red));
            }
        } else {
            if (cancelContainer == null){
                return;
            }
            cancelContainer.setVisibility(View.GONE);
            btnOffer.setVisibility(View.GONE);
            btnEnd.setVisibility(View.VISIBLE);
            btnEnd.setEnabled(false);
            btnEnd.setBackgroundColor(Util.resolveColor(R.color.color_cccccc_white));
            if (status == 3){
                btnEnd.setText("竞买未开始");
            }
        }
    }

    /**
     * With tag 2, time is the end timestamp and is shown as a date. Other tags treat time as
     * seconds remaining: tag 1 counts to the end and any other counts to the start.
     */
    private void setCountDownTime(long time, int tag) {
        if (tag == 2) {
            tvDate.setType(2);
            tvDate.setText(TimeUtils.formatTime(String.valueOf(time), "MM月dd日 HH:mm") + "已结束");
            btnEnd.setText(TimeUtils.formatTime(String.valueOf(time), "MM月dd日 HH:mm") + "结束");

            endContainer.setVisibility(View.VISIBLE);
            endPrice.setText(Tool.getString(detailInfo.getAvgPrice()));
        } else {
            String title = "距结束：";
            if (tag != 1) {
                title = "距开始：";
            }
            StringBuffer buffer = new StringBuffer(title);
            // Splits seconds into parts. For 90061: 1 day, then 90061 % 86400 = 3661 gives 1 hour,
            // 3661 % 3600 = 61 gives 1 minute, and 1 second remains.
            long day = time / (3600 * 24);
            long hour = time % (3600 * 24) / 3600;
            long minute = time % 3600 / 60;
            long second = time % 60;
            buffer.append(day).append("天").append(hour).append("小时").append(minute).append("分钟").append(second).append("秒");
            if (tvDate != null) {
                tvDate.setType(tag);
                tvDate.setText(buffer.toString());
            }
        }

    }

    @Override
    protected void parserIntent() {
        super.parserIntent();

        id = "" + getIntent().getIntExtra("key_auction_id", -1);
        auctionType = getIntent().getIntExtra("key_auction_type", 0);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_detail);
    }

    @Override
    public void showAuctionDetail(AuctionInfoItem detailInfo, long time) {
        if (detailInfo == null){
            return;
        }
        this.detailInfo = detailInfo;
        setUpView(time);
    }

    @Override
    public void isShowMessagePoint(int isHasNotReadMsg, int notReadMsgNum) {
        this.isHasNotReadMsg = isHasNotReadMsg;
        this.notReadMsgNum = notReadMsgNum;
        actionbar.showMessagePoint(isHasNotReadMsg, notReadMsgNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread counts and detail are refreshed on every resume, which also restarts the
        // countdown stopped in onPause.
        mPresenter.getData();
        mPresenter.getAuctionDetail(auctionType, id);
    }

    @Override
    public void cancelAuctionOffer() {
        mPresenter.getAuctionDetail(auctionType, id);
    }

    @Override
    public void cancelPermission() {
        DialogUtil.showConfirmDialog(this, getResources().getString(R.string.cancel_tips),
               "确认撤销", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        mPresenter.cancelAuctionOffer(id);
                    }
                });
    }
}
