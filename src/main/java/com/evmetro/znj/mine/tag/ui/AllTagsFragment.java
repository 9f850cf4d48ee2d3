/*
 * Shows the tag list with TYPE_ALL, reusing all loading and display from TagsListFragment.
 */
package com.evmetro.znj.mine.tag.ui;

import com.evmetro.znj.mine.tag.presenter.TagsPresenter;

/**
 * 全部标签(可申请)
 */
public class AllTagsFragment extends TagsListFragment {

    public static AllTagsFragment newInstance() {
        return new AllTagsFragment();
    }

    @Override
    protected int getTagType() {
        return TagsPresenter.TYPE_ALL;
    }
}
