/*
 * Lists the coupons that can be claimed on a goods detail screen and passes claim requests to the
 * shared GoodsDetailContract presenter. When the fragment is shown, onHiddenChanged requests the
 * list, and the presenter returns it through showCouponsList. A claim goes adapter, then
 * obtainCoupons, then the presenter, then the success or error callback. setPresenter must run
 * before either request, and the host activity receives the done clicks.
 */
package com.evmetro.znj.locallife.productdetail.coupons;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailContract;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.coupons.ui.CouponsListAdapter;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 商品详情优惠券列表
 */
public class ObtainCouponsListFragment extends BaseFragment<GoodsDetailContract.Presenter>
		implements CouponsListAdapter.Callback, GoodsDetailContract.CouponsView {

	/**
	 * These are package-private so the binding class in this package can assign them. They are
	 * null before binding and after unbind.
	 */
	Button mBtnOk;
	RecyclerView mRecyclerView;

	private CouponsListAdapter mAdapter;
	private GoodsDetailContract.Presenter mPresenter;
	private View.OnClickListener listener;

	public static ObtainCouponsListFragment newInstance() {
		ObtainCouponsListFragment couponsFragment = new ObtainCouponsListFragment();
		return couponsFragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof View.OnClickListener) {
			listener = (View.OnClickListener) context;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is built once per fragment instance, before any view exists, so its rows
		// outlive view recreation. This fragment is its callback.
		mAdapter = new CouponsListAdapter(7);
		mAdapter.setCallback(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_obtain_coupons_list;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A tap anywhere on the root view reaches the host the same way as a tap on the OK button,
		// with mBtnOk passed as the clicked view.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(mBtnOk);
				}
			}
		});
		
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(new ColorDrawable(), Util.getDimensionPixelSize(R.dimen.dp_10)));
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void obtainCoupons(int index) {
		// The index must be a valid adapter position. It is sent to the presenter so the success
		// callback can update that same row.
		int couponId = mAdapter.getItem(index).getCouponId();
		mPresenter.obtainCoupons(index, couponId);
	}

	@Override
	public void obtainCouponsSuccessCallback(int index) {
		ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_coupons_obtain_success));
		mAdapter.updateObtainStatusButton(mRecyclerView, index);
	}

	@Override
	public void obtainCouponsErrorCallback() {
		ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_coupons_obtain_fail));
	}

	@Override
	public void showCouponsList(List<CouponsInfo> list) {
		if (ListUtils.isEmpty(list)){
			mAdapter.clear();
		} else {
			mAdapter.addAll(list);
		}
	}

	@Override
	public void setPresenter(GoodsDetailContract.Presenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden){
			// The list is refreshed only when the fragment is being shown. The host must be a
			// GoodsDetailActivity, or this cast throws ClassCastException.
			GoodsDetailActivity context= (GoodsDetailActivity)getContext();
			mPresenter.getCouponsList(context.getGoodsId(), context.getProductId());
		}
	}

	public void onClickComplete() {
		if (listener != null) {
			listener.onClick(mBtnOk);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}
}
