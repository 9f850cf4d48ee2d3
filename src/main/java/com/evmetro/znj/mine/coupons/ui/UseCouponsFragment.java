/*
 * Shows a list of coupons the user can pick from and returns the picked ones to the hosting
 * activity. newInstance packs three things into the arguments: the offered coupons, the coupons
 * already checked and the product ids. onCreate turns the checked list into a map keyed by coupon
 * id, and createListAdapter hands that map with the product ids to UseCouponsAdapter.
 * onViewCreated fills the adapter with the offered coupons and wires the confirm button, which
 * reads the adapter's current selection and sends it back as the activity result.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 使用优惠卷fragment
 */
public class UseCouponsFragment extends BaseRecyclerViewFragment {


    /**
     * Pre-checked coupons keyed by coupon id. It stays null when no checked list was passed, and
     * if two coupons share an id, the later one replaces the earlier.
     */
    protected Map<Integer, CouponsInfo> checkedCouponsInfosMap;
    Button mBtnOk;
    private ArrayList<String> productIds;

    public static UseCouponsFragment newInstance(ArrayList<CouponsInfo> checkedList, ArrayList<CouponsInfo> couponsInfos, ArrayList<String> productIds) {
        UseCouponsFragment fragment = new UseCouponsFragment();
        Bundle args = new Bundle();
        // Null or empty lists are left out of the bundle, so readers later find the key missing
        // (null) rather than an empty list.
        if (!ListUtils.isEmpty(couponsInfos)) {
            args.putParcelableArrayList("intent_key_object", couponsInfos);
        }
        if (!ListUtils.isEmpty(checkedList)) {
            args.putParcelableArrayList("intent_key_list", checkedList);
        }
        if (!ListUtils.isEmpty(productIds)) {
            args.putStringArrayList("intent_key_source", productIds);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupons;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are filled before super.onCreate runs, so they are already set for anything
        // the base class does while it creates the fragment.
        Bundle args = getArguments();
        productIds = args.getStringArrayList("intent_key_source");
        if (args.containsKey("intent_key_list")) {
            ArrayList<CouponsInfo> couponsInfos = args.getParcelableArrayList("intent_key_list");
            if (checkedCouponsInfosMap == null) {
                checkedCouponsInfosMap = new HashMap<>();
            }
            // Keys come from getCouponId, so the adapter can look up whether a coupon is
            // pre-checked by its id.
            for (CouponsInfo info : couponsInfos) {
                checkedCouponsInfosMap.put(info.getCouponId(), info);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<CouponsInfo> infos = getCheckedCouponsInfos();
                Intent intent = new Intent();
                intent.putExtra("intent_key_list", infos);

                // The host must be a UseCouponsActivity; any other activity makes this cast throw
                // ClassCastException.
                UseCouponsActivity activity = (UseCouponsActivity) getContext();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            }
        });
        // Null when newInstance got no offered coupons; the adapter then stays empty and the
        // confirm button is hidden.
        ArrayList<CouponsInfo> couponsInfos = getArguments().getParcelableArrayList("intent_key_object");
        boolean isEmpty = ListUtils.isEmpty(couponsInfos);
        if (!isEmpty) {
            mAdapter.addAll(couponsInfos);
        }
        mBtnOk.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        super.showContentOrEmptyView();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // A 10dp transparent horizontal strip, passed as both drawables of the decoration, so
        // items are separated by blank space only.
        Drawable topDrawable = DrawableUtils.makeDividerHorizontal(Util.getDimensionPixelSize(R.dimen.dp_10), 0, 0, Util.resolveColor(R.color.transparent));
        return new ComposeDividerItemDecoration(topDrawable, topDrawable);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        // Either argument may be null when newInstance received no checked coupons or no product
        // ids.
        return new UseCouponsAdapter(checkedCouponsInfosMap, productIds);
    }

    public ArrayList<CouponsInfo> getCheckedCouponsInfos() {
        UseCouponsAdapter adapter = (UseCouponsAdapter) mAdapter;
        return adapter.getCheckedCouponsInfos();
    }
}
