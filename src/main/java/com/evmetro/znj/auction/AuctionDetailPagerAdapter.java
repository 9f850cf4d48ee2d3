/*
 * Pages through an auction's photos, one inflated page per URL, with a video overlay on the first
 * page when a video is available. setData must be called before the pager asks for pages. It
 * stores the photo list, video URL and duration, and copies the URLs into the list given to the
 * album preview. A photo click opens that preview at the photo's own position, and the overlay
 * opens the video player. Pages are added in instantiateItem and removed in destroyItem, matched
 * by identity.
 */
package com.evmetro.znj.auction;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class AuctionDetailPagerAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mInflate;
    /**
     * Shared buffer for mFormatter, so stringForTime clears it before each format.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;

    private List<String> photoUrl;
    private String videoUrl;
    private int duration;
    private ArrayList<String> jumpList;

    public AuctionDetailPagerAdapter(Context context) {
        this.mContext = context;
        mInflate = LayoutInflater.from(mContext);
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    }

    @Override
    public int getCount() {
        // A null or empty photo list yields zero pages.
        return ListUtils.isEmpty(photoUrl) ? 0 : photoUrl.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View convertView = mInflate.inflate(R.layout.layout_auction_detail_banner, null);
        View llVideo = convertView.findViewById(R.id.ll_banner_video);
        TextView tvDuration = (TextView) convertView.findViewById(R.id.tv_banner_duration);

        // Only position 0 can carry the video overlay, and only with a non-empty video URL and a
        // positive duration.
        boolean isVideo = isShowVideo(position);
        llVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);

        SimpleDraweeView photoView = (SimpleDraweeView) convertView.findViewById(R.id.iv_auction_banner);
        // Each page shows the photo at its own position; on the first page the video overlay sits
        // on top of the photo rather than replacing it.
        photoView.setImageURI(photoUrl.get(position));

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final, so the listener opens the preview at this page's index.
                NavigationUtil.toPreviewAlbum(mContext, jumpList, position);
            }
        });

        if (isVideo) {
            tvDuration.setText(stringForTime(duration));
            llVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toVideoPlayer(mContext, videoUrl);
                }
            });
        }

        // The page must be added here and returned so that isViewFromObject can match it and
        // destroyItem can remove it.
        container.addView(convertView);
        return convertView;
    }

    private boolean isShowVideo(int position) {
        return position == 0 && !StringUtils.isEmpty(videoUrl) && duration > 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Splits the value into hours, minutes and seconds using 3600 and 60; 125 gives 0, 2 and 5 and
     * the text 02'05".
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs % 60;
        int minutes = timeMs / 60 % 60;
        int hours = timeMs / 3600;
        // The Formatter appends to the shared builder, so output from the previous call is cleared
        // first.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d%02d'%02d\"", hours, minutes, totalSeconds).toString();
        } else {
            return mFormatter.format("%02d'%02d\"", minutes, totalSeconds).toString();
        }
    }

    public void setData(List<String> photoUrl, String videoUrl, int duration) {
        this.photoUrl = photoUrl;
        this.videoUrl = videoUrl;
        this.duration = duration;
        // photoUrl must not be null, because the copy loop iterates it; the copy is a new list
        // owned by this adapter.
        jumpList = new ArrayList<>();
        for (String imgUrl : photoUrl) {
            jumpList.add(imgUrl);
        }
    }
}
