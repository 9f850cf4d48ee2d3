/*
 * Shows news articles matching a keyword passed under key_keyword. It puts the news list fragment
 * into a container, with a category that carries the keyword, and the title bar shows the keyword
 * under the news search type.
 */
package com.evmetro.znj.news.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.ui.fragment.NewsChildFragment;
import com.evmetro.znj.search.widget.ResultTitleLayout;

/**
 * 资讯搜索结果: 含关键字(key_keyword)的文章列表
 */
public class NewsResultActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.title_layout)
    ResultTitleLayout titleLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null if the extra is missing; it is passed on unchanged.
        String keyword = getIntent().getStringExtra("key_keyword");
        titleLayout.setType(NewsSearchActivity.SEARCH_TYPE_NEWS);
        titleLayout.setSearchKey(keyword);
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again here would stack a second list.
        if (savedInstanceState == null) {
            NewsCategory category = new NewsCategory();
            category.setKeyword(keyword);
            category.setLinkType("0");
            Fragment fragment = NewsChildFragment.newInstance(category);
            // Set before the commit, so the fragment counts as visible from its first lifecycle
            // callback.
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.news_list_container, fragment).commit();
        }
    }
}
