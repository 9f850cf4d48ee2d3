package com.evmetro.znj.locallife.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.jpush.JPushUtil;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * Message main screen: a header with four entries above the conversation list, with pull-down
 * refresh and pull-up paging.
 */
public class MessageMainActivity extends BaseActivity<MessageMainContract.Presenter>
        implements MessageMainContract.View, ItemClickSupport.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    MesageMainPresenter mesageMainPresenter;
    @BindView(R.id.pull_torefresh_recyclerview)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private MessageMainAdapter msgMainAdapter;
    @BindView(R.id.toolbar_actionbar)
    ToolbarActionbar toolbarActionbar;
    private int selectPosition = -1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter registers itself in its constructor. setPresenter here is empty, so this
        // field is the only reference the activity holds.
        mesageMainPresenter = new MesageMainPresenter(this, this);
        toolbarActionbar.setTitle(R.string.msg_title);
        toolbarActionbar.setRigthText(R.string.msg_clear_talk, R.color.color_333333_gray, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mesageMainPresenter.clearAllIMessage(mContext, clearDialogListener);
            }
        });
        msgMainAdapter = new MessageMainAdapter(this, mIDeleteBtnClickListener);

        mPullToRefreshRecyclerView.setOnRefreshListener(this);

        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(msgMainAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        // An empty header is set first so the header row exists before the index request returns.
        msgMainAdapter.setHeader(new MsgHeaderBean());
        mesageMainPresenter.getData();
        JPushUtil.checkNotifyPermission(this);
    }

    IonSlidingViewClickListener mIDeleteBtnClickListener = new IonSlidingViewClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (msgMainAdapter == null) {
                return;
            }
            // Remembered so that onActivityResult can redraw this row when the detail screen
            // returns.
            selectPosition = position;
            IMessageBean item = msgMainAdapter.getItem(position);
            if (item != null) {
                // Clears the unread count locally before opening the detail. The row is redrawn on
                // return.
                item.setUnReadNum(0);
                Bundle mBundle = new Bundle();
                mBundle.putString("key_friend_uid", item.getFriendUid());
                NavigationUtil.toIMessageDetail(MessageMainActivity.this, mBundle);
            }
        }

        @Override
        public void onDeleteBtnCilck(View view, int position) {
            IMessageBean item = msgMainAdapter.getItem(position);
            mesageMainPresenter.deleteIMessage(item);
        }
    };

    @Override
    protected void onDestroy() {
        // Disposes pending requests before the activity is destroyed, so their callbacks do not
        // reach a destroyed view.
        mesageMainPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result regardless of requestCode, and redraws only the last opened row.
        msgMainAdapter.notifyItemChanged(selectPosition);
    }

    @Override
    public void showContent(List<IMessageBean> iMessageList, boolean isLoadMore) {
        if (!isLoadMore) {
            msgMainAdapter.addAll(iMessageList);
        } else {
            msgMainAdapter.appendAll(iMessageList);
        }
        showContentOrEmptyView();
    }

    @Override
    protected void showContentOrEmptyView() {
        super.showContentOrEmptyView();
        toolbarActionbar.setRightText(msgMainAdapter.getItemCount() > 1);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Every end of loading also ends the pull-to-refresh animation.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showHeader(MsgHeaderBean msgHeaderBean) {
        msgMainAdapter.setHeader(msgHeaderBean);
    }

    @Override
    public void deleteIMessage(IMessageBean item) {
        msgMainAdapter.remove(item);
        if (!TextUtils.isEmpty(item.getFriendUid())){
            // Drafts are keyed by the friend uid as an int. A non-numeric uid throws
            // NumberFormatException.
            RealmHelper.deleteDraftByUid(Integer.parseInt(item.getFriendUid()));
        }
        showContentOrEmptyView();
    }

    @Override
    public void clearIMessage() {
        msgMainAdapter.clear();
        // Clearing all conversations also drops every stored draft.
        RealmHelper.deleteDraftAll();
        showContentOrEmptyView();
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
    }

    @Override
    public void setPresenter(MessageMainContract.Presenter presenter) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The page is reset before fetching, so the list request asks for page 1 and replaces the
        // rows.
        mesageMainPresenter.reflashPage();
        mesageMainPresenter.getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up fetches only the list. The header is left as it is, and the page continues from
        // the last non-empty one.
        mesageMainPresenter.getIMessageListData();
    }

    @Override
    protected boolean hasContent() {
        return msgMainAdapter.getItemCount() > 0;
    }

    private OnClickListener clearDialogListener = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View v) {
            switch (v.getId()) {
                // Only the confirm button sends the clear request. Cancel just dismisses the
                // dialog.
                case R.id.shop_tell_cancel_tv:
                    dialog.dismiss();
                    break;
                case R.id.dialogplus_tv:
                    dialog.dismiss();
                    mesageMainPresenter.clearIMesage();
                    break;
            }
        }
    };
}
