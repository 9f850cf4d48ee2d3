/*
 * Shows one of a profile's replies per row: the reply text, the text of the post it answers, the
 * forum name and the reply time. Tapping the row opens that post. Storage, replace-or-append and
 * the choice between the radio and the community post detail come from MyPagePostListAdapter,
 * driven by the isFM flag passed up the constructors.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;


/**
 * 个人主页里的回复(社区或电台)：回复内容与所回复的帖子，点开进帖子详情
 */
public class CommunityReplyAdapter extends MyPagePostListAdapter<ReplyItemBean, CommunityReplyAdapter.ViewHolder> {

    /**
     * Community replies by default; the radio reply list passes true instead.
     */
    public CommunityReplyAdapter() {
        this(false);
    }

    /**
     * @param isFM 电台的回复
     */
    public CommunityReplyAdapter(boolean isFM) {
        super(isFM);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_page_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReplyItemBean item = mData.get(position);
        holder.content.setText(item.getContent());
        holder.postContent.setText(item.getPostContent());
        holder.from.setText(item.getForumName());
        holder.date.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The listener is set again on every bind, so a recycled row always opens the post of its
        // current item; it uses postId, not the reply's own commentId.
        openPostOnClick(holder.itemView, item.getPostId());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView postContent;
        TextView from;
        TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.my_page_reply_content);
            postContent = (TextView) itemView.findViewById(R.id.my_page_reply_post_content);
            from = (TextView) itemView.findViewById(R.id.my_page_reply_from);
            date = (TextView) itemView.findViewById(R.id.my_page_reply_date);
        }
    }
}
