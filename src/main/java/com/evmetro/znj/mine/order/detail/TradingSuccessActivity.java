/*
 * Shows the trading-success screen as a list. parserIntent fills a header bean and a
 * recommendation list from the intent extras, and onCreate hands both to TradingSuccessAdapter on
 * the base activity's RecyclerView after super.onCreate returns. Clicks on header rows are
 * ignored; any other row opens the product detail for its goods id.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.detail.adapter.TradingSuccessAdapter;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;

/**
 * 确认收货后的交易成功页: 去评价/查看订单, 下面是猜你喜欢
 */
public class TradingSuccessActivity extends BaseOrderActivity<BasePresenter> implements ItemClickSupport.OnItemClickListener {

    private TradingSuccessAdapter mAdapter;
    private TradeSuccessHeaderBean headerBean;
    private ArrayList<ProductInfo> youLikeList;

    @Override
    protected void parserIntent() {
        Bundle extras = getIntent().getExtras();
        // The bean is created even when there are no extras, so the adapter always gets a non-null
        // header; its id and items then stay null.
        headerBean = new TradeSuccessHeaderBean();
        if (extras == null) {
            return;
        }
        // A missing order-id extra reads as 0 and becomes the string "0".
        headerBean.setOrderId(String.valueOf(extras.getInt("intent_key_order_id")));
        ArrayList<OrderItem> orderItems = extras.getParcelableArrayList("intent_key_order_list");
        headerBean.setOrderItemList(orderItems);
        youLikeList = extras.getParcelableArrayList("you_like");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.trading_success);
        mAdapter = new TradingSuccessAdapter(this);
        mAdapter.setHeader(headerBean);
        // Null when there were no extras or no 'you_like' list; in that case no recommendation
        // items are added.
        if (youLikeList != null) {
            mAdapter.addAll(youLikeList);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Positions below the header count belong to the header, which has no product to open.
        if (position < mAdapter.getHeaderCount()) {
            return;
        }
        ProductInfo productInfo = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", productInfo.getGoodsId());
        NavigationUtil.toProductDetail(this, bundle);
    }
}
