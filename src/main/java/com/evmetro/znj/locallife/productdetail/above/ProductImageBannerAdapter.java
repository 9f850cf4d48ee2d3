/*
 * Supplies pages for a product image banner built on BaseBannerAdapter<String>, one page per image
 * URL. Each page shows its image at a fixed aspect ratio, and tapping the image opens an album
 * preview of all URLs starting at that index. setData stores a video URL and its length; when both
 * are present, the first page also shows a duration badge that opens the video player. Durations
 * are formatted through one shared StringBuilder and Formatter.
 */
package com.evmetro.znj.locallife.productdetail.above;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.BaseBannerAdapter;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class ProductImageBannerAdapter extends BaseBannerAdapter<String> {

    /**
     * Formatter writes into this builder, so the pair turns durations into text without creating
     * new objects per call.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    private int duration;
    private String videoUrl;

    public ProductImageBannerAdapter(Context context, ViewPager viewPager) {
        super(context, viewPager);
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    }

    @Override
    protected View getItem(final int position, ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.layout_goods_detail_banner, container, false);
        View durationLlayout = view.findViewById(R.id.ll_banner_video);
        TextView durationTv = (TextView) view.findViewById(R.id.tv_banner_duration);
        SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.image);
        // Fresco's ratio is width over height, so each image is a quarter wider than it is tall.
        draweeView.setAspectRatio(1.25f);
        draweeView.setImageURI(get(position));

        // The badge state is read when the page is built, so setData must run before pages are
        // created for the badge to appear.
        boolean showVideo = isShowVideo(position);
        durationLlayout.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires getAll() to return an ArrayList; the preview opens at the
                // tapped page.
                NavigationUtil.toPreviewAlbum(mContext, (ArrayList<String>) getAll(), position);
            }
        });

        if (showVideo) {
            durationTv.setText(stringForTime(duration));
            durationLlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toVideoPlayer(mContext, videoUrl);
                }
            });
        }

        return view;
    }

    private boolean isShowVideo(int position) {
        // Only page 0 can carry the badge, and only with a non-empty URL and a positive duration;
        // a duration of 0 hides it even when a URL is set.
        if (position == 0 && !StringUtils.isEmpty(videoUrl) && duration > 0) {
            return true;
        }
        return false;
    }
    private boolean isDebug(){
        return false;
    }

    public void setData(final String videoUrl, int duration) {
        this.videoUrl = videoUrl;
        this.duration = duration;
    }


    /**
     * Treats the argument as whole seconds. For 125: seconds 5, minutes 2, hours 0, giving 02'05".
     * From one hour up, the hour count is printed directly before the two-digit minutes.
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Formatter appends to the shared builder, so clearing it here keeps earlier results out
        // of this one.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d%02d'%02d\"", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d'%02d\"", minutes, seconds).toString();
        }
    }

    @Override
    public int getCount() {
        // The page count equals the number of stored URLs, with no extra pages.
        return items.size();
    }

    /**
     * Overridden to do nothing when the pager finishes an update.
     */
    @Override
    public void finishUpdate(@NonNull ViewGroup container) {

    }
}
