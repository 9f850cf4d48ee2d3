/*
 * Hosts one post's detail fragment under a toolbar whose right icon shows and toggles the
 * favourite state. onCreate adds the fragment for the intent's post id on first creation, or looks
 * up the one the fragment manager restored. It then passes the toolbar to that fragment. The
 * fragment reports the favourite state back through setIsCollection, which swaps the icon and
 * registers a new click listener. A click passes 1 to the fragment when the post is already
 * favourited and 0 when it is not.
 */
package com.evmetro.znj.community.forum;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 帖子详情: 标题栏(收藏)和 {@link ForumDetailFragment}
 */
public class ForumDetailActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    /**
     * Assigned in onCreate on both first start and recreation, so the toolbar click can always
     * reach the fragment that is on screen.
     */
    private ForumDetailFragment mFragment;
    private boolean isCollection;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.forum_detail_title);
        mToolbar.setUpRigthIcon(R.drawable.forum_collect_normal, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the fragment calls setIsCollection, isCollection is false, so an early
                // click sends 0.
                if (mFragment != null) {
                    mFragment.sendCollectionListener(isCollection ? 1 : 0);
                }
            }
        });
        // With the extra missing, the fragment is created for post id 0.
        int postId = getIntent().getIntExtra("forum_post_id", 0);
        // After recreation the fragment manager has already re-added the fragment, so adding it
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {
            mFragment = ForumDetailFragment.newInstance(postId);
            getSupportFragmentManager().beginTransaction().add(R.id.forum_detail_container, mFragment).commit();
        } else {
            mFragment = (ForumDetailFragment) getSupportFragmentManager().findFragmentById(R.id.forum_detail_container);
        }
        mFragment.setToolbar(mToolbar);
    }

    /**
     * 帖子是否已收藏, 更新标题栏的收藏图标
     */
    public void setIsCollection(boolean isCollection) {
        // The field is written before the listener is replaced, and the listener reads it at click
        // time, so after setIsCollection(true) a click sends 1.
        this.isCollection = isCollection;
        mToolbar.setUpRigthIcon(isCollection ? R.drawable.forum_collect_selected : R.drawable.forum_collect_normal,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFragment.sendCollectionListener(ForumDetailActivity.this.isCollection ? 1 : 0);
                    }
                });
    }
}
