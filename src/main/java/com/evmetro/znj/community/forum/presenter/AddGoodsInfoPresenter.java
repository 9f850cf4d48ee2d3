/*
 * Pages through product search results for the goods picker. Each serachGoodsByShopId call
 * requests page curPage, 10 items at a time, with an optional keyword. curPage advances only when
 * a non-empty page arrives, so repeated calls walk forward and an empty page leaves it where it
 * was. refreshPage resets to page 1 and has to be called before searching a new keyword, or the
 * new search starts at the old page.
 */
package com.evmetro.znj.community.forum.presenter;

import android.text.TextUtils;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.presenter.contract.AddGoodsInfoContract;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发帖时添加商品: 分页搜索商品
 */
public class AddGoodsInfoPresenter extends RxPresenter implements AddGoodsInfoContract.Presenter {

    private static final int PAGE_SIZE = 10;

    private AddGoodsInfoContract.View mView;
    private int curPage = 1;

    public AddGoodsInfoPresenter(AddGoodsInfoContract.View view) {
        mView = view;
    }

    @Override
    public void serachGoodsByShopId(String keyword) {
        // Computed before the request, from the page being asked for: curPage 1 gives false and
        // curPage 3 gives true.
        final boolean isLoadMore = curPage > 1;
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmGoods");
        params.put("method_name", "elasticSearch");
        // An empty or null keyword leaves the parameter out entirely, so the search is unfiltered.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("currentPage", curPage + "");
        params.put("pageSize", PAGE_SIZE + "");
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService()
                .searchShopGoods(params)
                .map(RxUtil.<List<ProductInfo>>transformerJson())
                .compose(RxUtil.<List<ProductInfo>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<ProductInfo>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>(mView) {
                    @Override
                    public void onNext(List<ProductInfo> list) {
                        super.onNext(list);
                        // A null or empty page does not advance curPage. showResult still receives
                        // the list, which may be null.
                        if (list != null && !list.isEmpty()) {
                            curPage++;
                        }
                        mView.showResult(list, isLoadMore);
                    }
                }));
    }

    @Override
    public void refreshPage() {
        curPage = 1;
    }
}
