/*
 * Radio version of the profile post list. It reuses MyPageCommunityPostFragment and swaps in
 * getMainPageFMPost as the request, an adapter built with isFM true, and MyPageFMFragment's post
 * number as the count target.
 */
package com.evmetro.znj.mine.mainpage.ui;

import com.evmetro.znj.mine.mainpage.adapter.CommunityPostAdapter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;

/**
 * 个人主页电台页签里的帖子(与社区页签的同构，取电台的数据)
 */
public class MyPageFMPostFragment extends MyPageCommunityPostFragment {

    /**
     * Kept alongside the parent class's presenter so loadPage can make the radio request.
     */
    private MainPageContract.Presenter mPresenter;
    private MyPageFMFragment parent;

    public static MyPageFMPostFragment newInstance() {
        MyPageFMPostFragment fragment = new MyPageFMPostFragment();
        return fragment;
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        super.setPresenter(presenter);
        this.mPresenter = presenter;
    }

    @Override
    protected void loadPage(int page) {
        mPresenter.getMainPageFMPost(page, this);
    }

    @Override
    protected CommunityPostAdapter createAdapter() {
        return new CommunityPostAdapter(true);
    }

    public void setParent(MyPageFMFragment parent) {
        this.parent = parent;
    }

    @Override
    public void setNum(int num) {
        // setParent must run before any count arrives, or this throws NullPointerException.
        parent.setPostNum(num);
    }
}
