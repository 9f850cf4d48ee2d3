/*
 * Loads and shows one kind of red-envelope list, chosen by type, through AllRedEnvelopePresenter.
 * The presenter calls back showContent with each page and showRedEnvelopeAmount with the header
 * total. newInstance packs the type, the isAddFragment flag and the optional amount, product JSON
 * and earlier selection into the arguments. onCreate reads them before calling super.onCreate. For
 * type 5, createListAdapter builds a selecting adapter seeded with the earlier selection. Paging
 * keeps curPage, which starts at 1: pull-down resets it and each non-empty page advances it. The
 * header amount is requested only together with page 1.
 */
package com.evmetro.znj.mine.redenvelope;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包列表
 */
public class RedEnvelopeFragment extends BaseRecyclerViewFragment<AllRedEnvelopeContract.Presenter> implements AllRedEnvelopeContract.View {
    /**
     * Number of envelopes requested per page.
     */
    private final int PAGESIZE = 10;
    /**
     * The next page to request. It advances only after a non-empty page.
     */
    private int curPage=1;
    private int type;
    Button mBtnQueryExpired;
    /**
     * Set only when the host is RedEnvelopeActivity, and cleared in onDetach.
     */
    private ICallback mCallback;
    private AllRedEnvelopePresenter mPresenter;
    /**
     * When true, onActivityCreated fetches immediately and the expired button stays hidden.
     */
    private boolean isAddFragment;//是否是新增fragment
    private ArrayList<RedEnvelopeInfo> checkedRedEnvelopeInfos;// 选择的红包
    /**
     * Stays 0 when no positive amount was passed. In that case the selecting adapter refuses every
     * positive selection.
     */
    private double totalAmount;// 订单总金额（商品）
    private String productJson;

    public static RedEnvelopeFragment newInstance(ArrayList<RedEnvelopeInfo> redEnvelopeInfos, String json, double amount, double couponsAmount, int type, boolean isAddFragment) {
        RedEnvelopeFragment fragment = new RedEnvelopeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_type", type);
        bundle.putBoolean("intent_key_from", isAddFragment); // 是否是新增Fragment
        // Amounts that are zero or negative are left out, and onCreate then keeps the field at its
        // default.
        if (couponsAmount > 0) {
            bundle.putDouble("intent_key_coupons_amount", couponsAmount);
        }
        if (amount > 0) {
            bundle.putDouble("intent_key_amount", amount);
        }

        if (!StringUtils.isEmpty(json)) {
            bundle.putString("intent_key_string", json);
        }
        // A null or empty list is left out, so checkedRedEnvelopeInfos stays null.
        if (!ListUtils.isEmpty(redEnvelopeInfos)) {
            bundle.putParcelableArrayList("intent_key_list", redEnvelopeInfos);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RedEnvelopeFragment newInstance(int type) {
        // Used for the tab pages: no selection data, and isAddFragment is false.
        return newInstance(null, null, 0.0, 0.0, type,false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // In any other host mCallback stays null, and showContent skips toggling the button.
        if (context instanceof RedEnvelopeActivity) {
            mCallback = (ICallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // getArguments must be non-null, so the fragment has to be created through newInstance.
        type = arguments.getInt("intent_key_type");
        isAddFragment = arguments.getBoolean("intent_key_from");
        if (arguments.containsKey("intent_key_amount")) { // 订单总金额
            totalAmount = arguments.getDouble("intent_key_amount");
        }
        if (arguments.containsKey("intent_key_list")) { // 已选择的红包列表
            checkedRedEnvelopeInfos = arguments.getParcelableArrayList("intent_key_list");
        }
        if (arguments.containsKey("intent_key_string")) {// 订单明细
            productJson = arguments.getString("intent_key_string");
        }
        super.onCreate(savedInstanceState);
        mPresenter = new AllRedEnvelopePresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hidden by default. Only a type 2 list that is not an added fragment shows it.
        mBtnQueryExpired.setVisibility(View.GONE);
        if (type == 4){
            //选择页面不显示
            mAdapter.setFooter(Util.getString(R.string.red_envelope_expired_tips));
        }
        // Types 3 and 4 each get their own footer tip. Other types keep whatever footer the
        // adapter already has.
        if (type == 3){
            //选择页面不显示
            mAdapter.setFooter(Util.getString(R.string.red_envelope_used_tips));
        }
        if (type == 2 && !isAddFragment){
            // 可使用的红包列表显示查看过期红包按钮
            mBtnQueryExpired.setVisibility(View.VISIBLE);
        }
        if (isAddFragment){
            // 为了实现adapter.getHeader()来显示总的红包金额，这里需要请求两种数据
            isVisibleToUser = true;
            fetchData();
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        RecyclerView.ItemDecoration itemDecoration;
        // Types 3 and 4 put a 10dp gap above each item. The other types use a 10dp divider drawn
        // with a ColorDrawable that has no color set.
        if (type == 3 || type == 4) {//已使用、已过期
            itemDecoration = new RecyclerView.ItemDecoration(){
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.top = Util.getDimensionPixelSize(R.dimen.dp_10);
                }
            };
        } else {
            ColorDrawable drawable = new ColorDrawable();
            int height = Util.getDimensionPixelSize(R.dimen.dp_10);
            itemDecoration = new DividerItemDecoration(drawable, height);
        }
        return itemDecoration;
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        // Only type 5 gets the selecting adapter. If two earlier entries share an id, the later
        // one replaces the earlier in the map.
        if (type == 5) {
            Map<Integer, RedEnvelopeInfo> selectedRedEnvelopes = null;
            //将已选择的红包id提取出来
            if (!ListUtils.isEmpty(checkedRedEnvelopeInfos)) {
                selectedRedEnvelopes = new HashMap<>();
                for (RedEnvelopeInfo redEnvelopeInfo : checkedRedEnvelopeInfos) {
                    selectedRedEnvelopes.put(redEnvelopeInfo.getId(),redEnvelopeInfo);
                }
            }
            // selectedRedEnvelopes is null when nothing was preselected, and the adapter then
            // starts with an empty selection.
            return new RedEnvelopeAdapter(type, totalAmount, selectedRedEnvelopes);
        } else {
            return new RedEnvelopeAdapter(type);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // A refresh starts again from page 1, which also requests the header amount again.
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // curPage already points past the last non-empty page, so this requests the next one.
        fetchData();
    }

    @Override
    public void fetchData() {
        // Example: after a refresh, curPage is 1, so both the list and the amount are requested.
        // Page 1 returns 10 rows and curPage becomes 2. A pull-up then requests only page 2 of the
        // list.
        mPresenter.getRedEnvelopeList(productJson, type, curPage, PAGESIZE);
        if (curPage == 1){
            mPresenter.getRedEnvelopeAmount(productJson);
        }
    }

    /**
     * 显示红包列表
     */
    @Override
    public void showContent(RedEnvelopeItem item) {
        double maxCanUseRedEnvelopeMoney = item.getMaxCanUseRedEnvelopeMoney();//最大可使用的红包金额
        ((RedEnvelopeAdapter)mAdapter).setMaxDeductibleAmount(maxCanUseRedEnvelopeMoney);
        List<RedEnvelopeInfo> redEnvelopeInfos = item.getRedEnvelopeInfos();
        // curPage still holds the number of the page just fetched, because it is advanced only
        // after this branch.
        if (curPage == 1) {
            mAdapter.addAll(redEnvelopeInfos);
        } else {
            mAdapter.appendAll(redEnvelopeInfos);
        }
        // An empty page leaves curPage unchanged, so the next pull-up asks for the same page
        // again.
        if (!ListUtils.isEmpty(redEnvelopeInfos)){
            curPage++;
        }
        // An empty first page shows no toast, because curPage is still 1. An empty later page
        // shows the no-more-data toast.
        if (curPage > 1 && ListUtils.isEmpty(redEnvelopeInfos)){
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
        super.showContentOrEmptyView();
        // On the selection screen the confirm button is shown only while the list has rows.
        if (type == 5 && mCallback != null){
            mCallback.showOrHideButton(hasContent());
        }
    }

    @Override
    public void showRedEnvelopeAmount(double amount) {
        // The used and expired lists never get a header amount.
        if (type != 4 && type != 3) {
            mAdapter.setHeader(amount);
        }
    }

    /**
     * 返回选中的红包
     */
    public ArrayList<RedEnvelopeInfo> getCheckedRedEnvelopeInfos(){
        // The cast holds because createListAdapter always returns a RedEnvelopeAdapter.
        return ((RedEnvelopeAdapter)mAdapter).getCheckedRedEnvelopes();
    }

    public void onClickQueryExpiredRedEnvelope(){
        Bundle bundle = new Bundle();
        // Type 4 is passed to the screen NavigationUtil opens, which is the type the
        // expired-envelope branches check for.
        bundle.putInt("intent_key_type",4);
        NavigationUtil.toUseRedEnvelope(getContext(),bundle);
    }
    @Override
    protected boolean hasContent() {
        // Counts only envelope rows, not the header or footer.
        return !ListUtils.isEmpty(mAdapter.getAll());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, the fragment no longer calls into the activity.
        mCallback = null;
    }

    @Override
    public void onDestroy() {
        // The presenter is unsubscribed before the base teardown, so it stops delivering results
        // to this fragment.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_envelope;
    }

    public interface ICallback {
        void showOrHideButton(boolean show);
    }
}
