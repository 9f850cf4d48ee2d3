/*
 * Shows one message category as a paged list. Subclasses pick the category and the title. onCreate
 * builds the toolbar, the pull-to-refresh list and the presenter, then requests the first page.
 * Pulling down calls getData to reload page 1, pulling up calls loadMore, and the presenter
 * answers through showMessages. showMessages adds or appends rows and switches the empty view. The
 * presenter is created here rather than through setPresenter, and its subscriptions are cleared in
 * onDestroy.
 */
package com.evmetro.znj.locallife.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 消息中心的一类消息列表（系统、论坛、粉丝、交易各为一个子类）：下拉刷新，上拉加载更多
 */
public abstract class MessageListActivity extends BaseActivity<MessageListPresenter>
        implements MessageListPresenter.View, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    private PullToRefreshRecyclerView mRefreshView;
    private View mEmptyView;
    private MessageListPresenter mPresenter;
    /**
     * Created with the activity and attached in onCreate; it holds every row shown.
     */
    private final Adapter mAdapter = new Adapter();

    /**
     * 消息类别，见 {@link BaseMessagePresenter}
     */
    protected abstract int getMessageType();

    /**
     * A string resource id for the toolbar title.
     */
    protected abstract int getTitleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(getString(getTitleRes()));
        mEmptyView = findViewById(R.id.message_list_empty);
        mRefreshView = (PullToRefreshRecyclerView) findViewById(R.id.message_list_refresh);
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh below.
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        mRefreshView.setOnRefreshListener(this);
        RecyclerView recyclerView = mRefreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // Created directly, with the category from the subclass; setPresenter is left empty
        // because nothing here goes through it.
        mPresenter = new MessageListPresenter(this, getMessageType());
        mPresenter.getData();
    }

    @Override
    public void showMessages(List<MsgIndexBean.MsgBean> list, boolean more) {
        // Stops whichever pull indicator is running before the rows change.
        mRefreshView.onRefreshComplete();
        if (more) {
            // An empty next page keeps the current rows and only shows the no-more-data toast; the
            // presenter does not advance its page in that case either.
            if (list.isEmpty()) {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            } else {
                mAdapter.appendAll(list);
            }
        } else {
            // Example: a refresh returning 10 items goes here, then a pull-up returning 10 more
            // goes to appendAll above.
            mAdapter.addAll(list);
        }
        // Worked out from the adapter count after the update, so an empty first page with no rows
        // shows the empty view, while an empty load-more keeps the existing rows and hides it.
        mEmptyView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull indicator here too, so it ends whenever the base loading state is
        // cleared, not only through showMessages.
        mRefreshView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The presenter resets its page counter to 1 here.
        mPresenter.getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Asks for the page after the presenter's current one; the counter moves only if that page
        // has items.
        mPresenter.loadMore();
    }

    @Override
    public void setPresenter(MessageListPresenter presenter) {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_list);
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's subscriptions before the activity is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private static class Adapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, MsgIndexBean.MsgBean, Void, Void> {

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the views are
            // found again on each bind instead of being cached in the holder.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            MsgIndexBean.MsgBean bean = getItem(position);
            ((TextView) holder.itemView.findViewById(R.id.message_list_item_content)).setText(bean.getContent());
            ((TextView) holder.itemView.findViewById(R.id.message_list_item_time))
                    .setText(TimeUtils.formatTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
        }
    }
}
