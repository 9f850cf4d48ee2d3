/*
 * Gives the user a search box for finding goods within a single shop, plus a list of past
 * searches. The shop id comes from the launching intent. Pressing the keyboard's search action or
 * choosing a history entry both send the keyword, the shop id and the history layout to
 * SearchShopPresenter.doSearch. When this screen gets back any result other than RESULT_OK, it
 * closes itself.
 */
package com.evmetro.znj.search.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.Util;

public class SearchShopActivity extends BaseActivity<SearchShopContract.Presenter> implements SearchShopContract.View, TextView.OnEditorActionListener {
    LinearLayout searchContentLayout;
    SearchHistoryLayout searchHisLayout;
    EditText searchEditText;
    private String shopId;
    SearchShopPresenter shopPresenter;
    /**
     * 绑定搜索历史监听
     */
    SearchHistoryLayout.SelectHistoryListener selectListener = new SearchHistoryLayout.SelectHistoryListener() {

        @Override
        public void select(String k) {
            shopPresenter.doSearch(k,shopId,searchHisLayout);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initView, because the history listener and the editor
        // action both call it.
        shopPresenter = new SearchShopPresenter(this,this);
        getBundle();
        initView();
        shopPresenter.getData();
    }

    @Override protected void onDestroy() {
        shopPresenter.unSubscribe();
        super.onDestroy();
    }


    public void initView() {

        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f5f5f5_white),
                DensityUtils.dpToPixel(mContext, 20), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(searchContentLayout, drawable);
        searchEditText.setOnEditorActionListener(this);
        // The history layout is set to type 1 before queryData, so it loads the entries that
        // belong to that type.
        searchHisLayout.setType(1);
        searchHisLayout.queryData();
        searchHisLayout.setSelectListener(selectListener);

    }


    /**
     * 取消
     */
    public void cancelClick() {
        finish();
    }

    /**
     * 删除
     */
    public void deleteKeyWord() {
        searchEditText.setText("");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_shop);
    }

    public void getBundle() {
        // The shop id may be null; doSearch refuses to search without one.
        shopId= getIntent().getExtras().getString("intent_key_store_id");
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled, by hiding the keyboard and then searching
        // with the trimmed text. Returning false for every other action leaves it to the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            String key = searchEditText.getText().toString().trim();
            //跳到搜索结果页面，进行搜索
            shopPresenter.doSearch(key, shopId,searchHisLayout);

            return true;
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, including a canceled one, closes this screen as well.
        if (resultCode != RESULT_OK) {
            finish();
        }

    }



    @Override
    public void setPresenter(SearchShopContract.Presenter presenter) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

}
