/*
 * Shows one radio forum post with its comment list and a reply composer for text, emoji, up to six
 * images or a recorded voice clip. For a column post it also drives an audio player run by a bound
 * service. ReturnHearPresenter does the loading and posting, and its results come back through the
 * View callbacks: showContent, loadCommentList, addComment, handlerStatus and showAllHearList.
 * mType picks the layout: 1 shows the broadcast bar and an optional video entry, any other value
 * shows the player with a rotating logo, and -1 waits until the post arrives to decide. Playback
 * state reaches the UI through MyHandler, which ticks the progress once per second, while the
 * comment order is saved per post through RealmHelper.
 */
package com.evmetro.znj.radio.formdetail;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.community.forum.bean.ForumSort;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.community.forum.widget.ForumSelectLayout;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyPopupWindow;
import com.evmetro.znj.community.forum.widget.MyReward;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.radio.allhear.AllReturnHearActivity;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveFragment;
import com.evmetro.znj.radio.bcastlive.bean.AudioItem;
import com.evmetro.znj.radio.bcastlive.bean.GbReplayProgramItem;
import com.evmetro.znj.radio.bcastlive.bean.Item;
import com.evmetro.znj.radio.bcastlive.interfaces.PlayService;
import com.evmetro.znj.radio.bcastlive.interfaces.Ui;
import com.evmetro.znj.radio.formdetail.bean.BroadGlobal;
import com.evmetro.znj.radio.formdetail.bean.Record;
import com.evmetro.znj.radio.formdetail.manage.MediaManager;
import com.evmetro.znj.radio.formdetail.view.AudioRecordButton;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.radio.hear.model.PostDetails;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.evmetro.znj.radio.hear.postdetail.PostDetailAdapter;
import com.evmetro.znj.radio.hear.presenter.ReturnHearContract;
import com.evmetro.znj.radio.hear.presenter.ReturnHearPresenter;
import com.evmetro.znj.radio.hear.service.AudioPlayService;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.DismissCallBack;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RecorderFileUitl;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, the emoji panel listener, the pull-to-refresh and swipe-refresh
 * listener, the layout-change listener that detects the keyboard, the voice recorder's finish and
 * pause listener, and the Ui callback the audio service uses to report playback changes.
 */
public class RadioFormDetailFragment extends ChoosePhotoFragment<ReturnHearContract.Presenter> implements InputContentChangeListener, FaceFragment.OnEmojiClickListener, ReturnHearContract.View, PullToRefreshBase.OnRefreshListener2, SwipeRefreshLayout.OnRefreshListener, View.OnLayoutChangeListener, AudioRecordButton.AudioFinishRecorderListener, Ui, AudioRecordButton.RecorderPauseListener {

    public static List<GbReplayProgramItem> mGbReplayProgramItems;
    RelativeLayout mRelEmpty;
    View mViewDiver;
    View mVPlay;

    CoordinatorLayout rootLayout;
    LinearLayout mTopicDetailCommentLl;
    SwipeRefreshLayout mRefreshSwipe;
    Toolbar mToolbarr;
    LinearLayout imgContainerr;

    FrameLayout imgContainer;
    EditText etReply;
    LinearLayout addContainer;
    FrameLayout emojiContainer;
    LinearLayout relKeybroad;
    LinearLayout imgBtn;
    LinearLayout anonyBtn;
    ImageView anonyIcon;
    TextView anonyTv;
    PopulateImgLayout populateImgLayout;
    AudioRecordButton mAudioRecorderButton;
    ImageView mVoiceButton;
    TextImageView tvRecommend;//推荐
    TextView ivRecommend;//精华图标
    TextView mTvAuthor;//作者
    FmNavTopBar mFmNavTopBar;
    TextView mTvForumTitle;//帖子标题
    TextImageView tvViewCount;//点击量
    TextView mTvCollected;//收藏
    TextView mAssessCount;//评论数
    TextView mTvOrder;//排序规则
    SimpleDraweeView mIvPlayBg;
    ImageView mIvToPlaying;
    MyImageView userIcon;
    TextView userName;
    BadgeView imgNum;
    TextView tvContent;
    TextView tvDate;
    PullToRefreshRecyclerView refreshView;
    LinearLayout mLLConversation;
    FrameLayout mPlayParent;
    TextView mTvTimeStart;
    SeekBar mSbProgress;
    TextView mTvTimeEnd;
    ImageView mIvPrevious;
    ImageView mIvPlay;
    ImageView mIvNext;
    AwesomeTextView userLevel;
    TextView mRadioTime;
    AwesomeTextView ivHost;

    AppBarLayout mAppBarLayout;

    MyReward mReward;
    SimpleDraweeView mMyImageView;
    RelativeLayout mLLContent;
    RelativeLayout mRlReturnHearParent;
    TextImageView mLimitVisible;
    private ForumStausLayout statusLayout;
    private ForumSelectLayout sortPopWindow;
    private ForumSelectLayout recommendPopWindow;
    private List<PostDetailsComment> mBcCommentList = new ArrayList<>();
    TimeUtils mTimeUtils = new TimeUtils();
    private ReturnHearPresenter mPresenter;
    private RecyclerView mRecycleView;
    private String text;
    /**
     * 1 sends a new comment on the post and 2 sends a reply to commentId; forumCommentHandler sets
     * 2 and addComment resets it to 1.
     */
    private int sendType = 1;
    private int commentId;
    /**
     * 1 sorts comments by floor in descending order, and any other value sorts ascending; it is
     * loaded per post in onCreate and saved again in stateListOrder.
     */
    private int isDescByDate;
    private int postId;
    /**
     * Toggled between 0 and 1 by handlerClick(4) and sent as isAnonymous with both text and voice
     * comments.
     */
    private int anonymous_flag = 0;
    /**
     * True means the next voice-button tap shows the recorder; topicDetailVoiceClick flips it on
     * every tap.
     */
    private boolean isRecord = true;
    /**
     * Reused buffer that getRecord clears and refills with at most one Record.
     */
    private List<Record> mRecords;
    private int screenHeight = 0;
    /**
     * One third of the screen height, the bottom shift that onLayoutChange treats as the keyboard
     * opening or closing.
     */
    private int keyHeight = 0;
    private boolean keybroad_flag = false;
    /**
     * Set by the long-press on the post body and consumed, then reset to -1, by the delete action
     * of the status popup.
     */
    private int deletePostId;
    private PostDetailInfo mInfo;
    private PostDetailAdapter mAdapter;
    private DividerItemDecoration mDividerItemDecoration;
    /**
     * Queue index of this post's audio; showAllHearList sets it, and it keeps its previous value
     * when no list URL matches.
     */
    private int position = 0;
    /**
     * True only when the forum id from checkFmPermission equals this post's forum id; it controls
     * the recommend toggle and whether long-press offers deletion.
     */
    private boolean forumPermission = false;
    private ObjectAnimator mRotateAnimator;
    /**
     * Play time saved by pauseRotateAnimation so that resumeRotateAnimation continues from the
     * same angle.
     */
    private long mLastAnimationValue;
    private ServiceConnection mConn;
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Handed to the audio service as replyTo so the service's messages land in mHandler.
     */
    private Messenger uiMessenger = new Messenger(mHandler);
    // 专栏id
    private int mforumId = -1;
    /**
     * Exists only for non-broadcast types because initUI creates it in the column branch;
     * showAllHearList rebuilds it each time.
     */
    private ArrayList<AudioItem> mediaItems;
    private ArrayList<AudioItem> mAllAudioItems;
    /**
     * Null until MyHandler receives a what=1 message, so every player path checks it or runs only
     * after that message.
     */
    private PlayService mPlayService;
    // 播放类型，1 广播点播,2为专栏播放
    private int mType;
    /**
     * 3 or 2, chosen from the recommend popup and sent to updateForumStatus; stateRecommendInfo
     * compares it with the post's isRec.
     */
    private int recommendPos = 0;
    // 判断是否是上一条下一条
    private boolean isClickPreviousAndNext = false;

    /**
     * handlerClick codes: 1 add panel, 2 emoji, 3 image panel, 4 anonymity toggle; each one also
     * hides the keyboard.
     */
    void imgOnClick() {
        handlerClick(3);
    }

    void anonyOnClick() {
        handlerClick(4);
    }

    void finishPage() {
        getActivity().finish();
    }

    /**
     * Checks run in order and the first failure stops the send: login (request code 112), empty
     * text, then RealmHelper's sensitive-word lookup, whose match is shown in the toast. The
     * keyboard is hidden first, so it closes even when a check fails.
     */
    void sendMsg() {
        hide_keyboard_from(getContext(), relKeybroad);
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity(), 112);
            return;
        }
        if (StringUtils.isEmpty(etReply.getText().toString())) {
            ToastUtil.showLongToast(R.string.toast_cannot_empty_message);
            return;
        }
        String sensitiveWord = RealmHelper.getSensitiveWord(etReply.getText().toString());
        if (!TextUtils.isEmpty(sensitiveWord)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, sensitiveWord));
            return;
        }
        submitComment();
    }

    /**
     * Builds the request from the composer state; commentId is added only in reply mode (sendType
     * 2), and postId goes as a string. When images are chosen, the picture variant uploads their
     * paths along with the map.
     */
    private void submitComment() {
        Map map = new HashMap<>();
        map.put("isAnonymous", anonymous_flag);
        map.put("content", etReply.getText().toString().trim());
        map.put("type", sendType);
        if (sendType == 2) {
            map.put("commentId", commentId);
        }
        map.put("postId", postId + "");
        if (!ListUtils.isEmpty(populateImgLayout.getPathList())) {
            List<String> pathList = populateImgLayout.getPathList();
            mPresenter.submitCommentWithPic(map, pathList);
        } else {
            mPresenter.submitComment(map);
        }
    }

    void keybroadOnClick() {
        keybroadClick();
    }

    void addOnClick() {
        // 没有已选图片时展开添加面板，否则直接展示图片面板
        if (ListUtils.isEmpty(populateImgLayout.getPathList())) {
            handlerClick(1);
        } else {
            addContainer.setVisibility(View.GONE);
            imgContainer.setVisibility(View.VISIBLE);
            emojiContainer.setVisibility(View.GONE);
            hide_keyboard_from(getContext(), relKeybroad);
        }
    }

    void emojiOnClick() {
        handlerClick(2);
    }

    /**
     * Shows the count badge on the add button, for example 3 with three images chosen, and hides
     * it when the count is zero.
     */
    private void setImgNum() {
        if (imgNum != null) {
            imgNum.setVisibility(View.GONE);
            int size = populateImgLayout.getPathList().size();
            imgNum.setVisibility(size != 0 ? View.VISIBLE : View.GONE);
            imgNum.setNumber(size);
        }
    }

    /**
     * The three keys here are the ones onCreate reads back; passing -1 as type leaves the layout
     * choice to showContent.
     */
    public static RadioFormDetailFragment newInstance(int forumPostId, int type, int forumId) {
        RadioFormDetailFragment fragment = new RadioFormDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("forum_post_id", forumPostId);
        bundle.putInt("intent_key_type", type);
        bundle.putInt("intent_key_forum_id", forumId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The emoji panel is reused when the activity already holds a FaceFragment in fl_container, so
     * recreation does not stack a second one; the listener is set in either case. Type and forum
     * id default to -1, and the saved sort is loaded here because onViewCreated requests the post
     * with it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ReturnHearPresenter(this);
        FaceFragment faceFragment = (FaceFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (faceFragment == null) {
            faceFragment = FaceFragment.instance();
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container, faceFragment)
                    .commit();
        }
        faceFragment.setListener(this);
        postId = getArguments().getInt("forum_post_id");
        mType = getArguments().getInt("intent_key_type", -1);
        mforumId = getArguments().getInt("intent_key_forum_id", -1);
        getForumSort();
    }

    /**
     * If no order is stored for this post, isDescByDate stays 0 and comments are listed in
     * ascending floor order.
     */
    private void getForumSort() {
        ForumSort forumSort = RealmHelper.getForumSort(postId);
        if (forumSort != null) {
            isDescByDate = forumSort.getSort();
        }
    }

    /**
     * The layout is built now only when the type came in the arguments; otherwise showContent
     * builds it once the post arrives. keyHeight is a third of the screen, for example 640 px on a
     * 1920 px display. mRecycleView must be assigned before bindListener, which attaches a touch
     * listener to it. Pull-up loading stays off until the app bar collapses, recording stays off
     * until permission is granted, and previous and next stay off until the service reports.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mType != -1){
            initUI();
        }
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        mPresenter.getForumDetailInfo(postId, isDescByDate);
        mTvOrder.setText(getString(isDescByDate == 1 ? R.string.order_list : R.string.list_order));
        mRecycleView = refreshView.getRefreshableView();
        populateImgLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_120)));
        bindListener();
        refreshView.setOnRefreshListener(this);
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAudioRecorderButton.setHasRecordPromission(false);
        mRecords = new ArrayList<>();
        mReward.setContext(getContext());
        nextAndPrevous(false);
        setImgContainerHeight();
    }

    /**
     * Sizes the image panel to two rows of quarter-width cells plus a 30dp allowance. For example,
     * a 1080 px screen with dp_10 = 30 px gives (1080 - 30 - 120) / 4 = 232, so the height is 2 *
     * 232 + 90 = 554 px at dp_30 = 90 px.
     */
    private void setImgContainerHeight() {
        int margin = Util.getDimensionPixelSize(R.dimen.dp_10);
        int width = (DensityUtils.getScreenWidthPixel(getContext()) -
                DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10) - margin * 4) / 4;
        width = 2 * width + Util.getDimensionPixelSize(com.evmetro.znj.R.dimen.dp_30);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgContainer.getLayoutParams();
        layoutParams.height = width;
        imgContainer.setLayoutParams(layoutParams);
    }

    /**
     * Type 1 shows the conversation bar and hides the player area; every other type shows the
     * player, creates the queue list and builds the logo rotation. The status popup is built for
     * both types.
     */
    private void initUI() {
        initToolbar();
        if (mType == 1) { // 广播
            mLLConversation.setVisibility(View.VISIBLE);
            mVPlay.setVisibility(View.GONE);
            mRlReturnHearParent.setVisibility(View.GONE);
            mFmNavTopBar.setBarImageDisplay(true, true);
            mFmNavTopBar.setBottomLineVisiable(0);
        } else { // 专栏
            mRlReturnHearParent.setVisibility(View.VISIBLE);
            mVPlay.setVisibility(View.VISIBLE);
            mLLConversation.setVisibility(View.GONE);
            mFmNavTopBar.setBarImageDisplay(true, false);
            mediaItems = new ArrayList<>();
            setRoundAnimator();
            mFmNavTopBar.setBottomLineVisiable(View.GONE);
        }
        initPopVindow();
    }

    /**
     * One linear turn every 9 seconds, repeated without end while playback runs.
     */
    private void setRoundAnimator() {
        mRotateAnimator = ObjectAnimator.ofFloat(mMyImageView, "rotation", 0f, 360f);
        mRotateAnimator.setDuration(9000);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * The animator calls below use mRotateAnimator, which exists only after setRoundAnimator has
     * run for a non-broadcast type.
     */
    public void startRotateAnimation() {
        mRotateAnimator.cancel();
        mRotateAnimator.start();
    }

    public void cancelRotateAnimation() {
        mLastAnimationValue = 0;
        mRotateAnimator.cancel();
    }

    /**
     * Saves the current play time before cancelling, so that resumeRotateAnimation can seek back
     * to the same rotation.
     */
    public void pauseRotateAnimation() {
        mLastAnimationValue = mRotateAnimator.getCurrentPlayTime();
        mRotateAnimator.cancel();
    }

    /**
     * start() resets to the beginning, so the seek afterwards restores the saved angle;
     * cancelRotateAnimation zeroes that value, so the next resume starts from 0 degrees.
     */
    public void resumeRotateAnimation() {
        mRotateAnimator.start();
        mRotateAnimator.setCurrentPlayTime(mLastAnimationValue);
    }

    private void initToolbar() {
        mFmNavTopBar.setTitle(getString(R.string.info_topic));
        mFmNavTopBar.setTitleColor(R.color.black);
        mFmNavTopBar.setLeftImage(R.drawable.ic_back_normal);
    }

    /**
     * Only a grant switches the recorder on and registers this fragment for its finish and pause
     * callbacks; until then the button reports no recordings. A denial shows a toast listing the
     * denied permissions.
     */
    public void getPerssion() {
        Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.VIBRATE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        mAudioRecorderButton.setHasRecordPromission(true);
                        mAudioRecorderButton.setAudioFinishRecorderListener(RadioFormDetailFragment.this);
                        mAudioRecorderButton.setRecorderPauseListener(RadioFormDetailFragment.this);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                    }
                });

    }

    /**
     * 赞赏相关
     */
    private void setUpRewardView(PostDetailInfo post) {
        RewardBean bean = new RewardBean(post.getUid() + "", post.getUserName(), post.getImgUrl(), post.getContent());
        bean.setType(1);
        bean.setResourceId(post.getId() + "");
        mReward.setRewardBean(bean);
    }

    /**
     * Wires the composer, the refresh gestures, the popups, sharing, the seek bar and focus
     * handling; it needs mRecycleView and the views to be set already.
     */
    private void bindListener() {
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);
        mRefreshSwipe.setOnRefreshListener(this);
        // Only one refresh gesture is active at a time. When fully expanded (offset 0), swipe-down
        // refresh is on and list pull is off. When collapsed, for example offset -300 with a total
        // range of 300, swipe is off and pull-from-end loads more. In between, both are off.
        // Non-broadcast posts use the light toolbar icons only while expanded.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mType == 1 && mToolbarr != null) {
                    mToolbarr.setBackgroundResource(R.color.color_f9f9f9);
                }
                if (verticalOffset == 0) {
                    mRefreshSwipe.setEnabled(true);
                    refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
                    if (mType == 1) {
                        mFmNavTopBar.setLeftImage(R.drawable.ic_back_normal);
                        mFmNavTopBar.setTitleColor(R.color.black);
                        mFmNavTopBar.setImageRightSharBg(R.drawable.share_red_bg);
                    } else {
                        mFmNavTopBar.setLeftImage(R.drawable.ic_back_press);
                        mFmNavTopBar.setTitleColor(R.color.white);
                        mFmNavTopBar.setImageRightSharBg(R.drawable.share_bg);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    mRefreshSwipe.setEnabled(false);
                    refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    mFmNavTopBar.setLeftImage(R.drawable.ic_back_normal);
                    mFmNavTopBar.setTitleColor(R.color.black);
                    mFmNavTopBar.setImageRightSharBg(R.drawable.share_red_bg);
                } else {
                    if (mRefreshSwipe != null) {
                        mRefreshSwipe.setEnabled(false);
                    }
                }
            }
        });
        // Layout changes of the content area feed onLayoutChange, which detects the keyboard from
        // the change of bottom edge.
        mLLContent.addOnLayoutChangeListener(this);
        mLLContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Any touch on the list restores the comment bar if it was hidden and sets the hint back
        // to replying to the post author, which leaves comment-reply mode in the hint; it needs
        // mInfo to be loaded.
        mRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                refreshAddUI();
                etReply.setHint("回复：" + mInfo.getUserName());
                return false;
            }
        });
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                refreshAddUI();
                return false;
            }
        });
        // The chosen order becomes isDescByDate directly, so the adapter list is re-sorted and the
        // choice saved without reloading.
        sortPopWindow = new ForumSelectLayout(getActivity(), LinearLayout.LayoutParams.MATCH_PARENT, 1, new ForumSelectLayout
                .CallBack() {
            @Override
            public void click(int order) {
                isDescByDate = order;
                stateListOrder();
            }
        });
        // Popup row 0 maps to status 3 and row 1 to status 2; any other row keeps the previous
        // recommendPos.
        recommendPopWindow = new ForumSelectLayout(getActivity(), LinearLayout.LayoutParams.MATCH_PARENT, 2, new ForumSelectLayout.CallBack() {
            @Override
            public void click(int order) {
                if (order == 0) {
                    recommendPos = 3;
                } else if (order == 1) {
                    recommendPos = 2;
                }
                stateRecommendInfo(recommendPos);
            }
        });
        mFmNavTopBar.getImageRightShar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedClick();
            }
        });
        // Seek bar units match PlayService durations because updateUI sets the max from
        // getDuration. Only user drags update the start label, and the actual seek happens once on
        // release.
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mPlayService != null) {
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
                mPlayService.seekTo(seekBar.getProgress());
            }
        });

        // Gaining focus closes the add, image and emoji panels and opens the keyboard, so a panel
        // and the keyboard are never shown together.
        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keybroadClick();
                }
            }
        });
    }

    /**
     * 暂停播放
     */
    @Override
    public void onPauseMusic() {
        MediaManager.pause();
        if (mAdapter != null) {
            View fatherView = mAdapter.getAnimView();
            if (fatherView != null) {
                View animView = fatherView;
                if (animView != null) {
                    animView.setBackgroundResource(R.drawable.ic_recoder_anim3);
                }
            }
        }
        BroadGlobal.pausePlayMusic();
    }

    /**
     * Acts only when the comment bar was hidden by commentLlClick or a reply tap; it brings the
     * bar back, closes the panels and clears the composer, including its chosen images.
     */
    private void refreshAddUI() {
        if (mTopicDetailCommentLl == null) {
            return;
        }
        if (mTopicDetailCommentLl.getVisibility() == View.GONE) {
            mTopicDetailCommentLl.setVisibility(View.VISIBLE);
            addContainer.setVisibility(View.GONE);
            imgContainer.setVisibility(View.GONE);
            emojiContainer.setVisibility(View.GONE);
            refresh();
            addCommentKeyBroad();
        }
    }

    /**
     * The voice button is offered only when the post's seeLevel is not 0.
     */
    private void refresh() {
        if (mInfo.getSeeLevel() == 0) {
            mVoiceButton.setVisibility(View.GONE);
        } else {
            mVoiceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sorts the adapter's comment list in place by floor, for example floors 1,2,3 become 3,2,1
     * when isDescByDate is 1. It then saves the order for this post and redraws, so no request is
     * needed.
     */
    public void stateListOrder() {
        List<PostDetailsComment> data = mAdapter.getAll();
        if (isDescByDate == 1) {
            Collections.sort(data, new Comparator<PostDetailsComment>() {
                @Override
                public int compare(PostDetailsComment o1, PostDetailsComment o2) {
                    return o2.getFloor() - o1.getFloor();
                }
            });
            mTvOrder.setText(getString(R.string.order_list));
        } else {
            Collections.sort(data, new Comparator<PostDetailsComment>() {
                @Override
                public int compare(PostDetailsComment o1, PostDetailsComment o2) {
                    return o1.getFloor() - o2.getFloor();
                }
            });
            mTvOrder.setText(getString(R.string.list_order));
        }
        ForumSort forumSort = new ForumSort();
        forumSort.setSort(isDescByDate);
        forumSort.setPostId(postId);
        RealmHelper.insertForumSort(forumSort);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Skips the request when the post already has the asked status: isRec 1 with status 2, or
     * isRec 0 with status 3. Otherwise it sends recommendPos, which equals address here.
     */
    private void stateRecommendInfo(int address) {
        int isRec = mInfo.getIsRec();
        if (isRec == 1 && address == 2) {
            return;
        }
        if (isRec == 0 && address == 3) {
            return;
        }
        mPresenter.updateForumStatus(postId, recommendPos);
    }

    private void keybroadClick() {   //键盘点击方法
        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);   //键盘点击时另外三个隐藏
        show_keyboard_from(getActivity(), relKeybroad);
    }

    /**
     * 帖子详情的类似点击方法
     *
     * @param type 1：add+1：图片	   2：表情   3：图表选中    4：取消匿名点击
     */
    private void handlerClick(int type) {
        switch (type) {
            case 1:
                addContainer.setVisibility(View.VISIBLE);
                imgContainer.setVisibility(View.GONE);
                emojiContainer.setVisibility(View.GONE);
                break;
            case 2:
                addContainer.setVisibility(View.GONE);
                imgContainer.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        emojiContainer.setVisibility(View.VISIBLE);
                    }
                }, 100);
                break;
            case 3:
                addContainer.setVisibility(View.GONE);
                imgContainer.setVisibility(View.VISIBLE);
                emojiContainer.setVisibility(View.GONE);
                break;
            case 4:
                addContainer.setVisibility(View.VISIBLE);
                imgContainer.setVisibility(View.GONE);
                emojiContainer.setVisibility(View.GONE);
                if (anonymous_flag == 0) {
                    anonymous_flag = 1;
                    anonyIcon.setImageResource(R.drawable.forum_post_anonymous);
                    anonyTv.setText("取消匿名");
                } else if (anonymous_flag == 1) {
                    anonymous_flag = 0;
                    anonyIcon.setImageResource(R.drawable.forum_post_cancel_anonymous);
                    anonyTv.setText("匿名回复");
                }
                break;
            default:
                break;
        }
        hide_keyboard_from(getContext(), relKeybroad);
    }

    @Override
    public void onChange(boolean selfChange) {
        setImgNum();
    }

    /**
     * The picker may return only the remaining slots out of six, for example 2 when four images
     * are already chosen.
     */
    @Override
    protected int getMaxCount() {
        return 6 - populateImgLayout.getPathList().size();
    }

    /**
     * Each chosen path is added to the image layout, and the badge is refreshed even when nothing
     * was chosen.
     */
    @Override
    protected void chooseGalleryPhoto(ArrayList<String> chosenList) {
        if (!ListUtils.isEmpty(chosenList)) {
            for (String string : chosenList) {
                populateImgLayout.populateImage(string);
            }
        }
        setImgNum();
    }

    @Override
    protected void takePhoto(String filePath) {
        if (!StringUtils.isEmpty(filePath)) {
            populateImgLayout.populateImage(filePath);
        }
        setImgNum();
    }

    /**
     * Works on the end of the text, not at the cursor. A trailing ']' deletes from the last '[' to
     * the end, so "hi[smile]" becomes "hi" in one step. Otherwise, or with no '[', one DEL key
     * press is sent. The text is then rendered again so the remaining emoji codes still display as
     * images.
     */
    @Override
    public void onEmojiDelete() {
        String text = etReply.getText().toString();
        if (text.isEmpty()) {
            return;
        }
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

    /**
     * Appends the emoji's code at the end and moves the cursor there, so the rendering in
     * displayTextView keeps the cursor last.
     */
    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = etReply.getEditableText().length();
            etReply.getEditableText().append(emoji.getContent());
            etReply.setSelection(etReply.getText().length());
            Selection.setSelection(etReply.getText(), etReply.getText().length());
            etReply.requestFocus();
        }
        displayTextView();
    }

    /**
     * Turns emoji codes in the reply box back into images; the rendering can reset the cursor, so
     * it is moved to the end again, and an IOException is only logged.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(etReply, etReply.getText().toString(), getActivity());
            etReply.setSelection(etReply.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void replyClick() {
        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
        etReply.requestFocus();
        etReply.setFocusable(true);
        show_keyboard_from(getActivity(), etReply);
    }

    /**
     * 重置发言框中的文字
     */
    private void addCommentKeyBroad() {
        hide_keyboard_from(getActivity(), relKeybroad);
        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
        etReply.setText("");
        if (mInfo != null) {
            etReply.setHint("回复：" + mInfo.getUserName());
        }
        if (populateImgLayout.getPathList().size() > 0) {
            populateImgLayout.clearAllPic();
        }
        setImgNum();
    }

    /**
     * Reloads the whole post and its first comments with the current order; many callbacks pass
     * null here and use it as a general refresh.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // 下拉进行刷新的
        mPresenter.getForumDetailInfo(postId, isDescByDate);
        refreshAddUI();
    }

    //获取msgid+1的map集合
    private Map<String, String> populateMap() {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("postId", postId + "");
        map.put("type", "2");
        if (!ListUtils.isEmpty(mAdapter.getAll())) {
            map.put("latestId", mAdapter.getAll().get(mAdapter.getItemCount() - 1).getId() + "");
        }
        map.put("limitType", "2");
        map.put("isDescByDate", isDescByDate + "");
        return map;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mPresenter.getCommentList(populateMap());
    }

    /**
     * Fewer than 10 first-page comments, or a null item, means the post is reloaded rather than
     * paged. Then the composer resets, reply mode returns to 1 and a full refresh runs.
     */
    @Override
    public void addComment(GbCommentItem item) {
        if (item == null || mInfo.getBcCommentList().size() < 10) {
            mPresenter.getForumDetailInfo(postId, isDescByDate);
        } else {
            mPresenter.getCommentList(populateMap());
        }
        setImgNum();
        refreshAddUI();
        ToastUtil.showSuccessWithMsg("评论成功");
        sendType = 1;
        onPullDownToRefresh(null);
    }

    @Override
    public void addCommentError() {
        ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_retry));
    }

    /**
     * Order matters here. The type is derived first (post type 3 becomes 2, anything else 1) so
     * initUI can build the layout. initAdapter runs before mInfo is set and takes the post as a
     * parameter. The reward record, the permission check and the collect state follow, where an
     * empty or "0" isCollect means not collected. Non-broadcast posts bind the player service;
     * broadcast posts show the video entry only when a video URL exists. The empty view or the
     * list is shown from the new comment list, and both refresh indicators are stopped even when
     * the post is null.
     */
    @Override
    public void showContent(final PostDetailInfo postDetailInfo) {
        if (postDetailInfo != null) {
            etReply.setHint("回复：" + postDetailInfo.getUserName());
            if(mType == -1){
                mType = postDetailInfo.getType() == 3 ? 2 : 1;
                initUI();
            }
            mforumId = postDetailInfo.getForumId();
            initAdapter(postDetailInfo);
            mInfo = postDetailInfo;
            mPresenter.getRewardRecord(1, mInfo.getPostId() + "", mInfo.getUid());
            setUpRewardView(mInfo);
            checkFmPermission();
            mBcCommentList.clear();
            mBcCommentList = postDetailInfo.getBcCommentList();
            mAssessCount.setText("评论" + mInfo.getCommentNum()); //评论数量
            refresh();
            showSeeLevel();
            setUpPostInfo(mInfo);
            if (mType != 1) {
                startAndBindService();
            } else {
                if(!TextUtils.isEmpty(postDetailInfo.getVideoUrl())){
                    mPlayParent.setVisibility(View.VISIBLE);
                    mIvPlayBg.setImageURI(postDetailInfo.getVideoImg());
                    mIvToPlaying.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onGotoPlayingClicked(postDetailInfo.getVideoUrl());
                        }
                    });
                }else {
                    mPlayParent.setVisibility(View.GONE);
                }
            }
            if (TextUtils.isEmpty(mInfo.getIsCollect()) || "0".equals(mInfo.getIsCollect())) {
                setCollectedText(false);
            } else {
                setCollectedText(true);
            }
        }
        if (ListUtils.isEmpty(mBcCommentList)) {
            mRelEmpty.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            refreshView.setVisibility(View.VISIBLE);
            mRelEmpty.setVisibility(View.GONE);
            mAdapter.addAll(mBcCommentList);
        }
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
        mRefreshSwipe.setRefreshing(false);
    }

    /**
     * 评论可见权限
     */
    private void showSeeLevel() {
        int commentNum = mInfo.getCommentNum();
        int seeLevel = mInfo.getSeeLevel();
        if(commentNum == 0){
            mLimitVisible.setVisibility(View.GONE);
        }else {
            switch (seeLevel){
                case 0 :
                    mLimitVisible.setVisibility(View.GONE);
                    break;
                case 1:
                    mLimitVisible.setVisibility(View.VISIBLE);
                    mLimitVisible.setText("温馨提示：该回复仅限本人和版主可见");
                    break;
            }
        }

    }

    @Override
    public void showRewardRecord(RewardRecordBean rewardRecordBean) {
        if (rewardRecordBean != null) {
            setRewardBeanRecord(rewardRecordBean);
        }
    }

    @Override
    public void deleteComment(int c) {
        onPullDownToRefresh(null);
    }

    /**
     * An empty page means no more data: a toast appears and the adapter is unchanged; the pull
     * indicator stops either way.
     */
    @Override
    public void loadCommentList(List<PostDetailsComment> items) {
        if (!ListUtils.isEmpty(items)) {
            mAdapter.appendAll(items);
        } else {
            ToastUtil.showShortToast(getString(R.string.toast_no_more_data));
        }
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void showRecordContent(PostDetailsComment commentItem) {
        onPullDownToRefresh(null);
    }

    @Override
    public void showCompateRecordFile(boolean isComplate) {
        mAdapter.downloadComplate(isComplate);
    }

    /**
     * On success event 1114 is posted before the page closes; eventHandle maps that code to a
     * refresh.
     */
    @Override
    public void deleteForumInfo(boolean isSuccess) {
        if (isSuccess) {
            EventBusUtil.postEvent(new EventBean<>(1114));
            getActivity().finish();
        } else {
            ToastUtil.showShortToast(R.string.toast_delete_fail);
        }
    }

    @Override
    public void showData(PostDetails data) {

    }

    /**
     * Builds the playback queue from the forum's audio list. position becomes the last index whose
     * URL equals this post's URL, for example 2 when the third entry matches. The queue is opened
     * in the service at that index, and this forum id is recorded in the application as the one
     * now playing. Nothing happens for an empty list or before the service has connected.
     */
    @Override
    public void showAllHearList(List<AllHearInfo> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        String url = mInfo.getUrl();
        mediaItems.clear();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AudioItem mediaItem = new AudioItem();
            String allHearUrl = list.get(i).getUrl();
            if (url.equals(allHearUrl)) {
                position = i;
            }
            mediaItem.setUri(allHearUrl);
            mediaItems.add(mediaItem);
        }
        if (mPlayService != null) {
            mPlayService.openAudio(mediaItems, position);
            // 设置当前帖子id
            ZNJApplication.getInstance().setCurrentPostId(mforumId);
        }
    }

    /**
     * The play button is refreshed only when the application's playing id is this forum and the
     * service's current item is this post's audio.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFmNavTopBar.initStartAndStopOpern();
        if (ZNJApplication.getInstance().getCurrentPostId() == mforumId) {
            if (isSame()) {
                updataPlayBtnBg();
            }
        }
    }

    /**
     * The reward widget is shown, filled and redrawn only when canReward is 1; any other value
     * hides it.
     */
    public void setRewardBeanRecord(RewardRecordBean rewardRecordBean) {
        if (rewardRecordBean != null) {
            int reward = rewardRecordBean.getCanReward();
            mReward.setVisibility(reward == 1 ? View.VISIBLE : View.GONE);
            if (reward == 1) {
                if (mReward != null) {
                    mReward.showContent(rewardRecordBean);
                }
                mReward.invalidate();
            }
        }
    }

    /**
     * Builds a new adapter for each loaded post. The old divider is removed before the new one is
     * added, so repeated refreshes do not stack dividers.
     */
    private void initAdapter(PostDetailInfo info) {
        mAdapter = new PostDetailAdapter(mPresenter, getActivity(), info, new PostDetailAdapter.ForumCommentCallBack() {
            // Switches to reply mode: hides the comment bar, opens the keyboard, scrolls to the
            // tapped comment and keeps its commentId for the next send.
            @Override
            public void forumCommentHandler(int position, String username) {
                mTopicDetailCommentLl.setVisibility(View.GONE);
                replyClick();
                etReply.setHint("回复：" + username);
                mRecycleView.scrollToPosition(position);
                sendType = 2;
                commentId = mAdapter.getItem(position).getCommentId(); //获取被回复人的评论id，用于被回复人的展示
            }

            @Override
            public void deleteComment(final String commentId, final int floor, final int pos) {
                DialogUtil.showConfirmDialog(getActivity(), "确认删除吗？", "删除", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        mPresenter.deletForumComment(commentId, floor, pos);
                    }
                });
            }

            @Override
            public void downRecorder(String url, String fileName, View animView) {
                mPresenter.downRecorder(url, getActivity(), fileName);
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(new ColorDrawable(Util.resolveColor(R.color.divide_e1e1e1)), 1, false,
                Util.getDimensionPixelSize(R.dimen.dp_60));
        if (mDividerItemDecoration != null) {
            mRecycleView.removeItemDecoration(mDividerItemDecoration);
        }
        mDividerItemDecoration = dividerItemDecoration;
        mRecycleView.addItemDecoration(dividerItemDecoration);
        mRecycleView.setAdapter(mAdapter);
    }

    /**
     * The permission holds only when the returned forum id equals this post's forum id; an error
     * clears it. The subscription is handed to the presenter, so unSubscribe in onDestroy disposes
     * it.
     */
    private void checkFmPermission() {
        DisposableObserver<Integer> observer = LoginManager.checkFmPermission(mInfo.getForumId()).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                forumPermission = mInfo.getForumId() == value ? true : false;
                tvRecommend.setVisibility(!forumPermission ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                forumPermission = false;
            }

            @Override
            public void onComplete() {

            }
        });
        mPresenter.addSubscribe(observer);
    }

    /**
     * Fills the header from the post. Column posts also put the subject in the toolbar. The title
     * color applies only to a 7-character "#RRGGBB" value such as "#FF0000". The recommend label
     * reads normal for isRec 0 and recommended otherwise.
     */
    public void setUpPostInfo(final PostDetailInfo postDetailInfo) {
        mMyImageView.setImageURI(postDetailInfo.getProgramLogo());
        mRadioTime.setText(postDetailInfo.getStartTime() + "~" + postDetailInfo.getEndTime());
        if (mType == 2) {
            mFmNavTopBar.setTitle(postDetailInfo.getSubject());
        }
        ivRecommend.setVisibility(postDetailInfo.getIsRec() == 1 ? View.VISIBLE : View.GONE);
        ivHost.setVisibility(View.GONE);
        mTvAuthor.setText(postDetailInfo.getUserName());
        userIcon.setImageURI(postDetailInfo.getImgUrl());
        userIcon.setUid(postDetailInfo.getUid() + "");
        userName.setText(postDetailInfo.getUserName());
        int blogLevel = postDetailInfo.getMedalLevel();
        userLevel.setText("LV" + blogLevel);
        tvDate.setText(TimeUtils.formatTime("" + postDetailInfo.getCreateTime(), "yyyy-MM-dd HH:mm"));
        tvViewCount.setText(postDetailInfo.getClickNum() + "");
        tvRecommend.setVisibility(forumPermission ? View.VISIBLE : View.GONE);
        tvRecommend.setText(postDetailInfo.getIsRec() == 0 ? "普通" : "推荐");
        if (StringUtils.isEmpty(postDetailInfo.getSubject())) {
            mTvForumTitle.setVisibility(View.GONE);
        } else {
            mTvForumTitle.setVisibility(View.VISIBLE);
            mTvForumTitle.setText(postDetailInfo.getSubject().trim());
            String colors = postDetailInfo.getColor();
            if (!TextUtils.isEmpty(colors) && colors.startsWith("#") && colors.length() == 7) {
                int color = Color.parseColor(colors);
                mTvForumTitle.setTextColor(color);
            }
        }
        // Long-press opens the copy popup, and deletion is offered to forum managers or the post's
        // own author.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean isCanPress = forumPermission || postDetailInfo.getUid() == LoginManager.getUid() ? true : false;
                deletePostId = postDetailInfo.getPostId();
                showStatusLayout(tvContent, postDetailInfo.getContent(), isCanPress);
                return false;
            }
        });
        try {
            EmojiUtil.handlerEmojiText(tvContent, postDetailInfo.getContent(), getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every image URL goes into the preview list, but at most six views are built. Each tap
        // opens the preview at that view's index.
        List<GbCommentImgItem> imgItemList = postDetailInfo.getBcImgList();
        final ArrayList<String> list = new ArrayList<>();
        list.clear();
        for (GbCommentImgItem item : imgItemList) {
            list.add(item.getImgUrl());
        }

        if (ListUtils.isEmpty(imgItemList)) {
            imgContainerr.setVisibility(View.GONE);
        } else {
            imgContainerr.setVisibility(View.VISIBLE);
            imgContainerr.removeAllViews();
            for (int i = 0; i < Math.min(6, imgItemList.size()); i++) {
                SimpleDraweeView view = new SimpleDraweeView(imgContainerr.getContext());
                view.getHierarchy().setFailureImage(R.drawable.default_pic);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String width = imgItemList.get(i).getWidth();
                String height = imgItemList.get(i).getHeight();
                // The aspect ratio is set only when both sizes are present and the height is not
                // "0", for example 800 / 600 gives about 1.33.
                if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height) && !"0".equals(height)) {
                    float imgWidth = Float.parseFloat(width);
                    float imgHeight = Float.parseFloat(height);
                    view.setAspectRatio(imgWidth / imgHeight);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = Util.getDimensionPixelSize(R.dimen.dp_10);
                imgContainerr.addView(view, layoutParams);
                view.setImageURI(imgItemList.get(i).getImgUrl());
                final int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.toPreviewAlbum(getActivity(), list, finalI);
                    }
                });
            }
        }
    }

    @Override
    public void onRefresh() {
        onPullDownToRefresh(null);
    }

    /**
     * text 为要保存到粘贴板的文字   canManager：是否有管理权限
     */
    private void showStatusLayout(final TextView view, final String string, final boolean canManager) {
        statusLayout.showUpWindow(view);
        statusLayout.isShow(canManager);
        view.setBackgroundColor(0xffe0e0e0);
        text = string;
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /**
     * Swaps the icon and the recorder's visibility, then flips isRecord; permission is requested
     * again each time the recorder is shown.
     */
    void topicDetailVoiceClick() {
        mVoiceButton.setImageResource(isRecord ? R.drawable.ic_keyboard : R.drawable.ic_voice);
        mAudioRecorderButton.setVisibility(isRecord ? View.VISIBLE : View.GONE);
        isRecord = !isRecord;
        if (mAudioRecorderButton.getVisibility() == View.VISIBLE) {
            getPerssion();
        }
    }

    /**
     * Login request code 2 is used here; when logged in, the bar hides and the reply box takes
     * focus with the keyboard.
     */
    void commentLlClick() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity(), 2);
        } else {
            mTopicDetailCommentLl.setVisibility(View.GONE);
            etReply.setFocusable(true);
            etReply.setFocusableInTouchMode(true);
            etReply.requestFocus();
            etReply.findFocus();
            show_keyboard_from(getContext(), etReply);
        }
    }

    /**
     * A bottom edge that moves up by more than keyHeight means the keyboard opened, for example
     * 1800 to 1000 with keyHeight 640. A move down by the same margin means it closed. Zero
     * values, as on a first layout, are ignored.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if ((oldBottom != 0 && bottom != 0) && (oldBottom - bottom) > keyHeight) {
            keybroad_flag = true;
            mLLContent.requestLayout();
        } else if ((oldBottom != 0 && bottom != 0) && (bottom - oldBottom) > keyHeight) {
            keybroad_flag = false;
        }
    }

    /**
     * An empty path is ignored. A recording whose file is empty is not uploaded, but the broadcast
     * music resumes in both cases. Values go as strings, and the seconds are rounded, for example
     * 3.6 becomes 4. The content is a fixed voice placeholder, and reply mode adds commentId as
     * for text.
     */
    @Override
    public void onFinished(float seconds, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        List<Record> list = getRecord(seconds, filePath);
        if (ListUtils.isEmpty(list)) {
            BroadGlobal.startPlayMusic();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("isAnonymous", anonymous_flag + "");
        map.put("type", "1");
        if (sendType == 2) {
            map.put("commentId", commentId + "");
        }
        map.put("postId", postId + "");
        map.put("audioSecond", Math.round(seconds) + "");
        map.put("content", "[语音]");
        mPresenter.submitCommentWithRecord(list.get(0), map);
        BroadGlobal.startPlayMusic();
    }

    /**
     * Clears and reuses mRecords, and adds the record only when the file has bytes. The duration
     * is cut to whole seconds with a minimum of 1, for example 0.4 becomes 1.
     */
    private List<Record> getRecord(float seconds, String filePath) {
        mRecords.clear();
        final Record record = new Record();
        String fileName = RecorderFileUitl.getRecorderFileName(filePath);
        File file = new File(filePath);
        int length = (int) file.length();
        record.setFileName(fileName);
        record.setLength(length);
        record.setSecond((int) seconds <= 0 ? 1 : (int) seconds);
        record.setPath(filePath);
        record.setPlayed(false);
        if (length > 0) {
            mRecords.add(record);
        }
        return mRecords;
    }

    /**
     * The popup is posted to run after the current click has been handled.
     */
    void listOrderClick() {
        //排序
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                sortPopWindow.showDropDownCenterWindow(mTvOrder, 110);
            }
        });
    }

    void reCommentClick() {
        //推荐
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin(getActivity(), 2);
                } else {
                    recommendPopWindow.showDropDownCenterWindow(tvRecommend, 200);
                }
            }
        });
    }

    /**
     * The truncation to 50 characters writes back into the listener's own field, so a second share
     * from the same dialog sees the already shortened text. An empty subject falls back to the
     * content as the title.
     */
    private void sharedClick() {
        final ShareUtil instance = ShareUtil.getInstance();
        final String shareUrll = ShareUtil.getShareUrl(ShareEnum.FM_POST, mInfo.getPostId() + "");
        DialogUtil.showShareDialog(getActivity(), new DialogUtil.OnShareListener() {
            String shareImgUrl = mInfo.getProgramLogo();
            String shareSharedTitle = mInfo.getSubject();
            String shareContent = mInfo.getContent();
            String shareUrl = shareUrll;

            @Override
            public void shareToWeChatFriend() {
                if (shareContent.length() > 50) {
                    shareContent = shareContent.substring(0, 50);
                }
                instance.shareToWeChatSession(shareUrl, TextUtils.isEmpty(shareSharedTitle) ? shareContent
                        : shareSharedTitle, shareContent, shareImgUrl);
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (shareContent.length() > 50) {
                    shareContent = shareContent.substring(0, 50);
                }
                instance.shareToWeChatTimeline(shareUrl, TextUtils.isEmpty(shareSharedTitle) ? shareContent : shareSharedTitle
                        , shareContent, shareImgUrl);
            }
        });
    }

    /**
     * The left action copies the stored text; the middle action asks to delete the long-pressed
     * post, then resets deletePostId to -1.
     */
    private void initPopVindow() {
        statusLayout = new ForumStausLayout(getActivity(), new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(text);
                statusLayout.onDismiss();
            }

            @Override
            public void midListener() {
                deleteForum(deletePostId);
                deletePostId = -1;
                statusLayout.onDismiss();
            }
        });
    }

    /**
     * The parameter hides the field of the same name, so the fragment's own postId is reached
     * through the qualified this.
     */
    private void deleteForum(final int postId) {
        DialogUtil.showConfirmDialog(getActivity(), "确认删除吗？", "删除", new ConfirmCallBack() {
            @Override
            public void callBack() {
                mPresenter.deleteForumInfo(postId, RadioFormDetailFragment.this.postId);
            }
        });
    }

    /**
     * Opens the forum's audio list only when Util.isFastClick lets the click through and the post
     * is loaded. It passes the URL the service is playing, or an empty string when nothing plays.
     */
    public void onViewClicked() {
        if (Util.isFastClick()) {
            if (mInfo == null) {
                return;
            }
            String url = "";
            if (mPlayService != null) {
                AudioItem audioItem = mPlayService.getCurrentAudioItem();
                if (audioItem != null) {
                    url = audioItem.getUri();
                }
            }
            AllReturnHearActivity.actionStart(getActivity(), mInfo.getForumId(), url);
        }
    }

    /**
     * 开启并且绑定服务
     */
    private void startAndBindService() {
        Intent intent = new Intent(getActivity(), AudioPlayService.class);
        getActivity().startService(intent);
        if (mConn != null) {
            getActivity().unbindService(mConn);
        }
        mConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Messenger messenger = new Messenger(service);
                Message message = new Message();
                message.what = 0;
                message.obj = RadioFormDetailFragment.this;
                message.replyTo = uiMessenger;
                try {
                    messenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        getActivity().bindService(intent, mConn, Context.BIND_AUTO_CREATE);  //绑定服务
    }

    /**
     * Stops when the activity is gone (the destroyed check needs API 17) or the views are not
     * built. Both step buttons are enabled, then disabled at the ends: index 0 disables previous,
     * and the last index disables next, for example index 2 of 3 items. The logo spins only while
     * playing.
     */
    @Override
    public void updateUI(AudioItem audioItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (getActivity() == null || getActivity().isDestroyed())) {
            return;
        }
        if (mTvTimeStart == null) {
            return;
        }
        updataPlayBtnBg();
        updatePlayTime();
        int duration = mPlayService.getDuration();
        mSbProgress.setMax(duration);
        ProgressUtils.dismiss();
        nextAndPrevous(true);
        int playUriPosition = mPlayService.getPlayUriPosition();
        if (playUriPosition == 0) {
            upPreUI(true);
        }
        if (playUriPosition == mPlayService.getAllAudioItems().size() - 1) {
            upNextUI(true);
        }
        if (mRotateAnimator != null && mPlayService.isPlaying()) {
            startRotateAnimation();
        }
    }

    /**
     * Runs when the service needs approval for mobile data. Confirming saves the approval and
     * starts playback; dismissing pauses it and stops the progress ticks.
     */
    @Override
    public void dismissDialog() {
        ProgressUtils.dismiss();
        DialogUtil.showConfirmAndCancelDialog(getActivity(), getString(R.string.x1player_3g_tips), "确定", true, new ConfirmCallBack() {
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
                if (mPlayService != null && mPlayService.isPlaying()) {
                    mPlayService.pause();
                    mHandler.removeCallbacksAndMessages(null);
                    updataPlayBtnBg();
                }
            }
        });
    }

    @Override
    public void complete() {
        play();
    }

    /**
     * Enabled and selected are kept opposite, so disabled buttons show their selected, greyed
     * look.
     */
    private void nextAndPrevous(boolean isClick) {
        mIvNext.setEnabled(isClick);
        mIvPrevious.setEnabled(isClick);
        mIvNext.setSelected(!isClick);
        mIvPrevious.setSelected(!isClick);
    }

    /**
     * The argument only sets the button state; the rotation is cancelled and the loading dialog
     * closed either way.
     */
    public void upNextUI(boolean isEnabled) {
        ProgressUtils.dismiss();
        mIvNext.setEnabled(!isEnabled);
        mIvNext.setSelected(isEnabled);
        cancelRotateAnimation();
    }

    public void upPreUI(boolean isEnabled) {
        ProgressUtils.dismiss();
        mIvPrevious.setEnabled(!isEnabled);
        mIvPrevious.setSelected(isEnabled);
        cancelRotateAnimation();
    }

    public void updataPlayBtnBg() {
        int res;
        if (mPlayService != null && mPlayService.isPlaying()) {
            res = R.drawable.radio_pause;
        } else {
            res = R.drawable.gb_player_play;
        }
        if (mIvPlay != null) {
            mIvPlay.setBackgroundResource(res);
        }
    }

    /**
     * 发消息更新UI
     */
    private void updatePlayTime() {
        if (mTvTimeStart == null) {
            return;
        }
        String currentTimeStr = mTimeUtils.stringForTime(mPlayService.getCurrentPosition());
        String totalTimeStr = mTimeUtils.stringForTime(mPlayService.getDuration());
        mTvTimeStart.setText(currentTimeStr);
        mTvTimeEnd.setText(totalTimeStr);
        mSbProgress.setProgress(mPlayService.getCurrentPosition());
        mSbProgress.setSecondaryProgress(mPlayService.getSecondaryProgress());
        timeOut(currentTimeStr, totalTimeStr);
    }

    /**
     * Equal formatted strings mean the end was reached: playback pauses and the ticks stop.
     * Otherwise message 0 is posted after 1000 ms and comes back through MyHandler to
     * updatePlayTime.
     */
    public void timeOut(String currentTimeStr, String totalTimeStr) {
        if (currentTimeStr.equals(totalTimeStr)) {
            mPlayService.pause();
            mHandler.removeCallbacksAndMessages(null);
            pauseRotateAnimation();
            updataPlayBtnBg();
        } else {
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    public void onViewPlayClicked() {
        requestAudioFocus();
        play();
    }

    /**
     * Requests permanent focus on the music stream without a change listener.
     */
    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * The service's queue is reused only when it has items for this forum and either holds more
     * than one item or is already on this post. If the current item is another one and no step
     * button was used, the queue opens at this post's index, or 0 when not found. Otherwise
     * playback toggles. In any other case the full list is requested, with page 1 and
     * Integer.MAX_VALUE as page size so one page holds all of it.
     */
    private void play() {
        if (mPlayService != null &&
                ZNJApplication.getInstance().getCurrentPostId() == mforumId &&
                !ListUtils.isEmpty(mPlayService.getAllAudioItems()) &&
                (mPlayService.getAllAudioItems().size() > 1 || isSame())) {
            mAllAudioItems = (ArrayList<AudioItem>) mPlayService.getAllAudioItems();
            int position = getUriPosition();
            if (position == -1) {
                position = 0;
            }
            if (!isSame() && !isClickPreviousAndNext) {
                ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), false);
                mPlayService.openAudio(mAllAudioItems, position);
                // 设置当前帖子id
                ZNJApplication.getInstance().setCurrentPostId(mforumId);
            } else {
                playAndPause();
                updataPlayBtnBg();
            }
        } else {
            if (mInfo == null) {
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("forumId", mInfo.getForumId());
            map.put("currentPage", 1);
            map.put("pageSize", Integer.MAX_VALUE);
            mPresenter.getData(map);
            ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), false);
        }

    }

    /**
     * Starting clears old ticks and sends one at once, so the progress loop restarts; pausing
     * stops it and saves the rotation angle.
     */
    private void playAndPause() {
        if (mPlayService.isPlaying()) {
            mPlayService.pause();
            mHandler.removeCallbacksAndMessages(null);
            pauseRotateAnimation();
        } else {
            mPlayService.start();
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(0);
            resumeRotateAnimation();
        }
    }

    /**
     * 获取位置
     *
     * @return 当前播放对象的索引，如果为找到，则会返回-1
     */
    public int getUriPosition() {
        int size = mAllAudioItems.size();
        String currentUri = mInfo.getUrl();
        for (int i = 0; i < size; i++) {
            AudioItem audioItem = mAllAudioItems.get(i);
            if (currentUri.equals(audioItem.getUri())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * After stepping back, both buttons are enabled unless the new index is 0, where previous is
     * disabled. The progress ticks stop here and restart when the service's updateUI runs
     * updatePlayTime.
     */
    public void onViewPreviousClicked() {
        ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), false);
        mPlayService.pre();
        if (mPlayService.getPlayUriPosition() != 0) {
            upPreUI(false);
            upNextUI(false);
            isClickPreviousAndNext = true;
        } else {
            upPreUI(true);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onViewNextClicked() {
        ProgressUtils.showProgressDialog(getActivity(), getString(R.string.uri_loding), false);
        mPlayService.next();
        if (mPlayService.getPlayUriPosition() != mPlayService.getAllAudioItems().size() - 1) {
            upNextUI(false);
            upPreUI(false);
            isClickPreviousAndNext = true;
        } else {
            upNextUI(true);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Compares URLs, and is false until the service, its current item and the post are all
     * present.
     */
    public boolean isSame() {
        if (mPlayService != null && mPlayService.getCurrentAudioItem() != null && mInfo != null) {
            return mPlayService.getCurrentAudioItem().getUri().equals(mInfo.getUrl());
        } else {
            return false;
        }
    }

    /**
     * The selected state marks a collected post. Uncollecting sends the stored collectedid;
     * collecting sends the forum id and an Item serialized by Gson with name, audio URL, logo and
     * subject. ctype 5 is used both times.
     */
    public void onCollectedClicked() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity(), 112);
            return;
        }
        if (mInfo == null) {
            return;
        }
        if (mTvCollected.isSelected()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", LoginManager.getUid());
            map.put("collectedid", mInfo.getCollectedid());
            map.put("ctype", "5");
            mPresenter.updateForumCollect(1, map);
        } else {
            Item item = new Item();
            item.setId(mInfo.getForumId() + "");
            item.setPname(mInfo.getFmName());
            item.setMp3(mInfo.getUrl());
            item.setLogo(mInfo.getProgramLogo());
            item.setSubTitle(mInfo.getSubject());
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", LoginManager.getUid());
            map.put("itemid", mInfo.getForumId());
            map.put("itemname", new Gson().toJson(item));
            map.put("ctype", "5");
            mPresenter.updateForumCollect(0, map);
        }
    }

    public void onItemFmImageClicked() {
        play();
    }

    /**
     * Action 2 marks the post collected, 3 reports the collect as cancelled, and 1 refreshes; any
     * failure calls showLoading.
     */
    @Override
    public void handlerStatus(int actionType, boolean isActionSuccess) {
        if (isActionSuccess) {
            if (actionType == 2) {
                setCollectedText(true);
            } else if (actionType == 3) {
                ToastUtil.showShortToast(R.string.toast_collect_cancel);
                setCollectedText(false);
            } else if (actionType == 1) {
                onRefresh();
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


    /**
     * Keeps the new id so a later uncollect in onCollectedClicked can send it.
     */
    @Override
    public void setCollectId(String collectId) {
        mInfo.setCollectedid(collectId);
        ToastUtil.showShortToast(R.string.toast_collect_success);
    }

    /**
     * Holds the fragment only weakly, so messages that arrive after it is gone are dropped.
     * Message 0 is the progress tick, and message 1 delivers the PlayService and refreshes the UI
     * when it is on this post.
     */
    public class MyHandler extends Handler {

        private WeakReference<RadioFormDetailFragment> weakReference;

        public MyHandler(RadioFormDetailFragment activity) {
            weakReference = new WeakReference<RadioFormDetailFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RadioFormDetailFragment activity = weakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    activity.updatePlayTime();
                    break;
                case 1:
                    activity.mPlayService = (PlayService) msg.obj;
                    if (activity.isSame()) {
                        activity.updateUI(null);
                    }
                    activity.mPlayService.isPlaying();
                    break;
                default:
                    break;
            }
        }
    }

    public void onGotoPlayingClicked(String videoUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_key_video_path", videoUrl);
        NavigationUtil.toPlayVideo(getActivity(), bundle);
    }

    /**
     * For column posts the application keeps what is playing. While audio plays, this forum
     * becomes the saved post id when it differs from the current one, and the live page's return
     * flag is set; otherwise the saved id becomes -1. The service is unbound on every pause, and
     * only startAndBindService binds it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mType == 2) {
            if (mPlayService != null && mPlayService.isPlaying()) {
                if (ZNJApplication.getInstance().getCurrentPostId() != ZNJApplication.getInstance().getPostId()) {
                    ZNJApplication.getInstance().setPostId(mforumId);
                }
                BroadCastLiveFragment.CAST_RETURN_LIVING = true;
            } else {
                ZNJApplication.getInstance().setPostId(-1);
            }
            ZNJApplication.getInstance().setDstory(true);
        }
        if (mConn != null) {
            getActivity().unbindService(mConn);
            mConn = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Codes 5, 6, 1111 and 1112 reload through the pull-down path, and 2 and 1114 through
     * onRefresh; both paths reach the same reload.
     */
    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        if (event == null) {
            return;
        }
        int eventCode = event.getEventCode();
        switch (eventCode) {
            case 5:
            case 6:
            case 1111:
            case 1112:
                onPullDownToRefresh(null);
                break;
            case 2:
            case 1114:
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Returning true makes the base class subscribe this fragment, so eventHandle receives posted
     * events.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Disposes the presenter's subscriptions and pending ticks, clears the static player and the
     * app's own AudioManager instance (not android.media.AudioManager), and unbinds only if
     * onPause has not already done so.
     */
    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        mHandler.removeCallbacksAndMessages(null);
        MediaManager.mPlayer = null;
        com.evmetro.znj.radio.formdetail.manage.AudioManager.mInstance = null;
        if (mConn != null) {
            getActivity().unbindService(mConn);
            mConn = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_form_detail;
    }
}
