/*
 * Holds a forum or post id plus four browse-requirement ints, and carries all five through a
 * Parcel. The Parcel constructor must read in exactly the order writeToParcel writes (id,
 * certification, sign-in, level, label), so the two change together.
 */
package com.evmetro.znj.community.forum.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 论坛帖子和版块的公共部分: id 和浏览权限(认证、签到、等级、标签)
 */
public class ForumBaseBean implements Parcelable {
    private int id;
    private int isCertificationBrowse;//需要实名认证才能浏览
    private int isSignInBrowse;//需要签到才能浏览
    private int userLevelBrowse;//浏览需要的等级
    private int isLabelBrowse;//需要标签才能浏览

    public ForumBaseBean() {
    }

    /**
     * Protected so a subclass constructor can let this read the base fields first, before reading
     * its own.
     */
    protected ForumBaseBean(Parcel in) {
        id = in.readInt();
        isCertificationBrowse = in.readInt();
        isSignInBrowse = in.readInt();
        userLevelBrowse = in.readInt();
        isLabelBrowse = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(isCertificationBrowse);
        dest.writeInt(isSignInBrowse);
        dest.writeInt(userLevelBrowse);
        dest.writeInt(isLabelBrowse);
    }

    @Override
    public int describeContents() {
        // Nothing special such as file descriptors is written, so the flags are 0.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsCertificationBrowse() {
        return isCertificationBrowse;
    }

    public int getIsSignInBrowse() {
        return isSignInBrowse;
    }

    public int getUserLevelBrowse() {
        return userLevelBrowse;
    }

    public int getIsLabelBrowse() {
        return isLabelBrowse;
    }

}
