/*
 * Adapter for the refund list. It draws a header row with the balance, status filter and time-sort
 * controls, one row per refund with amount, date and colored status, and a footer when one is set.
 * The header's controls forward clicks to a single listener installed by the activity. The sort
 * toggle updates sort before forwarding, so the activity reads the new value from getSort. addAll
 * replaces the rows and appendAll adds to them, both working on the list returned by getAll.
 */
package com.evmetro.znj.mine.refund.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.refund.RefundInfo;
import com.evmetro.znj.util.RefundStatus;
import com.evmetro.znj.util.Util;

import java.util.List;

public class RefundListAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, RefundInfo, RefundStatusInfo, String> {

   /**
    * 0 shows a down arrow and 1 an up arrow, and the value is passed unchanged into each query.
    */
   private int sort = 0;
   /**
    * Receives both header clicks; the activity tells them apart by view id.
    */
   private View.OnClickListener listener;

   @Override
   protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_list, parent, false);
      return new ItemViewHolder(view);
   }

   @Override
   protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof ItemViewHolder) {
         RefundInfo item = getItem(position);
         ItemViewHolder itemHolder = (ItemViewHolder) holder;
         itemHolder.mAmount.setAmount(item.getAmount());
         // The list uses dotted dates, while the detail screen uses dashes.
         itemHolder.mDate.setText(TimeUtils.converToDateStr(item.getCreateTime(), "yyyy.MM.dd HH:mm:ss"));
         // An unknown status returns null and leaves the state text and color as they were.
         RefundStatus refundStatus = RefundStatus.getResIdByStatus(item.getStatus());
         if (refundStatus != null) {
            itemHolder.mState.setText(refundStatus.getResId());
            itemHolder.mState.setTextColor(Util.resolveColor(refundStatus.getColor()));
         }
      }
   }

   @Override
   protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refund_list_header, parent, false);
      return new HeaderViewHolder(view);
   }

   @Override
   protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
      super.onBindHeaderViewHolder(holder, position);
      if (holder instanceof HeaderViewHolder) {
         HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
         RefundStatusInfo header = getHeader();
         if (header != null) {
            headerHolder.mAvailableBalance.setAmount(header.getEnableBalanceAmount());
            headerHolder.mStateFilter.setText(header.getLabel());
         }
      }
   }

   @Override
   protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refund_list_footer, parent, false);
      // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass holds the static
      // footer layout.
      return new RecyclerView.ViewHolder(view) {
      };
   }

   @Override
   protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
      super.onBindFooterViewHolder(holder, position);
   }


   static class ItemViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.refund_amount)
      MoneyTextView mAmount;
      @BindView(R.id.refund_date)
      TextView mDate;
      @BindView(R.id.refund_state)
      TextView mState;

      @SuppressWarnings("deprecation")
      public ItemViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   /**
    * Not static, because its click handlers read and write the adapter's sort and listener fields.
    */
   final class HeaderViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.refund_list_enable_balance)
      MoneyTextView mAvailableBalance;
      @BindView(R.id.refund_list_state_filter)
      TextImageView mStateFilter;

      @BindView(R.id.refund_list_time_sort)
      TextImageView mTimeSort;

      @SuppressWarnings("deprecation")
      public HeaderViewHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
         mTimeSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The order flips between 0 and 1 before the listener is called, so a refresh
               // triggered there already sees the new order.
               sort = sort == 0 ? 1 : 0;
               mTimeSort.setRightDrawable(Util.getDrawable(sort == 0 ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up));
               if (listener != null) {
                  listener.onClick(v);
               }
            }
         });
         mStateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener != null) {
                  listener.onClick(v);
               }
            }
         });
      }
   }

   public void addAll(List<RefundInfo> list) {
      // A null list leaves the rows unchanged. Otherwise the same list instance is cleared and
      // refilled, and callers must still notify the adapter, as showContent does.
      if (list != null) {
         List<RefundInfo> refundInfoList = getAll();
         refundInfoList.clear();
         refundInfoList.addAll(list);
      }
   }

   public void appendAll(List<RefundInfo> list) {
      if (list != null) {
         // A null list is ignored; otherwise the rows are added after the existing ones without
         // clearing.
         getAll().addAll(list);
      }
   }

   public int getSort() {
      return sort;
   }

   public void setOnClickListener(View.OnClickListener listener) {
      this.listener = listener;
   }

}
