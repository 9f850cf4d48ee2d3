/*
 * Shows the medals the user has earned, and switches to an empty-state view when there are none.
 * Loading is lazy and gated by needToUpdate: prepareFetchData passes the flag to LazyFragment, and
 * fetchData requests earned medals and clears the flag. setNeedToUpdate lets other code ask for a
 * reload on the next chance. The presenter delivers results through showMedalGot.
 */
package com.evmetro.znj.mine.medal.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.mine.medal.adapter.MedalGotAdapter;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;

import java.util.List;

public class MedalGotFragment extends LazyFragment<MedalContract.Presenter> implements MedalContract.MedalGotView {

    RecyclerView mRecyclerView;
    View noData;

    private MedalContract.Presenter mPresenter;

    private MedalGotAdapter mAdapter;

    /**
     * Starts true so that the first lazy load runs.
     */
    private boolean needToUpdate = true;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_medal_got_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new MedalGotAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Drawable top = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xfff5f5f5);
        Drawable bottom = DrawableUtils.makeDividerHorizontal(1, DensityUtils.dpToPixel(getContext(), 15), 0, 0xfff5f5f5);
        mRecyclerView.addItemDecoration(new ComposeDividerItemDecoration(top, bottom));
        mRecyclerView.setAdapter(mAdapter);
    }

    public static MedalGotFragment newInstance() {
        return new MedalGotFragment();
    }

    @Override
    public void setPresenter(MedalContract.Presenter presenter) {
        super.setPresenter(presenter);
        mPresenter = presenter;
    }

    @Override
    public void showMedalGot(List<MedalItemBean> medals) {
        // Results can arrive after unbinding has nulled the views, so they are dropped here.
        if (mRecyclerView == null) {
            return;
        }
        // An empty list shows the no-data view and leaves the adapter untouched. A non-empty list
        // shows the list and replaces the adapter data.
        if (medals.size() == 0) {
            noData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else if (medals.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            mAdapter.setData(medals);
        }
    }

    @Override
    public void setNeedToUpdate(boolean need) {
        needToUpdate = need;
    }

    @Override
    public boolean prepareFetchData() {
        // LazyFragment decides from this flag whether fetchData runs.
        return super.prepareFetchData(needToUpdate);
    }

    @Override
    public void fetchData() {
        // No null check here, so setPresenter must have run before the first load.
        mPresenter.getMedalGot();
        // Later visits do not reload until setNeedToUpdate(true) is called.
        needToUpdate = false;
    }
}
