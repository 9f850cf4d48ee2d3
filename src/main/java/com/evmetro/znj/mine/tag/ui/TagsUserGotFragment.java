package com.evmetro.znj.mine.tag.ui;

import com.evmetro.znj.mine.tag.presenter.TagsPresenter;

/**
 * 已获得的标签
 */
public class TagsUserGotFragment extends TagsListFragment {

    public static TagsUserGotFragment newInstance() {
        return new TagsUserGotFragment();
    }

    @Override
    protected int getTagType() {
        return TagsPresenter.TYPE_GOT;
    }
}
