/*
 * Comment data, with ids, author, text, time, status, floor, an image list and an audio clip's URL
 * and second count, that can travel in an Intent or Bundle through Parcelable. writeToParcel and
 * the Parcel constructor handle the same fourteen fields in the same order, and CREATOR is how
 * Android rebuilds an instance. A new field has to be added at the same position in both.
 */
package com.evmetro.znj.radio.hear.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import java.util.ArrayList;
import java.util.List;

/**
 * 广播帖子下的一条评论（bcComment/list、bcComment/save）
 */
public class PostDetailsComment implements Parcelable {

    private int id;
    private int commentId;
    private int postId;
    private int uid;
    private String userName;
    private String imgUrl;
    private int medalLevel;
    private String content;
    private long createTime;
    private int status;
    private int floor;
    private List<GbCommentImgItem> bcImgList;
    private String audioUrl;
    private int audioSecond;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public int getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public List<GbCommentImgItem> getBcImgList() {
        return bcImgList;
    }

    public void setBcImgList(List<GbCommentImgItem> bcImgList) {
        this.bcImgList = bcImgList;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getAudioSecond() {
        return audioSecond;
    }

    /**
     * Public no-argument constructor for building instances field by field; the Parcel constructor
     * is protected and reached through CREATOR.
     */
    public PostDetailsComment() {
    }

    /**
     * Reads must match writeToParcel one for one: an extra, missing or reordered read shifts every
     * later field and yields wrong values.
     */
    protected PostDetailsComment(Parcel in) {
        id = in.readInt();
        commentId = in.readInt();
        postId = in.readInt();
        uid = in.readInt();
        userName = in.readString();
        imgUrl = in.readString();
        medalLevel = in.readInt();
        content = in.readString();
        createTime = in.readLong();
        status = in.readInt();
        floor = in.readInt();
        // A fresh list is made before reading, so bcImgList is never null after unparceling.
        bcImgList = new ArrayList<>();
        // GbCommentImgItem's class loader is what lets Parcel rebuild those elements.
        in.readList(bcImgList, GbCommentImgItem.class.getClassLoader());
        audioUrl = in.readString();
        audioSecond = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(commentId);
        dest.writeInt(postId);
        dest.writeInt(uid);
        dest.writeString(userName);
        dest.writeString(imgUrl);
        dest.writeInt(medalLevel);
        dest.writeString(content);
        // Written as a long to match the readLong on the reading side.
        dest.writeLong(createTime);
        dest.writeInt(status);
        dest.writeInt(floor);
        // writeList writes each element through Parcel.writeValue, so each item must be a type
        // that method can write.
        dest.writeList(bcImgList);
        dest.writeString(audioUrl);
        dest.writeInt(audioSecond);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written values.
        return 0;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances; newArray lets it make
     * typed arrays.
     */
    public static final Creator<PostDetailsComment> CREATOR = new Creator<PostDetailsComment>() {
        @Override
        public PostDetailsComment createFromParcel(Parcel in) {
            return new PostDetailsComment(in);
        }

        @Override
        public PostDetailsComment[] newArray(int size) {
            return new PostDetailsComment[size];
        }
    };
}
