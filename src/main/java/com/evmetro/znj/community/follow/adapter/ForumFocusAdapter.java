/*
 * Shows a list of forum entries in a RecyclerView, one row per ForumModuleChildItem.
 * onCreateItemViewHolder inflates the row layout into an ItemViewHolder whose views ButterKnife
 * binds. onBindItemViewHolder then fills the logo, the name, an optional name color and three
 * count lines from the item at that position. The context passed to the constructor is used only
 * to load the format strings for those counts.
 */
package com.evmetro.znj.community.follow.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;

public class ForumFocusAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ForumModuleChildItem, Void, Void> {
    /**
     * Kept only so onBindItemViewHolder can read the three count format strings from resources.
     */
    Context mContext;

    public ForumFocusAdapter(Context context) {
        super();
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int itemType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_forum_focus, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Rows of any other holder type are left untouched; onCreateItemViewHolder here only ever
        // returns ItemViewHolder.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            ForumModuleChildItem item = getItem(position);
            holder.ivForum.setImageURI(item.getLogo());
            String color = item.getColor();
            //设置名称颜色
            if (!TextUtils.isEmpty(color) && color.startsWith("#") && color.length() == 7 ) {
                holder.tvForumName.setTextColor(Color.parseColor(color));
            }
            holder.tvForumName.setText(item.getName());

            // Each count is put into its own localized format string with String.format; the
            // reply, theme and today lines are built the same way.
            String reply = String.format(mContext.getString(R.string.community_focus_item_reply), item.getReplyNum());
            String theme = String.format(mContext.getString(R.string.community_focus_item_theme), item.getSubjectNum());
            String today = String.format(mContext.getString(R.string.community_focus_item_today), item.getTodayPostNum());
            holder.tvForumReply.setText(reply);
            holder.tvForumTheme.setText(theme);
            holder.tvForumToday.setText(today);

        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_forum)
        SimpleDraweeView ivForum;//logo的图标
        @BindView(R.id.tv_forum_name)
        TextView tvForumName;//名称
        @BindView(R.id.tv_forum_reply)
        TextView tvForumReply;//总回复
        @BindView(R.id.tv_forum_theme)
        TextView tvForumTheme;//总主题
        @BindView(R.id.tv_forum_today)
        TextView tvForumToday;//今日帖子

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; the fields stay null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
