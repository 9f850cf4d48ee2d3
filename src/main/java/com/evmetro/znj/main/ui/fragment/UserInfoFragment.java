/*
 * Drives the personal-center screen: on view creation it wires the scroll listener, grows the top
 * bar, header and user-center block by the status-bar height, then loads the locally available
 * user info. A presenter created in initData fetches aggregated account data and calls back
 * showUserInfoStatus, which fills avatar, name, authority label, badges, order counts, coupon,
 * red-envelope and medal tips. When the login check fails, setLogoutState resets the same widgets
 * to empty or zero values. The flag mShouldRefreshData, cleared after the cached user info is
 * shown and set again in onPause, decides whether onResume reloads. Many click handlers pass
 * through doLoginIfNot, so their destinations open only for a logged-in user.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.widget.ImageTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.model.UserInfoModel;
import com.evmetro.znj.main.presenter.UserInfoPresenter;
import com.evmetro.znj.main.presenter.contract.UserInfoContract;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.util.BadgeViewUtil;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.functions.Consumer;

/**
 * 个人中心
 */
public class UserInfoFragment extends BaseFragment<UserInfoContract.Presenter> implements UserInfoContract.View {

    /**
     * Its vertical offset drives the top bar's look in initView, and setLogoutState scrolls it
     * back to the top.
     */
    @BindView(R.id.nest_scrollView)
    GetScrollerVelocityNestedScrollView mNestedScrollView;

    /**
     * Top bar whose background, icons and divider switch once the scroll offset reaches
     * SCROLL_SLOP; initToolbar adds the status-bar height to it.
     */
    @BindView(R.id.top)
    View mTop;
    @BindView(R.id.top_divider)
    View mTopDivider;
    @BindView(R.id.user_center)
    View mUserCenter;
    @BindView(R.id.top_settings)
    ImageView mTopSettings;
    @BindView(R.id.shopping_cart)
    ImageView mShoppingCart;
    @BindView(R.id.msg)
    ImageView mMsg;

    @BindView(R.id.header)
    View mHeader;

    @BindView(R.id.has_not_login)
    TextView mHasNotLoginTV;
    @BindView(R.id.has_login_box)
    View mHasLoginBox;
    @BindView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.auth_btn)
    AwesomeTextView mAuth;
    @BindView(R.id.badge_cart)
    BadgeView mCartNum;
    @BindView(R.id.badge_message)
    BadgeView mMessageNum;
    @BindView(R.id.badge_message_tips)
    BadgeView mMessageNumTips;
    @BindView(R.id.btn_card)
    ImageTextView mCard;
    @BindView(R.id.card_num)
    TextView mCardNum;
    @BindView(R.id.food_stamp)
    TextView foodStamp;
    @BindView(R.id.pending_payment)
    ImageTextView mPay;
    @BindView(R.id.pending_receive_goods)
    ImageTextView mReceiveGoods;
    @BindView(R.id.pending_evaluation)
    ImageTextView mEvaluation;
    ImageTextView mRefund;

    @BindView(R.id.tv_coupons)
    TextView mCouponTips;

    @BindView(R.id.tv_red_envelope)
    AwesomeTextView mRedEnvelopeTips;

    @BindView(R.id.tv_circle)
    BadgeView mTopicTips;
    @BindView(R.id.medal_level)
    AwesomeTextView mLevel;
    @BindView(R.id.hine_medal)
    BadgeView mMedalTips;
    @BindView(R.id.advertising_view)
    CommonAdView adView;

    @BindView(R.id.btn_query_all_orders)
    ImageTextView mQueryAllOrders;

    /**
     * 订单按钮集合
     */
    ImageTextView[] mOrderButtonArray;

    /**
     * Created in initData, so it is null before onViewCreated finishes; refreshData guards for
     * that, and onDestroy unsubscribes it.
     */
    private UserInfoPresenter mPresenter;

    /**
     * Scroll offset in pixels at which the top bar turns fully solid; below it the blend position
     * is scrollY / 150.
     */
    private static final int SCROLL_SLOP = 150;
    /**
     * 是否需要重新拉取数据
     */
    private boolean mShouldRefreshData = true;


    /**
     * Takes no arguments; the fragment needs no Bundle because all data comes from LoginManager
     * and the presenter.
     */
    public static BaseFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView binds the scroll listener and order array, initToolbar adjusts
        // sizes, and initData creates the presenter that refreshData and showUserInfoStatus rely
        // on.
        initView();
        initToolbar();
        initData();
    }

    /**
     * 显示用户中心引导图层
     */
    private void initGuideView() {
        // isVisible is false while the fragment is hidden or not attached, so no guide dialog is
        // shown over an unseen page.
        if (!isVisible()) {
            return;
        }
        // Posting defers the dialog to the message queue, so it runs after the pending layout pass
        // and the anchor views mTopSettings and mUserCenter have been measured.
        mTop.post(new Runnable() {
            @Override
            public void run() {
                //首次显示顶部导航栏引导浮层
                DialogUtil.showUserInfoGuideTop(getContext(), mTopSettings, mUserCenter, new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        mNestedScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
            }
        });
    }

    private void initToolbar() {
        // On KITKAT and later each view grows by the status-bar height, e.g. a 48px bar with a
        // 24px status bar becomes 72px; the casts require the parents to be FrameLayout,
        // LinearLayout and RelativeLayout, else a ClassCastException is thrown. Running this twice
        // would add the height twice.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = BarUtils.getStatusBarHeight(mTop.getContext());
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTop.getLayoutParams();
            lp.height += statusBarHeight;
            mTop.setLayoutParams(lp);

            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mHeader.getLayoutParams();
            lp2.height += statusBarHeight;
            mHeader.setLayoutParams(lp2);

            RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) mUserCenter.getLayoutParams();
            lp3.topMargin += statusBarHeight;
            mUserCenter.setLayoutParams(lp3);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment is shown again through a hide/show transaction; becoming
        // hidden does nothing.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when visible and the data is marked stale; the flag is false only after
        // initData has shown cached user info, and onPause sets it back to true.
        if (isVisible()) {
            if (mShouldRefreshData) {
                refreshData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause marks the data stale, so the next visible onResume refreshes.
        mShouldRefreshData = true;
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Logged in: the presenter fetches and later calls showUserInfoStatus; otherwise the page
        // is reset at once. The ad request is sent in both cases.
        if (LoginManager.checkLoginState()) {
            if (mPresenter != null) {
                mPresenter.getMineData(true);
            }
        } else {
            setLogoutState();
        }
        adView.sendAdRequest(AdEnum.MY.getModule(), AdEnum.MY.getCode(), null);
    }

    private void setLogoutState() {
        // Puts every account widget back to its logged-out value, so a previous user's counts
        // never remain after logout.
        mNestedScrollView.scrollTo(0, 0);
        mAvatar.setImageResource(R.drawable.icon_default_user);
        mCartNum.setVisibility(View.GONE);
        mMessageNumTips.setVisibility(View.GONE);
        mMessageNum.setVisibility(View.GONE);
        mCard.showBadge(false);
        // Counts are shown as 0 through the same format strings used for real values, keeping the
        // label text unchanged.
        mCardNum.setText(Util.getString(R.string.mine_some_vouchers, 0));
        foodStamp.setText(Util.getString(R.string.mine_food_stamp_count, 0));
        mPay.showBadge(false);
        mPay.setNumber(0);
        mReceiveGoods.showBadge(false);
        mReceiveGoods.setNumber(0);
        mEvaluation.showBadge(false);
        mEvaluation.setNumber(0);

        mCouponTips.setText(Util.getString(R.string.mine_some_coupons, 0));
        // The red-envelope tip is hidden and its text reset, matching showUserInfoStatus, which
        // hides it for a total of 0.
        mRedEnvelopeTips.setVisibility(View.GONE);
        mRedEnvelopeTips.setText(Util.getString(R.string.fee, 0));

        // INVISIBLE keeps the tips' space in the layout, unlike GONE used for the badges above.
        mTopicTips.setVisibility(View.INVISIBLE);
        mMedalTips.setVisibility(View.INVISIBLE);

        mHasNotLoginTV.setVisibility(View.VISIBLE);
        mHasLoginBox.setVisibility(View.GONE);
    }

    private void initData() {
        // Built before any fetch, so refreshData and the callback below always find a presenter.
        mPresenter = new UserInfoPresenter(this);
        if (LoginManager.checkLoginState()) {
            // Asynchronous: the callback may arrive after the view is gone, hence the null check
            // on a bound view. Here authority depends only on the authentication name.
            LoginManager.getUserInfo().subscribe(new Consumer<UserInfo>() {
                @Override
                public void accept(UserInfo userInfo) throws Exception {
                    if (null == mHasNotLoginTV) {//这里判断如果Fragment已经destroy，则不处理
                        return;
                    }
                    mHasNotLoginTV.setVisibility(View.GONE);
                    mHasLoginBox.setVisibility(View.VISIBLE);
                    Util.frescoSetImageUri(mAvatar, userInfo.getHeadImg(), R.drawable.icon_default_user);
                    mNickName.setText(userInfo.getNickName());
                    if (TextUtils.isEmpty(userInfo.getAuthenticationName())) {
                        mAuth.setText(Util.getString(R.string.mine_none_authority));
                        mAuth.setDefaultColor(R.color.bg_color_cccccc_white);
                    } else {
                        mAuth.setText(Util.getString(R.string.mine_authority));
                        mAuth.setDefaultColor(R.color.authorited);
                    }

                    mLevel.setText(Util.getString(R.string.product_detail_user_level, userInfo.getMedalLevel()));
                    // After the cached header is shown, the full account data is requested to fill
                    // the counts and tips.
                    mPresenter.getMineData(true);

                    // Clearing the flag makes the next onResume skip refreshData until onPause
                    // marks the data stale again.
                    mShouldRefreshData = false;
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failure is only logged; the header keeps its layout defaults and the flag
                    // stays true, so a later onResume refreshes.
                    throwable.printStackTrace();
                }
            });

        }
        // The ad view margin is set whether or not the user is logged in.
        adView.isVisibleMargin(true, Util.getDimensionPixelSize(R.dimen.dp_10), 0);
    }

    private void initView() {
        mNestedScrollView.setOnScrollChangeListener(new GetScrollerVelocityNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At or past 150 pixels the bar is solid, uses dark icons, shows its divider and
                // turns the status-bar holder on.
                if (scrollY >= SCROLL_SLOP) {
                    mTop.setBackgroundColor(0xfff9f9f9);
                    mTopSettings.setImageResource(R.drawable.ic_user_info_top_settings_black);
                    mShoppingCart.setImageResource(R.drawable.ic_user_info_shopping_cart_black);
                    mMsg.setImageResource(R.drawable.ic_user_info_msg_black);
                    mTopDivider.setVisibility(View.VISIBLE);
                    showStatusBarHolder(true);
                } else {
                    // Below the slop the blend position grows linearly, e.g. scrollY 60 gives 60 /
                    // 150 = 0.4, passed to Util.getAnimatedColor between the two colors; light
                    // icons return and the divider is hidden.
                    float ratio = Math.min(SCROLL_SLOP, scrollY) * 1.0f / SCROLL_SLOP;
                    mTop.setBackgroundColor(Util.getAnimatedColor(0x00000000, 0xE8F9F9F9, ratio));

                    mTopSettings.setImageResource(R.drawable.ic_user_info_top_settings);
                    mShoppingCart.setImageResource(R.drawable.ic_user_info_shopping_cart);
                    mMsg.setImageResource(R.drawable.ic_user_info_msg);
                    mTopDivider.setVisibility(View.GONE);
                    showStatusBarHolder(false);
                }
            }
        });


        // Groups the order-related buttons into one array.
        mOrderButtonArray = new ImageTextView[] {mQueryAllOrders, mPay, mReceiveGoods};
    }

    /**
     * Three views share this handler; it opens the order list with argument 0 and, unlike most
     * handlers, performs no login check.
     */
    @OnClick({R.id.btn_query_all_orders
            , R.id.ll_all_orders
            , R.id.ll_products_waiting_for_reviews})
    void queryAllOrder() {
        NavigationUtil.toOrderList(getContext(), 0);
    }

    /**
     * Same order list with argument 3, also without a login check.
     */
    @OnClick(R.id.ll_products_on_the_way)
    void queryWaitReceiveGoods() {
        NavigationUtil.toOrderList(getContext(), 3);
    }

    /**
     * Same order list with argument 1, also without a login check.
     */
    @OnClick(R.id.ll_waiting_for_payment)
    void queryWaitPay() {
        NavigationUtil.toOrderList(getContext(), 1);
    }

    @OnClick(R.id.btn_after_sales)
    public void onClickAfterSales() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAfterSale(getContext());
    }

    @OnClick(R.id.ll_header)
    void toUserMainPage() {
        checkAndIntoUserMainPage();
    }

    /**
     * Passes the current uid under the key "key_user_id" to the user main page; nothing opens for
     * a logged-out user beyond the login screen.
     */
    private void checkAndIntoUserMainPage() {
        if (!doLoginIfNot()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_id", LoginManager.getUid());
        NavigationUtil.toUserMainPage(getActivity(), bundle);
    }

    @OnClick(R.id.my_collection)
    void toMyCollection() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyCollection(getActivity());
    }

    @OnClick(R.id.comment_center)
    void toCommentCenter() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toCommentCenter(getActivity());
    }

    @OnClick(R.id.my_topic)
    void toMyTopic() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyTopic(getActivity());
    }

    @OnClick(R.id.my_medal)
    void toMyMedal() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyMedal(getActivity());
    }

    @OnClick(R.id.my_auction)
    void toMyAuction() {
        if (!doLoginIfNot()) {
            return;
        }
        // The second argument is passed as null.
        NavigationUtil.toAuctionOffered(getActivity(), null);
    }

    @OnClick(R.id.my_bill)
    void toMyBill() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMyBill(getContext());
    }

    @OnClick(R.id.my_tags)
    void toMyTags() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toTagsActivity(getActivity());
    }

    @OnClick(R.id.invite)
    void toInvite() {
        NavigationUtil.toInviteMain(getActivity());
    }

    @OnClick(R.id.settings)
    void toSettings() {
        NavigationUtil.toSettings(getActivity());
    }

    @OnClick(R.id.about_us)
    void toAboutUs() {
        NavigationUtil.toAboutUs(getActivity());
    }

    @OnClick(R.id.shopping_cart)
    void toShoppingCart() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toShoppingCart(getActivity());
    }

    @OnClick(R.id.btn_card)
    void toVouchersList() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAllVouchers(getActivity());
    }

    @OnClick(R.id.fl_coupons)
    void toCouponsList() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAllCouponsActivity(getActivity());
    }

    @OnClick(R.id.fl_red_envelope)
    void toCatFoods() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toCatFood(getActivity());
    }

    @OnClick(R.id.msg)
    void toMessageMain() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toMessageMain(getActivity());
    }

    @OnClick(R.id.fl_vouchers)
    void toRedEnvelope() {
        if (!doLoginIfNot()) {
            return;
        }
        NavigationUtil.toAllRedEnvelope(getActivity());
    }

    @OnClick(R.id.has_not_login)
    void login() {
        // The boolean result is ignored; the call only opens the login screen when the user is
        // logged out.
        doLoginIfNot();
    }

    @OnClick(R.id.fl_share)
    void shareNaiNanjing() {
        // The share URL is built once before the dialog opens and reused by both callbacks; the
        // session share sends title, content and logo, the timeline share sends only content and
        // logo.
        final String shareUrl = ShareUtil.getShareUrl(ShareEnum.SHARE_ZNJ, null);
        DialogUtil.showShareDialog(getContext(), new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                ShareUtil.getInstance().shareToWeChatSession(shareUrl, Util.getString(R.string.znj_share_title),
                        Util.getString(R.string.znj_share_content), R.drawable.logo);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, Util.getString(R.string.znj_share_content),
                        R.drawable.logo);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void showLoading() {
        // mProgressUtil comes from the base class and may be null, in which case no loading
        // indicator appears.
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(getContext(), false);
        }
    }

    @Override
    public void showUserInfoStatus(UserInfoModel userInfoModel) {
        // Login may have ended while the request was in flight, so the state is checked again and
        // the page reset instead of filled.
        if (!LoginManager.checkLoginState()) {
            setLogoutState();
            return;
        }
        UserInfo userInfo = userInfoModel.getUserInfo();
        mHasNotLoginTV.setVisibility(View.GONE);
        mHasLoginBox.setVisibility(View.VISIBLE);
        Util.frescoSetImageUri(mAvatar, userInfo.getHeadImg(), R.drawable.icon_default_user);
        mNickName.setText(userInfo.getNickName());
        // Authority here needs both the authentication name and the identity id; only in that case
        // is the real-name state stored in shared preferences.
        if (TextUtils.isEmpty(userInfo.getAuthenticationName()) || TextUtils.isEmpty(userInfo.getIdentityId())) {
            mAuth.setText(Util.getString(R.string.mine_none_authority));
            mAuth.setDefaultColor(R.color.bg_color_cccccc_white);
        } else {
            mAuth.setText(Util.getString(R.string.mine_authority));
            mAuth.setDefaultColor(R.color.authorited);
            SharedPreferenceManager.instance().setRealNameAuthorityState();
        }

        mLevel.setText(Util.getString(R.string.product_detail_user_level, userInfo.getMedalLevel()));

        int cartNum = userInfoModel.getProductNumInCart();
        // The cart badge is hidden for 0 and shown with the count otherwise.
        mCartNum.setVisibility(cartNum == 0 ? View.GONE : View.VISIBLE);
        mCartNum.setNumber(cartNum);
        int notReadState = userInfoModel.getHasMessageBean().getHasNotRead();
        int notReadMessageCount = userInfoModel.getHasMessageBean().getNotReadNum();
        // BadgeViewUtil chooses between the tip badge and the numbered badge from the unread state
        // and the unread count.
        BadgeViewUtil.setBadgeNumber(mMessageNumTips, mMessageNum, notReadState, notReadMessageCount);
        int cardNum = userInfoModel.getCardCountBean();
        // The card badge is always turned off here; the card count appears only in the text below.
        mCard.showBadge(false);
        mCardNum.setText(Util.getString(R.string.mine_some_vouchers, cardNum));
        foodStamp.setText(Util.getString(R.string.mine_food_stamp_count, userInfoModel.getFoodstampCountBean().getCatFood()));

        OrderStatisticsNumBean statisticsNumBean = userInfoModel.getOrderStatisticsNumBean();
        int payNum = statisticsNumBean.getHaveNotPay();
        int receiveNum = statisticsNumBean.getWaitForReceive();
        int evaluateNum = statisticsNumBean.getHaveComplete();
        // Each order badge shows only for a positive count, e.g. payNum 0 hides it and payNum 2
        // shows 2; the number is set either way.
        mPay.showBadge(payNum > 0);
        mPay.setNumber(payNum);
        mReceiveGoods.showBadge(receiveNum > 0);
        mReceiveGoods.setNumber(receiveNum);
        mEvaluation.showBadge(evaluateNum > 0);
        mEvaluation.setNumber(evaluateNum);

        int couponsNum = userInfoModel.getCouponsCount().getCount();
        mCouponTips.setText(Util.getString(R.string.mine_some_coupons, couponsNum));
        // The red-envelope total is a double; the tip is visible only above 0 and its text is
        // formatted by Tool.getString.
        double redEnvelope = userInfoModel.getRedEnvelopeCountBean().getTotal();
        mRedEnvelopeTips.setVisibility(redEnvelope > 0 ? View.VISIBLE : View.GONE);
        mRedEnvelopeTips.setTxt(Tool.getString(redEnvelope));

        mTopicTips.setVisibility(View.INVISIBLE);

        // The medal tip shows only when canReceive equals 1; any other value hides it.
        int medalStatus = userInfoModel.getMedalListBean().getCanReceive();
        if (medalStatus == 1) {
            mMedalTips.setVisibility(View.VISIBLE);
        } else {
            mMedalTips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns true when logged in; otherwise opens the login screen with argument 1 and returns
     * false so the caller stops before navigating.
     */
    private boolean doLoginIfNot() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext(),1);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super stops pending presenter work from calling back into a
        // destroyed view.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
