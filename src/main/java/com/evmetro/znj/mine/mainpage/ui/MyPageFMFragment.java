/*
 * Hosts a two-tab panel whose post and reply children share one container and are switched with
 * hide and show in a single transaction. The children must be supplied through newInstance or the
 * setters before the view is created, because onViewCreated builds the fragments array from them
 * and opens tab 0. It has no presenter and fetchData does nothing, so the tab counts stay at 0
 * until a caller passes a number to setPostNum or setReplyNum.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.util.Util;

import butterknife.BindView;
import butterknife.OnClick;

public class MyPageFMFragment extends LazyFragment {

    @BindView(R.id.my_page_fm_post)
    TextView mPost;
    @BindView(R.id.my_page_fm_reply)
    TextView mReply;
    @BindView(R.id.my_page_fm_tab)
    View mTab;

    private FragmentTransaction transaction;
    private MyPageFMPostFragment mPostFragment;
    private MyPageFMReplyFragment mReplyFragment;

    /**
     * Index 0 is the post child and index 1 the reply child, matching TAGS; showFragment needs
     * exactly two entries.
     */
    private Fragment[] fragments;

    private final String[] TAGS = {"FMPost", "FMReply"};
    /**
     * Set after the first transaction adds both children, so later switches only hide and show;
     * adding the same fragment twice is rejected.
     */
    private boolean hasAdded = false;

    public void setPostFragment(MyPageFMPostFragment postFragment) {
        mPostFragment = postFragment;
        // Gives the child a reference back to this panel.
        mPostFragment.setParent(this);
    }

    public void setReplyFragment(MyPageFMReplyFragment replyFragment) {
        mReplyFragment = replyFragment;
        mReplyFragment.setParent(this);
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPostNum(0);
        setReplyNum(0);
        // Built only after both children have been set, from the fields filled by newInstance.
        fragments = new Fragment[]{mPostFragment, mReplyFragment};
        // Opening the post tab also adds both children to the container in the same transaction.
        showFMPost();
    }

    @OnClick(R.id.my_page_fm_post)
    void showFMPost() {
        // The active tab is shown in red and the inactive one in gray.
        mPost.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        showFragment(0);
    }

    @OnClick(R.id.my_page_fm_reply)
    void showFMReply() {
        mPost.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        showFragment(1);
    }

    public void setPostNum(int num) {
        // Fills the mine_post string resource with the count.
        mPost.setText(Util.getString(R.string.mine_post, num));
    }

    public void setReplyNum(int num) {
        mReply.setText(Util.getString(R.string.mine_reply, num));
    }

    void showFragment(int index) {
        // A committed transaction cannot be reused, so each switch starts a new one.
        transaction = getFragmentManager().beginTransaction();
        if (!hasAdded) {
            transaction.add(R.id.my_page_fm_container, fragments[0], TAGS[0]);
            transaction.add(R.id.my_page_fm_container, fragments[1], TAGS[1]);
            hasAdded = true;
        }
        // 1 - index picks the other tab: index 0 hides fragments[1], and index 1 hides
        // fragments[0].
        transaction.hide(fragments[1 - index]);
        transaction
                .show(fragments[index])
                .commitAllowingStateLoss();
    }

    public static MyPageFMFragment newInstance(final MyPageFMPostFragment postFragment, final MyPageFMReplyFragment replyFragment) {
        MyPageFMFragment fragment = new MyPageFMFragment();
        fragment.setPostFragment(postFragment);
        fragment.setReplyFragment(replyFragment);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_page_fm_fragment;
    }
}
