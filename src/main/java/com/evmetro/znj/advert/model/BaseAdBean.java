/*
 * Carries the link-target and click-statistics fields shared by ad items, and implements
 * Parcelable so they can pass between components. Subclasses call the Parcel constructor and
 * writeToParcel first and then add their own fields. The order of the ten values here is therefore
 * fixed for every subclass as well.
 */
package com.evmetro.znj.advert.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可点击跳转的广告位内容: 跳转方式(见 CommonAdPresenter.showInfo)和点击统计的参数
 */
public class BaseAdBean implements Parcelable {

    /**
     * 跳转类型 1:一级类型跳转 2:网页跳转
     */
    private String linkType;
    /**
     * 网页地址
     */
    private String linkUrl;
    /**
     * 跳转模块, -1 没有
     */
    private int linkModid = -1;
    /**
     * 资源ID
     */
    private String resourceId;
    /**
     * 跳转目标 1:列表 2:详情
     */
    private String linkTo;
    private String itemcount;

    /**
     * 点击统计
     */
    private String actionType;
    /**
     * BaseAdPresenter fills this with the ad's own id, alongside the module and code of its ad
     * position.
     */
    private String actionId;
    private String actionModule;
    private String actionCode;

    public BaseAdBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch would shift every later field,
     * including a subclass's.
     */
    protected BaseAdBean(Parcel in) {
        linkType = in.readString();
        linkUrl = in.readString();
        linkModid = in.readInt();
        resourceId = in.readString();
        linkTo = in.readString();
        itemcount = in.readString();
        actionType = in.readString();
        actionId = in.readString();
        actionModule = in.readString();
        actionCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkType);
        dest.writeString(linkUrl);
        dest.writeInt(linkModid);
        dest.writeString(resourceId);
        dest.writeString(linkTo);
        dest.writeString(itemcount);
        dest.writeString(actionType);
        dest.writeString(actionId);
        dest.writeString(actionModule);
        dest.writeString(actionCode);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Builds a plain BaseAdBean; a subclass needs its own CREATOR, as AdInfo has, to be restored
     * as its own type.
     */
    public static final Creator<BaseAdBean> CREATOR = new Creator<BaseAdBean>() {
        @Override
        public BaseAdBean createFromParcel(Parcel in) {
            return new BaseAdBean(in);
        }

        @Override
        public BaseAdBean[] newArray(int size) {
            return new BaseAdBean[size];
        }
    };

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLinkModid() {
        return linkModid;
    }

    public void setLinkModid(int linkModid) {
        this.linkModid = linkModid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public void setItemcount(String itemcount) {
        this.itemcount = itemcount;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getActionModule() {
        return actionModule;
    }

    public void setActionModule(String actionModule) {
        this.actionModule = actionModule;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String actionCode) {
        this.actionCode = actionCode;
    }
}
