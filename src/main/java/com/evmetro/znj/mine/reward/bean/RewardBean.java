/*
 * Parcelable description of a tip target: the author's id, name and avatar URL, a subject line,
 * the resource type and id that doReward needs, and a position tag. RewardDoActivity reads it from
 * key_reward_bean. The Parcel constructor and writeToParcel move the same seven fields in the same
 * order.
 */
package com.evmetro.znj.mine.reward.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打赏对象：被打赏的用户与资源(帖子/评论)
 */
public class RewardBean implements Parcelable {

    private String userId;
    private String userName;
    private String imgUrl;
    private String subject;
    private int type;
    private String resourceId;
    private int positionTag;

    /**
     * Leaves type and positionTag at 0 and resourceId null; the setters supply them before
     * doReward can use real values.
     */
    public RewardBean(String userId, String userName, String imgUrl, String subject) {
        this.userId = userId;
        this.userName = userName;
        this.imgUrl = imgUrl;
        this.subject = subject;
    }

    /**
     * Reads must match writeToParcel's order exactly: four strings, an int, a string, an int.
     * Swapping two reads would put values in the wrong fields without any error.
     */
    protected RewardBean(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        imgUrl = in.readString();
        subject = in.readString();
        type = in.readInt();
        resourceId = in.readString();
        positionTag = in.readInt();
    }

    /**
     * Required by Parcelable so that getParcelableExtra can rebuild the bean.
     */
    public static final Creator<RewardBean> CREATOR = new Creator<RewardBean>() {
        @Override
        public RewardBean createFromParcel(Parcel in) {
            return new RewardBean(in);
        }

        @Override
        public RewardBean[] newArray(int size) {
            return new RewardBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(imgUrl);
        dest.writeString(subject);
        dest.writeInt(type);
        dest.writeString(resourceId);
        dest.writeInt(positionTag);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * positionTag has no getter, but it is still written to and read from the parcel.
     */
    public void setPositionTag(int positionTag) {
        this.positionTag = positionTag;
    }
}
