/*
 * Shows one month's paged trade records. The month is chosen by the timestamp passed to
 * newInstance. fetchData and the pull gestures ask the presenter for a page of PAGESIZE items.
 * showContent replaces or appends the rows depending on curPage, then moves curPage forward, and
 * reports the month's amount to a host that implements TradeRecordListener. The host then shows
 * that amount for the tab that is currently selected.
 */
package com.evmetro.znj.mine.balance;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.mine.balance.entity.TradeInfo;
import com.evmetro.znj.mine.balance.entity.TradeItem;
import com.evmetro.znj.mine.balance.presenter.TradeContract;
import com.evmetro.znj.mine.balance.presenter.TradePresenter;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class UserBalanceFragment extends BaseRecyclerViewFragment<TradeContract.Presenter> implements TradeContract
        .View {

    /**
     * The number of records requested for each page.
     */
    private static final int PAGESIZE = 10;
    private int timeStamp;

    private TradePresenter mPresenter;
    /**
     * The next page to request. It starts at 1 and goes up by one only after a non-empty page.
     */
    private int curPage = 1;
    TradeRecordListener listener;

    public interface TradeRecordListener {
        void onAmountForMonth(int timeStamp, double tprices);

    }

    /**
     * The timestamp is stored under the "intent_key_index" argument and read back in onCreate.
     */
    public static UserBalanceFragment newInstance(int timeStamps) {
        UserBalanceFragment fragment = new UserBalanceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_index", timeStamps);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only if the host implements the interface. Otherwise the amounts are
        // never reported.
        if (context instanceof TradeRecordListener) {
            listener = (TradeRecordListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.timeStamp = getArguments().getInt("intent_key_index");
        mPresenter = new TradePresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        int height = Util.getDimensionPixelSize(R.dimen.dp_10);
        int color = Util.resolveColor(R.color.divide_eeeeee);
        return new DividerItemDecoration(DrawableUtils.makeDividerHorizontal(2, height, 0, color));
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        return new UserBalanceAdapter();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // A pull-down starts again from page 1, so the next showContent replaces the list instead
        // of appending to it.
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Requests curPage, which already points to the page after the last non-empty one that was
        // received.
        mPresenter.getTransactionRecord(getCurMonthTimeStamp(), curPage, PAGESIZE);
    }

    @Override
    public void fetchData() {
        mPresenter.getTransactionRecord(getCurMonthTimeStamp(), curPage, PAGESIZE);
    }

    @Override
    public void showContent(TradeItem item) {
        List<TradeInfo> tradeInfos = item.getTradeInfos();
        if (listener != null) {
            // The month's amount is reported with every response, including later pages and empty
            // ones.
            listener.onAmountForMonth(getCurMonthTimeStamp(), item.getAmount());
        }
        // Page 1 replaces the list through addAll, and later pages are appended through appendAll.
        if (curPage == 1) {
            mAdapter.addAll(tradeInfos);
        } else {
            mAdapter.appendAll(tradeInfos);
        }
        // An empty page leaves curPage unchanged, so the next pull-up asks for the same page
        // again.
        if (!ListUtils.isEmpty(tradeInfos)) {
            curPage++;
        }
        // An empty result after page 1 shows a "no more data" toast. An empty first load shows no
        // toast.
        if (curPage > 1 && ListUtils.isEmpty(tradeInfos)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        super.showContentOrEmptyView();
    }

    public int getCurMonthTimeStamp() {
        return this.timeStamp;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the pull-to-refresh animation, whether the request came from a pull or from
        // fetchData.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached host.
        listener = null;
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
