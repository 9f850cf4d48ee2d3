/*
 * Runs a live-broadcast detail screen: it loads the program details, decides whether to start
 * playback or show a not-started or ended status, and drives the player view and the program's
 * topic chat of text and picture messages. A call to onInit leads to regetVideoData and then
 * getVideoDetail, which serves the cached bean or fetches it by videoId or tvLiveId; the result
 * feeds doGalnefenMsgStep1/Step2 to set up the topic and openVideoByType, openVideo and openLive
 * to start the stream. videoLiveInfo, the isRequest flag, the pathList upload queue, mMsgList and
 * filterDup are shared between the send, upload and arrival callbacks. The receivers and player
 * listeners attached in the constructor are released in onDestroy, so each presenter must be
 * destroyed once.
 */
package com.evmetro.znj.broadcast.vdetail.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.galnefen.media.IPlayer;
import com.galnefen.media.entity.CallerInfo;
import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.listener.ImplGalnefenConnectListener;
import com.galnefen.media.ui.OnPlayerCallViewControllerListener;
import com.galnefen.media.ui.PlayerCallView;
import com.galnefen.media.ui.PlayerCallViewController;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.ButeUtil;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.ServerTimeManager;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.WeakHandler;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.PermissionUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * After setTopicListener(this), the player calls onFinish, onUpload and onTopicNewMsgArrived back
 * into this presenter, and those callbacks move the message-sending chain forward.
 */
public class VDtailPresenter extends RxPresenter implements VDetailContract.Presenter, IPlayer.OnTopicListener {
    private static final int NOT_LOGIN = 1;
    private VDetailContract.View mVDtailView;
    private Activity mContext;
    private PlayerCallViewController mController;
    private IPlayer mIPlayer;
    /**
     * Kept newest-first by the sort in onTopicNewMsgArrived, so its last element is the oldest
     * message and serves as the cursor for getMoreComment; it is cleared on each topic login.
     */
    private List<MessageInfo> mMsgList;
    /**
     * Queue of picture paths still to send; uploadPic takes and removes the head, one picture per
     * round trip.
     */
    private List<String> pathList;
    /**
     * Once set, getVideoDetail returns it without any network call, so a refetch reuses the same
     * program.
     */
    protected VideoLiveInfoItem.BcProgramLiveListBean videoLiveInfo;
    protected String videoId;
    private String comment;
    protected String tvLiveId;
    /**
     * Allows a single delayed automatic retry after a timestamp failure; onInit and a usable
     * network change turn it back on.
     */
    private boolean isErrorRetry = true;

    public static final String ACTION = "com.xweisoft.znj.galnefen.relogin";//butel重连逻辑
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reattaches the connect callback to the shared player instance when the relogin
            // broadcast arrives.
            mIPlayer.setOnGalnefenConnListener(mCallback);
        }
    };

    private ImplGalnefenConnectListener mCallback;

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Lets the view update its login-dependent state when a login broadcast arrives.
            mVDtailView.refreshLoginStatus();
        }
    };


    private FMService fmService;

    /**
     * Each registerReceiver call here is matched by an unregisterReceiver call in onDestroy, and
     * the player listeners set here are cleared there too.
     */
    public VDtailPresenter(VDetailContract.View VDtailView, final Activity context, PlayerCallViewController controller) {
        mVDtailView = VDtailView;
        fmService = RetrofitManager.getInstance().getFMService();
        mController = controller;
        mContext = context;
        mVDtailView = VDtailView;
        mMsgList = new ArrayList<>();
        mIPlayer = IPlayer.getInstance(mContext.getApplicationContext());//邦讯

        mCallback = new ImplGalnefenConnectListener(mContext) {
            @Override
            public void onloginTopic(int i) {
                super.onloginTopic(i);
                mMsgList.clear();
                filterDup.clear();
            }

            @Override
            public void retryOnce() {
                super.retryOnce();
                // The callback is created before mHandler is assigned at the end of the
                // constructor, so a retry reported that early is skipped; otherwise the topic
                // setup reruns 1.5 s later.
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_RELOGIN_TOPIC, 1500);
                }
            }
        };
        mIPlayer.setOnGalnefenConnListener(mCallback);
        mIPlayer.setTopicListener(this);
        mContext.registerReceiver(receiver, new IntentFilter(ACTION));

        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction(Constants.Action.LOGIN_ACTION);
        mContext.registerReceiver(loginReceiver, loginFilter);

        IntentFilter mNetworkChangeFilter = new IntentFilter();
        mNetworkChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetworkChangeReceiver, mNetworkChangeFilter);
        mController.setOnPlayerCallViewControllerListener(new OnPlayerCallViewControllerListener() {
            @Override
            public boolean onClick(PlayerCallView VDtailView, int button) {
                // The controller receives true only from the login case, and only when the user is
                // logged in at that moment.
                boolean bRes = false;
                switch (button) {
                    // back
                    case 20001: {
                        back();
                        break;
                    }
                    // share
                    case 20002: {
                        // Sharing is allowed only while the controller reports its functions
                        // enabled; otherwise a tip toast is shown.
                        if (isEnable()) {
                            mVDtailView.share();
                        } else {
                            Toast.makeText(context, R.string.broadcast_video_live_function_tips, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    // login required
                    case 30001: {
                        if (!LoginManager.checkLoginState()) {
                            NavigationUtil.toLogin(mContext);
                        }
                        bRes = LoginManager.checkLoginState();
                        break;
                    }
                    // retry
                    case 40001: {
                        regetVideoData();
                        break;
                    }
                    // play on mobile network
                    case 40005: {
                        // Saves the user's consent to play on mobile data; without details yet it
                        // refetches them, which reaches openLive, and otherwise it opens the
                        // stream directly.
                        SharedPreferenceManager.instance().setLiveCanPlayIn3G(true);
                        if (videoLiveInfo == null) {
                            regetVideoData();
                        } else {
                            openLive();
                        }
                        break;
                    }
                    default:
                        break;
                }
                return bRes;
            }

            @Override
            public void OnNewOnlineNotify(PlayerCallView playerCallView, String onlineHtml, String paopao) {

            }

            @Override
            public boolean onX1Error(PlayerCallView view, int streamType, int errorCode) {
                return false;
            }
        });
        // Delayed work runs here: a network change re-checks the connection and refetches only
        // when playback is allowed, resetting the retry flag first; the retry message refetches
        // unconditionally; the relogin message redoes topic setup once details exist.
        mHandler = new WeakHandler(context) {
            @Override
            public void handleDefMsg(Message msg) {
                switch (msg.what) {
                    case MSG_NET_CHANGE:
                        boolean canPlay = checkNetWork();
                        if (canPlay) {
                            isErrorRetry = true;
                            regetVideoData();
                        }
                        break;
                    case MSG_CHECK_NET_RE_REQ: {
                        regetVideoData();
                        break;
                    }
                    case MSG_RELOGIN_TOPIC: {
                        if (mVDtailView != null && videoLiveInfo != null) {
                            doGalnefenMsgStep1();
                        }

                        break;
                    }
                }
            }
        };
    }

    private void openVideoByType() {
        // When getIsLive() is 0 the stream opens at once; any other value first fetches the server
        // timestamp to check it against the program's schedule.
        if (videoLiveInfo.getIsLive() == 0) {
            openLive();
        } else {
            addSubscribe(RetrofitManager.getInstance().getApiService().getTimeStamp()
                .map(RxUtil.<Integer>transformerJson())
                .compose(RxUtil.<Integer> applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer result) {
                        super.onNext(result);
                        openVideo(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the first failure schedules a retry 1.5 s later, with any pending
                        // retry removed so at most one is queued; later failures just show the
                        // error until onInit or a network change re-enables the flag.
                        if (isErrorRetry) {
                            isErrorRetry = false;
                            mHandler.removeMessages(MSG_CHECK_NET_RE_REQ);
                            mHandler.sendEmptyMessageDelayed(MSG_CHECK_NET_RE_REQ, 1500);
                        }
                        mController.showNetworkError();
                    }
                }));
        }
    }

    private void openVideo(int timeStamp) {
        // The server timestamp decides whether the program is on air; if it is not, the start time
        // is compared with the device clock in seconds, e.g. start 1000 and device time 900 give
        // status 0, while device time 1200 gives status 2.
        if (ButeUtil.checkIsLiving(timeStamp, videoLiveInfo.getStartTime(), videoLiveInfo.getEndTime())) {
            openLive();
        } else {
            if(videoLiveInfo.getStartTime()> System.currentTimeMillis()/1000){
                // not started yet
                mVDtailView.showLiveStatus(0);
            }else{
                // already over
                mVDtailView.showLiveStatus(2);
            }
        }
    }

    /**
     * 直播打开
     */
    private void openLive() {
        mVDtailView.showLiveStatus(1);
        mController.init();
        mController.setVisibility(View.VISIBLE);
        int interact = videoLiveInfo.getInteract();
        // Calling is enabled only for interact values 1 and 2, e.g. 0 disables it.
        boolean interactive = (interact == 1 || interact == 2);
        mController.setEnableCall(interactive);
        // The URL is set only if the network check passes; otherwise the controller is left
        // showing the error or mobile-data tips until button 40005 or a network change retries.
        boolean canPlay = checkNetWork();
        if (canPlay) {
            doSetVideoURl(videoLiveInfo.getUrl());
        }
    }

    /**
     * 检测网络状态
     *
     * @return 是否可以播放视频 true可以播放
     */
    private boolean checkNetWork() {
        // Three outcomes: no connection returns false with both error views; mobile data without
        // saved consent shows tips and returns false; mobile data with consent toasts and returns
        // true, and any other connection calls showNetError(true) and returns true.
        boolean bRet = false;
        if (!NetworkUtil.isConnected()) {
            mController.showNetworkError();
            mVDtailView.showNetError(false);
        } else {
            if (NetworkUtil.isMobileConnected()) {
                if (!SharedPreferenceManager.instance().isLiveCanPlayIn3G()) {
                    mController.show3gTipsLayout();
                    return false;
                } else {
                    ToastUtil.showShortToast(R.string.x1player_3g_tips);
                }
            } else {
                mVDtailView.showNetError(true);
            }
            bRet = true;
        }
        return bRet;
    }

    private void doSetVideoURl(final String url) {
        // Keeps the screen on for playback, and posts setDataSource to the UI thread so the
        // controller is touched there whatever thread calls this.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mController.setDataSource(url);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters the three receivers from the constructor; Android throws
        // IllegalArgumentException for an unregistered receiver, so this must run once per
        // presenter.
        mContext.unregisterReceiver(receiver);
        mContext.unregisterReceiver(loginReceiver);
        mContext.unregisterReceiver(mNetworkChangeReceiver);
        // Clears every listener on the shared player instance so it holds no callbacks into this
        // presenter after the screen is gone.
        mIPlayer.setOnGalnefenConnListener(null);
        mIPlayer.setTopicListener(null);
        mIPlayer.setOnLoadListener(null);
        mIPlayer.setOnPreparedListener(null);
        mIPlayer.setOnPlayingUpdateListener(null);
        mIPlayer.setOnCompletionListener(null);
        mIPlayer.setOnBufferingUpdateListener(null);
        mIPlayer.setOnErrorListener(null);
        mIPlayer.setOnSeekCompleteListener(null);
        mIPlayer.setOnStopCompleteListener(null);
        mIPlayer.setOnCallListener(null);
        mIPlayer.setOnMediaFormatListener(null);

        // The topic is unfollowed only when the player status is 4.
        if (mIPlayer.getStatus() == 4) {
            mIPlayer.unFollowTopic();
        }
        mIPlayer.SetVideoSurface(null, null);

        if (mController != null) {
            mController.release();
        }
        // Disposes the Rx subscriptions added through addSubscribe; the action-log request in
        // onInit was not added and is not disposed here.
        unSubscribe();

    }

    @Override
    public void onResume() {
        mController.onActivityResume();
    }

    @Override
    public void onInit(String vId, VideoLiveInfoItem.BcProgramLiveListBean bean, String liveId) {
        videoId = vId;
        videoLiveInfo = bean;
        tvLiveId = liveId;
        // Re-enables the one-time retry for the new program.
        isErrorRetry = true;
        int id;
        // The logged id comes from vId, else the bean's id, else tvLiveId; e.g. an empty vId, a
        // null bean and tvLiveId "12" give 12, while non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(vId)) {
            id = Integer.parseInt(vId);
        } else if (bean != null) {
            id = bean.getId();
        } else {
            id = Integer.parseInt(tvLiveId);
        }
        RetrofitManager.getInstance().getApiService().userActionLog("mongodbLog", "bcZhiBo", id, "", "")
            .compose(RxUtil.applySchedulers())
            .subscribeWith(new SimpleDisposableObserver<>());
        regetVideoData();
    }

    private void regetVideoData() {

        addSubscribe(getVideoDetail()
            .compose(RxUtil.<VideoLiveInfoItem.BcProgramLiveListBean>applySchedulers())
            .subscribeWith(new SimpleDisposableObserver<VideoLiveInfoItem.BcProgramLiveListBean>() {
                @Override
                public void onNext(VideoLiveInfoItem.BcProgramLiveListBean bean) {
                    super.onNext(bean);
                    if (bean != null) {
                        videoLiveInfo = bean;
                        // Topic setup is started before playback, and the view gets the data after
                        // both have been started.
                        doGalnefenMsgStep1();
                        openVideoByType();
                        mVDtailView.showData(videoLiveInfo);
                    } else {
                        // A missing bean is handled like a request failure, with the error shown
                        // in both the controller and the view.
                        mController.showNetworkError();
                        mVDtailView.showNetError(false);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mController.showNetworkError();
                    mVDtailView.showNetError(false);
                }
            }));
    }

    @Override
    public VideoLiveInfoItem.BcProgramLiveListBean getVideoInfo() {
        return videoLiveInfo;
    }

    @Override
    public void sendTxtOrPics(String txt, List<String> files) {
        // Checks run in order: login, an empty message with no pictures, text over 500 characters
        // (501 is rejected), then the sensitive-word lookup whose match is shown in the toast.
        if (!LoginManager
            .checkLoginState()) {
            NavigationUtil.toLogin(mContext);
            return;
        }

        comment = txt;
        pathList = files;
        if (pathList == null || pathList.size() == 0) {
            if (TextUtils.isEmpty(comment)) {
                ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_content_is_empty));
                return;
            }
        }
        if (!TextUtils.isEmpty(comment)) {
            if (comment.length() > 500) {
                ToastUtil
                    .showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_content_is_over_length));
                return;
            }
            String sensitiveWorld = RealmHelper.getSensitiveWord(comment);
            if (!TextUtils.isEmpty(sensitiveWorld)) {
                ToastUtil
                    .showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, sensitiveWorld));
                return;
            }
        }

        // Only one request may be in flight; while isRequest is set the call sends nothing. Text
        // goes first and pictures follow from onFinish, e.g. "hi" with two paths sends the text,
        // then picture one, then picture two, then hides loading.
        if (!isRequest) {
            Util.hideSoftInputFromWindow(mContext);
            if (!TextUtils.isEmpty(comment)) {
                isRequest = true;
                mIPlayer.submitTxtRequest(comment, getTopicId());
            } else {
                uploadPic();
            }
        }
    }

    private void uploadPic() {
        // Returns when nothing is queued or a request is already in flight; otherwise it uploads
        // the head path, and onUpload then submits the resulting URL to the topic.
        if (pathList.isEmpty()) {
            return;
        }
        if (isRequest) {
            return;
        }
        isRequest = true;
        mIPlayer.uploadPicture(pathList.get(0));
        if (!pathList.isEmpty()) {
            pathList.remove(0);
        }
        mVDtailView.showLoading();
    }

    @Override
    public void back() {
        // Leaving is blocked with a tip toast while the controller's functions are disabled.
        if (isEnable()) {
            goBack();
        } else {
            Toast.makeText(mContext, R.string.broadcast_video_live_function_tips, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The title bar is shown only in portrait, and the soft keyboard is hidden in landscape.
        boolean isPort = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        mController.showOrHideTitleView(isPort);
        mController.onConfigurationChanged();
        if (!isPort) {
            Util.hideSoftInputFromWindow(mContext);
        }
    }

    private void goBack() {
        // Full screen is left first, forcing portrait; only a second back press releases the
        // controller and exits.
        if (mController.isFullScreen()) {
            mController.setFullScreen(false);
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mController.isEnableFunction()) {
            mController.release();
            mVDtailView.exit();
        } else {
            Toast.makeText(mContext, R.string.broadcast_video_live_function_tips, Toast.LENGTH_SHORT).show();
        }
    }


    private boolean isEnable() {
        return mController.isEnableFunction();
    }

    private boolean isRequest = false;

    @Override
    public void onFinish(MessageInfo msgInfo) {
        // The in-flight flag is cleared even on failure, so the next queued picture can start.
        isRequest = false;
        if (msgInfo != null) {
            // The message gets the server time and goes to the head of the list to keep it
            // newest-first.
            msgInfo.setCreateTime(ServerTimeManager.getServerTime());
            mMsgList.add(0, msgInfo);
            mVDtailView.sendMsgSucess(msgInfo);
        } else {
            ToastUtil.showErrorWithMsg(mContext.getString(R.string.broadcast_video_live_msg_send_error));
        }
        // Sending continues with the next queued picture, or the loading state ends when the queue
        // is empty.
        if (pathList != null && !pathList.isEmpty()) {
            uploadPic();
        } else {

            mVDtailView.hideLoading();
        }
    }

    @Override
    public void onUpload(String picUrl) {
        // A null URL ends the chain with an error toast; otherwise isRequest stays set until the
        // player reports the topic submission in onFinish.
        if (picUrl == null) {
            isRequest = false;
            mVDtailView.hideLoading();
            ToastUtil.showShortToast(R.string.broadcast_video_live_msg_send_error);
        } else {
            mIPlayer.submitPicRequest(picUrl, getTopicId());
        }
    }

    /**
     * Keys are message creation times and the values are unused, so a second message with the same
     * time as an earlier one is dropped as a duplicate.
     */
    Map<Long, String> filterDup = new HashMap<>();

    @Override
    public void onTopicNewMsgArrived(List<MessageInfo> msgInfoList) {
        List<MessageInfo> list = new ArrayList<>();
        for (MessageInfo item : msgInfoList) {
            if (!filterDup.containsKey(item.getCreateTime())) {
                list.add(item);
                filterDup.put(item.getCreateTime(), "");
            }
        }
        if (!list.isEmpty()) {
            // The view gets only the new items, whether they answer a history request, and whether
            // the list was empty before they were added.
            mVDtailView.refreshMessages(list, isGetMoreComment, mMsgList.isEmpty());
            mMsgList.addAll(list);
            Collections.sort(mMsgList, new Comparator<MessageInfo>() {
                @Override
                public int compare(MessageInfo o1, MessageInfo o2) {
                    // Sorts in descending time order, e.g. times 5 and 3 return -1 so the message
                    // at 5 comes first.
                    if (o1.getCreateTime() > o2.getCreateTime()) {
                        return -1;
                    } else if (o1.getCreateTime() == o2.getCreateTime()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        } else if (isGetMoreComment) {
            mVDtailView.setHasMoreComment(1);
        }
        // Reset on every arrival, so only the first batch after getMoreComment counts as history.
        isGetMoreComment = false;
    }


    private boolean isGetMoreComment = false;
    /**
     * Caps history paging: at 200 or more held messages no further history is requested.
     */
    private int maxCommentNum = 200;

    @Override
    public void getMoreComment() {
        // History needs at least one message to serve as the cursor.
        if (mMsgList == null || mMsgList.size() <= 0) {
            return;
        }

        if (mMsgList.size() < maxCommentNum) {
            // Asks for messages older than the oldest held one, the last element after the
            // descending sort, and marks the next arrival as history.
            mIPlayer.getHistoryTopicMsg(mMsgList.get(mMsgList.size() - 1).getCreateTime());
            isGetMoreComment = true;
        } else {
            // Tells the view that the message cap has been reached.
            mVDtailView.setHasMoreComment(2);
        }
    }

    private Observable<VideoLiveInfoItem.BcProgramLiveListBean> getVideoDetail() {
        if (videoLiveInfo != null) {

            return Observable.just(videoLiveInfo);
        } else if (!TextUtils.isEmpty(videoId)) {
            //如果videoId不为空，查询直播详情
            Map<String, Integer> map = new HashMap<>();
            // Page 1 with size 1 filtered by id returns at most one program, and its first element
            // is taken.
            map.put("currentPage", 1);
            map.put("pageSize", 1);
            map.put("id", Integer.parseInt(videoId));
            return RetrofitManager.getInstance().getFMService().getVideoLiveListInfo(map)
                .map(RxUtil.<VideoLiveInfoItem.MapBean>transformerJson())
                .compose(RxUtil.<VideoLiveInfoItem.MapBean>transformerRetryWhen())
                .flatMap(new Function<VideoLiveInfoItem.MapBean,
                        Observable<VideoLiveInfoItem.BcProgramLiveListBean>>() {
                    @Override
                    public Observable<VideoLiveInfoItem.BcProgramLiveListBean> apply(VideoLiveInfoItem.MapBean bean)
                            throws Exception {
                        if (bean.getBcProgramLiveList() != null && bean.getBcProgramLiveList().size() > 0) {
                            return Observable.just(bean.getBcProgramLiveList().get(0));
                        } else {
                            return Observable.just(null);
                        }
                    }
                });
        } else {
            //直播频道进来走的为了获取直播地址 tvLiveId->videLiveInfo
            return RetrofitManager.getInstance().getFMService().getTvLiveDetail("bcProgramTvLive", tvLiveId)
                .map(RxUtil.<VideoLiveInfoItem.BcProgramLiveListBean>transformerJson())
                .compose(RxUtil.<VideoLiveInfoItem.BcProgramLiveListBean>transformerRetryWhen());
        }
    }

    protected void doGalnefenMsgStep1() {
        // Topic setup runs only after these permissions are granted; on denial nothing follows and
        // the topic stays unconfigured.
        PermissionUtil.doWithPermissionCheck(mContext, new PermissionUtil.SimpleAcpListener() {
            @Override
            public void onGranted() {
                if (LoginManager.checkLoginState()) {
                    // A logged-in user's caller info is fetched first; guests get blank info with
                    // identity "0".
                    addSubscribe(ButeUtil.getCallerInfo()
                        .subscribeWith(new SimpleDisposableObserver<CallerInfo>() {
                            @Override
                            public void onNext(CallerInfo callerInfo) {
                                super.onNext(callerInfo);
                                doGalnefenMsgStep2(callerInfo);
                            }
                        }));
                } else {
                    CallerInfo info = new CallerInfo();
                    info.m_callerNickName = "";
                    info.headUrl = "";
                    info.identity = "0";
                    doGalnefenMsgStep2(info);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                super.onDenied(deniedPermissions);

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.CAMERA
                , Manifest.permission.RECORD_AUDIO
                , Manifest.permission.GET_ACCOUNTS);
    }

    private void doGalnefenMsgStep2(CallerInfo info) {
        // The callee, call mode, user info and topic id are set on the player before the
        // connection calls below.
        mIPlayer.setCalleeAndCallMode(getNumber(), getInteract());
        mIPlayer.setGalnefenUserInfo(info);
        mIPlayer.setTopicId(getTopicId());
        // An initMsg call is made when the connect status is 1.
        if (mIPlayer.getConnectStatus() == 1) {
            mIPlayer.initMsg();
        }
        // Status -3 only triggers loginTopic; status 3 or above, or below -3, triggers
        // followTopic; e.g. 5 follows, while -1 does neither.
        int i = mIPlayer.getStatus();
        if (i == -3) {
            mIPlayer.loginTopic();
        }
        if (i >= 3 || i < -3) {
            mIPlayer.followTopic();
        }

    }

    private String getTopicId() {
        if (videoLiveInfo != null) {
            return videoLiveInfo.getTopicId();
        }
        // Without details the topic id is empty, and message submission still passes it.
        return "";
    }

    private int getInteract() {
        if (videoLiveInfo != null) {
            return videoLiveInfo.getInteract();
        }
        // With no details this defaults to 2, which openLive counts among the interactive values.
        return 2;
    }

    private String getNumber() {
        if (videoLiveInfo != null) {
            return videoLiveInfo.getNumber();
        }
        return "";
    }

    private WeakHandler mHandler;
    public static final int MSG_NET_CHANGE = 103;// 网络改变
    public static final int MSG_CHECK_NET_RE_REQ = 104;// 网络改变去重试
    public static final int MSG_RELOGIN_TOPIC = 105;// 重登话题
    /**
     * Ignores the first connectivity broadcast after registration so that only later changes
     * trigger a refetch.
     */
    private boolean isFirstRegNetReceiver = true;
    /**
     * 监听网络变换，当网络改变时重新检测并请求服务器
     */
    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (isFirstRegNetReceiver) {
                    isFirstRegNetReceiver = false;
                } else {
                    // 网络连接发生改变后延迟重新检测网络并请求数据
                    mHandler.removeMessages(MSG_NET_CHANGE);
                    // Removing any pending message first turns a burst of changes within 2.5 s
                    // into a single re-check and refetch.
                    mHandler.sendEmptyMessageDelayed(MSG_NET_CHANGE, 1000 + 1500);
                }
            }
        }
    };
}
