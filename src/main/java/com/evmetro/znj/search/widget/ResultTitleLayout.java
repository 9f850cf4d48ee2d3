/*
 * Title bar of a search result page. It shows the search word and closes the hosting activity with
 * a result. The back icon finishes with RESULT_CANCELED and the search box with RESULT_OK. Both
 * results carry the stored keyword, search type and shop id, so the previous screen can tell which
 * way the user left. The setters must run before a click for those extras to hold values.
 */
package com.evmetro.znj.search.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * 搜索结果页的标题栏: 显示搜索词, 点搜索框回到搜索页修改(带回搜索词), 点返回关闭结果页和搜索页
 */
public class ResultTitleLayout extends LinearLayout {

    private TextView mSearchKeyTv;
    private int type;
    private String shopId;
    private String searchKey;

    public ResultTitleLayout(Context context) {
        this(context, null);
    }

    public ResultTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout and findViewById works on them right away.
        LayoutInflater.from(context).inflate(R.layout.layout_result_title, this, true);
        mSearchKeyTv = (TextView) findViewById(R.id.result_title_key_tv);
        ImageView backIv = (ImageView) findViewById(R.id.result_title_back_iv);
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(Activity.RESULT_CANCELED);
            }
        });
        findViewById(R.id.result_title_search_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(Activity.RESULT_OK);
            }
        });
    }

    /**
     * 搜索类别(1 商品, 2 论坛 ...), 随搜索词带回搜索页
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        // Stores the word for the result intent as well as showing it.
        mSearchKeyTv.setText(searchKey);
    }

    private void finish(int resultCode) {
        // If the context is not an Activity, for example a wrapped context, clicks do nothing.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        Intent data = new Intent();
        // shopId may still be null here if setShopId was never called, and type then defaults to
        // 0.
        data.putExtra("key_keyword", searchKey);
        data.putExtra("key_search_type", type);
        data.putExtra("key_shop_id", shopId);
        activity.setResult(resultCode, data);
        activity.finish();
    }
}
