/*
 * Lists the user's refund records page by page, below a header that shows the available balance
 * and the current status filter. Pull-down and the time-sort button restart at page 1, pull-up
 * loads the next page, and the filter dialog changes status before restarting. Every query goes
 * through RefundListPresenter with status, the adapter's sort, curPage and PAGESIZE. Results come
 * back through showContent, which either replaces or appends rows depending on curPage and
 * advances the page only when rows arrived. Tapping a row opens the detail screen with that
 * record.
 */
package com.evmetro.znj.mine.refund.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.refund.RefundInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退款记录列表
 *
 */
public class RefundListActivity
      extends BaseRecyclerViewActiivty<RefundListContract.Presenter>
      implements RefundListContract.View {

   @BindView(R.id.tool_bar)
   ToolbarActionbar mToolbar;

   public final int PAGESIZE = 10;
   /**
    * The next page to request, counted from 1. onRefreshData resets it to 1 and showContent
    * advances it.
    */
   private int curPage = 1;
   private RefundListPresenter mPresenter;

   private RefundListAdapter mListAdatper;
   private RefundStatusInfo headerInfo;
   /**
    * Balance from the intent, 0 when the extra is absent. init copies it into headerInfo, so it
    * must be read before init runs.
    */
   private double enableAmount;
   /**
    * Status filter sent to the presenter: -1 all, 0 processing, 1 success, 2 failure. These match
    * the dialog buttons registered in statusMap.
    */
   private int status = -1;
   /**
    * Maps dialog button view ids to status codes for refreshHeader.
    */
   private Map<Integer, Integer> statusMap = new HashMap<>();


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      init();
      setUpView();
      // Initial load of page 1 with the "all" filter.
      onRefreshData();
   }

   private void setUpView() {
      mToolbar.setTitle(R.string.refund_list);
      mListAdatper.setHeader(headerInfo);
      mListAdatper.setOnClickListener(onFilterListener());
   }

   private void init() {
      statusMap.put(R.id.status_button_all, -1);
      statusMap.put(R.id.status_button_processing, 0);
      statusMap.put(R.id.status_button_status_success, 1);
      statusMap.put(R.id.status_button_apply_failure, 2);
      mPresenter = new RefundListPresenter(this);
      headerInfo = new RefundStatusInfo(Util.getString(R.string.refund_status_all), enableAmount);
   }

   @Override
   protected void parserIntent() {
      enableAmount = getIntent().getDoubleExtra("intent_key_balance_amount", 0);
   }

   @Override
   protected RecyclerView.ItemDecoration createItemDecoration() {
      Drawable divide = DrawableUtils
            .makeDividerHorizontal(2, Util.getDimensionPixelSize(R.dimen.dp_10), 0, Util.resolveColor(R.color.divide_eeeeee));
      return new DividerItemDecoration(divide, divide.getIntrinsicHeight(), false, false);
   }

   @Override
   protected RecyclerArrayAdapter createListAdapter() {
      mListAdatper = new RefundListAdapter();
      return mListAdatper;
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
      onRefreshData();
   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
      getData();
   }

   @Override
   public void onItemClicked(RecyclerView parent, int position, View view) {
      super.onItemClicked(parent, position, view);
      // 退款信息查看
      if (position == 0 || ListUtils.isEmpty(mListAdatper.getAll())) {
         return;
      }
      RefundInfo item = mListAdatper.getItem(position);
      Bundle bundle = new Bundle();
      bundle.putParcelable("intent_key_object", item);
      NavigationUtil.toRefundDetail(RefundListActivity.this, bundle);
   }

   private View.OnClickListener onFilterListener() {
      return new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            switch (v.getId()) {
               case R.id.refund_list_state_filter:
                  DialogUtil.showRefundStatusDialog(RefundListActivity.this, listener);
                  break;
               case R.id.refund_list_time_sort:
                  onRefreshData();
                  break;
            }
         }
      };
   }

   private void refreshHeader(View v) {
      try {
         // An id not in statusMap gives null, and unboxing it throws. The catch then leaves status
         // and the header label as they were.
         status = statusMap.get(v.getId());
         String label = getRefundStatusLabel(status);
         headerInfo.setLabel(label);
         mListAdatper.setHeader(headerInfo);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Any code other than 0, 1 or 2, including -1, gets the "all" label.
    */
   private String getRefundStatusLabel(int status) {
      int resId;
      switch (status) {
         case 0:
            resId = R.string.refund_status_processing;
            break;
         case 1:
            resId = R.string.refund_status_success;
            break;
         case 2:
            resId = R.string.refund_status_apply_failure;
            break;
         default:
            resId = R.string.refund_status_all;
            break;
      }
      return Util.getString(resId);
   }

   private OnClickListener listener = new OnClickListener() {
      @Override
      public void onClick(DialogPlus dialog, View view) {
         dialog.dismiss();
         int vId = view.getId();
         // Cancel only closes the dialog; the filter is unchanged and nothing reloads.
         if (vId == R.id.status_button_cancel) {
            return;
         }
         // The header is updated first, so status already holds the new filter when onRefreshData
         // queries.
         refreshHeader(view);
         onRefreshData();
      }
   };

   public void onRefreshData() {
      curPage = 1;
      getData();
   }

   private void getData() {
      // The sort order is read from the adapter at request time, so a toggle in the header takes
      // effect on the next query.
      mPresenter.queryRefundList(status, mListAdatper.getSort(), curPage, PAGESIZE);
   }

   @Override
   public void hideLoading() {
      super.hideLoading();
      // Stops the pull-to-refresh indicator once loading ends.
      mPtrRecyclerView.onRefreshComplete();
   }

   @Override
   public void showContent(List<RefundInfo> data) {
      // Page 1 replaces the rows and later pages append. For example, a first response of 10 rows
      // sets curPage to 2, and the next pull-up requests page 2. An empty response leaves curPage
      // unchanged, so the same page is requested again.
      if (curPage == 1) {
         mListAdatper.addAll(data);
      } else {
         mListAdatper.appendAll(data);
      }
      if (!ListUtils.isEmpty(data)) {
         ++curPage;
      }
      // A footer is set only when the adapter holds no rows, and it is cleared otherwise.
      mListAdatper.setFooter(ListUtils.isEmpty(mListAdatper.getAll()) ? "hhhhh" : null);
      mListAdatper.notifyDataSetChanged();
   }

   @Override
   protected boolean hasContent() {
      return mListAdatper.getItemCount() > 0;
   }

   @Override
   protected void setContentView() {
      setContentView(R.layout.activity_refund_list);
   }

   @Override
   protected void onDestroy() {
      // Presenter subscriptions are released before the base class tears down the screen.
      mPresenter.unSubscribe();
      super.onDestroy();
   }
}
