/*
 * Shows the articles of one subject by hosting a NewsChildFragment, built from a NewsCategory that
 * carries the subject id taken from the launching intent.
 */
package com.evmetro.znj.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.ui.fragment.NewsChildFragment;

/**
 * 资讯专题: 专题(key_subject_news)下的文章列表
 */
public class NewsSubjectListActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_subject_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.news_subject_title);
        // Runs only on first creation. After recreation the FragmentManager restores the fragment
        // it already holds, so adding again would stack a second list.
        if (savedInstanceState == null) {
            NewsCategory category = new NewsCategory();
            category.setSubjectArticleId(getIntent().getStringExtra("key_subject_news"));
            category.setLinkType("0");
            Fragment fragment = NewsChildFragment.newInstance(category);
            // Marked visible directly, because no pager is present here to set the hint when the
            // fragment is shown.
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.news_list_container, fragment).commit();
        }
    }
}
