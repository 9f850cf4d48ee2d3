/*
 * Holds a month id and derives a display label from it.
 */
package com.evmetro.znj.locallife.sign.bean;

import com.evmetro.lib.utils.TimeUtils;

import java.io.Serializable;

public class SignMouthBean implements Serializable {
    private String mouthId;
    private String mouthName;

    public String getMouthId() {
        return mouthId;
    }

    public void setMouthId(String mouthId) {
        this.mouthId = mouthId;
    }

    /**
     * Recomputed on every call: the id is formatted with pattern MM, one leading zero is dropped
     * and 月 is appended, so 03 becomes 3月 while 12 stays 12月.
     */
    public String getMouthName() {
        mouthName = TimeUtils.formatTime(mouthId, "MM");
        if (mouthName.startsWith("0")) {
            mouthName = mouthName.substring(1, mouthName.length());
        }
        mouthName = mouthName.concat("月");
        return mouthName;
    }

}
