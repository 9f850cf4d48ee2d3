/*
 * A post's comment (floor): it extends a generic comment with the post id, the floor number, a
 * reply count and a list of nested replies. sonCommentNum and sqCommentList are set independently,
 * and nothing here keeps them equal.
 */
package com.evmetro.znj.community.forum.bean;

import com.evmetro.znj.community.hot.bean.GbCommentItem;
import java.util.ArrayList;

/**
 * 帖子的评论(楼层): 回复({@link GbCommentItem})的内容之外, 还有所在帖子、楼层和楼中楼的回复
 */
public class ForumCommentItem extends GbCommentItem {
    private int postId;
    private int floor;//楼层
    private int sonCommentNum;//回复数
    /**
     * Null until set. The getter returns this same list object, so edits made through it change
     * the bean.
     */
    private ArrayList<GbCommentItem> sqCommentList;//回复

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getSonCommentNum() {
        return sonCommentNum;
    }

    public void setSonCommentNum(int sonCommentNum) {
        this.sonCommentNum = sonCommentNum;
    }

    public ArrayList<GbCommentItem> getSqCommentList() {
        return sqCommentList;
    }

    public void setSqCommentList(ArrayList<GbCommentItem> sqCommentList) {
        this.sqCommentList = sqCommentList;
    }
}
