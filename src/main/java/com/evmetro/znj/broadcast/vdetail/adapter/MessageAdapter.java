/*
 * Binds live-chat messages into rows: avatar, name, HH:mm time, and either text or a picture. It
 * compares each message's identity with the logged-in user's id to label the user's own messages,
 * and refreshLoginStatus recomputes that id and redraws every row after a login change. New
 * messages are inserted at the top rather than appended.
 */
package com.evmetro.znj.broadcast.vdetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galnefen.media.entity.MessageInfo;

/**
 * 直播详情的互动消息：头像、昵称、时间，文字或图片；自己发的消息昵称显示为“我”
 */
public class MessageAdapter extends RecyclerArrayAdapter<MessageAdapter.MessageViewHolder, MessageInfo, Void, Void> {

    private final Context mContext;
    /**
     * The logged-in uid as a string, or null when logged out; a null value means no message is
     * treated as the user's own.
     */
    private String mMyIdentity;

    public MessageAdapter(Context context) {
        mContext = context;
        // Read once here, so later login changes only take effect after refreshLoginStatus.
        mMyIdentity = currentIdentity();
    }

    private static String currentIdentity() {
        return LoginManager.checkLoginState() ? String.valueOf(LoginManager.getUid()) : null;
    }

    /**
     * 登录状态变化后重新区分自己的消息
     */
    public void refreshLoginStatus() {
        mMyIdentity = currentIdentity();
        // A full redraw is needed because any visible row's name may switch between the "me" label
        // and the sender's nickname.
        notifyDataSetChanged();
    }

    /**
     * 消息新的在前：新发的消息放在最前
     */
    @Override
    public void add(MessageInfo info) {
        // Inserts at index 0: with rows [B, A], adding C gives [C, B, A].
        add(0, info);
    }

    @Override
    protected MessageViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_live_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(MessageViewHolder holder, int position) {
        MessageInfo info = getItem(position);
        holder.ivHead.setImageURI(info.getHeadUrl());
        // The null check keeps logged-out users from matching anything, including messages that
        // have no identity.
        boolean mine = mMyIdentity != null && mMyIdentity.equals(info.getIdentity());
        String name = mine ? mContext.getString(R.string.video_live_message_me) : info.getNickName();
        // A message with an empty nickname that is not the user's own shows the guest label
        // instead of a blank name.
        holder.tvName.setText(TextUtils.isEmpty(name) ? mContext.getString(R.string.video_live_message_guest) : name);
        holder.tvTime.setText(TimeUtils.formatTime(String.valueOf(info.getCreateTime()), "HH:mm"));
        // Both branches set the visibility of both views because recycled holders keep whatever
        // the previous row left.
        if (info.getType() == MessageInfo.TYPE_PICTURE) {
            holder.tvContent.setVisibility(View.GONE);
            holder.ivPicture.setVisibility(View.VISIBLE);
            holder.ivPicture.setImageURI(info.getPicUrl());
        } else {
            holder.ivPicture.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(info.getContent());
        }
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        SimpleDraweeView ivPicture;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ivHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_message_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_message_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_message_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_message_content);
            ivPicture = (SimpleDraweeView) itemView.findViewById(R.id.iv_message_picture);
        }
    }
}
