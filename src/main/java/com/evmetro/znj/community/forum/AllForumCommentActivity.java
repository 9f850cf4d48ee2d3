/*
 * Shows one first-level forum comment together with all of its replies. parserIntent reads the
 * comment, the post id, the parent position and the permission flag. onCreate creates the
 * presenter, builds the header from the comment and requests the first page of replies. Replies
 * arrive in showContent and are redrawn as SingleCommentInfoLayout rows in mFlexBoxLayout.
 * Pull-down reloads from the start, while pull-up sends the id of the last loaded reply as
 * latestId. Long-pressing the comment text hands a DeleteBean to the presenter. updateUIbyDelete
 * then either finishes the screen or refreshes a reply row, posting the bean on RxBus.
 */
package com.evmetro.znj.community.forum;

import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshScrollView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.presenter.AllForumCommentPresenter;
import com.evmetro.znj.community.forum.presenter.contract.AllForumCommentContract;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.SingleCommentInfoLayout;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllForumCommentActivity extends BaseActivity<AllForumCommentContract.Presenter> implements AllForumCommentContract.View {
    ToolbarActionbar mTools;
    @BindView(R.id.user_logo)
    MyImageView userLogo;
    @BindView(R.id.user_level)
    TextView userLevel;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.hostFlag)
    ImageView hostFlag;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_container)
    IntelliAlignmentLayout imgContainer;
    @BindView(R.id.content_container)
    LinearLayout contentContainer;
    @BindView(R.id.delete_tv)
    TextImageView deleteFlagg;
    @BindView(R.id.mScrollView)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    FlexboxLayout mFlexBoxLayout;
    /**
     * Every reply loaded so far, in load order. Its last element's id drives pull-up paging.
     */
    private ArrayList<GbCommentItem> mList = new ArrayList<>();
    // 1级评论的位置
    private int parentPos;
    private ForumCommentItem commentItem;
    private AllForumCommentPresenter mPresenter;
    private int postId;
    /**
     * Empty or null means a load from the start. Otherwise it holds the id of the last loaded
     * reply, which switches populateMap to paged mode and makes showContent append.
     */
    private String latestId;
    /**
     * From the intent. When true, isShow and getDeleteStatus treat the user as a moderator,
     * whoever wrote the comment.
     */
    private boolean forumPermission;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_forum_comment);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mPresenter = new AllForumCommentPresenter(this);
        mPresenter.initStatusLayout(this);
        initView();
        mPresenter.getAllComment(populateMap());
    }

    @Override
    protected void onDestroy() {
        // The presenter's subscriptions are released before the base class tears the activity
        // down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private void setHeaderView() {
        if (commentItem != null) {
            userLogo.setImageURI(commentItem.getImgUrl());
            // The uid is passed on as a string.
            userLogo.setUid(commentItem.getUid() + "");
            userLogo.setAnonymous(commentItem.getAnonymous());
            userName.setText(commentItem.getUserName());
            userLevel.setText("LV " + commentItem.getMedalLevel());
            tvDate.setText(TimeUtils.formatTime(commentItem.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

            final int status = commentItem.getStatus();
            tvFloor.setText(commentItem.getFloor() + " 楼");
            tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (commentItem == null) return false;
                    DeleteBean deleteBean = new DeleteBean();
                    deleteBean.setParentPos(parentPos);
                    // The status comes from getDeleteStatus: 2 for a moderator, 1 for the
                    // comment's author, -1 for anyone else. isShow passes true to the presenter
                    // for moderators and for the author.
                    deleteBean.setStatus(getDeleteStatus(commentItem.getUid()));
                    deleteBean.setContent(commentItem.getContent());
                    deleteBean.setDeleteComment(true);
                    deleteBean.setId(commentItem.getCommentId());
                    return longClick(tvContent, deleteBean, isShow(commentItem.getUid()));
                }
            });
            // The content block and the deletion notice are both hidden first, and then one is
            // shown by status. Status 1 or 2 shows the notice; any other value shows the text and
            // images.
            contentContainer.setVisibility(View.GONE);
            deleteFlagg.setVisibility(View.GONE);
            if (status == 1 || status == 2) {
                deleteFlagg.setVisibility(View.VISIBLE);
                if (status == 1) {//自己删除
                    deleteFlagg.setText("该评论已被删除");
                } else if (status == 2) {//管理员删除
                    deleteFlagg.setText("该评论已被管理员删除");
                }
            } else {
                contentContainer.setVisibility(View.VISIBLE);
                // If emoji rendering throws IOException, only the stack trace is printed.
                try {
                    EmojiUtil.handlerEmojiText(tvContent, commentItem.getContent(), mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                List<GbCommentImgItem> bcImgList = commentItem.getBcImgList();
                final ArrayList<String> imgUrl = new ArrayList<>();
                if (ListUtils.isEmpty(bcImgList)) {
                    imgContainer.setVisibility(View.GONE);
                } else {
                    imgContainer.setVisibility(View.VISIBLE);
                    imgContainer.removeAllViews();
                    // The container receives the first image's width and height after its old
                    // children are removed and before the new ones are added.
                    imgContainer.setFirstItemDimension(bcImgList.get(0).getWidth(),
                            bcImgList.get(0).getHeight());
                }
                // At most 6 thumbnails are added, so 9 images yield 6. imgUrl then holds only
                // those 6, and the preview covers only them. The null check stops the loop for a
                // null list, which the isEmpty branch above does not do.
                for (int i = 0; bcImgList != null && i < Math.min(6, bcImgList.size()); i++) {
                    SimpleDraweeView imageView = new SimpleDraweeView(imgContainer.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT);
                    imgContainer.addView(imageView, params);
                    imageView.setImageURI(bcImgList.get(i).getImgUrl());
                    imgUrl.add(bcImgList.get(i).getImgUrl());
                    // pos is a copy of i, so each click opens the preview at that thumbnail's own
                    // index.
                    final int pos = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NavigationUtil.toPreviewAlbum(mContext, imgUrl, pos);
                        }
                    });
                }
            }
        }
    }

    private void initView() {
        mTools.setTitle("全部回复");
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clearing latestId makes populateMap leave out the paging parameters and makes
                // showContent replace mList.
                latestId = "";
                mPresenter.getAllComment(populateMap());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // With no replies loaded yet, pull-up behaves like a fresh load because latestId
                // stays empty.
                latestId = ListUtils.isEmpty(mList) ? "" : mList.get(mList.size() - 1).getCommentId();
                mPresenter.getAllComment(populateMap());
            }
        });
        setHeaderView();
    }

    private void setUpView(List<GbCommentItem> list) {
        // The whole list is redrawn each time, so child index i equals the reply's index in mList.
        // updateUIbyDelete relies on this through getChildAt.
        mFlexBoxLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflated without a parent; the LayoutParams are supplied in addView below.
            SingleCommentInfoLayout layout = (SingleCommentInfoLayout) LayoutInflater.from(this).inflate(R.layout.layout_single_comment_info, null);
            layout.setData(list.get(i), forumPermission, i, parentPos,mPresenter);
            mFlexBoxLayout.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ShapeDrawable drawable = DrawableUtils.makeLine(1, Util.resolveColor(R.color.color_e1e1e1_white));
        mFlexBoxLayout.setDividerDrawable(drawable);
    }

    private Map<String, String> populateMap() {
        Map<String, String> params = new HashMap<>();
        // postId, type and the comment's own id are always sent. latestId and limitType are added
        // only when latestId is set; for example, latestId "88" adds latestId=88 and limitType=2.
        params.put("postId", postId + "");
        params.put("type", "3");
        // Needs commentItem from parserIntent; onCreate calls this right after initView.
        params.put("commentId", commentItem.getCommentId());
        if(!TextUtils.isEmpty(latestId)){
            params.put("latestId", latestId);
            params.put("limitType", "2");
        }
        return params;
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        commentItem = (ForumCommentItem) getIntent().getSerializableExtra("key_forum_all_comment");
        // Missing extras fall back to post id 0, parent position -1 and no moderator permission.
        postId = getIntent().getIntExtra("forum_post_id", 0);
        parentPos = getIntent().getIntExtra("pos", -1);
        forumPermission = getIntent().getBooleanExtra("forumPermission", false);
    }

    @Override
    public void showContent(List<GbCommentItem> list) {
        scrollView.onRefreshComplete();
        // An empty page leaves the shown replies as they are and only shows a toast. A non-empty
        // page replaces mList on a fresh load or appends to it after a pull-up, then redraws
        // everything.
        if (!ListUtils.isEmpty(list)) {
            if (TextUtils.isEmpty(latestId)) {
                mList.clear();
            }
            mList.addAll(list);
            setUpView(mList);
        } else {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
    }

    /**
     * 长按评论内容
     */
    protected boolean longClick(final TextView view, final DeleteBean deleteBean, final boolean isTrue) {
        // Users who are not logged in are sent to login, and the long press is reported as
        // consumed. Otherwise the presenter gets the bean and shows its layout, and false is
        // returned.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin((BaseActivity) mContext, 3);
            return true;
        }
        mPresenter.setDeleteBean(deleteBean);
        mPresenter.showStatusLayout(view, deleteBean.getContent(), isTrue);
        return false;
    }

    protected boolean isShow(int uid) {
        return forumPermission || uid == LoginManager.getUid();
    }

    protected int getDeleteStatus(int uid) {
        // Moderator permission wins, so a moderator deleting their own comment still gets 2. A
        // user who is neither moderator nor author gets -1.
        int deleteStatus = -1;
        if (forumPermission) {//版组长删除
            deleteStatus = 2;
        } else if (uid == LoginManager.getUid()) {//删除自己发的评论
            deleteStatus = 1;
        }
        return deleteStatus;
    }

    @Override
    public void updateUIbyDelete(DeleteBean deleteBean) {
        // Deleting the first-level comment posts the bean on RxBus and closes this screen. For a
        // reply, the row at getChildPos is refreshed, and the bean is posted only when that index
        // is 0 or 1.
        if(deleteBean.isDeleteComment()){
            RxBus.getInstance().send(deleteBean);
            finish();
        }else if(deleteBean.isDeleteReply()){
            SingleCommentInfoLayout singleCommentInfoLayout = (SingleCommentInfoLayout)mFlexBoxLayout.getChildAt(deleteBean.getChildPos());
            singleCommentInfoLayout.refreshUI();
            if(deleteBean.getChildPos()<2) {
                RxBus.getInstance().send(deleteBean);
            }
        }
    }
}
