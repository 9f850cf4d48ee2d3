/*
 * Drives the local-life tab: a pull-to-refresh list whose content, extra hot-recommend pages and
 * badge counts come from a LocalLifeContract presenter through the View callbacks below. The
 * adapter and presenter are made in onCreate, the bound views are wired in onViewCreated, and the
 * first load starts in onActivityCreated. The scroll listener keeps a running vertical offset that
 * switches the toolbar between two styles and starts the double-tap refresh once the list is back
 * at the top. The same listener shares the hide and scrolling flags with two animators that slide
 * the cart box out while scrolling and back once it stops. Login state decides whether badges and
 * the cart show and whether the message, scan and cart actions go ahead.
 */
package com.evmetro.znj.main.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeModel;
import com.evmetro.znj.main.model.PopupAdBean;
import com.evmetro.znj.main.presenter.LocalLifePresenter;
import com.evmetro.znj.main.presenter.contract.LocalLifeContract;
import com.evmetro.znj.main.ui.BaseTabActivity;
import com.evmetro.znj.main.ui.adapter.LocalLifeAdapter;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.BadgeViewUtil;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * Also registered as the RecyclerView item click listener in initView.
 */
public class LocalLifeFragment extends BaseFragment<LocalLifeContract.Presenter> implements LocalLifeContract.View,
        ItemClickSupport.OnItemClickListener {
    /**
     * Package-private so LocalLifeFragment_ViewBinding can assign them; unbind sets them all back
     * to null.
     */
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    View mToolbar;
    View mTitle;
    ImageView mSearchMsg;
    BadgeView msgTips;
    BadgeView msgTipsNum;
    View mTitleBottomLine;
    View mSearchInputBox;
    ImageView qrcodeScanImage;
    FrameLayout cartBox;
    ImageView cart;
    BadgeView cartNum;

    /**
     * Assigned both by setPresenter and directly in onCreate; the later assignment wins.
     */
    private LocalLifeContract.Presenter mPresenter;

    private RecyclerView mRecyclerView;
    private LocalLifeAdapter mAdapter;

    /**
     * Compared against offsetY in setBackColor: at or below this many pixels the toolbar keeps its
     * top-of-list style.
     */
    private final int SCROLL_SLOP = 300; //滑动距离
    private final int GUIDE_OFFSET = 800;
    /**
     * Sum of every dy reported by onScrolled since the list was attached; 0 is treated as the top
     * of the list.
     */
    private int offsetY = 0;
    private int mSearchBoxBgEndColor = Color.WHITE;
    private int mMsgTintStartColor = Color.WHITE;
    private int mMsgTintEndColor = Color.argb(255, 45, 45, 45);
    private int mBottomLineTintStartColor = Color.TRANSPARENT;
    private int mBottomLineTintEndColor = Color.argb(225, 225, 225, 225);
    private int mSearchInputTintStartColor = Color.WHITE;
    private int mSearchInputTintEndColor = Color.argb(225, 245, 245, 245);//#e1f5f5f5
    /**
     * Time in milliseconds when data for a double-tap refresh arrived; scrollToTopAndRefresh
     * ignores taps for 400 ms after it.
     */
    private long dataGotTime;
    /**
     * Set when a reselect must first scroll to the top; onScrolled starts the refresh at offset 0,
     * and showContent clears it.
     */
    private boolean doubleTabToRefresh = false;

    public static LocalLifeFragment newInstance() {
        return new LocalLifeFragment();
    }

    @Override
    public void setPresenter(LocalLifeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_life;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once per fragment instance, before any view exists; initView attaches it to each
        // new RecyclerView.
        mAdapter = new LocalLifeAdapter(getContext());
        // Replaces any presenter handed in earlier through setPresenter.
        mPresenter = new LocalLifePresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initCart builds animators on cartBox, and the scroll listener set up in initView uses
        // them; both run before any scrolling can happen.
        initView();
        initToolBar();
        initCart();
    }

    private void initGuideView() {
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                DialogUtil.showLocalLifeGuide(getContext(), qrcodeScanImage);
            }
        });
    }

    /**
     * Posted so the existing layout params are read after layout. On KitKat and later the status
     * bar height is added to the toolbar, matching getActionBarSize.
     */
    private void initToolBar() {
        // 修改toolbar
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                if (mToolbar == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
                    layoutParams.height += BarUtils.getStatusBarHeight(mToolbar.getContext());
                    mToolbar.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * 44 dp plus, on KitKat and later, the status bar height. At density 3 that is about 132 px
     * before the status bar is added.
     */
    @Override
    protected int getActionBarSize() {
        int size = DensityUtils.dpToPixel(getContext(), 44);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            size += BarUtils.getStatusBarHeight(mToolbar.getContext());
        }
        return size;
    }

    /**
     * start slides the cart box 75 dp to the right, and restore slides it back from there to 0.
     */
    private ObjectAnimator start, restore;
    private int cartAnimOffset;

    private void initCart() {
        cartAnimOffset = DensityUtils.dpToPixel(getActivity(), 75);
        start = ObjectAnimator.ofFloat(cartBox, "translationX", 0, cartAnimOffset);
        restore = ObjectAnimator.ofFloat(cartBox, "translationX", cartAnimOffset, 0);
        start.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If scrolling already went idle while the cart was sliding out, the idle handler
                // has already run, so the return slide has to start here.
                hide = true;
                if (!scrolling && !restore.isRunning()) {
                    restore.start();
                }
            }
        });
        // The cart returns half a second after restore is started, not at once.
        restore.setStartDelay(500);
        restore.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Cleared only once the cart is fully back, so a scroll during the return does not
                // start another slide-out.
                hide = false;
            }
        });
    }

    /**
     * Bound to the cart box click. Does nothing when logged out; the cart box is hidden in that
     * state anyway.
     */
    void toShoppingCart() {
        if (!LoginManager.checkLoginState()) {
            return;
        }
        NavigationUtil.toShoppingCart(getActivity());
    }

    private void initView() {
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // 下拉是获取更新的数据： 与第一次加载同一个网络请求
                mPresenter.getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // 上拉获取的是更多的热卖商品列表
                mPresenter.getNextPageData();
            }
        });
        mPullToRefreshRecyclerView.setOnUserInteractListener(new PullToRefreshRecyclerView.OnUserInteractListener() {

            @Override
            public void startPullDown() {
                // The toolbar is hidden while the user pulls down and shown again when the list
                // resets.
                mToolbar.setVisibility(View.GONE);
            }

            @Override
            public void toResetPosition() {
                mToolbar.setVisibility(View.VISIBLE);
            }
        });
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is negative when scrolling up, so offsetY returns to 0 when the list reaches
                // the top again.
                offsetY += dy;

                setBackColor();
                // Second half of scrollToTopAndRefresh: once the smooth scroll reaches offset 0,
                // the refresh starts.
                if (doubleTabToRefresh && offsetY == 0) {
                    doRefreshOnDoubleTap();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle brings the cart back if it is out. Dragging or settling slides it out,
                // unless it is already out or already sliding.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;
                    if (hide) {
                        restore.start();
                    }
                } else {
                    scrolling = true;
                    if (!hide && !start.isRunning()) {
                        start.start();
                    }
                }
            }
        });

        // Detached again in onDestroyView.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);

        setSearchBoxBackground(Color.WHITE);

        // 充满空白区域接受所有的点击,防止触及底下的recycler view
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Assumes the host is a BaseTabActivity. With no activity or no bottom bar, the reselect
        // listener is simply not set.
        BaseTabActivity baseTabActivity = (BaseTabActivity) getActivity();
        if (baseTabActivity == null) {
            return;
        }
        BottomBar bottomBar = baseTabActivity.getBottomBar();
        if (bottomBar == null) {
            return;
        }
        bottomBar.setOnTabReselectListener(new BottomBar.OnTabReselectListener() {
            @Override
            public void onTabReSelected(int position) {
                // Reselecting the tab at index 2 scrolls up and refreshes, as a double tap would.
                if (position == 2) {
                    scrollToTopAndRefresh();
                }
            }
        });
    }

    /**
     * Search box background: a rounded drawable with a 15 dp radius in the given color.
     */
    void setSearchBoxBackground(int color) {
        ViewUtils.setBackgroundDrawable(mSearchInputBox,
                DrawableUtils.makeRoundDrawable(color,
                        DensityUtils.dpToPixel(getContext(), 15), AwesomeTextView.ViewGroupPosition.SOLO));
    }

    /**
     * Shared by the scroll listener and both animator listeners. hide is true from the end of the
     * slide-out until the end of the slide-back.
     */
    private boolean hide, scrolling;

    /**
     * Runs on every scroll event. For example, offsetY 300 keeps the top style with light icons
     * and no status bar holder. At 301 it switches to a white toolbar with dark icons, a tinted
     * bottom line and a tinted search box.
     */
    private void setBackColor() {
        if (offsetY <= SCROLL_SLOP) {
            mToolbar.setBackgroundResource(R.drawable.bg_search_box);
            mSearchMsg.setImageResource(R.drawable.ic_msg);
            qrcodeScanImage.setImageResource(R.drawable.ic_local_life_qrcode);
            mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
            setSearchBoxBackground(mSearchInputTintStartColor);
            showStatusBarHolder(false);
            qrcodeScanImage.setImageResource(R.drawable.ic_local_life_qrcode_scan);
        } else {
            mToolbar.setBackgroundColor(mSearchBoxBgEndColor);
            mSearchMsg.setImageResource(R.drawable.ic_msg_black);
            qrcodeScanImage.setImageResource(R.drawable.ic_local_life_qrcode_black);
            mTitleBottomLine.setBackgroundColor(mBottomLineTintEndColor);
            setSearchBoxBackground(mSearchInputTintEndColor);
            showStatusBarHolder(true);
            qrcodeScanImage.setImageResource(R.drawable.ic_local_life_qrcode_scan_black);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load. The badge request only goes out when logged in.
        mPresenter.getData();
        getUserQianDaoAndHasMessage();
    }

    /**
     * Sends the user to login and returns false when not logged in.
     */
    private boolean doLoginIfNot() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext(), 1);
            return false;
        }
        return true;
    }

    public void messageClick() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity(), 1);
            return;
        }
        NavigationUtil.toMessageMain(getActivity());
    }

    /**
     * Requires login, then asks for camera and vibrate permissions. The scanner opens only if both
     * are granted; a refusal shows a toast with the denied permissions.
     */
    public void toQrCode() {
        if (!doLoginIfNot()) {
            return;
        }
        AcpOptions options = new AcpOptions.Builder().setPermissions("android.permission.CAMERA",
                "android.permission.VIBRATE").build();
        Acp.getInstance(getContext()).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                NavigationUtil.toScan(getContext());
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
            }
        });

    }

    public void searchClick() {
        NavigationUtil.toSearchHome(getContext(), null);
    }

    /**
     * Network results end the refresh and set the mode to BOTH, enabling pull-up paging again
     * after a double-tap refresh limited it. Other results only fill the adapter.
     */
    @Override
    public void showContent(LocalLifeModel localLifeModel) {

        if (localLifeModel.isFromNetwork()) {
            super.showContentOrEmptyView();
            mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            showWhenError();
        }
        mAdapter.setLocalLifeModel(localLifeModel);

        showPopupAdOrNot(localLifeModel.getPopupAd());

        // refresh finish
        if (doubleTabToRefresh) {
            doubleTabToRefresh = false;
            dataGotTime = System.currentTimeMillis();
        }
    }

    /**
     * Shows the popup ad only when the list's hashCode differs from the one stored last time, then
     * stores the new hash. The same ad list therefore appears once across launches. An empty or
     * null list does nothing.
     */
    private void showPopupAdOrNot(List<PopupAdBean> popupAdBeen) {
        if (ListUtils.isEmpty(popupAdBeen)) {
            return;
        }

        int adItemHashCode = SharedPreferenceManager.instance().getLastAdItemHashCode();
        int currentAdHashCode = popupAdBeen.hashCode();
        if (adItemHashCode != currentAdHashCode) {
            DialogUtil.showLocalLifePopupAdDialog(getContext(), popupAdBeen);
            SharedPreferenceManager.instance().setLastAdItemHashCode(currentAdHashCode);
        }
    }

    @Override
    public void showNextPageHotRecommend(List<ProductInfo> goods) {
        // An empty or null page means there is nothing more to add, so the user gets a toast
        // instead.
        if (goods != null && goods.size() > 0) {
            if (mAdapter != null) {
                mAdapter.addHotRecommendData(goods);
            }
        } else {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
    }

    /**
     * Also called on the success path by showContent: stops the refresh indicator and makes sure
     * the title is visible.
     */
    @Override
    public void showWhenError() {
        mPullToRefreshRecyclerView.onRefreshComplete();
        mTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHasMessageOrNot(int pointIsMsg, int pointUnVerified) {
        BadgeViewUtil.setBadgeNumber(msgTips, msgTipsNum, pointIsMsg, pointUnVerified);
    }

    @Override
    public void showHasQianDaoOrNot(boolean isQianDao) {
    }

    /**
     * Any count makes the cart box visible. The number badge shows only for counts above 0.
     */
    @Override
    public void showShoppingCartNum(int mShopCarCount) {
        cartBox.setVisibility(View.VISIBLE);
        if (mShopCarCount > 0) {
            cartNum.setVisibility(View.VISIBLE);
            cartNum.setNumber(mShopCarCount);
        } else {
            cartNum.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden stops the ad auto-scroll. Shown restarts it and reloads the badge state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mPresenter.autoScrollForAd(mRecyclerView, hidden);
        if (!hidden) {
            getUserQianDaoAndHasMessage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the ad auto-scroll whenever the fragment stops, whether or not it was hidden.
        mPresenter.autoScrollForAd(mRecyclerView, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment restarts the auto-scroll and reloads badges; a hidden one waits
        // for onHiddenChanged.
        if (isVisible()) {
            mPresenter.autoScrollForAd(mRecyclerView, false);
            getUserQianDaoAndHasMessage();
        }
    }

    /**
     * 请求获取是否有新消息
     */
    private void getUserQianDaoAndHasMessage() {
        // Logged out: both message badges and the cart box are hidden, and no request is made.
        if (!LoginManager.checkLoginState()) {
            msgTips.setVisibility(View.GONE);
            msgTipsNum.setVisibility(View.GONE);
            cartBox.setVisibility(View.GONE);
        } else {
            mPresenter.getQianDaoAndHasMessage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the ItemClickSupport.addTo call from initView for this RecyclerView.
        ItemClickSupport.removeFrom(mRecyclerView);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Positions below 10 are ignored. From 10 on, the adapter maps the position to a
        // hot-recommend goods id for the detail page.
        if (position < 10) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", mAdapter.getHotRecommendGoodId(position));
        NavigationUtil.toProductDetail(getContext(), bundle);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the presenter before the fragment itself is destroyed.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * A tap is ignored while the refresh header is visible, unless double-tap data arrived within
     * the last 400 ms. At offset 0 the refresh starts at once. Otherwise the flag is set and the
     * list smooth-scrolls up, and onScrolled starts the refresh on reaching 0.
     */
    public void scrollToTopAndRefresh() {
        if (mPullToRefreshRecyclerView != null) {
            if (mPullToRefreshRecyclerView.isHeadViewVisible() && System.currentTimeMillis() - dataGotTime > 400) {
                return;
            }
            if (offsetY == 0) {
                doRefreshOnDoubleTap();
            } else {
                doubleTabToRefresh = true;
                mRecyclerView.smoothScrollToPosition(0);
            }
        }
    }

    private void doRefreshOnDoubleTap() {
        // Hides the toolbar as a manual pull does, and limits the mode to the header so only a top
        // refresh runs; showContent sets BOTH again.
        mToolbar.setVisibility(View.GONE);
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshRecyclerView.setRefreshing(true);
    }

    /**
     * No-op Animator listener, so initCart's listeners only override onAnimationEnd.
     */
    private static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
}
