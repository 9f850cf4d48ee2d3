/*
 * Collections screen with three tabs, each a CollectFragment for one type code (5, 1 and 6) in the
 * order of the title array. The toolbar's right button toggles edit mode; updateEditState passes
 * the state to the current tab's fragment and toggles tab switching and paging to match. Fragments
 * call isVisibleEditView after loading or when shown, which hides the button when their list is
 * empty and leaves edit mode first.
 */
package com.evmetro.znj.mine.collect;

import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe 我的收藏
 */
public class CollectActivity extends TabActivity {

    /**
     * Shared by the toolbar click and isVisibleEditView, so hiding the button also resets the
     * toggle.
     */
    private boolean isEditState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A limit of 2 keeps all three tab fragments alive.
        mPager.setOffscreenPageLimit(2);
        initView();
    }

    private void initView() {
        mToolbar.setRigthText(R.string.collect_edit, R.color.color_333333_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEditState = !isEditState;
                //设置右边文本显示逻辑
                mToolbar.setRightText(getString(isEditState ? R.string.collect_complete : R.string.collect_edit));
                //更新页面状态
                updateEditState(isEditState);
            }
        });

    }

    /**
     * 更新页面状态
     *
     * @param isEditState 是否可以编辑
     */
    public void updateEditState(boolean isEditState) {
        int idx = mPager.getCurrentItem();
        // The cast holds because getFragments only adds CollectFragment instances.
        CollectFragment fragment = (CollectFragment) tabPagerAdapter.getFragment(mPager, idx);
        fragment.setEditState(isEditState);

        // The tab view gets the negated flag and the pager the flag itself, so tab switching and
        // paging change together with edit mode.
        mTabLayout.setTabViewState(!isEditState);
        mPager.setLimitSlide(isEditState);
    }

    /**
     * 是否展示右边编辑按钮
     *
     * @param visible 是否展示
     */
    public void isVisibleEditView(boolean visible) {
        // If the edit button is hidden while in edit mode, for example after the last item is
        // removed, the label and the fragment first return to the non-edit state.
        if (!visible) {
            isEditState = false;
            mToolbar.setRightText(getString(isEditState ? R.string.collect_complete : R.string.collect_edit));
            updateEditState(isEditState);
        }
        mToolbar.setRightText(visible);
    }

    @Override
    protected List<String> getPageTitles() {
        return Arrays.asList(StringUtils.getStringArray(mContext, R.array.my_collect_array));
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // These codes are the ones CollectFragment switches on to choose its adapter, in the same
        // order as the titles.
        fragments.add(CollectFragment.newInstance(5));
        fragments.add(CollectFragment.newInstance(1));
        fragments.add(CollectFragment.newInstance(6));
        return fragments;
    }

    @Override
    protected int getActivityTitle() {
        return R.string.collect_title;
    }
}
