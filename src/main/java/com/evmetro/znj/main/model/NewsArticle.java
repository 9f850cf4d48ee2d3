/*
 * Holds one news list entry that Gson fills from the server's JSON and that Android can flatten
 * into a Parcel to pass between components. Gson sets the fields directly, and the JSON key
 * "imgUrl" is redirected into previewImage. To send an article, Android calls writeToParcel, which
 * writes each field in a fixed order. To rebuild it, Android goes through CREATOR, which calls the
 * protected Parcel constructor, and that constructor reads the fields back in the same order. The
 * getters and setters are plain accessors with no checks or conversion.
 */
package com.evmetro.znj.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 咨询文章
 */
public class NewsArticle implements Parcelable {

    private String createTime;//创建时间，用这个（生成viewed的id）
    private String articleId;//文章id，用这个
    private String author;//作者或来源，用这个
    private String articleCatId;//文章catId,用这个
    /**
     * The wire key stays "imgUrl" even if this Java field is renamed, so server data keeps landing
     * in previewImage.
     */
    @SerializedName("imgUrl")
    private String previewImage;//预览图片列表，若是单张图片时有值，用这个
    private String title;//文章标题，用这个
    private int articleType;//文章类型，用这个,目前有3种类型：0是高亮，1是图片，2是推荐类型
    private String idForChinaSearch;//articleType=1时才有的一个字段，服务端搜索需要的一个字段
    private int isHighLight;//articleType=0时才有的一个字段0正常显示背景透明，1正常显示有背景色 2点击过
    /**
     * Gson builds instances through the public no-arg constructor, so this initializer runs and
     * the flag stays false when the JSON omits the key.
     */
    private boolean isShare = false;//是否可以分享
    private int displayMode;//0默认，1专业显示，暂时专业类型没有分享按钮
    private String source;//来源
    private String sourceImgUrl;//来源头像icon
    private String label;//标签
    private int isLabel;//是否显示标签
    private int isSource;//是否显示来源以及头像
    private int isClickNum;//是否显示点击数字
    private String viewed;//对应阅读状态
    private int type;//2-广告，默认0.

    public NewsArticle() {
    }

    /**
     * Reads must match writeToParcel exactly in order and type. If a read is added, dropped or
     * reordered, every later field picks up the wrong bytes, for example the title ending up in
     * author.
     */
    protected NewsArticle(Parcel in) {
        createTime = in.readString();
        articleId = in.readString();
        author = in.readString();
        articleCatId = in.readString();
        previewImage = in.readString();
        title = in.readString();
        articleType = in.readInt();
        idForChinaSearch = in.readString();
        isHighLight = in.readInt();
        // Decodes the one-byte boolean written by writeToParcel: 1 becomes true, and any other
        // non-zero value would also read as true.
        isShare = in.readByte() != 0;
        displayMode = in.readInt();
        source = in.readString();
        sourceImgUrl = in.readString();
        label = in.readString();
        isLabel = in.readInt();
        isSource = in.readInt();
        isClickNum = in.readInt();
        viewed = in.readString();
        type = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String id) {
        this.articleId = id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getIdForChinaSearch() {
        return idForChinaSearch;
    }

    public String getArticleCatId() {
        return articleCatId;
    }

    public void setArticleCatId(String articleCatId) {
        this.articleCatId = articleCatId;
    }

    public void setIdForChinaSearch(String idForChinaSearch) {
        this.idForChinaSearch = idForChinaSearch;
    }

    public int getIsHighLight() {
        return isHighLight;
    }

    public void setIsHighLight(int isHighLight) {
        this.isHighLight = isHighLight;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceImgUrl() {
        return sourceImgUrl;
    }

    public void setSourceImgUrl(String sourceImgUrl) {
        this.sourceImgUrl = sourceImgUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIsLabel() {
        return isLabel;
    }

    public void setIsLabel(int isLabel) {
        this.isLabel = isLabel;
    }

    public int getIsSource() {
        return isSource;
    }

    public void setIsSource(int isSource) {
        this.isSource = isSource;
    }

    public int getIsClickNum() {
        return isClickNum;
    }

    public void setIsClickNum(int isClickNum) {
        this.isClickNum = isClickNum;
    }

    public String getViewed() {
        return viewed;
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    /**
     * Writes all 19 fields; flags is ignored. A new field has to be added here and in the Parcel
     * constructor at the same position, or unparcelled articles come back scrambled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(articleId);
        dest.writeString(author);
        dest.writeString(articleCatId);
        dest.writeString(previewImage);
        dest.writeString(title);
        dest.writeInt(articleType);
        dest.writeString(idForChinaSearch);
        dest.writeInt(isHighLight);
        // A boolean is stored as a single byte, 1 or 0, which the constructor turns back with
        // readByte() != 0.
        dest.writeByte((byte) (isShare ? 1 : 0));
        dest.writeInt(displayMode);
        dest.writeString(source);
        dest.writeString(sourceImgUrl);
        dest.writeString(label);
        dest.writeInt(isLabel);
        dest.writeInt(isSource);
        dest.writeInt(isClickNum);
        dest.writeString(viewed);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a String, an int or a boolean, so nothing here is a
        // file descriptor.
        return 0;
    }

    /**
     * Android finds this field by reflection under the exact name CREATOR, so it has to stay
     * public, static and final.
     */
    public static final Creator<NewsArticle> CREATOR = new Creator<NewsArticle>() {
        @Override
        public NewsArticle createFromParcel(Parcel in) {
            return new NewsArticle(in);
        }

        @Override
        public NewsArticle[] newArray(int size) {
            // Makes a typed array of the requested size with every slot null; the framework fills
            // the slots itself.
            return new NewsArticle[size];
        }
    };
}
