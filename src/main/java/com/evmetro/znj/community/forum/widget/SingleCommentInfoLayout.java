/*
 * Renders one reply row: avatar, name, level and time, then either a deleted notice or the content
 * with up to six images. ButterKnife binds the views in onFinishInflate, so setData must run after
 * inflation. setData also wires a long press on the text. For a logged-in user, that press builds
 * a DeleteBean and hands it to the presenter's status layout, with the status and menu visibility
 * decided from forumPermission and the current login uid. refreshUI later switches the row to its
 * deleted look without rebinding data.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.community.forum.DeleteBean;
import com.evmetro.znj.community.forum.presenter.AllForumCommentPresenter;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.NavigationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SingleCommentInfoLayout extends LinearLayout {

    @BindView(R.id.iv_user_logo)
    MyImageView userLogo;
    @BindView(R.id.tv_user_name)
    TextView userName;
    @BindView(R.id.ll_user)
    TextView userLevel;
    @BindView(R.id.i_host)
    ImageView iHost;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.comment_delete_flag)
    TextImageView deleteFlag;
    @BindView(R.id.comment_content_container)
    LinearLayout contentContainer;
    @BindView(R.id.comment_img_container)
    IntelliAlignmentLayout imgContainer;
    private Context mContext;
    private AllForumCommentPresenter mPresenter;
    private boolean forumPermission = false;
    /**
     * URLs of the images added by setData; each image's click opens the preview with this list and
     * that image's own index.
     */
    private ArrayList<String> imgUrl = new ArrayList<>();

    public SingleCommentInfoLayout(Context context) {
        super(context);
        mContext = context;
    }

    public SingleCommentInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * A null comment sets only the presenter and the permission flag and leaves the views
     * unchanged.
     */
    public void setData(final GbCommentItem comment, boolean forumPermission, final int position, final int parentPos, AllForumCommentPresenter presenter ) {
        mPresenter = presenter;
        this.forumPermission = forumPermission;
        if (comment != null) {
            userLogo.setImageURI(comment.getImgUrl());
            userLogo.setUid("" + comment.getUid());
            userLogo.setAnonymous(comment.getAnonymous());
            userName.setText(comment.getUserName());
            userLevel.setText("LV " + comment.getMedalLevel());
            // The create time is shown as year-month-day hour:minute:second.
            String time = TimeUtils.formatTime(comment.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            tvDate.setText(time);

            int status = comment.getStatus();
            // Both views are hidden first so that a reused row shows only the one the status
            // selects; any status other than 1 or 2 is treated as normal content.
            contentContainer.setVisibility(GONE);
            deleteFlag.setVisibility(GONE);
            //判断是否删除,0正常；1用户自己删除；2管理员删除
            if (status == 1 || status == 2) {
                deleteFlag.setVisibility(VISIBLE);
                if (status == 1) {
                    deleteFlag.setText("该评论已被删除");
                } else if (status == 2) {
                    deleteFlag.setText("该评论已被管理员删除");
                }
            } else {
                //内容
                contentContainer.setVisibility(VISIBLE);
                try {
                    // An IOException from the emoji handling is only printed, and tvContent stays
                    // as the handler left it.
                    EmojiUtil.handlerEmojiText(tvContent, comment.getContent(), mContext);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                tvContent.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        GbCommentItem item = comment;
                        if (item == null) return false;
                        DeleteBean deleteBean = new DeleteBean();
                        // The DeleteBean carries the status from getDeleteStatus, the text, the
                        // comment id, the reply flag, position as the child index and parentPos as
                        // the parent index.
                        deleteBean.setStatus(getDeleteStatus(item.getUid()));
                        deleteBean.setContent(item.getContent());
                        deleteBean.setId(item.getCommentId());
                        deleteBean.setDeleteReply(true);
                        deleteBean.setChildPos(position);
                        deleteBean.setParentPos(parentPos);
                        return longClick(tvContent, deleteBean, isShow(item.getUid()));
                    }
                });


                //图片
                List<GbCommentImgItem> imgList = comment.getBcImgList();
                if (ListUtils.isEmpty(imgList)) {
                    imgContainer.setVisibility(GONE);
                } else {
                    imgContainer.setVisibility(VISIBLE);
                    imgContainer.removeAllViews();
                    // The container is given the first image's width and height before any child
                    // is added.
                    imgContainer.setFirstItemDimension(imgList.get(0).getWidth(), imgList.get(0).getHeight());
                    // At most six images are shown; a list of eight yields six views, at indexes 0
                    // to 5.
                    for (int i = 0; i < Math.min(6, imgList.size()); i++) {
                        SimpleDraweeView imageView = new SimpleDraweeView(imgContainer.getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        imgContainer.addView(imageView, lp);
                        imageView.setImageURI(imgList.get(i).getImgUrl());
                        imgUrl.add(imgList.get(i).getImgUrl());
                        // pos captures the loop index so that each click opens the preview at its
                        // own image.
                        final int pos = i;
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NavigationUtil.toPreviewAlbum(mContext, imgUrl, pos);
                            }
                        });
                    }
                }
            }
        }
    }

    public void refreshUI() {
        // Only flips visibility; the delete flag's text is not changed here.
        deleteFlag.setVisibility(VISIBLE);
        contentContainer.setVisibility(GONE);
        postInvalidate();
    }

    /**
     * Forum permission wins: a permission holder gets 2 even on their own comment, the author
     * without permission gets 1, and anyone else gets -1.
     */
    protected int getDeleteStatus(int uid) {
        int status = -1;
        if (forumPermission)            //管理员删除
            status = 2;
        else if (uid == LoginManager.getUid())  //用户自己可删除
            status = 1;

        return status;
    }

    /**
     * 显示长按弹窗
     */
    protected boolean longClick(TextView view, DeleteBean deleteBean, boolean isShow) {
        // A logged-out user is sent to login with request value 3 and the press counts as handled.
        // Otherwise the bean is stored on the presenter before the status layout is shown, and
        // returning false leaves the long press unconsumed.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin((BaseActivity) mContext, 3);
            return true;
        }
        mPresenter.setDeleteBean(deleteBean);
        mPresenter.showStatusLayout(view, deleteBean.getContent(), isShow);
        return false;
    }

    /**
     * True for a permission holder or for the comment's author, so an author without forum
     * permission still gets true on their own comment.
     */
    protected boolean isShow(int uid) {
        if (forumPermission || uid == LoginManager.getUid())
            return true;
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the annotated fields; until this runs they are null and setData cannot be used.
        ButterKnife.bind(this);
    }

}
