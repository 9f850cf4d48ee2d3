/*
 * Runs a radio program screen with three parts: a collapsing header showing program details with
 * collect and share actions, a pull-to-refresh list of posts topped by an ad banner, and a player
 * bar backed by an audio playback service. When the view is created it asks the presenter for the
 * program detail, the posts and the banner. The detail answer decides between a single live stream
 * and a replay list, fills mediaItems, and starts and binds the service. A message with what 1
 * arriving on uiMessenger gives MyHandler the PlayService reference; from then on,
 * UPDATE_PLAY_TIME messages re-posted every second drive the time labels and seek bar. The service
 * binding is released in onPause, onStop and onDestroy, and re-created in onResume or after
 * returning from an article detail.
 */
package com.evmetro.znj.radio.bcastlive;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseWithDialogFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.community.forum.PostNewForumActivity;
import com.evmetro.znj.community.hot.bean.GbCardItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.radio.allhear.AllReturnHearActivity;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.bcastlive.adapter.BroadCastLiveAdapter;
import com.evmetro.znj.radio.bcastlive.bean.AudioItem;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;
import com.evmetro.znj.radio.bcastlive.bean.Item;
import com.evmetro.znj.radio.bcastlive.infomation.PostInfoActivity;
import com.evmetro.znj.radio.bcastlive.interfaces.PlayService;
import com.evmetro.znj.radio.bcastlive.interfaces.Ui;
import com.evmetro.znj.radio.bcastlive.presenter.BroadCastLiveContract;
import com.evmetro.znj.radio.bcastlive.presenter.BroadCastLivePresenter;
import com.evmetro.znj.radio.bcastlive.widget.MySeekbar;
import com.evmetro.znj.radio.event.GetIsPlayingEvent;
import com.evmetro.znj.radio.formdetail.RadioFormDetailActivity;
import com.evmetro.znj.radio.hear.service.AudioPlayService;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.DismissCallBack;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * Acts as the presenter's view, the list's refresh and item-click listener, and the click target
 * for the header's right icons. The fields below are shared by the presenter callbacks, the player
 * controls and the timer, so a change to one path usually touches the others.
 */
public class BroadCastLiveFragment extends BaseWithDialogFragment<BroadCastLiveContract.Presenter> implements
        PullToRefreshBase.OnRefreshListener2, ItemClickSupport.OnItemClickListener, BroadCastLiveContract.View,Ui, View.OnClickListener {
    @BindView(R.id.tv_goall_hear)
    TextView mTvGoallHear;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rl_top_parent_bg)
    SimpleDraweeView mRlTopParentBg;
    @BindView(R.id.item_fm_image)
    SimpleDraweeView mItemFmImage;
    @BindView(R.id.t_v_radio)
    TextView mTVRadio;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_collected)
    TextView mTvCollected;
    @BindView(R.id.tv_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.sb_progress)
    MySeekbar mSbProgress;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @BindView(R.id.iv_previous)
    ImageView mIvPrevious;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.fmNavTopBar)
    FmNavTopBar mFmNavTopBar;
    @BindView(R.id.pull_recycler_forum)
    PullToRefreshRecyclerView mPullRecyclerView;
    /**
     * Created in onViewCreated with the forum id and reused for every page. initParams reads its
     * last item to build the load-more cursor.
     */
    private BroadCastLiveAdapter mBroadCastLiveAdapter;
    private RecyclerView mRecyclerView;
    private BroadCastLivePresenter mBroadCastLivePresenter;
    private int mForumId; //栏目ID
    private HashMap mHashMap;
    private int mType;
    /**
     * The three values of state. NORMAL and REFRESHING both send a result to the adapter's addAll,
     * while LOADMORE sends it to appendAll.
     */
    private static final int NORMAL = 1;
    private static final int REFRESHING = 2;
    private static final int LOADMORE = 3;
    /**
     * Set to 2 when an article post is opened and to 1 for any other post. onActivityResult checks
     * it for request code 8 to decide between rebinding the service and refreshing the list.
     */
    private int preStatePage = 0; //从那个页面过去的
    /**
     * The what code MyHandler treats as a timer tick. timeOut re-posts it with a 1000 ms delay, so
     * one message in the queue keeps the labels ticking once per second.
     */
    public static final int UPDATE_PLAY_TIME = 0; //更新时间
    private boolean update = false; //是否更新

    TimeUtils mTimeUtils; //String 转化
    private boolean isLoadMore = false;
    /**
     * Written only by the pull handlers and read only by showForumLiveData. Nothing resets it
     * after a load, so the list stays in its last mode until the next pull.
     */
    private int state = NORMAL;
    private GbDetailItem mGbDetailItem;
    private String mCollectedid;
    /**
     * The play list given to openAudio. For a live program it holds one item marked "1"; for a
     * replay it holds one item marked "0" per replay entry, in server order.
     */
    private ArrayList<AudioItem> mediaItems;
    /**
     * Starts as an empty string rather than null because equals is called on it in several places
     * before the detail may have arrived. "1" means live; any other value is treated as replay.
     */
    private String mIsLive = "";
    /**
     * The index in mediaItems that need_init_play_service starts from. It is 0 for live, or the
     * matching replay entry's index.
     */
    private int position = 0;//播放的位置
    /**
     * mStartTime and mEndTime must be "HH:mm" strings, because initLiveSeekBar appends ":00"
     * before parsing them as HH:mm:ss.
     */
    private String mStartTime;
    private String mEndTime;
    private String mCurrDate;
    /**
     * Milliseconds elapsed since the live program's start. initLiveSeekBar sets it, and
     * updatePlayTime adds 1000 on each tick while the service is playing.
     */
    private long mCurrentChaTime;//歌曲的偏移时间
    /**
     * Null until MyHandler receives the what 1 reply. Unbinding does not clear it, so later code
     * may still hold the reference from an earlier binding.
     */
    private PlayService mPlayService;//这个是从服务中获取的
    /**
     * Non-null while a bind is outstanding. Each unbind path sets it to null, so the other unbind
     * paths skip a second unbindService call.
     */
    private ServiceConnection mConn;

    /**
     * Handles both the timer ticks and the service's reply. Its weak reference is also what
     * onServiceConnected sends as the message obj.
     */
    public MyHandler mHandler = new MyHandler(this);
    /**
     * Wraps mHandler and is set as replyTo on the message sent to the service, so replies land in
     * MyHandler.handleMessage.
     */
    private Messenger uiMessenger = new Messenger(mHandler);

    /**
     * Packs the forum id and type into the arguments. onViewCreated reads them back, with defaults
     * of the application's post id and type 2.
     */
    public static BroadCastLiveFragment newInstance(int forumId, int mType) {
        BroadCastLiveFragment broadCastLiveFragment = new BroadCastLiveFragment();
        Bundle bundle = new Bundle();
        //传入栏目ID和类型
        bundle.putInt("forum_post_id", forumId);
        bundle.putInt("intent_key_type", mType);
        broadCastLiveFragment.setArguments(bundle);

        return broadCastLiveFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bcast_live;
    }

    public BroadCastLiveFragment() {
        // Required empty public constructor
        mTimeUtils = new TimeUtils();
    }

    /**
     * Clicks on either right icon (white or normal) go to the nav bar's playClick. The offset
     * listener attaches this fragment to whichever icon suits the header state.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_opern || v.getId() == R.id.iv_opern_w) {
            mFmNavTopBar.playClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here, before any view exists, because onViewCreated sends its
        // first requests through it.
        mBroadCastLivePresenter = new BroadCastLivePresenter(this);
        mBroadCastLivePresenter.setContext(getActivity());
        // Cleared on every creation, so onViewPlayClicked takes the play() path until this flag
        // and the application's current post id both say this program is active.
        CAST_RETURN_LIVING = false;
    }

    /**
     * These fields are static, so their values are shared by every instance of this fragment.
     */
    public static String CAST_LIVEURI = "com.znj.broadcast_CAST_LIVEURI";
    public static boolean CAST_RETURN_LIVING;  //是不是正常播放状态

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initListener() {
        // The offset is 0 when the header is fully expanded and negative while it collapses.
        // Pull-down refresh is only offered at offset 0; every other offset allows only
        // pull-from-end.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    mPullRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                    mFmNavTopBar.setLeftImage(R.drawable.ic_back_press);
                    mFmNavTopBar.setTitleColor(R.color.white);
                    mFmNavTopBar.setImageRightSharBg(R.drawable.share_bg);
                    mFmNavTopBar.getImageRightW().setVisibility(View.VISIBLE);
                    mFmNavTopBar.getImageRightW().setClickable(true);
                    mFmNavTopBar.getImageRightW().setOnClickListener(BroadCastLiveFragment.this);
                    mFmNavTopBar.getImageRight().setVisibility(View.GONE);
                    TranslucentBarUtils.setStatusBarTransparent(getActivity().getWindow(), false, false);
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    //往上滚动
                    mPullRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    // Reached once the offset's magnitude equals the total scroll range, meaning
                    // the header is fully collapsed. Icons switch to the dark and red variants,
                    // the normal right icon takes the clicks, and the status bar turns black.
                    mFmNavTopBar.setLeftImage(R.drawable.ic_back_normal);
                    mFmNavTopBar.setTitleColor(R.color.black);
                    mFmNavTopBar.setImageRightSharBg(R.drawable.share_red_bg);
                    mFmNavTopBar.getImageRightW().setVisibility(View.GONE);
                    mFmNavTopBar.getImageRight().setVisibility(View.VISIBLE);
                    mFmNavTopBar.getImageRight().setClickable(true);
                    mFmNavTopBar.getImageRight().setOnClickListener(BroadCastLiveFragment.this);
                    TranslucentBarUtils.setStatusBarColor(getActivity().getWindow(), Color.BLACK);
                } else {
                    mPullRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }
            }
        });
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags made by the user update the start label here. Progress set by
                // updatePlayTime writes that label itself.
                if (fromUser) {
                    if (mPlayService == null) {
                        return;
                    }
                    mTvTimeStart.setText(TimeUtils.formatSecondTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayService == null) {
                    return;
                }
                // The seek is sent once, when the finger lifts. Progress is in the same units as
                // the seek bar's max: the service duration for a replay, or the program length
                // from initLiveSeekBar for live.
                mPlayService.seekTo(seekBar.getProgress());
            }
        });
        mFmNavTopBar.getImageRightShar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedClick();
            }
        });

        // The receiver is registered each time initListener runs and is unregistered only in
        // onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mNetworkChangeReceiver, filter);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mediaItems = new ArrayList<AudioItem>();
        // The forum id falls back to the application's post id and the type falls back to 2 when
        // the arguments lack them.
        mForumId = getArguments().getInt("forum_post_id", ZNJApplication.getInstance().getPostId());
        mType = getArguments().getInt("intent_key_type", 2);
        mBroadCastLiveAdapter = new BroadCastLiveAdapter(getActivity(), mForumId);
        initRecyclerView();
        // The three requests are sent back to back. Their results come back through
        // showForumDetail, showForumLiveData and showAdBannerData.
        mBroadCastLivePresenter.getForumDetailList(mType, mForumId);
        // false means no latestId, so this is the first page, and state is still NORMAL, so the
        // result goes to addAll.
        mHashMap = initParams(mForumId, false);
        mBroadCastLivePresenter.getForumLiveList(mHashMap);
        mBroadCastLivePresenter.getForumLiveAdBanner(mForumId);
        // Previous and next start disabled; updateUI enables them once it knows the service's list
        // size and position.
        nextAndPrevous(false);
        initListener();
        initToolbar();
    }

    private void initToolbar() {
        // Worked example: with a 48 px status bar and 2.0 density, baseMargin is 24 and the 8 dp
        // gap is 16, so the toolbar gets a 40 px top margin and a 24 px bottom margin.
        int baseMargin = BarUtils.getStatusBarHeight(getActivity()) / 2;
        int toolbarBtnMarginTop = DensityUtils.dpToPixel(getActivity(), 8.0F);
        CollapsingToolbarLayout.LayoutParams toolbarParam = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
        toolbarParam.setMargins(0, toolbarBtnMarginTop + baseMargin, 0, baseMargin);
        mToolbar.setLayoutParams(toolbarParam);
        mFmNavTopBar.setBottomLineVisiable(View.GONE);
    }

    /**
     * 初始化参数
     * paramFlag=true:判断是否需要加载下一页的数据
     */
    private HashMap initParams(int forumId, boolean paramFlag) {
        // Uses cursor paging. With paramFlag true and a non-empty list, latestId is the id of the
        // last card: if the cards shown have ids 90 down to 81, the next request carries latestId
        // 81 and pageSize 10.
        HashMap params = new HashMap();
        params.put("forumId", forumId);
        params.put("limitType", 1);
        if (!ListUtils.isEmpty(mBroadCastLiveAdapter.getAll()) && paramFlag) {
            GbCardItem gbCardItem = mBroadCastLiveAdapter.getAll().get(mBroadCastLiveAdapter.getAll().size() - 1);
            params.put("latestId", gbCardItem.getId());
        }
        params.put("pageSize", 10);
        return params;
    }

    /**
     * Builds the replay list request, which is page-based and always asks for page 1 with 10
     * entries.
     */
    private Map initParamss() {
        Map params = new HashMap();
        params.put("forumId", mForumId);
        params.put("currentPage", 1);
        params.put("pageSize", 10);
        return params;
    }

    private void initRecyclerView() {
        // The pull-to-refresh widget wraps the RecyclerView. The layout manager, adapter and click
        // support go on the inner view, while refresh mode and the refresh listener stay on the
        // wrapper.
        mRecyclerView = mPullRecyclerView.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mBroadCastLiveAdapter);
        mPullRecyclerView.setOnRefreshListener(this);
        mPullRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mBroadCastLiveAdapter.setClickCallBack(new BroadCastLiveAdapter.ClickCallBack() {
            @Override
            public void rewardClick(int postion, GbCardItem
                    cardItem) {
                // The uid and card id are converted to strings. The position tag travels with the
                // bean into checkReward so the affected row can be found later.
                RewardBean rewardBean = new RewardBean(cardItem.getUid() + "", cardItem.getUserName(), cardItem.getImgUrl(), cardItem.getContent());
                rewardBean.setType(1);
                rewardBean.setResourceId(cardItem.getId() + "");
                rewardBean.setPositionTag(postion);
                mBroadCastLivePresenter.checkReward(rewardBean);
            }

            @Override
            public void deleteComment(final int deletePostId, int uptvId, int position) {
                // The delete is sent only after the user confirms. The presenter's answer arrives
                // in deleteForumInfo, which refreshes the list on success.
                DialogUtil.showConfirmDialog(getActivity(), "确认删除吗？", "删除", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        mBroadCastLivePresenter.deleteForumInfo(deletePostId, mForumId);
                    }
                });
            }

            @Override
            public void shieldClick(GbCardItem cardItem) {
                // Shielding goes through a presenter dialog; a successful result comes back
                // through shieldUser.
                mBroadCastLivePresenter.shieldUserDialog(getContext(), cardItem.getUid());
            }
        });
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // isTop and type must be non-null, because equals is called on them directly.
        GbCardItem gbCardItem = mBroadCastLiveAdapter.getItem(position);
        String isTop = gbCardItem.getIsTop();
        String type = gbCardItem.getType();
        int postId = gbCardItem.getPostId();
        Bundle bundle = new Bundle();
        // Only a post with isTop "0" and type "3" opens with type 2 and sets preStatePage to 2.
        // The two remaining branches put the same extras, so any other card opens with type 1 and
        // preStatePage 1.
        if (isTop.equals("0") && type.equals("3")) {
            //跳转到文章正文
            bundle.putInt("intent_key_index", postId);
            bundle.putInt("intent_key_type", 2);
            bundle.putInt("intent_key_forum_id", mForumId);
            preStatePage = 2;
            toFMCardDetail(bundle);
        } else {
            if (!StringUtils.isEmpty(gbCardItem.getVideoUrl())) {
                bundle.putInt("intent_key_index", postId);
                bundle.putInt("intent_key_type", 1);
                bundle.putInt("intent_key_forum_id", mForumId);
                preStatePage = 1;
                toFMCardDetail(bundle);
            } else {
                bundle.putInt("intent_key_index", postId);
                bundle.putInt("intent_key_type", 1);
                bundle.putInt("intent_key_forum_id", mForumId);
                preStatePage = 1;
                toFMCardDetail(bundle);
            }
        }
    }

    public void toFMCardDetail(Bundle bundle) {
        //点击进入圈子顶帖评论详情
        Intent intent = new Intent(getActivity(), RadioFormDetailActivity.class);
        intent.putExtras(bundle);
        // Request code 8 is handled in onActivityResult; together with preStatePage it decides
        // whether the service is rebound.
        startActivityForResult(intent, 8);
    }

    @Override
    public void showForumLiveData(List<GbCardItem> data) {
        //控制显示的数据 添加/替换
        switch (state) {
            case NORMAL:
            case REFRESHING:
                mBroadCastLiveAdapter.addAll(data);
                break;
            case LOADMORE:
                if (ListUtils.isEmpty(data)) {
                    ToastUtil.showShortToast(getString(R.string.toast_no_more_data));
                } else mBroadCastLiveAdapter.appendAll(data);
                break;
        }
        // The pull indicator is ended after every result, including an empty page.
        if (mPullRecyclerView != null) {
            mPullRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // A failed or finished request also ends the pull indicator, so the list cannot stay stuck
        // in its refreshing state.
        mPullRecyclerView.onRefreshComplete();
    }

    @Override
    public void showAdBannerData(List<AdInfo> data) {
        // Each ad gets its own id as action id and "advFm" as action type before being set as the
        // list header. An empty or null list leaves any existing header in place.
        if (!ListUtils.isEmpty(data)) {
            for (AdInfo info : data) {
                info.setActionId(info.getId());
                info.setActionType("advFm"); //跳转Fm
            }
            mBroadCastLiveAdapter.setHeader(data);
        }
    }

    @Override
    public void showForumDetail(GbDetailItem gbDetailItem) {
        mGbDetailItem = gbDetailItem;
        if (mGbDetailItem != null) {
            String title = gbDetailItem.getName();
            mFmNavTopBar.setTitle(title);
            String topBg = gbDetailItem.getProgramLogo();
            Util.loadImage(topBg, mRlTopParentBg, 2, 10);
            mItemFmImage.setImageURI(topBg);
            // The collected id stored here is the value that a later cancel request sends.
            mCollectedid = mGbDetailItem.getCollectedid();
            mIsLive = gbDetailItem.getIsLive();
            // isLive must be non-null, because equals is called on it. "1" labels the badge as
            // live; any other value labels it as replay.
            if (mIsLive.equals("1")) {
                mTVRadio.setText("直播");
                mTVRadio.setBackgroundResource(R.drawable.live_show_img);
            } else {
                mTVRadio.setText("回听");
                mTVRadio.setBackgroundResource(R.drawable.radio_show_img);
            }
            // An empty host name or description falls back to the default string resources.
            mTvAuthor.setText(!StringUtils.isEmpty(gbDetailItem.getUserName()) ? "主播:" + gbDetailItem.getUserName() : getString(R.string.tv_bcast_title));
            mTvDesc.setText(!StringUtils.isEmpty(gbDetailItem.getDescription()) ? gbDetailItem.getDescription() : getString(R.string.tv_bcast_desc));
            mStartTime = gbDetailItem.getStartTime();
            mEndTime = gbDetailItem.getEndTime();
            mCurrDate = gbDetailItem.getCurrDate();
        }
        // Any non-empty isCollect other than "0" counts as collected. For example, "1" shows 已收藏,
        // while null, "" or "0" show 收藏.
        if (!TextUtils.isEmpty(mGbDetailItem.getIsCollect()) && !"0".equals(mGbDetailItem.getIsCollect())) {
            setCollectedText(true);
        } else {
            setCollectedText(false);
        }
        // For live, the single stream URL becomes the whole play list at position 0 and the
        // service is started immediately. For a replay, the replay list is requested first, and
        // showAllHearList starts the service once it arrives.
        if (mIsLive.equals("1")) {
            mediaItems.clear();
            AudioItem audioItem = new AudioItem();
            audioItem.setIsLive("1");
            audioItem.setUri(mGbDetailItem.getUrl());
            position = 0;
            mediaItems.add(audioItem);
            mSbProgress.setTouch(false);
            startAndBindService();
        } else {
            mSbProgress.setTouch(true);
            Map map = initParamss();
            mBroadCastLivePresenter.getReplay(map);
        }
    }

    /**
     * 设置上一首/下一首按钮是否可用
     */
    private void nextAndPrevous(boolean is) {
        // Enabled and selected are set opposite to each other, so passing false greys out both
        // buttons through the selected state.
        mIvNext.setEnabled(is);
        mIvPrevious.setEnabled(is);
        mIvNext.setSelected(!is);
        mIvPrevious.setSelected(!is);
    }

    /**
     * 判断是不是播放同一首歌
     */
    public boolean isSame() {
        // Returns true when the service's current URI equals the URI of any entry in mediaItems,
        // meaning the service already holds audio from this program. It returns false with no
        // service, no current item, or an empty list.
        if (mPlayService != null && mPlayService.getCurrentAudioItem() != null) {
            if (!ListUtils.isEmpty(mediaItems)) {
                String startPlayUrl = mPlayService.getCurrentAudioItem().getUri();
                for (AudioItem audioItem : mediaItems) {
                    if (startPlayUrl.equals(audioItem.getUri())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 启动并绑定播放服务
     */
    private void startAndBindService() {
        // The service is started before binding, so under Android's started-service rules it keeps
        // running after this fragment unbinds.
        Intent intent = new Intent(getActivity(), AudioPlayService.class);
        getActivity().startService(intent);  //开启服务

        // Each call creates a new connection and overwrites mConn. The unbind paths only know
        // about the latest one.
        mConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The service's binder is wrapped as a Messenger. The first message has what 0 and
                // carries this fragment as obj; under Android's Messenger rules a non-Parcelable
                // obj only reaches a receiver in the same process.
                Messenger messengers = new Messenger(service);
                Message message = new Message();
                message.what = 0;
                message.obj = mHandler.weakReference.get();
                message.replyTo = uiMessenger; //返回当前消息，messenger自带的消息接受
                try {
                    //给服务所在的进程message发消息
                    messengers.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // 绑定服务
        getActivity().bindService(intent, mConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void updateUI(AudioItem audioItem) {
        // On API 17 and above, a destroyed activity stops the update, because isDestroyed only
        // exists from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
        }
        // The audioItem argument is not read; every value comes from mPlayService.
        if (mSbProgress == null || mPlayService == null || mIvPlay == null) {
            return;
        }
        //更新界面
        //先移除handle里面所有消息
        mHandler.removeCallbacksAndMessages(null);
        //更新播放按钮背景
        updataPlayBtnBg();
        if (mTvTimeEnd == null) {
            return;
        }
        //设置最大时间
        updatePlayTime();
        // The max is set to the service duration. For a single-item live list, initLiveSeekBar
        // below replaces it with the program length.
        int duration = mPlayService.getDuration();
        mSbProgress.setMax(duration);
        //隐藏loading
        ProgressUtils.dismiss();
        if (mIvNext == null) {
            return;
        }
        //设置上一首下一首按钮状态
        if (mIsLive.equals("1")) {
            // A single-item live list gets the program-clock seek bar and no previous/next. A live
            // program with more than one item is treated like a replay.
            if (mPlayService != null && !ListUtils.isEmpty(mPlayService.getAllAudioItems()) && mPlayService.getAllAudioItems().size() == 1) {
                initLiveSeekBar(mStartTime, mEndTime, mCurrDate);
                nextAndPrevous(false);
            } else {
                nextAndPrevous(true);
            }
        } else {
            nextAndPrevous(true);
        }
        // At index 0, previous is disabled; at the last index, next is disabled. With one item,
        // both apply.
        int position = mPlayService.getPlayUriPosition();
        if (position == 0) {
            upPreUI(true);
        }
        if (position == mPlayService.getAllAudioItems().size() - 1) {
            upNextUI(true);
        }
    }

    @Override
    public void dismissDialog() {
        ProgressUtils.dismiss();
        //显示3g流量提示
        DialogUtil.showConfirmAndCancelDialog(getActivity(), getString(R.string
                .x1player_3g_tips), "确定", true, new ConfirmCallBack() {
            @Override
            public void callBack() {
                SharedPreferenceManager.instance().setAudioCanPlayIn3G(true);
                if (mPlayService != null) {
                    mPlayService.start();
                    updateUI(mPlayService.getCurrentAudioItem());
                }
            }
        }, new DismissCallBack() {
            @Override
            public void callDismiss() {
                //增加取消播放
                if (mPlayService != null && mPlayService.isPlaying()) {
                    mPlayService.pause();
                    mHandler.removeCallbacksAndMessages(null);
                    updataPlayBtnBg();
                }
            }
        });

    }

    /**
     * Passing true disables next and marks it selected. Passing false does the opposite.
     */
    public void upNextUI(boolean status) {
        ProgressUtils.dismiss();
        mIvNext.setEnabled(!status);
        mIvNext.setSelected(status);
    }

    public void upPreUI(boolean status) {
        ProgressUtils.dismiss();
        mIvPrevious.setEnabled(!status);
        mIvPrevious.setSelected(status);
    }

    @Override
    public void setCollectId(String collectedId) {
        // Stores the id returned by a successful add, so that a cancel in onCollectedClicked sends
        // the right collectedid.
        mGbDetailItem.setCollectedid(collectedId);
        ToastUtil.showShortToast(R.string.toast_collect_success);
    }

    @Override
    public void handlerStatus(int status, boolean isSuccess) {
        // On success, status 2 means the program was collected and status 3 means the collection
        // was cancelled. A failure only calls showLoading.
        if (isSuccess) {
            if (status == 2) {
                setCollectedText(true);
            } else if (status == 3) {
                ToastUtil.showShortToast(R.string.toast_collect_cancel);
                setCollectedText(false);
            }
        } else {
            showLoading();
        }
    }

    public void setCollectedText(boolean isCollected) {
        if (isCollected) {
            mTvCollected.setSelected(true);
            mTvCollected.setText("已收藏");
        } else {
            mTvCollected.setSelected(false);
            mTvCollected.setText("收藏");
        }
    }

    @Override
    public void deleteForumInfo(boolean success) {
        // A successful delete reloads the first page rather than removing the row locally.
        if (success) {
            onPullDownToRefresh(null);
        } else {
            ToastUtil.showShortToast(R.string.toast_delete_error_retry);
        }
    }

    @Override
    public void setServerTime(String time) {
        //初始化seekbar
        if (!StringUtils.isEmpty(time)) {
            initLiveSeekBar(mStartTime, mEndTime, time);
            mPlayService.start();
        }
        updataPlayBtnBg();
    }

    @Override
    public void showAllHearList(List<AllHearInfo> mAllHearList) {
        // position becomes the index of the entry whose URL equals the detail URL; if several
        // match, the last one wins. With URLs a, b, c and detail URL b, playback starts at 1. If
        // none match, position keeps its previous value.
        if (!ListUtils.isEmpty(mAllHearList)) {
            mediaItems.clear();
            String url = mGbDetailItem.getUrl();
            for (int i = 0; i < mAllHearList.size(); i++) {
                AudioItem audioItem = new AudioItem();
                audioItem.setIsLive("0");
                AllHearInfo hearInfo = mAllHearList.get(i);
                String urls = hearInfo.getUrl();
                if (url.equals(urls)) {
                    position = i;
                }
                audioItem.setUri(urls);
                mediaItems.add(audioItem);
            }
            startAndBindService();
        }
    }

    @Override
    public void shieldUser(boolean shieldResult, String uid) {
        if (shieldResult) {
            //屏蔽用户成功，通知本地修改数据
            ToastUtil.showShortToast(R.string.shield_success_msg);
            // Event 1111 carries the uid as an Integer, so the uid must be a numeric string.
            // eventHandle picks the event up and hides that user's posts.
            EventBusUtil.postEvent(new EventBean<Integer>(1111, Integer.valueOf(uid)));
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down reloads from the first page and switches to REFRESHING, so the result goes to
        // addAll.
        mHashMap = initParams(mForumId, false);
        isLoadMore = false;
        state = REFRESHING;
        mBroadCastLivePresenter.getForumLiveList(mHashMap);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up sends the last card's id as the cursor and switches to LOADMORE, so the result
        // is appended.
        mHashMap = initParams(mForumId, true);
        isLoadMore = true;
        state = LOADMORE;
        mBroadCastLivePresenter.getForumLiveList(mHashMap);
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Cleanup order: unbind if still bound, drop the network receiver, detach click support,
        // stop ticks, then release presenter and RxBus subscriptions before the superclass runs.
        if (mConn != null) {
            getActivity().unbindService(mConn);
            mConn = null;
        }
        if (mNetworkChangeReceiver != null) {
            getActivity().unregisterReceiver(mNetworkChangeReceiver);
        }
        ItemClickSupport.removeFrom(mRecyclerView);
        mHandler.removeCallbacksAndMessages(null);
        mBroadCastLivePresenter.unSubscribe();
        RxBus.getInstance().unSubscribe();
        mFmNavTopBar.onDestoryRxBus();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Unbinding here and in onPause means onResume or onActivityResult must call
        // startAndBindService again to get a fresh service reply.
        if (mConn != null) {
            getActivity().unbindService(mConn);
            mConn = null;
        }
        super.onStop();
    }

     public void onGbForumRefreshClicked() {
        onPullDownToRefresh(null);
    }

     public void onMGbForumGotoTvClicked() {
    }

     public void onMGbForumGotoLlClicked() {
         // A post needs both a logged-in user and a loaded detail. Otherwise the login screen
         // opens. Request code 7 makes onActivityResult refresh the list.
         if (LoginManager.checkLoginState() && mGbDetailItem != null) {
             Intent intent = new Intent(getActivity(), PostNewForumActivity.class);
             intent.putExtra("forum_post_id", mGbDetailItem.getForumId());
             intent.putExtra("intent_key_program_id", mGbDetailItem.getProgramId());
             intent.putExtra("key_forum_name", mGbDetailItem.getName());
             intent.putExtra("intent_key_post_forum_type", 2);
             startActivityForResult(intent, 7);
         } else {
             NavigationUtil.toLogin(getActivity(), 1);
         }
     }

     public void onViewClicked() {
         // Continues only when Util.isFastClick() returns true. It passes the service's current
         // URI, or an empty string when there is none.
         if (!Util.isFastClick()) {
             return;
         }
         String currentUri = "";
         if (mPlayService != null && mPlayService.getCurrentAudioItem() != null) {
             currentUri = mPlayService.getCurrentAudioItem().getUri();
         }
         AllReturnHearActivity.actionStart(getActivity(), mForumId, currentUri);
     }

     public void onViewPlayClicked(View view) {
        // With no connection, the method shows a toast and posts a not-playing event, and playback
        // state is left unchanged.
        if (!NetworkUtil.isConnected()) {
            ToastUtil.showLongToast(R.string.toast_no_network);
            RxBus.getInstance().send(new GetIsPlayingEvent(false));
            return;
        }
        checkNetWorkState();
        //播放状态;
        if (CAST_RETURN_LIVING && ZNJApplication.getInstance().getCurrentPostId() == mForumId) {
            //点击播放暂停
            currentStatePlaying();
        } else {
            //第一次点击播放
            play();
        }
    }

    public void currentStatePlaying() {
        // If the service is playing, ticks stop and it pauses. Otherwise it starts, and one tick
        // is sent right away to restart the timer chain.
        if (mPlayService != null && mPlayService.isPlaying()) {
            mHandler.removeCallbacksAndMessages(null);
            mPlayService.pause();
        } else {
            mPlayService.start();
            //刷新UI
            mHandler.sendEmptyMessage(UPDATE_PLAY_TIME);
        }
        updataPlayBtnBg();
    }

    private void checkNetWorkState() {
        // On mobile data, the tip toast appears only when the 3G permission is already saved and
        // nothing is playing. Without the saved permission, this method shows nothing.
        if (NetworkUtil.isMobileConnected()) {
            if (SharedPreferenceManager.instance().isAudioCanPlayIn3G()) {
                if (mPlayService != null && !mPlayService.isPlaying()) {
                    ToastUtil.showLongToast(R.string.x1player_3g_tips);
                }
            }
        }
    }

    private void play() {
        //播放列表为空或服务未连接时提示地址错误
        if (ListUtils.isEmpty(mediaItems) || mPlayService == null) {
            ToastUtil.showShortToast(R.string.error_uri);
            return;
        }
        // mPlayService is known to be non-null at this point, so this branch is taken when the
        // service holds no items; the list is then loaded into it.
        if (mPlayService == null || ListUtils.isEmpty(mPlayService.getAllAudioItems())) {
            need_init_play_service();
            return;
        }
        // Example: for a live program whose single stream is already in the service and paused,
        // the server time is requested, playback starts, and the first tick comes one second
        // later. For a replay, the tick comes immediately. A single item that does not match the
        // service loads the list instead.
        if (isSame() || mediaItems.size() == 1) {
            if (isSame()) {
                if (mPlayService.isPlaying()) {
                    mHandler.removeCallbacksAndMessages(null);
                    mPlayService.pause();
                } else {
                    if (mIsLive.equals("1") && mPlayService.getAllAudioItems().size() == 1) {
                        //播放的是直播
                        mBroadCastLivePresenter.getServerTime();
                        mPlayService.start();
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(UPDATE_PLAY_TIME, 1000);
                    } else {
                        mPlayService.start();
                        //刷新UI
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessage(UPDATE_PLAY_TIME);
                    }
                }
                updataPlayBtnBg();
            } else {
                need_init_play_service();
            }
        } else {
            need_init_play_service();
        }
    }

    private void resetPlay() {
        // Only a live single-stream list is reopened. After a one-second delay, the same list is
        // reopened from index 0 on a new Handler, so the stream reconnects after a network change.
        if (mIsLive.equals("1")) {
            if (!ListUtils.isEmpty(mPlayService.getAllAudioItems()) && mPlayService.getAllAudioItems().size() == 1) {
                final List allAudioItems = mPlayService.getAllAudioItems();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPlayService.openAudio((ArrayList) allAudioItems, 0);
                    }
                }, 1000);
            }
        }

    }

    private void need_init_play_service() {
        // Shows the loading dialog, then hands mediaItems and position to the service. The current
        // post id is recorded so onViewPlayClicked and onResume recognise this program as active.
        ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), true);
        mPlayService.openAudio(mediaItems, position);
        ZNJApplication.getInstance().setCurrentPostId(mForumId);
    }

    //网络判断
    private void checkNetWork() {
        // Maps the connection to -1, 0 or 1. If a connection exists but is neither mobile nor
        // Wi-Fi, setNetWork is not called.
        if (!NetworkUtil.isConnected()) {
            setNetWork(-1);
        } else {
            if (NetworkUtil.isMobileConnected()) {//手机网络
                setNetWork(0);
            } else if (NetworkUtil.isWifiConnected()) {//wifi
                setNetWork(1);
            }
        }
    }

    private static final int NETWORK_NONE = -1;  //没有网络
    private static final int NETWORK_MOBILE = 0; //移动流量
    private static final int NETWORK_WIFI = 1;  //wifi

    public void setNetWork(int network) {

        // With no network, only a live single-stream program that is playing is paused, and a
        // not-playing event is posted. On mobile with saved permission, and on Wi-Fi, the live
        // stream is reopened.
        switch (network) {
            case NETWORK_NONE:  //没有网络 断网
                if (mPlayService != null && mIsLive.equals("1") && !ListUtils.isEmpty(mPlayService.getAllAudioItems()) && mPlayService.getAllAudioItems().size() == 1 && mPlayService.isPlaying()) { //判断只是直播播放的电台才会做处理
                    mPlayService.pause();
                    updataPlayBtnBg();
                    mHandler.removeCallbacksAndMessages(null);
                    RxBus.getInstance().send(new GetIsPlayingEvent(false));
                }
                break;
            case NETWORK_MOBILE:   //移动网络
                if (SharedPreferenceManager.instance().isAudioCanPlayIn3G()) {
                    if (mPlayService != null) {
                        resetPlay();
                    }
                    if (mPlayService.isPlaying()) {
                        ToastUtil.showLongToast(R.string.x1player_3g_tips);
                    }
                }
                break;
            case NETWORK_WIFI:   //wifi
                if (mPlayService != null) {
                    resetPlay();
                }
                break;
        }
    }

    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Network changes are only handled once the service reference exists, because every
            // branch of setNetWork acts on it.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (mPlayService != null) {
                    checkNetWork();
                }
            }
        }
    };

    private void updatePlayTime() {
        if (mTvTimeEnd == null || mTvTimeStart == null) {
            return;
        }
        String startTime;
        String endTime;
        List<AudioItem> allAudioItems = mPlayService.getAllAudioItems();
        // The file clock is used for a replay, and also when the service holds more than one item
        // even with mIsLive "1". Only a single-item live list uses the program clock.
        if (mIsLive.equals("0") || (mPlayService != null && !ListUtils.isEmpty(allAudioItems) && allAudioItems.size() > 1)) {
            //播放是回听  开始时间和结束时间计时文件时间格式
            mSbProgress.setTouch(true);
            startTime = mTimeUtils.stringForTime(mPlayService.getCurrentPosition());
            endTime = mTimeUtils.stringForTime(mPlayService.getDuration());
            mTvTimeStart.setText(startTime);
            mTvTimeEnd.setText(endTime);
            mSbProgress.setProgress(mPlayService.getCurrentPosition());
            // The service's secondary progress is treated as a percentage of max. For example, a
            // max of 200000 with 40 buffered gives a secondary progress of 80000.
            int second = mPlayService.getSecondaryProgress() * mSbProgress.getMax() / 100;
            mSbProgress.setSecondaryProgress(second);
            timeOut(startTime, endTime);
        } else {
            //播放的是直播  开始时间和结束时间计时服务器时间格式
            mSbProgress.setTouch(false);
            if (mPlayService.isPlaying()) {
                // The live offset grows only while playing, one second per tick, so a paused
                // stream's clock stands still.
                mCurrentChaTime += 1000;
            }
            startTime = TimeUtils.formatSecondTime((int) mCurrentChaTime);
            mTvTimeStart.setText(startTime);
            mSbProgress.setProgress((int) mCurrentChaTime);
            endTime = mTimeUtils.stringForTime(mSbProgress.getMax());
            timeOut(startTime, endTime);
        }
    }

    public void timeOut(String startTime, String endTime) {
        // The formatted strings are compared. Equal strings mean the end was reached: playback
        // pauses, ticks stop and the play button is disabled until onResume re-enables it.
        // Otherwise the next tick is posted, which keeps the timer loop alive.
        if (startTime.equals(endTime)) {
            if (mPlayService != null && mPlayService.isPlaying()) {
                mPlayService.pause();
                mHandler.removeCallbacksAndMessages(null);
                updataPlayBtnBg();
                mIvPlay.setEnabled(false);
            }
        } else {
            mHandler.sendEmptyMessageDelayed(UPDATE_PLAY_TIME, 1000);
        }
    }

    /**
     * 直播的时候初始化seekbar
     */
    private void initLiveSeekBar(String start, String end, String currentDateTime) {
        // Example: start "08:00", end "09:00" and a current time of 08:15:30 give an offset of
        // 930000 ms and a max of 3600000. When start is not before end, the offset and max are
        // left unchanged; a parse failure is only logged.
        Date endDate = null;
        SimpleDateFormat simpleDateFormats = new SimpleDateFormat("HH:mm:ss");
        Date currentTime = null;
        try {
            Date startDate = simpleDateFormats.parse(start + ":00");
            endDate = simpleDateFormats.parse(end + ":00");
            // The second space-separated field of TimeUtils.getCurrentTime's result is parsed as
            // the time of day.
            currentTime = simpleDateFormats.parse(TimeUtils.getCurrentTime(currentDateTime).split(" ")[1]);
            if (startDate.before(endDate)) {
                long longEndTime = endDate.getTime();
                long longStartTime = startDate.getTime();
                long longChaTime = currentTime.getTime() - longStartTime;
                mCurrentChaTime = longChaTime;
                mTvTimeEnd.setText(mTimeUtils.stringForTime((int) (longEndTime - longStartTime)));
                mSbProgress.setMax((int) (longEndTime - longStartTime));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    //更新按钮背景状态
    public void updataPlayBtnBg() {
        // Shows the pause image only when the service reports that it is playing. Any other case,
        // including no service, shows the play image.
        int playStatusResId = R.drawable.gb_player_play;
        if (mPlayService != null && mPlayService.isPlaying()) {
            playStatusResId = R.drawable.radio_pause;
        }
        if (mIvPlay != null) {
            mIvPlay.setBackgroundResource(playStatusResId);
        }
    }

     public void onViewNextClicked() {
        // After moving to the next item, both buttons are re-enabled unless the new index is the
        // last one. Ticks stop until the service's next updateUI call.
        ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), false);
        mPlayService.next();
        if (mPlayService.getPlayUriPosition() != mPlayService.getAllAudioItems().size() - 1) {
            upNextUI(false);
            upPreUI(false);
        } else {
            upNextUI(true);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

     public void onViewPreviousClicked() {
        // Mirrors next: both buttons are re-enabled unless the new index is 0, and ticks stop
        // until updateUI runs.
        ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), false);
        mPlayService.pre();
        if (mPlayService.getPlayUriPosition() != 0) {
            upPreUI(false);
            upNextUI(false);
        } else {
            upPreUI(true);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

     public void onViewBackClicked() {
        getActivity().finish();
    }

     public void onViewGotoInfoClick() {
        if(mGbDetailItem==null) {
            return;
        }
        PostInfoActivity.actionStart(getActivity(), mGbDetailItem);
    }

     public void onCollectedClicked() {
        // Request code 112 is passed to the login screen when the user is not logged in. Nothing
        // happens if the detail has not loaded yet.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity(), 112);
            return;
        }
        if(mGbDetailItem==null) {
            return;
        }
        // The label's selected state decides the action. Selected sends a cancel (type 1) with the
        // stored collectedid; otherwise an add (type 0) is sent with the program serialised as
        // JSON. Both use ctype "5".
        if (mTvCollected.isSelected()) {
            //tv 已收藏
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", LoginManager.getUid());
            params.put("collectedid", mGbDetailItem.getCollectedid());
            params.put("ctype", "5");  //收藏
            mBroadCastLivePresenter.updateForumCollect(1, params);
        } else {
            Item item = new Item();
            item.setId(mGbDetailItem.getForumId());
            item.setPname(mGbDetailItem.getFmName());
            item.setMp3(mGbDetailItem.getUrl());
            item.setLogo(mGbDetailItem.getProgramLogo());
            item.setSubTitle(mGbDetailItem.getName());
            HashMap<String, Object> params1 = new HashMap<>();
            params1.put("uid", LoginManager.getUid());
            params1.put("itemid", mForumId);
            params1.put("itemname", new Gson().toJson(item));
            params1.put("ctype", "5");
            mBroadCastLivePresenter.updateForumCollect(0, params1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 7 (new post) refreshes the list. Request 8 after an article rebinds the service.
        // Any other result also refreshes the list.
        if(requestCode == 7){
            onPullDownToRefresh(null);
        }else if(requestCode == 8 && preStatePage == 2) {
            // 2 回复列表详情 startActivityForResult(8)
            startAndBindService();
        } else {
            onPullDownToRefresh(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the play-button disable that timeOut applies at the end of playback.
        mIvPlay.setEnabled(true);
        mFmNavTopBar.initStartAndStopOpern();
        // When the application's isDstory flag is set and this forum is the current post, the
        // service is rebound. The badge then follows the service list size, where more than one
        // item means replay, and the flag is cleared.
        if (ZNJApplication.getInstance().isDstory() && ZNJApplication.getInstance().getCurrentPostId() == mForumId) {
            startAndBindService();
            if (mPlayService != null) {
                // This uses the reference from an earlier binding, because the new reply has not
                // arrived yet.
                updateUI(null);
                List<AudioItem> allAudioItems = mPlayService.getAllAudioItems();
                if (!ListUtils.isEmpty(allAudioItems)) {
                    if (allAudioItems.size() > 1) {
                        mTVRadio.setText("回听");
                        mTVRadio.setBackgroundResource(R.drawable.radio_show_img);
                    } else {
                        mTVRadio.setText("直播");
                        mTVRadio.setBackgroundResource(R.drawable.live_show_img);
                    }
                }
            }
            ZNJApplication.getInstance().setDstory(false);
        }
        // The button is refreshed only when this program is current and the service holds one of
        // its URIs.
        if (ZNJApplication.getInstance().getCurrentPostId() == mForumId && isSame()) {
            updataPlayBtnBg();
        }
    }

    private void sharedClick() {
        // The anonymous listener copies the detail's logo, name and description when the dialog is
        // built.
        if(mGbDetailItem==null) {
            return;
        }
        final ShareUtil instance = ShareUtil.getInstance();
        final String shareUrll = ShareUtil.getShareUrl(ShareEnum.FM_FORUM, mGbDetailItem.getForumId());
        DialogUtil.showShareDialog(getActivity(), new DialogUtil.OnShareListener() {
            String shareImgUrl = mGbDetailItem.getProgramLogo();
            String shareSharedTitle = mGbDetailItem.getName();
            String shareContent = mGbDetailItem.getDescription();
            String shareUrl = shareUrll;

            @Override
            public void shareToWeChatFriend() {
                // Descriptions longer than 50 characters are cut to their first 50; for example,
                // an 80-character description is shared as its first 50. A null description would
                // fail on length.
                if (shareContent.length() > 50) {
                    shareContent = shareContent.substring(0, 50);
                }
                instance.shareToWeChatSession(shareUrl, shareSharedTitle, shareContent, shareImgUrl);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (shareContent.length() > 50) {
                    shareContent = shareContent.substring(0, 50);
                }
                // The timeline share appends 互动区 to the title; the session share uses the plain
                // title.
                instance.shareToWeChatTimeline(shareUrl, shareSharedTitle + "互动区", shareContent, shareImgUrl);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("FmNavTopBar", "********onPause()************");
        // While playing, the application's post id becomes this forum whenever it differs from the
        // current post id. When not playing, it is set to -1. The binding is then released.
        if (mPlayService != null && mPlayService.isPlaying()) {
            if (ZNJApplication.getInstance().getCurrentPostId() != ZNJApplication.getInstance().getPostId()) {
                ZNJApplication.getInstance().setPostId(mForumId);
            }
        } else {
            ZNJApplication.getInstance().setPostId(-1);
        }
        if (mConn != null) {
            getActivity().unbindService(mConn);
            mConn = null;
        }
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        if(event == null) {
            return;
        }
        // Codes 2, 1114, 5, 6 and 1112 reload the first page. Code 1111 hides the shielded user's
        // posts locally using the uid that shieldUser posted.
        switch (event.getEventCode()) {
            case 2:
            case 1114:
            case 5:
            case 6:
            case 1112:
                onPullDownToRefresh(null);
                break;
            case 1111:
                mBroadCastLiveAdapter.shieldLocalUser(String.valueOf(event.getData()));
                break;

        }
    }

    /**
     * An inner Handler that reads its fragment through a weak reference. It stops handling
     * messages once that reference is cleared.
     */
    public class MyHandler extends Handler {

        private WeakReference<BroadCastLiveFragment> weakReference;


        public MyHandler(BroadCastLiveFragment broadCastLiveFragment) {
            weakReference = new WeakReference<>(broadCastLiveFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A cleared reference means the fragment was collected, so the message is dropped.
            BroadCastLiveFragment broadCastLiveFragment = weakReference.get();
            if (broadCastLiveFragment == null) {
                return;
            }
            switch (msg.what) {
                case UPDATE_PLAY_TIME:
                    updatePlayTime();
                    break;
                // The service's reply carries the PlayService as obj. Once it is stored, the UI is
                // refreshed only if the service already holds one of this program's URIs.
                case 1:
                    mPlayService = (PlayService) msg.obj;
                    if (isSame()) {
                        updateUI(null);
                    }
                    mPlayService.isPlaying();

                    break;
            }
        }
    }

    /**
     * A completion callback from the Ui interface that takes no action here.
     */
    @Override
    public void complete() {

    }
}
