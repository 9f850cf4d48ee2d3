/*
 * Base for the profile page's post and reply lists. It owns the item list, lets subclasses bind
 * rows from mData, and routes a tapped row to the radio or the community post detail according to
 * the isFM flag fixed at construction.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页里的帖子、回复列表(社区或电台)共用：数据的替换与追加，点开进帖子详情
 */
public abstract class MyPagePostListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final boolean isFM;
    /**
     * Never replaced, only cleared and refilled, so subclasses can read it directly.
     */
    protected final List<T> mData = new ArrayList<>();

    /**
     * @param isFM 电台的帖子、回复
     */
    protected MyPagePostListAdapter(boolean isFM) {
        this.isFM = isFM;
    }

    /**
     * @param append true 追加到末尾, false 替换
     */
    public void setData(List<T> list, boolean append) {
        // With append false and a null list the adapter ends up empty; with append true a null
        // list changes nothing, yet the whole list is still redrawn.
        if (!append) {
            mData.clear();
        }
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 点击 itemView 进帖子详情(电台的或社区的)
     */
    protected void openPostOnClick(View itemView, final int postId) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFM) {
                    NavigationUtil.toRadioForumDetail(v.getContext(), postId);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("forum_post_id", postId);
                    NavigationUtil.toForumDetail(v.getContext(), bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
