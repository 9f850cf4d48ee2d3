/*
 * Shows saved FM entries in the collection list, one row per CollectFMItem, using the
 * layout_item_collect_zjfm layout. Each row's image, name and subtitle come from the
 * CollectFMCartItem that CollectPresenter parsed from the entry's JSON. The check mark and tap
 * behaviour come from the base adapter's setCheckBox.
 */
package com.evmetro.znj.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.collect.CollectsAdapter;
import com.evmetro.znj.mine.collect.bean.CollectFMCartItem;
import com.evmetro.znj.mine.collect.bean.CollectFMItem;

public class CollectFmAdapter extends CollectsAdapter {

    public CollectFmAdapter(int type) {
        super(type);
    }

    /**
     * Adds nothing to the base behaviour: clearing the selection and redrawing both happen in
     * CollectsAdapter.
     */
    @Override
    public void setEditState(boolean isEditState) {
        super.setEditState(isEditState);
    }

    /**
     * In the constructor, ButterKnife.bind fills only the three annotated views.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView collectCheckbox;
        @BindView(R.id.postImg)
        SimpleDraweeView postImg;
        @BindView(R.id.postDesc)
        TextView postDesc;
        @BindView(R.id.postName)
        TextView postName;
        LinearLayout itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_collect_zjfm, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindItemViewHolder(holder, position);
        // The type checks skip footer holders and any entry that is not a CollectFMItem, and those
        // rows are left as they are.
        if (holder instanceof ItemViewHolder && getItem(position) instanceof CollectFMItem) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            CollectFMItem item = (CollectFMItem) getItem(position);

            setCheckBox(viewHolder.itemView, viewHolder.collectCheckbox, viewHolder.itemLayout, item, isEditState);

            CollectFMCartItem fmCartItem = item.getFmCartItem();
            // When no cart item is set on the entry, the image and both texts are not updated and
            // keep whatever this holder showed before.
            if(fmCartItem != null){
                viewHolder.postImg.setImageURI(fmCartItem.getLogo());
                viewHolder.postName.setText(fmCartItem.getPname());
                viewHolder.postDesc.setText(fmCartItem.getSubTitle());
            }
        }
    }
}
