/*
 * Checks a shop search request before handing it to the shared BaseSearchPresenter logic. It needs
 * both a non-empty keyword and a non-empty shop id. If either check fails, it shows a toast and
 * stops without searching.
 */
package com.evmetro.znj.search.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.evmetro.znj.R;
import com.evmetro.znj.search.BaseSearchPresenter;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.ToastUtil;

public class SearchShopPresenter extends BaseSearchPresenter implements SearchShopContract.Presenter {
    Activity mContext;
    SearchShopContract.View contractView;

    public SearchShopPresenter(Activity context, SearchShopContract.View view) {
        this.mContext = context;
        this.contractView = view;
        contractView.setPresenter(this);
    }

    @Override
    public void doSearch(String keyword, String shopId, SearchHistoryLayout searchHisLayout) {

        // An empty or null keyword is rejected first, so the user sees the keyword prompt even
        // when the shop id is also missing.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(R.string.toast_input_search_keyword);
            return;
        }

        if(TextUtils.isEmpty(shopId)){
            ToastUtil.showShortToast("店铺id为空");
            return;
        }
        // Type 1 is passed along with the activity, keyword, shop id and history layout.
        toSearch(mContext, 1, keyword,shopId,searchHisLayout);
    }


    @Override
    public void getData() {

    }


}
