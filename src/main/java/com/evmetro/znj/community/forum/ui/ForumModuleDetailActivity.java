/*
 * Shows a forum's home screen: a header with logo, counts, pinned posts, ad banner and follow
 * button above a three-tab pager, with pull-to-refresh. onCreate creates the permission helper,
 * sets up the toolbar, builds the presenter and requests data, and lays out the pager. The
 * presenter answers through setUpForumInfoAndTopPost, which stores the forum bean, name and follow
 * id and then asks for ads that arrive in showForumAd. Refresh, certain bus events and a
 * successful login result all repeat the same getData call. The follow button's action depends on
 * collectId, which showCollectSuccess keeps current.
 */
package com.evmetro.znj.community.forum.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBannerAdapter;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.adapter.ForumHomePageAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.community.forum.presenter.contract.ForumContract;
import com.evmetro.znj.community.forum.widget.ClipImageProcessor;
import com.evmetro.znj.community.forum.widget.ClipImageSwipeLayout;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ForumModuleDetailActivity extends BaseWithDialogActivity<ForumContract.Presenter> implements ForumContract.View {

    /**
     * Created either in getPresenter or in initData; both check for null first, so whichever runs
     * first supplies the shared instance.
     */
    private volatile ForumContract.Presenter mPresenter;
    private ForumHomePageAdapter mAdapter;

    SimpleDraweeView mClipView;
    @BindView(R.id.forum_detail_logo_iv)
    SimpleDraweeView mLogo;
    @BindView(R.id.forum_detail_attention_tv)
    TextView tvFollow;
    @BindView(R.id.topic_follow)
    View mFollow;
    @BindView(R.id.forum_top_post_container)
    LinearLayout mTopPostContainer;
    @BindView(R.id.forum_detail_swipe_layout)
    ClipImageSwipeLayout mSwipeLayout;
    @BindView(R.id.forum_detail_follow_iv)
    ImageView ivFollow;
    @BindView(R.id.forum_detail_toolbar)
    View mToolbar;
    @BindView(R.id.forum_detail_title_tv)
    TextView mTitle;
    @BindView(R.id.forum_detail_subject_num_tv)
    TextView mSubjectNum;
    @BindView(R.id.forum_detail_reply_num_tv)
    TextView mReplyNum;
    @BindView(R.id.forum_detail_today_post_num_tv)
    TextView mTodayPostNum;
    @BindView(R.id.sticky_nested_scroll_view)
    StickyNestedScrollView mScrollView;
    @BindView(R.id.mine_home_page_back_icon)
    ImageView mBack;
    @BindView(R.id.title_bottom_line)
    View mTitleBottomLine;
    @BindView(R.id.forum_detail_share_iv)
    ImageView mShareButton;
    @BindView(R.id.forum_detail_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.forum_detail_pager_vp)
    ViewPager mPager;
    /**
     * Created in onCreate and cancelled in onDestroy; pinned-post clicks go through it.
     */
    RewardPermissions mPermissions;
    @BindView(R.id.forum_home_header_ad_banner)
    PhotoBanner adBanner;
    AdBannerAdapter adBannerAdapter;
    /**
     * Latest forum info from the presenter; it stays null until the first
     * setUpForumInfoAndTopPost, and the share handlers do nothing while it is null.
     */
    private ForumDetailBaseInfoBean bean;
    private String[] TAB_TITLES;
    /**
     * Each start/end pair is applied as a hard swap by the scroll listener: start colours while
     * within SCROLL_SLOP of the top, end colours beyond it, with no blending in between.
     */
    private int mToolBarStartColor = Color.TRANSPARENT;
    private int mToolBarEndColor = Color.WHITE;
    private int mBackStartColor = Color.WHITE;
    private int mBackEndColor = 0xFF3D3D3D;
    private int mBottomLineTintStartColor = Color.TRANSPARENT;
    private int mBottomLineTintEndColor = Color.argb(0XFF, 0XE1, 0XE1, 0XE1);
    /**
     * 50 dp converted to pixels in initToolBar, and used as the scroll threshold.
     */
    private int SCROLL_SLOP;
    /**
     * Empty until parserIntent copies the extra; getStringExtra returns null when the extra is
     * absent, so this can become null.
     */
    private String forumId = "";
    /**
     * Set from the loaded forum bean and passed to the new-post screen.
     */
    private String forumName="";

    @Override
    public ForumContract.Presenter getPresenter() {
        // The presenter is bound to whatever forumId holds at the moment it is created.
        if (mPresenter == null) {
            mPresenter = new ForumPresenter(this, forumId);
        }
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissions = new RewardPermissions();
        initToolBar();
        initData();
        initView();
    }

    @Override
    public void eventHandle(EventBean eventMessage) {
        super.eventHandle(eventMessage);
        // Codes 2, 1112 and 1113 reload the forum data; every other code gets only the base
        // handling.
        if (eventMessage != null) {
            switch (eventMessage.getEventCode()) {
                case 2:
                case 1112:
                case 1113:
                    mPresenter.getData();
                    return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only unsubscribes when a presenter was actually created.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        mPermissions.cancel();
        super.onDestroy();
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        forumId = getIntent().getStringExtra("intent_key_forum_id");
    }

    private void initToolBar() {
        // Consume clicks on the toolbar so they don't reach the views below it
        mToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Example: with a slop of 150 px, a scrollY of 150 still counts as the top, because the
        // test is <=.
        SCROLL_SLOP = DensityUtils.dpToPixel(this, 50);
        // Start the back icon in its over-header colour so it matches the transparent toolbar
        // before any scroll event fires.
        ViewUtils.setColorFilter(mBack, mBackStartColor);
        mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
        mScrollView.setOnScrollChangeListener(new GetScrollerVelocityNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= SCROLL_SLOP) {
                    ViewUtils.setColorFilter(mBack, mBackStartColor);
                    ViewUtils.setColorFilter(mShareButton, mBackStartColor);
                    mToolbar.setBackgroundColor(mToolBarStartColor);
                    mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
                } else {
                    ViewUtils.setColorFilter(mBack, mBackEndColor);
                    ViewUtils.setColorFilter(mShareButton, mBackEndColor);
                    mToolbar.setBackgroundColor(mToolBarEndColor);
                    mTitleBottomLine.setBackgroundColor(mBottomLineTintEndColor);
                }
            }
        });
    }

    /**
     * Builds the presenter if getPresenter has not already done so, then starts the first data
     * load.
     */
    private void initData(){
        if (null == mPresenter) {
            mPresenter = new ForumPresenter(this, forumId);
        }
        mPresenter.getData();
    }

    private void initView() {
        // The order of these titles sets the order of the pager's tabs.
        TAB_TITLES = new String[]{getString(R.string.forum_latest_publish),
                getString(R.string.forum_latest_reply), getString(R.string.forum_recommend_post)};
        ViewUtils.setBackgroundDrawable(mFollow, DrawableUtils.makeRoundDrawable(Color.TRANSPARENT, Color.WHITE, 1, 4, AwesomeTextView.ViewGroupPosition.SOLO));
        mAdapter = new ForumHomePageAdapter(getSupportFragmentManager(), Arrays.asList(TAB_TITLES));
        // A limit of 2 keeps the pages on either side of the current one alive, so with three tabs
        // no page is destroyed when switching tabs.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mPager);
        // Pull-to-refresh only starts a reload; the spinner is stopped 300 ms after the data
        // arrives in setUpForumInfoAndTopPost.
        mSwipeLayout.setOnRefreshListener(new ClipImageSwipeLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData();
            }
        });
        adBannerAdapter=new AdBannerAdapter(mContext);
        adBanner.setAdapter(adBannerAdapter);
    }

    @OnClick(R.id.mine_home_page_back_icon)
    void onBackClicked() {
        finish();
    }

    @OnClick(R.id.topic_blog)
    void postNewForum() {
        // A logged-in user first goes through a server permission check, which answers via
        // checkPostingPermissionSuccess; a logged-out user is sent to log in instead.
        if (LoginManager.checkLoginState()) {
            mPresenter.checkPostForumPermission(forumId,"1","0");
        }else{
            NavigationUtil.toLogin(this);
        }
    }

    @Override
    public void checkPostingPermissionSuccess(){
        // Passes the forum id, the name stored when the forum loaded, and post type 1 to the
        // posting screen.
        Bundle b = new Bundle();
        b.putString("forum_post_id", forumId);
        b.putString("key_forum_name",forumName);
        b.putInt("intent_key_post_forum_type", 1);
        NavigationUtil.toPostNewForum(this, b);
    }

    @OnClick(R.id.mall_goods_detail_share_button)
    void share() {
        DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                if (bean == null){
                    return;
                }
                String title =  bean.getName();
                String content = bean.getDescription();
                // The description is cut to its first 50 characters; an 80-character description,
                // for example, is sent as characters 0–49.
                if (!TextUtils.isEmpty(content) && content.length() > 50) {
                    content = content.substring(0, 50);
                }
                // The share link is built from the forum's numeric id turned into a string.
                String shareURL = ShareUtil.getShareUrl2(ShareEnum.COMMUNOTY_FORUM,bean.getId()+"");
                ShareUtil.getInstance().shareToWeChatSession(shareURL, title, content, bean.getLogo());
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (bean == null){
                    return;
                }
                String title =  bean.getName();
                String shareURL = ShareUtil.getShareUrl2(ShareEnum.COMMUNOTY_FORUM,bean.getId()+"");
                // The timeline share has no separate description, so the forum name is used as
                // both title and text.
                ShareUtil.getInstance().shareToWeChatTimeline(shareURL, title, title, bean.getLogo());
            }
        });
    }

    @OnClick(R.id.topic_follow)
    void sendFocus() {
        if (!LoginManager.checkLoginState()) {
            // Request code 1 ties this login to onActivityResult, which reloads on success so the
            // follow state becomes current.
            NavigationUtil.toLogin(this, 1);
        }else{
            // An empty collectId means the forum is not followed, so type 0 follows it; otherwise
            // type 1 cancels the follow using the stored id.
            if (StringUtils.isEmpty(collectId)) {
                sendCollectionListener(0);
            } else {
                sendCollectionListener(1);
            }
        }
    }

    /**
     * 收藏事件请求
     *
     * @param type 1取消收藏 ， 0为收藏
     */
    protected void sendCollectionListener(int type) {
        // This local shadows the field. Type 0 sends the forum id, type 1 sends the stored collect
        // id, and any other type sends an empty string.
        String collectId = "";
        if(type==1){
            collectId = this.collectId;
        }else if(type==0){
            collectId = forumId+"";
        }
        mPresenter.sendCollectPost(collectId, 7, type);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Only a successful return from the login started by sendFocus (request code 1) triggers a
        // reload.
        if(resultCode==RESULT_OK&&requestCode==1){
            mPresenter.getData();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_home);
    }

    @Override
    public void setUpForumInfoAndTopPost(ForumDetailBaseInfoBean bean) {
        // When the bound views are gone the whole update is skipped, so bean, forumName and
        // collectId keep their old values.
        if (mLogo == null){
            return;
        }
        mLogo.setImageURI(bean.getLogo());
        this.bean = bean;
        forumName = bean.getName();
        mTitle.setText(bean.getName());
        mSubjectNum.setText(getString(R.string.forum_subject_num,bean.getSubjectNum()));
        mReplyNum.setText(getString(R.string.forum_reply_num,bean.getReplyNum()));
        mTodayPostNum.setText(getString(R.string.forum_today_post_num,bean.getTodayPostNum()));
        loadClipView(bean.getImgUrl());
        loadTopPost(bean.getTopPostList());
        // The spinner is stopped after a short delay rather than at once; the null check covers
        // the views being unbound before the delay ends.
        mLogo.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeLayout != null){
                    mSwipeLayout.setRefreshing(false);
                }
            }
        },300);
        // Only an isCollect value of 1 counts as followed. collectId is set only in that case;
        // otherwise it keeps its current value.
        boolean isFollowed = bean.getIsCollect() == 1;
        setCollectIcon(isFollowed);
        if(isFollowed){
            collectId = bean.getCollectedid();
        }

        // Ads are requested only after the forum info arrives, because the request needs the
        // forum's id and area.
        mPresenter.getForumAd(bean.getId()+"",bean.getAreaId());
    }

    @Override
    public void showForumAd(List<AdInfo> adInfos) {
        //设置是否显示title的属性
        adBanner.setShowTitle(false);
        // The adapter gets the new list first, and then the banner is told to refresh from it.
        adBannerAdapter.setAdInfos(adInfos);
        adBanner.update();
    }

    private void setCollectIcon(boolean collect) {
        if (collect) {
            // When followed, the label changes and the icon next to it is hidden.
            tvFollow.setText("已关注");
            ivFollow.setVisibility(View.GONE);
        } else {
            tvFollow.setText("关注");
            ivFollow.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showCollectSuccess(String collectId) {
        // An empty id in the response means the follow was removed, so the stored id is cleared
        // and the next tap on the button will follow again.
        if (StringUtils.isEmpty(collectId)) {
            ToastUtil.showShortToast(R.string.toast_focus_cancel);
            setCollectIcon(false);
            this.collectId="";
        } else {
            ToastUtil.showShortToast(R.string.toast_focus_success);
            setCollectIcon(true);
            this.collectId = collectId;
        }
    }

    /**
     * Server id of the current follow; empty or null means not followed, and sendFocus chooses its
     * action from this value.
     */
    private String collectId;

    private void loadTopPost(List<ForumDetailPostItemBean> list) {
        // With no pinned posts the whole container is hidden and left as it was.
        if (list == null || list.size() == 0) {
            mTopPostContainer.setVisibility(View.GONE);
            return;
        } else {
            mTopPostContainer.setVisibility(View.VISIBLE);
        }
        // Old rows are removed first so that a refresh replaces the pinned list rather than adding
        // to it.
        mTopPostContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(ForumModuleDetailActivity.this);
        for (int i = 0; i < list.size(); i++) {
            final ForumDetailPostItemBean item = list.get(i);
            View layout = inflater.inflate(R.layout.layout_forum_top_post_item, mTopPostContainer, false);
            AwesomeTextView topTv = (AwesomeTextView) layout.findViewById(R.id.top_type_tv);
            TextView titleView = (TextView) layout.findViewById(R.id.forum_top_post_item_title);
            // topType values 1, 2 and 3 each pick a badge colour; any other value keeps this
            // default.
            int colorId = R.color.color_0099ff_bule;
            switch (item.getTopType()) {
                case 2:
                    colorId = R.color.color_ff8454_bule;
                    break;
                case 1:
                    colorId = R.color.color_5484ff_bule;
                    break;
                case 3:
                    colorId = R.color.color_e52f17_red;
                    break;
            }
            topTv.setDefaultColor(colorId);
            // Returning true consumes every touch on the badge, so taps on it don't trigger the
            // row's click listener.
            topTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // Attribute values 1–4 map to a label; any other value leaves it null when it is
            // passed to Util.setAttributeStr.
            String attribute = null;
            switch (item.getAttribute()) {
                case 1:
                    attribute = mContext.getString(R.string.attribute_share);
                    break;
                case 2:
                    attribute = mContext.getString(R.string.attribute_help);
                    break;
                case 3:
                    attribute = mContext.getString(R.string.attribute_like);
                    break;
                case 4:
                    attribute= mContext.getString(R.string.attribute_vote);
                    break;
            }

            titleView.setText(Util.setAttributeStr(item.getSubject(),attribute));

            if(item.getIsVideo()==1){
                DrawableUtils.setTextViewLeftDrawable(titleView, R.drawable.ic_top_post_video);
            }else{
                DrawableUtils.setTextViewLeftDrawable(titleView, 0);
            }

            // Color.parseColor throws on a null or malformed string; the exception is caught, so
            // the title keeps its default colour.
            try {
                titleView.setTextColor(Color.parseColor(item.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row click is routed through the permission helper with the tapped post,
                    // not straight to a detail screen.
                    mPermissions.checkCartPermission(mContext,item);
                }
            });

            mTopPostContainer.addView(layout);
        }

    }


    private void loadClipView(String url) {
        // An empty URL returns early and leaves whatever image is already in the clip view.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // ClipImageProcessor is given the target view, so the post-processing can take that view
        // into account.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(new ClipImageProcessor(mClipView)).build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco
                .newDraweeControllerBuilder()
                .setOldController(mClipView.getController())
                .setImageRequest(request).build();
        mClipView.setController(controller);
    }
}
