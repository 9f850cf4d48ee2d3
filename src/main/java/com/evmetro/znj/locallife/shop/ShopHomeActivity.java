/*
 * Shows one shop's home screen: a header with picture, name and counts, and a tabbed pager whose
 * tabs all carry the shop id from the launching intent. ShopHomePresenter gets this activity as
 * its view and calls back showShopInfo and isShowMessagePoint. Click handlers forward to the
 * presenter's navigation, popup and phone methods, and showShareDialog opens the share dialog.
 * mShopInfoBean stays null until showShopInfo delivers data, and the search, introduce, address
 * and share handlers do nothing before then. The stored unread state is reused by the settings
 * popup and by mHandler.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.BadgeViewUtil;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopHomeActivity extends BaseActivity<ShopHomeContract.Presenter> implements ShopHomeContract.View {

    Context mContext;
    ShopHomePresenter shopHomePresenter;
    @BindView(R.id.shop_home_viewpager)
    ViewPager mPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.shop_draweeview_pic)
    SimpleDraweeView shopPic;
    @BindView(R.id.settings_point_iv)
    BadgeView messagePointBv;
    @BindView(R.id.settings_num_iv)
    BadgeView messageNumBv;
    @BindView(R.id.shop_name_tv)
    TextView shopName;
    @BindView(R.id.shop_goods_num_tv)
    TextView shopGoodsNum;
    @BindView(R.id.shop_goods_salesnum_tv)
    TextView shopGoodsSalesNum;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.shop_home_search_tv)
    AwesomeTextView searchTv;
    @BindView(R.id.settings_iv)
    ImageView settingIv;
    private ShopHomePageAdapter mPagerAdapter;
    ShopInfoBean mShopInfoBean;
    private int shopId;
    /**
     * Last unread-message state from the presenter. It is passed to the settings popup and reused
     * when mHandler redraws the badges.
     */
    private int isHasNotReadMsg = 0; //是否有未读消息 : 0无 1有
    private int notReadMsgNum = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before the tab loop below so that every tab item is created with the shop id
        // from the intent.
        getBundle();
        shopHomePresenter = new ShopHomePresenter(this, this);
        // One tab per entry of the shop_home_titles array, in array order. Each ShopTypeItem
        // carries its title and the shop id, and the adapter builds that tab's page from it.
        String[] tabTitles = StringUtils.getStringArray(ShopHomeActivity.this, R.array.shop_home_titles);
        List<ShopTypeItem> tabIndicators = new ArrayList<>();
        for (String tabTitle : tabTitles) {
            ShopTypeItem item = new ShopTypeItem();
            item.setTitle(tabTitle);
            item.setShopId(shopId);
            tabIndicators.add(item);
        }
        mPagerAdapter = new ShopHomePageAdapter(getSupportFragmentManager(), tabIndicators);
        mPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.setTabMode(1);
    }

    public void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when this extra is absent.
        shopId = bundle.getInt("intent_key_store_id");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Calls the presenter's unSubscribe and clears any queued message 0 from mHandler before
        // the base class tears down.
        shopHomePresenter.unSubscribe();
        mHandler.removeMessages(0);
        super.onDestroy();
    }

    @OnClick(R.id.back_iv)
    public void back() {
        finish();
    }

    @OnClick(R.id.shop_home_search_tv)
    public void toSearch() {
        if (mShopInfoBean != null) {
            shopHomePresenter.jumpToShopSearch(mShopInfoBean.getShopId() + "");
        }
    }
    @OnClick(R.id.settings_iv)
    public void setting() {
        // Passes the settings icon as the popup's anchor, together with the stored unread state.
        View view=findViewById(R.id.settings_iv);
        shopHomePresenter.showRightPopwindow(this,view,isHasNotReadMsg,notReadMsgNum);
    }



    @OnClick({R.id.shop_introduce_rela, R.id.shop_addr_rela, R.id.shop_tell_rela})
    public void shopIntroduceClick(RelativeLayout r) {
        switch (r.getId()) {
            case R.id.shop_introduce_rela:
                if (mShopInfoBean != null) {
                    shopHomePresenter.jumpToShopIntroduce(mShopInfoBean);
                }
                break;

            case R.id.shop_addr_rela:
                if (mShopInfoBean != null) {
                    shopHomePresenter.jumpToShopAddr(mShopInfoBean);
                }
                break;

            case R.id.shop_tell_rela:
                // Unlike the other two cases, this one does not wait for mShopInfoBean.
                // showShopInfo passes the loaded info to the presenter through setPhoneData.
                shopHomePresenter.toTell(mContext, tellDialogListener, tellItemListener);
                break;
        }

    }

    @Override
    public void setPresenter(ShopHomeContract.Presenter presenter) {

    }

    /**
     * Dialog-level click listener. Only the cancel view is handled, and it just dismisses the
     * dialog.
     */
    private OnClickListener tellDialogListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
                case R.id.shop_tell_cancel_tv://取消
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Called with the chosen entry of the phone dialog. The item's toString is dialled with
     * ACTION_CALL once CALL_PHONE is granted; a denial shows a toast listing the refused
     * permissions.
     */
    OnItemClickListener tellItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(DialogPlus dialog, final Object item, View view, int position) {
            Acp.getInstance(ShopHomeActivity.this).request(new AcpOptions.Builder()
                    .setPermissions(android.Manifest.permission.CALL_PHONE).build(), new AcpListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + item.toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                }
            });
            // Runs right after the permission request is made, so the dialog closes without
            // waiting for the grant or denial callback.
            dialog.dismiss();
        }
    };

    @Override
    public void showShopInfo(ShopInfoBean shopInfoBean) {
        if (shopInfoBean == null) {
            return;
        }
        mShopInfoBean = shopInfoBean;
        // A shop with enabled 0 only gets a toast; its info is still shown below.
        if (shopInfoBean.getEnabled() == 0) { //店铺状态
            ToastUtil.showShortToast(R.string.shop_close);
            //0停用
        }
        shopPic.setImageURI(shopInfoBean.getImgurl());
        shopName.setText(shopInfoBean.getShopName());
        shopGoodsNum.setText(StringUtils.getString(ShopHomeActivity.this, R.string.shop_goods_num, shopInfoBean.getShopGoodsNum()));
        shopGoodsSalesNum.setText(StringUtils.getString(ShopHomeActivity.this, R.string.shop_goods_salesnum, shopInfoBean.getShopGoodsSalseNum()));
        shopHomePresenter.setPhoneData(shopInfoBean);
    }

    @Override
    public void isShowMessagePoint(int isHasMsg, int msgNum) {
        // Stored as well as drawn, so the settings popup and mHandler can reuse the same values.
        isHasNotReadMsg = isHasMsg;
        notReadMsgNum = msgNum;
        BadgeViewUtil.setBadgeNumber(messagePointBv, messageNumBv, isHasMsg, msgNum);
    }


    /**
     * Every message, whatever its what value, redraws the badges from the stored fields. onDestroy
     * removes pending messages with what 0.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BadgeViewUtil.setBadgeNumber(messagePointBv, messageNumBv, isHasNotReadMsg, notReadMsgNum);
        }
    };

    @Override
    public void showShareDialog() {//分享
        DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                if (mShopInfoBean != null) {
                    String shareTitle = mShopInfoBean.getShopName();
                    String shareContent = mShopInfoBean.getDesc();
                    if (!TextUtils.isEmpty(shareContent)) {
                        // The WeChat session share sends at most the first 50 characters of the
                        // description. For example, an 80-character description is cut to
                        // characters 0 to 49; a null or empty description is passed on as it is.
                        if (shareContent.length() > 50) {
                            shareContent = shareContent.substring(0, 50);
                        }
                    }
                    String shareTarget = ShareUtil.getShareUrl(ShareEnum.SHOP, "" + mShopInfoBean.getShopId());
                    ShareUtil.getInstance().shareToWeChatSession(shareTarget, shareTitle, shareContent, mShopInfoBean.getImgurl());
                }
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (mShopInfoBean == null) {
                    return;
                }
                String shareTitle = mShopInfoBean.getShopName();
                // The timeline share uses the shop name as both title and content, not the
                // description.
                String shareContent = mShopInfoBean.getShopName();
                String shareTarget = ShareUtil.getShareUrl(ShareEnum.SHOP, "" + mShopInfoBean.getShopId());
                ShareUtil.getInstance().shareToWeChatTimeline(shareTarget, shareTitle, shareContent, mShopInfoBean.getImgurl());
            }
        });
    }


}
