/*
 * Shows the current user's forum posts in a RecyclerView, with a single placeholder row when there
 * are none. setData fills or extends the shared mData list and refreshes the whole list.
 * getItemViewType, getItemCount and onBindViewHolder all check whether that list is non-empty, so
 * placeholder and post rows never appear together. Each post row shows the author, time, forum, a
 * subject with an attribute label, emoji-rendered content, a tappable image grid and counters. A
 * tap opens the post detail. A long press opens a popup to copy the text or to delete the post
 * through the presenter, whose callback removes the post from mData and redraws.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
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

public class CommunityMyPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: TYPE_HAS_DATA marks a real post row and TYPE_NO_DATA marks the lone
     * empty-state row.
     */
    private static final int TYPE_HAS_DATA  = 1;
    private static final int TYPE_NO_DATA = 0;
    /**
     * Receives delete requests from the long-press popup; the Runnable passed with each request
     * performs the local removal afterwards.
     */
    private TopicPresenter presenter;

    public CommunityMyPostAdapter(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Backing list, null until the first setData call with a non-null list; null and empty both
     * produce the empty-state row.
     */
    private ArrayList<PostItemBean> mData;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type decides the layout: a post item for TYPE_HAS_DATA, otherwise the shared
        // no-data layout.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HAS_DATA){
            return new MyPostItemViewHolder(inflater.inflate(R.layout.layout_my_post_item,parent,false));
        } else {
            return new NoDataItemViewHolder(inflater.inflate(R.layout.layout_forum_home_item_no_data, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only when posts exist; in that case getItemViewType returns TYPE_HAS_DATA for
        // every position, so each holder here is a MyPostItemViewHolder, while the placeholder
        // needs no binding.
        if (mData != null && mData.size() > 0){
            ((MyPostItemViewHolder) holder).bindViewHolder(position);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 rather than 0 when empty so the placeholder row is drawn; for example null or
        // zero posts gives 1 row, and 3 posts give 3 rows.
        if (mData != null && mData.size() > 0){
            return mData.size();
        } else {
            return 1;
        }
    }

    /**
     * A null list is ignored and leaves the current rows untouched; append=false replaces the
     * content while append=true adds after the existing rows. An empty list with append=false
     * clears mData, so the placeholder appears.
     */
    public void setData(List<PostItemBean> list, boolean append) {
        if (list == null) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (!append) {
            mData.clear();
        }
        mData.addAll(list);
        // A full refresh is used because row 0 can switch between the placeholder and a post type.
        notifyDataSetChanged();
    }

    class MyPostItemViewHolder extends AbstractItemViewHolder {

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

        public MyPostItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {

            // The position indexes mData directly, which holds because each row corresponds to one
            // entry whenever data exists.
            final PostItemBean itemBean = mData.get(position);

            avatar.setImageURI(itemBean.getImgUrl());
            nickname.setText(itemBean.getUserName());
            level.setText(Util.getString(R.string.product_detail_user_level, itemBean.getMedalLevel()));
            date.setText(TimeUtils.formatTime(itemBean.getCreateTime(),"yyyy-MM-dd HH:mm"));
            from.setText(itemBean.getForumName());

            try {
                // The subject view is hidden when there is no subject; its text, with the
                // attribute label, is set further down.
                if (TextUtils.isEmpty(itemBean.getSubject())) {
                    subject.setVisibility(View.GONE);
                } else {
                    subject.setVisibility(View.VISIBLE);
                }
                // Content is trimmed and rendered with emoji; an IOException from the helper is
                // only printed and binding continues.
                EmojiUtil.handlerEmojiText(content, itemBean.getContent().toString().trim(), itemView.getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Attribute codes 1 to 4 map to the share, help, like and vote labels; any other value
            // leaves tempAttribute null, and it is passed to Util.setAttributeStr as is.
            int attribute = itemBean.getAttribute();
            String tempAttribute = null;
            switch (attribute) {
                case 1:
                    tempAttribute = itemView.getContext().getString(R.string.attribute_share);
                    break;
                case 2:
                    tempAttribute = itemView.getContext().getString(R.string.attribute_help);
                    break;
                case 3:
                    tempAttribute = itemView.getContext().getString(R.string.attribute_like);
                    break;
                case 4:
                    tempAttribute = itemView.getContext().getString(R.string.attribute_vote);
                    break;
            }

            subject.setText(Util.setAttributeStr(itemBean.getSubject(), tempAttribute));

            // Rows are recycled, so image views left from a previously bound post are removed
            // before this post's images are added.
            images.removeAllViews();
            final List<GlobalImageItemBean> bcImgList = itemBean.getBcImgList();
            if (!ListUtils.isEmpty(bcImgList)) {
                images.setVisibility(View.VISIBLE);
                // The layout receives the first image's width and height before any child is
                // added.
                images.setFirstItemDimension(bcImgList.get(0).getWidth(), bcImgList.get(0).getHeight());

                // Every thumbnail's listener shares this URL list, so the preview opens the whole
                // album at the tapped index; for example, tapping the third image passes index 2.
                final ArrayList<String> postImages = new ArrayList<>();
                for (int i = 0; i < bcImgList.size(); i++) {
                    final GlobalImageItemBean bean = bcImgList.get(i);
                    postImages.add(bean.getImgUrl());

                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(itemView.getContext());
                    // The grey background and default_pic show while an image loads and if it
                    // fails.
                    simpleDraweeView.setBackgroundColor(0xffeeeeee);
                    GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
                    hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
                    simpleDraweeView.setImageURI(bean.getImgUrl());

                    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // An effectively final copy of i that the anonymous click listener can
                    // capture.
                    final int finalI = i;
                    simpleDraweeView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            //图片预览
                            NavigationUtil.toPreviewAlbum(itemView.getContext(), postImages, finalI);
                        }
                    });
                    images.addView(simpleDraweeView,layoutParams);
                }
            } else {
                images.setVisibility(View.GONE);
            }


            viewNum.setText(Util.getString(R.string.me_view_num, itemBean.getClickNum()));
            commentNum.setText(itemBean.getCommentNum());
            rewardNum.setText(itemBean.getRewardNum());

            // Listeners are set again on each bind, replacing those of the post previously shown
            // in this recycled view.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the post id under the key forum_post_id.
                    bundle.putInt("forum_post_id",itemBean.getId());
                    NavigationUtil.toForumDetail(itemView.getContext(),bundle);
                }
            });

            container.setOnLongClickListener(new View.OnLongClickListener() {

                // Stored in a field so that the copy and delete handlers created below can dismiss
                // the same popup.
                private CustomPopWindow popWindow;

                @Override
                public boolean onLongClick(View v) {
                    // The content is shaded while the popup is open; the dismiss listener sets it
                    // back to white.
                    content.setBackgroundColor(0xffdddddd);
                    popWindow = new CustomPopWindow.PopupWindowBuilder(v.getContext())
                            .setView(R.layout.layout_pop_msg_delete_top)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    content.setBackgroundColor(0xffffffff);
                                }
                            })
                            .create()
                            .showUpWindow(content);

                    popWindow.getContentView().findViewById(R.id.pop_copy_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cmb = (ClipboardManager) itemView.getContext().getSystemService(
                                    Context.CLIPBOARD_SERVICE);
                            // Copies the raw content from the bean, not the trimmed emoji-rendered
                            // text.
                            cmb.setText(itemBean.getContent());
                            ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_copyed));
                            popWindow.dissmiss();
                        }
                    });

                    popWindow.getContentView().findViewById(R.id.pop_delete_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete request goes through the presenter, and the Runnable runs
                            // once it succeeds. If the deleted post was the last one, the refresh
                            // brings back the placeholder row.
                            presenter.deleteCommunityPost(itemBean.getId(), new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_deleted));
                                    // Removes only the first entry whose id equals the deleted
                                    // post's id, then stops.
                                    for (final Iterator iterator = mData.iterator(); iterator.hasNext();){
                                        if (((PostItemBean)iterator.next()).getId() == itemBean.getId()){
                                            iterator.remove();
                                            break;
                                        }
                                    }
                                    notifyDataSetChanged();
                                    popWindow.dissmiss();
                                }
                            });
                        }
                    });

                    // Returning true consumes the long press, so the container's click listener
                    // does not fire as well.
                    return true;
                }
            });
        }
    }


    /**
     * Holder for the placeholder row; the inflated layout is static, so binding does nothing.
     */
    class NoDataItemViewHolder extends AbstractItemViewHolder {


        public NoDataItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: either all rows are posts or there is the single
        // placeholder.
        if (mData != null && mData.size() > 0){
            return TYPE_HAS_DATA;
        } else {
            return TYPE_NO_DATA;
        }
    }
}
