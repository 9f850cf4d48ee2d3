/*
 * Displays a shopping cart in a RecyclerView by splitting server-supplied groups of cart items
 * into three sections: normal items still grouped by shop, items whose start time has not come,
 * and items that are off-shelf, sold out or past their end time. setData stores the raw list and a
 * server timestamp, parseData splits a copy of it into three lists, and getItemCount builds
 * mTypePosition, a per-row table of view type and indices that getItemViewType and every
 * bindViewHolder read. Row holders change the shared item objects for checkout selection, delete
 * selection and quantities, then call notifyDataSetChanged and setSelectAllButton, which leads to
 * computeTotalPrice. Deletions go through the presenter, and the local lists change only inside
 * the runnable passed to it.
 */
package com.evmetro.znj.locallife.shoppingcart.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.locallife.shoppingcart.model.CartChild;
import com.evmetro.znj.locallife.shoppingcart.model.CartGroup;
import com.evmetro.znj.locallife.shoppingcart.model.FilterOrderInfo;
import com.evmetro.znj.locallife.shoppingcart.model.OrderListWithBankType;
import com.evmetro.znj.locallife.shoppingcart.presenter.contract.ShoppingCartContract;
import com.evmetro.znj.locallife.shoppingcart.widget.NumberPickView;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes stored in column 0 of mTypePosition. The normal, unstarted and expired
     * sections each have their own header and item types, while divider, padding and child divider
     * rows share DividerViewHolder and are never bound.
     */
    private static final int TYPE_GROUP_NORMAL_HEADER = 0;
    private static final int TYPE_GROUP_NORMAL_BOTTOM_PADDING = 1;
    private static final int TYPE_GROUP_DIVIDER = 2;
    private static final int TYPE_CHILD_NORMAL_ITEM = 3;
    private static final int TYPE_CHILD_NORMAL_DIVIDER = 4;
    private static final int TYPE_NO_DATA = 5;
    private static final int TYPE_GROUP_UNSTARTED_HEADER = 6;
    private static final int TYPE_CHILD_UNSTARTED_ITEM = 7;
    private static final int TYPE_GROUP_EXPIRED_HEADER = 8;
    private static final int TYPE_CHILD_EXPIRED_ITEM = 9;

    /**
     * Raw list from the last setData. parseData only reads a copy of it, and the delete helpers
     * remove unstarted and expired items from it directly.
     */
    private List<CartGroup> mOriginalData;

    /**
     * Normal groups left after parseData moves out unstarted and expired items. Every group here
     * has at least one child at parse time, and the normal-section rows, selection and totals are
     * all built from this list.
     */
    private List<CartGroup> mNormalData;
    /**
     * Flat lists with no shop grouping; column 1 of mTypePosition indexes straight into them.
     */
    private List<CartChild> mUnstartedData;
    private List<CartChild> mExpiredData;

    //记录类型和位置的关系，例如{1,2,3}表示什么类型的viewHolder，属于哪个父item索引,属于哪个子item索引
    private int[][] mTypePosition;

    private RoundCheckBox mAllSelectChk;
    private ShoppingCartActivity mShoppingCartActivity;
    /**
     * Normal items with the checkout flag set, as of the last computeTotalPrice.
     * getAbnormalGoodsList and removeAbnormalGoods work only on this snapshot.
     */
    private ArrayList<CartChild> mSelectedGoods;

    private ShoppingCartContract.Presenter mPresenter;

    /**
     * When true, checkboxes read and write the delete-selection flags instead of the checkout
     * ones, and content clicks do not open product details.
     */
    private boolean isInEditState = false;
    /**
     * Server time and the elapsedRealtime reading taken in setData. Adding the elapsed
     * milliseconds divided by 1000 to serverTime gives the current server time in whole seconds:
     * serverTime 5000 fetched at 20000 ms and read at 23700 ms gives 5003.
     */
    private long serverTime, timeDataFetched;
    /**
     * Reused across computeTotalPrice calls and reset each time, so getFilterOrderInfo returns the
     * grouping from the latest computation.
     */
    private FilterOrderInfo mFilterOrderInfo;

    private boolean flag = true;//首次进入时为true，是否第一次获取数据，为了隐藏相关视图

    /**
     * The three list fields are created here so getItemCount, selectAll and the price code can
     * call size() before the first setData. mOriginalData and mTypePosition stay null until then.
     */
    public CartAdapter(RoundCheckBox selectAllBtn, ShoppingCartActivity activity, ShoppingCartContract.Presenter presenter) {
        mAllSelectChk = selectAllBtn;
        mShoppingCartActivity = activity;
        mPresenter = presenter;

        //在构造方法中就完成ready状态，避免NPE
        mNormalData = new ArrayList<>();
        mUnstartedData = new ArrayList<>();
        mExpiredData = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_GROUP_NORMAL_HEADER:
                View groupNormalHeader = inflater.inflate(R.layout.layout_group_header, parent, false);
                return new GroupHeaderViewHolder(groupNormalHeader);
            case TYPE_GROUP_UNSTARTED_HEADER:
                View groupUnstartedHeader = inflater.inflate(R.layout.layout_unstarted_group_header, parent, false);
                return new UnstartedGroupHeaderViewHolder(groupUnstartedHeader);
            case TYPE_GROUP_EXPIRED_HEADER:
                View groupExpiredHeader = inflater.inflate(R.layout.layout_expired_group_header, parent, false);
                return new ExpiredGroupHeaderViewHolder(groupExpiredHeader);
            case TYPE_GROUP_NORMAL_BOTTOM_PADDING:
                View normalBottomPadding = inflater.inflate(R.layout.layout_bottom_padding, parent, false);
                return new DividerViewHolder(normalBottomPadding);
            case TYPE_GROUP_DIVIDER:
                View groupDivider = inflater.inflate(R.layout.layout_group_divider, parent, false);
                return new DividerViewHolder(groupDivider);
            case TYPE_CHILD_NORMAL_ITEM:
                View childItem = inflater.inflate(R.layout.layout_child_item, parent, false);
                return new ChildItemViewHolder(childItem);
            case TYPE_CHILD_UNSTARTED_ITEM:
                View unstartedChildItem = inflater.inflate(R.layout.layout_unstarted_child_item, parent, false);
                return new UnstartedChildItemViewHolder(unstartedChildItem);
            case TYPE_CHILD_EXPIRED_ITEM:
                View expiredChildItem = inflater.inflate(R.layout.layout_expired_child_item, parent, false);
                return new ExpiredChildItemViewHolder(expiredChildItem);
            case TYPE_CHILD_NORMAL_DIVIDER:
                View childDivider = inflater.inflate(R.layout.layout_child_divider, parent, false);
                return new DividerViewHolder(childDivider);
            case TYPE_NO_DATA:
                View noData = inflater.inflate(R.layout.layout_shopping_cart_no_data, parent, false);
                return new NoDataViewHolder(noData);
            // Unknown view types return null; every type that inflateTypePosition writes has a
            // case above.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from mTypePosition, so this relies on getItemCount having rebuilt the
        // table for the current data. Divider and padding types fall to the default branch because
        // their layouts carry no data.
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_GROUP_NORMAL_HEADER:
                ((GroupHeaderViewHolder) holder).bindViewHolder(position);
                break;
            case TYPE_GROUP_UNSTARTED_HEADER:
                ((UnstartedGroupHeaderViewHolder) holder).bindViewHolder(position);
                break;
            case TYPE_GROUP_EXPIRED_HEADER:
                ((ExpiredGroupHeaderViewHolder) holder).bindViewHolder(position);
                break;
            case TYPE_CHILD_NORMAL_ITEM:
                ((ChildItemViewHolder) holder).bindViewHolder(position);
                break;
            case TYPE_CHILD_UNSTARTED_ITEM:
                ((UnstartedChildItemViewHolder) holder).bindViewHolder(position);
                break;
            case TYPE_CHILD_EXPIRED_ITEM:
                ((ExpiredChildItemViewHolder) holder).bindViewHolder(position);
                break;
            case TYPE_NO_DATA:
                ((NoDataViewHolder) holder).bindViewHolder(position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Until the first setData, zero rows are reported, so the no-data row is not shown before
        // loading finishes.
        if (flag) {
            return 0;
        }

        // With all three lists empty, one no-data row is shown and mTypePosition is not rebuilt.
        // getItemViewType checks the same condition first, so it never indexes the stale table.
        if (ListUtils.isEmpty(mNormalData) && ListUtils.isEmpty(mUnstartedData) && ListUtils.isEmpty(mExpiredData)) {
            return 1;
        }

        //计算数量和分隔线
        int normalGroupViewCount = 0;
        // Each normal group's row count comes from getItemViewCount. inflateTypePosition writes
        // 2n+1 rows for a group of n children (header, n items, n-1 child dividers, bottom
        // padding), so the two counts must agree or the table overflows or ends in zero rows.
        int size = mNormalData.size();
        for (int i = 0; i < size; i++) {
            normalGroupViewCount += mNormalData.get(i).getItemViewCount();
        }
        // Groups of 2 and 1 children give 5 + 3 rows plus 1 divider between them, 9 rows in total.
        if (size > 1) {
            //需要加上分隔线
            normalGroupViewCount += size - 1;
        }

        int unstartedGroupViewCount = 0;
        if (!ListUtils.isEmpty(mUnstartedData)) {
            //头部一行
            unstartedGroupViewCount = 1 + mUnstartedData.size();
            // Continuing the example: with those 9 normal rows and 3 unstarted items, this section
            // adds 1 divider + 1 header + 3 items = 5 rows, so 14 rows in all when there are no
            // expired items.
            if (!ListUtils.isEmpty(mNormalData)) {
                //前面有普通商品则加上分隔线
                unstartedGroupViewCount += 1;
            }
        }

        int expiredGroupViewCount = 0;
        if (!ListUtils.isEmpty(mExpiredData)) {
            //头部一行
            expiredGroupViewCount = 1 + mExpiredData.size();
            // The expired section gets a leading divider when either earlier section has content.
            if (!ListUtils.isEmpty(mNormalData) || !ListUtils.isEmpty(mUnstartedData)) {
                //前面有普通或未开始商品则加上分隔线
                expiredGroupViewCount += 1;
            }
        }

        int totalCount = normalGroupViewCount + unstartedGroupViewCount + expiredGroupViewCount;

        // The table is rebuilt as a side effect each time RecyclerView asks for the count, so
        // after any list change followed by notifyDataSetChanged it matches totalCount.
        mTypePosition = inflateTypePosition(totalCount);

        return totalCount;
    }

    /**
     * Fills one row per adapter position with {type, group index, child index}. Divider and
     * padding rows leave both indices 0, unstarted and expired items use only column 1, and normal
     * headers carry the group index with child 0. The order of rows must match the counting in
     * getItemCount step for step.
     */
    private int[][] inflateTypePosition(int totalCount) {
        int[][] typePos = new int[totalCount][3];

        int pos = 0;
        //普通商品
        for (int i = 0; i < mNormalData.size(); i++) {
            if (i > 0) {
                //每组前加上分隔线
                typePos[pos][0] = TYPE_GROUP_DIVIDER;
                pos++;
            }
            // For a group 0 with 2 children this writes: header(0,0), item(0,0), child divider,
            // item(0,1), bottom padding.
            List<CartChild> children = mNormalData.get(i).getProductList();
            for (int j = 0; j < children.size(); j++) {
                if (j == 0) {
                    //每组的header
                    typePos[pos][0] = TYPE_GROUP_NORMAL_HEADER;
                    typePos[pos][1] = i;
                    typePos[pos][2] = j;
                } else {
                    //多个item之间加上分隔线
                    typePos[pos][0] = TYPE_CHILD_NORMAL_DIVIDER;
                }
                pos++;
                // An item row always follows its header or child divider, so pos advances twice
                // per child.
                typePos[pos][0] = TYPE_CHILD_NORMAL_ITEM;
                typePos[pos][1] = i;
                typePos[pos][2] = j;
                pos++;

                if (j == children.size() - 1) {
                    //最后留一个空余
                    typePos[pos][0] = TYPE_GROUP_NORMAL_BOTTOM_PADDING;
                    pos++;
                }
            }
        }

        //未开始商品
        if (!ListUtils.isEmpty(mUnstartedData)) {
            // count includes the header row, so loop index i maps to unstarted item i - 1.
            int count = 1 + mUnstartedData.size();
            if (!ListUtils.isEmpty(mNormalData)) {
                //加上分隔线
                typePos[pos][0] = TYPE_GROUP_DIVIDER;
                pos++;
            }
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    typePos[pos][0] = TYPE_GROUP_UNSTARTED_HEADER;
                } else {
                    typePos[pos][0] = TYPE_CHILD_UNSTARTED_ITEM;
                    typePos[pos][1] = i - 1;
                }
                pos++;
            }
        }

        //失效商品
        if (!ListUtils.isEmpty(mExpiredData)) {
            // As in the unstarted section, count includes the header, so index i maps to expired
            // item i - 1.
            int count = 1 + mExpiredData.size();
            if (!ListUtils.isEmpty(mNormalData) || !ListUtils.isEmpty(mUnstartedData)) {
                //加上分隔线
                typePos[pos][0] = TYPE_GROUP_DIVIDER;
                pos++;
            }
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    typePos[pos][0] = TYPE_GROUP_EXPIRED_HEADER;
                } else {
                    typePos[pos][0] = TYPE_CHILD_EXPIRED_ITEM;
                    typePos[pos][1] = i - 1;
                }
                pos++;
            }
        }

        return typePos;
    }

    @Override
    public int getItemViewType(int position) {
        if (ListUtils.isEmpty(mNormalData) && ListUtils.isEmpty(mUnstartedData) && ListUtils.isEmpty(mExpiredData)) {
            return TYPE_NO_DATA;
        }

        // Throws if position is past the table, so the table must come from the most recent
        // getItemCount.
        return mTypePosition[position][0];
    }

    /**
     * Entry point for fresh server data. It clears the first-load flag, records the timestamps
     * used by the start and end checks, splits the data, refreshes the select-all box and totals,
     * lets the activity show or hide its views, then rebinds all rows.
     */
    public void setData(List<CartGroup> data, long serverTime) {
        if (flag) {
            flag = false;
        }

        mOriginalData = data;

        this.serverTime = serverTime;
        // Captured together with serverTime so later time checks can add the time that has passed
        // since this fetch.
        this.timeDataFetched = SystemClock.elapsedRealtime();

        parseData();
        // Runs after parseData because it reads the new mNormalData.
        setSelectAllButton();

        if (mShoppingCartActivity != null) {
            mShoppingCartActivity.showViewsIfHasData(mNormalData, mUnstartedData, mExpiredData);
        }

        notifyDataSetChanged();
    }

    /**
     * Splits mOriginalData into the three lists. Walking groups and children from the end lets the
     * remove calls happen without shifting indices still to be visited, and add(0, …) keeps the
     * original order: children A, B, C that are all expired are visited C, B, A and end up as A,
     * B, C.
     */
    private void parseData() {
        // The existing lists are cleared in place and reused. When the raw data is empty, all
        // three stay empty.
        mNormalData = initList(mNormalData);
        mUnstartedData = initList(mUnstartedData);
        mExpiredData = initList(mExpiredData);
        if (ListUtils.isEmpty(mOriginalData)) {
            return;
        }

        //把未开始或失效的商品都放到对应的列表中，其余留在普通列表中
        //为了不影响原始数据，先克隆一份再操作
        List<CartGroup> clonedList = cloneList(mOriginalData);

        for (int i = clonedList.size() - 1; i >= 0; i--) {
            CartGroup group = clonedList.get(i);
            List<CartChild> children = group.getProductList();
            for (int j = children.size() - 1; j >= 0; j--) {
                CartChild child = children.get(j);
                // Expired is tested first, so an item that is both past its end and before its
                // start goes to the expired section.
                if (isExpiredGood(child)) {
                    mExpiredData.add(0, child);
                    children.remove(child);
                } else if (isUnstartedGood(child)) {
                    mUnstartedData.add(0, child);
                    children.remove(child);
                }
            }

            //去掉后如果为空了则需要删除父item
            if (children.size() == 0) {
                clonedList.remove(group);
            }
        }

        // The pruned copy becomes the normal list and replaces the cleared list from initList.
        mNormalData = clonedList;
    }

    /**
     * Copies the outer list and each group through makeACopy; how deep each group copy goes is
     * decided by CartGroup.
     */
    private List<CartGroup> cloneList(List<CartGroup> originalList) {
        List<CartGroup> clonedList = new ArrayList<>(originalList.size());
        for (CartGroup group : originalList) {
            clonedList.add(group.makeACopy());
        }
        return clonedList;
    }

    /**
     * Returns an empty list, reusing the given one when it is non-null so that existing references
     * to it see the change.
     */
    private <T> List<T> initList(List<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        return list;
    }

    /**
     * An item is unstarted while the estimated current server time is still before its start time.
     * Equal times count as started.
     */
    private boolean isUnstartedGood(CartChild child) {

        //当前时间
        long currentTime = this.serverTime + (SystemClock.elapsedRealtime() - this.timeDataFetched) / 1000;

        //返回true表示为未开始
        return currentTime < child.getProductStartTime();
    }

    /**
     * Any one of three conditions marks an item expired: status 2 (marked in the code as
     * off-shelf), stock below 1, or an estimated server time strictly after the end time.
     */
    private boolean isExpiredGood(CartChild child) {
        boolean isOffShelf = child.getProductStatus() == 2;//2表示下架
        boolean isSoldOut = child.getProductStock() < 1;
        boolean isOutOfDate = this.serverTime + (SystemClock.elapsedRealtime() - this.timeDataFetched) / 1000 > child.getProductEndTime();

        //返回true表示为失效
        return isOffShelf || isSoldOut || isOutOfDate;
    }

    /**
     * Applies the master checkbox to every normal group and child, writing the checkout or delete
     * flag depending on the mode; unstarted and expired items are left as they are. Totals are
     * recomputed only in checkout mode, since delete flags do not affect the price.
     */
    public void selectAll(boolean bSelect) {
        for (int i = 0; i < mNormalData.size(); i++) {
            CartGroup group = mNormalData.get(i);
            if (!isInEditState) {
                group.setSelected(bSelect);
            } else {
                group.setSelectedDel(bSelect);
            }

            List<CartChild> children = group.getProductList();
            for (int j = 0; j < children.size(); j++) {
                CartChild child = children.get(j);
                if (!isInEditState) {
                    child.setSelected(bSelect);
                } else {
                    child.setSelectedDel(bSelect);
                }
            }
        }

        notifyDataSetChanged();

        if (!isInEditState) {
            //计算总额
            computeTotalPrice();
        }
    }

    /**
     * Switching mode rebinds all rows so the checkboxes show the other set of flags, then the
     * select-all box is worked out again from that set.
     */
    public void setInEditState(boolean isInEditState) {
        this.isInEditState = isInEditState;
        notifyDataSetChanged();

        setSelectAllButton();
    }

    //删除被选中的项
    public void removeSelectedItems() {
        // The ids string is built before the presenter is called, and nothing is deleted when no
        // child has its delete flag set.
        if (mNormalData.size() == 0) {
            return;
        }

        // For cart item ids 11 and 12 this yields "11_12_", with a trailing separator.
        String cartIds = generateSelectedItemIdStringForDelete(mNormalData);

        if (TextUtils.isEmpty(cartIds)) {
            return;
        }

        // Local lists change only inside the runnable handed to deleteGoods, so the items stay on
        // screen until the presenter runs it.
        mPresenter.deleteGoods(cartIds, new Runnable() {
            @Override
            public void run() {
                // Walks groups from the end so that removing a group does not skip the next one. A
                // group with its delete flag set is removed whole; otherwise only its flagged
                // children go, and the group is dropped once it has no children left.
                for (int i = mNormalData.size() - 1; i >= 0; i--) {
                    CartGroup group = mNormalData.get(i);
                    if (group.isSelectedDel()) {
                        mNormalData.remove(group);
                    } else {
                        List<CartChild> children = group.getProductList();
                        for (int j = children.size() - 1; j >= 0; j--) {
                            CartChild child = children.get(j);
                            if (child.isSelectedDel()) {
                                children.remove(child);
                                if (children.size() == 0) {
                                    mNormalData.remove(group);
                                }
                            }
                        }
                    }
                }
                notifyDataSetChanged();

                // Totals are recomputed because removed items may also have been checked for
                // checkout.
                computeTotalPrice();

                if (mShoppingCartActivity != null) {
                    mShoppingCartActivity.showViewsIfHasData(mNormalData, mUnstartedData, mExpiredData);
                }
            }
        });
    }

    /**
     * Checks the master box only if every normal group has the flag for the current mode. With no
     * normal groups the loop never runs and the box ends up checked. In checkout mode it also
     * recomputes totals, so callers that change the selection rely on it for the price update.
     */
    private void setSelectAllButton() {
        if (mAllSelectChk == null) return;

        boolean isAll = true;
        if (!isInEditState) {
            for (int i = 0; i < mNormalData.size(); i++) {
                CartGroup group = mNormalData.get(i);
                if (!group.isSelected()) {
                    isAll = false;
                    break;
                }
            }
        } else {
            for (int i = 0; i < mNormalData.size(); i++) {
                CartGroup group = mNormalData.get(i);
                if (!group.isSelectedDel()) {
                    isAll = false;
                    break;
                }
            }
        }
        mAllSelectChk.setChecked(isAll);

        if (!isInEditState) {
            //计算总额
            computeTotalPrice();
        }
    }

    /**
     * Joins the cart item id of each delete-flagged child, each followed by "_", in group then
     * child order. Returns an empty string when no child is flagged.
     */
    private String generateSelectedItemIdStringForDelete(List<CartGroup> groupList) {
        StringBuilder sb = new StringBuilder();
        for (CartGroup group : groupList) {
            List<CartChild> children = group.getProductList();
            for (CartChild child : children) {
                if (child.isSelectedDel()) {
                    sb.append(child.getCartItemId()).append("_");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Shop header row: tapping the title opens the shop page, and the checkbox sets the group and
     * all its children at once.
     */
    class GroupHeaderViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.select)
        RoundCheckBox groupChk;
        @BindView(R.id.store_name_text_view)
        TextView title;

        GroupHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // Column 1 of the table holds the group index into mNormalData.
            final int groupPos = mTypePosition[position][1];
            final CartGroup group = mNormalData.get(groupPos);
            title.setText(group.getShopName());
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_store_id", group.getShopId());
                    NavigationUtil.toShopHome(mShoppingCartActivity, bundle);
                }
            });
            // The listener is removed before setChecked so that restoring the stored state on a
            // recycled row does not fire the previous row's listener and overwrite that group's
            // selection.
            groupChk.setOnCheckedChangeListener(null);
            groupChk.setChecked(isInEditState ? group.isSelectedDel() : group.isSelected());
            groupChk.setOnCheckedChangeListener(new RoundCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChangeListener(RoundCheckBox roundCb, boolean b) {
                    // Writes the flag for the current mode to the group and copies it to every
                    // child, then rebinds so the child rows show it and updates the master box and
                    // totals.
                    if (!isInEditState) {
                        group.setSelected(b);
                    } else {
                        group.setSelectedDel(b);
                    }

                    List<CartChild> children = group.getProductList();
                    for (int i = 0; i < children.size(); i++) {
                        CartChild child = children.get(i);
                        if (!isInEditState) {
                            child.setSelected(b);
                        } else {
                            child.setSelectedDel(b);
                        }
                    }

                    notifyDataSetChanged();

                    setSelectAllButton();
                }
            });
        }
    }

    /**
     * Header of the unstarted section; its refresh button asks the presenter to reload, passing
     * true.
     */
    class UnstartedGroupHeaderViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.unstarted_refresh)
        TextView unstartedRefresh;

        UnstartedGroupHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // The listener is set again on every bind, so it always refers to this adapter's
            // presenter.
            unstartedRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getData(true);
                }
            });
        }
    }

    /**
     * Header of the expired section; it offers to delete every expired item after a confirmation
     * dialog.
     */
    class ExpiredGroupHeaderViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.clear_all_expired)
        TextView clearAllExpired;

        ExpiredGroupHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            clearAllExpired.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mExpiredData == null) {
                        return;
                    }

                    DialogUtil.showConfirmDialog(itemView.getContext(),
                            "确认清空失效商品吗？",
                            new ConfirmCallBack() {
                                @Override
                                public void callBack() {
                                    // The ids of all expired items are joined with "_", as in the
                                    // normal delete path. An empty list gives an empty string and
                                    // no request is sent.
                                    StringBuilder sb = new StringBuilder();
                                    for (CartChild child : mExpiredData) {
                                        sb.append(child.getCartItemId()).append("_");
                                    }
                                    String cartIds = sb.toString();
                                    if (TextUtils.isEmpty(cartIds)) {
                                        return;
                                    }

                                    mPresenter.deleteGoods(cartIds, new Runnable() {
                                        @Override
                                        public void run() {
                                            // Once the presenter runs this, the expired list is
                                            // cleared and matching items are removed from
                                            // mOriginalData by running isExpiredGood against it.
                                            if (mExpiredData != null) {
                                                mExpiredData.clear();
                                            }
                                            deleteAllExpiredFromOriginalData();
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            });


                }
            });
        }
    }

    /**
     * Single row shown when all three lists are empty; its button navigates through
     * NavigationUtil.toLocalLife.
     */
    class NoDataViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.look)
        View look;

        NoDataViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toLocalLife(mShoppingCartActivity);
                }
            });
        }
    }

    /**
     * Row for one normal item, with swipe-to-delete, a checkbox, a quantity picker and a status
     * overlay.
     */
    class ChildItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.swipe_child_item)
        SwipeLayout mChildContainer;
        @BindView(R.id.delete_child)
        TextView mDeleteChild;
        @BindView(R.id.content)
        RelativeLayout mContent;
        @BindView(R.id.select)
        RoundCheckBox childChk;
        @BindView(R.id.cover_image)
        SimpleDraweeView image;
        @BindView(R.id.overlay_image)
        ImageView overlay;
        @BindView(R.id.title_text_view)
        TextView title;
        @BindView(R.id.specification_text_view)
        TextView specification;
        @BindView(R.id.rmb)
        TextView rmb;
        @BindView(R.id.price_text_view)
        TextView price;
        @BindView(R.id.original_price_text_view)
        TextView original_price;
        @BindView(R.id.num_box)
        View numBox;
        @BindView(R.id.num)
        NumberPickView num;
        @BindView(R.id.num_ex_left)
        View numExLeft;
        @BindView(R.id.num_ex_right)
        View numExRight;

        ChildItemViewHolder(View itemView) {
            super(itemView);
            // The strike-through is set once per view, because the paint flag stays with the view
            // when it is recycled.
            original_price.setPaintFlags(original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The extra tap areas forward to the picker's own minus and plus actions.
            numExLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    num.performLeftClick();
                }
            });
            numExRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    num.performRightClick();
                }
            });
        }

        @Override
        public void bindViewHolder(final int position) {
            // A recycled row may still be swiped open from its previous item, so the swipe is
            // reset first.
            mChildContainer.scrollTo(0, 0);

            final int groupPos = mTypePosition[position][1];
            final int childPos = mTypePosition[position][2];
            final CartGroup cartGroup = mNormalData.get(groupPos);
            final List<CartChild> children = cartGroup.getProductList();
            final CartChild cartChild = children.get(childPos);

            // Status is recomputed at bind time with the same rules as isExpiredGood, so an item
            // that expired after parseData still shows as unavailable even though it sits in the
            // normal section.
            boolean isOffShelf = cartChild.getProductStatus() == 2;//2表示下架
            boolean isSoldOut = cartChild.getProductStock() < 1;
            boolean isOutOfDate = CartAdapter.this.serverTime + (SystemClock.elapsedRealtime() - CartAdapter.this.timeDataFetched) / 1000 > cartChild.getProductEndTime();

            // Available items get one set of text colors and the quantity box. Unavailable items
            // get a single shared color for every text, show the overlay and hide the quantity
            // box.
            if (!isOffShelf && !isSoldOut && !isOutOfDate) {
                title.setTextColor(0xFF333333);
                specification.setTextColor(0xFF999999);
                rmb.setTextColor(0xFFE52F17);
                price.setTextColor(0xFFE52F17);
                original_price.setTextColor(0xFFCCCCCC);
                numBox.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(0xFFCCCCCC);
                specification.setTextColor(0xFFCCCCCC);
                rmb.setTextColor(0xFFCCCCCC);
                price.setTextColor(0xFFCCCCCC);
                original_price.setTextColor(0xFFCCCCCC);
                overlay.setVisibility(View.VISIBLE);
                numBox.setVisibility(View.GONE);
            }

            // Overlay icons follow the order sold out, then off-shelf, then out of date. An
            // available item falls to the last branch, which hides an overlay left visible by a
            // previous bind.
            if (isSoldOut) {
                overlay.setImageResource(R.drawable.ic_sold_out);
            } else if (isOffShelf) {
                overlay.setImageResource(R.drawable.ic_off_shelf);
            } else if (isOutOfDate) {
                overlay.setImageResource(R.drawable.ic_out_of_date);
            } else {
                overlay.setVisibility(View.GONE);
            }
            title.setText(cartChild.getGoodsName());
            image.setImageURI(cartChild.getThumbnail());
            price.setText(Tool.getString(cartChild.getPrice()));
            original_price.setText(StringUtils.getString(original_price.getContext(), R.string.hot_rec_original_price, Tool.getString(cartChild.getMarketPrice())));

            // The original price text is filled in, but the view is hidden on every bind.
            original_price.setVisibility(View.GONE);

            //if specification text is empty or null, then hide the specification text view
            if (!TextUtils.isEmpty(cartChild.getSpecificationString())) {
                specification.setVisibility(View.VISIBLE);
                specification.setText(StringUtils.getSpecificationString(cartChild.getSpecificationString()));
            } else {
                specification.setVisibility(View.GONE);
            }

            // The stock and the lower and upper order limits are passed to the picker before the
            // current number is set.
            num.setMaxCount(cartChild.getProductStock());
            num.setMinLimit(cartChild.getLowerOrders());
            num.setMaxLimit(cartChild.getUpperOrders());
            num.setOnNumberChangedListener(null); //setter会触发OnAfterChanged
            num.setCurrentNum(cartChild.getNum());
            num.setOnNumberChangedListener(new NumberPickView.OnNumberChangedListener() {
                @Override
                public boolean OnPreChangedListener(int oldNum, int newNum) {
                    // Every requested change is sent to the presenter together with the picker
                    // view, and this returns true for every change.
                    mPresenter.operateGoodNum(cartChild.getCartItemId(), cartChild.getProductId(), newNum, num);
                    return true;
                }

                @Override
                public void OnAfterChangedListener(int newNum) {
                    //setNum操作应放在OnAfterChangedListener里面而非OnPreChangedListener
                    cartChild.setNum(newNum);

                    // In checkout mode, changing a quantity also checks the item and sets the
                    // group's checkbox from whether all its children are now checked.
                    // setSelectAllButton then recomputes the totals with the new quantity.
                    if (!isInEditState) {
                        //修改数量时，该子item也设为选中状态
                        cartChild.setSelected(true);

                        //修改子item时，父item也需要进行checked状态判断
                        boolean isAllChildrenChecked = true;
                        for (int i = 0; i < children.size(); i++) {
                            CartChild child = children.get(i);
                            if (!child.isSelected()) {
                                isAllChildrenChecked = false;
                                break;
                            }
                        }
                        cartGroup.setSelected(isAllChildrenChecked);

                        setSelectAllButton();
                        //修改数量后刷新界面
                        notifyDataSetChanged();
                    }
                }
            });
            // Same detach, restore and reattach order as the group header, so a recycled row does
            // not write its old state into another item.
            childChk.setOnCheckedChangeListener(null);
            childChk.setChecked(isInEditState ? cartChild.isSelectedDel() : cartChild.isSelected());
            childChk.setOnCheckedChangeListener(new RoundCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChangeListener(RoundCheckBox roundCb, boolean b) {
                    // The child's flag for the current mode is written, then the group's flag is
                    // set to true only if every child in the group has it: checking the last
                    // unchecked child of three checks the group.
                    if (!isInEditState) {
                        //选中子item时
                        cartChild.setSelected(b);

                        //其父item也需要修改其选择状态
                        boolean isAllChildrenChecked = true;
                        for (int i = 0; i < children.size(); i++) {
                            CartChild child = children.get(i);
                            if (!child.isSelected()) {
                                isAllChildrenChecked = false;
                                break;
                            }
                        }
                        cartGroup.setSelected(isAllChildrenChecked);

                    } else {
                        cartChild.setSelectedDel(b);

                        //其父item也需要修改其选择删除状态
                        boolean isAllChildrenChecked = true;
                        for (int i = 0; i < children.size(); i++) {
                            CartChild child = children.get(i);
                            if (!child.isSelectedDel()) {
                                isAllChildrenChecked = false;
                                break;
                            }
                        }
                        cartGroup.setSelectedDel(isAllChildrenChecked);
                    }

                    // The rebind shows any change on the group header, and setSelectAllButton
                    // follows with the master box and totals.
                    notifyDataSetChanged();

                    setSelectAllButton();
                }
            });

            mDeleteChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing earlier swipe listeners means that tapping delete more than once
                    // adds only one onClose listener.
                    mChildContainer.removeAllSwipeListener();
                    mChildContainer.addSwipeListener(new SimpleSwipeListener() {
                        @Override
                        public void onClose(SwipeLayout layout) {
                            super.onClose(layout);
                            // The delete request is sent only after the swipe has closed. Its
                            // runnable removes the item from the captured children list and drops
                            // the group when it becomes empty.
                            mPresenter.deleteGoods(String.valueOf(cartChild.getCartItemId()), new Runnable() {
                                @Override
                                public void run() {
                                    children.remove(cartChild);
                                    if (children.size() == 0) {
                                        mNormalData.remove(cartGroup);
                                    }

                                    notifyDataSetChanged();

                                    setSelectAllButton();
                                    setIsRecyclable(false);

                                    if (mShoppingCartActivity != null) {
                                        mShoppingCartActivity.showViewsIfHasData(mNormalData, mUnstartedData, mExpiredData);
                                    }
                                }
                            });
                        }
                    });
                    // Closing starts the swipe-close whose onClose callback above sends the
                    // request.
                    mChildContainer.close();
                }
            });

            // Product details open only outside edit mode.
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isInEditState) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_key_goods_id", cartChild.getGoodsId());
                        NavigationUtil.toProductDetail(mShoppingCartActivity, bundle);
                    }
                }
            });
        }
    }

    /**
     * Row for an item whose start time has not come. It has a quantity picker and swipe delete but
     * no checkbox, so it is never counted in the checkout totals.
     */
    class UnstartedChildItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.swipe_child_item)
        SwipeLayout mChildContainer;
        @BindView(R.id.delete_child)
        TextView mDeleteChild;
        @BindView(R.id.content)
        RelativeLayout mContent;
        @BindView(R.id.cover_image)
        SimpleDraweeView image;
        @BindView(R.id.title_text_view)
        TextView title;
        @BindView(R.id.specification_text_view)
        TextView specification;
        @BindView(R.id.rmb)
        TextView rmb;
        @BindView(R.id.price_text_view)
        TextView price;
        @BindView(R.id.original_price_text_view)
        TextView original_price;
        @BindView(R.id.num_box)
        View numBox;
        @BindView(R.id.num)
        NumberPickView num;
        @BindView(R.id.num_ex_left)
        View numExLeft;
        @BindView(R.id.num_ex_right)
        View numExRight;

        UnstartedChildItemViewHolder(View itemView) {
            super(itemView);
            original_price.setPaintFlags(original_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            numExLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    num.performLeftClick();
                }
            });
            numExRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    num.performRightClick();
                }
            });
        }

        @Override
        public void bindViewHolder(int position) {
            mChildContainer.scrollTo(0, 0);

            // Column 1 indexes straight into mUnstartedData.
            int childPos = mTypePosition[position][1];
            final CartChild cartChild = mUnstartedData.get(childPos);

            title.setText(cartChild.getGoodsName());
            image.setImageURI(cartChild.getThumbnail());
            price.setText(Tool.getString(cartChild.getPrice()));
            original_price.setText(StringUtils.getString(original_price.getContext(), R.string.hot_rec_original_price, Tool.getString(cartChild.getMarketPrice())));

            original_price.setVisibility(View.GONE);

            //if specification text is empty or null, then hide the specification text view
            if (!TextUtils.isEmpty(cartChild.getSpecificationString())) {
                specification.setVisibility(View.VISIBLE);
                specification.setText(StringUtils.getSpecificationString(cartChild.getSpecificationString()));
            } else {
                specification.setVisibility(View.GONE);
            }

            num.setMaxCount(cartChild.getProductStock());
            num.setMinLimit(cartChild.getLowerOrders());
            num.setMaxLimit(cartChild.getUpperOrders());
            num.setOnNumberChangedListener(null); //setter会触发OnAfterChanged
            num.setCurrentNum(cartChild.getNum());
            num.setOnNumberChangedListener(new NumberPickView.OnNumberChangedListener() {
                @Override
                public boolean OnPreChangedListener(int oldNum, int newNum) {
                    mPresenter.operateGoodNum(cartChild.getCartItemId(), cartChild.getProductId(), newNum, num);
                    return true;
                }

                @Override
                public void OnAfterChangedListener(int newNum) {
                    //setNum操作应放在OnAfterChangedListener里面而非OnPreChangedListener
                    cartChild.setNum(newNum);
                }
            });

            mDeleteChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChildContainer.removeAllSwipeListener();
                    mChildContainer.addSwipeListener(new SimpleSwipeListener() {
                        @Override
                        public void onClose(SwipeLayout layout) {
                            super.onClose(layout);
                            mPresenter.deleteGoods(String.valueOf(cartChild.getCartItemId()), new Runnable() {
                                @Override
                                public void run() {
                                    // Removes the item from the unstarted list and, by reference,
                                    // from mOriginalData.
                                    if (mUnstartedData != null) {
                                        mUnstartedData.remove(cartChild);
                                        //同时从原始数据中删除
                                        deleteCartChildFromOriginalData(cartChild);
                                    }

                                    notifyDataSetChanged();

                                    setSelectAllButton();
                                    setIsRecyclable(false);

                                    if (mShoppingCartActivity != null) {
                                        mShoppingCartActivity.showViewsIfHasData(mNormalData, mUnstartedData, mExpiredData);
                                    }
                                }
                            });
                        }
                    });
                    mChildContainer.close();
                }
            });
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isInEditState) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_key_goods_id", cartChild.getGoodsId());
                        NavigationUtil.toProductDetail(mShoppingCartActivity, bundle);
                    }
                }
            });
        }
    }

    /**
     * Row for an expired item, showing image, title and a reason overlay, with swipe delete and a
     * details link but no quantity or selection.
     */
    class ExpiredChildItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.swipe_child_item)
        SwipeLayout mChildContainer;
        @BindView(R.id.delete_child)
        TextView mDeleteChild;
        @BindView(R.id.content)
        RelativeLayout mContent;
        @BindView(R.id.cover_image)
        SimpleDraweeView image;
        @BindView(R.id.overlay_image)
        ImageView overlay;
        @BindView(R.id.title_text_view)
        TextView title;

        ExpiredChildItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            mChildContainer.scrollTo(0, 0);
            int childPos = mTypePosition[position][1];
            final CartChild cartChild = mExpiredData.get(childPos);

            boolean isOffShelf = cartChild.getProductStatus() == 2;//2表示下架
            boolean isSoldOut = cartChild.getProductStock() < 1;
            boolean isOutOfDate = CartAdapter.this.serverTime + (SystemClock.elapsedRealtime() - CartAdapter.this.timeDataFetched) / 1000 > cartChild.getProductEndTime();

            // Same icon order as normal rows; when none of the three conditions holds, the overlay
            // is hidden.
            if (isSoldOut) {
                overlay.setImageResource(R.drawable.ic_sold_out);
            } else if (isOffShelf) {
                overlay.setImageResource(R.drawable.ic_off_shelf);
            } else if (isOutOfDate) {
                overlay.setImageResource(R.drawable.ic_out_of_date);
            } else {
                overlay.setVisibility(View.GONE);
            }
            title.setText(cartChild.getGoodsName());
            image.setImageURI(cartChild.getThumbnail());

            mDeleteChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChildContainer.removeAllSwipeListener();
                    mChildContainer.addSwipeListener(new SimpleSwipeListener() {
                        @Override
                        public void onClose(SwipeLayout layout) {
                            super.onClose(layout);
                            // The single cart item id is sent without a trailing separator.
                            mPresenter.deleteGoods(String.valueOf(cartChild.getCartItemId()), new Runnable() {
                                @Override
                                public void run() {
                                    if (mExpiredData != null) {
                                        mExpiredData.remove(cartChild);
                                    }
                                    notifyDataSetChanged();

                                    setSelectAllButton();
                                    setIsRecyclable(false);

                                    if (mShoppingCartActivity != null) {
                                        mShoppingCartActivity.showViewsIfHasData(mNormalData, mUnstartedData, mExpiredData);
                                    }
                                }
                            });
                        }
                    });
                    mChildContainer.close();
                }
            });
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isInEditState) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_key_goods_id", cartChild.getGoodsId());
                        NavigationUtil.toProductDetail(mShoppingCartActivity, bundle);
                    }
                }
            });
        }
    }

    /**
     * Holder for divider and padding rows, whose layouts carry no data.
     */
    private class DividerViewHolder extends RecyclerView.ViewHolder {
        DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    //计算总金额
    public void computeTotalPrice() {
        if (mFilterOrderInfo == null) {
            mFilterOrderInfo = new FilterOrderInfo();
        } else {
            mFilterOrderInfo.reset();
        }

        // The selected list is cleared in place rather than replaced.
        if (mSelectedGoods == null) {
            mSelectedGoods = new ArrayList<>();
        } else {
            mSelectedGoods.clear();
        }

        // The sum is kept in float, so each price × num step adds float rounding.
        float totalPrice = 0;
        int totalNum = 0;

        for (int i = 0; i < mNormalData.size(); i++) {
            CartGroup group = mNormalData.get(i);
            List<CartChild> children = group.getProductList();
            for (int j = 0; j < children.size(); j++) {
                CartChild child = children.get(j);
                if (child.isSelected()) {
                    mSelectedGoods.add(child);

                    float price = child.getPrice();
                    int num = child.getNum();
                    totalPrice += price * num;
                    totalNum += num;

                    //将被选中的商品整理起来以准备下单
                    OrderItem item = new OrderItem();
                    item.setProductId(child.getProductId());
                    item.setProductPrice(child.getPrice());
                    item.setNum(child.getNum());
                    item.setGoodsName(child.getGoodsName());
                    item.setSpecifications(StringUtils.getSpecificationString(child.getSpecificationString()));
                    item.setGoodsType(child.getGoodsType());
                    item.setOriginalPrice(child.getMarketPrice());
                    //以下下订单需要
                    item.setGoodsId(child.getGoodsId());
                    item.setThumbnail(child.getThumbnail());
                    item.setCanUseCoupon(child.getCanUseCoupon());
                    item.setSecondAreaId(child.getSecondAreaId());
                    item.setAreaId(child.getBankAreaId());

                    OrderListWithBankType orderListWithBankType;
                    // Items with isBank equal to 1 go into the entry for their bank area id, which
                    // carries that bank's name and code; all other items share the entry for area
                    // id 0.
                    if (child.getIsBank() == 1) {
                        orderListWithBankType = mFilterOrderInfo.getOrderListByAreaId(child.getBankAreaId(), child.getBankName(), child.getBankCode());
                    } else {
                        orderListWithBankType = mFilterOrderInfo.getOrderListByAreaId(0, "其他专区商品", "GOODS");
                    }

                    // goodsType 1 and canUseCoupon 1 each set a flag on the area entry; no later
                    // item in this pass clears it.
                    if (child.getGoodsType() == 1) {
                        orderListWithBankType.setContainsPhysicalGoods(true);
                    }
                    if (child.getCanUseCoupon() == 1) {
                        orderListWithBankType.setCanUseCoupon(true);
                    }

                    // Bank display is overwritten for each item, so the area entry keeps the value
                    // from the last item added to it.
                    orderListWithBankType.setBankDisplay(child.getBankDisplay());
                    // Within the area entry, items are grouped under their shop id and name.
                    orderListWithBankType.getOrderInfo(group.getShopId(), group.getShopName()).addOrderItem(item);
                }
            }
        }

        // The activity receives the totals for display.
        if (mShoppingCartActivity != null) {
            mShoppingCartActivity.setTotalPrice(totalPrice, totalNum);
        }
    }

    /**
     * Null until computeTotalPrice has run at least once.
     */
    public FilterOrderInfo getFilterOrderInfo() {
        return mFilterOrderInfo;
    }

    /**
     * Checks the items selected at the last computeTotalPrice against the current time and writes
     * the off-shelf, sold-out and out-of-date flags onto each of them. It returns those with any
     * flag set: null when nothing is selected, but an empty list when all selected items are fine.
     */
    public List<CartChild> getAbnormalGoodsList() {
        if (mSelectedGoods == null || mSelectedGoods.size() == 0) {
            return null;
        }

        List<CartChild> abnormalGoodsList = new ArrayList<>();

        for (CartChild child : mSelectedGoods) {
            boolean isOffShelf = child.getProductStatus() == 2;//2表示下架
            child.setOffShelf(isOffShelf);

            boolean isSoldOut = child.getProductStock() < 1;
            child.setSoldOut(isSoldOut);

            // Same time rule as isExpiredGood; the result is stored on the item for
            // removeAbnormalGoods to read.
            boolean isOutOfDate = this.serverTime + (SystemClock.elapsedRealtime() - this.timeDataFetched) / 1000 > child.getProductEndTime();
            child.setOutOfDate(isOutOfDate);

            if (isOffShelf || isSoldOut || isOutOfDate) {
                abnormalGoodsList.add(child);
            }
        }

        return abnormalGoodsList;
    }

    /**
     * Counts normal children that have the flag for the given mode; the parameter, not the field,
     * picks the flag.
     */
    public int getSelectedItemCount(boolean isInEditState) {
        int selectedItemCount = 0;

        for (CartGroup group : mNormalData) {
            List<CartChild> children = group.getProductList();
            for (CartChild child : children) {
                if (isInEditState ? child.isSelectedDel() : child.isSelected()) {
                    selectedItemCount++;
                }
            }
        }

        return selectedItemCount;
    }

    /**
     * Deletes the selected items whose abnormal flags were set by getAbnormalGoodsList, so that
     * method must run first. The runnable then reloads the cart through the presenter instead of
     * editing the lists locally.
     */
    public void removeAbnormalGoods() {
        if (mSelectedGoods == null || mSelectedGoods.size() == 0) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        for (CartChild child : mSelectedGoods) {
            if (child.isOffShelf() || child.isOutOfDate() || child.isSoldOut()) {
                sb.append(child.getCartItemId()).append("_");
            }
        }

        String cartIds = sb.toString();

        if (TextUtils.isEmpty(cartIds)) {
            return;
        }

        mPresenter.deleteGoods(cartIds, new Runnable() {
            @Override
            public void run() {
                mPresenter.getData();
            }
        });
    }

    //从原始数据中删除指定的商品
    private void deleteCartChildFromOriginalData(CartChild child) {
        if (mOriginalData == null) {
            return;
        }

        for (int i = 0; i < mOriginalData.size(); i++) {
            CartGroup group = mOriginalData.get(i);
            List<CartChild> childList = group.getProductList();
            for (int j = 0; j < childList.size(); j++) {
                CartChild cartChild = childList.get(j);
                if (child == cartChild) {
                    childList.remove(child);
                    break;
                }
            }
        }
    }

    /**
     * Removes every child that isExpiredGood reports as expired at the current time, walking from
     * the end so removals do not skip the next child; groups left empty stay in the list.
     */
    private void deleteAllExpiredFromOriginalData() {
        if (mOriginalData == null) {
            return;
        }

        for (int i = 0; i < mOriginalData.size(); i++) {
            CartGroup group = mOriginalData.get(i);
            List<CartChild> childList = group.getProductList();
            for (int j = childList.size() - 1; j >= 0; j--) {
                CartChild cartChild = childList.get(j);
                if (isExpiredGood(cartChild)) {
                    childList.remove(cartChild);
                }
            }
        }
    }
}
