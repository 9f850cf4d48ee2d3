/*
 * Checks a search keyword, adds it to the search history and opens the forum result screen with
 * the keyword under "key_keyword", which ForumResultActivity reads.
 */
package com.evmetro.znj.community.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

public class ForumSearchPresenter extends RxPresenter implements ForumSearchContract.Presenter {
    Activity mContext;
    ForumSearchContract.View contractView;

    public ForumSearchPresenter(Activity activity, ForumSearchContract.View lineTeamView) {
        this.mContext = activity;
        this.contractView = lineTeamView;
        this.contractView.setPresenter(this);
    }

    /**
     * Uses the context passed in, not the stored activity.
     */
    public void toSearch(Context context, String key, SearchHistoryLayout searchHisLayout) {
        // A null or empty key shows a toast and returns before the history is changed or any
        // navigation happens.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showShortToast(R.string.toast_input_search_keyword);
            return;
        }
        // A null history layout only skips recording the keyword; navigation still happens.
        if (searchHisLayout != null) {
            searchHisLayout.insertData(key);
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_keyword", key);
        NavigationUtil.toForumSearchResult(context, bundle);
    }
}
