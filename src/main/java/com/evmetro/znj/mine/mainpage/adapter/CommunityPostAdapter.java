/*
 * Shows a user's posts in their personal page as a list of rows with subject, forum name,
 * formatted time and view count, and makes each row open the post. Rows come from the inherited
 * mData list. onCreateViewHolder inflates one row layout, and onBindViewHolder fills it and
 * attaches the open action from the base class.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.util.Util;


/**
 * 个人主页里的帖子(社区或电台)，点开进帖子详情
 */
public class CommunityPostAdapter extends MyPagePostListAdapter<PostItemBean, CommunityPostAdapter.ViewHolder> {

    public CommunityPostAdapter() {
        // The no-argument form is the non-radio case.
        this(false);
    }

    /**
     * @param isFM 电台的帖子
     */
    public CommunityPostAdapter(boolean isFM) {
        super(isFM);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_page_post, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PostItemBean item = mData.get(position);
        // TextUtils.isEmpty covers both null and "", so a post with no subject shows its content
        // instead.
        holder.subject.setText(TextUtils.isEmpty(item.getSubject()) ? item.getContent() : item.getSubject());
        holder.from.setText(item.getForumName());
        // Shown as year-month-day hours:minutes, for example 2-digit month and 24-hour time.
        holder.date.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The click count is inserted into the me_view_num string resource, so the wording and its
        // placement come from resources.
        holder.count.setText(Util.getString(R.string.me_view_num, item.getClickNum()));
        // Attaches the open action on every bind, so a recycled row opens the post it is now
        // showing.
        openPostOnClick(holder.itemView, item.getId());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView subject;
        TextView from;
        TextView date;
        TextView count;

        /**
         * The views are found once when the holder is created, so binding a recycled row only sets
         * text and does no lookups.
         */
        ViewHolder(View itemView) {
            super(itemView);
            subject = (TextView) itemView.findViewById(R.id.my_page_post_subject);
            from = (TextView) itemView.findViewById(R.id.my_page_post_from);
            date = (TextView) itemView.findViewById(R.id.my_page_post_date);
            count = (TextView) itemView.findViewById(R.id.my_page_post_count);
        }
    }
}
