/*
 * Shows saved order-search keywords below a search header and relays user actions to the host
 * activity. Keywords are read from Realm once the activity is created and fed to an
 * OrderSearchAdapter. Tapping a row sends its keyword to the host's ItemClickListener, the cancel
 * button finishes the host, and the clear icon asks for confirmation before deleting every stored
 * keyword. The host is taken as both listeners in onAttach.
 */
package com.evmetro.znj.mine.order.list.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class UserOrderSearchHistoryFragment extends BaseRecyclerViewFragment {
    ItemClickListener mItemClickListener;
    TextView.OnEditorActionListener onEditorActionListener;

    public static UserOrderSearchHistoryFragment newInstance() {
        return new UserOrderSearchHistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The editor listener captured here is what createListAdapter hands to the adapter; if it
        // is still null then, editor actions in the search box have no effect.
        if (context instanceof TextView.OnEditorActionListener || context instanceof ItemClickListener) {
            onEditorActionListener = (TextView.OnEditorActionListener) context;
            mItemClickListener = (ItemClickListener) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null list returns before any rows are added or the header is set.
        List<SearchInfo> list = RealmHelper.getOrderSearchKeywordList();
        if (list == null) {
            return;
        }
        List<String> stringList = new ArrayList<>();
        for (SearchInfo info : list) {
            stringList.add(info.getKeyword());
        }
        mAdapter.addAll(stringList);
        // show history header
        mAdapter.setHeader("search");
    }

    /**
     * Dispatches by view id, since the adapter routes both header buttons through this one
     * listener.
     */
    View.OnClickListener onDelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.dialog_cancel) {
                getContext().finish();
            } else if (i == R.id.search_history_clear_iv) {
                showDelDialog();
            }
        }
    };

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        return new OrderSearchAdapter(onDelClick, onEditorActionListener);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }


    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        super.onItemClicked(parent, position, v);
        // Position 0 is the header row with the search box, so a click there carries no keyword.
        if (position == 0) {
            return;
        }

        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(((OrderSearchAdapter) mAdapter).getItem(position));
        }
    }

    /**
     * 显示删除对话框
     */
    public void showDelDialog() {
        DialogUtil.showConfirmDialog(getContext(), Util.getString(R.string.dialog_sure_msg), new ConfirmCallBack() {
            @Override
            public void callBack() {
                // Runs only when the user confirms; the Realm rows and the adapter contents are
                // cleared together so the list keeps matching storage.
                RealmHelper.deleteAllOrderSearchKeyword();
                mAdapter.clear();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implemented by the host activity to receive the keyword of a tapped history row.
     */
    public interface ItemClickListener {
        void onItemClick(String keyword);
    }
}
