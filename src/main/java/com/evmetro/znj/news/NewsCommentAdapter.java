/*
 * Drives a RecyclerView for a news page: an optional header row renders the article through
 * NewsHeaderLayout, followed by comment rows or an empty placeholder. Each comment row shows
 * author data and emoji-parsed text. When a comment has replies, the row also holds a nested
 * NewsCommentChildAdapter, which gets a footer when more replies are hidden. Tapping comment text
 * stores that item and its text in shared fields, then pops one reused ForumStausLayout menu. The
 * menu's left action replies after a login check, and its middle action copies; both read those
 * shared fields, so they act on the most recently tapped comment. The presenter is handed down to
 * the header and to each child adapter.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.news.widget.NewsHeaderLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;

public class NewsCommentAdapter
    extends RecyclerArrayAdapter<RecyclerView.ViewHolder, NewsCommentItem, NewsContentItem, Void> {
  /**
   * A row gets the expand footer when it has more replies than this and not all are shown; for
   * example, 5 replies with isAllShow false gives 5 > 3, so a footer.
   */
  public static final int NEWS_COMMENT_MAX_NUM = 3;
  /**
   * Set by each tap on comment text and read by copy, so it always holds the latest tapped text.
   */
  private String mCommentContent;
  private Context mContext;
  private String serverTime;
  private boolean hasComment = true;
  //菜单
  private ForumStausLayout statusLayout;
  //分割线
  ComposeDividerItemDecoration dividerItemDecoration;
  //评论条目
  private NewsCommentItem replyItem;
  //评论接口
  private IReplyComment replyCommentListener;
  NewsDetailPresenter newsPresenter;


  public void setReplyCommentListener(IReplyComment replyCommentListener) {
    this.replyCommentListener = replyCommentListener;
  }

  public void setServerTime(String serverTime) {
    this.serverTime = serverTime;
  }

  public void setHasComment(boolean hasComment) {
    this.hasComment = hasComment;
  }

  public NewsCommentAdapter(Context context, NewsDetailPresenter newsPresenter) {
    this.mContext = context;
    this.newsPresenter = newsPresenter;
    // One 8dp transparent horizontal divider instance is shared by every nested reply list.
    dividerItemDecoration = new ComposeDividerItemDecoration(null,
        DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(mContext, 8.0f), 0, 0,
            ColorUtils.resolveColor(R.color.transparent, mContext)));
    // Created once and reused for every tap, so its actions rely on replyItem and mCommentContent,
    // not on the tapped view.
    statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
      @Override
      public void leftListener() {
        // A logged-out user is sent to login with request code 1, and the reply is dropped rather
        // than queued.
        if (!LoginManager.checkLoginState()) {
          NavigationUtil.toLogin((Activity) mContext, 1);
          return;
        }
        if (replyCommentListener != null) {
          if (replyItem != null) {
            replyCommentListener.reply(replyItem);
          }
        }
      }

      @Override
      public void midListener() {
        copy();
      }
    });
  }

  @Override public int getItemViewType(int position) {
    // Position 0 is the header only when a header is set; otherwise the type comes from the item
    // itself, such as the placeholder type checked in onCreateItemViewHolder.
    if (getHeader() != null && position == 0) {
      return ITEM_VIEW_TYPE_HEADER;
    }
    return getItem(position).getViewType();
  }

  /**
   * Copies the text of the last tapped comment; the toast is shown before the clipboard is
   * written.
   */
  public void copy() {
    ToastUtil.showSuccessWithMsg("已复制");
    //获取剪贴板管理器：
    ClipboardManager cm = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    cm.setText(mCommentContent);
  }

  @Override
  protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    // 200 is the view type of the empty placeholder item
    if (viewType == 200) {
      View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_empty, parent, false);
      return new NewsCommentAdapter.EmptyViewHolder(emptyView);
    }
    // Every type other than the placeholder gets the regular comment row.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_comment, parent, false);
    return new NewsCommentAdapter.ItemViewHolder(view);
  }

  @Override
  protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Placeholder holders need no per-item data, so only comment rows are bound.
    if (holder instanceof NewsCommentAdapter.ItemViewHolder) {
      NewsCommentAdapter.ItemViewHolder itemHolder = (NewsCommentAdapter.ItemViewHolder) holder;
      NewsCommentItem itemData = getItem(position);
      itemHolder.userAvatar.setImageURI(itemData.getImgUrl());
      itemHolder.userAvatar.setUid(itemData.getUid());
      itemHolder.userAvatar.setAnonymous(0);
      itemHolder.userName.setText(itemData.getUserName());
      itemHolder.userLv.setText("LV " + itemData.getMedalLevel());
      itemHolder.commentTime.setText(TimeUtils.formatTime(itemData.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
      //解析内容
      try {
        EmojiUtil.handlerEmojiText(itemHolder.commentContent, itemData.getContent(), mContext);
      } catch (IOException e) {
        e.printStackTrace();
      }
      // The nested list is hidden when there are no replies, so a recycled row cannot show another
      // comment's replies.
      itemHolder.mRecyclerView.setVisibility(ListUtils.isEmpty(itemData.getCommentList()) ? View.GONE : View.VISIBLE);
      if(!ListUtils.isEmpty(itemData.getCommentList())) {
        // A fresh layout manager and child adapter are created on every bind, because holders are
        // recycled across different comments.
        itemHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The shared divider is removed first so a recycled list does not stack duplicate dividers
        // on each bind.
        itemHolder.mRecyclerView.removeItemDecoration(dividerItemDecoration);
        itemHolder.mRecyclerView.addItemDecoration(dividerItemDecoration);
        NewsCommentChildAdapter newsCCA = new NewsCommentChildAdapter(mContext);
        newsCCA.addAll(itemData.getCommentList());
        newsCCA.setNewsPresenter(newsPresenter);
        int subCommentSize = itemData.getSubCommentSize();
        newsCCA.setCommentItem(itemData);
        itemHolder.mRecyclerView.setAdapter(newsCCA);
        //显示展开按钮
        if (subCommentSize > NEWS_COMMENT_MAX_NUM && !itemData.isAllShow()) {
          // Any non-null footer value makes the child adapter show the expand footer; null removes
          // it.
          newsCCA.setFooter("footer");
        } else {
          //不显示展开按钮
          newsCCA.setFooter(null);
        }
      }
    }
  }

  @Override
  protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_header, parent, false);
    return new NewsCommentAdapter.HeaderViewHolder(view);
  }

  @Override protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindHeaderViewHolder(holder, position);
    if(holder instanceof NewsCommentAdapter.HeaderViewHolder) {
      NewsCommentAdapter.HeaderViewHolder headerViewHolder =((NewsCommentAdapter.HeaderViewHolder) holder);
      headerViewHolder.mHeaderLayout.showContent(getHeader());
      // Only the value 1 shows the comment title; any other value hides it.
      boolean isComment = getHeader().getIsComment() == 1 ? true : false;
      headerViewHolder.mHeaderLayout.setCommentTitleVisibile(isComment);
    }
  }

  /**
   * Only forwards to the presenter and does nothing when none was supplied.
   */
  public void detouchWebView() {
    if(newsPresenter != null) {
      newsPresenter.detouchWebView();
    }
  }

  /**
   * The inflated header root is itself the NewsHeaderLayout, so it is cast directly instead of
   * being looked up by id.
   */
  class HeaderViewHolder extends RecyclerView.ViewHolder {
    NewsHeaderLayout mHeaderLayout;

    public HeaderViewHolder(View itemView) {
      super(itemView);
      mHeaderLayout = (NewsHeaderLayout) itemView;
      mHeaderLayout.setNewsPresenter(newsPresenter);
    }
  }

  class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.news_comment_avatar) MyImageView userAvatar;
    @BindView(R.id.item_news_comment_name) TextView userName;
    @BindView(R.id.item_news_comment_lv) AwesomeTextView userLv;
    @BindView(R.id.item_news_comment_time) TextView commentTime;
    @BindView(R.id.item_news_comment_content) TextView commentContent;
    @BindView(R.id.news_comment_child_rv) RecyclerView mRecyclerView;

    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // A comment with an empty uid opens nothing; otherwise the uid must be a decimal integer
      // string, because Integer.parseInt throws on anything else.
      userName.setOnClickListener(v -> {
        // The position is read at click time, not at bind time, because rows can move after they
        // are bound.
        int position = getAdapterPosition();
        NewsCommentItem itemData = getItem(position);
        if (TextUtils.isEmpty(itemData.getUid())) {
          return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_id", Integer.parseInt(itemData.getUid()));
        NavigationUtil.toUserMainPage2((Activity) itemView.getContext(), bundle);
      });

      commentContent.setOnClickListener(v -> {
        int position = getAdapterPosition();
        // Stored so the menu's reply and copy actions later act on this comment.
        replyItem = getItem(position);
        mCommentContent = commentContent.getText().toString();
        showStatusLayout(commentContent, mCommentContent, true);
      });
    }
  }

  /**
   * 显示菜单弹窗
   */
  public void showStatusLayout(TextView textView, String text, boolean isShowleft) {
    // Highlights the tapped text with a rounded background until the menu's dismiss callback
    // clears it.
    ViewUtils.setBackgroundDrawable(
        textView,
        DrawableUtils.makeRoundDrawable(
            Util.resolveColor(R.color.color_e0e0e0_white),
            0,
            AwesomeTextView.ViewGroupPosition.SOLO
        )
    );
    statusLayout.showUpWindow(textView);
    final String copyText = mContext.getResources().getString(R.string.id_forum_copy);
    String replyText = mContext.getResources().getString(R.string.news_huifu);
    // The reply label goes on the left and the copy label on the right, matching leftListener and
    // the copy action.
    statusLayout.setLeftAndRightText(replyText, copyText);
    if (isShowleft) {
      statusLayout.isShow(isShowleft);
    } else {
      statusLayout.isShow(isShowleft, copyText);
    }
    // Removes the highlight set above once the menu closes.
    statusLayout.setDismissCallBack(() -> {
      textView.setBackground(null);
    });
  }



  /**
   * Placeholder row used when the view type is 200; its no-data icon is set once when the holder
   * is created.
   */
  class EmptyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layout_news_comment_empty_btn) TextImageView nodataTv;
    @BindView(R.id.layout_news_comment_empty_parentLL) LinearLayout nodataLayout;

    public EmptyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      nodataTv.setTopDrawable(DrawableUtils.getDrawable(itemView.getContext(), R.drawable.ic_no_data));
    }
  }
}
