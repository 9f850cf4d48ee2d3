/*
 * Search page for news. It styles the input area with a rounded background, then loads search
 * history for the news type. A typed key from the title bar and a tapped history entry both go
 * through toSearch. toSearch rejects empty keys, records the key in history and opens the result
 * screen with the key under key_keyword.
 */
package com.evmetro.znj.news.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

/**
 * 资讯搜索: 输入关键字或点搜索历史, 打开搜索结果
 */
public class NewsSearchActivity extends BaseActivity<BasePresenter> implements ResultHomeTitleLayout.ResultHomeTitleEventListener {

    /** 搜索历史里资讯的类别 */
    public static final int SEARCH_TYPE_NEWS = 3;

    @BindView(R.id.title_layout)
    ResultHomeTitleLayout titleLayout;
    @BindView(R.id.search_content_layout)
    LinearLayout searchContentLayout;
    @BindView(R.id.search_history_layout)
    SearchHistoryLayout searchHisLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_search);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rounded background with a 20 dp corner radius, converted to pixels for this screen's
        // density.
        Drawable background = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f5f5f5_white),
                DensityUtils.dpToPixel(mContext, 20), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(searchContentLayout, background);
        titleLayout.setEditHint(R.string.news_search_hint);
        titleLayout.setTypeVisible(false);
        titleLayout.setEventListener(this);
        searchHisLayout.setType(SEARCH_TYPE_NEWS);
        // Loads the saved history after its type is set, so only news entries are queried.
        searchHisLayout.queryData();
        searchHisLayout.setSelectListener(new SearchHistoryLayout.SelectHistoryListener() {
            @Override
            public void select(String keyWord) {
                toSearch(keyWord);
            }
        });
    }

    private void toSearch(String key) {
        // Null or empty keys show a toast and open nothing; history is not touched.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showShortToast(R.string.toast_input_search_keyword);
            return;
        }
        // The key is saved before navigating, so it appears in history when the user comes back.
        searchHisLayout.insertData(key);
        Bundle bundle = new Bundle();
        bundle.putString("key_keyword", key);
        NavigationUtil.toNewsSearchResult(this, bundle);
    }

    @Override
    public void inputSearchKey(String key) {
        toSearch(key);
    }

    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK closes this page. With OK and data, the returned keyword is put
        // back into the input.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (data != null) {
            titleLayout.setKeyWord(data.getStringExtra("key_keyword"));
        }
    }
}
