/*
 * Shows the child replies of one news comment as a list, plus a footer row that loads the rest.
 * Each row shows the user name, formatted through a string resource, and the content with emoji
 * rendered by EmojiUtil. Tapping a name opens that user's page; tapping the content saves its text
 * in mCommentContent and shows the shared ForumStausLayout popup, whose left action copies that
 * saved text. The footer's tap asks newsPresenter for more replies and writes the result into
 * commentItem and the list. setNewsPresenter and setCommentItem must be called before the footer
 * is tapped, because that handler uses both.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.List;

public class NewsCommentChildAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, NewsCommentItem, Void, String> {

    /**
     * One popup is built per adapter and reused for every row, so it only ever copies whatever
     * mCommentContent holds when its left action fires.
     */
    private ForumStausLayout statusLayout;
    /**
     * Text of the row most recently tapped; the content click handler sets it before the popup is
     * shown.
     */
    private String mCommentContent;
    private Context mContext;
    /**
     * Parent comment whose child list and show-all flag are updated once the footer has loaded
     * more replies.
     */
    private NewsCommentItem commentItem;
    NewsDetailPresenter newsPresenter;

    public NewsCommentChildAdapter(Context mContext) {
        this.mContext = mContext;
        // The left action copies the saved text to the clipboard and shows a toast; the middle
        // action does nothing.
        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                ToastUtil.showSuccessWithMsg("已复制");
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mCommentContent);
            }

            @Override
            public void midListener() {

            }
        });
    }

    public void setNewsPresenter(NewsDetailPresenter newsPresenter) {
        this.newsPresenter = newsPresenter;
    }

    public void setCommentItem(NewsCommentItem commentItem) {
        this.commentItem = commentItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_comment_child, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            NewsCommentItem item = getItem(position);
            // The user name goes in as a format argument of news_comment_child_name rather than
            // being shown as it is.
            String content = StringUtils.getString(
                    holder.itemView.getContext(), R.string.news_comment_child_name, item.getUserName());
            viewHolder.userName.setText(content);
            // If rendering throws IOException it is only logged, so the row keeps its name but its
            // content may stay unset.
            try {
                EmojiUtil.handlerEmojiText(viewHolder.commentContent, item.getContent(), viewHolder.itemView.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateHeaderViewHolder(parent, viewType);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_child_footer, parent, false);
        return new FooterViewHolder(view);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.tv_comment_content)
        TextView commentContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read at click time rather than at bind time, so the handler uses the
            // row's current place even after the list has changed.
            userName.setOnClickListener(v -> {
                int position = getAdapterPosition();
                NewsCommentItem item = getItem(position);
                // Rows with an empty uid do nothing when tapped. A uid that is not a number makes
                // Integer.parseInt throw.
                if (!TextUtils.isEmpty(item.getUid())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_user_id", Integer.parseInt(item.getUid()));
                    NavigationUtil.toUserMainPage2((Activity) v.getContext(), bundle);
                }
            });
            commentContent.setOnClickListener(v -> {
                // Copies the text as displayed, after EmojiUtil has processed it, rather than the
                // item's raw content.
                mCommentContent = commentContent.getText().toString();
                // Passing false makes showStatusLayout call the isShow overload that also takes
                // the copy label.
                showStatusLayout(commentContent, mCommentContent,false);
            });
        }

    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_comment_more)
        TextView moreTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            moreTv.setOnClickListener(v -> {
                // The parent id comes from the first item, so the list must hold at least one item
                // when the footer is tapped.
                NewsCommentItem item = getItem(0);
                newsPresenter.getMoreCommentList(item.getParentId(),list -> {
                    // On success the full list is stored on commentItem and marked as all shown,
                    // handed to addAll, and the footer is removed so the more button cannot be
                    // tapped again.
                    commentItem.setCommentList(list);
                    commentItem.setAllShow(true);
                    addAll(list);
                    setFooter(null);
                    notifyDataSetChanged();
                });
            });
        }
    }

    /**
     * Highlights the tapped view with a solid round background, then anchors the popup on it with
     * reply as the left label and copy as the right. The dismiss callback clears the background,
     * which removes the highlight whichever way the popup closes.
     */
    public void showStatusLayout(TextView view, String copyStr,boolean isNoSoap) {
        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(
                Util.resolveColor(R.color.color_e0e0e0_white), 0,
                AwesomeTextView.ViewGroupPosition.SOLO));
        statusLayout.showUpWindow(view);
        String fuzhi = mContext.getResources().getString(R.string.id_forum_copy);
        String huifu = mContext.getResources().getString(R.string.news_huifu);
        statusLayout.setLeftAndRightText(huifu, fuzhi);
        if(isNoSoap){
            statusLayout.isShow(isNoSoap);
        }else{
            statusLayout.isShow(isNoSoap,fuzhi);
        }
        statusLayout.setDismissCallBack(() -> view.setBackground(null));
    }

    /**
     * Callback shape for delivering a loaded list of reply items.
     */
    interface LookMoreCallBack{
        void moreCallBack(List<NewsCommentItem> items);
    }
}
