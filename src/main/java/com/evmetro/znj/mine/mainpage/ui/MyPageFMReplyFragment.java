/*
 * Radio version of the profile reply list. It reuses MyPageCommunityReplyFragment and swaps in
 * getMainPageFMReply as the request, an adapter built with isFM true, and MyPageFMFragment's reply
 * number as the count target.
 */
package com.evmetro.znj.mine.mainpage.ui;

import com.evmetro.znj.mine.mainpage.adapter.CommunityReplyAdapter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;

/**
 * 个人主页电台页签里的回复(与社区页签的同构，取电台的数据)
 */
public class MyPageFMReplyFragment extends MyPageCommunityReplyFragment {

    /**
     * Kept alongside the parent class's presenter so loadPage can make the radio request.
     */
    private MainPageContract.Presenter mPresenter;
    private MyPageFMFragment parent;

    public static MyPageFMReplyFragment newInstance() {
        MyPageFMReplyFragment fragment = new MyPageFMReplyFragment();
        return fragment;
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        super.setPresenter(presenter);
        this.mPresenter = presenter;
    }

    @Override
    protected void loadPage(int page) {
        mPresenter.getMainPageFMReply(page, this);
    }

    @Override
    protected CommunityReplyAdapter createAdapter() {
        return new CommunityReplyAdapter(true);
    }

    public void setParent(MyPageFMFragment parent) {
        this.parent = parent;
    }

    @Override
    public void setNum(int num) {
        // setParent must run before any count arrives, or this throws NullPointerException.
        parent.setReplyNum(num);
    }
}
