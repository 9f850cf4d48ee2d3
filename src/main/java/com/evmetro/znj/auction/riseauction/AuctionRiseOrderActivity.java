/*
 * Lets the user enter a bid on an ascending-price auction item and forwards a valid bid to the
 * payment screen. Item data arrive in the launching intent. onCreate records the network state,
 * starts a web socket with a connectivity receiver, and sets up the price input. onResume
 * refreshes the shown price and prefills the input with the current price plus one increment. Live
 * price pushes arrive through eventHandle and update both the displayed and the stored price,
 * while onDestroy releases the socket and the receiver.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.bean.WebSocketBean;
import com.evmetro.znj.auction.bean.WebSocketData;
import com.evmetro.znj.auction.websocket.EchoWebSocket;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * @Description: 加价拍拍品出价界面
 */
public class AuctionRiseOrderActivity extends BaseWithDialogActivity{

    @BindView(R.id.toolbar) ToolbarActionbar mTool;
    @BindView(R.id.tv_current_price) TextView tv_current_price;
    @BindView(R.id.et_user_price) EditText et_user_price;
    @BindView(R.id.auction_rise_order_item) AuctionRiseOrderItem fastAddItem;

    /**
     * order checks the bid's integer part against this value; it starts from the intent and is
     * replaced by each matching price push.
     */
    private double currentPrice;

    private AuctionInfoItem detailItem;
    //拍品id
    private String id;
    private int goodsId;
    private String goodsName;
    private double startPrice;
    private double addPrice;

    private int type;

    private int productId;
    //拍卖员服务
    private EchoWebSocket webSocket;
    private String serviceName;
    //网络断开重连标识
    private boolean has_network = true;
    /**
     * Base price that the input watcher and the quick-add item measure increments from; initView
     * and onResume set it, but price pushes do not.
     */
    private String myPrice;
    private String mAuctionId;//当前出价最高的拍品id

    /**
     * Checks the entered bid, and opens payment with the bid details only if it exceeds the
     * current price by a whole number of increments.
     */
    @OnClick(R.id.tv_submit_price) void order(){
        String inputPrice = et_user_price.getText().toString().trim();
        if(TextUtils.isEmpty(inputPrice)){
            ToastUtil.showShortToast(Util.getString(R.string.toast_input_offer));
            return;
        }

        int inputIncrement;
        try {
            // Only integer parts are compared: a current price of 100.0 gives "100" and an input
            // of "150.5" gives 150, so the increment is 50. Non-numeric input, or input with no
            // digits before the point, lands in the catch.
            inputIncrement = Integer.parseInt(inputPrice.split("\\.")[0])-Integer.parseInt(String.valueOf(currentPrice).split("\\.")[0]);
        } catch (NumberFormatException e) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_input_offer));
            return;
        }
        // With a rounded increment of 10, a gap of 50 passes (50 % 10 == 0) and 45 is rejected; an
        // increment that rounds to 0, such as 0.4, skips the multiple check, so any higher bid
        // passes.
        if (inputIncrement > 0 && (int)Math.round(addPrice) != 0 && inputIncrement%((int)Math.round(addPrice)) != 0){//不是加价幅度的整数倍
            ToastUtil.showShortToast(Util.getString(R.string.toast_offer_error_intmultiple));
        }else if(inputIncrement > 0){
            detailItem = new AuctionInfoItem();
            // The money value is parsed from the full text, decimals included, not from the
            // integer part used in the check above.
            detailItem.setMoney(Double.parseDouble(et_user_price.getText().toString().trim()));
            detailItem.setGoodsId(goodsId);
            detailItem.setProductId(productId);
            detailItem.setName(goodsName);
            detailItem.setPrice(startPrice);
            detailItem.setType(type);//拍品类型
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_auction_detail", detailItem);
            // Type 11 is passed under "key_auction_type" alongside the item.
            bundle.putInt("key_auction_type", 11);
            NavigationUtil.toAuctionPay(this, bundle);
        }else{//出价不高于当前价格
            ToastUtil.showShortToast(Util.getString(R.string.toast_offer_error_less_currentprice));
        }
    }

    @OnClick(R.id.layout) void clickLayout(){
        Util.hideSoftInputFromWindow(this);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        Intent intent = getIntent();
        id = intent.getStringExtra("key_auction_id");
        goodsId = intent.getIntExtra("intent_key_goods_id",0);
        goodsName = intent.getStringExtra("goodsName");
        startPrice = intent.getDoubleExtra("startPrice",0);
        addPrice = intent.getDoubleExtra("addPrice",0);
        currentPrice = intent.getDoubleExtra("currentPrice", 0);
        productId = intent.getIntExtra("intent_key_key_product_id",0);
        type = intent.getIntExtra("type",0);
    }

    /**
     * Returns early for pushes that arrive after the views are unbound and for pushes about
     * another auction group; otherwise it shows the new price and stores it so a later onResume
     * can reuse it.
     */
    public void handlerMoneyChange(WebSocketData data) {
        if(tv_current_price == null){
            return;
        }
        if (data.getGroupId().equals(id)) {
            tv_current_price.setText(Util.getString(R.string.rmb) + " " + StringUtils.keepTwo(Double.parseDouble(data.getMoney())));
            startPrice = Double.parseDouble(data.getMoney());
            //更新当前价格
            PreferenceUtils.putString("nowPAuctionrice",data.getMoney(),mContext);
            currentPrice = Double.parseDouble(data.getMoney());
        }
    }
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        int eventCode = event.getEventCode();
        String mJsonStr = (String)event.getData();
        // Only event code 1116 carrying a JSON string is handled; other events are left to the
        // base class.
        if(eventCode == 1116 && !TextUtils.isEmpty(mJsonStr)) {
            WebSocketBean webSocketBean = new Gson().fromJson(mJsonStr, WebSocketBean.class);
            if(webSocketBean != null){
                String groupId = webSocketBean.getData().getGroupId();
                if(StringUtils.isEmpty(groupId)){
                    return;
                }
                // Both the group and the "auctionMoney" message type must match;
                // handlerMoneyChange then checks the group again.
                if (groupId.equals(id) && webSocketBean.getWebSocket().equals("auctionMoney")) {
                    handlerMoneyChange(webSocketBean.getData());
                }
            }
        }
    }

    //启动websocket service
    private void startWebSocketService() {
        // The receiver is registered here and unregistered in onDestroy; parseData calls this
        // method once, from onCreate.
        webSocket = new EchoWebSocket();
        webSocket.startSocket();
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(mBroadcastReceiver, filter);
    }

    private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reconnects only on a change from offline to online; repeated broadcasts while online
            // do nothing, because has_network is already true.
            boolean isNetWork = NetworkUtil.isConnected();
            if(has_network == false && isNetWork == true){//有网并且网络是可用的状态
                //重新连接服务，获取最新的拍品实时信息
                webSocket.startSocket();
            }
            has_network = isNetWork;
        }
    };

    private void parseData() {
        serviceName = PackageUtils.getPackageName(this) + ".auction.websocket.WebSocketService";
        et_user_price.setFocusable(true);
        et_user_price.setFocusableInTouchMode(true);
        et_user_price.requestFocus();
        startWebSocketService();
        // 延迟弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Util.showSoftInputWindow(AuctionRiseOrderActivity.this);
            }
        }, 500L);
    }

    @Override protected void setContentView() {
        setContentView(R.layout.activity_rise_auction_order);
    }

    @Override
    protected void onDestroy() {
        // Closes the socket and unregisters the receiver before the base class tears down the
        // activity.
        webSocket.closeWebSocket();
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //显示当前拍品最新价格
        if(TextUtils.isEmpty(PreferenceUtils.getString("nowPAuctionrice","",mContext))
            ||TextUtils.isEmpty(PreferenceUtils.getString("auctionId","",mContext))
            ||!TextUtils.equals(id, PreferenceUtils.getString("auctionId","",mContext))){//获取不到数据时
            // Falls back to the starting price in three cases: no price is stored, no auction id
            // is stored, or the stored id belongs to another auction.
            myPrice = startPrice + "";
            mAuctionId = id;//防止出现不匹配的问题，统一mAuctionId与id
        }else{
            myPrice = PreferenceUtils.getString("nowPAuctionrice","",mContext);
            mAuctionId = PreferenceUtils.getString("auctionId","",mContext);
        }
        // After the block above, mAuctionId either equals id or came from a matching preference,
        // so this check holds whenever id is non-empty.
        if(!StringUtils.isEmpty(mAuctionId) && mAuctionId.equals(id)){
            tv_current_price.setText(Util.getString(R.string.rmb) + " " + StringUtils.keepTwo(Double.parseDouble(myPrice)));
            // Adds with BigDecimal: a myPrice of "200.0" plus an addPrice of 5.0 gives 205.0,
            // which keepTwo formats; the caret is then placed at the end of that text.
            BigDecimal b1 = new BigDecimal(myPrice);
            BigDecimal b2 = new BigDecimal(addPrice);
            et_user_price.setText(StringUtils.keepTwo(Double.parseDouble(b1.add(b2).toString())));
            et_user_price.setSelection(StringUtils.keepTwo(Double.parseDouble(b1.add(b2).toString())).length());
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before parseData registers the receiver, so the first broadcast is compared against
        // the real starting state.
        has_network = NetworkUtil.isConnected();
        parseData();
        initView();
    }

    private void initView() {
        mTool.setTitle("出价");
        if(TextUtils.isEmpty(PreferenceUtils.getString("nowPAuctionrice","",mContext))
            ||TextUtils.isEmpty(PreferenceUtils.getString("auctionId","",mContext))
            ||!TextUtils.equals(id, PreferenceUtils.getString("auctionId","",mContext))){//获取不到数据时
            // Same choice as in onResume, made here so the price label and the quick-add item have
            // a base before the first onResume.
            myPrice = startPrice + "";
            mAuctionId = id;//防止出现不匹配的问题，统一mAuctionId与id
        }else{
            myPrice = PreferenceUtils.getString("nowPAuctionrice","",mContext);
            mAuctionId = PreferenceUtils.getString("auctionId","",mContext);
        }
        tv_current_price.setText(Util.getString(R.string.rmb) + " " + StringUtils.keepTwo(Double.parseDouble(myPrice)));
        et_user_price.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // On each edit, checks whether the input equals myPrice plus 1, 2, 3, 5, 10 or 20
                // increments, and passes the matching position, or -1, to the quick-add item.
                String input = charSequence.toString();
                // Empty or non-numeric input returns early and leaves the quick-add item
                // unchanged.
                if(TextUtils.isEmpty(input)){
                    return;
                }
                int index = -1;
                BigDecimal bg1;
                try {
                    bg1 = new BigDecimal(input);
                } catch (NumberFormatException e) {
                    return;
                }
                BigDecimal bg2 = new BigDecimal(myPrice);
                double[] nums = {addPrice * 1,addPrice * 2,addPrice * 3,addPrice * 5,addPrice * 10,addPrice * 20};
                for(int j = 0;j<nums.length;j++){
                    BigDecimal bg3 = new BigDecimal(nums[j]);
                    // compareTo ignores scale, so with myPrice "100" and addPrice 10 both "130"
                    // and "130.00" match the third entry, giving index 2.
                    if(bg3.add(bg2).compareTo(bg1) == 0){
                        index = j;
                        break;
                    } else{
                        continue;
                    }
                }
                fastAddItem.setBtnView(index,false);
            }

            @Override public void afterTextChanged(Editable editable) {

            }
        });
        // Hands the increment, the base price and the input field itself to the quick-add item.
        fastAddItem.initData(addPrice,myPrice,et_user_price);
    }

}
