/*
 * Holds one ad's content, display time and answer fields on top of BaseAdBean's link and click
 * data, and moves it through Parcels. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, with the base class first on both sides. Adding a field means
 * changing both in step.
 */
package com.evmetro.znj.advert.model;

import android.os.Parcel;

/**
 * 广告: 图片、标题和跳转(见 {@link BaseAdBean}); 签到广告另有展示时长和答题
 */
public class AdInfo extends BaseAdBean {

    private String id;
    private String adId;
    private String adTitle;
    private String name;
    private String imgUrl;
    /**
     * 签到广告展示的秒数
     */
    private int showTime;
    /**
     * 1: 需要答题
     */
    private String isAnswer;
    /**
     * 正确答案 1 或 2
     */
    private String answer;
    /**
     * 0: 没有详情链接
     */
    private String isLink;
    private String linkName;
    /**
     * 本地标题图标(资源), 不来自接口
     */
    private transient int rsId;

    public AdInfo() {
    }

    protected AdInfo(Parcel in) {
        // Base fields come first because BaseAdBean's writeToParcel writes them first.
        super(in);
        id = in.readString();
        adId = in.readString();
        adTitle = in.readString();
        name = in.readString();
        imgUrl = in.readString();
        // showTime and rsId are read as ints; the other fields are strings and may be null.
        showTime = in.readInt();
        isAnswer = in.readString();
        answer = in.readString();
        isLink = in.readString();
        linkName = in.readString();
        rsId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(adId);
        dest.writeString(adTitle);
        dest.writeString(name);
        dest.writeString(imgUrl);
        dest.writeInt(showTime);
        dest.writeString(isAnswer);
        dest.writeString(answer);
        dest.writeString(isLink);
        dest.writeString(linkName);
        dest.writeInt(rsId);
    }

    /**
     * Lets a Parcel produce an AdInfo rather than the plain BaseAdBean built by the base class's
     * CREATOR.
     */
    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            return new AdInfo(in);
        }

        @Override
        public AdInfo[] newArray(int size) {
            return new AdInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public String getIsLink() {
        return isLink;
    }

    public String getLinkName() {
        return linkName;
    }

    public int getRsId() {
        return rsId;
    }

    public void setRsId(int rsId) {
        this.rsId = rsId;
    }
}
