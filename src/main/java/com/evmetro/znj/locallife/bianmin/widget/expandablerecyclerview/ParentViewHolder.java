/*
 * A holder for group rows that flips its own expanded flag when the whole row is clicked. It then
 * calls the onExpansionToggled hook with the state from before the click. Last, it reports the
 * row's adapter position to mParentListener if one is set. The flag lives only in this holder, so
 * a recycled holder keeps its old value until setExpanded is called again.
 */
package com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 组的 ViewHolder：点击整项展开或收起
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    interface ParentExpandCollapseListener {
        void onParentExpanded(int flatPosition);

        void onParentCollapsed(int flatPosition);
    }

    private boolean mExpanded;
    /**
     * Package-private and set from within this package; when null, a click only flips mExpanded
     * and calls onExpansionToggled.
     */
    ParentExpandCollapseListener mParentListener;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /**
     * 展开状态改变时调用（初始化时不调用）
     *
     * @param expanded 改变之前是否为展开
     */
    public void onExpansionToggled(boolean expanded) {
    }

    /**
     * 是否由点击整项来展开/收起
     */
    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Subclasses can return false so that a row click does nothing here.
        if (!shouldItemViewClickToggleExpansion()) {
            return;
        }
        if (mExpanded) {
            collapseView();
        } else {
            expandView();
        }
    }

    protected void expandView() {
        setExpanded(true);
        // Passes false because the group was collapsed before this call, matching the hook's
        // "state before the change" parameter.
        onExpansionToggled(false);
        if (mParentListener != null) {
            // The position comes from getAdapterPosition at click time, so it reflects any adapter
            // updates not yet laid out.
            mParentListener.onParentExpanded(getAdapterPosition());
        }
    }

    protected void collapseView() {
        setExpanded(false);
        // Passes true because the group was expanded before this call.
        onExpansionToggled(true);
        if (mParentListener != null) {
            mParentListener.onParentCollapsed(getAdapterPosition());
        }
    }
}
