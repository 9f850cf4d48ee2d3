/*
 * Renders each comment of a radio post as a row: avatar, name, level, a host badge when the
 * commenter wrote the post, time, floor, either emoji-parsed text or a voice bar, and an image
 * strip. Taps, long presses and voice downloads are handed to the page through
 * ForumCommentCallBack. Voice playback shares state across rows: mAnimView marks the bar in use
 * and mPendingFileName the clip being downloaded. After each downRecorder request the page must
 * call downloadComplate so that the clip plays or the bar resets.
 */
package com.evmetro.znj.radio.hear.postdetail;

import android.app.Activity;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.radio.formdetail.manage.MediaManager;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.evmetro.znj.radio.hear.presenter.ReturnHearContract;
import com.evmetro.znj.radio.hear.presenter.ReturnHearPresenter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 广播帖子的评论列表：文字（含表情）、图片、语音；点评论回复，长按自己的评论删除，点语音下载后播放
 */
public class PostDetailAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, PostDetailsComment, Void, Void> {

    private final ReturnHearContract.Presenter mPresenter;
    private final Activity mActivity;
    /**
     * The post whose author uid decides the host badge; when null, no row shows the badge.
     */
    private final PostDetailInfo mInfo;
    private final ForumCommentCallBack mCallBack;
    /**
     * 正在下载或播放的语音条
     */
    private View mAnimView;
    /**
     * Name of the clip requested from the page for download; it is non-null only while that
     * request is outstanding, and it selects which file downloadComplate plays.
     */
    private String mPendingFileName;

    public PostDetailAdapter(ReturnHearContract.Presenter presenter, Activity activity, PostDetailInfo info,
                             ForumCommentCallBack callBack) {
        mPresenter = presenter;
        mActivity = activity;
        mInfo = info;
        mCallBack = callBack;
    }

    public View getAnimView() {
        return mAnimView;
    }

    /**
     * 语音下载结束：成功则播放
     */
    public void downloadComplate(boolean isComplate) {
        // With no pending name this only runs the reset below; on success the clip is read from
        // the same getRecordFile path the presenter downloads into, and on failure the bar goes
        // back to its idle image.
        if (isComplate && mPendingFileName != null) {
            play(ReturnHearPresenter.getRecordFile(mActivity, mPendingFileName));
        } else if (mPendingFileName != null && mAnimView != null) {
            mAnimView.setBackgroundResource(R.drawable.ic_recoder_anim3);
        }
        mPendingFileName = null;
    }

    private void play(File file) {
        // The bar is captured now, so the completion callback resets the bar that started this
        // clip even if mAnimView has moved to another row by then.
        final View animView = mAnimView;
        if (animView != null) {
            animView.setBackgroundResource(R.drawable.ic_recoder_playing);
        }
        // The idle image comes back only when playback completes; pausing resets the bar in
        // onVoiceClick instead.
        MediaManager.playSound(file.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (animView != null) {
                    animView.setBackgroundResource(R.drawable.ic_recoder_anim3);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // All rows use one layout; the text, voice and image parts are switched per comment during
        // binding.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_radio_post_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PostDetailsComment comment = getItem(position);
        final CommentViewHolder viewHolder = (CommentViewHolder) holder;
        viewHolder.ivHead.setImageURI(comment.getImgUrl());
        viewHolder.tvName.setText(comment.getUserName());
        viewHolder.tvLevel.setText("LV " + comment.getMedalLevel());
        // The badge shows when the commenter's uid equals the post author's uid.
        viewHolder.tvHost.setVisibility(mInfo != null && comment.getUid() == mInfo.getUid() ? View.VISIBLE : View.GONE);
        viewHolder.tvDate.setText(TimeUtils.formatTime(comment.getCreateTime(), "yyyy-MM-dd HH:mm"));
        viewHolder.tvFloor.setText(mActivity.getString(R.string.radio_comment_floor, comment.getFloor()));
        // A comment with no audio URL shows text, otherwise the voice bar. Both branches set both
        // visibilities because a recycled holder may still show the other state.
        if (TextUtils.isEmpty(comment.getAudioUrl())) {
            viewHolder.llVoice.setVisibility(View.GONE);
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            try {
                // If emoji parsing throws IOException, the raw content is shown instead.
                EmojiUtil.handlerEmojiText(viewHolder.tvContent, comment.getContent(), mActivity);
            } catch (IOException e) {
                viewHolder.tvContent.setText(comment.getContent());
            }
        } else {
            viewHolder.tvContent.setVisibility(View.GONE);
            viewHolder.llVoice.setVisibility(View.VISIBLE);
            viewHolder.tvVoiceSecond.setText(mActivity.getString(R.string.radio_comment_voice_second, comment.getAudioSecond()));
            // Text rows hide the voice bar, so a listener left over from an earlier voice comment
            // on this holder cannot be tapped.
            viewHolder.llVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVoiceClick(comment, viewHolder.ivVoiceAnim);
                }
            });
        }
        // Recycled rows still hold old thumbnails, so the strip is emptied before this comment's
        // images are added.
        viewHolder.llImages.removeAllViews();
        List<GbCommentImgItem> images = comment.getBcImgList();
        viewHolder.llImages.setVisibility(ListUtils.isEmpty(images) ? View.GONE : View.VISIBLE);
        if (!ListUtils.isEmpty(images)) {
            // Each thumbnail is a square of this size with a right gap of one tenth of it; for
            // example, 200 px gives a 20 px gap (integer division).
            int size = mActivity.getResources().getDimensionPixelSize(R.dimen.bcast_live_card_image_size);
            for (GbCommentImgItem image : images) {
                SimpleDraweeView imageView = new SimpleDraweeView(mActivity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = size / 10;
                viewHolder.llImages.addView(imageView, params);
                imageView.setImageURI(image.getImgUrl());
            }
        }
        // Tapping anywhere on the row asks the page to reply, passing the position captured at
        // bind time and the commenter's name.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.forumCommentHandler(position, comment.getUserName());
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Deleting is offered only to a logged-in user on their own comment; returning
                // false otherwise leaves the long press unconsumed.
                if (mCallBack != null && LoginManager.checkLoginState() && comment.getUid() == LoginManager.getUid()) {
                    mCallBack.deleteComment(String.valueOf(comment.getCommentId()), comment.getFloor(), position);
                    return true;
                }
                return false;
            }
        });
    }

    private void onVoiceClick(PostDetailsComment comment, View animView) {
        // Tapping the bar that is currently playing pauses it and restores its idle image.
        if (mAnimView == animView && MediaManager.isPlaying()) {
            MediaManager.pause();
            animView.setBackgroundResource(R.drawable.ic_recoder_anim3);
            return;
        }
        // Any other tap stops current playback and resets the previous bar before this bar becomes
        // the active one.
        MediaManager.pause();
        if (mAnimView != null) {
            mAnimView.setBackgroundResource(R.drawable.ic_recoder_anim3);
        }
        mAnimView = animView;
        String url = comment.getAudioUrl();
        // The local name is the last path segment, so a/b/c.amr gives c.amr; a URL with no slash
        // is used whole, because lastIndexOf returns -1.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        File file = ReturnHearPresenter.getRecordFile(mActivity, fileName);
        // A cached, non-empty file plays at once; otherwise the page downloads it, and with no
        // callback the bar only becomes active.
        if (file.exists() && file.length() > 0) {
            mPendingFileName = null;
            play(file);
        } else if (mCallBack != null) {
            mPendingFileName = fileName;
            mCallBack.downRecorder(url, fileName, animView);
        }
    }

    /**
     * The adapter makes no network calls itself; replying, deleting and downloading are all
     * delegated to the page through these hooks.
     */
    public interface ForumCommentCallBack {
        /**
         * 回复第 position 条评论
         */
        void forumCommentHandler(int position, String username);

        /**
         * floor and pos come from the long-pressed comment; pos is its adapter position at bind
         * time.
         */
        void deleteComment(String commentId, int floor, int pos);

        /**
         * 语音未下载时由页面去下载，完成后调用 {@link #downloadComplate(boolean)}
         */
        void downRecorder(String url, String fileName, View animView);
    }

    /**
     * Finds every row view once per holder, so binding does no lookups; a layout view of another
     * class fails the cast here.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivHead;
        TextView tvName;
        TextView tvLevel;
        TextView tvHost;
        TextView tvDate;
        TextView tvFloor;
        TextView tvContent;
        LinearLayout llVoice;
        View ivVoiceAnim;
        TextView tvVoiceSecond;
        LinearLayout llImages;

        CommentViewHolder(View itemView) {
            super(itemView);
            ivHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_comment_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_comment_name);
            tvLevel = (TextView) itemView.findViewById(R.id.tv_comment_level);
            tvHost = (TextView) itemView.findViewById(R.id.tv_comment_host);
            tvDate = (TextView) itemView.findViewById(R.id.tv_comment_date);
            tvFloor = (TextView) itemView.findViewById(R.id.tv_comment_floor);
            tvContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            llVoice = (LinearLayout) itemView.findViewById(R.id.ll_comment_voice);
            ivVoiceAnim = itemView.findViewById(R.id.iv_comment_voice_anim);
            tvVoiceSecond = (TextView) itemView.findViewById(R.id.tv_comment_voice_second);
            llImages = (LinearLayout) itemView.findViewById(R.id.ll_comment_images);
        }
    }
}
