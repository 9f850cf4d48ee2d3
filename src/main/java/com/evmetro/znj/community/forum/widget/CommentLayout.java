/*
 * Renders one comment row from a GbCommentItem: the avatar, name, level and formatted time are
 * always set, then the status chooses between a deletion notice and the comment body. The body is
 * rendered as emoji-processed text plus up to six images inside an IntelliAlignmentLayout sized
 * from the first image. The view fields must be assigned after inflation before setData is called.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;

import java.io.IOException;
import java.util.List;

public class CommentLayout extends LinearLayout {

    SimpleDraweeView userLogo;
    TextView userName;
    TextView userLevel;
    TextView tvDate;
    TextView tvContent;
    IntelliAlignmentLayout imgContainer;
    TextView loadMore;
    LinearLayout contentContainer;
    TextImageView deleteFlagg;


    public void setData(GbCommentItem item) {
        if(item == null) return;
        userLogo.setImageURI(item.getImgUrl());
        userName.setText(item.getUserName());
        userLevel.setText("LV " + item.getMedalLevel());
        tvDate.setText(TimeUtils.formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
      /* status
        1 评论已被删除 2 被管理员删除 其他 显示内容
        */
        int statsu = item.getStatus();
        // Both areas are hidden first so each call starts from a known state and only the branch
        // for this status shows its part.
        contentContainer.setVisibility(View.GONE);
        deleteFlagg.setVisibility(GONE);
        if (statsu == 1 || statsu == 2) {
            deleteFlagg.setVisibility(VISIBLE);
            if (statsu == 1) {
                deleteFlagg.setText("该评论已被删除");
            } else if (statsu == 2) {
                deleteFlagg.setText("该评论已被管理员删除");
            }
        } else {

            contentContainer.setVisibility(View.VISIBLE);
            try {
                EmojiUtil.handlerEmojiText(tvContent, item.getContent(), getContext());
            } catch (IOException e) {
                e.printStackTrace();
            }
            List<GbCommentImgItem> imgUrls = item.getBcImgList();
            // A null or empty image list hides the container; otherwise the first image's width
            // and height are handed to the container for its layout.
            if(ListUtils.isEmpty(imgUrls)){
                imgContainer.setVisibility(View.GONE);
            }else {
                imgContainer.setVisibility(View.VISIBLE);
                // Old image views are removed so that binding the same row again replaces images
                // instead of appending to them.
                imgContainer.removeAllViews();
                imgContainer.setFirstItemDimension(imgUrls.get(0).getWidth(),imgUrls.get(0).getHeight());
                // No more than six images are shown, e.g. a list of nine creates six views.
                int size = Math.min(6,imgUrls.size());
                for (int i = 0; i < size; i++){
                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(imgContainer.getContext());
                    simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    imgContainer.addView(simpleDraweeView, lp);
                    simpleDraweeView.setImageURI(imgUrls.get(i).getImgUrl());
                }

            }
        }
    }

    public CommentLayout(Context context) {
        super(context);
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens after inflation because the child views only exist once the layout has
        // been inflated.
        ButterKnife.bind(this);
    }
}
