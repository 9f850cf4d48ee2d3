/*
 * Shows forum post cards in a RecyclerView, with an ad banner header bound from the adapter's
 * header data. Each post holder fills in the author, a title with type, permission and video
 * markers plus the search keyword, a tag-stripped content preview, counters, a recommend badge and
 * up to six image thumbnails. Long-pressing the content saves the post's text, id and position in
 * adapter fields, checks forum permission through LoginManager, and then opens the one shared
 * ForumStausLayout popup. The popup's copy and delete actions read those saved fields. Reward and
 * report taps call ClickCallBack directly, so setCallBack has to run before rows can be tapped.
 */
package com.evmetro.znj.community.forum.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.model.GlobalImageItemBean;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyPopupWindow;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ForumHomeItemAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ForumDetailPostItemBean, List<AdInfo>, Void> {
    /**
     * When this is 2, each card shows the post's forum name. Any other value hides it.
     */
    private int source;
    Context mContext;
    ClickCallBack callBack;
    private ForumStausLayout statusLayout;
    /**
     * Set on each long-press and read later by the popup listeners. These fields belong to the
     * adapter, so only the most recent long-press is kept across all rows.
     */
    private String text;
    private String deletePostId;
    private int deletePosition;
    /**
     * Passed to EmojiUtil for both the title and the content. It stays null until setKeyWord is
     * called.
     */
    private String keyWord;
    /**
     * When true, the report button is hidden on every card.
     */
    private boolean isNoNeedShield;

    public ForumHomeItemAdapter(Context context, int source) {
        this.source = source;
        this.mContext = context;
        // The popup is built once per adapter and reused for every row.
        initPopVindow();
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setNoNeedShield(boolean noNeedShield) {
        isNoNeedShield = noNeedShield;
    }

    private void initPopVindow() {
        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                // Copies the content of the last long-pressed post, taken from the shared text
                // field.
                ClipboardManager c = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                c.setText(text);
                statusLayout.onDismiss();
            }

            @Override
            public void midListener() {
                // Delete is passed on only when a callback is set. Without one, the popup stays
                // open. Only the id is cleared afterwards, and deletePosition keeps its old value.
                if (callBack != null){
                    callBack.deleteComment(deletePostId,deletePosition);
                    deletePostId = "";
                    statusLayout.onDismiss();
                }

            }
        });

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ForumHomeItemAdapter.ForumHomeItemViewHolder(inflater.inflate(R.layout.layout_forum_home_item, parent, false));
    }

    public void setCallBack(ClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ForumHomeItemAdapter.ForumHomeItemViewHolder) holder).bindViewHolder(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HeaderViewHolder(inflater.inflate(R.layout.layout_forum_adbanner_item, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Calls the base class first, then binds the banner.
        super.onBindHeaderViewHolder(holder, position);
        ((HeaderViewHolder) holder).bindViewHolder(position);
    }

    class HeaderViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.banner)
        AdBanner mBanner;

        public HeaderViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(int position) {
            mBanner.isShowTitle(true);
            // The banner is fed the adapter's header data, typed as a list of AdInfo.
            mBanner.setData(getHeader());
        }
    }


    class ForumHomeItemViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.frame)
        FrameLayout rootView;
        @BindView(R.id.avatar)
        MyImageView mAvatar;
        @BindView(R.id.nick_name)
        TextView mNickName;
        @BindView(R.id.user_level)
        AwesomeTextView mUserLevel;
        @BindView(R.id.iv_recommend)
        TextView ivRecommend;
        @BindView(R.id.iv_isHost)
        View mIsHost;
        @BindView(R.id.iv_report)
        ImageView mReport;
        @BindView(R.id.update_time)
        TextView mUpdateTime;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.images)
        IntelliAlignmentLayout mImages;
        @BindView(R.id.comment_num)
        TextView mCommentNum;
        @BindView(R.id.reward_num)
        TextView mRewardNum;
        @BindView(R.id.forum_name)
        TextView forumName;


        public ForumHomeItemViewHolder(View itemView) {
            super(itemView);
            // Views must be bound before the listeners below are attached, because the fields are
            // null until then.
            ButterKnife.bind(this, itemView);
            mRewardNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.rewardClick(getAdapterPosition());
                }
            });
            mReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reporting needs a logged-in user. Otherwise a login prompt dialog is shown
                    // and the callback is not called.
                    if (!LoginManager.checkLoginState()) {
                        DialogUtil.needLoginDialog(itemView.getContext());
                        return;
                    }
                    callBack.shieldClick(getAdapterPosition());
                }
            });

            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes taps on the content on to the whole card, so tapping the text acts
                    // like tapping the row even though the content view has its own listeners.
                    itemView.performClick();
                }
            });
            mContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!LoginManager.checkLoginState()) {
                        // Logged-out users are sent to login with code 3. The long-press is still
                        // consumed, so no popup opens.
                        NavigationUtil.toLogin((BaseActivity)mContext, 3);
                        return true;
                    }
                    // The position is read when the press happens, not when the row was bound, so
                    // it matches the current adapter data.
                    int position = getAdapterPosition();
                    ForumDetailPostItemBean postItemBean = getItem(position);
                    text = postItemBean.getContent();
                    deletePostId = postItemBean.getId() + "";
                    deletePosition = position;
                    // The popup opens later, once the permission check emits a value or fails.
                    getSqPermission(mContent,postItemBean);
                    return true;
                }
            });
        }

        @Override
        public void bindViewHolder(int position) {
            final ForumDetailPostItemBean item = getItem(position);
            Util.frescoSetImageUri(mAvatar, item.getImgUrl(), R.drawable.icon_default_user);
            mAvatar.setUid(item.getUid() + "");
            mAvatar.setAnonymous(item.getAnonymous());
            mNickName.setText(item.getUserName());
            mUserLevel.setText("LV" + item.getMedalLevel());
            mIsHost.setVisibility(View.GONE);
            // The report button is shown only when shielding is allowed and the post was not
            // written by the current user.
            mReport.setVisibility(!isNoNeedShield && LoginManager.getUid() != item.getUid() ?
                    View.VISIBLE : View.GONE);
            mUpdateTime.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
            // -1 means no icon. A seeLevel of "1" adds the permission icon, and a non-empty video
            // URL adds the video icon.
            int resIdPermis = "1".equals(item.getSeeLevel()) ? R.drawable.gb_forum_primiss_icon :-1 ;
            int resIdVideo = !TextUtils.isEmpty(item.getVideoUrl()) ? R.drawable.gb_forum_video_icon: -1 ;
            String mTypeResName = null;
            // Attributes 1 to 4 map to a type label. Any other value leaves the label null, and
            // that null is what gets passed to EmojiUtil.
            switch (item.getAttribute()) {
                case 1:
                    mTypeResName = mContext.getString(R.string.attribute_share);
                    break;
                case 2:
                    mTypeResName = mContext.getString(R.string.attribute_help);
                    break;
                case 3:
                    mTypeResName = mContext.getString(R.string.attribute_like);
                    break;
                case 4:
                    mTypeResName = mContext.getString(R.string.attribute_vote);
                    break;
            }
            // The EmojiUtil calls can throw IOException. If one does, the rest of the title and
            // content steps are skipped, but the counters, badge and images below are still bound.
            try {
                if (StringUtils.isEmpty(item.getSubject())) {
                    mTitle.setVisibility(View.GONE);
                } else {
                    mTitle.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder = EmojiUtil.getGbLimitStrings(mContext,
                            item.getSubject().toString().trim(),mTypeResName,resIdPermis,resIdVideo,keyWord,mTitle);
                    EmojiUtil.handlerEmojiText(mTitle,builder, itemView.getContext());
                    String color = item.getColor();
                    if (!TextUtils.isEmpty(color)) {
                        // Only the "#RRGGBB" form is accepted, e.g. "#FF5500" has 7 characters and
                        // is parsed. Something like "red" or "#FFF" falls back to the gray font
                        // color.
                        if (color.startsWith("#") && color.length() == 7) {
                            mTitle.setTextColor(Color.parseColor(color));
                        } else {
                            mTitle.setTextColor(Util.resolveColor(R.color.font_color_333333_gray));
                        }
                    }
                }
                if (!StringUtils.isEmpty(item.getContent())) {
                    // strip HTML tags and line breaks for the preview
                    String s = item.getContent().trim().replaceAll("\\<.*?>|\\n","");
                    EmojiUtil.handlerEmojiText(mContent,s,itemView.getContext(),keyWord);
                } else {
                    mContent.setText("");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCommentNum.setText(item.getCommentNum());
            mRewardNum.setText(item.getRewardNum());
            Drawable rewardDrawableSel = ContextCompat.getDrawable(mContext, R.drawable.ic_reward_sel);
            Drawable rewardDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_reward);
            // The selected reward icon shows only when isReward is "1" and a user is logged in.
            // Logged-out users always see the plain icon.
            Drawable tempDrawable = "1".equals(item.getIsReward()) && LoginManager.checkLoginState() ?
                    rewardDrawableSel : rewardDrawable;
            mRewardNum.setCompoundDrawablesWithIntrinsicBounds(tempDrawable, null, null, null);

            // A value of 0 hides the badge. Values 1, 2 and 3 set its label and background. Any
            // other non-zero value shows the badge without changing its text or background.
            ivRecommend.setVisibility(item.getIsRec() == 0 ? View.GONE : View.VISIBLE);
            switch (item.getIsRec()) {
                case 1:
                    ivRecommend.setText(mContext.getString(R.string.post_recommend));
                    ivRecommend.setBackgroundResource(R.drawable.icon_post_recommend);
                    break;
                case 2:
                    ivRecommend.setText(mContext.getString(R.string.post_essence));
                    ivRecommend.setBackgroundResource(R.drawable.icon_post_essence);
                    break;
                case 3:
                    ivRecommend.setText(mContext.getString(R.string.post_ad));
                    ivRecommend.setBackgroundResource(R.drawable.icon_post_ad);
                    break;
            }

            final List<GlobalImageItemBean> bcImgList = item.getBcImgList();

            // Source 2 is the one setting that shows the forum name on each card.
            if (source == 2) {
                forumName.setVisibility(View.VISIBLE);
                forumName.setText(item.getForumName());
            }else {
                forumName.setVisibility(View.GONE);
            }

            if (bcImgList != null && bcImgList.size() != 0) {
                mImages.setVisibility(View.VISIBLE);
                // Views are recycled, so the thumbnails from a previously bound post are cleared
                // first.
                mImages.removeAllViews();
                // The container is sized using only the first image's width and height.
                mImages.setFirstItemDimension(bcImgList.get(0).getWidth(), bcImgList.get(0).getHeight());
                // The preview list holds every URL, including those past the sixth. For example, a
                // post with 9 images shows 6 thumbnails, and tapping the fourth opens the album at
                // index 3 with all 9 images available.
                final ArrayList<String> imageUrls = new ArrayList<>();
                for (GlobalImageItemBean temp : bcImgList) {
                    imageUrls.add(temp.getImgUrl());
                }
                // show at most six thumbnails
                for (int i = 0, j = Math.min(6, bcImgList.size()); i < j; i++) {
                    SimpleDraweeView imageView = new SimpleDraweeView(mImages.getContext());
                    // The light gray background shows while an image loads. The default picture is
                    // used both as the placeholder and when loading fails.
                    imageView.setBackgroundColor(0xffeeeeee);
                    GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                    hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // A final copy of the index is needed so the click listener can capture it.
                    final int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtil.toPreviewAlbum(itemView.getContext(), imageUrls, finalI);
                        }
                    });
                    FrameLayout .LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                    mImages.addView(imageView, lp);
                    // The image URI is set after the view is added to the container.
                    imageView.setImageURI(bcImgList.get(i).getImgUrl());
                }
            } else {
                mImages.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reward and shield receive the adapter position of the tapped row. deleteComment receives the
     * post id as a string and the position saved at long-press.
     */
    public interface ClickCallBack {
        void rewardClick(int position);
        void shieldClick(int position);
        void deleteComment(String postId, int position);
    }

    /**
     * Gives the whole content a light gray background while the popup is open. When the popup is
     * dismissed, the text is set back to the given string.
     */
    private void showStatusLayout(TextView conetnt, String text,boolean isDelete) {

        // A null text becomes an empty spannable, so the span range 0..0 stays valid.
        final CharSequence colors = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        ((Spannable) colors).setSpan(new BackgroundColorSpan(0xffe0e0e0), 0, colors.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusLayout.showUpWindow(conetnt);
        // The flag comes from the permission check in getSqPermission and is passed on to the
        // popup.
        statusLayout.isShow(isDelete);
        // The highlighted copy is set after the popup is shown, anchored to this TextView.
        conetnt.setText(colors);
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                conetnt.setText(text);
            }
        });
    }

    /**
     * Subscribes to LoginManager.checkSqPermission for the post's forum. Both the success path and
     * the error path open the popup, differing only in the flag they pass. The returned Disposable
     * is not kept, so the subscription runs until the source ends.
     */
    public void getSqPermission(final TextView _mContent,final ForumDetailPostItemBean item1){

        LoginManager.checkSqPermission(item1.getForumId())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer value) {
                        // The flag is true when the emitted value is positive or the post belongs
                        // to the current user. For example, a value of 0 on the user's own post
                        // still gives true.
                        boolean check = value > 0 || item1.getUid() == LoginManager.getUid();
                        showStatusLayout(_mContent,item1.getContent(),check);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error the popup still opens, with the flag set to false.
                        showStatusLayout(_mContent,item1.getContent(),false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
