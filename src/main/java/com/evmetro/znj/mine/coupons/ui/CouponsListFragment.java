/*
 * Fragment that shows one kind of coupon list, picked by an integer status stored in its
 * arguments, and drives paging, refreshing and obtaining through CouponsPresenter. Presenter
 * results come back through showContent, obtainCallback and obtainAllCouponsCallback, which update
 * the shared adapter and page counter. Status 6 shows a list passed in through the arguments and
 * never fetches. A host that implements Callback is told when counts or usable coupons need
 * refreshing. Status chooses the footer, the visible buttons, item-click navigation and the rule
 * for what counts as content.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.mine.coupons.CouponsContract;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.coupons.CouponsPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券各类别列表
 */

public class CouponsListFragment extends BaseRecyclerViewFragment<CouponsContract.Presenter>
        implements CouponsContract.View, CouponsListAdapter.Callback {

    Button mBtnOk;
    TextView mQueryDeprecatedList;

    /**
     * Set in onAttach only if the host context implements Callback, and cleared in onDetach.
     */
    protected Callback mCallback;
    /**
     * One-based page number for the next request; it goes back to 1 on every refresh.
     */
    protected int curPage = 1;
    protected CouponsPresenter mPresenter;
    protected int status; // 优惠券列表类型 (获取,未使用,已使用,已过期)

    public static CouponsListFragment newInstance(int status) {
        return newInstance(null, status);
    }

    /**
     * The list is stored only when it has elements. An empty or null list leaves the key absent,
     * so status 6 then reads null from the arguments.
     */
    public static CouponsListFragment newInstance(ArrayList<CouponsInfo> list, int status) {
        CouponsListFragment fragment = new CouponsListFragment();
        Bundle bundle = new Bundle();
        if (!ListUtils.isEmpty(list)) {
            bundle.putParcelableArrayList("intent_key_list", list);
        }
        bundle.putInt("intent_key_type", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            mCallback = (Callback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // status is assigned before the base onCreate runs; createListAdapter and fetchData both
        // read it.
        status = getArguments().getInt("intent_key_type");
        super.onCreate(savedInstanceState);
        mPresenter = new CouponsPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListener();
        // Each status check is separate, so a status gets only the setup written for its own
        // value.
        if (status == 2) {
            mQueryDeprecatedList.setVisibility(View.VISIBLE);
        }
        if (status == 3) {
            mAdapter.setFooter(getString(R.string.coupons_used));
        }
        if (status == 4) {
            // The base field is forced to true for status 4 only.
            isVisibleToUser = true;
            mAdapter.setFooter(getString(R.string.coupons_deprecated_desc));
        }
        // Status 6 disables pull to refresh and loads its rows from the arguments at once, because
        // fetchData returns without a request for this status.
        if (status == 6) {
            mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
            ArrayList<CouponsInfo> list = getArguments().getParcelableArrayList("intent_key_list");
            mAdapter.addAll(list);
            super.showContentOrEmptyView();
        }
    }

    private void bindClickListener() {
        mQueryDeprecatedList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toDeprecatedCoupons(getContext());
            }
        });

        // Only status 1 registers for item clicks, so obtaining a single coupon is wired for that
        // list alone.
        if (status == 1) {
            ((CouponsListAdapter) mAdapter).setCallback(this);
        }
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Obtaining all coupons is skipped when the adapter reports no items.
                if (mAdapter.getItemCount() <= 0) {
                    return;
                }
                mPresenter.obtainAllCoupons();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupons;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        Drawable drawable = DrawableUtils.makeDividerHorizontal(Util.getDimensionPixelSize(R.dimen.dp_10),
                0, 0, Util.resolveColor(R.color.transparent));
        return new ComposeDividerItemDecoration(drawable, drawable);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        return new CouponsListAdapter(status);
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        // Navigation on item tap is only active for status 2.
        if (status != 2) {
            return;
        }
        CouponsInfo couponsInfo = null;
        try {
            // A stale position is caught here; couponsInfo then stays null and the method returns.
            couponsInfo = ((CouponsListAdapter) mAdapter).getItem(position);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        if (couponsInfo == null) { return; }
        int type = couponsInfo.getType();
        Bundle bundle = new Bundle();
        // The coupon type picks the screen: type 4 opens the shop with the resource id as store
        // id, type 2 the two-level page with the resource id as area id, and type 1 the product
        // page with the goods id. Other types do nothing.
        switch (type) {
            case 4:
                bundle.putInt("intent_key_store_id", couponsInfo.getResourceId());
                NavigationUtil.toShopHome(getContext(), bundle);
                break;
            case 2:
                bundle.putInt("intent_key_area_id", couponsInfo.getResourceId());
                NavigationUtil.toTwoLevel(getContext(), bundle);
                break;
            case 1:
                bundle.putInt("intent_key_goods_id", couponsInfo.getGoodsId());
                NavigationUtil.toProductDetail(getContext(), bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void showContent(List<CouponsInfo> list) {
        // The first page goes through addAll and later pages through appendAll, so a refresh with
        // curPage 1 does not append to old rows.
        if (curPage == 1) {
            mAdapter.addAll(list);
        } else {
            mAdapter.appendAll(list);
        }
        if (!ListUtils.isEmpty(list)) {
            // The page advances only when data came back, so an empty page is asked for again on
            // the next pull-up.
            curPage++;
        }
        // Example: page 1 returns items, so curPage becomes 2; a later pull-up returns nothing,
        // curPage stays 2 and the toast shows. An empty first load leaves curPage at 1 and shows
        // no toast.
        if (curPage > 1 && ListUtils.isEmpty(list)) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
        if (status == 1 && mAdapter.getItemCount() > 0) {
            mBtnOk.setVisibility(View.VISIBLE);
            mBtnOk.setText(R.string.coupons_one_key_obtain);
        }
        super.showContentOrEmptyView();
    }

    @Override
    public void obtainCoupons(int position) {
        // Rejects the negative position that getAdapterPosition reports for an unbound holder.
        if (position < 0) { return; }
        CouponsInfo info = ((CouponsListAdapter) mAdapter).getItem(position);
        // The position is handed to the presenter so that obtainCallback can find the same row
        // again.
        mPresenter.obtainCoupons(position, info.getCouponId());
    }

    @Override
    public void obtainCallback(boolean isSuccess, int position) {
        if (isSuccess) {
            ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_coupons_obtain_success));
            try {
                // The row is removed at once for quick feedback, and the refresh below then
                // reloads page 1 from the server; a failed removal is only logged.
                mAdapter.remove(mAdapter.getItem(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            onRefreshData();
            if (mCallback != null) {
                mCallback.onRefreshCanUseCoupons();
            }
        } else {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_coupons_obtain_fail));
        }
    }

    @Override
    public void obtainAllCouponsCallback() {
        Util.showObtainAllCouponsSuccessTips();
        if (mCallback != null) {
            mCallback.onRefreshCanUseCoupons();
        }
        onRefreshData();
    }

    /**
     * Resets paging before fetching so that showContent replaces the list instead of appending to
     * it.
     */
    private void onRefreshData() {
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        onRefreshData();
        if (mCallback != null) {
            mCallback.onRefreshCouponsCount();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fetchData();
    }

    @Override
    public void fetchData() {
        // Status 6 has its data from the arguments only, so no request is made.
        if (status == 6) { // 外部传进来的数据,不作处理
            return;
        }
        // Requests pages of 10 for the current status and page.
        mPresenter.getCouponsList(status, curPage, 10);
    }

    /**
     * Public entry point for a host; it resets to page 1 and fetches directly, bypassing
     * prepareFetchData.
     */
    public void onRefreshCanUseCouponsList() { // 刷新可使用优惠券列表
        curPage = 1;
        fetchData();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh indicator each time loading ends, whether the load came from a
        // pull or not.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    protected boolean hasContent() {
        // Statuses 3 and 4 set a footer in onViewCreated, and for them an item count of 1 or less
        // counts as no content.
        if (status == 4 || status == 3) {
            return mAdapter.getItemCount() > 1;
        } else {
            return super.hasContent();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mCallback != null) {
            mCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's subscriptions before the base teardown, so results no longer
        // arrive after destruction.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * Implemented by the hosting context and picked up in onAttach.
     */
    interface Callback {
        // 刷新优惠券数量
        void onRefreshCouponsCount();

        // 领取优惠券后刷新可使用优惠券
        void onRefreshCanUseCoupons();
    }

}
