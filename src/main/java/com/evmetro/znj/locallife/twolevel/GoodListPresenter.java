/*
 * Loads one area's goods type tags, a paged goods list and the area's first-level details, and
 * passes each result to the bound view. Every request converts the JSON reply and goes through
 * RxUtil's retry transformer. The tag and list requests also show the view's loading indicator and
 * register their subscriptions with addSubscribe. curPage is shared paging state: getParamMap
 * reads it, handleData advances it after a non-empty page, and refreshPage sets it back to 1. The
 * area bean fetched by getAreaDetailById is kept so that returnArea can open it.
 */
package com.evmetro.znj.locallife.twolevel;

import android.app.Activity;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.twolevel.bean.FirstAreaBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.search.BaseSearchPresenter;
import com.evmetro.znj.search.model.TypeItemBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodListPresenter extends BaseSearchPresenter implements GoodListContract.Presenter {

    GoodListContract.View contractView;
    /**
     * Page number for the next list request, starting at 1. Only handleData raises it and only
     * refreshPage resets it.
     */
    private int curPage = 1;
    private int pageSize = 10;

    LocalLifeService localLifeService;
    UserService userService;

    Activity mContext;
    FirstAreaBean firstAreaBean;


    public GoodListPresenter(Activity activity, GoodListContract.View contractView) {
        this.mContext = activity;
        this.contractView = contractView;
        this.contractView.setPresenter(this);
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
        userService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
    }


    /*
    * 分类标签
     * */
    @Override
    public void getTypeByArea(int areaId) {
        // The area id is sent as a string, and the tags received are passed straight to
        // showTypeList.
        SimpleDisposableObserver<List<TypeItemBean>> o = localLifeService.getTypeListByArea("gdmmGoodsType", areaId + "")
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<TypeItemBean>>() {
                    @Override
                    public void onNext(List<TypeItemBean> result) {
                        super.onNext(result);
                        contractView.showTypeList(result);
                    }
                });
        addSubscribe(o);
    }

    @Override
    public void queryGoodsList(int areaId, int goodsTypeId, int sortType) {
        // The map captures curPage when the request is built, so the page number is fixed before
        // the reply arrives.
        Map<String, String> map = getParamMap(areaId + "", goodsTypeId, sortType + "");
        SimpleDisposableObserver<List<ProductInfo>> o = localLifeService.getShopAllGoods(map).map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>(contractView) {
                    @Override
                    public void onNext(List<ProductInfo> productInfos) {
                        super.onNext(productInfos);
                        handleData(productInfos);
                    }
                });
        addSubscribe(o);
    }

    /**
     * Every value is sent as a string. For example, areaId "5", goodsTypeId 0 and orderBy "2" on
     * the first page produce goodsTypeId "0", currentPage "1" and pageSize "10", along with the
     * fixed service_name and type entries.
     */
    public Map<String, String> getParamMap(String areaId, int goodsTypeId, String orderBy) {
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmGoods");
        map.put("type", "32");
        map.put("areaId", areaId);
        map.put("goodsTypeId", goodsTypeId + "");
        map.put("orderBy", orderBy);
        map.put("currentPage", curPage + "");
        map.put("pageSize", pageSize + "");
        return map;
    }

    /**
     * Only the counter changes here. The visible list is replaced later, when the page-1 reply
     * reaches showContent with isLoadMore set to false.
     */
    public void refreshPage() {
        curPage = 1;
    }

    /**
     * With curPage 1 and 10 items, the items are shown as fresh content and curPage becomes 2.
     * With curPage 2 and no items, the no-more-data toast is shown and curPage stays 2, so the
     * next pull-up asks for page 2 again. An empty page 1 is still passed to the view, so the list
     * is cleared.
     */
    private void handleData(List<ProductInfo> data) {

        if (curPage == 1) {
            contractView.showContent(data, false);
        }

        if (curPage > 1) {
            if (!data.isEmpty()) {
                contractView.showContent(data, true);
            } else {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }
        if (!data.isEmpty()) {
            curPage += 1;
        }
    }


    /**
     * This request shows no loading indicator. The stored bean is what returnArea later navigates
     * to, and its getIsReturn value decides whether the view shows the area button.
     */
    public void getAreaDetailById(int areaId) {
        localLifeService.getAreaInfoById("gdmmArea", "findFirstArea", areaId)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<FirstAreaBean>() {
                    @Override
                    public void onNext(FirstAreaBean t) {
                        super.onNext(t);
                        firstAreaBean = t;
                        contractView.showAreaButton(firstAreaBean.getIsReturn());
                    }
                });
    }

    /**
     * Does nothing until getAreaDetailById has delivered a bean.
     */
    public void returnArea() {
        if (firstAreaBean == null) {
            return;
        }
        NavigationUtil.toCommonAd(mContext, firstAreaBean);
    }
}
