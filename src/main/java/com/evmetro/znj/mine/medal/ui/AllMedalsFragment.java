/*
 * Shows the full medal list in a vertical list whose data comes from a shared presenter. The
 * presenter is handed in through setPresenter and the list is built in onViewCreated. The
 * presenter reports back through showAllMedal, showSuccessMessage, showErrorMessage and
 * gotoGoodsPage. Loading starts in fetchData and runs again after a success message and after any
 * activity result, so the list follows the latest medal state.
 */
package com.evmetro.znj.mine.medal.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.medal.adapter.AllMedalsAdapter;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class AllMedalsFragment extends LazyFragment<MedalContract.Presenter> implements MedalContract.AllMedalView {

    RecyclerView mRecyclerView;

    private MedalContract.Presenter mPresenter;

    private AllMedalsAdapter mAdapter;

    public static AllMedalsFragment newInstance() {
        return new AllMedalsFragment();
    }

    @Override
    public void setPresenter(MedalContract.Presenter presenter) {
        super.setPresenter(presenter);
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_all_medals_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter gets mPresenter as it stands at this moment, so setPresenter has to run
        // before the view is created.
        mAdapter = new AllMedalsAdapter(mPresenter, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both dividers use the same light grey: one is a 10dp band, the other a 1-pixel line
        // given a 15dp value. ComposeDividerItemDecoration combines them.
        Drawable top = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xfff5f5f5);
        Drawable bottom = DrawableUtils.makeDividerHorizontal(1, DensityUtils.dpToPixel(getContext(), 15), 0, 0xfff5f5f5);
        mRecyclerView.addItemDecoration(new ComposeDividerItemDecoration(top, bottom));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showAllMedal(List<MedalItemBean> medals) {
        mAdapter.setData(medals);
    }

    @Override
    public void showSuccessMessage(String msg, int code) {
        ToastUtil.showSuccessWithMsg(msg);
        // After a successful action the whole list is requested again, so the changed medal shows
        // its new state.
        mPresenter.getAllMedal();
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void gotoGoodsPage(List<HelpInfo> list) {
        // When ListUtils reports the list as empty, no page is opened.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // Only the first entry is used, and its value must parse as an int goods id, so "123"
        // gives 123. A non-numeric value throws NumberFormatException, which is caught and
        // printed, and no page opens.
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("intent_key_goods_id", Integer.parseInt(list.get(0).getValue()));
            NavigationUtil.toProductDetail(getContext(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a started activity triggers a reload. The guard skips the reload when no
        // presenter has been set yet.
        if (mPresenter != null) {
            mPresenter.getAllMedal();
        }
    }

    @Override
    public void fetchData() {
        // With no presenter, the lazy load does nothing.
        if (mPresenter != null) {
            mPresenter.getAllMedal();
        }
    }
}
