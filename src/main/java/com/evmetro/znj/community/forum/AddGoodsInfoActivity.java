/*
 * Lets the user search a shop's goods, pick up to five of them and return the picks to the calling
 * screen. A keyboard search or a pull-down clears the selection, resets the presenter's page and
 * asks the presenter for results. Results come back through showResult, which either replaces or
 * extends the adapter's list. Tapping a row toggles it in productInfoList, and the toolbar's
 * confirm action returns that list with RESULT_OK. The fields actionbar, searchEditText and
 * mPullToRefreshRecyclerView are used in initView without being assigned in this class.
 */
package com.evmetro.znj.community.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.adapter.AddGoodsInfoAdapter;
import com.evmetro.znj.community.forum.presenter.AddGoodsInfoPresenter;
import com.evmetro.znj.community.forum.presenter.contract.AddGoodsInfoContract;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AddGoodsInfoActivity extends BaseActivity<AddGoodsInfoContract.Presenter> implements AddGoodsInfoContract.View, TextView.OnEditorActionListener {

    ToolbarActionbar actionbar;
    EditText searchEditText;
    private RecyclerView mRecyclerView;
    private AddGoodsInfoAdapter mAdapter;
    private AddGoodsInfoPresenter mPresenter;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    /**
     * Goods the user has selected. The item click handler caps it at 5, and the confirm action
     * returns it.
     */
    private ArrayList<ProductInfo> productInfoList = new ArrayList<>();
    /**
     * The last submitted search text. Pull-down and pull-up reuse it so that paging stays on the
     * same query. It is null until the first keyboard search.
     */
    private String keyword;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_add_goods_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The presenter is created after initView, but the listeners built there read mPresenter
        // only when they fire.
        mPresenter = new AddGoodsInfoPresenter(this);
    }

    private void initView() {
        actionbar.setTitle(R.string.text_add_goods);
        actionbar.hideDivider();
        actionbar.setRightText(getString(R.string.confirm_1), R.color.font_color_E53A37_red, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is refused while nothing is selected, so the caller never receives an
                // empty list from this action.
                if (ListUtils.isEmpty(productInfoList)) {
                    ToastUtil.showShortToast("请先添加商品！");
                    return;
                }
                Intent intent = new Intent();
                // The caller must read the selection back under this same key.
                intent.putParcelableArrayListExtra("intent_key_goods_info", productInfoList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mAdapter = new AddGoodsInfoAdapter(this, new AddGoodsInfoAdapter.ItemClickListener() {
            @Override
            public void onClickItem(int position) {
                // A tapped item counts as already chosen when any entry in productInfoList has the
                // same goods id.
                boolean isExited = false;
                if (!ListUtils.isEmpty(productInfoList)) {
                    for (ProductInfo info : productInfoList) {
                        if (info.getGoodsId() == mAdapter.getItem(position).getGoodsId()) {
                            isExited = true;
                            break;
                        }
                    }
                }
                if (isExited) { // 取消操作
                    mAdapter.getItem(position).setSelected(false);
                    // Deselecting clears the row's selected flag and drops it from the selection,
                    // then redraws the list.
                    productInfoList.remove(mAdapter.getItem(position));
                    mAdapter.notifyDataSetChanged();
                } else {
                    // The limit is checked only when adding, so with 5 goods chosen a tap on a
                    // chosen row still deselects it, while a tap on any other row is refused.
                    if (productInfoList.size() == 5) {
                        ToastUtil.showShortToast("每次最多只能添加5个商品!");
                        return;
                    }

                    // The selection list and the item's selected flag change together, so the
                    // row's look matches what confirm will return.
                    productInfoList.add(mAdapter.getItem(position));
                    mAdapter.getItem(position).setSelected(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(DrawableUtils.makeDivider(0
                , ColorUtils.resolveColor(R.color.color_fafafa_white, this))
                , DensityUtils.dpToPixel(this, 15), true));
        mRecyclerView.setAdapter(mAdapter);
        bindListener();
    }

    private void bindListener() {
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down starts over: it clears the selection, resets the presenter's page,
                // then requests results for the current keyword.
                productInfoList.clear();
                mPresenter.refreshPage();
                mPresenter.serachGoodsByShopId(keyword);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // No refreshPage call here, so the request continues from the presenter's current
                // page state with the same keyword.
                mPresenter.serachGoodsByShopId(keyword);
            }
        });
        searchEditText.setOnEditorActionListener(this);
    }


    @Override
    public void showResult(List<ProductInfo> list, boolean isLoadMore) {
        // A fresh load goes through addAll and a further page through appendAll.
        // showContentOrEmptyView then follows, and hasContent below reports whether the adapter
        // holds any rows.
        if (!isLoadMore) {
            mAdapter.addAll(list);
        } else {
            mAdapter.appendAll(list);
        }
        super.showContentOrEmptyView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled and consumed. Any other action returns false.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: {
                Util.hideSoftInputFromWindow(this, searchEditText);
                // The text is trimmed, so surrounding spaces don't change the query. The same
                // reset sequence as pull-down then follows.
                keyword = searchEditText.getText().toString().trim();
                productInfoList.clear();
                mPresenter.refreshPage();
                mPresenter.serachGoodsByShopId(keyword);
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean hasContent() {
        return mAdapter.getItemCount() > 0;
    }

    @Override
    protected String getEmptyText() {
        return mContext.getString(R.string.empty_search_goods_text);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the pull-to-refresh indicator once a load finishes.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }
}
