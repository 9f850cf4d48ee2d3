/*
 * Loads a shop's goods list page by page and decides whether each reply replaces or extends the
 * list. getData, getAllGoodsBySort and refreshPage share the fields currentPage, sortType and
 * shopId. Each request first rewrites paramMap and then sends it. handleData moves the page
 * counter forward only after a non-empty reply. setShopId must be called before the first getData,
 * otherwise shopId stays 0.
 */
package com.evmetro.znj.locallife.shop;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺商品界面 Presenter
 */

public class ShopAllGoodsPresenter extends RxPresenter implements ShopAllGoodsContract.Presenter {

    /**
     * Next page to request. It starts at 1, only handleData moves it forward, and it is reset to 1
     * on a new sort or a refresh.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    Activity mContext;
    ShopAllGoodsContract.View contractView;
    private int shopId;
    private int sortType = 1; //默认1
    /**
     * Reused for every request. put overwrites the same six keys each time, so the map always
     * holds the latest query.
     */
    Map<String, String> paramMap = new HashMap<>();

    public ShopAllGoodsPresenter(Activity context, ShopAllGoodsContract.View view) {
        this.mContext = context;
        this.contractView = view;
        this.contractView.setPresenter(this);
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public void getData() {
        initParams(shopId, sortType, currentPage);
        getAllGoodsRequeat();
    }

    private void initParams(int shopId, int orderBy, int currentPage) {
        paramMap.put("service_name", "gdmmGoods");
        paramMap.put("type", "24");
        paramMap.put("shopId", shopId + "");
        paramMap.put("orderBy", orderBy + "");
        paramMap.put("currentPage", currentPage + "");
        paramMap.put("pageSize", pageSize + "");
    }

    @Override
    public void getAllGoodsBySort(int orderBy) {
        this.sortType = orderBy;
        // A new sort order starts again at page 1, so the reply replaces the list instead of being
        // appended to results in the old order.
        currentPage = 1;
        initParams(shopId, sortType, currentPage);
        getAllGoodsRequeat();
    }

    public void getAllGoodsRequeat() {
        SimpleDisposableObserver observer = RetrofitManager.getInstance().getLocalLifeService()
                .getShopAllGoods(paramMap)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>(contractView) {
                    @Override
                    public void onNext(List<ProductInfo> data) {
                        handleData(data);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addSubscribe(observer);
    }

    /**
     * Only resets the counter and sends no request, so the caller must follow with getData to
     * reload page 1.
     */
    public void refreshPage() {
        currentPage = 1;
    }



    /**
     * Example: page 1 returns ten items, the view gets them with append false, and currentPage
     * becomes 2. If page 2 then comes back empty, a no-more-data toast is shown and currentPage
     * stays 2, so the next getData asks for page 2 again.
     */
    private void handleData(List<ProductInfo> data) {
        if(currentPage == 1){
                contractView.showContent(data, false);
        }
        if(currentPage > 1){
            if(!data.isEmpty()){
                contractView.showContent(data, true);
            }else {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }
        if(!data.isEmpty()){
            currentPage++;
        }
    }
}
