/*
 * Searches shops by keyword one page at a time and keeps the page counter between calls. Each
 * searchShopByKeyword call sends the current page and decides from it whether the result extends
 * the list. The page advances only when a page comes back non-empty, and refreshPage resets it.
 * Results pass through the shared retry and loading transformers before reaching the view.
 */
package com.evmetro.znj.search.ui;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按关键字分页搜索店铺
 */
public class ShopResultPresenter extends RxPresenter implements ShopResultContract.Presenter {

    private static final int PAGE_SIZE = 10;

    private Activity mContext;
    private ShopResultContract.View contractView;
    /**
     * Starts at 1. It advances after every non-empty result and is reset only by refreshPage.
     */
    private int curPage = 1;

    public ShopResultPresenter(Activity context, ShopResultContract.View view) {
        mContext = context;
        contractView = view;
        // Registers itself with the view on construction, so the view holds its presenter from
        // then on.
        contractView.setPresenter(this);
    }

    @Override
    public void searchShopByKeyword(String keyword) {
        // Captured before the request, so a refreshPage during the request does not change how
        // that response is shown.
        final boolean isLoadMore = curPage > 1;
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmShop");
        params.put("keyword", keyword);
        // Values go as strings because the params map is Map<String, String>.
        params.put("currentPage", curPage + "");
        params.put("pageSize", PAGE_SIZE + "");
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService()
                .searchShop(params)
                .map(RxUtil.<List<ShopInfoBean>>transformerJson())
                .compose(RxUtil.<List<ShopInfoBean>>transformerRetryWhen(contractView))
                .compose(RxUtil.<List<ShopInfoBean>>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ShopInfoBean>>(contractView) {
                    @Override
                    public void onNext(List<ShopInfoBean> list) {
                        super.onNext(list);
                        // Example: on page 3 an empty list shows the no-more-data toast and leaves
                        // curPage at 3. On page 1 even a null or empty list goes to showContent
                        // with isLoadMore false.
                        if (isLoadMore && (list == null || list.isEmpty())) {
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                        } else {
                            contractView.showContent(list, isLoadMore);
                        }
                        // Example: page 1 returns 10 shops, so curPage becomes 2 and the next call
                        // is treated as load-more.
                        if (list != null && !list.isEmpty()) {
                            curPage++;
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Called only from onComplete, which RxJava does not invoke after onError.
                        contractView.loadComplete();
                    }
                }));
    }

    @Override
    public void refreshPage() {
        // Only resets the counter; the caller must then call searchShopByKeyword to load page 1
        // again.
        curPage = 1;
    }
}
