/*
 * Shows one rising-price auction and keeps it current while it is on screen. onCreate reads the
 * arguments, creates the presenter, asks it for data and opens an EchoWebSocket, plus a
 * connectivity receiver that reopens the socket when the network returns. The presenter answers
 * through showAuctionDetail, which stores the item and the server time and calls setDataView to
 * fill the views, build the offer rows and start a one-second countdown. Socket messages arrive
 * through eventHandle and either replace the offer rows or restart the countdown. The leading
 * price and goods id are written to preferences under "nowPAuctionrice" and "auctionId", and
 * onDestroy stops the countdown, the presenter, the socket and the receiver.
 */
package com.evmetro.znj.auction.riseauction;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.AuctionTimerTextView;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.bean.AuctionOfferItem;
import com.evmetro.znj.auction.bean.WebSocketBean;
import com.evmetro.znj.auction.bean.WebSocketData;
import com.evmetro.znj.auction.presenter.AuctionDetailPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionDetailContract;
import com.evmetro.znj.auction.websocket.EchoWebSocket;
import com.evmetro.znj.common.BaseWithDialogFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AuctionRiseDetailInfoFragment extends
        BaseWithDialogFragment<AuctionDetailContract.Presenter> implements AuctionDetailContract.AuctionRiseView {

    /**
     * Uid of the current top bidder; it stays -1 until an offer list is shown. checkPermission
     * compares it with the logged-in uid so a user cannot outbid themselves.
     */
    private int currentUid = -1;
    /**
     * Offer rows now on screen, newest first; the first row supplies the current price for the
     * order bundle and is marked when the auction ends.
     */
    private List<OfferPriceView> offerPriceViews = new ArrayList<>();
    private String auctionId;
    private int auctionType;
    private AuctionInfoItem detailInfoItem;
    /**
     * Server clock in seconds from the last detail response; it is the first value of the
     * countdown.
     */
    private long serverTime;
    private EchoWebSocket webSocket;
    /**
     * The running countdown; each start disposes the previous one so only one ticker updates the
     * views.
     */
    private SimpleDisposableObserver observer;
    private AuctionDetailPresenter mPresenter;
    SlidingLayout mSlidingLayout;
    LinearLayout ll_show_all_price;
    LinearLayout ll_all_offer_price;
    AuctionTimerTextView tv_auction_end_time;
    TextView tv_auction_time_limit;
    MoneyTextView tv_start_price;
    MoneyTextView tv_add_price;
    TextView tv_introduce;
    TextView tv_product_gone;
    TextView tv_no_price;
    TextView tv_offer_price;
    TextView tv_offer_price2;
    private double startPrice;
    private double addPrice;
    private String serviceName;
    /**
     * Total offer count for the "view all" label; it is set from the detail response and
     * overwritten by socket offer lists.
     */
    private int auctionOfferNumManual;
    /**
     * Last known connectivity; the receiver reconnects only on a change from false to true.
     */
    private boolean has_network = true;

    TextView tv_check_all_offerprice_list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rise_auction_detail_info;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void isShowMessagePoint(int size, int delete) {

    }

    /**
     * Splits a number of seconds into days, hours, minutes and seconds for the pre-start label,
     * e.g. 90061 gives 1 day, 1 hour, 1 minute, 1 second. Type 3 is the pre-start style;
     * formatUnderTime uses 1 and formateEndTime uses 2.
     */
    private void formatStartTime(long along) {
        StringBuffer sb = new StringBuffer();
        sb.append("距开始:");
        long day = along / 86400;
        along %= 86400;
        long hour = along / 3600;
        along %= 3600;
        long minute = along / 60;
        along %= 60;

        sb.append(day).append("天").append(hour).append("小时").append(minute)
                .append("分钟").append(along).append("秒");
        if (tv_auction_end_time != null) {
            tv_auction_end_time.setType(3);
            tv_auction_end_time.setText(sb.toString());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gives the sliding layout a placeholder image list until setDataView supplies the real
        // images.
        mSlidingLayout.setContent(Arrays.asList("http://img.auction-cdn.example/"));

        mSlidingLayout.setOnOpenListener(new SlidingLayout.OnOpenListener() {
            // Opening the sliding layout tells the host activity to switch to page 1; the cast
            // requires this fragment to be hosted by AuctionRiseDetailActivity.
            @Override
            public void onOpen() {
                ((AuctionRiseDetailActivity) getActivity()).switchFragment(1);
            }
        });

        if (getContext() != null) {
            ((AuctionRiseDetailActivity) getContext()).getViewPager().addIgnoredView(mSlidingLayout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseData must run before startWebSocket: it sets auctionId, which socket messages are
        // matched against, and creates the presenter.
        parseData();
        startWebSocket();
    }

    /**
     * Reacts to both connectivity and Wi-Fi broadcasts. Only a change from disconnected to
     * connected closes the old socket and opens a new one; staying offline or staying online
     * changes nothing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean has_network_current = NetworkUtil.isConnected();
            if (!has_network && has_network_current) {
                webSocket.closeWebSocket();
                webSocket = new EchoWebSocket();
                webSocket.startSocket();
            }
            has_network = has_network_current;
        }
    };


    private void startWebSocket() {
        webSocket = new EchoWebSocket();
        webSocket.startSocket();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// 网络状态
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);// wifi状态
        // This registration is paired with the unregisterReceiver call in closeWebSocketService,
        // which onDestroy runs.
        getContext().registerReceiver(mBroadcastReceiver, filter);

    }


    public static AuctionRiseDetailInfoFragment newInstance(String AuctionId, int type) {

        Bundle args = new Bundle();

        AuctionRiseDetailInfoFragment fragment = new AuctionRiseDetailInfoFragment();
        args.putString("key_auction_id", AuctionId);
        args.putInt("key_auction_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void eventHandle(EventBean bus) {
        super.eventHandle(bus);
        int eventCode = bus.getEventCode();
        // The event data is cast to String, so every event reaching this handler must carry a
        // String or null payload.
        String message = (String) bus.getData();
        switch (eventCode) {
            case 1116:
                if (!TextUtils.isEmpty(message)) {
                    WebSocketBean webSocketBean = null;
                    try {
                        Gson gson = new Gson();
                        // Parse failures are only printed; the bean stays null and the message is
                        // dropped.
                        webSocketBean = gson.fromJson(message, WebSocketBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (webSocketBean != null) {
                        String webSocket = webSocketBean.getWebSocket();
                        if (webSocket.equals("auctionOfferList")) {
                            WebSocketData data1 = webSocketBean.getData();
                            if (data1 == null) {
                                return;
                            }
                            String groupId = data1.getGroupId();
                            // Offer lists for other auctions share the channel, so a list is
                            // applied only when its group id equals this auctionId.
                            if (!StringUtils.isEmpty(groupId) && groupId.equals(auctionId)) {
                                auctionOfferNumManual = webSocketBean.getData().getAuctionOfferNum();
                                setOfferView(false, webSocketBean.getData().getAuctionOfferList());
                            }
                        } else if (webSocket.equals("auctionDetail")) {
                            // Time updates are passed on without a group check here;
                            // handlerTimeChangeMsg does that check itself.
                            handlerTimeChangeMsg(webSocketBean.getData());
                        }
                    }
                }

                break;
        }
    }

    private void parseData() {
        serviceName = PackageUtils.getPackageName(getActivity()) + ".auction.websocket.WebSocketService";
        auctionId = getArguments().getString("key_auction_id");
        // Falls back to the field's current value, 0, when the argument is absent.
        auctionType = getArguments().getInt("key_auction_type", auctionType);
        mPresenter = new AuctionDetailPresenter(this);
        mPresenter.getData();
        // Both preference keys are blanked so that no value left by another auction is read before
        // this auction's offers arrive.
        PreferenceUtils.putString("nowPAuctionrice", "", getContext());
        PreferenceUtils.putString("auctionId", "", getContext());
        has_network = NetworkUtil.isConnected();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the detail on every resume; the reply restarts the countdown that onPause
        // disposed.
        mPresenter.getAuctionDetail(auctionType, auctionId);
    }

    private void handlerTimeChangeMsg(WebSocketData data) {
        // Ignores updates for other auctions. For a matching update it disposes the running
        // countdown, then restarts it from the pushed server time, or shows the ended state when
        // the end time is not later than that server time.
        if (data.getGroupId().equals(auctionId)) {
            if (observer != null) {
                observer.dispose();
            }
            int serverTime = data.getServerTime();
            int endTime = data.getEndTime();
            if (endTime > serverTime) {
                formateTime(serverTime, endTime);
            } else {
                formateEndTime(endTime);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticker while the fragment is not visible; onResume's reload starts a new one.
        if (observer != null) {
            observer.dispose();
        }
    }

    private void formateTime(long minTime, long maxTime) {
        // intervalRange emits minTime, minTime+1, ... up to maxTime-1, one per second with no
        // initial delay, then completes. For example, server time 100 and end time 105 emit 100 to
        // 104. Ticks are moved to the main thread because they update views.
        observer = Observable.intervalRange(minTime, (maxTime - minTime), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleDisposableObserver<Long>() {

                    @Override
                    public void onNext(Long along) {
                        super.onNext(along);
                        Log.d("Auction---", "along " + along);
                        if (detailInfoItem == null) {
                            return;
                        }
                        // Before the start time the label counts down to the start and the buttons
                        // are disabled. After it, the label counts down to maxTime and the buttons
                        // are enabled. On the tick equal to the start time neither branch runs and
                        // the views keep their previous state.
                        if (detailInfoItem.getStartTime() > along) {
                            formatStartTime(detailInfoItem.getStartTime() - along);
                            unStartAuction();
                        } else if (detailInfoItem.getStartTime() < along) {
                            formatUnderTime(maxTime - along);
                            underAuction();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // When the countdown runs out, the code posts event 1115 and reloads the
                        // detail one second later. Because the server time is then at or past the
                        // end time, setDataView takes the ended branch.
                        EventBusUtil.postEvent(new EventBean<>(1115));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.getAuctionDetail(auctionType, auctionId);
                            }
                        }, 1000);
                    }
                });
    }

    /**
     * Same breakdown as formatStartTime but for the time left before the end, e.g. 3725 seconds
     * gives 0 days, 1 hour, 2 minutes, 5 seconds.
     */
    private void formatUnderTime(long along) {
        StringBuffer sb = new StringBuffer();
        sb.append("距结束:");
        long day = along / 86400;
        along %= 86400;
        long hour = along / 3600;
        along %= 3600;
        long minute = along / 60;
        along %= 60;

        sb.append(day).append("天").append(hour).append("小时").append(minute)
                .append("分钟").append(along).append("秒");
        if (tv_auction_end_time != null) {
            tv_auction_end_time.setType(1);
            tv_auction_end_time.setText(sb.toString());
        }
    }

    private void formateEndTime(long endTime) {
        // A null button means the views are not bound yet, so nothing is updated.
        if (tv_offer_price == null) {
            return;
        }
        // endTime is formatted as month, day and hour:minute and reused for both buttons and the
        // timer label.
        String time = TimeUtils.formatTime(endTime + "", "MM月dd日 HH:mm");
        if (offerPriceViews.size() > 0) {
            // Marks the top row with state "1" once the auction is over.
            offerPriceViews.get(0).setOfferPriceState("1");
            ll_all_offer_price.invalidate();
        }
        ViewUtils.setBackgroundColor(tv_offer_price2, Util.resolveColor(R.color.color_cccccc_white));
        ViewUtils.setBackgroundColor(tv_offer_price, Util.resolveColor(R.color.color_cccccc_white));
        tv_offer_price.setText(time + "结束");
        tv_offer_price.setEnabled(false);
        tv_offer_price2.setText(time + "结束");
        tv_offer_price2.setEnabled(false);

        // With no end time set and no offer rows, the "product gone" label replaces the
        // empty-offer label and the "view all" link.
        if (endTime <= 0) {
            if (ListUtils.isEmpty(offerPriceViews)) {
                tv_product_gone.setVisibility(View.VISIBLE);
                tv_no_price.setVisibility(View.GONE);
                ll_show_all_price.setVisibility(View.GONE);
            } else {
                tv_product_gone.setVisibility(View.GONE);
            }
        }
        tv_auction_end_time.setType(2);
        tv_auction_end_time.setText(time + "已结束");

    }

    /**
     * Puts both offer buttons into the same disabled grey state; it runs on every pre-start tick.
     */
    private void unStartAuction() {
        if (tv_offer_price == null) {
            return;
        }
        tv_offer_price.setText("拍卖未开始");
        ViewUtils.setBackgroundColor(tv_offer_price, Util.resolveColor(R.color.color_cccccc_white));
        tv_offer_price.setEnabled(false);
        tv_offer_price2.setText("拍卖未开始");
        tv_offer_price2.setEnabled(false);
        ViewUtils.setBackgroundColor(tv_offer_price2, Util.resolveColor(R.color.color_cccccc_white));
    }

    /**
     * Enables both offer buttons in red; it runs on every tick after the start time.
     */
    private void underAuction() {
        if (tv_offer_price == null) {
            return;
        }
        tv_offer_price.setText("出价");
        tv_offer_price.setEnabled(true);
        ViewUtils.setBackgroundColor(tv_offer_price,
                Util.resolveColor(R.color.font_color_e52f17_red));
        tv_offer_price2.setText("出价");
        tv_offer_price2.setEnabled(true);
        ViewUtils.setBackgroundColor(tv_offer_price2,
                Util.resolveColor(R.color.font_color_e52f17_red));

    }

    private void setDataView() {
        int offerSize = 0;
        if (ListUtils.isEmpty(detailInfoItem.getAuctionOfferList())) {
            offerSize = 0;
        } else {
            offerSize = detailInfoItem.getAuctionOfferList().size();
        }

        auctionOfferNumManual = detailInfoItem.getAuctionOfferNumManual();
        // Below 10 the actual list length wins, e.g. a reported count of 3 with 2 offers gives 2.
        // At 10 or more the reported count is kept, since the list may hold only part of the
        // offers.
        if (auctionOfferNumManual < 10) { // 少于10条时以实际出价记录数为准
            if (auctionOfferNumManual != offerSize) {
                auctionOfferNumManual = offerSize;
            }
        }

        String imgUrl = detailInfoItem.getImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            List<String> images = new ArrayList<>();
            // A comma-separated imgUrl becomes several images; the slider is left unchanged when
            // imgUrl is empty.
            if (imgUrl.contains(",")) {
                images = Arrays.asList(imgUrl.split(","));
            } else {
                images.add(imgUrl);
            }
            mSlidingLayout.setContent(detailInfoItem.getVideoUrl(), detailInfoItem.getVideoSecond(),
                   images );
        }


        startPrice = detailInfoItem.getPrice();
        addPrice = detailInfoItem.getAuctionMoneyIncreaseRange();
        tv_start_price.setAmount(startPrice);
        tv_add_price.setAmount(addPrice);
        tv_auction_time_limit.setText(detailInfoItem.getAuctionPeriod() + "");
        tv_introduce.setText(detailInfoItem.getTitle());

        setOfferView(true, detailInfoItem.getAuctionOfferList());

        // Disposes any countdown from an earlier response before choosing between a live countdown
        // and the ended state.
        if (observer != null) {
            observer.dispose();
        }

        if (detailInfoItem.getAuctionEndTime() > serverTime) {
            formateTime(serverTime, detailInfoItem.getAuctionEndTime());
        } else {
            formateEndTime(detailInfoItem.getAuctionEndTime());
        }
    }

    /**
     * Builds the offer area from a list. isInit is true for a detail response and false for a
     * socket push. All three status views are hidden first so that only the one chosen below
     * shows.
     */
    private void setOfferView(boolean isInit, List<AuctionOfferItem> auctionOfferList) {
        ll_show_all_price.setVisibility(View.GONE);
        tv_no_price.setVisibility(View.GONE);
        tv_product_gone.setVisibility(View.GONE);
        // An empty list from a socket push changes nothing else, and the rows already shown stay
        // in place.
        if (ListUtils.isEmpty(auctionOfferList)) {
            if (isInit) {
                long endTime = detailInfoItem.getAuctionEndTime() - serverTime;
                // With no offers yet, the start price is stored as the current price for this
                // auction.
                PreferenceUtils.putString("nowPAuctionrice", "" + detailInfoItem.getPrice(), getContext());
                PreferenceUtils.putString("auctionId", "" + auctionId, getContext());
                // When the auction has ended and has no offers, the "product gone" label is shown;
                // otherwise the "no offers yet" label is shown.
                if (endTime <= 0 && auctionOfferNumManual == 0) {
                    tv_product_gone.setVisibility(View.VISIBLE);
                } else {
                    tv_no_price.setVisibility(View.VISIBLE);
                }
                ll_show_all_price.setVisibility(View.GONE);
            }
        } else {
            // On a detail response the first offer's uid always becomes the current leader. On a
            // socket push it does so only when that offer's goods id, as text, equals auctionId.
            if (!isInit && (auctionOfferList.get(0).getGoodsId() + "").equals(auctionId) || isInit) {
                currentUid = auctionOfferList.get(0).getUid();
            }
            offerPriceViews.clear();
            ll_all_offer_price.removeAllViews();
            tv_no_price.setVisibility(View.GONE);
            // The "view all" link appears only when the total count is above the five rows shown.
            if (auctionOfferNumManual <= 5) {
                ll_show_all_price.setVisibility(View.GONE);
            } else {
                ll_show_all_price.setVisibility(View.VISIBLE);
                tv_check_all_offerprice_list.setText("查看全部" + auctionOfferNumManual + "条记录");
            }

            // Shows at most five rows, e.g. a list of 8 gives 5 rows and a list of 3 gives 3.
            int length = Math.min(auctionOfferList.size(), 5);
            for (int i = 0; i < length; i++) {
                OfferPriceView itemView = new OfferPriceView(getContext());
                itemView.setData(auctionOfferList.get(i));
                offerPriceViews.add(itemView);
                ll_all_offer_price.addView(itemView);
            }
            ll_all_offer_price.postInvalidate();
            // Stores the top offer's amount and goods id so that other screens can read the
            // leading price.
            PreferenceUtils.putString("nowPAuctionrice", "" + auctionOfferList.get(0).getMoney(), getContext());
            PreferenceUtils.putString("auctionId", "" + auctionOfferList.get(0).getGoodsId(), getContext());

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one passed to toLogin in checkPermission; a successful return
        // reloads the detail.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            mPresenter.getAuctionDetail(auctionType, auctionId);
        }
    }

    private void closeWebSocketService() {
        webSocket.closeWebSocket();
        getContext().unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Checks run in this order: logged in, not already the top bidder, detail loaded. Only then
     * does the presenter check permission with code 11 and the order bundle.
     */
    private void checkPermission() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext(), 1);
            return;
        }
        if (LoginManager.getUid() == currentUid) {
            ToastUtil.showShortToast(R.string.toast_offer_error_conitune);
            return;
        }
        if (detailInfoItem == null) {
            return;
        }
        mPresenter.checkPermission(getContext(), 11, populateOrderBundle(), detailInfoItem.getProductId());
    }

    void offerPrice() {
        checkPermission();
    }

    void offerPrice2() {
        checkPermission();
    }

    void showAllOffer() {
        Bundle bundle = new Bundle();
        bundle.putString("key_auction_id", auctionId);
        NavigationUtil.toAuctionOfferList(getContext(), bundle);
    }

    void toInstitution() {
        if (detailInfoItem == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("goodsdetail", detailInfoItem.getShop());
        NavigationUtil.toAuctionProductProvider(getContext(), bundle);
    }

    void toRule() {
        if (detailInfoItem == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("descData", detailInfoItem.getAuctionRule());
        NavigationUtil.toAuctionRiseRule(getContext(), bundle);
    }

    void toProductDetail() {
        if (detailInfoItem == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("descData", detailInfoItem.getDetail());
        NavigationUtil.toAuctionRiseDesc(getContext(), bundle);
    }

    /**
     * Lets the host point this fragment at another auction; later socket messages are then matched
     * against the new id.
     */
    public void getAuctionDetail(String auctionId, int auctionType) {
        this.auctionId = auctionId;
        this.auctionType = auctionType;
        mPresenter.getAuctionDetail(auctionType, this.auctionId);
    }

    @Override
    public void showAuctionDetail(AuctionInfoItem detailInfoItem, long serverTime) {
        // A null item is ignored, so the screen keeps the last good data.
        if (detailInfoItem == null) {
            return;
        }
        this.detailInfoItem = detailInfoItem;
        this.serverTime = serverTime;
        setDataView();
    }

    /**
     * currentPrice is the top row's amount, or the start price when there are no rows, so the
     * order screen always receives a base price.
     */
    private Bundle populateOrderBundle() {
        Bundle bundle = new Bundle();
        bundle.putDouble("startPrice", startPrice);
        bundle.putDouble("addPrice", addPrice);
        bundle.putInt("intent_key_goods_id", detailInfoItem.getGoodsId());
        bundle.putString("key_auction_id", auctionId);
        bundle.putInt("intent_key_key_product_id", detailInfoItem.getProductId());
        bundle.putString("goodsName", detailInfoItem.getName());
        if (offerPriceViews.size() > 0) {
            bundle.putDouble("currentPrice", offerPriceViews.get(0).getOfferPriceNum());
        } else {
            bundle.putDouble("currentPrice", startPrice);
        }
        bundle.putInt("type", detailInfoItem.getType());
        return bundle;
    }

    @Override
    public void onDestroy() {
        // Stops the presenter and the countdown before closing the socket and unregistering the
        // receiver, all before the superclass teardown.
        mPresenter.unSubscribe();
        if (observer != null) {
            observer.dispose();
        }
        closeWebSocketService();
        super.onDestroy();
    }
}
