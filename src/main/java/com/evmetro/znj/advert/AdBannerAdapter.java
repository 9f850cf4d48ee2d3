/*
 * Pager adapter that turns a list of ads into clickable image pages, one per ad, opening the ad
 * through NavigationUtil on click. setAdInfos assigns the list, and getCount and instantiateItem
 * read it directly.
 */
package com.evmetro.znj.advert;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class AdBannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<AdInfo> adInfos;
    private LayoutInflater mInflate;
    private final String TAG = AdBannerAdapter.class.getSimpleName();

    public AdBannerAdapter(Context mContext) {
        this.mContext = mContext;
        mInflate = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Reports zero pages when ListUtils treats the list as empty, so the pager requests no
        // pages before data arrives.
        return ListUtils.isEmpty(adInfos) ? 0 : adInfos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null parent means the item root's layout_ attributes are not applied.
        View view = mInflate.inflate(R.layout.layout_ad_item, null);
        mImage = (SimpleDraweeView) view.findViewById(R.id.ad_image);
        mTitle = (TextView) view.findViewById(R.id.ad_title);
        final AdInfo adInfo = adInfos.get(position);
        mImage.setImageURI(adInfo.getImgUrl());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs an Activity context; any other context type fails the cast on click.
                NavigationUtil.toCommonAd((Activity) mContext, adInfo);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private SimpleDraweeView mImage;
    private TextView mTitle;

    /**
     * Does not notify the pager; the caller must call notifyDataSetChanged after replacing the
     * list, or ViewPager throws when the count changes.
     */
    public void setAdInfos(List<AdInfo> adInfoList) {
        this.adInfos = adInfoList;
    }
}
