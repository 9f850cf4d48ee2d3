/*
 * Shows a user's profile page (avatar, name, level, motto, follow and fan counts, tags, photo
 * wall, cover image, and four lists of posts and replies under two tabs) and lets a visitor
 * follow, shield or message that user, or lets the owner edit their own page. Setup in onCreate
 * builds the views, then creates a MainPagePresenter that loads data for the selected tab and
 * calls back into showContent, showWhenError or onShieldUserResult. Whether uid matches the
 * logged-in user decides, throughout, which controls appear and whether results are kept in the
 * static lists. The edit screen reports changes back through onActivityResult, and finish reports
 * RESULT_OK when the follow state changed here. Scrolling past a fixed offset switches the toolbar
 * between a light-on-cover style and a solid style.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.DividerGridItemDecoration;
import com.evmetro.lib.widget.ExpandLayout;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.adapter.PhotoWallAdapter;
import com.evmetro.znj.mine.mainpage.adapter.MyPageTabPageAdapter;
import com.evmetro.znj.mine.mainpage.model.MainPageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageModel;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.mine.mainpage.widget.ClipImageView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lucasr.twowayview.TwoWayLayoutManager;
import org.lucasr.twowayview.widget.SpannableGridLayoutManager;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Acts as the MyPageView for MainPagePresenter, so the presenter drives all content updates
 * through the overridden view callbacks below.
 */
public class MyPageActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.MyPageView {

    SwipeRefreshLayout mSwipeRefreshLayout;
    View mToEditUserInfo;
    View mStatusHolder;
    View mToolbar;
    TextView mTitle;
    View mTitleBottomLine;
    ImageView mBack;
    StickyNestedScrollView mScrollView;
    private MyPageTabPageAdapter mTabPageAdapter;
    TextView mAllTags;
    FlowLayout mTagsContainer;
    TextView mFollowCount;
    TextView mFansCount;

    private PhotoWallAdapter mPhotoWallAdapter;

    /**
     * Static, so one copy is shared by every instance of this activity and stays alive after it
     * closes; it is set only while the owner views their own page and is cleared in onDestroy for
     * that case. setUserTags reads it instead of the instance list when the page is the user's
     * own.
     */
    protected static List<UserTagBean> userTagBeanList;
    /**
     * Same sharing and lifetime as userTagBeanList; to_edit refuses to navigate while it is null,
     * which is until showContent has run for the user's own page.
     */
    protected static List<MainPageImageBean> homePageImageList;
    /**
     * Tags from the latest load, used when the page belongs to another user.
     */
    private List<UserTagBean> mUserTagBeanList;

    SimpleDraweeView mAvatar;
    TextView        mNickName;
    TextView        mUserLevel;
    TextView        mMotto;
    TextView        mTalkButton;
    TwoWayView mPhotoWallRecycler;
    View mPhotoWallBox;
    TextView       mPhotoWallImageCount;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    ExpandLayout   mExpandLayout;
    ClipImageView mCover;

    /**
     * Cover height measured once after first layout; the expand listener adds the layout's
     * transitionY to it, so it must be set before any expand or collapse runs.
     */
    private int mOriginHeight;

    RelativeLayout mFollowBox;
    FrameLayout    mShieldUser;
    AwesomeTextView mShieldUserText;
    AwesomeTextView mCancelShieldUser;
    TextView       mFollowButton;
    private MainPagePresenter mPresenter;
    /**
     * Two tab titles built in initTabLayout, one for the FM pair of fragments and one for the
     * community pair.
     */
    private String[]          CATEGORIES;

    private MyPageFMPostFragment mFMPostFragment;
    private MyPageFMReplyFragment mFMReplyFragment;
    private MyPageCommunityPostFragment mCommunityPostFragment;
    private MyPageCommunityReplyFragment mCommunityReplyFragment;
    /**
     * Image list handed to the album preview when the avatar is tapped; always holds exactly one
     * entry after showContent or an avatar change.
     */
    final ArrayList<String> avatarImgs = new ArrayList<>();
    /**
     * Scroll offset in pixels at which the toolbar switches from its start style to its end style.
     */
    private final int SCROLL_SLOP = 300;

    int        mBackStartColor;
    int        mBackEndColor;
    int        mToolBarStartColor;
    int        mToolBarEndColor;
    int        mBottomLineTintStartColor;
    int        mBottomLineTintEndColor;
    private Drawable mShieldWhiteEdgeDrawable;
    private Drawable mShieldGrayEdgeDrawable;

    /**
     * Set when a follow or unfollow succeeds here, so finish can return RESULT_OK to the caller.
     */
    private boolean hasChangedFollowState;

    /**
     * ViewPager page last selected (0 for the FM tab, otherwise the community tab); passed to
     * every load and used by showContent to choose which fragment pair gets the lists.
     */
    private int mCurrentIndex = 0;


    /**
     * Id of the user whose page is shown; 0 when the intent carries no "key_user_id".
     */
    private int uid;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        uid = getIntent().getIntExtra("key_user_id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore, the fragment manager re-attaches old fragments that would not get the
        // new presenter; commitNow removes them synchronously so only the fresh ones built in
        // initTabLayout remain.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null) transaction.remove(fragment);
            }
            transaction.commitNow();
        }
        // Order matters: initData uses the fragments and adapter created by initTabLayout and
        // starts the first load, so it must run after them.
        initToolbar();
        initPhotoWall();
        initTabLayout();
        initSwipeLayout();
        initData();
        initGuideView();
    }

    private void initGuideView() {
        // Posting defers the guide until the anchor view has been laid out, and it is shown only
        // on the user's own page.
        mToEditUserInfo.post(new Runnable() {
            @Override
            public void run() {
                if (uid == LoginManager.getUid()) {
                    DialogUtil.showMyPageGuide(MyPageActivity.this, mToEditUserInfo);
                }
            }
        });
    }

    private void initSwipeLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads everything for the tab currently selected, not always
                // the first one.
                if (mPresenter != null)mPresenter.getMainPageData(mCurrentIndex);
            }
        });
    }

    private void initTabLayout() {
        CATEGORIES = new String[]{getString(R.string.mine_zijin_fm), getString(R.string.mine_community)};

        mFMPostFragment = MyPageFMPostFragment.newInstance();
        mFMReplyFragment = MyPageFMReplyFragment.newInstance();
        mCommunityPostFragment = MyPageCommunityPostFragment.newInstance();
        mCommunityReplyFragment = MyPageCommunityReplyFragment.newInstance();

        mTabPageAdapter = new MyPageTabPageAdapter(getSupportFragmentManager(), Arrays.asList(CATEGORIES));
        mTabPageAdapter.setFMPostFragment(mFMPostFragment);
        mTabPageAdapter.setFMReplyFragment(mFMReplyFragment);
        mTabPageAdapter.setCommunityPostFragment(mCommunityPostFragment);
        mTabPageAdapter.setCommunityReplyFragment(mCommunityReplyFragment);
        mViewPager.setAdapter(mTabPageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Only records the selected page; the new tab's data arrives on the next refresh or
        // reload, not on selection.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentIndex = position;
            }
        });
    }

    private void initPhotoWall() {
        mExpandLayout.setOnExpandChangeListener(new ExpandLayout.OnExpandChangeListener() {

            @Override
            public void onExpandChange(float fraction, int transitionY) {
                // The cover grows or shrinks by the same amount the tag area moves, keeping the
                // two visually tied.
                mCover.getLayoutParams().height = mOriginHeight + transitionY;
                // A fraction within 1e-8 of 1 counts as the end of the animation; only then is the
                // label swapped to "hide tags" after expanding or "all tags" after collapsing.
                if (Math.abs(1f - fraction) < 1E-08) {
                    setAllTagsTextView(false);
                }
            }

            @Override
            public void onCollapseChange(float fraction, int transitionY) {
                mCover.getLayoutParams().height = mOriginHeight + transitionY;
                if (Math.abs(1f - fraction) < 1E-08) {
                    setAllTagsTextView(true);
                }
            }
        });
        mPhotoWallRecycler.addItemDecoration(new DividerGridItemDecoration(this));
        // Starts with the layout for a single image; showUserBackgroundImages replaces it once the
        // real count is known.
        setColumnRowNumbers(1);
        mPhotoWallAdapter = new PhotoWallAdapter();
        mPhotoWallAdapter.setActivity(this);
        mPhotoWallAdapter.setUserSelf(uid == LoginManager.getUid());
        mPhotoWallRecycler.setAdapter(mPhotoWallAdapter);
        // Runs after layout so view heights are real; from API 19 the toolbar is pushed below the
        // status bar by its height and the sticky offset covers toolbar plus that margin. The
        // photo wall is then sized to half the screen width.
        mPhotoWallRecycler.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= 19) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
                    params.topMargin = BarUtils.getStatusBarHeight(mToolbar.getContext());
                    mToolbar.setLayoutParams(params);
                    mScrollView.setStickPaddingTop(mToolbar.getHeight() + params.topMargin);
                }
                mOriginHeight = mCover.getHeight();
                ViewGroup.LayoutParams coverLayoutParams = mPhotoWallRecycler.getLayoutParams();
                coverLayoutParams.height = DensityUtils.getScreenWidthPixel(mPhotoWallRecycler.getContext()) / 2;
                mPhotoWallRecycler.setLayoutParams(coverLayoutParams);
            }
        });
    }

    private void setAllTagsTextView(boolean isCollapsed) {
        if (isCollapsed) {
            mAllTags.setText(R.string.mine_all_tag);
            DrawableUtils.setTextViewRightDrawable(mAllTags, R.drawable.ic_bianmin_down_arrow);
        } else {
            mAllTags.setText(R.string.mine_hide_tag);
            DrawableUtils.setTextViewRightDrawable(mAllTags, R.drawable.ic_me_up_all_tags);
        }
    }

    private void setColumnRowNumbers(int itemNum) {
        // Bounds the count to the range 0 to 9 before picking a grid, so larger counts use the
        // nine-image grid.
        itemNum = Util.clamp(itemNum, 0, 9);
        int rowNum = 0, columnNum = 0;
        // Picks the two span numbers passed to the grid manager, always in a 2:1 ratio; for
        // example 3 images give 8 and 4, 6 or 7 give 12 and 6, and 9 gives 20 and 10. Counts with
        // no case, such as 0, leave both at zero.
        switch (itemNum) {
            case 1:
            case 2:
                rowNum = 2;
                columnNum = 1;
                break;
            case 3:
                rowNum = 8;
                columnNum = 4;
                break;
            case 4:
            case 8:
                rowNum = 4;
                columnNum = 2;
                break;
            case 5:
            case 9:
                rowNum = 20;
                columnNum = 10;
                break;
            case 6:
            case 7:
                rowNum = 12;
                columnNum = 6;
                break;
            default:
        }
        SpannableGridLayoutManager bglm = new SpannableGridLayoutManager(
                TwoWayLayoutManager.Orientation.VERTICAL, rowNum, columnNum);
        mPhotoWallRecycler.setLayoutManager(bglm);
    }

    void toFollow() {
        NavigationUtil.toFollow(this, uid);
    }

    void toFans() {
        NavigationUtil.toFans(this, uid);
    }

    void toggle() {
        mExpandLayout.toggle();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_page);
    }

    private void initToolbar() {
        // The status bar is made transparent so the cover shows beneath it; showStatusBarHolder
        // later fills that space with a holder view once the page is scrolled.
        TranslucentBarUtils.setStatusBarTransparent(getWindow(), false, false);
        //字体化图标image替换colorStateList中的默认颜色
        ViewUtils.setColorFilter(mBack, mBackStartColor);
        mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
        // Both shield backgrounds are built once, with a 10.5dp corner radius, so the scroll
        // listener only swaps them instead of recreating them on every scroll event.
        mShieldWhiteEdgeDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color
                .transparent), Util.resolveColor(R.color.white), 1, 0, DensityUtils.dpToPixel(this,
                10.5f));
        mShieldGrayEdgeDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color
                .transparent), Util.resolveColor(R.color.color_333333_gray), 1, 0, DensityUtils
                .dpToPixel(this, 10.5f));
        ViewUtils.setBackgroundDrawable(mShieldUser, mShieldWhiteEdgeDrawable);
        mScrollView.setOnScrollChangeListener(new GetScrollerVelocityNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int
                    scrollY,
                                       int oldScrollX, int oldScrollY) {
                // At or below the slop the cover is visible, so the back icon, shield controls and
                // toolbar use the start colours and the white-edged drawable; past it they switch
                // to the end colours and gray edges, and the status bar holder appears.
                if (scrollY <= SCROLL_SLOP) {
                    ViewUtils.setColorFilter(mBack, mBackStartColor);
                    ViewUtils.setBackgroundDrawable(mShieldUser, mShieldWhiteEdgeDrawable);
                    DrawableUtils.setTextViewLeftDrawable(mShieldUserText, R.drawable
                            .ic_shield_user);
                    mShieldUserText.setTextColor(mBackStartColor);
                    mCancelShieldUser.setDefaultEdgeColor(R.color.white);
                    mCancelShieldUser.setTextColor(mBackStartColor);
                    mToolbar.setBackgroundColor(mToolBarStartColor);
                    mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
                    showStatusBarHolder(false);
                } else {
                    ViewUtils.setColorFilter(mBack, mBackEndColor);
                    ViewUtils.setBackgroundDrawable(mShieldUser, mShieldGrayEdgeDrawable);
                    DrawableUtils.setTextViewLeftDrawable(mShieldUserText, R.drawable
                            .ic_shield_user_gray);
                    mShieldUserText.setTextColor(mBackEndColor);
                    mCancelShieldUser.setDefaultEdgeColor(R.color.color_333333_gray);
                    mCancelShieldUser.setTextColor(mBackEndColor);
                    mToolbar.setBackgroundColor(mToolBarEndColor);
                    mTitleBottomLine.setBackgroundColor(mBottomLineTintEndColor);
                    showStatusBarHolder(true);
                }
                // Uses a strict comparison while the style switch above uses less-or-equal, so at
                // exactly 300 pixels the start style is shown together with the title.
                mTitle.setVisibility(scrollY < SCROLL_SLOP ? View.GONE : View.VISIBLE);

            }
        });
        // Only the owner sees the edit entry, and only visitors see the follow box.
        mToEditUserInfo.setVisibility(uid == LoginManager.getUid() ? View.VISIBLE : View.GONE);
        mFollowBox.setVisibility(uid == LoginManager.getUid() ? View.GONE : View.VISIBLE);
    }

    protected void showStatusBarHolder(boolean show) {
        if (mStatusHolder != null) {
            // Below KitKat the status bar is not made transparent, so no holder is needed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
            if (show) {
                ViewGroup.LayoutParams params = mStatusHolder.getLayoutParams();
                if (null == params) return;
                // The holder is resized to the status bar height each time it is shown; if it has
                // no layout params yet nothing changes.
                params.height = BarUtils.getStatusBarHeight(this);
                mStatusHolder.setLayoutParams(params);
                mStatusHolder.setVisibility(View.VISIBLE);
            } else {
                mStatusHolder.setVisibility(View.GONE);
            }
        }
    }

    void to_edit() {
        // homePageImageList is non-null only after the owner's data has loaded, so taps before
        // that do nothing.
        if (homePageImageList != null)
        NavigationUtil.toEditMyPage(this);
    }

    void onBackClicked() {
        finish();
    }

    private void initData() {
        // A single presenter is shared by the four fragments and the adapter, so all of them load
        // through the same uid and subscription.
        mPresenter = new MainPagePresenter(uid, this);

        mFMPostFragment.setPresenter(mPresenter);
        mFMReplyFragment.setPresenter(mPresenter);
        mTabPageAdapter.setPresenter(mPresenter);
        mCommunityPostFragment.setPresenter(mPresenter);
        mCommunityReplyFragment.setPresenter(mPresenter);
        mPresenter.getMainPageData(mCurrentIndex);
        // The spinner stays on until showContent or showWhenError turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
    }


    void shieldUser() {
        DialogUtil.showConfirmDialog(this, Util.getString(R.string.mine_shield_confirm_content),
                Util.getString(R.string.mine_shield), true, new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        // On confirmation the shield request is sent with 0; cancelShieldUser
                        // sends 1 for the reverse.
                        if (mPresenter != null)
                            mPresenter.doShieldUserOrNot(uid, 0);
                    }
                }, null, Util.getString(R.string.mine_shield_confirm));
    }

    void cancelShieldUser() {
        mPresenter.doShieldUserOrNot(uid, 1);
    }

    private boolean shielded = false;

    @Override
    public void onShieldUserResult(boolean result) {
        // true puts the page into the shielded state and false takes it out; either way the follow
        // button is shown as not followed, and an event carrying uid is posted so other listeners
        // can react.
        if (result) {
            ToastUtil.showSuccessWithMsg(Util.getString(R.string.mine_shielded));
            setFollowButtonState(false, true);
            shielded = true;
            EventBusUtil.postEvent(new EventBean<Integer>(1111,
                    uid));
        } else {
            ToastUtil.showSuccessWithMsg(Util.getString(R.string.mine_shielded_cancel));
            setFollowButtonState(false, false);
            shielded = false;
            EventBusUtil.postEvent(new EventBean<Integer>(1112,
                    uid));
        }
    }

    @Override
    public void showContent(MainPageModel model) {
        // Guards against a result that arrives when the views are no longer bound.
        if (mAvatar == null) return;

        MainPageBean mainPageBean = model.getMainPageBean();
        Util.frescoSetImageUri(mAvatar, mainPageBean.getHeadimg(), R.drawable.icon_default_user);

        mAvatar.setOnClickListener(null);
        avatarImgs.clear();
        // With no head image the preview still gets an entry, pointing at the bundled default
        // avatar asset.
        if (TextUtils.isEmpty(mainPageBean.getHeadimg())) {
            avatarImgs.add("asset:///icon_default_user.png");
        } else {
            avatarImgs.add(mainPageBean.getHeadimg());
        }
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toPreviewAlbum(mContext, avatarImgs);
            }
        });
        mNickName.setText(mainPageBean.getUserName());
        mUserLevel.setText(Util.getString(R.string.product_detail_user_level, mainPageBean.getUserLevel()));
        mUserLevel.setVisibility(View.VISIBLE);
        mFollowCount.setText(Util.getString(R.string.me_follow_num, mainPageBean.getAttentNum()));
        mFansCount.setText(Util.getString(R.string.me_fans_num, mainPageBean.getBeAttentNum()));
        if (TextUtils.isEmpty(mainPageBean.getTitle())) {
            mMotto.setVisibility(View.GONE);
        } else {
            mMotto.setVisibility(View.VISIBLE);
            mMotto.setText(mainPageBean.getTitle());
        }
        // Flags of 1 mean shielded and followed; any other value counts as false.
        shielded = mainPageBean.getIsClose() == 1;
        setFollowButtonState(mainPageBean.getHasAttention() == 1, shielded);
        mFollowButton.setEnabled(true);
        // Only the owner's images and tags are kept in the static lists, where the edit flow and
        // later redraws can reach them.
        if (uid == LoginManager.getUid()) {
            homePageImageList = mainPageBean.getHomepageImgList();
        }
        showUserBackgroundImages(mainPageBean.getHomepageImgList());
        mUserTagBeanList = model.getUserTagBean();
        if (uid == LoginManager.getUid()) {
            userTagBeanList = mUserTagBeanList;
        }
        setUserTags();
        // Counts go to all four fragments, while the model's post and reply lists go only to the
        // pair that belongs to the current tab.
        if (mFMPostFragment != null && mFMReplyFragment != null && mCommunityPostFragment != null && mCommunityReplyFragment != null) {
            mFMPostFragment.setNum(mainPageBean.getBcPostNum());
            mFMReplyFragment.setNum(mainPageBean.getBcCommentNum());
            mCommunityPostFragment.setNum(mainPageBean.getSqPostNum());
            mCommunityReplyFragment.setNum(mainPageBean.getSqCommentNum());
            if (mCurrentIndex == 0) {
                mFMPostFragment.setData(model.getFMPostList());
                mFMReplyFragment.setData(model.getFMReplyList());
            } else {
                mCommunityPostFragment.setData(model.getFMPostList());
                mCommunityReplyFragment.setData(model.getFMReplyList());
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);

    }

    private void setUserTags() {
        // The owner's tags come from the static list, so changes made to it elsewhere appear after
        // setUserTags is called again.
        List<UserTagBean> tags = uid == LoginManager.getUid() ? userTagBeanList : mUserTagBeanList;
        // A null or empty list leaves whatever tag views already exist untouched.
        if (tags != null && tags.size() > 0) {
            AwesomeTextView textView;
            mTagsContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for (UserTagBean userTagBean : tags) {
                textView = (AwesomeTextView) inflater.inflate(R.layout.layout_me_tag,
                        mTagsContainer, false);
                textView.setText(userTagBean.getName());
                mTagsContainer.addView(textView);
            }
            // Waits for the flow layout to measure the new tags before asking the expand layout
            // whether it can expand and which label to show.
            mTagsContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (mExpandLayout == null) return;
                    mAllTags.setVisibility(mExpandLayout.isExpandable() ? View.VISIBLE : View
                            .GONE);
                    if (mExpandLayout.isExpanded()) {
                        setAllTagsTextView(false);
                    } else if (mExpandLayout.isCollapased()) {
                        setAllTagsTextView(true);
                    }
                }
            });
        }
    }

    private void showUserBackgroundImages(List<MainPageImageBean> list) {
        if (!ListUtils.isEmpty(list)) {
            boolean isBackgroundFound = false;
            // The loop does not stop at the first match, so if several images are flagged as
            // background the last one is shown.
            for (MainPageImageBean bean : list) {
                if (bean.getIsBackground() == 1) {
                    isBackgroundFound = true;
                    mCover.setImageURI(bean.getImgUrl());
                }
            }
            if (!isBackgroundFound) {//如果没有默认图设置第一张为默认背景
                mCover.setImageURI(list.get(0).getImgUrl());
            }
            // The count drives both the label and the grid; for example 4 images select the 4 and
            // 2 layout.
            int size = list.size();
            mPhotoWallBox.setVisibility(View.VISIBLE);
            mPhotoWallImageCount.setText(Util.getString(R.string.me_photo_wall_num, size));
            setColumnRowNumbers(size);
            mPhotoWallAdapter.setData(list);
        } else {
            // With no images the wall is hidden and the bundled default cover is shown.
            mPhotoWallBox.setVisibility(View.GONE);
            mCover.setActualImageResource(R.drawable.bg_me_top);
        }

    }


    @Override
    public void showWhenError() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setFollowButtonState(boolean isFollowed) {
        // Used for both states when not shielded; the text colour is always reset to red because
        // the shielded state turns it gray.
        mFollowButton.setTextColor(Util.resolveColor(R.color.color_e52f17_red));
        if (isFollowed) {
            mFollowButton.setText(R.string.toast_mine_operation_followed);
            DrawableUtils.setTextViewLeftDrawable(mFollowButton, R.drawable.ic_mine_followed_him);
        } else {
            mFollowButton.setText(R.string.mine_operation_follow);
            DrawableUtils.setTextViewLeftDrawable(mFollowButton, R.drawable.ic_me_follow);
        }
    }

    private void setFollowButtonState(boolean isFollowed, boolean isShielded) {
        // The owner never sees follow or shield controls, whatever the flags say.
        if (uid == LoginManager.getUid()) {
            mFollowBox.setVisibility(View.GONE);
            mShieldUser.setVisibility(View.GONE);
            mCancelShieldUser.setVisibility(View.GONE);
        } else {
            mFollowBox.setVisibility(View.VISIBLE);
            if (!isShielded) {
                setFollowButtonState(isFollowed);
                mShieldUser.setVisibility(View.VISIBLE);
                mCancelShieldUser.setVisibility(View.GONE);
            } else {
                mFollowButton.setText(R.string.mine_operation_follow);
                mFollowButton.setTextColor(Util.resolveColor(R.color.color_dddddd_gray));
                DrawableUtils.setTextViewLeftDrawable(mFollowButton, R.drawable.ic_me_follow_gray);
                mShieldUser.setVisibility(View.GONE);
                mCancelShieldUser.setVisibility(View.VISIBLE);
            }
        }
    }

    void doOrUndoFollow() {
        // The follow state is read back from the button's text, so that text must stay in step
        // with setFollowButtonState; a shielded page shows the "follow" text and so falls into the
        // else branch.
        if (Util.getString(R.string.toast_mine_operation_followed).equals(mFollowButton.getText
                ().toString())) {
            mPresenter.undoFollow(uid, this, new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShortToast(R.string.toast_focus_cancel);
                    setFollowButtonState(false);
                    // The button and flag are updated only in the success callback, after the
                    // presenter reports the change.
                    hasChangedFollowState = true;
                }
            });
        } else {
            // A shielded user cannot be followed; only an error toast is shown.
            if (shielded) {
                ToastUtil.showErrorWithMsg(Util.getString(R.string.mine_shield_user_cant_follow));
            } else {
                mPresenter.doFollow(uid, this, new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast(R.string.toast_focus_success);
                        setFollowButtonState(true);
                        hasChangedFollowState = true;
                    }
                });
            }
        }
    }

    void talkWithFriend() {
        Bundle bundle = new Bundle();
        // The chat screen receives the uid as a string under "key_friend_uid".
        bundle.putString("key_friend_uid", String.valueOf(uid));
        NavigationUtil.toIMessageDetail(this, bundle);
    }

    @Override
    public void finish() {
        if (hasChangedFollowState) {
            // Without a follow change the result is left as set by the base class, so the caller
            // reloads only when needed.
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops pending presenter callbacks from reaching views that are being
        // torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
        if (homePageImageList != null && uid == LoginManager.getUid()) {
            // clear empties the list object itself, which is the same list the loaded bean
            // returned, before the static reference is dropped.
            homePageImageList.clear();
            homePageImageList = null;
        }
        if (userTagBeanList != null && uid == LoginManager.getUid()) {
            userTagBeanList.clear();
            userTagBeanList = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every update below is taken only from a successful result; a cancelled child leaves the
        // page as it is.
        if (resultCode == RESULT_OK) {
            if (null != data) {
                if (data.getBooleanExtra("key_has_edit_user_background", false)) {
                    // Redraws from the static list, so edits made to that shared list elsewhere
                    // appear here.
                    showUserBackgroundImages(homePageImageList);
                }
                String avatar = data.getStringExtra("key_avatar_string");
                if (!TextUtils.isEmpty(avatar)) {
                    mAvatar.setImageURI(avatar);
                    avatarImgs.clear();
                    avatarImgs.add(avatar);
                }
                // A present but empty "key_title" hides the motto, while a missing key leaves it
                // unchanged.
                if (data.hasExtra("key_title")) {
                    String title = data.getStringExtra("key_title");
                    if (!TextUtils.isEmpty(title)) {
                        mMotto.setVisibility(View.VISIBLE);
                        mMotto.setText(title);
                    } else {
                        mMotto.setVisibility(View.GONE);
                    }
                }
                if (data.hasExtra("key_username")) {
                    String userName = data.getStringExtra("key_username");
                    if (!TextUtils.isEmpty(userName)) mNickName.setText(userName);
                }
            }
            // Runs even when no data came back, so tag changes made through the shared static list
            // are shown.
            setUserTags();
            // Request codes 6 and 7 trigger a full reload for the current tab, and 8 carries the
            // id of the image chosen as background.
            if (requestCode == 7 || requestCode == 6) {
                mPresenter.getMainPageData(mCurrentIndex);
            }
            if (requestCode == 8 && data != null) {
                setDefaultUserBackground(data.getStringExtra("intent_key_string"));
            }
        }
    }


    /**
     * Marks exactly the image whose id equals the given one as background and clears the flag on
     * all others, then redraws. For example, with ids a, b, c and id "b", only b gets 1; with a
     * null id none match, so the first image is shown as the cover.
     */
    private void setDefaultUserBackground(String id) {
        if (homePageImageList != null) {
            for (int i = 0; i < homePageImageList.size(); i++) {
                MainPageImageBean bean = homePageImageList.get(i);
                if (bean.getHomepageImgId().equals(id)) {
                    bean.setIsBackground(1);
                } else {
                    bean.setIsBackground(0);
                }
            }
        }
        showUserBackgroundImages(homePageImageList);
    }
}
