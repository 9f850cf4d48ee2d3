/*
 * Shows one redeemable item and decides whether it may be redeemed. onCreate reads the item id
 * from the intent, builds the presenter and the WebView, then asks the presenter for data. The
 * presenter later calls showContent with a bean that already carries the user's balance and the
 * server time. showContent fills the banner, the texts and the HTML description, then enables the
 * button only if stock, balance and end time all allow it. A button click goes to the presenter's
 * password check, which calls back toPayHandle to verify the item and open the password dialog.
 */
package com.evmetro.znj.mine.reward;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.reward.bean.ConvertDetailBean;
import com.evmetro.znj.mine.reward.view.ConvertButtonLayout;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The view half of the contract; ConvertDetailPresenter registers itself through setPresenter in
 * its own constructor.
 */
public class ConvertDetailActivity extends BaseWithDialogActivity<ConvertDetailContract.Presenter> implements
        ConvertDetailContract.View {

    @BindView(R.id.reward_toolbar)
    ToolbarActionbar toolBar;

    @BindView(R.id.web_view)
    WebView mWebview;

    @BindView(R.id.convert_adBanner)
    AdBanner adBanner;

    @BindView(R.id.convert_name)
    TextView convertName;

    @BindView(R.id.convert_price)
    TextView convertPrice;

    @BindView(R.id.convert_original_price_tv)
    TextView originalPrice;

    @BindView(R.id.convert_good_tv)
    TextView goodNum;

    @BindView(R.id.convert_end_time_tv)
    TextView convertEndTime;

    @BindView(R.id.reward_button_layout)
    ConvertButtonLayout buttonLayout;

    ConvertDetailPresenter mPresenter;

    WebviewUtil webviewUtil;

    /**
     * Item price in the reward unit, saved by showContent so toPayHandle and onRetryInputPayPwd
     * show the same amount.
     */
    private int needCatFood;
    /**
     * Filled by WebUtil.dealImgStr while the HTML is built, then handed to webviewUtil, the object
     * exposed to page scripts under the name JS.
     */
    ArrayList<String> imgStrList = new ArrayList<>();

    /**
     * Item id from the intent extras; passed to the presenter for every request about this item.
     */
    private int convertId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initView, which registers it as the WebView's JavaScript interface.
        webviewUtil = new WebviewUtil(this);
        // Order matters: getBundle sets convertId before initView hands it to the presenter, and
        // initView creates mPresenter before getData uses it.
        getBundle();
        initView();
        mPresenter.getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Tells the presenter to unsubscribe its requests before the activity is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }


    public void getBundle(){
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent.
        convertId = bundle.getInt("key_convert_id");
    }

    private void initView(){
        toolBar.setTitle(R.string.lp_convert_goods_info);
        // The constructor calls setPresenter on this view and fetches the user service.
        mPresenter = new ConvertDetailPresenter(this,this);
        mPresenter.setConvertId(convertId);

        mWebview.clearCache(false);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.addJavascriptInterface(webviewUtil, "JS");
        // Network images stay blocked while the page loads so text renders first; onPageFinished
        // lifts the block.
        mWebview.getSettings().setBlockNetworkImage(true);

        mWebview.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The callback can arrive after the view is gone, hence the null check.
                if (mWebview != null)
                    mWebview.getSettings().setBlockNetworkImage(false);
            }
        });

        buttonLayout.setConvertListener(new ConvertButtonLayout.ConvertClickListener() {
            @Override
            public void convertClick() {
                // Starts redemption: the presenter either opens the set-password dialog or calls
                // back toPayHandle.
                mPresenter.hasPayPwdRequest();
            }
        });
    }


    @Override
    protected void setContentView() {

        setContentView(R.layout.activity_convert_detail);
    }

    @Override
    public void showContent(ConvertDetailBean bean) {
        //初始化 数据
        int goodNum = bean.getStock();
        // The stock number is turned into a string before it is put into the localized stock text.
        String goodStr = String.format(mContext.getString(R.string.lp_convert_stock),goodNum+"");

        List<String > bannerUrls = bean.getImgUrlList();
        List<AdInfo> imgs = new ArrayList<>();
        // Each image URL is wrapped in an AdInfo, the type the banner takes; an empty list gives
        // an empty banner.
        for (String url:bannerUrls){
            AdInfo banner = new AdInfo();
            banner.setImgUrl(url);
            imgs.add(banner);
        }

        adBanner.isShowTitle(false);
        adBanner.setData(imgs);
        convertName.setText(bean.getName());
        convertPrice.setText(bean.getCatFood()+"");
        buttonLayout.setNums(bean.getCatFood()+"");
        originalPrice.setText("¥"+Tool.keepString2Int(bean.getPrice()));
        // Crosses out the original price so it reads as the former price next to the reward-unit
        // price.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.goodNum.setText(goodStr);
        // The end time is passed to TimeUtils as a string together with the display pattern.
        String timeStr = TimeUtils.formatTime(bean.getEndTime()+"","yyyy-MM-dd HH:mm");
        String format = mContext.getString(R.string.lp_convert_time);
        String result = String.format(format, timeStr);
        convertEndTime.setText(result);

        //显示内容显示
        String detail = bean.getDetail();
        // The WebView is loaded only if both the raw detail and the processed content are
        // non-empty; otherwise it keeps what it shows.
        if (!TextUtils.isEmpty(detail)){
            String content = WebUtil.dealImgStr(detail,imgStrList);
            if (!TextUtils.isEmpty(content)){
                String data = WebUtil.initHtmlByJs(content);
                // The asset base URL lets relative references in the generated HTML resolve to
                // files in the app's assets.
                mWebview.loadDataWithBaseURL("file:///android_asset/",data,"text/html","UTF-8","");
            }
        }
        // Set even when no detail was loaded, so the JS bridge then gets an empty list.
        webviewUtil.setImgStrList(imgStrList);
        needCatFood = bean.getCatFood();

        //兑换按钮状态显示
        int count = bean.getCatFoodCount();
        long twoTime = bean.getEndTime();
        String oneTime = bean.getServerTime();
        // Checks run in order: stock, then balance, then end time; the first one that fails
        // disables the button and returns. Example: stock 5, price 200, balance 150 passes stock,
        // fails balance, and shows the balance message on the button.
        if(goodNum < 1){
            //不能兑换 不可用
            buttonLayout.changeButtonState(false,null);
            ToastUtil.showShortToast(R.string.toast_stock_less);
            return;
        }

        if(needCatFood > count){
            //不能兑换 不可用
            buttonLayout.changeButtonState(false,mContext.getString(R.string.toast_cat_food_error_less));
            return;
        }

        // Server time comes as a string and is parsed here. Example: end time 1000 and server time
        // 1200 means the offer has ended.
        if(twoTime < Long.parseLong(oneTime)){
            //不能兑换 不可用
            buttonLayout.changeButtonState(false,null);
            ToastUtil.showShortToast(R.string.toast_reward_error_end);
            return;
        }

        buttonLayout.changeButtonState(true,null);
    }

    @Override
    public void toPayHandle() {
        // Called by the presenter only once a payment password is known to exist.
        mPresenter.checkConvert(needCatFood);
    }

    @Override
    protected void onRetryInputPayPwd() {
        super.onRetryInputPayPwd();
        // A retried password entry reopens the dialog with the same price.
        mPresenter.showPayPwdDialog(needCatFood);
    }
}
