/*
 * Builds each banner page from layout_ad_item and loads the item's image URL into a drawee view
 * held to the ratio given at construction. While debugging is on, it also logs the position and
 * URL; items and mInflater come from BaseBannerAdapter.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.orhanobut.logger.Logger;

public class TitleBannerAdapter extends BaseBannerAdapter<AdInfo> {

    private final boolean DEBUG = true;

    private final String TAG = TitleBannerAdapter.class.getSimpleName();

    private SimpleDraweeView mImage;

    private TextView mTitle;

    float aspecRatio = 1.9736842F;

    public TitleBannerAdapter(Context context, ViewPager viewPager, float ratio) {
        super(context, viewPager);
        aspecRatio = ratio;
    }

    @Override
    protected View getItem(int position, ViewGroup container) {
        // attachToRoot is false, so adding the view to the container is left to the caller.
        View view = mInflater.inflate(R.layout.layout_ad_item, container, false);
        // These fields are overwritten on every call, so they only refer to the most recently
        // built page.
        mImage = view.findViewById(R.id.ad_image);
        mTitle = view.findViewById(R.id.ad_title);

        AdInfo data = items.get(position);
        mImage.setImageURI(data.getImgUrl());
        // Keeps the image's width-to-height proportion at the ratio passed to the constructor.
        mImage.setAspectRatio(aspecRatio);

        if (isDebug()) {
            Logger.t(TAG).d("position:" + position + ",url:" + data.getImgUrl());
        }
        return view;
    }

    private boolean isDebug() {
        return DEBUG;
    }
}
