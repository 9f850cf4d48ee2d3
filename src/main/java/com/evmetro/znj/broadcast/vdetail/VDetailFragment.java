/*
 * Runs the detail screen for one live video broadcast: a player or a "not live" placeholder, the
 * channel name, and a pull-to-refresh list of chat messages, with the message composer inherited
 * from MessageFragment. newInstance packs the arguments and onCreate reads them back.
 * onViewCreated wires the list, adapter and empty view, then builds VDtailPresenter and calls
 * onInit, so onResume, onConfigurationChanged and onDestroy rely on the presenter being set by
 * then. The presenter drives the screen back through the VDetailContract.View methods. Position 0
 * of the list is where the code scrolls after new messages arrive, and that is where the "new
 * message" hint is cleared.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.ui.PlayerCallViewController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.adapter.MessageAdapter;
import com.evmetro.znj.broadcast.vdetail.presenter.VDetailContract;
import com.evmetro.znj.broadcast.vdetail.presenter.VDtailPresenter;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class VDetailFragment extends MessageFragment<VDetailContract.Presenter>
        implements VDetailContract.View {
    /**
     * View fields are package-private so VDetailFragment_ViewBinding can assign them when the view
     * is bound and set them back to null on unbind.
     */
    PlayerCallViewController mController;
    FrameLayout mNoLiveContainer;
    TextView mTvLiveStatus;
    TextView mLiveChannelName;
    SimpleDraweeView mNoLiveImg;
    PullToRefreshRecyclerView mPullRecyclerViewLayout;
    protected RecyclerView mRecyclerView;
    TextView tvNewMsg;
    ErrorView mLayoutEmpty;

    /**
     * Filled from the fragment arguments in onCreate; videoLiveInfo is replaced later by showData.
     */
    protected String videoId;
    protected VideoLiveInfoItem.BcProgramLiveListBean videoLiveInfo;

    private VDtailPresenter vDtailPresenter;
    /**
     * Chooses the share URL scheme: when empty or null, share() appends the id to a fixed base
     * URL, and otherwise it builds the URL from ShareEnum.FM_TV_LIVE.
     */
    protected String tvLiveId;
    protected MessageAdapter messageAdapter;

    /**
     * The three bundle keys must match the ones onCreate reads; any of the values may be null.
     */
    public static VDetailFragment newInstance(VideoLiveInfoItem.BcProgramLiveListBean videoLiveInfo, String videoId,String tvLiveId) {
        VDetailFragment vDetailFragment = new VDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_key_object", videoLiveInfo);
        bundle.putString("intent_key_string", videoId);
        bundle.putString("intent_live_tv_id", tvLiveId);
        vDetailFragment.setArguments(bundle);
        return vDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is checked on its own, so a missing key leaves only that field null.
        if (getArguments() != null) {
            if (getArguments().containsKey("intent_key_string")) {
                videoId = getArguments().getString("intent_key_string");
            }
            if (getArguments().containsKey("intent_key_object")) {
                videoLiveInfo = getArguments().getParcelable("intent_key_object");
            }
            if (getArguments().containsKey("intent_live_tv_id")) {
                tvLiveId = getArguments().getString("intent_live_tv_id");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ties the empty/error view to the pull-to-refresh layout and gives it the "no message"
        // tip shown by checkIsEmpty.
        mLayoutEmpty.setData(ErrorData.builder().setEmptyTipMsg(getString(R.string.fm_live_no_message)), mPullRecyclerViewLayout);
        // Pull-down does nothing; only pull-up loads older comments. The presenter answers through
        // refreshMessages or setHasMoreComment, which both end the refresh spinner.
        mPullRecyclerViewLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                vDtailPresenter.getMoreComment();
            }
        });
        mRecyclerView = mPullRecyclerViewLayout.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new MessageAdapter(getActivity());
        mRecyclerView.setAdapter(messageAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops with item 0 visible at the top, the user has reached the
                // newest messages, so the hint is hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition == 0) {
                        tvNewMsg.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The adapter is still empty at this point, so the empty view shows until the presenter
        // delivers messages.
        checkIsEmpty();
        // The presenter is built here rather than in onCreate because it needs mController, which
        // exists only after the view is bound.
        vDtailPresenter = new VDtailPresenter(this, getActivity(), mController);
        vDtailPresenter.onInit(videoId, videoLiveInfo,tvLiveId);
    }

    protected void scrollToFirstPosition() {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        vDtailPresenter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vDtailPresenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        vDtailPresenter.onResume();
    }


    public void clickBack(View view) {
        exit();
    }

    public void clickShare(View view) {
        share();
    }

    public void back() {
        vDtailPresenter.back();
    }

    @Override
    protected void sendComment(String content, List<String> imgs) {
        vDtailPresenter.sendTxtOrPics(content, imgs);
    }

    /**
     * Bound by the view binding to taps on the hint: hides it and jumps to position 0.
     */
    void clickNewMsg() {
        tvNewMsg.setVisibility(View.GONE);
        scrollToFirstPosition();
    }

    @Override
    public void showData(VideoLiveInfoItem.BcProgramLiveListBean videoLiveInfo) {
        this.videoLiveInfo = videoLiveInfo;
        if (mLiveChannelName != null) {
            mLiveChannelName.setText(videoLiveInfo.getName());
        }
    }

    @Override
    public void setHasMoreComment(int flag) {
        if (mPullRecyclerViewLayout != null) {
            mPullRecyclerViewLayout.onRefreshComplete();
            if (flag == 1) {
                ToastUtil.showShortToast("暂无更多评论");
            } else if (flag == 2) {
                mPullRecyclerViewLayout.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
    }

    @Override
    public void refreshMessages(List<MessageInfo> messageInfoList, boolean isReLogin, boolean loadMore) {
        if (loadMore) {
            messageAdapter.clear();
        }
        messageAdapter.appendAll(messageInfoList);

        if (!isReLogin) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // True when item 0 is at the top or the list shows nothing (-1). Example: top item is
            // at position 5 and loadMore is false, so the hint becomes visible and there is no
            // scroll. At position 0 the hint is hidden and the list scrolls to 0.
            boolean needScrollLast = manager.findFirstVisibleItemPosition() <= 0;
            if (!loadMore) {
                tvNewMsg.setVisibility(needScrollLast ? View.GONE : View.VISIBLE);
            }
            if (needScrollLast) {
                scrollToFirstPosition();
            }
        }
        checkIsEmpty();
        mPullRecyclerViewLayout.onRefreshComplete();
    }

    @Override
    public void exit() {
        getActivity().finish();
    }

    @Override
    public void showLiveStatus(int status) {
        if (mController == null) {
            return;
        }
        // 0: not started, 1: live, 2: ended
        if (status == 0) {
            mController.setVisibility(View.GONE);
            mNoLiveContainer.setVisibility(View.VISIBLE);
            mNoLiveImg.setImageURI(videoLiveInfo.getLogo());
            mTvLiveStatus.setText(R.string.video_live_list_wait_start);
        } else if (status == 1) {
            mController.setVisibility(View.VISIBLE);
            mNoLiveContainer.setVisibility(View.GONE);
        } else if (status == 2) {
            mTvLiveStatus.setText(R.string.product_detail_end);
            mController.setVisibility(View.GONE);
            mNoLiveContainer.setVisibility(View.VISIBLE);
            mNoLiveImg.setImageURI(videoLiveInfo.getLogo());
        }
    }

    @Override
    public void sendMsgSucess(MessageInfo messageInfo) {
        if (etReply == null) {
            return;
        }
        etReply.setText("");
        messageAdapter.add(messageInfo);
        scrollToFirstPosition();
        checkIsEmpty();
        emojiContainer.setVisibility(View.GONE);
    }

    @Override
    public void share() {
        DialogUtil.showShareDialog(getActivity(), new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                if (videoLiveInfo != null) {
                    if(StringUtils.isEmpty(tvLiveId)){
                        ShareUtil.getInstance().shareToWeChatSession(Constants.Url.SHARE_FM_VIDEO_LIVE_DETAIL_URL + videoLiveInfo.getId(),
                                getShareTitle(videoLiveInfo), videoLiveInfo.getDescription(), videoLiveInfo.getShareImg());
                    }else{
                        String url = ShareUtil.getShareUrl(ShareEnum.FM_TV_LIVE, "" + videoLiveInfo.getId());
                        ShareUtil.getInstance().shareToWeChatSession(url,
                                getShareTitle(videoLiveInfo), videoLiveInfo.getDescription(), videoLiveInfo.getShareImg());
                    }
                }
            }

            @Override
            public void shareToWeChatFriendCircle() {
                if (videoLiveInfo != null) {
                    if(StringUtils.isEmpty(tvLiveId)){
                        ShareUtil.getInstance().shareToWeChatTimeline(Constants.Url.SHARE_FM_VIDEO_LIVE_DETAIL_URL + videoLiveInfo.getId(), getShareTitle(videoLiveInfo),
                                null, videoLiveInfo.getShareImg());
                    }else{
                        String url = ShareUtil.getShareUrl(ShareEnum.FM_TV_LIVE, "" + videoLiveInfo.getId());
                        ShareUtil.getInstance().shareToWeChatTimeline(url, getShareTitle(videoLiveInfo),
                                null, videoLiveInfo.getShareImg());
                    }
                }
            }
        });
    }

    /**
     * The program name is used directly as the share title.
     */
    private String getShareTitle(VideoLiveInfoItem.BcProgramLiveListBean bcProgramLiveListBean) {
        String title = bcProgramLiveListBean.getName();
        return title;
    }

    @Override
    public void refreshLoginStatus() {
        if (messageAdapter == null) {
            return;
        }
        messageAdapter.refreshLoginStatus();
    }

    @Override
    public void showNetError(boolean success) {
        if (mLayoutEmpty == null) {
            return;
        }
        if (success) {
            checkIsEmpty();
        } else {
            if (messageAdapter.getItemCount() > 0) {
                mLayoutEmpty.showNormalView();
            } else {
                mLayoutEmpty.showNetErrorView();
            }
        }
    }

    /**
     * Switches between the list and the empty view using the adapter's item count; it must run
     * after every change to the adapter.
     */
    private void checkIsEmpty() {
        if (messageAdapter.getItemCount() > 0) {
            mLayoutEmpty.showNormalView();
        } else {
            mLayoutEmpty.showEmptyView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_live_detail;
    }
}
