/*
 * Holds one shipment's tracking data as deserialized by Gson, with getters that substitute display
 * text. Company and shipping number fall back to the same string used for an unrecognized state.
 * getStatusResId turns the numeric state into a string resource. The nested LogisticsItem holds
 * one timed tracking entry.
 */
package com.evmetro.znj.mine.order.logistics;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LogisticsInfo {

    /** 物流状态 */
    private int state;
    /** 物流公司 */
    private String company;
    /** 运单号 */
    private String shippingNo;

    private String remark;

    /** 缩略图 */
    private String thumbnail;

    /** 跟踪详情 */
    @SerializedName("contextList")
    private List<LogisticsInfo.LogisticsItem> logisticsItems;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCompany() {
        // An empty company, as judged by StringUtils, shows the logistics_status_5 string instead
        // of a blank.
        return StringUtils.isEmpty(company)?Util.getString(R.string.logistics_status_5):company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getShippingNo() {
        // Same fallback as getCompany, for a missing shipping number.
        return StringUtils.isEmpty(shippingNo)?Util.getString(R.string.logistics_status_5):shippingNo;
    }

    public void setShippingNo(String shippingNo) {
        this.shippingNo = shippingNo;
    }

    public List<LogisticsItem> getLogisticsItems() {
        return logisticsItems;
    }

    public void setLogisticsItems(List<LogisticsItem> logisticsItems) {
        this.logisticsItems = logisticsItems;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatusResId(){
        // States 1 to 4 each map to their own string; every other value maps to
        // logistics_status_5, including 0, which the field keeps when the JSON omits state.
        if (getState() == 1){
            return R.string.logistics_status_1;
        }else if (getState() == 2){
            return R.string.logistics_status_2;
        }else if (getState() == 3){
            return R.string.logistics_status_3;
        }else if (getState() == 4){
            return R.string.logistics_status_4;
        }
        return R.string.logistics_status_5;
    }

    /**
     * One tracking entry; the JSON key detail fills detailDesc, and time is kept as the raw
     * string.
     */
    public static class LogisticsItem {
        /**
         * 时间
         */
        private String time;

        /**
         * 详情描述
         */
        @SerializedName("detail")
        private String detailDesc;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getDetailDesc() {
            return detailDesc;
        }

        public void setDetailDesc(String detailDesc) {
            this.detailDesc = detailDesc;
        }

        @Override
        public String toString() {
            return "LogisticsItem{" +
                    "time=" + time +
                    ", detailDesc='" + detailDesc + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // remark and thumbnail are left out of this text.
        return "LogisticsInfo{" +
                "state=" + state +
                ", company='" + company + '\'' +
                ", shippingNo='" + shippingNo + '\'' +
                ", logisticsItems=" + logisticsItems +
                '}';
    }
}
