/*
 * A frame that shows one advert image for an ad slot. sendAdRequest asks BaseAdPresenter for the
 * slot's ads, and showAd displays the first one. When the list is null or empty, showAd hides the
 * image and both spacer views. A tap on the image opens the ad page with the AdInfo as a
 * parcelable extra. isVisibleMargin sets the spacers' heights, and a spacer is shown only while an
 * ad is displayed and its height is above zero. The pending request is disposed on detach.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.BaseAdPresenter;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 页面中的一条广告: 按广告位取广告, 有广告时显示图片, 点击打开广告(CommonAdActivity)
 */
public class CommonAdView extends FrameLayout {

    /**
     * 广告图宽高比
     */
    private static final float RATIO = 6.4F;

    private final SimpleDraweeView mImage;
    private final View mTopMargin;
    private final View mBottomMargin;
    /**
     * Owned by this view. Its subscriptions are cancelled in sendAdRequest and in
     * onDetachedFromWindow.
     */
    private final BaseAdPresenter mPresenter = new BaseAdPresenter();
    /**
     * The ad on screen, or null when there is none; the click listener reads it.
     */
    private AdInfo mAdInfo;

    public CommonAdView(Context context) {
        this(context, null);
    }

    public CommonAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_common_ad_view, this);
        mImage = (SimpleDraweeView) findViewById(R.id.common_ad_image);
        mTopMargin = findViewById(R.id.common_ad_top_margin);
        mBottomMargin = findViewById(R.id.common_ad_bottom_margin);
        // Height follows width: an image 640 px wide is 100 px high.
        mImage.setAspectRatio(RATIO);
        mImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdInfo != null) {
                    openAd(mAdInfo);
                }
            }
        });
        // Starts collapsed until an ad arrives.
        showAd(null);
    }

    /**
     * 取广告位(posModule/posCode 见 AdEnum)的广告并显示
     *
     * @param location 位置参数, 可为 null
     */
    public void sendAdRequest(String module, String code, String location) {
        // Drops any earlier request, so a slow reply for a previous slot cannot replace a newer
        // one.
        mPresenter.unSubscribe();
        mPresenter.addSubscribe(mPresenter.getPositionAd(module, code, location)
                .compose(RxUtil.<List<AdInfo>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
                    @Override
                    public void onNext(List<AdInfo> adInfos) {
                        super.onNext(adInfos);
                        // Only the first ad of the list is used.
                        showAd(ListUtils.isEmpty(adInfos) ? null : adInfos.get(0));
                    }
                }));
    }

    /**
     * 广告上下的留白
     */
    public void isVisibleMargin(boolean visible) {
        // The same dimension is used above and below.
        int margin = getResources().getDimensionPixelSize(R.dimen.common_ad_margin);
        isVisibleMargin(visible, margin, margin);
    }

    /**
     * @param top    上留白(px)
     * @param bottom 下留白(px)
     */
    public void isVisibleMargin(boolean visible, int top, int bottom) {
        // Hiding means a height of 0, not just GONE.
        setMarginHeight(mTopMargin, visible ? top : 0);
        setMarginHeight(mBottomMargin, visible ? bottom : 0);
    }

    private void setMarginHeight(View margin, int height) {
        margin.getLayoutParams().height = height;
        // A zero height also means GONE, so a later showAd keeps that spacer hidden.
        margin.setVisibility(height > 0 ? VISIBLE : GONE);
        margin.requestLayout();
    }

    private void showAd(AdInfo adInfo) {
        mAdInfo = adInfo;
        // With no ad, the image and both spacers collapse so the view takes no space.
        if (adInfo == null) {
            mImage.setVisibility(GONE);
            mTopMargin.setVisibility(GONE);
            mBottomMargin.setVisibility(GONE);
            return;
        }
        mImage.setImageURI(adInfo.getImgUrl());
        mImage.setVisibility(VISIBLE);
        // Spacer visibility is worked out again from the heights last set by isVisibleMargin.
        mTopMargin.setVisibility(mTopMargin.getLayoutParams().height > 0 ? VISIBLE : GONE);
        mBottomMargin.setVisibility(mBottomMargin.getLayoutParams().height > 0 ? VISIBLE : GONE);
    }

    /**
     * 打开广告页(按类名, 见 NavigationUtil.toCommonAd)
     */
    private void openAd(AdInfo adInfo) {
        Intent intent = new Intent();
        // Opened by class name and string key, so both must match what the ad activity reads.
        intent.setClassName(getContext(), "com.evmetro.znj.common.ad.CommonAdActivity");
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_AD_ITEM", adInfo);
        intent.putExtras(bundle);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending request so its callback does not update a detached view.
        mPresenter.unSubscribe();
        super.onDetachedFromWindow();
    }
}
