/*
 * Shows one tab of the comment center: a pull-to-refresh list of orders filtered by a comment type
 * passed in through the fragment arguments. In onCreate it reads the type, then hands it to both
 * the presenter and the UserOrderListAdapter. The presenter fetches pages and pushes them back
 * through showContent. Pull-down, retry and event code 3 all go through updataData, which resets
 * the presenter's paging before fetching. Deleting runs from the adapter's click callback, through
 * a confirm dialog and the presenter, to showDeleteOrderSuccess, which removes the row.
 */
package com.evmetro.znj.mine.evaluation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.list.UserOrderListAdapter;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class CommentListFragment extends LazyFragment<CommentCenterContract.Presenter> implements
    CommentCenterContract.View, ItemClickSupport.OnItemClickListener,
    PullToRefreshBase.OnRefreshListener2, UserOrderListAdapter.ClickListener{

  /**
   * Stays 6 unless getBundle finds another value, and 6 is the only type for which updataData also
   * asks the host activity to refresh its comment count.
   */
  private int commentType = 6;
  private CommentCenterPresenter collectPresenter;
  PullToRefreshRecyclerView mPTRRecyclerView;
  private UserOrderListAdapter mAdapter;
  RecyclerView mRecyclerView;
  /**
   * The type goes under "intent_key_type", the key getBundle reads in onCreate. A fragment made
   * without this factory has null arguments, and getBundle would then throw.
   */
  public static CommentListFragment newInstance(int type) {
    CommentListFragment instance = new CommentListFragment();
    Bundle arguments = new Bundle();
    arguments.putInt("intent_key_type", type);
    instance.setArguments(arguments);
    return instance;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Has to run before the presenter and adapter are built, because both are given commentType
    // right after.
    getBundle();
    collectPresenter = new CommentCenterPresenter(getContext(), this);
    mAdapter = new UserOrderListAdapter(getContext(), null, this, null);
    mAdapter.setCommentCenterState(commentType);
    collectPresenter.setCollectType(commentType);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
  }

  private void initView() {
    // mPTRRecyclerView must already hold the pull-to-refresh view by the time onViewCreated runs,
    // or this call throws.
    mRecyclerView = mPTRRecyclerView.getRefreshableView();
    mPTRRecyclerView.setOnRefreshListener(this);
    // Both drawables are the same 10dp band in 0xFFF5F5F5, passed as the two arguments of
    // ComposeDividerItemDecoration.
    Drawable lineDrawable = DrawableUtils
        .makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5);
    Drawable lineDrawableTop = DrawableUtils
        .makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5);
    ComposeDividerItemDecoration composeDividerItemDecoration = new ComposeDividerItemDecoration(
        lineDrawableTop, lineDrawable);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.addItemDecoration(composeDividerItemDecoration);

    // Row taps arrive in onItemClicked, while the adapter's own ClickListener (onClick) drives
    // deletion.
    ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);

  }

  @Override
  public void eventHandle(EventBean info) {
    super.eventHandle(info);
    // Only event code 3 triggers a reload from page one; every other event goes only to the base
    // handler.
    if (info != null && info.getEventCode() == 3) {
      updataData();
    }
  }

  @Override
  public boolean isRegisterEventBus() {
    return true;
  }

  public void getBundle() {
    commentType = getArguments().getInt("intent_key_type", 6);
  }

  @Override
  public void setPresenter(CommentCenterContract.Presenter presenter) {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_comment_center;
  }

  @Override
  public void fetchData() {
    collectPresenter.getData();
  }

  @Override
  public void showContent(List<OrderInfo> infos, boolean appendData) {
    // The adapter is attached only when the first data arrives.
    if (mRecyclerView.getAdapter() == null) {
      mRecyclerView.setAdapter(mAdapter);
    }
    // The appendData flag picks between the adapter's addAll and appendAll.
    if (!appendData) {
      mAdapter.addAll(infos);
    } else {
      mAdapter.appendAll(infos);
    }
    // The base class decides between list and empty view, presumably through hasContent, which
    // checks the adapter's item count.
    super.showContentOrEmptyView();

  }

  @Override
  public void hideLoading() {
    super.hideLoading();
    // Guards calls that arrive while the refresh view field is not set.
    if (mPTRRecyclerView != null) {
      mPTRRecyclerView.onRefreshComplete();
    }

  }

  @Override
  public void onItemClicked(RecyclerView recyclerView, int position, View v) {
    OrderInfo orderInfo = mAdapter.getItem(position);
    List<OrderItem> orderItemList = orderInfo.getOrderItemList();
    // An order with no items opens nothing; otherwise the goods type of its first item chooses the
    // detail screen.
    if (!ListUtils.isEmpty(orderItemList)) {
      NavigationUtil.toOrderListDetail(getContext(), orderItemList.get(0).getGoodsType(), orderInfo.getOrderId());
    }

  }

  @Override
  public void updateItemNum(String number) {
  }

  @Override
  protected void onRetryFetchData() {
    updataData();
  }

  @Override
  public void onDestroy() {
    // Stops the presenter's pending work before the fragment is torn down.
    collectPresenter.unSubscribe();
    super.onDestroy();
  }

  /**
   * Resets the presenter's page and then fetches, so the next showContent holds fresh first-page
   * data.
   */
  public void updataData() {
    collectPresenter.reSetPage();
    collectPresenter.getData();
    // Only the type-6 list updates the count, and only when the host is a CommentCenterActivity;
    // any other host is skipped.
    if(commentType == 6) {
      FragmentActivity activity = getActivity();
      if(activity instanceof CommentCenterActivity) {
        CommentCenterActivity commentCenterActivity = (CommentCenterActivity) activity;
        commentCenterActivity.updateCommentNum();
      }
    }
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    updataData();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    // Fetches without reSetPage, so the presenter keeps the page state left by earlier calls.
    collectPresenter.getData();
  }

  @Override
  protected boolean hasContent() {
    return mAdapter.getItemCount() > 0;
  }

  @Override
  public void onClick(int position) {
    showConfirmDeleteDialog(position);
  }

  public void showConfirmDeleteDialog(int position) {
    DialogUtil.showConfirmDialog(getContext(),
        Util.getString(R.string.dialog_sure_delete_msg),
        Util.getString(R.string.confirm), new ConfirmCallBack() {
      @Override
      public void callBack() {
        // The list can change while the dialog is open, so a position that no longer exists is
        // caught and the delete is skipped.
        OrderInfo orderInfo = null;
        try {
          orderInfo = mAdapter.getItem(position);
        } catch (IndexOutOfBoundsException e) {
          e.printStackTrace();
        }
        if (orderInfo != null) {
          // The position travels through the presenter and comes back in showDeleteOrderSuccess,
          // which uses it to find the row to remove.
          collectPresenter.deleteOrder(position, orderInfo.getOrderId());
        }
      }
    });
  }

  @Override
  public void showDeleteOrderSuccess(int position) {
    ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_delete_success));
    removeItem(position);

  }

  /**
   * Looks the item up again by position at success time and removes that object from the adapter.
   */
  private void removeItem(int position) {
    OrderInfo orderInfo = mAdapter.getItem(position);
    mAdapter.remove(orderInfo);
  }

}
