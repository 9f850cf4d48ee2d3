/*
 * Shows the user's own forum topics in a RecyclerView, falling back to a single placeholder row
 * when there are none. setData fills mData, and the count, view-type and bind methods share one
 * emptiness test so rows and holders match. Each topic row renders the author, medal level, time
 * and forum, an optional subject, an emoji-processed body, thumbnails, and view, comment and
 * reward counters. Tapping a row opens the post, and tapping a thumbnail opens an album preview of
 * all the post's images. A long press offers copy and delete; delete goes through the
 * TopicPresenter and then removes the item from mData.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.community.forum.model.GlobalImageItemBean;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.topic.presenter.TopicPresenter;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的主题 Adapter
 */

public class FMMyTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only by the delete action, which passes both the post id and its forum id.
     */
    private TopicPresenter presenter;
    /**
     * Null until the first non-null setData call. It is shared by the adapter's count logic and
     * every topic holder.
     */
    private ArrayList<PostItemBean> mData;

    private static final int TYPE_NO_DATA = 0;
    private static final int TYPE_HAS_DATA = 1;

    public FMMyTopicAdapter(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than TYPE_HAS_DATA falls back to the empty-list layout.
        if (viewType == TYPE_HAS_DATA) {
            View view = inflater.inflate(R.layout.layout_my_topic_item, parent, false);
            holder = new MyTopicItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.layout_forum_home_item_no_data, parent, false);
            holder = new NoDataItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether data exists, so all rows share one type: either all
        // topics or the single placeholder.
        return (mData != null && mData.size() > 0) ? TYPE_HAS_DATA : TYPE_NO_DATA;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Skips the placeholder, whose holder has nothing to bind. The cast matches the view type
        // chosen by the same test.
        if (mData != null && mData.size() > 0) {
            MyTopicItemViewHolder viewHolder = (MyTopicItemViewHolder) holder;
            viewHolder.bindViewHolder(position);
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row for a null or empty list so the placeholder shows; 4 topics report 4.
        return (mData != null && mData.size() > 0) ? mData.size() : 1;
    }

    /**
     * Null input leaves the current rows untouched. Append false with an empty list clears
     * everything and brings back the placeholder. Appending 20 to 20 gives 40 rows.
     */
    public void setData(List<PostItemBean> data, boolean append) {
        if (data == null) {
            return;
        }

        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (!append) {
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    class MyTopicItemViewHolder extends AbstractItemViewHolder {

        SimpleDraweeView avatar;
        TextView nickname;
        AwesomeTextView level;
        TextView date;
        TextView from;
        TextView subject;
        TextView content;
        IntelliAlignmentLayout images;
        TextView viewNum;
        TextView commentNum;
        TextView rewardNum;
        View container;

        public MyTopicItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // The position maps straight into mData since data rows begin at 0.
            final PostItemBean itemBean = mData.get(position);
            avatar.setImageURI(itemBean.getImgUrl());
            nickname.setText(itemBean.getUserName());
            level.setText(Util.getString(R.string.product_detail_user_level, itemBean.getMedalLevel()));
            date.setText(TimeUtils.formatTime(itemBean.getCreateTime(), "yyyy-MM-dd HH:mm"));
            from.setText(itemBean.getForumName());
            try {
                // Without a subject, the body is the main text and gets the darker colour. With
                // one, the subject is shown and the body is dimmed to the lighter grey.
                if (TextUtils.isEmpty(itemBean.getSubject())) {
                    subject.setVisibility(View.GONE);
                    content.setTextColor(Util.resolveColor(R.color.font_color_333333_gray));
                } else {
                    subject.setVisibility(View.VISIBLE);
                    content.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
                    EmojiUtil.handlerEmojiText(subject, itemBean.getSubject(), itemView.getContext());
                }
                // An emoji rendering failure is only logged. One raised for the subject also skips
                // rendering the body, while the thumbnails and counters below are still bound.
                EmojiUtil.handlerEmojiText(content, itemBean.getContent(), itemView.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Recycled rows still hold the previous item's thumbnails, so the container is emptied
            // before new ones are added.
            images.removeAllViews();
            final List<GlobalImageItemBean> bcImgList = itemBean.getBcImgList();

            if (!ListUtils.isEmpty(bcImgList)) {
                images.setVisibility(View.VISIBLE);
                // Only the first image's width and height are passed to the layout; the other
                // images supply no dimensions here.
                images.setFirstItemDimension(bcImgList.get(0).getWidth(), bcImgList.get(0).getHeight());
                // Collects every URL of the post so each thumbnail can open the full album. The
                // list is complete before any click can happen, since clicks only come after
                // binding finishes.
                final ArrayList<String> postImages = new ArrayList<>();
                for (int i = 0; i < bcImgList.size(); i++) {
                    GlobalImageItemBean imageBean = bcImgList.get(i);
                    postImages.add(imageBean.getImgUrl());
                    SimpleDraweeView sdv = new SimpleDraweeView(itemView.getContext());
                    // The light grey backdrop and the default picture, used for both the loading
                    // and failure states, fill the cell until an image loads.
                    sdv.setBackgroundColor(0xFFEEEEEE);
                    //设置图片显示类型
                    GenericDraweeHierarchy hierarchy = sdv.getHierarchy();
                    hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);

                    sdv.setImageURI(imageBean.getImgUrl());
                    FrameLayout.LayoutParams lp =
                            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Copies the loop index into a final variable for the listener; with three
                    // images, tapping the second opens the preview at index 1.
                    final int finalI = i;
                    sdv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtil.toPreviewAlbum( MyTopicItemViewHolder.this.itemView.getContext(), postImages, finalI);
                        }
                    });
                    images.addView(sdv, lp);
                }
            } else {
                images.setVisibility(View.GONE);
            }
            // The click count is formatted through a string resource, while the comment and reward
            // counts are set directly.
            viewNum.setText(Util.getString(R.string.me_view_num, itemBean.getClickNum()));

            commentNum.setText(itemBean.getCommentNum());
            rewardNum.setText(itemBean.getRewardNum());

            // Listeners are replaced on every bind so a recycled row acts on the item captured in
            // itemBean.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toRadioForumDetail(MyTopicItemViewHolder.this.itemView.getContext(), itemBean.getId());
                }
            });

            // popWindow lives in this listener so both popup buttons dismiss the popup from the
            // same long press. A new long press replaces it.
            container.setOnLongClickListener(new View.OnLongClickListener() {
                private CustomPopWindow popWindow;
                @Override
                public boolean onLongClick(View view) {
                    //设置灰色背景
                    content.setBackgroundColor(0xFFDDDDDD);
                    popWindow = new CustomPopWindow.PopupWindowBuilder(view.getContext())
                            .setView(R.layout.layout_pop_msg_delete_top)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    content.setBackgroundColor(0xFFFFFFFF);
                                }
                            })
                            .create()
                            .showUpWindow(content);
                    popWindow.getContentView().findViewById(R.id.pop_copy_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cm = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the topic body, not its subject.
                            cm.setText(itemBean.getContent());
                            ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_copyed));
                            popWindow.dissmiss();
                        }
                    });
                    popWindow.getContentView().findViewById(R.id.pop_delete_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The presenter decides when the Runnable runs, and mData is changed
                            // only inside it.
                            presenter.deleteFMPost(itemBean.getId(),itemBean.getForumId(),new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_deleted));
                                    //删除本地存储中此条记录
                                    Iterator<PostItemBean> iterator = mData.iterator();
                                    // Removes only the first item with a matching id. Removing the
                                    // last topic drops the count to 1 and shows the placeholder.
                                    while (iterator.hasNext()) {
                                        PostItemBean bean = iterator.next();
                                        if (bean.getId() == itemBean.getId()) {
                                            iterator.remove();
                                            break;
                                        }

                                    }
                                    // A full refresh is used because a removal can change the row
                                    // type as well as positions.
                                    notifyDataSetChanged();
                                    popWindow.dissmiss();
                                }
                            });
                        }
                    });
                    // Returning true consumes the long press so the row's click does not also open
                    // the post.
                    return true;
                }
            });
        }
    }

    class NoDataItemViewHolder extends AbstractItemViewHolder {

        public NoDataItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {

        }
    }
}
