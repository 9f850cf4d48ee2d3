/*
 * A ViewHolder for child rows of an expandable list. It holds the bound child and a reference to
 * the expandable adapter, both in package-private fields set from within this package. The two
 * position getters translate the flat adapter position through that adapter. They return
 * NO_POSITION when the reference is unset or the holder has no adapter position.
 */
package com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChildViewHolder<C> extends RecyclerView.ViewHolder {

    C mChild;
    ExpandableRecyclerAdapter mExpandableAdapter;

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    public C getChild() {
        return mChild;
    }

    public int getParentAdapterPosition() {
        int position = getAdapterPosition();
        if (mExpandableAdapter != null && position != RecyclerView.NO_POSITION) {
            return mExpandableAdapter.getNearestParentPosition(position);
        }
        return RecyclerView.NO_POSITION;
    }

    public int getChildAdapterPosition() {
        int position = getAdapterPosition();
        if (mExpandableAdapter != null && position != RecyclerView.NO_POSITION) {
            return mExpandableAdapter.getChildPosition(position);
        }
        return RecyclerView.NO_POSITION;
    }
}
