/*
 * Contract between the image preview screen and its presenter. Two background requests go out by
 * image id string, and the results come back as a success callback with a flag and as shop info.
 */
package com.evmetro.znj.photo.preview.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.shop.ShopInfoBean;

/**
 * 图片预览
 */
public class PreviewContract {

    public interface Presenter extends BasePresenter {

        /**
         * 把相册图片设为个人主页背景
         */
        void setAsBackground(String ids);

        /**
         * 删除个人主页背景图片
         */
        void deleteBackground(String ids);
    }

    public interface View extends BaseView<Presenter> {

        /**
         * @param isSetSuccess true: 删除了背景图片; false: 设成了背景图片
         */
        void setOrDeleteBackgroundSuccess(String imageId, boolean isSetSuccess);

        /**
         * 识别出的二维码是商家收款码时, 商家的信息
         */
        void handleBidInfo(ShopInfoBean shopInfoBean);
    }
}
