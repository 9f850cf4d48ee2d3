/*
 * Shows a forum post with its comment list, and runs the reply bar below it for text, emoji, up to
 * six images and anonymous posting. Network work goes through ForumDetailPresenter, which calls
 * back into the ForumDetailContract.View methods here, such as showContent, loadCommentList,
 * addComment and checkPermissionStatus. showContent stores the post in mInfo and rebuilds the
 * adapter, and most later handlers read mInfo. Paging state (lastId, limitType, isDescByDate) and
 * reply state (sendType, commentId, replyPos, anonymous_flag) are shared fields that populateMap
 * and submitComment read when building requests. addCommentKeyBroad(true) resets the reply state
 * after a successful comment.
 */
package com.evmetro.znj.community.forum;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.ForumCommentCallBack;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.bean.ForumSort;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.presenter.ForumDetailPresenter;
import com.evmetro.znj.community.forum.presenter.contract.ForumDetailContract;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts a photo picker through ChoosePhotoFragment, listens to the image grid and the emoji panel,
 * and acts as the presenter's view and the adapter's module-click target.
 */
public class ForumDetailFragment extends ChoosePhotoFragment<ForumDetailContract.Presenter>
implements InputContentChangeListener, FaceFragment.OnEmojiClickListener, ForumDetailContract.View, ForumDetailAdapter.ModuleIntoClick {

    @BindView(R.id.rv_forum_details)
    PullToRefreshRecyclerView refreshView;
    @BindView(R.id.rel_keybroad)
    LinearLayout relKeybroad;
    @BindView(R.id.et_reply)
    EditText etReply;
    @BindView(R.id.view_reply_mask)
    View replyMask;

    @BindView(R.id.layout_anonymous)
    LinearLayout anonyBtn;
    @BindView(R.id.iv_anonymous)
    ImageView anonyIcon;
    @BindView(R.id.tv_anonymous_word)
    TextView anonyTv;


    @BindView(R.id.tv_img_num)
    BadgeView imgNum;
    @BindView(R.id.add_img_picture)
    LinearLayout imgBtn;
    @BindView(R.id.tv_send)
    AwesomeTextView btnSend;

    @BindView(R.id.img_container)
    FrameLayout imgContainer;
    @BindView(R.id.add_container)
    LinearLayout addContainer;
    @BindView(R.id.emoji_container)
    FrameLayout emojiContainer;

    @BindView(R.id.populate_img_layout)
    PopulateImgLayout populateImgLayout;

    @BindView(R.id.layout_forum_goods_info)
    View goodsInfoBox;
    @BindView(R.id.img_goods_thumbnail)
    SimpleDraweeView goodsThumbnail;
    @BindView(R.id.tv_goods_name)
    TextImageView goodsName;
    @BindView(R.id.tv_into_goods)
    TextImageView intoGoodsDetail;

    /**
     * Created in initData and can be replaced through setPresenter; it is used by nearly every
     * request and is unsubscribed in onDestroy.
     */
    private ForumDetailPresenter mPresenter;
    private ForumDetailAdapter mAdapter;
    private RecyclerView mRecycleView;

    /**
     * Null until the first showContent; handlers that read it without a null check assume the
     * detail has already loaded.
     */
    private ForumDetailInfo mInfo;
    private int anonymous_flag = 0;   //0:不匿名  1:匿名
    /**
     * Loaded from the per-post ForumSort saved in Realm, and changed through the adapter's setSort
     * callback; populateMap sends orderBy only when it is 1.
     */
    private int isDescByDate = 0;      //0:默认     1：倒序

    /**
     * Id of the boundary comment used as latestId when paging; an empty value leaves latestId out
     * of the request.
     */
    private String lastId = "";			 // 上次拉取至的下标
    private int postId;

    private int sendType = 1; // 1为回复帖子主体 ；2为回复楼中楼
    private int replyPos = -1; //回复楼中楼的位置
    /**
     * Set whenever a floor reply is tapped and cleared only by addCommentKeyBroad(true);
     * populateMap adds it to list requests whenever it is non-empty.
     */
    private String commentId; //回复楼中楼的回复id,如果是回复帖子主体 则为null


    private boolean is_collection = false;

    /**
     * Result of the presenter's permission check for this forum; with canReply 1, replies are
     * allowed only when this is true.
     */
    private boolean forumPermission = false;

    /**
     * Local copy of the loaded comments; its first and last ids decide the paging boundaries in
     * onPullUpToRefresh and addComment.
     */
    private ArrayList<ForumCommentItem> commentList = new ArrayList<ForumCommentItem>();

    private int mType = -1; // -1 默认 1添加2表情3图片4匿名
    // -1 默认 0输入1添加2表情3图片4匿名
    private int oldClick = -1;

    private ToolbarActionbar mToolbar;
    private Disposable mRxBusDisposable;
    private RewardPermissions mPermissions;

    /**
     * Nickname of the logged-in user, fetched once in getForumSort; addComment uses it as the
     * display name of a new floor reply.
     */
    private String userName;

    public ForumDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }


    /**
     * The post id travels in the arguments under forum_post_id, and initData reads it back;
     * without it Bundle.getInt yields 0.
     */
    public static ForumDetailFragment newInstance(int postId) {
        ForumDetailFragment fragment = new ForumDetailFragment();
        Bundle args = new Bundle();
        args.putInt("forum_post_id", postId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setToolbar(ToolbarActionbar toolbar){
        this.mToolbar = toolbar;
    }

    /**
     * Restores the saved sort order for this post, so postId must already be set, and caches the
     * user's nickname when logged in; a failed user-info fetch only prints the stack trace.
     */
    private void getForumSort(){
        ForumSort forumSort = RealmHelper.getForumSort(postId);
        if(forumSort != null){
            isDescByDate = forumSort.getSort();
        }
        if(LoginManager.checkLoginState()) {
            LoginManager.getUserInfo().subscribe(new Consumer<UserInfo>() {
                @Override
                public void accept(UserInfo o) throws Exception {
                    userName = o.getNickName();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * The badge shows the number of attached images and is hidden when there are none.
     */
    private void setImgNum() {
        if (imgNum != null) {
            imgNum.setVisibility(View.GONE);
            int num = populateImgLayout.getPathList().size();
            imgNum.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
            imgNum.setNumber(num);
        }
    }

    /**
     * Type 1 sends the collected-record id from mInfo (set earlier by setCollectId), and any other
     * type sends the post id; guests go to login with request code 2, which onActivityResult
     * handles by reloading the detail.
     */
    protected void sendCollectionListener(int type) {
        String targetId = "";
        boolean addOrDel = type == 1;
        if (addOrDel) {
            targetId = mInfo.getCollectedid();
        } else {
            targetId = postId + "";
        }
        if(LoginManager.checkLoginState()) {
            mPresenter.updateForumCollect(type, 6, targetId);
        } else {
            NavigationUtil.toLogin(this, 2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // Deletion events carry the parent position and, for nested replies, the child position;
        // the matching item's status is copied from the event and the list redrawn. It assumes
        // mAdapter exists and the positions are still valid.
        mRxBusDisposable = RxBus.getInstance().subscribe(DeleteBean.class, bean->{
            int pos = bean.getParentPos();
            ForumCommentItem forumCommentItem = mAdapter.getItem(pos);
            if(bean.isDeleteComment()){
                forumCommentItem.setStatus(bean.getStatus());
                mAdapter.notifyDataSetChanged();
            } else if(bean.isDeleteReply()){
                int childPos = bean.getChildPos();
                GbCommentItem gbCommentItem =  forumCommentItem.getSqCommentList().get(childPos);
                gbCommentItem.setStatus(bean.getStatus());
                mAdapter.notifyDataSetChanged();
            }
        });



    }

    @Override
    public void eventHandle(EventBean bean) {
        super.eventHandle(bean);
        if(bean==null)return;
        // Event code 2 only refreshes the reward record for this post's author, so mInfo must be
        // loaded.
        if(2==bean.getEventCode()) {
            mPresenter.getRewardRecord(2, 
                    "" + postId, mInfo.getUid());
        }
    }

    /** 获取传递的信息 */
    private void initData() {
        mPresenter = new ForumDetailPresenter(this);
        mPermissions = new RewardPermissions();
        // Reuses the emoji panel already in the activity's fl_container if present, so a
        // re-created fragment does not add a second one; the listener is re-attached in both
        // cases.
        FaceFragment ff = (FaceFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (ff == null) {
            ff = FaceFragment.instance();
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, ff).commit();
        }
        ff.setListener(this);
        // Must come before getForumSort, which looks up the saved sort by this id.
        postId = getArguments().getInt("forum_post_id");

        getForumSort();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 拉取图文详情
        mPresenter.getForumDetailInfo(postId, isDescByDate);

        initView();
        bindListener();
    }

    private void initView() {
        mRecycleView = refreshView.getRefreshableView();

        GradientDrawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                Util.resolveColor(R.color.color_e52f17_red), Util.getDimensionPixelSize(R.dimen.dp_1),
                DensityUtils.dpToPixel(getContext(), 20f), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(intoGoodsDetail, drawable);

        setImgNum();
        setImgContainerHeight();

        goodsInfoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Sizes the image area for two rows of four thumbnails plus a margin; for example, a 1080 px
     * screen with dp_10 = 30 px gives items of (1080 − 30 − 120) / 4 = 232 px, and with dp_30 = 90
     * px a height of 90 + 2 × 232 = 554 px.
     */
    private void setImgContainerHeight() {
        populateImgLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        int dp10 = Util.getDimensionPixelSize(R.dimen.dp_10);
        int itemWidth = (DensityUtils.getScreenWidthPixel(getContext()) -
                DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10) - dp10*4) / 4;
        int imgContainerHeight = Util.getDimensionPixelSize(R.dimen.dp_30) + itemWidth * 2;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imgContainer.getLayoutParams();
        layoutParams.height = imgContainerHeight;
        imgContainer.setLayoutParams(layoutParams);
    }

    private void bindListener() {
        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the input restores keyboard mode unless the emoji panel is the active
                // mode, so opening emoji does not get undone by focus.
                if (hasFocus && mType != 2) {
                    handlerClick(0);
                }
            }
        });

        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);

        // Shows the pinned goods bar only once the post header, item 0, has scrolled off screen or
        // its goods block is no longer visible; posts without goods skip this.
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mInfo.getGoodsId() <= 0) return;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    View itemView = manager.findViewByPosition(0);
                    if (itemView == null) {
                        goodsInfoBox.setVisibility(View.VISIBLE);
                    } else {
                        View goodsView = itemView.findViewById(R.id.layout_forum_detail_goods_info);
                        // getGlobalVisibleRect overwrites this rect with the visible bounds, so
                        // the toolbar bounds put in here do not affect the result; only the
                        // returned boolean decides.
                        Rect goodsRec = new Rect(mToolbar.getLeft(), mToolbar.getTop(), mToolbar.getRight(), mToolbar.getBottom());
                        if (goodsView.getGlobalVisibleRect(goodsRec)) {
                            goodsInfoBox.setVisibility(View.GONE);
                        } else {
                            goodsInfoBox.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 设置刷新事件的监听
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down discards the local list and reloads the whole detail, which rebuilds
                // the adapter in showContent.
                if (!ListUtils.isEmpty(commentList)) {
                    commentList.clear();
                }
                mPresenter.getForumDetailInfo(postId, isDescByDate);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-up pages after the last loaded comment with limitType 2; with an empty
                // list it sends no latestId, and the result is handled as type 1 in
                // loadCommentList.
                if (!ListUtils.isEmpty(commentList)) {
                    lastId = commentList.get(commentList.size() - 1).getCommentId();
                    limitType = 2;
                }

                mPresenter.getCommentList(populateMap(), 1);
            }
        });

        // 为RecyclerView设置触摸监听器
        mRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list resets replies to target the post itself and collapses the
                // input bar, keeping the typed text and images.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sendType = 1;
                    addCommentKeyBroad(false);
                }
                return false;
            }
        });
    }

    /** 跳转到商品详情 */
    @OnClick(R.id.tv_into_goods)
    void intoGoodsDetail() {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", mInfo.getGoodsId());
        NavigationUtil.toProductDetail(getContext(), bundle);
    }

    /** 显示评论布局并弹起键盘 */
    private void replyClick() {
        relKeybroad.setVisibility(View.VISIBLE);
        replyMask.setVisibility(View.GONE);

        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);

        etReply.requestFocus();
        etReply.setFocusable(true);
        this.show_keyboard_from(getActivity(), etReply);
    }

    /** 填充图文详情数据 */
    private void populateData() {
        if (!ListUtils.isEmpty(commentList)) {
            commentList.clear();
        }
        if (!ListUtils.isEmpty(mInfo.getSqCommentList())) {
            commentList.addAll(mInfo.getSqCommentList());
        }
        initAdapter();
    }

    /**
     * Fills the pinned goods bar only when the post links a product, matching the goods-id check
     * in the scroll listener.
     */
    private void initGoodsInfoView() {
        if (mInfo.getGoodsId() <= 0) return;
        goodsThumbnail.setImageURI(mInfo.getGoodsImg());
        goodsName.setText(mInfo.getGoodsName());
    }

    public ForumDetailInfo getDetailInfo() {
        return mInfo;
    }

    @Override
    public void onChange(boolean done) {
        setImgNum();
    }

    /** 封装参数 */
    private int limitType = 0;

    /**
     * Builds list query params; for example post 42 with lastId "c9", limitType 2 and reverse
     * order gives postId=42, type=2, latestId=c9, limitType=2, orderBy=1.
     */
    private Map<String, String> populateMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("postId", postId + "");
        map.put("type", "2");
        if (!StringUtils.isEmpty(commentId)) {
            map.put("commentId", commentId);
        }
        if (!StringUtils.isEmpty(lastId)) {
            map.put("latestId", lastId);
        }
        if (limitType == 1 || limitType == 2) {
            map.put("limitType", limitType + "");  //1下滑2上滑
        }
        if (isDescByDate == 1) {
            map.put("orderBy", isDescByDate + "");
        }
        return map;
    }

    @OnClick(R.id.add_img_picture)
    void imgOnClick() {
        handlerClick(3);

    }

    /**
     * Toggles between anonymous and named reply and updates the icon and label to offer the
     * opposite action.
     */
    @OnClick(R.id.layout_anonymous)
    void anonyOnClick() {
        if (anonymous_flag == 0) {
            anonymous_flag = 1;
            anonyIcon.setImageResource(R.drawable.forum_post_anonymous);
            anonyTv.setText("取消匿名");
        } else if (anonymous_flag == 1) {
            anonymous_flag = 0;
            anonyIcon.setImageResource(R.drawable.forum_post_cancel_anonymous);
            anonyTv.setText("匿名回复");
        }
    }

    @OnClick(R.id.tv_send)   //发送评论 sendMsg with check login
    void sendMsg() {
        checkPermission();
    }


    /**
     * Runs the checks in order: non-blank text, then the Realm sensitive-word lookup, then login;
     * only when all pass is the comment submitted.
     */
    private void checkPermission(){
        if(StringUtils.isEmptyOrSpace(etReply.getText())){
            ToastUtil.showShortToast(R.string.toast_cannot_empty_message);
            return;
        }
        String word = RealmHelper.getSensitiveWord(etReply.getText().toString());
        if (!TextUtils.isEmpty(word)){//过滤敏感词
            ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word,"\""+word+"\""));
            return;
        }
        if(!LoginManager.checkLoginState()){
            NavigationUtil.toLogin(getActivity(),1);
        }else{
            submitComment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登录
        if(resultCode==Activity.RESULT_OK && (requestCode ==1 || requestCode ==2)) {
            //刷新列表
            mPresenter.getForumDetailInfo(postId, isDescByDate);
        }
    }

    /**
     * The commentId goes along only for floor replies (sendType 2), so a stale id is ignored for
     * post replies; with images attached the multipart submit is used.
     */
    private void submitComment() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("isAnonymous", anonymous_flag + "");
        map.put("content", etReply.getText().toString());
        map.put("type", sendType + "");
        if (!TextUtils.isEmpty(commentId) && sendType == 2) {
            map.put("commentId", commentId);
        }
        map.put("postId", postId + "");

        if (!ListUtils.isEmpty(populateImgLayout.getPathList())) {
            mPresenter.submitCommentWithPic(map, populateImgLayout.getPathList());
        } else {
            mPresenter.submitComment(map);
        }

    }




    /** 点击输入框，弹起键盘 */
    @OnClick(R.id.et_reply)
    void clickEt() {
        // -100 never matches a button code, so it counts as a keyboard request and the first tap
        // on the field always gets through.
        handlerClick(-100);
    }


    /** 切换键盘输入,正常模式 */
    @OnClick(R.id.keybroad_img)
    void keybroadOnClick() {
        handlerClick(0);
    }

    /** 显示"添加"的功能菜单 */
    @OnClick(R.id.add_img)
    void addOnClick() {
        handlerClick(1);
    }

    /** 显示表情选择界面 */
    @OnClick(R.id.add_emoji)
    void emojiOnClick() {
        handlerClick(2);
    }

    /** 输入(0)/添加(1)/表情(2)/图片(3)/匿名(4)按钮点击事件 */
    private void handlerClick(int click) {
        //已点击，不处理
        if (oldClick == click && click != 4) return;
        oldClick = click;

        //设置布局可见性
        relKeybroad.setVisibility(View.VISIBLE);
        replyMask.setVisibility(View.GONE);

        // The add menu stays open for both 1 and 4 because the anonymous toggle lives inside it.
        addContainer.setVisibility(click == 1 || click == 4 ? View.VISIBLE : View.GONE);
        imgContainer.setVisibility(click == 3 ? View.VISIBLE : View.GONE);
        if (click == 2) {
            //延时显示表情框
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiContainer.setVisibility(View.VISIBLE);
                }
            }, 100);
        } else {
            emojiContainer.setVisibility(View.GONE);
        }

        if (click > 0) {
            // Click 4 may repeat past the guard above, and each time it flips anonymous_flag and
            // its icon and label, the same as anonyOnClick.
            boolean flag = click == 4;
            if (flag) {
                flag = this.anonymous_flag == 0;
                anonyIcon.setImageResource(flag ? R.drawable.forum_post_anonymous : R.drawable.forum_post_cancel_anonymous);
                anonyTv.setText(flag ? "取消匿名" : "匿名回复");
                this.anonymous_flag = flag ? 1 : 0;
            }

            mType = click;
            hide_keyboard_from(getContext(), relKeybroad);
        } else {
            if(mInfo==null){
                return;
            }
            // With canReply 1, only users holding forum permission can type; others get a toast
            // and no keyboard.
            if (mInfo.getCanReply() == 1 && !forumPermission) {
                ToastUtil.showShortToast("该帖仅限版主可回复");
                return;
            }
            etReply.requestFocus();
            this.show_keyboard_from(getActivity(), etReply);
        }
    }

    @Override
    protected int getMaxCount() {
        // Caps attachments at six in total; with two attached, the picker allows four more.
        return 6 - populateImgLayout.getPathList().size();
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> paths) {
        if (!ListUtils.isEmpty(paths)) {
            for (String item : paths) {
                populateImgLayout.populateImage(item);
            }
        }
        setImgNum();
    }

    @Override
    protected void takePhoto(String path) {
        if (!StringUtils.isEmpty(path)) {
            populateImgLayout.populateImage(path);
        }
        setImgNum();
    }

    // 表情图片的处理
    @Override
    public void onEmojiDelete() {
        String text = etReply.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        // A trailing "]" is taken as the end of an emoji code, and everything from the last "[" to
        // the end is removed in one step, so "hi[smile]" becomes "hi"; otherwise a DEL key press
        // removes one character.
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                etReply.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            etReply.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        etReply.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // Appends the emoji text at the end, moves the cursor there, and re-renders so the
            // code shows as an image.
            etReply.getEditableText().append(emoji.getContent());
            etReply.setSelection(etReply.getText().length());
            Selection.setSelection(etReply.getText(),
                    etReply.getText().length());
            etReply.requestFocus();
        }
        displayTextView();
    }

    private void displayTextView() {
        try {
            // Re-renders emoji codes in the field as images and puts the cursor at the end; a
            // resource read failure leaves the plain text.
            EmojiUtil.handlerEmojiText(etReply, etReply.getText().toString(),
                    getActivity());
            etReply.setSelection(etReply.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(ForumDetailContract.Presenter presenter) {
        mPresenter = (ForumDetailPresenter) presenter;
    }

    /**
     * Builds a fresh adapter on each detail load, detaching the old adapter's web view first, and
     * hands it the reply, sort and recommend callbacks.
     */
    private void initAdapter() {
        if (mAdapter != null) {
            mAdapter.detouchWebView();
        }
        mAdapter = new ForumDetailAdapter(getActivity(), mInfo, isDescByDate, new ForumCommentCallBack() {
            @Override
            public void forumCommentHandler(int pos, String info) {
                // The target comment is recorded before the login and permission checks, and the
                // hint changes in every case; sendType becomes 2 only when the input actually
                // opens.
                replyPos = pos;
                commentId = mAdapter.getItem(pos).getCommentId();
                if(!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(ForumDetailFragment.this, 1);
                } else {
                    if(mInfo==null){
                        return;
                    }
                    if (mInfo.getCanReply() == 1 && !forumPermission) {
                        ToastUtil.showShortToast("该帖仅限版主可回复");
                        return;
                    }
                    replyClick();
                    sendType = 2;
                }
                etReply.setHint("回复：" + info);
            }

            @Override
            public void setSort(int sort) {
                // Changing the sort resets paging, saves the new order for this post in Realm, and
                // asks for a fresh first page as type 2, which replaces the list in
                // loadCommentList.
                if (isDescByDate == sort) return;

                isDescByDate = sort;
                lastId = "";
                limitType = -1;

                ForumSort forumSort = new ForumSort();
                forumSort.setSort(isDescByDate);
                forumSort.setPostId(postId);
                RealmHelper.insertForumSort(forumSort);

                mAdapter.featchData(6);
                mPresenter.getRewardRecord(2, "" + postId, mInfo.getUid());
                mPresenter.getCommentList(populateMap(), 2);
            }

            @Override
            public void setRec(int rec) {
                // Sends an update only when the requested recommend state differs from the current
                // one.
                if(mInfo.getIsRec()==rec){
                    return;
                }
                mPresenter.updateForumType(postId,rec);
            }
        }, mPresenter);

        mAdapter.addAll(commentList);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(manager);
        mAdapter.setHeader("");
        mRecycleView.setAdapter(mAdapter);

        if (!ListUtils.isEmpty(mInfo.getSqCommentList())) {
            // The scroll is posted so it runs after the RecyclerView has laid out the new adapter.
            mRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    mRecycleView.scrollTo(0, 0);
                }
            });
        }

        mAdapter.setClickCallBack(this);

    }


    @Override
    public void showContent(ForumDetailInfo info) {
        // The refresh indicator is stopped even when no detail came back.
        refreshView.onRefreshComplete();
        if (info == null) {
            return;
        }

        mInfo = info;

        //设置回复文本显示
        etReply.setHint("回复：" + mInfo.getUserName());

        is_collection = mInfo.getIsCollect() == 1;

        ((ForumDetailActivity) getActivity()).setIsCollection(is_collection);
        populateData();
        initGoodsInfoView();
        mPresenter.getRewardRecord(2, "" + postId, mInfo.getUid());

        // The send button and the adapter's permission state are updated later in
        // checkPermissionStatus.
        checkSqPermission();
    }

    private void checkSqPermission() {
        mPresenter.checkPermission(mInfo.getForumId());
    }


    @Override
    public void setCollectId(String collectedid) {
        mInfo.setCollectedid(collectedid);
    }

    @Override
    public void loadCommentList(List<ForumCommentItem> list, int type) {
        refreshView.onRefreshComplete();
        if (!ListUtils.isEmpty(list)) {
            if (type == 3) {
                int soncount = list.size() + mAdapter.getListNum();

                commentList.addAll(list);
                if (isDescByDate == 0) {
                    mAdapter.appendAll(list);
                } else if (isDescByDate == 1) {
                    mAdapter.appendAll(0, list);
                }
                mAdapter.setListNum(soncount);
            } else {
                if (type == 2) {
                    commentList.clear();
                }

                commentList.addAll(list);
                mAdapter.addAll(commentList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hide_keyboard_from(getActivity(), relKeybroad);
    }

    /***
     * 加评论后的改变布局<br>
     * 1.恢复默认框 <br>
     * 2.内容和一些图片清空 <br>
     */
    private void addCommentKeyBroad(boolean isUp) {
        relKeybroad.setVisibility(View.GONE);
        replyMask.setVisibility(View.VISIBLE);

        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
        hide_keyboard_from(getActivity(), relKeybroad);
        oldClick = -1;
        if (isUp) {
            this.mType = -1;
            this.anonymous_flag = 0;
            this.sendType = 1;
            this.commentId = null;

            anonyIcon.setImageResource(R.drawable.forum_post_cancel_anonymous);
            anonyTv.setText("匿名回复");

            this.etReply.setText("");

            StringBuffer buildHint = new StringBuffer("回复：");

            if (mInfo!=null && !TextUtils.isEmpty(mInfo.getUserName())) {
                buildHint.append(mInfo.getUserName());
            }
            etReply.setHint(buildHint.toString());

            if(populateImgLayout.getPathList().size()>0){
                populateImgLayout.clearAllPic();
            }
            setImgNum();
        }
    }

    @Override
    public void addComment(GbCommentItem item) {
        ToastUtil.showSuccessWithMsg("\u8bc4\u8bba\u6210\u529f");

        if (null != item) {
            // A post reply reloads everything when the post has hidden content or no comments are
            // loaded yet; otherwise it pages from the newest edge, the first id with limitType 1
            // when reversed or the last id with limitType 2 when ascending, and appends as type 3.
            if (sendType == 1) {
                if(mInfo==null){
                    //重新加载列表
                    mPresenter.getForumDetailInfo(postId, isDescByDate);
                    return;
                }
                if (mInfo.getHaveHidden()==1 || ListUtils.isEmpty(commentList)){
                    mPresenter.getForumDetailInfo(postId, isDescByDate);
                }else{
                    if(isDescByDate==1){
                        limitType = 1;
                        lastId = commentList.get(0).getCommentId();
                    }else if(isDescByDate==0){
                        limitType = 2;
                        lastId = commentList.get(commentList.size() - 1).getCommentId();
                    }
                    mPresenter.getCommentList(populateMap(),3);
                }
            } else if (sendType == 2) {
                //更新总数
                ForumCommentItem mForumCommentItem = mAdapter.getItem(replyPos);
                if (null != mForumCommentItem) {
                    ArrayList<GbCommentItem> list = mForumCommentItem.getSqCommentList();
                    // The child count always goes up, but the new reply is shown inline only while
                    // the count is at most two.
                    int num = mForumCommentItem.getSonCommentNum() + 1;
                    mForumCommentItem.setSonCommentNum(num);
                    // 楼中楼最多两条评论
                    if (num <= 2) {
                        String showName = this.userName;
                        // Anonymous names keep the first and last character, so "ab" shows as
                        // "a***b" and a single "Z" as "Z***".
                        if(!StringUtils.isEmpty(showName) && this.anonymous_flag == 1){
                            if(showName.length() == 1){
                                showName = showName.substring(0,1)+"***";
                            }else {
                                showName = showName.substring(0,1) + "***" + showName.substring(showName.length() - 1 ,showName.length());
                            }
                        }
                        item.setUserName(showName);
                        list.add(item);

                        mForumCommentItem.setSqCommentList(list);
                        mAdapter.getItem(replyPos).setSqCommentList(list);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        this.addCommentKeyBroad(true);
    }

    @Override
    public void deleteComment(int pos) {
        ForumCommentItem item = mAdapter.getItem(pos);
        // Status 1 marks the comment as deleted; the item is put back at its position before the
        // redraw.
        item.setStatus(1);
        mAdapter.add(pos, item);
        mAdapter.remove(item);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteReply(int ppos, int cpos) {
        ForumCommentItem item = mAdapter.getItem(ppos);
        ArrayList<GbCommentItem> list = item.getSqCommentList();
        GbCommentItem repItem = list.get(cpos);
        // Marks only the nested reply at cpos as deleted; its parent is put back at the same
        // position before the redraw.
        repItem.setStatus(1);
        mAdapter.add(ppos, item);
        mAdapter.remove(item);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRewardRecord(RewardRecordBean bean) {
        //列表更新
        if(mAdapter!=null) {
            mAdapter.setRewardBeanRecord(bean);
        }
    }
    
    @Override
    public void deletePostSuccess(){
        // Event 1113 is posted so other listeners learn of the change before this screen closes.
        EventBusUtil.postEvent(new EventBean<>(1113));
        getActivity().finish();
    }

    /***
     * 这是刷新的列表
     *
     * @param flag
     */
    @Override
    public void updateData(int flag) {
        // 20 and 30 only set the activity's collected state; any other flag posts event 1113 and
        // passes the flag to the adapter's featchData.
        switch (flag) {
            case 20:
                ((ForumDetailActivity) getActivity()).setIsCollection(true);
                break;
            case 30:
                ((ForumDetailActivity) getActivity()).setIsCollection(false);
                break;
            default:
                EventBusUtil.postEvent(new EventBean<>(1113));
                mAdapter.featchData(flag);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("TAG", "===== onConfigurationChanged =====");
        // Records the scroll offset when turning to landscape and, back in portrait, scrolls by
        // the difference so the list returns to about the same place; for example a start of 1320
        // and end of 900 scroll down by 420 px.
        if(mAdapter != null && mAdapter.mHeaderViewHolder != null && mAdapter.mHeaderViewHolder.contentWebview != null) {
            if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int normalHeight = mAdapter.mHeaderViewHolder.contentWebview.getHeight();
                mAdapter.setNormalHeight(normalHeight);
                mScollYStartDistance = getScollYDistance();
            } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mAdapter.setNormalPlay();
                mScollYEndDistance = getScollYDistance();
                if(mScollYEndDistance != mScollYStartDistance && mScollYEndDistance != 0) {
                    mRecycleView.smoothScrollBy(0, (int)(mScollYStartDistance - mScollYEndDistance));
                }
            }
        }
    }

    private float mScollYStartDistance;
    private float mScollYEndDistance;
    /**
     * Estimates the offset as the first visible position times that item's height minus its top,
     * which holds for uniform heights; position 3 with height 400 and top -120 gives 1200 + 120 =
     * 1320.
     */
    public float getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void checkPermissionStatus(boolean res) {
        forumPermission = res;
        // The send button shows when the post allows everyone to reply (canReply 0) or the user
        // has forum permission.
        boolean enable = mInfo.getCanReply()==0 || forumPermission;
        btnSend.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (mAdapter!=null) {
            mAdapter.setPermission(forumPermission);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the RxBus subscription and the delete-event disposable, detaches list click
        // support, the presenter and the web view, and then calls the superclass.
        RxBus.getInstance().unSubscribe();
        if(mRxBusDisposable!=null){
            mRxBusDisposable.dispose();
        }
        ItemClickSupport.removeFrom(mRecycleView);
        mPresenter.unSubscribe();
        if (mAdapter!=null) {
            mAdapter.detouchWebView();
        }
        super.onDestroy();
    }

    @Override
    public void clickCallBack(ForumDetailInfo info) {
        // Marks the detail as opened from this module and puts the forum id into its id before the
        // permission check that opens it.
        info.setForumDetailIntoModule(1);
        info.setId(info.getForumId());
        mPermissions.checkCartPermission(getContext(),info);
    }
}
