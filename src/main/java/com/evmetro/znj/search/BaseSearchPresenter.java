/*
 * Checks the keyword, adds it to the search history and opens either the goods or the shop result
 * screen. The type, the keyword and an optional store id go to that screen in a Bundle. The
 * four-argument overload passes a null store id, so no store id extra is added.
 */
package com.evmetro.znj.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

public class BaseSearchPresenter extends RxPresenter {

    public void toSearch(Context context, int searchType, String keyword, SearchHistoryLayout historyLayout) {
        toSearch(context, searchType, keyword, null, historyLayout);
    }

    public void toSearch(Context context, int searchType, String keyword, String storeId, SearchHistoryLayout historyLayout) {
        // A null or empty keyword only shows a toast. The history and the navigation below are
        // both skipped.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(R.string.toast_input_search_keyword);
            return;
        }
        // The keyword goes into the history before navigation, so it is kept even though the
        // result screen opens next.
        if(historyLayout != null) {
            historyLayout.insertData(keyword);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_type", searchType);
        bundle.putString("key_keyword", keyword);
        // The store id extra is written only when it is non-empty, so the result screen sees the
        // key only for store-scoped searches.
        if (!TextUtils.isEmpty(storeId)) {
            bundle.putString("intent_key_store_id", storeId);
        }
        // 1 为商品搜索，其余为店铺搜索
        if (searchType == 1) {
            NavigationUtil.toSearchResult(context, bundle);
        } else {
            NavigationUtil.toSearchShopResult(context, bundle);
        }
    }

    @Override
    public void getData() {

    }

}
