/*
 * Binds the replies under one root comment; the root comment itself is drawn in the header row.
 * Each row shows author, level and time. It then shows either a deletion notice, or the text plus
 * up to six thumbnails that open a preview album. Long-pressing text opens one shared popup with
 * copy and delete. The press stores the target id, status code, position and statusDelete in
 * adapter fields, and the popup's delete button later hands them to the activity's callback.
 * Whether the user may moderate comes from an asynchronous permission check started in the
 * constructor.
 */
package com.evmetro.znj.radio.hear;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.forum.widget.MyPopupWindow;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.evmetro.znj.radio.hear.presenter.AllHearCommentPresenter;
import com.evmetro.znj.util.NavigationUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AllHearCommentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, PostDetailsComment, String, String> {

    /**
     * The root comment shown in the header. When it is null, neither the header nor the reply rows
     * are filled in.
     */
    private PostDetailsComment commentItem;
    private Context mContext;
    public ForumCommentCallBack mCallBack;
    private int mPermissionId;
    /**
     * Content of the last long-pressed text, copied by the popup's left button.
     */
    private String text;
    /**
     * Id of the long-pressed comment, read by the popup's delete button and reset to an empty
     * string after use.
     */
    private String deleteCommentId;
    /**
     * Stays false until the permission check emits a matching id, and is set back to false on
     * error.
     */
    private boolean forumPermission = false;
    /**
     * Status code passed to the delete callback: 2 with forum permission, 1 for the user's own
     * comment, -1 before any long-press. A press that meets neither condition leaves the previous
     * value.
     */
    private int status = -1;
    /**
     * 1 means the last long-press targeted the header (root comment), 2 means a reply. The
     * activity reads it after deletion to choose between closing and reloading.
     */
    public int statusDelete = 1;
    /**
     * Position of the last long-pressed reply; header long-presses do not change it.
     */
    private int deletePos;
    public AllHearCommentPresenter mAllHearCommentPresenter;

    public interface ForumCommentCallBack {

        void deleteComment(String topic, int status, int pos);

    }
    public int getStatusDelete(){
        return statusDelete;
    }

    public AllHearCommentAdapter(AllHearCommentPresenter mAllHearCommentPresenter,Context context, PostDetailsComment commentItem, int permission, ForumCommentCallBack callBack) {
        this.commentItem = commentItem;
        this.mAllHearCommentPresenter = mAllHearCommentPresenter;
        mContext = context;
        mCallBack = callBack;
        mPermissionId = permission;
        // The permission check starts here, so forumPermission can still be false while the first
        // rows are long-pressed. initPopVindow builds the single popup shared by all rows.
        checkFmPermission(mPermissionId);
        initPopVindow();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root view's own layout attributes from the XML are not
        // applied.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forum_detail_fm_comment, null);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            final PostDetailsComment comment = getItem(position);
            // Rows are drawn only when a root comment was provided; otherwise the recycled view
            // keeps what it showed before.
            if (commentItem != null) {
                addBgView(viewHolder);
                // The row at position 1 gets the reply background; every other row gets the child
                // background.
                if (position == 1) {
                    viewHolder.llAllParent
                            .setBackgroundResource(R.drawable.gb_forum_reply_bg);
                } else {
                    viewHolder.llAllParent
                            .setBackgroundResource(R.drawable.bg_all_hear_list_child);

                }
                viewHolder.userLogo.setImageURI(comment.getImgUrl());
                viewHolder.userLogo.setUid(comment.getUid() + "");
                viewHolder.userName.setText(comment.getUserName());
                viewHolder.userLevel.setText("LV " + comment.getMedalLevel());
                viewHolder.tvDate.setText(TimeUtils.formatTime(comment.getCreateTime() + "",
                        "yyyy-MM-dd HH:mm:ss"));
                int status = comment.getStatus();
                // These views are reset on every bind because holders are recycled; the status
                // check below turns the right ones back on.
                viewHolder.hostFlag.setVisibility(View.GONE);
                viewHolder.contentContainer.setVisibility(View.GONE);
                viewHolder.deleteFlag.setVisibility(View.GONE);

                // Status 1 and 2 each show their own deletion notice instead of the content. Any
                // other value shows the text and images.
                if(status==1||status==2){
                    viewHolder.deleteFlag.setVisibility(View.VISIBLE);
                    if (status == 1) {
                        viewHolder.deleteFlag.setText("该评论已被删除");
                    } else if (status == 2) {
                        viewHolder.deleteFlag.setText("该评论已被管理员删除");
                    }
                }else{//非被刪除状態
                    viewHolder.contentContainer.setVisibility(View.VISIBLE);

                    viewHolder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                        //长按弹出复制/删除菜单
                        @Override
                        public boolean onLongClick(View v) {
                            boolean canDelete;
                            // Marks a reply as the target, so after deletion the activity reloads
                            // instead of finishing.
                            statusDelete=2;
                            // Permission takes precedence: with it the status is 2, even on the
                            // user's own comment. Without it, an own comment gives 1. Example: a
                            // user without permission pressing their own comment gets status 1 and
                            // canDelete true.
                            if (forumPermission) {
                                AllHearCommentAdapter.this.status = 2;
                            } else if (comment.getUid() == LoginManager.getUid()) {
                                AllHearCommentAdapter.this.status = 1;
                            }
                            canDelete = forumPermission || comment.getUid() == LoginManager.getUid();
                            AllHearCommentAdapter.this.deleteCommentId = String.valueOf(comment.getCommentId());
                            AllHearCommentAdapter.this.deletePos = position;
                            showStatusLayout(viewHolder.tvContent, comment.getContent(), canDelete);
                            // Returning false leaves the long-click unconsumed.
                            return false;
                        }
                    });
                    // The text goes through the emoji helper; an IOException is only printed.
                    try {
                        EmojiUtil.handlerEmojiText(viewHolder.tvContent, comment.getContent(), mContext);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // imgLists holds the URL of every image, including any beyond the sixth, so
                    // the preview can page through all of them.
                    final List<GbCommentImgItem> bcImgList = comment.getBcImgList();
                    final ArrayList<String>  imgLists = new ArrayList<>();
                    imgLists.clear();
                    for(GbCommentImgItem item:bcImgList ){
                        imgLists.add(item.getImgUrl());
                    }
                    if (ListUtils.isEmpty(bcImgList)) {
                        viewHolder.imgContainer.setVisibility(View.GONE);
                    } else {
                        viewHolder.imgContainer.setVisibility(View.VISIBLE);
                        // Old thumbnails are removed only on this branch; when there are no images
                        // the container is just hidden. The first image's width and height go to
                        // the container before children are added.
                        viewHolder.imgContainer.removeAllViews();
                        viewHolder.imgContainer.setFirstItemDimension(bcImgList.get(0).getWidth(),bcImgList.get(0).getHeight());
                    }

                    // At most six thumbnails are added. Example: 8 images give 6 views, and
                    // tapping the third opens the preview of all 8 URLs at index 2.
                    for (int i = 0; i < Math.min(6, bcImgList.size()); i++) {
                        final SimpleDraweeView view = new SimpleDraweeView(viewHolder.imgContainer.getContext());
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        viewHolder.imgContainer.addView(view, lp);
                        view.setImageURI(bcImgList.get(i).getImgUrl());
                        // Copied into a final local so each click listener opens the preview at
                        // its own image.
                        final int index = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NavigationUtil.toPreviewAlbum(mContext,imgLists,
                                        index);
                            }
                        });
                    }
                }

            }
        }
    }

    /**
     * Anchors the popup at the pressed text and shows or hides the delete option according to
     * isDelete. It tints the text grey while the popup is open and restores a transparent
     * background on dismiss. The content is kept in text for the copy button.
     */
    private void showStatusLayout(final TextView contentView, String content, boolean isDelete) {
        statusLayout.showUpWindow(contentView);
        statusLayout.isShow(isDelete);
        contentView.setBackgroundColor(0xffe0e0e0);
        text = content;
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                contentView.setBackgroundColor(0x00000000);
            }
        });
    }



    private ForumStausLayout statusLayout;

    /**
     * Created once; both buttons read the fields set by the most recent long-press.
     */
    private void initPopVindow() {
        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                // Copies the stored text through the system clipboard service, then closes the
                // popup.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(text);
                statusLayout.onDismiss();
            }

            @Override
            public void midListener() {
                // Hands the stored id, status and position to the activity, which asks for
                // confirmation before deleting. The id is then cleared to an empty string.
                mCallBack.deleteComment(deleteCommentId, status, deletePos);
                deleteCommentId = "";
                statusLayout.onDismiss();
            }
        });
    }
    /**
     * forumPermission becomes true only when the emitted value equals the id passed in, which is
     * mPermissionId from the intent (0 if absent). The observer is registered with the presenter
     * through addSubscribe.
     */
    private void checkFmPermission(final int forumId){
        //检查是否有权限
        DisposableObserver observer = LoginManager.checkFmPermission(forumId).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer permission) {
                // The Integer is unboxed for the comparison. Example: forumId 5 and emitted 5 give
                // true; emitted 0 gives false.
                AllHearCommentAdapter.this.forumPermission = forumId == permission;
            }

            @Override
            public void onError(Throwable e) {
                AllHearCommentAdapter.this.forumPermission = false;
            }

            @Override
            public void onComplete() {

            }
        });
        mAllHearCommentPresenter.addSubscribe(observer);
    }

    /**
     * Row holder. bgDivider is not bound from the XML; addBgView sets it the first time this
     * holder is decorated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_logo_item_forum_fm_comment_list)
        MyImageView userLogo;
        @BindView(R.id.user_name_item_forum_fm_comment_list)
        TextView userName;
        @BindView(R.id.user_lever_item_forum_fm_comment_list)
        AwesomeTextView userLevel;
        @BindView(R.id.tv_host_item_forum_fm_comment_list)
        AwesomeTextView hostFlag;
         @BindView(R.id.tv_content_item_forum_fm_comment_list)
        TextView tvContent;
        @BindView(R.id.rl_content_all_item_forum_fm_comment_list)
        LinearLayout contentContainer;
        @BindView(R.id.delete_all_item_forum_fm_comment_list)
        TextImageView deleteFlag;
        @BindView(R.id.tv_date_item_forum_fm_comment_list)
        TextView tvDate;
        @BindView(R.id.ll_img_item_forum_fm_comment_list)
        IntelliAlignmentLayout imgContainer;
        @BindView(R.id.lly_all_detail_fm_forum_list)
        LinearLayout llAllParent;
        View bgDivider;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * On every bind, indents the row container 40dp from the left and pads it 10dp on all sides.
     * It appends a 0.6dp divider once per holder; bgDivider records that the divider exists, so
     * recycled holders do not collect extra dividers.
     */
    private void addBgView(ViewHolder viewHolder){

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.llAllParent.getLayoutParams();
        params.setMargins(DensityUtils.dpToPixel(mContext, 40),0,0,0);
        int p = DensityUtils.dpToPixel(mContext, 10);
        viewHolder.llAllParent.setPadding(p,p,p,p);
        viewHolder.llAllParent.setLayoutParams(params);
        if (viewHolder.bgDivider != null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,DensityUtils.dpToPixel(mContext,.6f));
        View view  = new View(mContext);
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.color.divide_eeeeee);
        viewHolder.llAllParent.addView(view);
        viewHolder.bgDivider = view;
    }
    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_headerview_all_forum_fm_comment, null);
        return new HeaderViewHolder(root);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder hvh = (HeaderViewHolder) holder;

              if (commentItem != null) {
                hvh.userLogo.setImageURI(commentItem.getImgUrl());
                hvh.userLogo.setUid(commentItem.getUid() + "");
                hvh.userName.setText(commentItem.getUserName());
                hvh.userLevel.setText("LV " + commentItem.getMedalLevel());
                hvh.tvDate.setText(TimeUtils.formatTime(commentItem.getCreateTime() + "",
                        "yyyy-MM-dd HH:mm:ss"));
                // Same status and content logic as the reply rows, plus the floor number. The host
                // flag is hidden whenever a root comment is drawn.
                int status = commentItem.getStatus();
                hvh.tvFloor.setText(commentItem.getFloor()+" 楼");
                    hvh.contentContainer.setVisibility(View.GONE);
                    hvh.deleteFlagg.setVisibility(View.GONE);

                    if(status==1||status==2) {
                        hvh.deleteFlagg.setVisibility(View.VISIBLE);
                        if (status == 1) {
                            hvh.deleteFlagg.setText("该评论已被删除");
                        } else if (status == 2) {
                            hvh.deleteFlagg.setText("该评论已被管理员删除");
                        }

                    }else {
                        hvh.contentContainer.setVisibility(View.VISIBLE);
                        hvh.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                        //长按弹出复制/删除菜单
                        @Override
                        public boolean onLongClick(View v) {
                            boolean canDelete;
                            // Marks the header as the target, so after deletion the activity
                            // finishes. deletePos is not updated here, so the callback gets the
                            // position of the last reply pressed, or 0.
                            statusDelete=1;
                            if (forumPermission) {
                                AllHearCommentAdapter.this.status = 2;
                            } else if (commentItem.getUid() == LoginManager.getUid()) {
                                AllHearCommentAdapter.this.status = 1;
                            }
                            canDelete = forumPermission || commentItem.getUid() == LoginManager.getUid();
                            AllHearCommentAdapter.this.deleteCommentId = String.valueOf(commentItem.getCommentId());
                            showStatusLayout(hvh.tvContent, commentItem.getContent(), canDelete);
                            return false;
                        }
                    });
                    try {
                        EmojiUtil.handlerEmojiText(hvh.tvContent, commentItem.getContent(), mContext);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final List<GbCommentImgItem> bcImgList = commentItem.getBcImgList();
                    final ArrayList<String>  imgLists = new ArrayList<>();
                    imgLists.clear();
                    for(GbCommentImgItem item:bcImgList ){
                        imgLists.add(item.getImgUrl());
                    }
                    if (ListUtils.isEmpty(bcImgList)) {
                        hvh.imgContainer.setVisibility(View.GONE);
                    } else {
                        hvh.imgContainer.setVisibility(View.VISIBLE);
                        hvh.imgContainer.removeAllViews();
                        hvh.imgContainer.setFirstItemDimension(bcImgList.get(0).getWidth(),bcImgList.get(0).getHeight());
                    }

                    for (int i = 0; i < Math.min(6, bcImgList.size()); i++) {
                        final SimpleDraweeView view = new SimpleDraweeView(hvh.imgContainer.getContext());
                        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        hvh.imgContainer.addView(view, lp);
                        view.setImageURI(bcImgList.get(i).getImgUrl());
                        final int index = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               NavigationUtil.toPreviewAlbum(mContext,imgLists,
                                        index);
                            }
                        });
                    }
                    }
                hvh.hostFlag.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Header holder; its deletion notice binds to a different view id than the one in the reply
     * rows.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_logo_item_forum_fm_comment_list)
        MyImageView userLogo;
        @BindView(R.id.user_name_item_forum_fm_comment_list)
        TextView userName;
        @BindView(R.id.user_lever_item_forum_fm_comment_list)
        TextView userLevel;
        @BindView(R.id.tv_content_item_forum_fm_comment_list)
        TextView tvContent;
        @BindView(R.id.delete_flag)
        TextImageView deleteFlagg;
        @BindView(R.id.tv_date_item_forum_fm_comment_list)
        TextView tvDate;
        @BindView(R.id.ll_img_item_forum_fm_comment_list)
        IntelliAlignmentLayout imgContainer;
        @BindView(R.id.rl_content_all_item_forum_fm_comment_list)
        LinearLayout contentContainer;
        @BindView(R.id.tv_floor)
        TextView tvFloor;
        @BindView(R.id.tv_host_item_forum_fm_comment_list)
        AwesomeTextView hostFlag;


        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
