/*
 * Shopping cart screen. It lists cart groups in a pull-to-refresh recycler, lets the user select,
 * edit and delete items, and starts checkout. ShoppingCartPresenter loads data in onCreate, on
 * pull and in onRestart, and hands it to CartAdapter through showContent. setTotalPrice and
 * showViewsIfHasData are public hooks that update the bottom bar, totals and edit button. Edit
 * mode swaps the settle button and total for a delete button. Settling checks the selection and
 * clears abnormal goods. It then opens order confirmation for one bank area, or asks the user to
 * choose one when there are several.
 */
package com.evmetro.znj.locallife.shoppingcart;

import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.widget.SwipeLayoutInRecyclerView;
import com.evmetro.znj.locallife.shoppingcart.adapter.CartAdapter;
import com.evmetro.znj.locallife.shoppingcart.model.CartChild;
import com.evmetro.znj.locallife.shoppingcart.model.CartGroup;
import com.evmetro.znj.locallife.shoppingcart.model.FilterOrderInfo;
import com.evmetro.znj.locallife.shoppingcart.model.OrderListWithBankType;
import com.evmetro.znj.locallife.shoppingcart.presenter.ShoppingCartPresenter;
import com.evmetro.znj.locallife.shoppingcart.presenter.contract.ShoppingCartContract;
import com.evmetro.znj.locallife.shoppingcart.widget.PullToRefreshSwipeLayoutInRecyclerView;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: 按店铺分组的商品(另列未开始和已失效的), 全选、改数量、删除, 合计后去结算
 */
public class ShoppingCartActivity extends BaseActivity<ShoppingCartContract.Presenter> implements ShoppingCartContract.View {
    /**
     * 订单来源: 购物车
     */
    private static final int ORDER_FROM_SHOPPING_CART = 2;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.shopping_cart_recyclerview)
    PullToRefreshSwipeLayoutInRecyclerView mPtrRecyclerView;
    @BindView(R.id.shopping_cart_bottom_bar)
    View mBottomBar;
    @BindView(R.id.shopping_cart_select_all)
    RoundCheckBox mSelectAll;
    @BindView(R.id.shopping_cart_total_price)
    TextView mTotalPrice;
    @BindView(R.id.shopping_cart_settle)
    TextView mSettle;
    @BindView(R.id.shopping_cart_delete)
    TextView mDelete;

    private ShoppingCartPresenter mCartPresenter;
    private CartAdapter mAdapter;
    /**
     * True while the delete button replaces settle; showViewsIfHasData resets it to false when the
     * cart is empty.
     */
    private boolean isInEditState;
    /**
     * Item count from the last setTotalPrice call; onSettleClick refuses to continue while it is 0
     * or less.
     */
    private int selectedNum;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shopping_cart);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.shopping_cart);
        mCartPresenter = new ShoppingCartPresenter(this);
        // Built after the presenter because the adapter takes it as an argument.
        mAdapter = new CartAdapter(mSelectAll, this, mCartPresenter);
        SwipeLayoutInRecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeLayoutInRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<SwipeLayoutInRecyclerView> refreshView) {
                // A pull refresh passes false, while the first load in onCreate passes true.
                mCartPresenter.getData(false);
            }
        });
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is handled here: the box is toggled first, and its new state is passed
                // on so the adapter's selection matches it.
                mSelectAll.toggle();
                mAdapter.selectAll(mSelectAll.isChecked());
            }
        });
        // Hidden until showViewsIfHasData finds purchasable goods; the labels start at a total of
        // 0 for 0 items.
        mBottomBar.setVisibility(View.GONE);
        setTotalPrice(0, 0);
        mCartPresenter.getData(true);
    }

    private void updateEditButton() {
        // Rebuilds the right toolbar button with the label for the current mode and a listener
        // that flips the mode. The listener calls this method again, so the label follows the
        // mode; for example, one tap on Edit turns it into Finish.
        mToolbar.setRightText(isInEditState ? R.string.shopping_cart_finish : R.string.shopping_cart_edit,
                R.color.font_color_333333_gray, getResources().getDimensionPixelSize(R.dimen.font_size_normal),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isInEditState = !isInEditState;
                        mAdapter.setInEditState(isInEditState);
                        // Edit mode hides settle (GONE) and the total (INVISIBLE, which keeps its
                        // space), and shows delete.
                        mSettle.setVisibility(isInEditState ? View.GONE : View.VISIBLE);
                        mTotalPrice.setVisibility(isInEditState ? View.INVISIBLE : View.VISIBLE);
                        mDelete.setVisibility(isInEditState ? View.VISIBLE : View.GONE);
                        updateEditButton();
                    }
                });
    }

    @Override
    public void showContent(List<CartGroup> data, long serverTime) {
        // Ends any running pull refresh before handing the groups and server time to the adapter.
        mPtrRecyclerView.onRefreshComplete();
        mAdapter.setData(data, serverTime);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the pull refresh, so the refresh indicator stops whenever loading is hidden.
        mPtrRecyclerView.onRefreshComplete();
    }

    /**
     * 有可购买的商品时显示底部栏, 有商品时可编辑
     */
    public void showViewsIfHasData(List<CartGroup> normalData, List<CartChild> unstartedData, List<CartChild> expiredData) {
        // Example: no normal groups but one expired item gives hasNormal false and hasAny true, so
        // the bottom bar hides while the edit button stays available.
        boolean hasNormal = !ListUtils.isEmpty(normalData);
        boolean hasAny = hasNormal || !ListUtils.isEmpty(unstartedData) || !ListUtils.isEmpty(expiredData);
        mBottomBar.setVisibility(hasNormal ? View.VISIBLE : View.GONE);
        if (hasAny) {
            updateEditButton();
        } else {
            // An empty cart leaves edit mode only through this flag; the adapter and the
            // bottom-bar buttons are not changed here.
            isInEditState = false;
        }
        mToolbar.setRightText(hasAny);
    }

    /**
     * Keeps the count for onSettleClick and fills both labels. For example, 12.5 and 3 put the
     * formatted price into the total string and 3 into the settle string.
     */
    public void setTotalPrice(float totalPrice, int totalNum) {
        selectedNum = totalNum;
        mTotalPrice.setText(getString(R.string.shopping_cart_total_price, Tool.getString(totalPrice)));
        mSettle.setText(getString(R.string.shopping_cart_settle, totalNum));
    }

    @OnClick(R.id.shopping_cart_delete)
    void onDeleteClick() {
        mAdapter.removeSelectedItems();
    }

    /**
     * 结算: 选中的商品已下架、售罄或过期时先提示清除; 分属多个专区时先选一个专区
     */
    @OnClick(R.id.shopping_cart_settle)
    void onSettleClick() {
        FilterOrderInfo filterOrderInfo = mAdapter.getFilterOrderInfo();
        // The count must be positive and the adapter's filter result non-empty; failing either
        // shows the same select-goods toast.
        if (selectedNum <= 0 || filterOrderInfo == null || filterOrderInfo.size() == 0) {
            ToastUtil.showShortToast(R.string.toast_select_goods_error);
            return;
        }
        List<CartChild> abnormalGoods = mAdapter.getAbnormalGoodsList();
        // Abnormal goods block checkout. The dialog's confirm action removes them, and the user
        // must tap settle again afterwards.
        if (!ListUtils.isEmpty(abnormalGoods)) {
            DialogUtil.showAbnormalGoodsDialog(this, abnormalGoods, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.removeAbnormalGoods();
                }
            });
            return;
        }
        final SparseArrayCompat<OrderListWithBankType> array = filterOrderInfo.getOrderWithBankTypeSparseArray();
        // A single bank area goes straight to confirmation. With several, the chosen id looks up
        // the orders, and SparseArrayCompat.get returns null for an absent id, which
        // toConfirmOrder ignores.
        if (array.size() == 1) {
            toConfirmOrder(array.valueAt(0));
            return;
        }
        DialogUtil.showChooseBankAreaDialog(this, filterOrderInfo, new DialogUtil.OnBankTypeSelectedListener() {
            @Override
            public void onBankTypeSelectedListener(int bankAreaId) {
                toConfirmOrder(array.get(bankAreaId));
            }
        });
    }

    private void toConfirmOrder(OrderListWithBankType orders) {
        if (orders == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Copied into a new ArrayList because putParcelableArrayList accepts only an ArrayList.
        bundle.putParcelableArrayList("intent_key_order_list", new ArrayList<OrderInfo>(orders.getOrderInfoList()));
        bundle.putInt("intent_key_from", ORDER_FROM_SHOPPING_CART);
        bundle.putString("intent_key_source", orders.getBankCode());
        bundle.putBoolean("intent_key_physical", orders.isContainsPhysicalGoods());
        bundle.putBoolean("intent_key_boolean", orders.isCanUseCoupon());
        NavigationUtil.toConfirmOrder(this, bundle);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads without the first-load flag whenever the screen comes back into view, so changes
        // made on other screens show up.
        mCartPresenter.getData(false);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy, so no result is delivered to a destroyed screen.
        mCartPresenter.unSubscribe();
        super.onDestroy();
    }
}
