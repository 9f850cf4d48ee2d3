/*
 * Screen that lists goods for one area. It offers a type filter and a sort choice through
 * GoodsListSelectLayout, an ad banner, pull-to-refresh paging and an optional button back to the
 * area. The area id and a from-goods flag come from the intent. requestData then asks the
 * presenter for the area detail (only when the flag is set), the type tags and the first page.
 * Filter clicks, pull-down and retry reset the presenter's page before querying, while pull-up
 * queries without a reset so the next page is appended. Results come back through the View
 * callbacks showContent, showTypeList and showAreaButton.
 */
package com.evmetro.znj.locallife.twolevel;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopAllGoodsAdapter;
import com.evmetro.znj.locallife.twolevel.widget.GoodsListSelectLayout;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.search.model.TypeItemBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class GoodsListActivity extends BaseActivity<GoodListContract.Presenter> implements ItemClickSupport.OnItemClickListener, GoodListContract.View, PullToRefreshBase.OnRefreshListener2 {

    ShopAllGoodsAdapter goodsAdapter;
    @BindView(R.id.goods_list_back)
    ImageView backIv;
    @BindView(R.id.goods_list_edittext)
    TextView searchEditText;
    @BindView(R.id.goodlsit_sel_layout)
    GoodsListSelectLayout goodsListSelectLayout;
    @BindView(R.id.common_ad_view_layout)
    CommonAdView adView;
    @BindView(R.id.ptr_goods_list)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.goodslist_jump_area_fl)
    FrameLayout jumpAreaFrame;

    private RecyclerView mRecyclerView;

    /**
     * Both filters start at 0. A type id of 0 matches the entry that showTypeList inserts at the
     * top of the type list.
     */
    private int sortType=0;
    private int goodsTypeId = 0;


    private int areaId;

    GoodListPresenter glPresenter;

    /**
     * Only when this is true is the area detail requested and the jump button allowed to appear.
     */
    private boolean isFormGoods=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glPresenter = new GoodListPresenter(this,this);
        goodsAdapter = new ShopAllGoodsAdapter(mContext);
        // initView and requestData both use areaId, which only parserIntent sets.
        initView();
        requestData();
    }

    /**
     * Runs on first load, on pull-down and on retry. The area detail and the tags are fetched
     * again each time, not just the list.
     */
    private void requestData() {
        if(isFormGoods){
            glPresenter.getAreaDetailById(areaId);
        }
        glPresenter.getTypeByArea(areaId);
        glPresenter.queryGoodsList(areaId, goodsTypeId, sortType);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // The launching intent must carry extras. Absent keys give areaId 0 and isFormGoods false.
        areaId = getIntent().getExtras().getInt("intent_key_area_id");
        isFormGoods =getIntent().getExtras().getBoolean("intent_key_flag_from_goods");
    }

    /**
     * Shared by both dropdown lists of the select layout. The list's tag selects the branch: 0 for
     * type and 1 for sort. The tag must be an Integer and the adapter a TypeAdapter, otherwise the
     * casts throw.
     */
    ItemClickSupport.OnItemClickListener itemClickListener = new ItemClickSupport.OnItemClickListener() {
        @SuppressLint("ResourceType")
        @Override
        public void onItemClicked(RecyclerView parent, int position, View view) {
            goodsListSelectLayout.dissMissByItemClick();
            int flagTag = (int) parent.getTag();
            TypeAdapter typeAdapter = (TypeAdapter) parent.getAdapter();
            TypeItemBean typeItemBean = typeAdapter.getItem(position);
            switch (flagTag) {
                case 0://类型
                    List<TypeItemBean> data = typeAdapter.getAll();
                    // Clears every other flag so that TypeAdapter paints only the clicked row as
                    // selected.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(i == position);
                    }
                    typeAdapter.notifyDataSetChanged();
                    goodsTypeId = typeItemBean.getGoodsTypeId();
                    goodsListSelectLayout.setTypeText(typeItemBean.getName());

                    break;
                case 1:     //排序
                    goodsListSelectLayout.setSortSelectPos(position);
                    // Sort entries carry their sort value in the goodsTypeId field of
                    // TypeItemBean.
                    sortType = typeItemBean.getGoodsTypeId();
                    goodsListSelectLayout.setSortText(typeItemBean.getName());
                    break;
            }
            // The page is reset before the query so the reply replaces the list instead of
            // appending to it. Any other tag value still re-queries with the unchanged filters.
            glPresenter.refreshPage();
            glPresenter.queryGoodsList(areaId, goodsTypeId, sortType);
        }
    };

    public void initView() {
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_eeeeee_white), DensityUtils.dpToPixel(mContext, 20f), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(searchEditText, drawable);
        adView.setVisibility(View.VISIBLE);
        // The ad request is scoped by areaId, so the id must already be parsed at this point.
        adView.sendAdRequest(AdEnum.GOODS_LIST.getModule(), AdEnum.GOODS_LIST.getCode(), areaId + "");
        mPullToRefreshRecyclerView.setOnRefreshListener(this);
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(goodsAdapter);
        // Taps on goods rows go to this activity's onItemClicked, while the dropdown lists use
        // itemClickListener.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        goodsListSelectLayout.setTypeItemClick(itemClickListener);
    }

    @Override
    public void showAreaButton(int isRturn) {
        if(jumpAreaFrame!=null){
            // The button is visible only when the server flag equals 1 and the screen was opened
            // from goods. The null check covers calls that arrive after the views are cleared.
            jumpAreaFrame.setVisibility(isRturn==1&&isFormGoods? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are dropped before teardown so that late replies don't reach views that
        // are being destroyed.
        glPresenter.unSubscribe();
        super.onDestroy();
        ItemClickSupport.removeFrom(mRecyclerView);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_list);
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View itemView) {
        ProductInfo item = goodsAdapter.getItem(position);
        Bundle bundle = new Bundle();
        // Opens the product detail screen using the goods id of the tapped row.
        bundle.putInt("intent_key_goods_id", item.getGoodsId());
        NavigationUtil.toProductDetail(mContext, bundle);
    }

    @OnClick(R.id.goods_list_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.goods_list_edittext)
    void toSearch() {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_type", 1);
        NavigationUtil.toSearchHome(mContext, bundle);
    }

    @OnClick(R.id.goodslist_jump_area_fl)
    void jumpArea() {
        glPresenter.returnArea();
    }

    @Override
    public void showContent(List<ProductInfo> data, boolean isLoadMore) {
        if (!isLoadMore) {
            // Page-1 replies arrive here through addAll, and later pages through appendAll.
            goodsAdapter.addAll(data);
        } else {
            goodsAdapter.appendAll(data);
        }
        super.showContentOrEmptyView();
    }

    @Override
    public void loadComplete() {
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void showTypeList(List<TypeItemBean> typeList) {
        // A null or empty reply leaves the current tags in place. Otherwise the list passed in is
        // modified: a type-id-0 entry is put at index 0, matching the default goodsTypeId and the
        // gray colour TypeAdapter gives position 0.
        if (ListUtils.isEmpty(typeList)) {
            return;
        }
        TypeItemBean typeItemBean = new TypeItemBean();
        typeItemBean.setName("全部");
        typeItemBean.setGoodsTypeId(0);
        typeList.add(0, typeItemBean);
        goodsListSelectLayout.setTypeList(typeList);
    }

    @Override
    public void hideLoading() {
        // Ending the loading indicator also stops the pull-to-refresh animation.
        super.hideLoading();
        loadComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        glPresenter.refreshPage();
        requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // curPage is left as it is, so the presenter requests the page after the last non-empty
        // one.
        glPresenter.queryGoodsList(areaId,goodsTypeId,sortType);
    }

    @Override
    protected void onRetryFetchData() {
        glPresenter.refreshPage();
        requestData();
    }

    @Override
    protected boolean hasContent() {
        return goodsAdapter.getItemCount() > 0;
    }
}
