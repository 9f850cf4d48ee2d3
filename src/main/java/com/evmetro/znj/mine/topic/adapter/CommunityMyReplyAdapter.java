/*
 * Lists the current user's forum replies in a RecyclerView, with one placeholder row when there
 * are none. It keeps the same rules as the post list: setData fills or extends mData, and
 * getItemViewType, getItemCount and onBindViewHolder all depend on whether mData is non-empty.
 * Each reply row shows the replied-to target as an image or as emoji text, the reply itself, the
 * time and the forum. A tap opens the parent post. A long press offers copy, or delete through the
 * presenter, whose callback removes the reply locally.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommunityMyReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HAS_DATA  = 1;
    private static final int TYPE_NO_DATA = 0;
    /**
     * Performs reply deletion; the Runnable passed in updates this adapter afterwards.
     */
    private TopicPresenter presenter;

    public CommunityMyReplyAdapter(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Null until the first setData call with a non-null list; null and empty both show the
     * placeholder row.
     */
    private ArrayList<ReplyItemBean> mData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HAS_DATA){
            return new MyReplyItemViewHolder(inflater.inflate(R.layout.layout_my_reply_item,parent,false));
        } else {
            return new NoDataItemViewHolder(inflater.inflate(R.layout.layout_forum_home_item_no_data, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With data present every position is TYPE_HAS_DATA, so the cast to MyReplyItemViewHolder
        // holds; the placeholder is never bound.
        if (mData != null && mData.size() > 0){
            ((MyReplyItemViewHolder) holder).bindViewHolder(position);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 when there is no data so the single placeholder row is shown.
        if (mData != null && mData.size() > 0){
            return mData.size();
        } else {
            return 1;
        }
    }

    /**
     * A null list changes nothing; append=false replaces the rows, append=true adds to them, and
     * an empty replacement brings the placeholder back.
     */
    public void setData(List<ReplyItemBean> list, boolean append) {
        if (list == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (!append) {
            mData.clear();
        }
        mData.addAll(list);

        notifyDataSetChanged();
    }

    class MyReplyItemViewHolder extends AbstractItemViewHolder {

        SimpleDraweeView avatar;
        SimpleDraweeView postImage;
        TextView postContent;
        TextView replyContent;
        TextView date;
        TextView from;
        TextView postUser;
        View container;

        public MyReplyItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            final ReplyItemBean itemBean = mData.get(position);
            avatar.setImageURI(itemBean.getImgUrl());

            // Level 1 labels the target as a topic, and any other level labels it as a comment.
            postUser.setText(itemBean.getLevel() == 1 ? "主题":"评论");

            // Exactly one of postImage and postContent is visible: the image when the target has
            // an image URL, otherwise its text. Both are set on each bind because rows are
            // recycled.
            if (TextUtils.isEmpty(itemBean.getPostImgUrl())){
                postImage.setVisibility(View.GONE);
                postContent.setVisibility(View.VISIBLE);
                try {
                    EmojiUtil.handlerEmojiText(postContent, itemBean.getPostContent().toString().trim(), itemView.getContext());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                postImage.setVisibility(View.VISIBLE);
                postContent.setVisibility(View.GONE);
                postImage.setImageURI(itemBean.getPostImgUrl());
            }

            try {
                // The reply text is trimmed and rendered with emoji; an IOException is printed and
                // binding continues.
                EmojiUtil.handlerEmojiText(replyContent, itemBean.getContent().toString().trim(), itemView.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
            date.setText(TimeUtils.formatTime(itemBean.getCreateTime(),"yyyy-MM-dd HH:mm"));
            from.setText(itemBean.getForumName());

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Opens the parent post by its post id, not the comment id used for deletion.
                    bundle.putInt("forum_post_id",itemBean.getPostId());
                    NavigationUtil.toForumDetail(itemView.getContext(),bundle);
                }
            });

            container.setOnLongClickListener(new View.OnLongClickListener() {

                // Kept as a field so the copy and delete handlers can dismiss the popup they
                // belong to.
                private CustomPopWindow popWindow;

                @Override
                public boolean onLongClick(View v) {
                    // Shades the reply text while the popup is open; the dismiss listener restores
                    // white.
                    replyContent.setBackgroundColor(0xffdddddd);
                    popWindow = new CustomPopWindow.PopupWindowBuilder(v.getContext())
                            .setView(R.layout.layout_pop_msg_delete_top)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    replyContent.setBackgroundColor(0xffffffff);
                                }
                            })
                            .create()
                            .showUpWindow(replyContent);

                    popWindow.getContentView().findViewById(R.id.pop_copy_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cmb = (ClipboardManager) itemView.getContext().getSystemService(
                                    Context.CLIPBOARD_SERVICE);
                            // The clipboard receives the untrimmed reply content from the bean.
                            cmb.setText(itemBean.getContent());
                            ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_copyed));
                            popWindow.dissmiss();
                        }
                    });

                    popWindow.getContentView().findViewById(R.id.pop_delete_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion is keyed by comment id. On success the popup is dismissed
                            // before the list changes, then the first matching entry is removed
                            // and the list redrawn; removing the last reply shows the placeholder.
                            presenter.deleteCommunityReply(itemBean.getCommentId(), new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_deleted));
                                    popWindow.dissmiss();
                                    for (final Iterator iterator = mData.iterator(); iterator.hasNext();){
                                        if (((ReplyItemBean)iterator.next()).getCommentId() == itemBean.getCommentId()){
                                            iterator.remove();
                                            break;
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });

                    return true;
                }
            });
        }
    }

    /**
     * Placeholder holder whose layout needs no data, so binding is empty.
     */
    class NoDataItemViewHolder extends AbstractItemViewHolder {


        public NoDataItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type, so post and placeholder rows never appear together.
        if (mData != null && mData.size() > 0){
            return TYPE_HAS_DATA;
        } else {
            return TYPE_NO_DATA;
        }
    }
}
