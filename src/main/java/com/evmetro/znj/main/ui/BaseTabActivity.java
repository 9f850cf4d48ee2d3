/*
 * Hosts five tab fragments under a bottom bar and switches between them by hiding the others and
 * showing or adding the chosen one in a single transaction. The fragments are created in onCreate,
 * and each tab selection reaches switchFragment through the bar's listener. Intent extras pick the
 * starting tab and carry a forum id and a category id. onNewIntent refreshes these extras, and
 * onResume clears the category id once the news fragment has handled it.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.main.ui.fragment.BroadcastFragment;
import com.evmetro.znj.main.ui.fragment.CommunityFragment;
import com.evmetro.znj.main.ui.fragment.LocalLifeFragment;
import com.evmetro.znj.main.ui.fragment.NewsFragment;
import com.evmetro.znj.main.ui.fragment.UserInfoFragment;
import com.orhanobut.logger.Logger;

import butterknife.BindView;

public abstract class BaseTabActivity extends BaseActivity {
    /**
     * The tab shown when the intent names no position.
     */
    private static final int DEFAULT_INDEX = 2;
    private static final int TAB_ITEMS = 5;
    /**
     * TAGS[i] is the tag used to find and add fragments[i], so both arrays are indexed by tab
     * position.
     */
    private static final String[] TAGS = new String[]{"BroadcastFragment",
            "CommunityFragment", "NewsFragment", "LocalLifeFragment", "UserInfoFragment"};
    @BindView(R.id.bottom_bar)
    BottomBar mBottomBar;

    protected BaseFragment[] fragments = new BaseFragment[5];
    protected BroadcastFragment mBroadcastFragment;
    protected LocalLifeFragment mLocalLifeFragment;
    public int forumId = -1;
    public String categoryId;
    /**
     * Read by bindBottomBarListener, so parserIntent has to set it before onCreate reaches that
     * call; otherwise it stays 0.
     */
    private int curPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments array is filled before the listener is bound, so any selection that
        // reaches switchFragment finds its fragment.
        init();
        bindBottomBarListener();

        forumId = getIntent().getIntExtra("intent_key_forum_id", -1);
        categoryId = getIntent().getStringExtra("key_category_id");
    }

    @Override
    protected void parserIntent() {
        curPosition = getIntent().getIntExtra("intent_key_fragment_pos", DEFAULT_INDEX);
    }

    /**
     * The base interaction handling is skipped while tab 2 or tab 4 is selected.
     */
    public void onUserInteraction() {
        int pos = mBottomBar.getCurrentTabPosition();
        if (pos != 2 && pos != 4) {
            super.onUserInteraction();
        }
    }

    private void bindBottomBarListener() {
        mBottomBar.setDefaultTabPosition(curPosition);
        mBottomBar.setOnTabSelectListener(new BottomBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                Logger.d("position =%d", position);
                switchFragment(position);
            }
        });
    }

    private void init() {
        // Array slots follow tab positions, not the order of these lines: 0 broadcast, 1 news, 2
        // local life, 3 community and 4 user info. Two of the fragments are also kept in typed
        // fields.
        fragments[0] = mBroadcastFragment = BroadcastFragment.newInstance();
        fragments[3] = CommunityFragment.newInstance();
        fragments[1] = NewsFragment.newInstance();
        fragments[2] = mLocalLifeFragment = LocalLifeFragment.newInstance();
        fragments[4] = UserInfoFragment.newInstance();
        TranslucentBarUtils.setStatusBarTransparent(getWindow(), false, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int pos = intent.getIntExtra("intent_key_fragment_pos", DEFAULT_INDEX);
            // The bar is only moved when the requested tab differs from the current one. The forum
            // and category ids are overwritten on every new intent, falling back to -1 and null
            // when absent.
            if (mBottomBar.getCurrentTabPosition() != pos) {
                mBottomBar.setDefaultTabPosition(pos);
            }
            forumId = intent.getIntExtra("intent_key_forum_id", -1);
            categoryId = intent.getStringExtra("key_category_id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // categoryId is cleared only when jumpToCategory reports success, so an unhandled category
        // is tried again on the next resume. The cast relies on slot 1 holding the NewsFragment
        // set in init.
        if (!TextUtils.isEmpty(categoryId)) {
            NewsFragment newsFragment = (NewsFragment) fragments[1];
            if (newsFragment.jumpToCategory()) {
                categoryId = null;
            }
        }
    }

    /**
     * Hides every other fragment that is already added, then shows the target if it is already
     * added or adds fragments[index] to main_content_frame under TAGS[index] if none is found.
     * Selecting tab 4 the first time adds UserInfoFragment; selecting it again later only shows
     * it. commitAllowingStateLoss lets the commit go through even after the activity state has
     * been saved.
     */
    protected void switchFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (index != i) {
                Fragment f = fm.findFragmentByTag(TAGS[i]);
                if (f != null && f.isAdded()) {
                    transaction.hide(f);
                }
            }
        }
        Fragment fragment = fm.findFragmentByTag(TAGS[index]);
        if (fragment != null && fragment.isAdded()) {
            transaction.show(fragment).commitAllowingStateLoss();
        }
        if(fragment == null){
            transaction.add(R.id.main_content_frame, fragments[index], TAGS[index]).commitAllowingStateLoss();
        }

    }

    public BottomBar getBottomBar(){
        return mBottomBar;
    }

}
