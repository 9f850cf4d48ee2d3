/*
 * Holds a live-program list response as plain getter and setter beans. The outer object carries
 * serverTime, error, msg, an untyped data value and a MapBean, which in turn holds nowDate and the
 * list of BcProgramLiveListBean rows. A row can be put in a Parcel: writeToParcel writes fields in
 * a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. FmLiveFragment receives these rows in showContent and reads getId or
 * getBcProgramTvLiveId when a row is tapped.
 */
package com.evmetro.znj.broadcast.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Envelope whose row list sits two levels down, in map.bcProgramLiveList; the fragment's
 * showContent takes that list directly rather than this object.
 */
public class VideoLiveInfoItem {

    private String serverTime;
    private String error;
    private String msg;
    /**
     * Typed as Object, so whatever arrives here is kept without any structure, and any caller has
     * to check and cast it.
     */
    private Object data;
    private MapBean map;

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public static class MapBean {

        /**
         * Kept as a plain int, like the row time fields; this class does no conversion on it.
         */
        private int nowDate;
        /**
         * Row list handed to the fragment; it stays null until set, and showContent treats null
         * the same as an empty list.
         */
        private List<BcProgramLiveListBean> bcProgramLiveList;

        public int getNowDate() {
            return nowDate;
        }

        public void setNowDate(int nowDate) {
            this.nowDate = nowDate;
        }

        public List<BcProgramLiveListBean> getBcProgramLiveList() {
            return bcProgramLiveList;
        }

        public void setBcProgramLiveList(List<BcProgramLiveListBean> bcProgramLiveList) {
            this.bcProgramLiveList = bcProgramLiveList;
        }

    }

    /**
     * One program row, Parcelable so a whole row can be written into and rebuilt from a Parcel.
     */
    public static class BcProgramLiveListBean implements Parcelable{

        /**
         * FM-mode key: onItemClicked turns it into a string and passes it to
         * VDetailActivity.actionStart.
         */
        private int id;
        private int bcProgramTvLiveTypeId;
        private int channelId;
        /**
         * TV-mode key: onItemClicked turns it into a string and passes it to
         * VDetailActivity.actionStartTv.
         */
        private int bcProgramTvLiveId;
        /**
         * Times are plain ints, stored and returned exactly as set.
         */
        private int startTime;
        private int endTime;
        private String name;
        private String logo;
        private String url;
        private int view;
        private String number;
        private int interact;
        private int createTime;
        private int updateTime;
        private int isShow;
        private int fmId;
        private String description;
        private int isLive;
        private String shareImg;
        private String topicId;
        private int liveOrder;
        private String isInTime;
        private String displayType;
        /**
         * These default to empty strings only for rows built with the no-arg constructor. The
         * Parcel constructor overwrites them with whatever readString returns, which is null if
         * null was written.
         */
        private String title = "";
        private String banner = "";

        /**
         * Lets rows be created with no arguments and filled through the setters, alongside the
         * Parcel constructor.
         */
        public BcProgramLiveListBean() {
        }

        /**
         * Reads values in exactly the order writeToParcel writes them, because the parcel holds no
         * field names. The sequence starts id, channelId, startTime, endTime. Swapping the first
         * two reads here without the same swap in writeToParcel would load channelId into id and
         * id into channelId. Any read added, dropped or moved on one side only shifts every later
         * field in the same way.
         */
        protected BcProgramLiveListBean(Parcel in) {
            id = in.readInt();
            channelId = in.readInt();
            startTime = in.readInt();
            endTime = in.readInt();
            name = in.readString();
            logo = in.readString();
            url = in.readString();
            view = in.readInt();
            number = in.readString();
            interact = in.readInt();
            createTime = in.readInt();
            updateTime = in.readInt();
            isShow = in.readInt();
            fmId = in.readInt();
            description = in.readString();
            isLive = in.readInt();
            shareImg = in.readString();
            topicId = in.readString();
            liveOrder = in.readInt();
            isInTime = in.readString();
            displayType = in.readString();
            title = in.readString();
            banner = in.readString();
        }

        /**
         * Parcelable needs a public static field named CREATOR. The platform calls
         * createFromParcel to rebuild a row and newArray to make a typed array of the requested
         * size.
         */
        public static final Creator<BcProgramLiveListBean> CREATOR = new Creator<BcProgramLiveListBean>() {
            @Override
            public BcProgramLiveListBean createFromParcel(Parcel in) {
                return new BcProgramLiveListBean(in);
            }

            @Override
            public BcProgramLiveListBean[] newArray(int size) {
                return new BcProgramLiveListBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBcProgramTvLiveTypeId() {
            return bcProgramTvLiveTypeId;
        }

        public void setBcProgramTvLiveTypeId(int bcProgramTvLiveTypeId) {
            this.bcProgramTvLiveTypeId = bcProgramTvLiveTypeId;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getBcProgramTvLiveId() {
            return bcProgramTvLiveId;
        }

        public void setBcProgramTvLiveId(int bcProgramTvLiveId) {
            this.bcProgramTvLiveId = bcProgramTvLiveId;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getView() {
            return view;
        }

        public void setView(int view) {
            this.view = view;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getInteract() {
            return interact;
        }

        public void setInteract(int interact) {
            this.interact = interact;
        }

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public int getFmId() {
            return fmId;
        }

        public void setFmId(int fmId) {
            this.fmId = fmId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public int getLiveOrder() {
            return liveOrder;
        }

        public void setLiveOrder(int liveOrder) {
            this.liveOrder = liveOrder;
        }

        public String getIsInTime() {
            return isInTime;
        }

        public void setIsInTime(String isInTime) {
            this.isInTime = isInTime;
        }

        public String getDisplayType() {
            return displayType;
        }

        public void setDisplayType(String displayType) {
            this.displayType = displayType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        /**
         * Returns 0 because the parcel content holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Ints go through writeInt and Strings through writeString, matching readInt and
         * readString in the Parcel constructor position by position. A null String is written as
         * null and read back as null, not as the empty default.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(channelId);
            dest.writeInt(startTime);
            dest.writeInt(endTime);
            dest.writeString(name);
            dest.writeString(logo);
            dest.writeString(url);
            dest.writeInt(view);
            dest.writeString(number);
            dest.writeInt(interact);
            dest.writeInt(createTime);
            dest.writeInt(updateTime);
            dest.writeInt(isShow);
            dest.writeInt(fmId);
            dest.writeString(description);
            dest.writeInt(isLive);
            dest.writeString(shareImg);
            dest.writeString(topicId);
            dest.writeInt(liveOrder);
            dest.writeString(isInTime);
            dest.writeString(displayType);
            dest.writeString(title);
            dest.writeString(banner);
        }
    }
}
