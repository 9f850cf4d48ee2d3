/*
 * Shows saved forum posts in the collection list, one row per CollectForumItem, using the
 * layout_item_collect_forum layout. Binding first sets the check mark through the base adapter's
 * setCheckBox. It then fills the title with an attribute tag, plus the author, the creation date,
 * and the view and comment counts.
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

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.collect.CollectsAdapter;
import com.evmetro.znj.mine.collect.bean.CollectForumItem;
import com.evmetro.znj.util.Util;

public class CollectForumAdapter extends CollectsAdapter {

    public CollectForumAdapter(int type) {
        super(type);
    }

    /**
     * ButterKnife fills the annotated text views when the holder is created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.collect_forum_look)
        TextView forumLook;
        @BindView(R.id.collect_forum_pl)
        TextView forumPl;
        @BindView(R.id.collect_forum_autor)
        TextView forumAutor;
        @BindView(R.id.collect_forum_time)
        TextView forumTime;
        ImageView collectCheckbox;
        @BindView(R.id.collect_forum_name)
        TextView forumName;
        LinearLayout itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_collect_forum, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindItemViewHolder(holder, position);
        // Footer holders and entries that are not a CollectForumItem fail these checks and are not
        // bound here.
        if (holder instanceof ItemViewHolder && getItem(position) instanceof CollectForumItem) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            CollectForumItem item = (CollectForumItem) getItem(position);

            setCheckBox(viewHolder.itemView, viewHolder.collectCheckbox, viewHolder.itemLayout, item, isEditState);
            // The tag follows the post's attribute: 1, 2, 3 and 4 pick the share, help, like and
            // vote strings. Any other value leaves tag null when it is passed to setAttributeStr.
            String tag = null;

            switch (item.getAttribute()){
                case 1:
                    tag = viewHolder.itemView.getContext().getString(R.string.attribute_share);
                    break;
                case 2:
                    tag = viewHolder.itemView.getContext().getString(R.string.attribute_help);
                    break;
                case 3:
                    tag = viewHolder.itemView.getContext().getString(R.string.attribute_like);
                    break;
                case 4:
                    tag = viewHolder.itemView.getContext().getString(R.string.attribute_vote);
                    break;
            }

            viewHolder.forumName.setText(Util.setAttributeStr(item.getSubject(), tag));
            viewHolder.forumAutor.setText(item.getUserName());
            // Only the date part of createTime is shown, as year-month-day separated by dashes.
            viewHolder.forumTime.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd"));
            viewHolder.forumLook.setText(item.getClickNum());
            viewHolder.forumPl.setText(item.getCommentNum());
        }
    }
}
