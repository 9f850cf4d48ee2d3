/*
 * Keeps mFlat in step with what the RecyclerView shows: one entry per parent, followed by that
 * parent's children only while it is expanded. The constructor builds it, opening each parent
 * whose isInitiallyExpanded is true. Parent holders report taps through
 * ParentExpandCollapseListener with a flat position. Expanding splices the children in after that
 * entry, and collapsing removes the run of children that follows it, each with a matching range
 * notification, after which the optional ExpandCollapseListener is given the parent index.
 */
package com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级可展开列表：组与其子项平铺在一个列表里，展开时在组后插入子项，收起时移除
 *
 * @param <P>   组
 * @param <C>   子项
 * @param <PVH> 组的 ViewHolder
 * @param <CVH> 子项的 ViewHolder
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentViewHolder.ParentExpandCollapseListener {

    public static final int TYPE_PARENT = 0;
    public static final int TYPE_CHILD = 1;

    public interface ExpandCollapseListener {
        void onParentExpanded(int parentPosition);

        void onParentCollapsed(int parentPosition);
    }

    /**
     * 平铺后的一项：组（child 为 null）或子项
     */
    private static final class Item<P, C> {
        /**
         * Index of the owning parent in mParents; the same for the parent entry and for each of
         * its children.
         */
        final int parentIndex;
        final P parent;
        final C child;
        /**
         * Used only on parent entries; it stops a repeated expand or collapse from inserting or
         * removing a second time.
         */
        boolean expanded;

        Item(int parentIndex, P parent, C child) {
            this.parentIndex = parentIndex;
            this.parent = parent;
            this.child = child;
        }

        boolean isParent() {
            // Children must be non-null, since a null child is what marks an entry as a parent.
            return child == null;
        }
    }

    private final List<P> mParents;
    private final List<Item<P, C>> mFlat = new ArrayList<>();
    private ExpandCollapseListener mExpandCollapseListener;

    public ExpandableRecyclerAdapter(List<P> parents) {
        // A null list becomes a new empty list; a non-null one is kept by reference, and mFlat is
        // built only once, here.
        mParents = parents == null ? new ArrayList<P>() : parents;
        for (int i = 0; i < mParents.size(); i++) {
            P parent = mParents.get(i);
            Item<P, C> item = new Item<>(i, parent, null);
            mFlat.add(item);
            if (parent.isInitiallyExpanded()) {
                item.expanded = true;
                for (C child : childrenOf(parent)) {
                    mFlat.add(new Item<>(i, parent, child));
                }
            }
        }
    }

    private List<C> childrenOf(P parent) {
        List<C> children = parent.getChildList();
        // A null child list is read as empty, so such a parent expands to nothing.
        return children == null ? new ArrayList<C>() : children;
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    public void setExpandCollapseListener(ExpandCollapseListener listener) {
        mExpandCollapseListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mFlat.get(position).isParent() ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return mFlat.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH pvh = onCreateParentViewHolder(viewGroup, viewType);
            // The listener is set here and again on each bind, so a recycled parent holder always
            // reports to this adapter.
            pvh.mParentListener = this;
            return pvh;
        }
        return onCreateChildViewHolder(viewGroup, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        Item<P, C> item = mFlat.get(flatPosition);
        if (item.isParent()) {
            PVH pvh = (PVH) holder;
            pvh.setExpanded(item.expanded);
            pvh.mParentListener = this;
            onBindParentViewHolder(pvh, item.parentIndex, item.parent);
        } else {
            CVH cvh = (CVH) holder;
            cvh.mChild = item.child;
            cvh.mExpandableAdapter = this;
            // The child index comes from the flat position; for example, flat 3 under a parent at
            // flat 1 gives child 3-1-1 = 1.
            onBindChildViewHolder(cvh, item.parentIndex, getChildPosition(flatPosition), item.child);
        }
    }

    /**
     * 平铺位置所属组的序号
     */
    public int getNearestParentPosition(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= mFlat.size()) {
            return RecyclerView.NO_POSITION;
        }
        return mFlat.get(flatPosition).parentIndex;
    }

    /**
     * 平铺位置在组内的子项序号，组本身为 -1
     */
    public int getChildPosition(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= mFlat.size() || mFlat.get(flatPosition).isParent()) {
            return RecyclerView.NO_POSITION;
        }
        int index = flatPosition;
        // Walks back to the nearest parent entry. Example: P0 at 0 with children at 1 and 2, then
        // P1 at 3 with a child at 4; flat 4 stops at 3 and returns 4-3-1 = 0.
        while (index > 0 && !mFlat.get(index).isParent()) {
            index--;
        }
        return flatPosition - index - 1;
    }

    @Override
    public void onParentExpanded(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= mFlat.size()) {
            return;
        }
        Item<P, C> item = mFlat.get(flatPosition);
        if (!item.isParent() || item.expanded) {
            return;
        }
        item.expanded = true;
        List<C> children = childrenOf(item.parent);
        // Children go in order right after the parent; for a parent at flat 2 with 3 children,
        // they land at 3, 4 and 5, and the notification covers start 3, count 3.
        for (int i = 0; i < children.size(); i++) {
            mFlat.add(flatPosition + 1 + i, new Item<>(item.parentIndex, item.parent, children.get(i)));
        }
        notifyItemRangeInserted(flatPosition + 1, children.size());
        if (mExpandCollapseListener != null) {
            mExpandCollapseListener.onParentExpanded(item.parentIndex);
        }
    }

    @Override
    public void onParentCollapsed(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= mFlat.size()) {
            return;
        }
        Item<P, C> item = mFlat.get(flatPosition);
        if (!item.isParent() || !item.expanded) {
            return;
        }
        item.expanded = false;
        int count = 0;
        // Removes the contiguous children after the parent, up to the next parent or the end of
        // the list. The count comes from mFlat, so it matches exactly what the last expand
        // inserted, even if the child list has changed since then.
        while (flatPosition + 1 < mFlat.size() && !mFlat.get(flatPosition + 1).isParent()) {
            mFlat.remove(flatPosition + 1);
            count++;
        }
        notifyItemRangeRemoved(flatPosition + 1, count);
        if (mExpandCollapseListener != null) {
            mExpandCollapseListener.onParentCollapsed(item.parentIndex);
        }
    }
}
