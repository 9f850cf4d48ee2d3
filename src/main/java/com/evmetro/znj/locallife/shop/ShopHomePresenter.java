/*
 * Runs the shop screen's logic between its view and remote services. Network calls go through
 * RetrofitManager's local-life service, convert the JSON reply, retry under RxUtil's policy and
 * are registered with addSubscribe; results go back through showShopInfo or isShowMessagePoint.
 * The other methods navigate with a Bundle, and opening the map first asks for phone-state and
 * location permissions. setPhoneData must fill phoneList before toTell is called, since toTell
 * shows nothing while the list is empty.
 */
package com.evmetro.znj.locallife.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.shop.map.ShopMapBean;
import com.evmetro.znj.news.widget.RightPopLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopHomePresenter extends RxPresenter implements ShopHomeContract.Presenter {
    private ShopHomeContract.View contractView;
    /**
     * The Activity used for navigation and permission requests; inside showRightPopwindow the
     * mContext parameter hides this field.
     */
    private Activity mContext;
    private CustomPopWindow popWindow = null;
    /**
     * Written only by setPhoneData and read only by toTell.
     */
    List<String> phoneList = new ArrayList<>();

    public ShopHomePresenter(Activity context, @NonNull ShopHomeContract.View contractView) {
        mContext = context;
        this.contractView = contractView;
        // Registering here lets the view call the presenter as soon as the constructor returns.
        this.contractView.setPresenter(this);
    }

    @Override
    public void getData() {

    }

    public void getShopDetail(int shopId) {
        // Sends the two fixed strings and the shop id to the service; unlike getHasMessage, it
        // passes the view to both the retry transformer and the observer.
        addSubscribe(RetrofitManager.getInstance()
                .getLocalLifeService()
                .getShopDetail("gdmmShop", "findById", shopId)
                .map(RxUtil.<ShopInfoBean>transformerJson())
                .compose(RxUtil.<ShopInfoBean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<ShopInfoBean>(contractView) {
                    @Override
                    public void onNext(ShopInfoBean shopInfoBean) {
                        contractView.showShopInfo(shopInfoBean);
                    }

                }));
    }

    @Override
    public void jumpToShopIntroduce(ShopInfoBean shopInfoBean) {
        Bundle bundle = new Bundle();
        // The bean travels as a Parcelable, through ShopInfoBean.writeToParcel, under this key.
        bundle.putParcelable("intent_key_store_info", shopInfoBean);
        NavigationUtil.toShopIntroduce(mContext, bundle);
    }

    @Override
    public void jumpToShopSearch(String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_store_id", shopId);
        NavigationUtil.toShopSearch(mContext, bundle);
    }

    @Override
    public void jumpToShopAddr(ShopInfoBean shopInfoBean) {
        // Requests all three permissions together. onGranted copies the name, address, phone and
        // coordinates into a ShopMapBean and opens the map; onDenied only shows a toast.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Bundle bundle = new Bundle();
                        ShopMapBean shopMapBean = new ShopMapBean();
                        shopMapBean.setShopName(shopInfoBean.getShopName());
                        shopMapBean.setShopAddr(shopInfoBean.getAddress());
                        shopMapBean.setShopTell(shopInfoBean.getTell());
                        shopMapBean.setLatitude(shopInfoBean.getLatitude());
                        shopMapBean.setLongitude(shopInfoBean.getLongitude());
                        bundle.putParcelable("intent_key_store_map", shopMapBean);
                        NavigationUtil.toShopMap(mContext, bundle);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showShortToast("您已关闭权限");
                    }
                });
    }

    @Override
    public void setPhoneData(ShopInfoBean shopInfoBean) {
        // Old numbers are replaced only when parsing yields at least one entry; an empty result
        // keeps the previous list.
        List<String> list = Util.slipStringByDh(shopInfoBean.getTell());
        if (!ListUtils.isEmpty(list)) {
            phoneList.clear();
            phoneList.addAll(list);
        }
    }

    @Override
    public void toTell(Context context, OnClickListener onClickListener, OnItemClickListener onItemClickListener) {
        if (ListUtils.isEmpty(phoneList)) return;
        // Lists each number in item_tv of layout_tell_item over a half-transparent overlay at the
        // bottom of the screen; the caller's listeners handle footer and item clicks.
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setAdapter(new ArrayAdapter<>(context, R.layout.layout_tell_item, R.id.item_tv, phoneList))
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(onClickListener)
                .setOnItemClickListener(onItemClickListener)
                .create();
        dialog.show();
    }

    @Override
    public void showRightPopwindow(Context mContext, View view, int x, int y) {
        // Labels and icons come from two parallel resource arrays, which RightPopLayout gets
        // together with x and y.
        List<String> list = Arrays.asList(StringUtils.getStringArray(mContext, R.array.auction_pop_array));
        TypedArray ta = mContext.getResources().obtainTypedArray(R.array.auction_pop_drawableIds);
        if (null == ta) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_right_pop, null);
        RightPopLayout rightPopLayout = (RightPopLayout) contentView.findViewById(R.id.rigth_pop_layout);
        rightPopLayout.showContent(list, ta, x, y, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before any choice is acted on.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                // The tag on the clicked item picks the action: 0 opens messages behind a login
                // check, 1 returns to the main screen, 2 asks the view for its share dialog, and
                // any other value only closes the popup. The cast needs the tag to be an Integer.
                final int tag = (int) v.getTag();
                switch (tag) {
                    case 0:
                        NavigationUtil.toMessageMainWithLogin((Activity)mContext);//消息
                        break;
                    case 1:
                        NavigationUtil.toMain(mContext);//首页
                        break;
                    case 2:
                        contractView.showShareDialog();//分享
                        break;
                }
            }
        });
        // Keeps the shown window in popWindow, which the click handler above reads when an item is
        // tapped.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext).setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create().showAsDropDownByShop(view);
    }

    @Override
    public void getHasMessage() {
        // Passes no view to the retry transformer or the observer; onNext forwards both counts
        // unchanged to isShowMessagePoint.
        addSubscribe(RetrofitManager.getInstance()
                .getLocalLifeService()
                .hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.<HasMessageBean>transformerJson())
                .compose(RxUtil.<HasMessageBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                    @Override
                    public void onNext(HasMessageBean hasMessageBean) {
                        super.onNext(hasMessageBean);
                        int hasNotRead = hasMessageBean.getHasNotRead();
                        int notReadNum = hasMessageBean.getNotReadNum();
                        contractView.isShowMessagePoint(hasNotRead,notReadNum);
                    }
                }));
    }
}
