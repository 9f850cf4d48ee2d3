/*
 * Binds a forum post detail screen in a RecyclerView: one header showing the post and a list of
 * comment rows, each of which can nest a reply list. The header is filled by setUpView in five
 * steps from the shared mInfo, while rows are filled from getItem(position). The header reads num,
 * isDescByDate and forumPermission as well. The public setters and featchData change that state
 * and then call notifyDataSetChanged, so the header and rows are bound again. Long presses build a
 * DeleteBean and hand it to ForumDetailPresenter, which also supplies the sort and recommend
 * pop-ups. The header's X5WebView lives until detouchWebView destroys it.
 */
package com.evmetro.znj.community.forum;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.BitmapFillet;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.community.ForumCommentCallBack;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.presenter.ForumDetailPresenter;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumSelectLayout;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyReward;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wordpress.android.editor.JsCallbackReceiver;
import org.wordpress.android.editor.SimpleJsEditorStateChangedListener;

/**
 * The header is the post itself. The items are ForumCommentItem rows, read through
 * getItem(position).
 */
public class ForumDetailAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ForumCommentItem, String, String> {

    /**
     * A value of 1 labels the sort button "倒序查看" and any other value labels it "默认顺序".
     * featchData(6) replaces it with the presenter's sort position.
     */
    private int isDescByDate;
    /**
     * Comment count shown in the header as "评论 n". It starts from the post's getCommentNum() and
     * changes only through setListNum.
     */
    private int num;
    private Context mContext;
    private ForumCommentCallBack callBack;
    /**
     * Replaced on every row bind that has nested comments, so it holds only the adapter of the row
     * bound last.
     */
    ForumDetailCommentAdapter mAdapter;
    private ForumDetailInfo mInfo;
    /**
     * Set when the header holder is created. detouchWebView and setNormalPlay reach the web view
     * through it.
     */
    public HeaderViewHolder mHeaderViewHolder;
    private ForumDetailPresenter mPresenter;
    private ForumSelectLayout recommendPopWindow;
    private ForumSelectLayout sortPopWindow;
    private boolean forumPermission = false;// 判断是否是版主
    /**
     * Height applied to the web view by setNormalPlay. It stays 0 until setNormalHeight is called.
     */
    private int mNormalHeight = 0; //正常的高度
    /**
     * Set when the header is bound, not when it is created. Until then setRewardBeanRecord returns
     * without doing anything.
     */
    private HeaderViewHolder headerVh;
    /**
     * One receiver for the whole adapter. Each HeaderViewHolder constructor replaces its listener
     * and registers it on that holder's web view.
     */
    private final JsCallbackReceiver receiver;
    private ArrayList<String> imgStrList = new ArrayList<>();
    /**
     * May stay null. goToModuleDetail checks for null before calling it.
     */
    private ModuleIntoClick clickCallBack;

    /**
     * Called with the current post info when the post's link object has link type "0".
     */
    public interface ModuleIntoClick {
        void clickCallBack(ForumDetailInfo info);
    }

    /**
     * The fields are assigned before initPopVindow runs because it reads mPresenter, callBack and
     * mInfo. info must be non-null, since getCommentNum is called on it right away.
     */
    public ForumDetailAdapter(Context context, ForumDetailInfo info, int iSDescByDate, ForumCommentCallBack callBack, ForumDetailPresenter presenter) {
        this.mContext = context;
        this.callBack = callBack;
        this.mInfo = info;
        isDescByDate = iSDescByDate;
        num = info.getCommentNum();
        mPresenter = presenter;
        receiver = new JsCallbackReceiver();
        initPopVindow();
    }

    public void setClickCallBack(ModuleIntoClick clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Rebinds everything so that the moderator-only views, the hidden-content reveal and the
     * delete permissions are evaluated again.
     */
    public void setPermission(boolean permission) {
        this.forumPermission = permission;
        notifyDataSetChanged();
    }

    /**
     * A null record leaves the reward view untouched. Otherwise the view is hidden first and shown
     * again only when canReward is 1. For example, canReward 0 leaves it GONE.
     */
    public void setRewardBeanRecord(RewardRecordBean rewardRecordBean) {
        if (headerVh == null) {
            return;
        }
        if (rewardRecordBean != null) {
            int canReward = rewardRecordBean.getCanReward();
            headerVh.myReward.setVisibility(View.GONE);
            //是否允许打赏；1允许
            if (canReward == 1) {
                headerVh.myReward.setVisibility(View.VISIBLE);
                headerVh.myReward.showContent(rewardRecordBean);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Builds both drop-down pop-ups once per adapter. The recommend pop-up is seeded with the
     * post's current isRec value.
     */
    private void initPopVindow() {
        recommendPopWindow = mPresenter.initRecommendPopWindow(mContext, callBack, mInfo.getIsRec());
        sortPopWindow = mPresenter.initSortPopWindow(mContext, callBack);
        mPresenter.initStatusLayout(mContext);
    }

    /**
     * Positions 0 to 3 are written into the post as isRec, and position 6 copies the presenter's
     * sort position. Any other value is ignored. For example, position 2 sets isRec to 2, so after
     * the rebind the header shows the essence label and icon.
     */
    protected void featchData(int position) {
        if (position == 0 || position == 1 || position == 2 || position == 3) {
            mInfo.setIsRec(position);
            notifyDataSetChanged();
        } else if (position == 6) {
            isDescByDate = mPresenter.getSortPos();
            notifyDataSetChanged();
        }
    }

    // 数据 设置
    public void setListNum(int num) {
        this.num = num;
        notifyDataSetChanged();
    }

    public int getListNum() {
        return num;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root's layout params from the XML are
        // not kept. The parent argument is not used.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_forum_detail, null);
        return new ViewHolder(itemView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forum_detail_headerview, null);
        // Remembered so that web-view control outside binding (detouchWebView, setNormalPlay) can
        // find the header.
        mHeaderViewHolder = new HeaderViewHolder(headerView);
        return mHeaderViewHolder;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            // Kept so that reward data arriving later can update the bound header.
            headerVh = ((HeaderViewHolder) holder);
            setUpView((HeaderViewHolder) holder);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;
            final ForumCommentItem commentItem = getItem(position);
            // Set before the null check, so even an empty row gets its divider state. It is hidden
            // only when position equals getItemCount() - 1.
            vh.dividerView.setVisibility((position == getItemCount() - 1 ? View.GONE : View.VISIBLE));
            // With no item, the rest of a recycled row keeps whatever the previous bind put there.
            if (null == commentItem) {
                return;
            }
            vh.userLogo.setImageURI(commentItem.getImgUrl());
            vh.userLogo.setUid(commentItem.getUid() + "");
            vh.userLogo.setAnonymous(commentItem.getAnonymous());
            vh.userName.setText(commentItem.getUserName());
            int medalLevel = commentItem.getMedalLevel();
            System.out.print(medalLevel + "");
            vh.userLevel.setText("LV " + medalLevel);
            vh.tvDate.setText(TimeUtils.formatTime(commentItem.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            int status = commentItem.getStatus();
            vh.tvFloor.setText(commentItem.getFloor() + " 楼");
            // The reply icon is visible only when the status is neither 1 nor 2.
            boolean isDelete = !(commentItem.getStatus() == 1 || commentItem.getStatus() == 2);
            vh.ivReply.setVisibility(isDelete ? View.VISIBLE : View.GONE);
            // Holders are recycled, so all three sections are reset to GONE here and only the
            // matching branch below turns its section back on.
            vh.contentContainer.setVisibility(View.GONE);
            vh.deleteFlag.setVisibility(View.GONE);
            vh.recyclerView.setVisibility(View.GONE);
            if (status == 1 || status == 2) {// 用户删除该楼，或者被管理员删除
                vh.deleteFlag.setVisibility(View.VISIBLE);
                if (status == 1) {
                    vh.deleteFlag.setText("该评论已被删除");
                } else if (status == 2) {
                    vh.deleteFlag.setText("该评论已被管理员删除");
                }
            } else {
                vh.contentContainer.setVisibility(View.VISIBLE);
                // The listener captures this bind's item and position. The DeleteBean status comes
                // from getDeleteStatus, so it reflects the moderator flag at press time.
                vh.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        DeleteBean bean = new DeleteBean();
                        bean.setDeleteComment(true);
                        bean.setId(commentItem.getCommentId());
                        bean.setStatus(getDeleteStatus(commentItem.getUid()));
                        bean.setParentPos(position);
                        bean.setContent(commentItem.getContent());
                        return longClick(vh.tvContent, bean, isShow(commentItem.getUid()));
                    }
                });
                // An IOException from emoji parsing is only printed, and the bind carries on.
                try {
                    EmojiUtil.handlerEmojiText(vh.tvContent, commentItem.getContent(), mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ArrayList<GbCommentImgItem> imgList = commentItem.getBcImgList();
                // One URL list is shared by every image's click listener, so the preview always
                // receives all the shown URLs plus the index that was tapped.
                final ArrayList<String> imgUrl = new ArrayList<>();
                if (ListUtils.isEmpty(imgList)) {
                    vh.imgContainer.setVisibility(View.GONE);
                } else {
                    vh.imgContainer.setVisibility(View.VISIBLE);
                    // Clears the children left by an earlier row before this row's images are
                    // added.
                    vh.imgContainer.removeAllViews();
                    // The container gets the first image's width and height strings before any
                    // child exists.
                    vh.imgContainer.setFirstItemDimension(imgList.get(0).getWidth(), imgList.get(0).getHeight());
                    // At most six images are shown. For example, a comment with 9 images creates 6
                    // children and puts 6 URLs into the preview list.
                    for (int i = 0; i < Math.min(6, imgList.size()); i++) {
                        SimpleDraweeView child = new SimpleDraweeView(vh.imgContainer.getContext());
                        child.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        vh.imgContainer.addView(child, params);
                        child.setImageURI(imgList.get(i).getImgUrl());
                        imgUrl.add(imgList.get(i).getImgUrl());
                        // Final copy of the loop index, so each listener opens the preview at its
                        // own image.
                        final int pos = i;
                        child.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NavigationUtil.toPreviewAlbum(mContext, imgUrl, pos);
                            }
                        });
                    }
                }
                final ArrayList<GbCommentItem> commentList = commentItem.getSqCommentList();
                if (ListUtils.isEmpty(commentList)) {
                    vh.recyclerView.setVisibility(View.GONE);
                } else {
                    vh.recyclerView.setVisibility(View.VISIBLE);
                    // The reply adapter gets the total reply count as its list size, which may be
                    // larger than the replies carried in commentList.
                    int commentNum = commentItem.getSonCommentNum();
                    // loadMore opens the all-comments page with the post id, this row's position,
                    // the whole comment item and the moderator flag.
                    mAdapter = new ForumDetailCommentAdapter(mContext, new ForumDetailCommentAdapter.handler() {
                        @Override
                        public void loadMore() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("forum_post_id", commentItem.getPostId());
                            bundle.putInt("pos", position);
                            bundle.putSerializable("key_forum_all_comment", commentItem);
                            bundle.putBoolean("forumPermission", forumPermission);
                            NavigationUtil.toForumAllComment(mContext, bundle);
                        }
                    }, mPresenter, position);
                    mAdapter.setPermission(forumPermission);
                    mAdapter.setListSize(commentNum);
                    mAdapter.addAll(commentList);
                    // The layout manager is replaced on every bind, because a new adapter is also
                    // set each time.
                    vh.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // The decoration is added only once per holder. Without this check, each
                    // rebind would stack another divider on the same list.
                    if (vh.dividerItem == null) {
                        int padding = Util.getDimensionPixelSize(R.dimen.dp_10);
                        vh.dividerItem = new DividerItemDecoration(
                                new ColorDrawable(Util.resolveColor(R.color.divide_e1e1e1)),
                                1, false, padding);
                        vh.recyclerView.addItemDecoration(vh.dividerItem);
                    }
                    vh.recyclerView.setAdapter(mAdapter);
                }
            }

            // The reply callback receives the row position and the commenter's name.
            vh.ivReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.forumCommentHandler(position, commentItem.getUserName());
                }
            });
        }
    }

    /**
     * The edit option is offered when the user is a moderator or when the uid matches the
     * logged-in user.
     */
    private boolean isShow(int UId) {
        return forumPermission || UId == LoginManager.getUid();
    }

    /**
     * Returns 2 for a moderator, 1 for the author and -1 otherwise. The moderator check comes
     * first, so a moderator's own comment gets 2.
     */
    private int getDeleteStatus(int uid) {
        return (forumPermission ? 2 : (uid == LoginManager.getUid() ? 1 : -1));
    }

    /**
     * When not logged in, it opens login with request code 3 and returns true, so the press is
     * consumed and no menu appears; mContext must then be a BaseActivity. Otherwise it stores the
     * bean in the presenter, shows the status pop-up anchored on the text and returns false.
     */
    private boolean longClick(TextView tvContent, final DeleteBean bean, boolean edit) {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin((BaseActivity) mContext, 3);
            return true;
        }
        mPresenter.setDeleteBean(bean);
        mPresenter.showStatusLayout(tvContent, bean.getContent(), edit);
        return false;
    }

    /**
     * Fills the author row, the comment count, the sort label, the optional goods card and the
     * post's stacked images.
     */
    private void setUpBasicInfo(final HeaderViewHolder holder) {
        holder.userIcon.setImageURI(mInfo.getImgUrl());
        holder.userIcon.setUid(mInfo.getUid() + "");
        holder.userIcon.setAnonymous(mInfo.getIsAnonymous());
        holder.userName.setText(mInfo.getUserName());
        holder.userLevel.setText("LV " + mInfo.getUserLevel());
        holder.assessCount.setText("评论 " + num);
        holder.tvSort.setText(isDescByDate == 1 ? "倒序查看" : "默认顺序");
        // The goods card appears only when goodsId is positive, and only then are its fields
        // filled.
        boolean haveGoods = mInfo.getGoodsId() > 0;
        holder.goodsInfoBox.setVisibility(haveGoods ? View.VISIBLE : View.GONE);
        if (haveGoods) {
            holder.goodsThumbnail.setImageURI(mInfo.getGoodsImg());
            holder.goodsTitle.setText(mInfo.getGoodsName());
            holder.goodsSubTitle.setText(mInfo.getGoodsDesc());
            holder.goodsPrice.setText(Tool.getString(mInfo.getGoodsPrice()));
            holder.goodsOriginalPrice.setVisibility(mInfo.getShowMarketPrice() ? View.VISIBLE : View.GONE);
            holder.goodsOriginalPrice.setText(Tool.getString(mInfo.getGoodsMarketPrice()));
        }

        ArrayList<GbCommentImgItem> imgList = mInfo.getBcImgList();
        final ArrayList<String> imgUrl = new ArrayList<>();
        if (ListUtils.isEmpty(imgList)) {
            holder.imgContainer.setVisibility(View.GONE);
        } else {
            holder.imgContainer.setVisibility(View.VISIBLE);
            holder.imgContainer.removeAllViews();
            // Images are stacked at full width with a 10dp bottom margin, at most six of them.
            for (int i = 0; i < Math.min(6, imgList.size()); i++) {
                GbCommentImgItem item = imgList.get(i);
                SimpleDraweeView child = new SimpleDraweeView(holder.imgContainer.getContext());
                child.setBackgroundColor(0xffeeeeee);
                GenericDraweeHierarchy hierarchy = child.getHierarchy();
                hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                child.setScaleType(ImageView.ScaleType.CENTER_CROP);

                String width = item.getWidth();
                String height = item.getHeight();
                // The aspect ratio is set only when both sizes are present and the height is not
                // "0". For example, "800" and "600" give 1.333. parseFloat throws on text that is
                // not a number.
                if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height) && !"0".equals(height)) {
                    float ratio = Float.parseFloat(width) / Float.parseFloat(height);
                    child.setAspectRatio(ratio);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = Util.getDimensionPixelSize(R.dimen.dp_10);
                holder.imgContainer.addView(child, params);
                child.setImageURI(item.getImgUrl());
                imgUrl.add(item.getImgUrl());
                final int pos = i;
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.toPreviewAlbum(mContext, imgUrl, pos);
                    }
                });
            }
            // Asks the header to lay out again after the image children have been added.
            holder.itemView.requestLayout();
        }
    }


    //--------------------------以下是发帖内容-----------------------------------

    /**
     * 释放 webView
     */
    public void detouchWebView() {
        // Returns early when no header exists or the web view was already released, so calls after
        // the first do nothing.
        if (mHeaderViewHolder == null || mHeaderViewHolder.contentWebview == null) {
            return;
        }
        if (receiver != null) {
            // The receiver's listener is cleared before the view is destroyed, so page callbacks
            // no longer reach the adapter.
            receiver.setOnJsEditorStateChangeListener(null);
        }
        mHeaderViewHolder.contentWebview.removeAllViews();
        mHeaderViewHolder.contentWebview.destroy();
        if (mHeaderViewHolder.mFrameLayout != null) {
            mHeaderViewHolder.mFrameLayout.removeAllViews();
        }
        if (mHeaderViewHolder.contentWebview != null) {
            // Nulling the field makes the guard above stop later calls.
            mHeaderViewHolder.contentWebview = null;
        }
    }

    /**
     * Fills the forum row, the title, the body (plain text or HTML), the reply and visibility
     * notices, and the recommend and sort controls.
     */
    private void setUpPostInfo(final HeaderViewHolder headerViewHolder) {
        headerViewHolder.forumLogo.setImageURI(mInfo.getForumLogo());
        headerViewHolder.forumInfo.setText(mInfo.getForumName());
        headerViewHolder.tvDate.setText(TimeUtils.formatTime(mInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        headerViewHolder.tvViewCount.setText("" + mInfo.getClickNum());

        String attributeStr = null;
        // getSubject must not be null here, because trim is called on it.
        String title = mInfo.getSubject().trim();

        // An attribute outside 1 to 4 leaves attributeStr null when it is passed to
        // setAttributeStr.
        switch (mInfo.getAttribute()) {
            //帖子属性：1分享，2求助，3点赞，4投票
            case 1:
                attributeStr = mContext.getString(R.string.attribute_share);
                break;
            case 2:
                attributeStr = mContext.getString(R.string.attribute_help);
                break;
            case 3:
                attributeStr = mContext.getString(R.string.attribute_like);
                break;
            case 4:
                attributeStr = mContext.getString(R.string.attribute_vote);
                break;

        }
        headerViewHolder.forumTitle.setText(Util.setAttributeStr(title, attributeStr));

        String color = mInfo.getColor();
        // Only a seven-character value starting with "#", such as "#FF6600", recolours the title.
        // Other values keep the title's existing colour.
        if (!TextUtils.isEmpty(color)) {
            if (color.length() == 7 && color.startsWith("#")) {
                headerViewHolder.forumTitle.setTextColor(Color.parseColor(color));
            }
        }
        String myHtml = mInfo.getHtml();
        // Exactly one body view is shown: the text view when the HTML is empty, otherwise the
        // frame holding the web view.
        headerViewHolder.forumContent.setVisibility(TextUtils.isEmpty(myHtml) ? View.VISIBLE : View.GONE);
        headerViewHolder.mFrameLayout.setVisibility(TextUtils.isEmpty(myHtml) ? View.GONE : View.VISIBLE);
        if (!StringUtils.isEmpty(myHtml)) {
            // The post HTML is inserted right after the template's "<body>" tag. The asset base
            // URL lets the template's relative paths load from the app assets.
            String html = Util.getHtmlFromFile(mContext, "preview.html").replace("<body>", "<body>" + mInfo.getHtml());
            headerViewHolder.contentWebview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");
        }

        headerViewHolder.forumContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DeleteBean bean = new DeleteBean();
                bean.setStatus(getDeleteStatus(mInfo.getUid()));
                bean.setDeletePost(true);
                bean.setId(mInfo.getId() + "");
                bean.setContent(mInfo.getContent());
                return longClick(headerViewHolder.forumContent, bean, isShow(mInfo.getUid()));
            }
        });
//        可查看的等级 0-所有人可见，1-仅本人和版主可见
        int seeLevel = mInfo.getSeeLevel();
        //canReply 为 1 时仅限版主可回复
        int isCanComment = mInfo.getCanReply();
        // A canReply of 1 takes priority over seeLevel. With canReply 0, a seeLevel of 1 shows the
        // owner-and-moderator notice and 0 hides the notice. Any other seeLevel leaves its
        // visibility unchanged.
        boolean isReplyLimited = (isCanComment == 1) ? true : false;
        int comentCount = mInfo.getCommentNum();
        String limitStr = "";
        if (isReplyLimited) {
            headerViewHolder.limitVis.setVisibility(View.VISIBLE);
            limitStr = "温馨提示：该帖仅限版主可回复";
        } else {
            switch (seeLevel) {
                case 0:
                    headerViewHolder.limitVis.setVisibility(View.GONE);
                    break;
                case 1:
                    headerViewHolder.limitVis.setVisibility(View.VISIBLE);
                    limitStr = "温馨提示：该回复仅限本人和版主可见";
                    break;
            }
        }
        if (!StringUtils.isEmpty(limitStr) && headerViewHolder.limitVis.getVisibility() == View.VISIBLE) {
            headerViewHolder.limitVis.setText(limitStr);
        }
        // With no comments loaded, a positive count plus a limit notice means comments exist but
        // are restricted, so the notice is shown instead. For example, count 3 with seeLevel 1
        // shows the visibility notice.
        if (ListUtils.isEmpty(mInfo.getSqCommentList())) {
            headerViewHolder.noData.setVisibility(View.VISIBLE);
            if (comentCount > 0 && !StringUtils.isEmpty(limitStr)) {
                headerViewHolder.noData.setText(limitStr + "");
            } else {
                headerViewHolder.noData.setText("还没有评论哦");
            }
        } else {
            headerViewHolder.noData.setVisibility(View.GONE);
        }

        try {
            EmojiUtil.handlerEmojiText(headerViewHolder.forumContent, mInfo.getContent(), mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The recommend control is shown only to moderators. The badge is hidden when isRec is 0.
        headerViewHolder.tvRecommend.setVisibility(forumPermission ? View.VISIBLE : View.GONE);
        headerViewHolder.ivRecommend.setVisibility(mInfo.getIsRec() == 0 ? View.GONE : View.VISIBLE);
//        推荐属性：1推荐，2精华，3广告，其他为普通
        String recomStr = "";
        // The default branch sets only the "普通" text and leaves the badge background unchanged.
        switch (mInfo.getIsRec()) {
            default:
                recomStr = "普通";
                break;
            case 1:
                recomStr = mContext.getString(R.string.post_recommend);
                headerViewHolder.ivRecommend.setBackgroundResource(R.drawable.icon_post_recommend);
                break;
            case 2:
                recomStr = mContext.getString(R.string.post_essence);
                headerViewHolder.ivRecommend.setBackgroundResource(R.drawable.icon_post_essence);
                break;
            case 3:
                recomStr = mContext.getString(R.string.post_ad);
                headerViewHolder.ivRecommend.setBackgroundResource(R.drawable.icon_post_ad);
                break;
        }
        headerViewHolder.ivRecommend.setText(recomStr);
        headerViewHolder.tvRecommend.setText(recomStr);
        headerViewHolder.tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the pop-up is posted to the looper of the thread handling the click, so
                // it runs after the current click dispatch finishes.
                new Handler().post(new Runnable() {
                    public void run() {
                        recommendPopWindow.showDropDownCenterWindow(headerViewHolder.tvRecommend, 200);
                    }
                });
            }
        });
        headerViewHolder.tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Handler().post(new Runnable() {
                    public void run() {
                        sortPopWindow.showDropDownCenterWindow(headerViewHolder.tvSort, 110);
                    }
                });
            }
        });
    }


    /**
     * Each header bind runs all five steps in this order. The reward bean is set here, and
     * setRewardBeanRecord later fills the reward content.
     */
    private void setUpView(HeaderViewHolder holder) {
        setUpBasicInfo(holder);
        setUpPostInfo(holder);
        setUpHiddenView(holder);
        setUpRewardView(holder);
        setUpVideoView(holder);
    }

    /**
     * Needs the header's web view to still exist. The resize is posted to the view so it runs on
     * its thread after any pending work, using the mNormalHeight stored at that moment.
     */
    public void setNormalPlay() {
        if (mHeaderViewHolder == null) {
            return;
        }
        mHeaderViewHolder.contentWebview.post(new Runnable() {
            @Override
            public void run() {
                mHeaderViewHolder.contentWebview.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mNormalHeight));
                mHeaderViewHolder.contentWebview.requestLayout();
            }
        });
    }

    public void setNormalHeight(int newHeight) {
        mNormalHeight = newHeight;
    }

    private void setUpHiddenView(HeaderViewHolder holder) {
        // The span covers characters 10 to 12 of the layout's title text. setSpan throws if that
        // text is shorter than 12 characters.
        String title = holder.tv_forum_card_hide_title.getText().toString();

        SpannableStringBuilder style = new SpannableStringBuilder(title);

        ColorStateList colorBules = mContext.getResources().getColorStateList(R.color.font_ff6600_red);

        TextAppearanceSpan textSpan = new TextAppearanceSpan(null, 0,
                (int) holder.tv_forum_card_hide_title.getTextSize(),
                colorBules, null);

        style.setSpan(textSpan, 10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_forum_card_hide_title.setText(style);

        holder.tv_forum_card_hide_content.setText(StringUtils.checkNull(mInfo.getHiddenContent()));
        // The whole hidden block is shown only when haveHidden is 1.
        holder.ll_forum_card_hide.setVisibility((mInfo.getHaveHidden() == 1) ? View.VISIBLE : View.GONE);

        //版主或者已经回复了，就直接显示,否则显示标题
        if (forumPermission || mInfo.getHasComment() == 1) {
            holder.tv_forum_card_hide_title.setVisibility(View.GONE);
            holder.ll_forum_card_hide_content.setVisibility(View.VISIBLE);
        } else {
            holder.tv_forum_card_hide_title.setVisibility(View.VISIBLE);
            holder.ll_forum_card_hide_content.setVisibility(View.GONE);
        }
    }

    /**
     * Does something only when a video URL exists; otherwise the container's visibility is left as
     * it is. The width is the screen width minus 20dp, and the height is three quarters of that.
     * For example, a 1080 px screen at density 3 gives 1020 by 765.
     */
    private void setUpVideoView(HeaderViewHolder holder) {
        if (!TextUtils.isEmpty(mInfo.getVideoUrl())) {
            holder.videoContainer.setVisibility(View.VISIBLE);
            int width = DensityUtils.getScreenWidthPixel(mContext) - DensityUtils.dpToPixel(mContext, 20);
            int height = width * 3 / 4;
            // This cast requires the container's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.videoContainer.getLayoutParams();
            params.width = width;
            params.height = height;
            holder.videoContainer.setLayoutParams(params);
            holder.videoBg.setImageURI(mInfo.getVideoImg());
        }
    }

    private void setUpRewardView(HeaderViewHolder holder) {
        //用户Id，用户名，头像，帖子标题；打赏单位为帖子Id
        RewardBean rewardBean = new RewardBean(mInfo.getUid() + "", mInfo.getUserName(), mInfo.getImgUrl(), mInfo.getSubject());
        // Type 2 together with the post id as resource id ties the reward to this post.
        rewardBean.setType(2);
        rewardBean.setResourceId(mInfo.getId() + "");
        holder.myReward.setRewardBean(rewardBean);
    }

    /**
     * Holds the post header's views, the web view it creates and the actions for the goods, video
     * and link areas.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tv_forum_card_hide_title;
        TextView tv_forum_card_hide_content;
        LinearLayout ll_forum_card_hide;
        LinearLayout ll_forum_card_hide_content;
        MyImageView userIcon;
        TextView userName;
        AwesomeTextView userLevel;
        TextView arrowRightView;
        TextView assessCount;
        TextImageView tvSort;
        SimpleDraweeView forumLogo;
        TextImageView forumInfo;
        TextView forumTitle;
        TextView forumContent;
        TextImageView tvViewCount;
        TextView tvDate;
        X5WebView contentWebview;
        FrameLayout mFrameLayout;
        LinearLayout otherContainer;
        TextImageView limitVis;
        TextImageView noData;
        LinearLayout imgContainer;
        ImageView ivHost;
        TextView ivRecommend;
        TextImageView tvRecommend;
        RelativeLayout videoContainer;
        SimpleDraweeView videoBg;
        ImageView playBtn;
        MyReward myReward;
        // 商品域
        View goodsInfoBox;
        SimpleDraweeView goodsThumbnail;
        TextView goodsTitle;
        TextView goodsSubTitle;
        TextView goodsPrice;
        TextView goodsOriginalPrice;

        View intoBuyView;
        ImageView goodsImgFlag;
        RelativeLayout container;

        /**
         * Opens the product page only when the post has a positive goods id.
         */
        void intoBuy() {
            if (mInfo.getGoodsId() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_goods_id", mInfo.getGoodsId());
                NavigationUtil.toProductDetail(mContext, bundle);
            }
        }

        /**
         * mContext must be an Activity for this cast.
         */
        void playVideo() {
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_key_video_path", mInfo.getVideoUrl());
            NavigationUtil.toPlayVideo(((Activity) mContext), bundle);
        }

        /**
         * Link type "0" goes to the callback when one is set. Any other type, or a null link
         * object, is passed on to toCommonAd.
         */
        void goToModuleDetail() {
            AdInfo info = mInfo.getLinkObj();
            if (mInfo != null) {
                if (info != null && (info.getLinkType()).equals("0")) { //  0（详情）
                    if (clickCallBack != null && mInfo != null) {
                        clickCallBack.clickCallBack(mInfo);
                    }
                } else {
                    NavigationUtil.toCommonAd(mContext, info);
                }
            }
        }

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 原价加删除线
            goodsOriginalPrice.setPaintFlags(goodsOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Each header holder creates its own web view and places it in mFrameLayout. This is
            // the view that detouchWebView later destroys.
            contentWebview = new X5WebView(itemView.getContext());
            contentWebview.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mFrameLayout.addView(contentWebview);
            contentWebview.clearCache(false);
            receiver.setOnJsEditorStateChangeListener(new SimpleJsEditorStateChangedListener() {
                @Override
                public void onImagePreview(String clickUrl, final String[] imageUrls) {
                    if (imageUrls == null || imageUrls.length == 0) {
                        return;
                    }
                    List<String> urls = Arrays.asList(imageUrls);
                    int position = urls.indexOf(clickUrl);
                    ArrayList<String> list = new ArrayList<String>(urls);
                    NavigationUtil.toPreviewAlbum(mContext, list, position);
                }

                @Override
                public void onShoppingClick(String goodsId) {
                    if (!StringUtils.isEmpty(goodsId)) {
                        Bundle bundle = new Bundle();
                        // Integer.valueOf throws NumberFormatException on an id that is not
                        // numeric.
                        bundle.putInt("intent_key_goods_id", Integer.valueOf(goodsId));
                        NavigationUtil.toProductDetail(mContext, bundle);
                    }
                }
            });
            // Page scripts reach the shared receiver under the name "nativeCallbackHandler".
            contentWebview.addJavascriptInterface(receiver, "nativeCallbackHandler");
            // The container takes focus when the holder is built.
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
            container.requestFocus();

            // Rounded backgrounds with a 1dp stroke: 5dp radius for the goods card and 20dp for
            // the buy and arrow views.
            GradientDrawable gradientDrawable = DrawableUtils.makeRoundDrawable(
                    Util.resolveColor(R.color.color_f5f5f5_white),
                    Util.resolveColor(R.color.color_eeeeee_white),
                    Util.getDimensionPixelSize(R.dimen.dp_1), DensityUtils.dpToPixel(mContext, 5),
                    AwesomeTextView.ViewGroupPosition.SOLO);
            ViewUtils.setBackgroundDrawable(goodsInfoBox, gradientDrawable);

            GradientDrawable redStroke = DrawableUtils.makeRoundDrawable(
                    Util.resolveColor(R.color.white),
                    Util.resolveColor(R.color.color_e52f17_red),
                    Util.getDimensionPixelSize(R.dimen.dp_1), DensityUtils.dpToPixel(mContext, 20),
                    AwesomeTextView.ViewGroupPosition.SOLO);
            ViewUtils.setBackgroundDrawable(intoBuyView, redStroke);
            GradientDrawable arrowRedStroke = DrawableUtils.makeRoundDrawable(
                    Util.resolveColor(R.color.white),
                    Util.resolveColor(R.color.color_e52f17_red),
                    Util.getDimensionPixelSize(R.dimen.dp_1), DensityUtils.dpToPixel(mContext, 20),
                    AwesomeTextView.ViewGroupPosition.SOLO);
            ViewUtils.setBackgroundDrawable(arrowRightView, arrowRedStroke);
            myReward.setContext(mContext);
            //商品标记图标做圆角处理
            BitmapFillet fillet = new BitmapFillet();
            // The goods flag icon is decoded and passed through BitmapFillet before it is set as
            // the background.
            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_forum_detail_goods_simple);
            bmp = fillet.fillet(bmp, 10, 1);
            ViewUtils.setBackgroundDrawable(goodsImgFlag, new BitmapDrawable(bmp));
        }
    }

    /**
     * Views of one comment row. dividerItem is kept so the reply list's divider is added only once
     * for each holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        MyImageView userLogo;
        TextView userName;
        AwesomeTextView userLevel;
        TextView tvDate;
        TextView tvFloor;
        TextImageView deleteFlag;
        ImageView hostFlag;
        TextView tvContent;
        IntelliAlignmentLayout imgContainer;
        View dividerView;
        LinearLayout contentContainer;
        ImageView ivReply;
        RecyclerView recyclerView;
        DividerItemDecoration dividerItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
