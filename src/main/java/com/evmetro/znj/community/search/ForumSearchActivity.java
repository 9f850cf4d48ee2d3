/*
 * Search entry screen for forum posts: a title bar with a text field and a search-history list
 * both send the chosen keyword to ForumSearchPresenter.toSearch. The keyword may come prefilled
 * from the intent. When a started activity returns, any result other than RESULT_OK closes this
 * screen, and an OK result with data puts the returned keyword back in the title bar.
 */
package com.evmetro.znj.community.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.Util;

import butterknife.BindView;

public class ForumSearchActivity extends BaseActivity<ForumSearchContract.Presenter> implements ForumSearchContract.View, ResultHomeTitleLayout.ResultHomeTitleEventListener {

    ForumSearchPresenter mPresenter;

    @BindView(R.id.title_layout)
    ResultHomeTitleLayout titleLayout;
    @BindView(R.id.search_content_layout)
    LinearLayout searchContentLayout;
    @BindView(R.id.search_history_layout)
    SearchHistoryLayout searchHisLayout;

    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ForumSearchPresenter(this, this);
        getBundle();
        initView();
    }

    /**
     * With no extras, keyword stays null and the title bar starts empty.
     */
    public void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        keyword = bundle.getString("key_keyword");
    }

    public void initView() {
        // Gives the search box a rounded background with a 20dp radius, using the resolved
        // light-grey or white colour.
        Drawable selectDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f5f5f5_white),
                DensityUtils.dpToPixel(mContext, 20), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(searchContentLayout, selectDrawable);
        titleLayout.setEditHint(R.string.forum_search_hint);
        titleLayout.setKeyWord(keyword);
        titleLayout.setTypeVisible(false);
        titleLayout.setEventListener(this);
        // The history list is set to type 2 and its data is queried before the select listener is
        // attached.
        searchHisLayout.setType(2);
        searchHisLayout.queryData();
        searchHisLayout.setSelectListener(selectListener);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_search);
    }

    SearchHistoryLayout.SelectHistoryListener selectListener = new SearchHistoryLayout.SelectHistoryListener() {
        @Override
        public void select(String history) {
            // Choosing a history entry searches it just like typed input, which inserts it into
            // the history again.
            mPresenter.toSearch(mContext, history, searchHisLayout);
        }
    };


    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    public void inputSearchKey(String key) {
        mPresenter.toSearch(mContext, key, searchHisLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, including a cancel, finishes this screen too.
        if (resultCode != RESULT_OK) {
            finish();
        } else {
            // An OK result without data leaves the current keyword unchanged.
            if (data != null) {
                keyword = data.getStringExtra("key_keyword");
                titleLayout.setKeyWord(keyword);
            }
        }
    }
}
