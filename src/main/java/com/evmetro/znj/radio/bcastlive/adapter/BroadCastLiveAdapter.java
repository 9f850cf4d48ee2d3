/*
 * Shows a live column's posts as cards below one header row that holds the column's ad banner. The
 * base adapter supplies the header value and the post list. The bind methods turn the header into
 * a visible or hidden banner, and each post into a card whose action icons depend on whether the
 * signed-in user wrote it. Taps on those icons go to a ClickCallBack set by the page, carrying the
 * post, position or ids. shieldLocalUser removes a blocked user's posts from the list returned by
 * getAll.
 */
package com.evmetro.znj.radio.bcastlive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.hot.bean.GbCardItem;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.login.LoginManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Iterator;
import java.util.List;

/**
 * 电台专栏直播页的帖子列表，头部为专栏广告轮播。自己的帖子可删除，别人的帖子可打赏、屏蔽。
 */
public class BroadCastLiveAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, GbCardItem, List<AdInfo>, Void> {

    private final Context mContext;
    /**
     * This forum id is sent with every delete request made from this list.
     */
    private final int mForumId;
    /**
     * May stay null; every icon tap checks it and does nothing when it is unset.
     */
    private ClickCallBack mClickCallBack;

    public BroadCastLiveAdapter(Context context, int forumId) {
        mContext = context;
        mForumId = forumId;
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        mClickCallBack = clickCallBack;
    }

    /**
     * 屏蔽用户后去掉其帖子
     */
    public void shieldLocalUser(String uid) {
        List<GbCardItem> all = getAll();
        // An empty list has nothing to filter, so the method returns without a refresh.
        if (ListUtils.isEmpty(all)) {
            return;
        }
        Iterator<GbCardItem> iterator = all.iterator();
        while (iterator.hasNext()) {
            // The post's uid is turned into text with String.valueOf before comparing, so uid 1024
            // becomes "1024" and matches only that exact string; "01024" or " 1024" would remove
            // nothing.
            if (String.valueOf(iterator.next().getUid()).equals(uid)) {
                iterator.remove();
            }
        }
        // A full refresh is used because several rows may have gone, at any positions.
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bcast_live_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<AdInfo> ads = getHeader();
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        // With no ads the header row stays in place but its banner is hidden.
        if (ListUtils.isEmpty(ads)) {
            headerViewHolder.adBanner.setVisibility(View.GONE);
        } else {
            headerViewHolder.adBanner.setVisibility(View.VISIBLE);
            headerViewHolder.adBanner.setData(ads);
            // Auto scroll is started again on every bind of the header.
            headerViewHolder.adBanner.startAutoScroll();
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bcast_live_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GbCardItem item = getItem(position);
        CardViewHolder cardHolder = (CardViewHolder) holder;
        cardHolder.ivHead.setImageURI(item.getImgUrl());
        cardHolder.tvName.setText(item.getUserName());
        cardHolder.tvTime.setText(TimeUtils.formatTime(item.getCreateTime(), "MM-dd HH:mm"));
        cardHolder.tvContent.setText(item.getContent());
        // The top badge shows only for the exact string "1"; null or any other value hides it.
        cardHolder.tvTop.setVisibility("1".equals(item.getIsTop()) ? View.VISIBLE : View.GONE);
        // A recycled holder still carries the previous card's thumbnails, so the row is emptied
        // before any are added.
        cardHolder.llImages.removeAllViews();
        List<GbCommentImgItem> images = item.getBcImgList();
        if (ListUtils.isEmpty(images)) {
            cardHolder.llImages.setVisibility(View.GONE);
        } else {
            cardHolder.llImages.setVisibility(View.VISIBLE);
            int size = mContext.getResources().getDimensionPixelSize(R.dimen.bcast_live_card_image_size);
            // At most three thumbnails are drawn: with five images, only the first three appear.
            for (int i = 0; i < images.size() && i < 3; i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // The gap is a tenth of the thumbnail size in integer pixels, so a 90 px thumbnail
                // gets a 9 px right margin, and a 95 px thumbnail also gets 9.
                params.rightMargin = size / 10;
                cardHolder.llImages.addView(imageView, params);
                imageView.setImageURI(images.get(i).getImgUrl());
            }
        }
        // A post counts as the user's own only when someone is logged in and the post's uid equals
        // the login uid. Own posts show delete, and all other posts show reward and shield.
        boolean mine = LoginManager.checkLoginState() && item.getUid() == LoginManager.getUid();
        cardHolder.ivDelete.setVisibility(mine ? View.VISIBLE : View.GONE);
        cardHolder.ivReward.setVisibility(mine ? View.GONE : View.VISIBLE);
        cardHolder.ivShield.setVisibility(mine ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind, so each one captures this card's item and the
        // position it was bound at.
        cardHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCallBack != null) {
                    // Sends the adapter's forum id together with the post id and the bound
                    // position.
                    mClickCallBack.deleteComment(item.getPostId(), mForumId, position);
                }
            }
        });
        cardHolder.ivReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCallBack != null) {
                    mClickCallBack.rewardClick(position, item);
                }
            }
        });
        cardHolder.ivShield.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCallBack != null) {
                    mClickCallBack.shieldClick(item);
                }
            }
        });
    }

    public interface ClickCallBack {
        void rewardClick(int position, GbCardItem cardItem);

        void deleteComment(int deletePostId, int forumId, int position);

        void shieldClick(GbCardItem cardItem);
    }

    /**
     * Header row holding only the ad banner.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        AdBanner adBanner;

        HeaderViewHolder(View itemView) {
            super(itemView);
            adBanner = (AdBanner) itemView.findViewById(R.id.ad_container);
        }
    }

    /**
     * Views of one post card, looked up once when the holder is created and reused on each bind.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvTop;
        TextView tvContent;
        LinearLayout llImages;
        ImageView ivReward;
        ImageView ivShield;
        ImageView ivDelete;

        CardViewHolder(View itemView) {
            super(itemView);
            ivHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_card_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_card_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_card_time);
            tvTop = (TextView) itemView.findViewById(R.id.tv_card_top);
            tvContent = (TextView) itemView.findViewById(R.id.tv_card_content);
            llImages = (LinearLayout) itemView.findViewById(R.id.ll_card_images);
            ivReward = (ImageView) itemView.findViewById(R.id.iv_card_reward);
            ivShield = (ImageView) itemView.findViewById(R.id.iv_card_shield);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_card_delete);
        }
    }
}
