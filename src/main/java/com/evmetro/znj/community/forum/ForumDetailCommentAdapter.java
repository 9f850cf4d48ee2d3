/*
 * Shows the replies under one comment of a post, limited to MAX_SHOW_NUM rows, with a footer that
 * asks the handler to open the full list. The owner sets the total reply count and the moderator
 * flag before adding items. addAll then trims the input and chooses the footer text from the
 * larger of that count and the input size. A reply with status 1 or 2 shows a fixed string instead
 * of its text; any other reply shows its text with emoji rendering. A long press on a live reply
 * stores a DeleteBean on the presenter and opens the presenter's status popup.
 */
package com.evmetro.znj.community.forum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.presenter.ForumDetailPresenter;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 帖子详情里一条评论下的回复: 最多显示两条, 更多时显示"查看全部回复"
 */
public class ForumDetailCommentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, GbCommentItem, Void, String> {

    /**
     * Number of reply rows shown before the rest is represented only by the footer.
     */
    public static final int MAX_SHOW_NUM = 2;

    private Context mContext;
    private handler mHandler;
    private ForumDetailPresenter mPresenter;
    /**
     * Position of the parent comment in the outer list; it is copied into each DeleteBean next to
     * the reply's own position.
     */
    private int parentPos;
    /**
     * Read when a row is long-pressed. When true, getDeleteStatus returns 2 and showStatusLayout
     * receives true for every reply, not only the viewer's own.
     */
    private boolean forumPermission;
    /**
     * Must be set before addAll, because the footer count is taken from it; if left at 0, only the
     * input size counts.
     */
    private int listSize;

    public interface handler {
        /**
         * 查看全部回复
         */
        void loadMore();
    }

    public ForumDetailCommentAdapter(Context context, handler handler, ForumDetailPresenter presenter, int parentPos) {
        mContext = context;
        mHandler = handler;
        mPresenter = presenter;
        this.parentPos = parentPos;
    }

    /**
     * 是否是版主(可删除任何回复)
     */
    public void setPermission(boolean forumPermission) {
        this.forumPermission = forumPermission;
    }

    /**
     * 回复的总数
     */
    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    @Override
    public void addAll(Collection<? extends GbCommentItem> collection) {
        List<GbCommentItem> shown = new ArrayList<>();
        for (GbCommentItem item : collection) {
            // Stops after two items, and the rest of the collection is not read.
            if (shown.size() == MAX_SHOW_NUM) {
                break;
            }
            shown.add(item);
        }
        // Example: listSize 5 and 3 items passed gives 2 rows and total 5, so the footer is
        // formatted with 5. listSize 0 and 2 items gives total 2, so the footer text is null.
        int total = Math.max(listSize, collection.size());
        setFooter(total > MAX_SHOW_NUM ? mContext.getString(R.string.forum_all_reply, total) : null);
        super.addAll(shown);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_detail_reply, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        GbCommentItem item = getItem(position);
        vh.userName.setText(mContext.getString(R.string.forum_reply_name, item.getUserName()));
        // Status 1 and status 2 each get their own string resource, and the stored content is not
        // shown.
        if (item.getStatus() == 1) {
            vh.content.setText(R.string.forum_reply_deleted);
        } else if (item.getStatus() == 2) {
            vh.content.setText(R.string.forum_reply_deleted_by_host);
        } else {
            try {
                EmojiUtil.handlerEmojiText(vh.content, item.getContent(), mContext);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_child_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FooterViewHolder) holder).moreTv.setText(getFooter());
    }

    private int getDeleteStatus(int uid) {
        // Moderator permission wins even on the viewer's own reply: forumPermission gives 2, the
        // viewer's own uid gives 1, and anything else gives -1.
        return forumPermission ? 2 : (uid == LoginManager.getUid() ? 1 : -1);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.tv_comment_content)
        TextView content;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            userName.setOnClickListener(v -> {
                // The position is read at tap time rather than captured at bind time, so rows that
                // shift after binding still resolve to the tapped item.
                GbCommentItem item = getItem(getAdapterPosition());
                // No navigation for an anonymous reply, for uid 0, or when the context is not an
                // Activity.
                if (item.getAnonymous() == 1 || item.getUid() == 0 || !(mContext instanceof Activity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("key_user_id", item.getUid());
                NavigationUtil.toUserMainPage2((Activity) mContext, bundle);
            });
            content.setOnLongClickListener(v -> {
                int position = getAdapterPosition();
                GbCommentItem item = getItem(position);
                // A removed reply returns false, so the long press is not consumed and no popup
                // opens.
                if (item.getStatus() == 1 || item.getStatus() == 2) {
                    return false;
                }
                // A logged-out viewer is sent to login, and the press is consumed without building
                // a bean.
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin((Activity) mContext, 3);
                    return true;
                }
                DeleteBean bean = new DeleteBean();
                bean.setId(item.getCommentId());
                bean.setStatus(getDeleteStatus(item.getUid()));
                bean.setContent(item.getContent());
                bean.setDeleteReply(true);
                bean.setParentPos(parentPos);
                bean.setChildPos(position);
                // The bean is stored on the presenter before the popup is opened, anchored at the
                // content view.
                mPresenter.setDeleteBean(bean);
                mPresenter.showStatusLayout(content, item.getContent(),
                        forumPermission || item.getUid() == LoginManager.getUid());
                return true;
            });
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_more)
        TextView moreTv;

        FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            moreTv.setOnClickListener(v -> {
                // With no handler, a tap on the footer does nothing.
                if (mHandler != null) {
                    mHandler.loadMore();
                }
            });
        }
    }
}
