/*
 * Hosts a two-tab panel that switches between a post list and a reply list kept in one container,
 * toggling them with hide and show instead of replacing them. The two child fragments must be
 * handed in through newInstance or the setters before the view is created, because onViewCreated
 * builds the fragments array from them and shows tab 0 at once. Data is loaded lazily: fetchData
 * asks the presenter for the first page of both lists, and the view callback showCommunityFirst
 * passes each list to its child. Children report their counts back through setPostNum and
 * setReplyNum on this parent.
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
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.Util;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MyPageCommunityFragment extends LazyFragment<MainPageContract.Presenter> implements MainPageContract.CommunityView {

    @BindView(R.id.my_page_community_post)
    TextView mPost;
    @BindView(R.id.my_page_community_reply)
    TextView mReply;

    private FragmentTransaction transaction;
    private MyPageCommunityPostFragment mPostFragment;
    private MyPageCommunityReplyFragment mReplyFragment;
    private MainPageContract.Presenter mPresenter;
    /**
     * Index 0 is the post child and index 1 the reply child, and the order matches TAGS;
     * showFragment needs exactly two entries so that 1 - index names the other tab.
     */
    private Fragment[] fragments;

    private final String[] TAGS = {"CommunityPost", "CommunityReply"};
    /**
     * Becomes true after the first transaction adds both children, so later tab switches only hide
     * and show; FragmentManager rejects adding a fragment that is already added.
     */
    private boolean hasAdded = false;

    /**
     * Links the child back to this fragment so that the child's setNum can update the post count
     * on this tab.
     */
    public void setPostFragment(MyPageCommunityPostFragment postFragment) {
        mPostFragment = postFragment;
        mPostFragment.setParent(this);
    }

    public void setReplyFragment(MyPageCommunityReplyFragment replyFragment) {
        mReplyFragment = replyFragment;
        mReplyFragment.setParent(this);
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        // The base class gets the presenter too, but a copy is kept here because fetchData calls
        // it directly.
        super.setPresenter(presenter);
        this.mPresenter = presenter;
    }

    @Override
    public void fetchData() {
        // Loads both tabs in one request; the results arrive together in showCommunityFirst.
        mPresenter.loadCommunityTabDataFirst(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both labels show a count of 0 until a child reports its real number.
        setPostNum(0);
        setReplyNum(0);
        fragments = new Fragment[]{mPostFragment, mReplyFragment};
        // Opening the post tab also runs the first showFragment, which adds both children to the
        // container.
        showCommunityPost();
    }

    @OnClick(R.id.my_page_community_post)
    void showCommunityPost() {
        // The selected tab is drawn in red and the other in gray; showCommunityReply does the
        // reverse.
        mPost.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        showFragment(0);
    }

    @OnClick(R.id.my_page_community_reply)
    void showCommunityReply() {
        mPost.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
        mReply.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        showFragment(1);
    }

    public void setPostNum(int num) {
        // Formats the count into the mine_post string resource, so the label text and the number
        // are updated together.
        mPost.setText(Util.getString(R.string.mine_post, num));
    }

    public void setReplyNum(int num) {
        mReply.setText(Util.getString(R.string.mine_reply, num));
    }

    void showFragment(int index) {
        // A new transaction is started on every call because a committed transaction cannot be
        // reused.
        transaction = getFragmentManager().beginTransaction();
        if (!hasAdded) {
            transaction.add(R.id.my_page_community_container, fragments[0], TAGS[0]);
            transaction.add(R.id.my_page_community_container, fragments[1], TAGS[1]);
            hasAdded = true;
        }
        // With index 0 this hides fragments[1] and shows fragments[0]; with index 1 it does the
        // reverse.
        transaction.hide(fragments[1 - index]);
        transaction
                .show(fragments[index])
                .commitAllowingStateLoss();
    }

    public static MyPageCommunityFragment newInstance(final MyPageCommunityPostFragment postFragment,
                                                      final MyPageCommunityReplyFragment replyFragment) {
        MyPageCommunityFragment fragment = new MyPageCommunityFragment();
        fragment.setPostFragment(postFragment);
        fragment.setReplyFragment(replyFragment);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_page_community_fragment;
    }

    @Override
    public void showCommunityFirst(List<PostItemBean> postList, List<ReplyItemBean> replyList) {
        // Each child's setData replaces its list and resets its paging to page 1.
        mPostFragment.setData(postList);
        mReplyFragment.setData(replyList);
    }
}
