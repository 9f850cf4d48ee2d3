package com.evmetro.znj.mine.mainpage.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页里的帖子(社区或电台)，点开进帖子详情
 */
public class CommunityPostAdapter extends RecyclerView.Adapter<CommunityPostAdapter.ViewHolder> {

    private final boolean isFM;
    private final List<PostItemBean> mData = new ArrayList<>();

    public CommunityPostAdapter() {
        this(false);
    }

    /**
     * @param isFM 电台的帖子
     */
    public CommunityPostAdapter(boolean isFM) {
        this.isFM = isFM;
    }

    /**
     * @param append true 追加到末尾, false 替换
     */
    public void setData(List<PostItemBean> list, boolean append) {
        if (!append) {
            mData.clear();
        }
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_page_post, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PostItemBean item = mData.get(position);
        holder.subject.setText(TextUtils.isEmpty(item.getSubject()) ? item.getContent() : item.getSubject());
        holder.from.setText(item.getForumName());
        holder.date.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.count.setText(Util.getString(R.string.me_view_num, item.getClickNum()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFM) {
                    NavigationUtil.toRadioForumDetail(v.getContext(), item.getId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("forum_post_id", item.getId());
                    NavigationUtil.toForumDetail(v.getContext(), bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView subject;
        TextView from;
        TextView date;
        TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            subject = (TextView) itemView.findViewById(R.id.my_page_post_subject);
            from = (TextView) itemView.findViewById(R.id.my_page_post_from);
            date = (TextView) itemView.findViewById(R.id.my_page_post_date);
            count = (TextView) itemView.findViewById(R.id.my_page_post_count);
        }
    }
}
