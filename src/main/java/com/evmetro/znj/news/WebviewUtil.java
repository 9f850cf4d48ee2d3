/*
 * Holds the article's image list and opens the album preview or the video player when the page
 * calls lookPhoto or playVideo.
 */
package com.evmetro.znj.news;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;

/**
 * 暴露给网页(别名"JS")的接口: 点击正文里的图片查看大图, 播放视频
 */
public class WebviewUtil {

    private Context mContext;
    private ArrayList<String> imgStrList = new ArrayList<>();

    public WebviewUtil(Context context) {
        mContext = context;
    }

    /**
     * 正文里全部图片的地址, 顺序与网页里 lookPhoto(i) 的下标一致
     */
    public void setImgStrList(ArrayList<String> imgStrList) {
        // A null list becomes an empty one, so lookPhoto can call isEmpty without a null check.
        this.imgStrList = imgStrList == null ? new ArrayList<String>() : imgStrList;
    }

    /**
     * 网页里点击第 index 张图片
     */
    @JavascriptInterface
    public void lookPhoto(String index) {
        if (imgStrList.isEmpty()) {
            return;
        }
        // The argument may be an index or an entry of the list. With three images, "2" opens
        // position 2, "5" is out of range and falls back to 0, and a string equal to a listed
        // entry opens that entry's position.
        int position = 0;
        if (!TextUtils.isEmpty(index) && TextUtils.isDigitsOnly(index)) {
            position = Integer.parseInt(index);
        } else if (imgStrList.contains(index)) {
            position = imgStrList.indexOf(index);
        }
        if (position < 0 || position >= imgStrList.size()) {
            position = 0;
        }
        NavigationUtil.toPreviewAlbum(mContext, imgStrList, position);
    }

    /**
     * 网页里点击视频
     */
    @JavascriptInterface
    public void playVideo(String url) {
        if (!TextUtils.isEmpty(url)) {
            NavigationUtil.toVideoPlayer(mContext, url);
        }
    }
}
