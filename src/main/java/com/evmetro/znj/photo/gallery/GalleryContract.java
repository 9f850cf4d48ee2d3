/*
 * Pairs the gallery presenter and view: the view receives image paths to show, and the presenter
 * can be told that its query results are no longer wanted.
 */
package com.evmetro.znj.photo.gallery;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

/**
 * 从系统相册选图片
 */
public class GalleryContract {

    interface Presenter extends BasePresenter {

        /**
         * 不再需要相册查询的结果
         */
        void removeMessage();
    }

    interface View extends BaseView<Presenter> {

        /**
         * @param imagePaths 相册里的图片路径, 新的在前
         */
        void showContent(List<String> imagePaths);
    }
}
