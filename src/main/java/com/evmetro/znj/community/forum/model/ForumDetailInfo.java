/*
 * Carries one forum post's detail, filled from JSON through Gson's @SerializedName keys and
 * written to and read from an Android Parcel, extending ForumBaseBean, whose own state is parceled
 * first. Most members are plain accessors. The exceptions are getShowMarketPrice, which turns the
 * integer flag into a boolean, and getBcImgList and getVideoUrl, which return null whenever html
 * holds text, so an HTML-bodied post reports no image list or video. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order with the same types, or every later
 * field is read from the wrong bytes.
 */
package com.evmetro.znj.community.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ForumDetailInfo extends ForumBaseBean {
    private int forumDetailIntoModule = 0;


    /**
     * Inverts the usual int-to-boolean reading: a stored 0 yields true, and any other value, such
     * as 1 or -1, yields false.
     */
    public boolean getShowMarketPrice() {
        return showMarketPrice==0;
    }


    /**
     * Takes the raw int rather than a boolean, so passing 0 makes getShowMarketPrice return true
     * and passing 1 makes it return false.
     */
    public void setShowMarketPrice(int showMarketPrice) {
        this.showMarketPrice = showMarketPrice;
    }

    /**
     * 是否显示市场价
     */
    @SerializedName("showMarketPrice")
    private int showMarketPrice;

    @SerializedName("postId")
    private String postId;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("userName")
    private String userName;
    /**
     * The JSON key is medalLevel, while the field and its accessors use the name userLevel.
     */
    @SerializedName("medalLevel")
    private int userLevel;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("content")
    private String content;
    @SerializedName("clickNum")
    private int clickNum;
    @SerializedName("praiseNum")
    private int praiseNum;
    @SerializedName("commentNum")
    private int commentNum;
    @SerializedName("url")
    private String url;
    /**
     * Flags such as this one stay int both for the JSON and for the Parcel, where each is written
     * with writeInt and read with readInt.
     */
    @SerializedName("isPraise")
    private int isPraise;
    @SerializedName("isRec")
    private int isRec;
    @SerializedName("isAnonymous")
    private int isAnonymous;
    /**
     * getBcImgList hides this list behind a null when html is non-empty, but the field itself
     * keeps its value and is still parceled.
     */
    @SerializedName("bcImgList")
    private ArrayList<GbCommentImgItem> bcImgList;
    /**
     * After unparceling, this is a fresh ArrayList filled by readList; unlike bcImgList, it has no
     * html check on read.
     */
    @SerializedName("sqCommentList")
    private ArrayList<ForumCommentItem> sqCommentList;
    @SerializedName("subject")
    private String subject;
    @SerializedName("forumId")
    private int forumId;
    @SerializedName("programId")
    private String programId;
    @SerializedName("type")
    private int type;
    @SerializedName("programLogo")
    private String programLogo;
    @SerializedName("forumLogo")
    private String forumLogo;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("color")
    private String color;
    @SerializedName("seeLevel")
    private int seeLevel;
    @SerializedName("isTop")
    private int isTop;
    @SerializedName("isHost")
    private int isHost;
    @SerializedName("uid")
    private int uid;
    /**
     * Raw value; reading it through getVideoUrl applies the html check, while writeToParcel always
     * writes the stored value.
     */
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("videoImg")
    private String videoImg;
    @SerializedName("forumName")
    private String forumName;
    @SerializedName("isCollect")
    private int isCollect;
    @SerializedName("collectedid")
    private String collectedid;
    @SerializedName("haveHidden")
    private int haveHidden;
    @SerializedName("hiddenContent")
    private String hiddenContent;
    @SerializedName("hasComment")
    private int hasComment;
    @SerializedName("canReply")
    private int canReply;

    @SerializedName("goodsId")
    private int goodsId;
    @SerializedName("goodsName")
    private String goodsName;
    /**
     * The JSON key goodsThumbnail maps to goodsImg.
     */
    @SerializedName("goodsThumbnail")
    private String goodsImg;
    /**
     * Both prices are doubles and are parceled with writeDouble and readDouble, as a pair in this
     * order.
     */
    @SerializedName("goodsMarketPrice")
    private double goodsMarketPrice;
    @SerializedName("goodsPrice")
    private double goodsPrice;
    /**
     * The JSON key goodsTitle maps to goodsDesc, not to goodsName, which has its own key.
     */
    @SerializedName("goodsTitle")
    private String goodsDesc;

    private int attribute;
    /**
     * When StringUtils.isEmpty reports it as not empty, getBcImgList and getVideoUrl return null.
     */
    private String html;//帖子内HTML标签片段

    /**
     * Nested advert object, parceled with writeParcelable, so AdInfo must itself be Parcelable; a
     * null value is written as null and read back as null.
     */
    @SerializedName("linkObj")
    private AdInfo linkObj;
/**
 * Declaring the Parcel constructor removes the implicit no-arg one, so it is declared here; Gson
 * uses a no-arg constructor when one exists, which lets field initialisers such as
 * forumDetailIntoModule = 0 run.
 */
public ForumDetailInfo(){

}
    /**
     * Rebuilds an instance from the data writeToParcel produced and is reached through CREATOR;
     * ForumBaseBean's part was written first, so super(in) consumes it before this class reads its
     * own fields.
     */
    protected ForumDetailInfo(Parcel in) {
        super(in);
        postId = in.readString();
        imgUrl = in.readString();
        userName = in.readString();
        userLevel = in.readInt();
        updateTime = in.readString();
        content = in.readString();
        clickNum = in.readInt();
        praiseNum = in.readInt();
        commentNum = in.readInt();
        url = in.readString();
        isPraise = in.readInt();
        isRec = in.readInt();
        isAnonymous = in.readInt();
        // readList appends into an existing list, so the list is created first; a list written as
        // null comes back empty rather than null.
        bcImgList = new ArrayList<>();
        // The class loader lets the Parcel recreate the GbCommentImgItem elements; the next list
        // uses ForumCommentItem's loader in the same way.
        in.readList(bcImgList, GbCommentImgItem.class.getClassLoader());
        sqCommentList = new ArrayList<>();
        in.readList(sqCommentList, ForumCommentItem.class.getClassLoader());
        subject = in.readString();
        forumId = in.readInt();
        programId = in.readString();
        type = in.readInt();
        programLogo = in.readString();
        forumLogo = in.readString();
        createTime = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        color = in.readString();
        seeLevel = in.readInt();
        isTop = in.readInt();
        isHost = in.readInt();
        uid = in.readInt();
        videoUrl = in.readString();
        videoImg = in.readString();
        forumName = in.readString();
        isCollect = in.readInt();
        collectedid = in.readString();
        haveHidden = in.readInt();
        hiddenContent = in.readString();
        hasComment = in.readInt();
        canReply = in.readInt();
        goodsId = in.readInt();
        goodsName = in.readString();
        goodsImg = in.readString();
        // These must be readDouble calls to match writeDouble; reading an int here would shift
        // every field that follows.
        goodsMarketPrice = in.readDouble();
        goodsPrice = in.readDouble();
        goodsDesc = in.readString();
        attribute = in.readInt();
        html = in.readString();
        // The last three reads (forumDetailIntoModule, linkObj, showMarketPrice) mirror the tail
        // of writeToParcel exactly.
        forumDetailIntoModule = in.readInt();
        linkObj = in.readParcelable(AdInfo.class.getClassLoader());
        showMarketPrice = in.readInt();
    }

    public AdInfo getLinkObj() {
        return linkObj;
    }

    public void setLinkObj(AdInfo linkObj) {
        this.linkObj = linkObj;
    }

    public int getCanReply() {
        return canReply;
    }

    public void setCanReply(int canReply) {
        this.canReply = canReply;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the value parsed from the medalLevel key.
     */
    public int getUserLevel() {
        return userLevel;
    }

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns null whenever StringUtils.isEmpty(html) is false, even if images are stored;
     * otherwise it returns the stored list, which is null if the JSON had no bcImgList and the
     * object was never parceled.
     */
    public ArrayList<GbCommentImgItem> getBcImgList() {

        if (!StringUtils.isEmpty(html)) {
            return  null;
        }
        return bcImgList;
    }

    /**
     * Stores the list as given; the html check applies only when the list is read.
     */
    public void setBcImgList(ArrayList<GbCommentImgItem> bcImgList) {
        this.bcImgList = bcImgList;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getSeeLevel() {
        return seeLevel;
    }

    public void setSeeLevel(int seeLevel) {
        this.seeLevel = seeLevel;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getVideoUrl() {
        // Uses the same html check as getBcImgList; getVideoImg has no such check, so a post with
        // html can still return a video image while this returns null.
        if (!StringUtils.isEmpty(html)) {
            return null;
        }
        return videoUrl;
    }

    /**
     * Stores the URL as given; getVideoUrl decides on each read whether to expose it.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getHaveHidden() {
        return haveHidden;
    }

    public void setHaveHidden(int haveHidden) {
        this.haveHidden = haveHidden;
    }

    public String getHiddenContent() {
        return hiddenContent;
    }

    public void setHiddenContent(String hiddenContent) {
        this.hiddenContent = hiddenContent;
    }

    public String getCollectedid() {
        return collectedid;
    }

    public void setCollectedid(String collectedid) {
        this.collectedid = collectedid;
    }

    public int getHasComment() {
        return hasComment;
    }

    public void setHasComment(int hasComment) {
        this.hasComment = hasComment;
    }

    public String getForumLogo() {
        return forumLogo;
    }

    public void setForumLogo(String forumLogo) {
        this.forumLogo = forumLogo;
    }

    /**
     * Returns the list with no html check, unlike getBcImgList.
     */
    public ArrayList<ForumCommentItem> getSqCommentList() {
        return sqCommentList;
    }

    public void setSqCommentList(ArrayList<ForumCommentItem> sqCommentList) {
        this.sqCommentList = sqCommentList;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsRec() {
        return isRec;
    }

    public void setIsRec(int isRec) {
        this.isRec = isRec;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    /**
     * Returns the raw fragment; a non-empty value also makes getBcImgList and getVideoUrl return
     * null.
     */
    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public int getForumDetailIntoModule() {
        return forumDetailIntoModule;
    }

    public void setForumDetailIntoModule(int forumDetailIntoModule) {
        this.forumDetailIntoModule = forumDetailIntoModule;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public double getGoodsMarketPrice() {
        return goodsMarketPrice;
    }

    public void setGoodsMarketPrice(double goodsMarketPrice) {
        this.goodsMarketPrice = goodsMarketPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    /**
     * Static accessor that returns the same CREATOR instance.
     */
    public static Parcelable.Creator<ForumDetailInfo> getCREATOR() {
        return CREATOR;
    }
    /**
     * Android's Parcelable machinery looks up a public static field named CREATOR to rebuild
     * ForumDetailInfo objects from a Parcel.
     */
    public static final Parcelable.Creator<ForumDetailInfo> CREATOR = new Parcelable.Creator<ForumDetailInfo>() {
        @Override
        public ForumDetailInfo createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields in
            // writeToParcel's order.
            return new ForumDetailInfo(in);
        }

        @Override
        public ForumDetailInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ForumDetailInfo[size];
        }
    };

    /**
     * Writes ForumBaseBean's data first, then each field of this class in the exact order the
     * Parcel constructor reads them; a new field must be added at the same position in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(postId);
        dest.writeString(imgUrl);
        dest.writeString(userName);
        dest.writeInt(userLevel);
        dest.writeString(updateTime);
        dest.writeString(content);
        dest.writeInt(clickNum);
        dest.writeInt(praiseNum);
        dest.writeInt(commentNum);
        dest.writeString(url);
        dest.writeInt(isPraise);
        dest.writeInt(isRec);
        dest.writeInt(isAnonymous);
        // Lists go through writeList, which pairs with the readList calls that pass each element
        // type's class loader.
        dest.writeList(bcImgList);
        dest.writeList(sqCommentList);
        dest.writeString(subject);
        dest.writeInt(forumId);
        dest.writeString(programId);
        dest.writeInt(type);
        dest.writeString(programLogo);
        dest.writeString(forumLogo);
        dest.writeString(createTime);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(color);
        dest.writeInt(seeLevel);
        dest.writeInt(isTop);
        dest.writeInt(isHost);
        dest.writeInt(uid);
        dest.writeString(videoUrl);
        dest.writeString(videoImg);
        dest.writeString(forumName);
        dest.writeInt(isCollect);
        dest.writeString(collectedid);
        dest.writeInt(haveHidden);
        dest.writeString(hiddenContent);
        dest.writeInt(hasComment);
        dest.writeInt(canReply);
        dest.writeInt(goodsId);
        dest.writeString(goodsName);
        dest.writeString(goodsImg);
        // Written as doubles, matching the two readDouble calls in the constructor.
        dest.writeDouble(goodsMarketPrice);
        dest.writeDouble(goodsPrice);
        dest.writeString(goodsDesc);
        dest.writeInt(attribute);
        dest.writeString(html);
        // Written even though it has no JSON key, so the value set through
        // setForumDetailIntoModule survives the round trip.
        dest.writeInt(forumDetailIntoModule);
        // flags is passed on so AdInfo's own writeToParcel receives the same flags.
        dest.writeParcelable(linkObj, flags);
        // Written last, matching the final readInt in the Parcel constructor.
        dest.writeInt(showMarketPrice);
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
