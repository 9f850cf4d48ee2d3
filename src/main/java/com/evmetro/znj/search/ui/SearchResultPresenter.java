/*
 * Builds and sends the paged product search request and hands each page to the view. toSearch only
 * acts for type 1; it then calls searchGoodsByShopId, which sends curPage and pageSize along with
 * the keyword, sort order and optional shop id. handleData decides whether the view should replace
 * or append its rows, and moves curPage forward only when a page has items. The view calls
 * refreshPage before toSearch whenever the results should start over.
 */
package com.evmetro.znj.search.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.search.model.TypeBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultPresenter extends RxPresenter implements SearchResultContract.Presenter{
    Activity mContext;
    SearchResultContract.View contractView;
    /**
     * One-based number of the next page to request. It only moves forward in handleData, after a
     * non-empty page.
     */
    private int curPage = 1;
    private int pageSize = 10;

    public SearchResultPresenter(Activity context, SearchResultContract.View view) {
        this.mContext = context;
        this.contractView = view;
        contractView.setPresenter(this);
    }

    @Override
    public List<TypeBean> getTypeList() {
        List<TypeBean> list = new ArrayList<>();
        return list;
    }

    @Override
    public void toSearch(int index, String key, int orderBy, String shopId) {
        // Any index other than 1 sends no request at all.
        if(index == 1){
            searchGoodsByShopId(key,orderBy,shopId);
        }
    }

    /**
     * 根据店铺id搜索商品
     */
    public void searchGoodsByShopId(String keyword, int orderBy , String shopId) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        params.put("method_name", "elasticSearch");
        params.put("keyword", keyword);
        params.put("orderBy", orderBy+"");
        // The shop id is left out of the parameters when it is null or empty, rather than being
        // sent as a blank value.
        if(!TextUtils.isEmpty(shopId)){
            params.put("shopId", shopId+"");
        }
        params.put("currentPage", curPage +"");
        params.put("pageSize", pageSize+"");
        // The response is converted from JSON into product items, retried through
        // transformerRetryWhen, and wrapped with the view's loading indicator. The resulting
        // disposable is registered with addSubscribe so unSubscribe can release it.
        SimpleDisposableObserver<List<ProductInfo>> d = RetrofitManager.getInstance().getLocalLifeService()
                .searchShopGoods(params)
                .map(RxUtil.<List<ProductInfo>>transformerJson())
                .compose(RxUtil.<List<ProductInfo>>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>(contractView) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<ProductInfo> list) {
                        handleData(list);
                    }
                });
        addSubscribe(d);
    }

    public void refreshPage() {
        curPage = 1;
    }

    private void handleData(List<ProductInfo> datas) {
        // Page 1 always replaces the view's contents, even when it is empty, so a search with no
        // hits clears the old results.
        if (curPage == 1) {
            contractView.showContent(datas,false);
        }

        if (curPage > 1) {
            // An empty later page only shows a no-more-data toast, and the existing rows stay as
            // they are.
            if(datas.isEmpty()){
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            } else {
                contractView.showContent(datas,true);
            }

        }
        // Example: page 1 returns 10 items and curPage becomes 2. If page 2 then returns 0 items,
        // curPage stays 2, so the next pull-up asks for page 2 again.
        if(!datas.isEmpty()){
            curPage ++;
        }
    }

    @Override
    public void getData() {

    }



}
