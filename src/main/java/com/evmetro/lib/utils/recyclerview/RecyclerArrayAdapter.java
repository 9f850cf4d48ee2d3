/*
 * Adapter base that keeps a list of data items plus an optional header and footer, each present
 * only while its object is non-null. All positions are adapter positions. getItemViewType,
 * onCreateViewHolder and onBindViewHolder route header, footer and item positions to separate
 * hooks, while getItem and getPosition shift by the header count to convert between adapter
 * positions and list indexes. Every mutator calls notifyDataSetChanged except remove, which sends
 * a single removal.
 */
package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 带一个头部和一个尾部的列表适配器。
 * <p>
 * 位置一律是适配器位置：有头部时第 0 个是头部，数据从 1 开始，有尾部时最后一个是尾部。
 * {@link #getItem(int)} 按适配器位置取数据，不是数据的位置返回 null。
 *
 * @param <VH> 条目 ViewHolder
 * @param <T>  条目数据
 * @param <H>  头部数据，null 时没有头部
 * @param <F>  尾部数据，null 时没有尾部
 */
public abstract class RecyclerArrayAdapter<VH extends RecyclerView.ViewHolder, T, H, F>
        extends RecyclerView.Adapter<VH> {

    /**
     * The two reserved view types sit at the bottom of the int range, apart from the 0 that
     * getItemViewType returns for data items.
     */
    public static final int ITEM_VIEW_TYPE_HEADER = Integer.MIN_VALUE;
    public static final int ITEM_VIEW_TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final List<T> mObjects = new ArrayList<>();
    private H mHeader;
    private F mFooter;

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    /**
     * 有头部时子类要给出头部的 ViewHolder
     */
    protected VH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindHeaderViewHolder(VH holder, int position) {
    }

    /**
     * 有尾部时子类要给出尾部的 ViewHolder
     */
    protected VH onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindFooterViewHolder(VH holder, int position) {
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isHeader(position)) {
            onBindHeaderViewHolder(holder, position);
        } else if (isFooter(position)) {
            onBindFooterViewHolder(holder, position);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return ITEM_VIEW_TYPE_HEADER;
        }
        if (isFooter(position)) {
            return ITEM_VIEW_TYPE_FOOTER;
        }
        // Every data item shares view type 0, and that is the value onCreateItemViewHolder
        // receives.
        return 0;
    }

    @Override
    public int getItemCount() {
        // With a header, a footer and 3 items the count is 5: position 0 is the header, 1 to 3 are
        // items, and 4 is the footer.
        return getHeaderCount() + mObjects.size() + getFooterCount();
    }

    /**
     * 数据条数，不算头部和尾部
     */
    public int getCount() {
        return mObjects.size();
    }

    public boolean isHeader(int position) {
        return hasHeader() && position == 0;
    }

    public boolean isFooter(int position) {
        // Depends on getItemCount, so with a header, a footer and an empty list, the footer is at
        // position 1.
        return hasFooter() && position == getItemCount() - 1;
    }

    public boolean hasHeader() {
        return mHeader != null;
    }

    public boolean hasFooter() {
        return mFooter != null;
    }

    public int getHeaderCount() {
        return hasHeader() ? 1 : 0;
    }

    public int getFooterCount() {
        return hasFooter() ? 1 : 0;
    }

    public H getHeader() {
        return mHeader;
    }

    public void setHeader(H header) {
        mHeader = header;
        notifyDataSetChanged();
    }

    public F getFooter() {
        return mFooter;
    }

    public void setFooter(F footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    /**
     * 按适配器位置取数据；头部、尾部或越界时返回 null
     */
    public T getItem(int position) {
        // With a header, getItem(1) reads index 0. The header position gives index -1 and the
        // footer position gives an index equal to the size, so both return null.
        int index = position - getHeaderCount();
        if (index < 0 || index >= mObjects.size()) {
            return null;
        }
        return mObjects.get(index);
    }

    /**
     * 数据在适配器中的位置，没有时返回 -1
     */
    public int getPosition(T item) {
        int index = mObjects.indexOf(item);
        // indexOf uses equals and returns the first match, so for duplicates only the first
        // position is reported.
        return index < 0 ? -1 : index + getHeaderCount();
    }

    public List<T> getAll() {
        // Returns the live list; changes made through it send no notification to the adapter.
        return mObjects;
    }

    public void add(T object) {
        mObjects.add(object);
        notifyDataSetChanged();
    }

    /**
     * 插到数据的第 index 个
     */
    public void add(int index, T object) {
        // index is a list index, not an adapter position, so the header offset is not applied; it
        // must lie between 0 and getCount().
        mObjects.add(index, object);
        notifyDataSetChanged();
    }

    /**
     * 换掉全部数据
     */
    public void addAll(Collection<? extends T> collection) {
        // A null collection leaves the list empty rather than unchanged.
        mObjects.clear();
        if (collection != null) {
            mObjects.addAll(collection);
        }
        notifyDataSetChanged();
    }

    /**
     * 接在已有数据后面
     */
    public void appendAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        notifyDataSetChanged();
    }

    /**
     * 插到数据的第 index 个
     */
    public void appendAll(int index, Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(index, collection);
        }
        notifyDataSetChanged();
    }

    public void remove(T object) {
        // The position is taken before removal because afterwards indexOf would no longer find the
        // object. It includes the header offset, so the notification names the right row. remove
        // drops the first equal element, the same one getPosition found.
        int position = getPosition(object);
        if (mObjects.remove(object)) {
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }
}
