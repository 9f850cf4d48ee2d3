/*
 * Shows a chat conversation in a RecyclerView. It picks one layout for messages whose sender
 * equals the stored user id and another layout for everyone else. Binding decides for each item
 * whether its timestamp shows, by comparing its create time with the item above, and shows either
 * the text bubble (type 1, with emoji handling) or the picture bubble (type 2). Avatars come from
 * the IMsgDetailBean passed to setMsgDetailBean; while it is null, avatars are left as they are.
 * Picture taps go to the ClickImgListener with the adapter position, and a long press on text
 * opens a popup whose button copies the text to the clipboard.
 */
package com.evmetro.znj.locallife.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.util.Util;

import java.io.IOException;

public class IMessageDetailAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, IMsgDetailItemBean, Void, Void> {
  /**
   * View types returned by getItemViewType; -1 is used for items that cannot be classified.
   */
  public static final int TYPE_OTHER = 1;
  public static final int TYPE_MINE = 2;
  /**
   * Used for emoji rendering, the clipboard service and inflating the copy popup.
   */
  Context mContext;
  /**
   * Holds both users' uids and avatar URLs for the conversation; null until setMsgDetailBean is
   * called.
   */
  IMsgDetailBean msgDetailBean;
  ClickImgListener clickImgListener;
  /**
   * The copy popup shown most recently, so a tap inside it can dismiss it; replaced on every long
   * press.
   */
  CustomPopWindow popWindow = null;


  public IMessageDetailAdapter(Context context) {
    this.mContext = context;
  }

  public void setClickImgListener(ClickImgListener clickImgListener) {
    this.clickImgListener = clickImgListener;
  }

  public interface ClickImgListener {
    /**
     * Receives the adapter position of a tapped picture, which indexes this adapter's items.
     */
    void clickImg(int position);
  }

  @Override
  public int getItemViewType(int position) {
    IMsgDetailItemBean bean = getItem(position);
    // Returns -1 when the item is missing, has sender 0, or no user id is stored (getUid() is -1),
    // because mine-or-other cannot be decided then. Example: stored uid 42 with sender 42 gives
    // TYPE_MINE, and sender 7 gives TYPE_OTHER.
    if (bean == null || bean.getSender() == 0 || SharedPreferenceManager.instance().getUid() == -1) {
      return -1;
    } else if (SharedPreferenceManager.instance().getUid() == bean.getSender()) {

      return TYPE_MINE;
    } else {
      return TYPE_OTHER;
    }
  }

  public void setMsgDetailBean(IMsgDetailBean msgDetailBean) {
    this.msgDetailBean = msgDetailBean;
  }

  @Override
  protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    View itemLayout = null;
    switch (viewType) {
      case TYPE_MINE:
        itemLayout = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_imessage_detial_my, parent, false);
        holder = new MineItemViewHolder(itemLayout);
        break;
      case TYPE_OTHER:
        itemLayout = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_imessage_detial_other, parent, false);
        holder = new OtherItemViewHolder(itemLayout);
        break;
      // Any other view type, including -1, gets a bare empty View; binding then matches neither
      // holder class and skips all view updates after the time check.
      default:
        holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
        break;
    }
    return holder;
  }

  @Override
  protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    IMsgDetailItemBean msgDetailItemBean = getItem(position);
    // The first item has no predecessor, so its showTime flag is left as it came. For later items
    // both create times are parsed as integers, and the time shows only when the gap is above
    // 1800: previous "1000" and current "3000" give 2000, so it shows; "1000" and "2500" give
    // 1500, so it stays hidden. If either string is empty the gap stays 0 and the time is hidden.
    if (position > 0) {
      IMsgDetailItemBean lastBean = getItem(position - 1);
      int intervalTime = 0;
      String lastTime = lastBean.getCreateTime();
      String timeString = msgDetailItemBean.getCreateTime();
      if (!TextUtils.isEmpty(lastTime) && !TextUtils.isEmpty(timeString)) {
        intervalTime = Integer.parseInt(timeString) - Integer.parseInt(lastTime);
      }
      // The flag is written back into the stored bean, so it persists until that row is bound
      // again.
      msgDetailItemBean.setShowTime(intervalTime > 1800);
    }

    if (holder instanceof MineItemViewHolder) {
      MineItemViewHolder mineItemViewHolder = (MineItemViewHolder) holder;
      // Exactly one bubble is visible for types 1 and 2; any other type hides both.
      mineItemViewHolder.icontentLayout
          .setVisibility(msgDetailItemBean.getType() == 1 ? View.VISIBLE : View.GONE);
      mineItemViewHolder.ipicLayout.setVisibility(msgDetailItemBean.getType() == 2 ? View.VISIBLE : View.GONE);
      mineItemViewHolder.imessageTime.setText(msgDetailItemBean.getRealTime());
      mineItemViewHolder.imessageTime.setVisibility(msgDetailItemBean.isShowTime() ? View.VISIBLE : View.GONE);
      // These rows are the current user's, so the avatar uses the conversation's own uid and image
      // URL.
      if (msgDetailBean != null) {
        mineItemViewHolder.imHeadIv.setUid(msgDetailBean.getUid());
        mineItemViewHolder.imHeadIv.setImageURI(msgDetailBean.getImageUrl());
      }
      switch (msgDetailItemBean.getType()) {
        case 1:
          // Empty content clears the text explicitly because a recycled row may still show an
          // earlier message.
          if (!TextUtils.isEmpty(msgDetailItemBean.getContent())) {
            try {
              EmojiUtil.handlerEmojiText(mineItemViewHolder.imessageContent, msgDetailItemBean.getContent(), mContext);
            } catch (IOException e) {
              e.printStackTrace();
            }
          } else {
            mineItemViewHolder.imessageContent.setText("");
          }
          break;
        case 2:
          // For picture messages the content string is the image URI.
          mineItemViewHolder.imessageImg.setImageURI(msgDetailItemBean.getContent());
          break;
      }
    } else if (holder instanceof OtherItemViewHolder) {
      OtherItemViewHolder otherItemViewHolder = (OtherItemViewHolder) holder;
      otherItemViewHolder.oPontentLayout
          .setVisibility(msgDetailItemBean.getType() == 1 ? View.VISIBLE : View.GONE);
      otherItemViewHolder.oPicLayout.setVisibility(msgDetailItemBean.getType() == 2 ? View.VISIBLE : View.GONE);
      otherItemViewHolder.oMessageTime.setText(msgDetailItemBean.getRealTime());
      otherItemViewHolder.oMessageTime.setVisibility(msgDetailItemBean.isShowTime() ? View.VISIBLE : View.GONE);
      if (msgDetailBean != null) {
        // These rows show the friend's uid and avatar rather than the user's own.
        otherItemViewHolder.oMHeadIv.setUid(msgDetailBean.getFriendUid());
        otherItemViewHolder.oMHeadIv.setImageURI(msgDetailBean.getFriendImageUrl());
      }
      switch (msgDetailItemBean.getType()) {
        case 1:
          if (!TextUtils.isEmpty(msgDetailItemBean.getContent())) {
            try {
              EmojiUtil.handlerEmojiText(otherItemViewHolder.oMessageContent, msgDetailItemBean.getContent(), mContext);
            } catch (IOException e) {
              e.printStackTrace();
            }
          } else {
            otherItemViewHolder.oMessageContent.setText("");
          }

          break;
        case 2:
          otherItemViewHolder.oMessageImg.setImageURI(msgDetailItemBean.getContent());
          break;
      }
    }
  }

  /**
   * Inflates a small popup and relabels its single button as a copy action. The listener first
   * dismisses the popup, then, for the pop_delete_tv button, puts copyContent on the clipboard as
   * plain text with no label.
   */
  public void copyPop(View targetView, String copyContent) {
    View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_msg_delete, null);

    final View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (popWindow != null) {
          popWindow.dissmiss();
        }
        if (view.getId() == R.id.pop_delete_tv) {
          ClipboardManager clipboard = (ClipboardManager)
              mContext.getSystemService(Context.CLIPBOARD_SERVICE);
          ClipData clip = ClipData.newPlainText(null, copyContent);
          clipboard.setPrimaryClip(clip);
        }
      }
    };

    TextView textView = (TextView) contentView.findViewById(R.id.pop_delete_tv);
    textView.setText("复制");
    textView.setOnClickListener(listener);

    // The built window is stored in popWindow so the listener above can dismiss it.
    popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
        .setView(contentView)
        .setFocusable(true)
        .setOutsideTouchable(true)
        .create()
        .showUpWindow(targetView);
  }

  /**
   * Holder for the current user's messages: binds its views by id, gives both bubbles a
   * color_ff504e_red rounded background with the RIGHT position, and wires picture taps and text
   * long presses.
   */
  class MineItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.pic)
    SimpleDraweeView imessageImg;
    @BindView(R.id.message_time)
    public AwesomeTextView imessageTime;
    @BindView(R.id.userImage)
    MyImageView imHeadIv;
    @BindView(R.id.message_content)
    public TextView imessageContent;
    @BindView(R.id.pic_layout)
    RelativeLayout ipicLayout;
    @BindView(R.id.content_layout)
    RelativeLayout icontentLayout;


    public MineItemViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // A separate drawable is made for each layout, so the two views do not share one Drawable's
      // bounds and state.
      Drawable leftDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_ff504e_red),
          Util.getDimensionPixelSize(R.dimen.dp_10), AwesomeTextView.ViewGroupPosition.RIGHT);
      ViewUtils.setBackgroundDrawable(icontentLayout, leftDrawable);
      Drawable leftDrawable1 = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_ff504e_red),
          Util.getDimensionPixelSize(R.dimen.dp_10), AwesomeTextView.ViewGroupPosition.RIGHT);
      ViewUtils.setBackgroundDrawable(ipicLayout, leftDrawable1);

      imessageImg.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (clickImgListener != null) {
            // getAdapterPosition gives the row's current place in the adapter, which can differ
            // from the position it was bound at, and it is -1 (NO_POSITION) while the row is
            // pending removal or layout; the value is passed on as is.
            clickImgListener.clickImg(getAdapterPosition());
          }
        }
      });
      imessageContent.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          // The item is looked up when pressed rather than captured at bind time, so the copied
          // text matches what the row currently shows. Returning false leaves the long press
          // unconsumed.
          final int adapterPosition = getAdapterPosition();
          IMsgDetailItemBean bean = getItem(adapterPosition);
          copyPop(view, bean.getContent());
          return false;
        }
      });

    }
  }

  /**
   * Holder for the friend's messages, built the same way as the mine holder but with a white
   * background, the LEFT position and a 5dp radius converted to pixels for this context's density.
   */
  class OtherItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.oIuserImage)
    MyImageView oMHeadIv;
    @BindView(R.id.oMessage_content)
    public TextView oMessageContent;
    @BindView(R.id.oMessage_time)
    public AwesomeTextView oMessageTime;
    @BindView(R.id.oMessage_img)
    SimpleDraweeView oMessageImg;
    @BindView(R.id.oMessage_Content)
    RelativeLayout oPontentLayout;
    @BindView(R.id.oMessage_Img)
    RelativeLayout oPicLayout;


    public OtherItemViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      Drawable leftDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
          DensityUtils.dpToPixel(mContext, 5), AwesomeTextView.ViewGroupPosition.LEFT);
      ViewUtils.setBackgroundDrawable(oPontentLayout, leftDrawable);

      Drawable leftDrawable1 = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
          DensityUtils.dpToPixel(mContext, 5), AwesomeTextView.ViewGroupPosition.LEFT);
      ViewUtils.setBackgroundDrawable(oPicLayout, leftDrawable1);

      oMessageImg.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (clickImgListener != null) {
            clickImgListener.clickImg(getAdapterPosition());
          }
        }
      });
      oMessageContent.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          final int adapterPosition = getAdapterPosition();
          IMsgDetailItemBean bean = getItem(adapterPosition);
          copyPop(view, bean.getContent());
          return false;
        }
      });
    }
  }
}
