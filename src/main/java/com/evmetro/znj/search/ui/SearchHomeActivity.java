/*
 * The search entry screen. It reads the starting search type and keyword from the launching intent
 * and shows history and hot keywords for the current type. A search starts when the user submits
 * text, taps a history entry or taps a hot tag. The presenter created in onCreate does the
 * searching, the hot-keyword loading and the type popup, and calls back showHotSearch and
 * showType. Every search uses the current searchType. showType updates it on each type change and
 * reloads hot words and history for the new type.
 */
package com.evmetro.znj.search.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.TagGroup;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.Util;

import java.util.List;

public class SearchHomeActivity extends BaseActivity<SearchHomeContract.Presenter> implements
        SearchHomeContract.View, ResultHomeTitleLayout.ResultHomeTitleEventListener {

    LinearLayout searchContentLayout;

    TagGroup searchShopTg;

    SearchHistoryLayout searchHisLayout;

    ResultHomeTitleLayout titleLayout;


    LinearLayout hotLayout;

    LinearLayout rootLayout;

    // 1 商品，0 店铺
    private int searchType = 1;

    /**
     * Set from the intent or from a returned result and shown in the title. It stays null when
     * neither supplies one.
     */
    private String keyword;

    SearchHomePresenter shopPresenter;

    /**
     * History picks and hot-tag clicks go through the same toSearch as typed input, so each one is
     * also checked and added to the history.
     */
    SearchHistoryLayout.SelectHistoryListener selectListener = new SearchHistoryLayout.SelectHistoryListener() {
        @Override
        public void select(String key) {
            shopPresenter.toSearch(mContext, searchType, key, searchHisLayout);
        }
    };

    TagGroup.OnTagClickListener tagClickListener = new TagGroup.OnTagClickListener() {
        @Override
        public void onTagClick(String tag) {
            shopPresenter.toSearch(mContext, searchType, tag, searchHisLayout);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView, because initView calls showType, which uses shopPresenter.
        // getBundle runs first so that searchType and keyword are already set when initView reads
        // them.
        shopPresenter = new SearchHomePresenter(this, this);
        getBundle();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter release the subscriptions it registered, such as the hot-keyword
        // requests, before the activity is torn down.
        shopPresenter.unSubscribe();
        super.onDestroy();
    }

    public void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // A missing type falls back to 1, which is goods.
        searchType = bundle.getInt("intent_key_type", 1);
        keyword = bundle.getString("key_keyword");
    }

    public void initView() {
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f5f5f5_white), DensityUtils
                .dpToPixel(mContext, 20), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(searchContentLayout, drawable);

        titleLayout.setEventListener(this);
        titleLayout.setTypeVisible(true);

        searchHisLayout.setType(searchType);
        searchHisLayout.queryData();
        searchHisLayout.setSelectListener(selectListener);
        searchShopTg.setOnTagClickListener(tagClickListener);

        /**
         * 点空白取消输入法弹框
         */
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Util.hideSoftInputFromWindow((Activity) mContext);
                return false;
            }
        });
        showType(searchType);
        titleLayout.setKeyWord(keyword);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_home);
    }

    @Override
    public void cancelClick() {
        finish();
    }

    @Override
    public void inputSearchKey(String key) {
        shopPresenter.toSearch(mContext, searchType, key, searchHisLayout);
    }

    @Override
    public void showHotSearch(List<String> list) {
        hotLayout.setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        searchShopTg.setTags(list);
    }

    public void selectType() {
        // Passes the type text view as the anchor, so the type popup opens beneath it.
        shopPresenter.selectType(titleLayout.findViewById(R.id.search_home_type_tv));
    }

    @Override
    public void setPresenter(SearchHomeContract.Presenter presenter) {

    }

    @Override
    public void showType(int type) {
        searchType = type;
        String typeName = "";
        // Only types 1 and 0 set a hint and a name. Any other value, such as −1 from the popup,
        // leaves the hint as it was and the name empty, but hot words and history are still
        // requested for that value.
        switch (searchType) {
            case 1:
                titleLayout.setEditHint(R.string.search_goods_hint);
                typeName = "商品";
                break;
            case 0:
                titleLayout.setEditHint(R.string.search_home_shop_hint);
                typeName = "店铺";
                break;
        }
        titleLayout.setTypeName(typeName);
        shopPresenter.getHotKeyWord(searchType);
        searchHisLayout.setType(searchType);
        searchHisLayout.queryData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK closes this screen. An OK result with data puts the
        // returned keyword back into the title field.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (data != null) {
            keyword = data.getStringExtra("key_keyword");
            titleLayout.setKeyWord(keyword);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}
