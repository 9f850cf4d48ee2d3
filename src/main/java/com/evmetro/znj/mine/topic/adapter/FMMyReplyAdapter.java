/*
 * Shows the user's own forum replies in a RecyclerView, with a single placeholder row when there
 * is nothing to show. setData fills mData. getItemCount, getItemViewType and onBindViewHolder all
 * test the same condition, that the list is non-null and non-empty, so the row type, the holder
 * class and the binding stay consistent. Tapping a reply row opens its post. A long press shows a
 * popup to copy the reply text or delete it through the TopicPresenter, and the delete callback
 * removes the item from mData and refreshes the list.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.content.ClipboardManager;
import android.content.Context;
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

/**
 * 我的回帖 Adapter
 */

public class FMMyReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only by the delete action in the long-press popup.
     */
    private TopicPresenter presenter;
    /**
     * Null until the first non-null setData call. It is read by the count and type methods and by
     * each reply holder's bind.
     */
    private ArrayList<ReplyItemBean> mData;

    /**
     * Both constants are chosen only from whether mData has items, never per position.
     */
    private static final int TYPE_NO_DATA = 0;
    private static final int TYPE_HAS_DATA = 1;

    public FMMyReplyAdapter(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any type other than TYPE_HAS_DATA gets the empty-list layout.
        if (viewType == TYPE_HAS_DATA) {
            View view = inflater.inflate(R.layout.layout_my_reply_item, parent, false);
            holder = new MyReplyItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.layout_forum_home_item_no_data, parent, false);
            holder = new NoDataItemViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The placeholder row has nothing to bind. The cast holds because the view type is chosen
        // by this same condition.
        if (mData != null && mData.size() > 0) {
            MyReplyItemViewHolder viewHolder = (MyReplyItemViewHolder) holder;
            viewHolder.bindViewHolder(position);
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one row so the placeholder is visible; for example,
        // 0 items gives 1 and 7 items gives 7.
        return (mData != null && mData.size() > 0) ? mData.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (mData != null && mData.size() > 0) ? TYPE_HAS_DATA : TYPE_NO_DATA;
    }

    /**
     * A null list is ignored without a refresh, so the current rows stay. An empty list with
     * append false clears mData and switches to the placeholder. With 10 rows, appending 5 gives
     * 15, while replacing with 5 gives 5.
     */
    public void setData(List<ReplyItemBean> data, boolean append) {
        if (data == null) {
            return;
        }

        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (!append) {
            mData.clear();
        }
        mData.addAll(data);
        // A full refresh is needed because the row type can flip between placeholder and data.
        notifyDataSetChanged();
    }

    class MyReplyItemViewHolder extends AbstractItemViewHolder {

        SimpleDraweeView avatar;
        TextView postUser;
        SimpleDraweeView postImage;
        TextView postContent;
        TextView replyContent;
        TextView date;
        TextView from;
        View container;


        public MyReplyItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {

            // The position indexes mData directly, which holds because data rows start at position
            // 0 with no header.
            final ReplyItemBean itemBean = mData.get(position);

            avatar.setImageURI(itemBean.getImgUrl());
            // Level 1 labels the original as a topic; any other level labels it a comment.
            postUser.setText(itemBean.getLevel() == 1 ? "主题" : "评论");

            // Either the post image or the post text is shown, never both. Both visibilities are
            // set in each branch because recycled views keep the state of their previous item.
            if (TextUtils.isEmpty(itemBean.getPostImgUrl())) { // 没有图片
                postImage.setVisibility(View.GONE);
                postContent.setVisibility(View.VISIBLE);
                try {
                    // A failure while rendering emoji is only logged, so binding continues with
                    // the remaining fields.
                    EmojiUtil.handlerEmojiText(postContent, itemBean.getPostContent(), itemView.getContext());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                postImage.setVisibility(View.VISIBLE);
                postContent.setVisibility(View.GONE);
                postImage.setImageURI(itemBean.getPostImgUrl());
            }
            try {
                EmojiUtil.handlerEmojiText(replyContent, itemBean.getContent(), itemView.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
            date.setText(TimeUtils.formatTime(itemBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
            from.setText(itemBean.getForumName());

            // Listeners are set again on every bind so a recycled row acts on its current item,
            // captured in itemBean.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toRadioForumDetail(MyReplyItemViewHolder.this.itemView.getContext(), itemBean.getPostId());
                }
            });

            // popWindow is held by this listener so the copy and delete handlers can dismiss the
            // popup created by the same long press. Each long press replaces it.
            container.setOnLongClickListener(new View.OnLongClickListener() {
                private CustomPopWindow popWindow;
                @Override
                public boolean onLongClick(View view) {
                    //设置灰色背景
                    replyContent.setBackgroundColor(0xFFDDDDDD);
                    popWindow = new CustomPopWindow.PopupWindowBuilder(view.getContext())
                            .setView(R.layout.layout_pop_msg_delete_top)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Restores the white background whether the popup closes by a
                                    // button or by an outside touch.
                                    replyContent.setBackgroundColor(0xFFFFFFFF);
                                }
                            })
                            .create()
                            .showUpWindow(replyContent);
                    popWindow.getContentView().findViewById(R.id.pop_copy_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cm = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the reply text itself, not the original post's content.
                            cm.setText(itemBean.getContent());
                            ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_copyed));
                            popWindow.dissmiss();
                        }
                    });
                    popWindow.getContentView().findViewById(R.id.pop_delete_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The Runnable is handed to the presenter, which decides when it runs.
                            // The local list only changes inside it.
                            presenter.deleteFMReply(itemBean.getCommentId(), new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_deleted));
                                    popWindow.dissmiss();
                                    //删除本地存储中此条记录
                                    Iterator<ReplyItemBean> iterator = mData.iterator();
                                    // Stops at the first item with the same comment id, so at most
                                    // one row is removed. If it was the last one, the count falls
                                    // to 1 and the placeholder appears.
                                    while (iterator.hasNext()) {
                                        ReplyItemBean bean = iterator.next();
                                        if (bean.getCommentId() == itemBean.getCommentId()) {
                                            iterator.remove();
                                            break;
                                        }

                                    }
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                    // Returning true consumes the long press so the click handler does not also
                    // open the post.
                    return true;
                }
            });
        }
    }

    class NoDataItemViewHolder extends AbstractItemViewHolder {

        public NoDataItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {

        }
    }
}
