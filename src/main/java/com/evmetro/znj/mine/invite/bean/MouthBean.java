/*
 * Serializable holder for a month entry whose display name is worked out from mouthParam rather
 * than read from its stored field.
 */
package com.evmetro.znj.mine.invite.bean;

import com.evmetro.lib.utils.TimeUtils;

import java.io.Serializable;

public class MouthBean implements Serializable{

    private String mouthId;
    private String mouthName;
    private String mouthParam;

    public String getMouthId() {
        return mouthId;
    }

    public void setMouthId(String mouthId) {
        this.mouthId = mouthId;
    }

    public String getMouthName() {

        // The getter rebuilds mouthName on every call from mouthParam formatted as "MM", which
        // overwrites whatever setMouthName stored. One leading zero is dropped and 月 is appended,
        // so "05" becomes "5月" while "12" stays "12月".
        mouthName = TimeUtils.formatTime(mouthParam, "MM");

        if (mouthName.startsWith("0")) {
            mouthName = mouthName.substring(1, mouthName.length());
        }
        mouthName = mouthName.concat("月");

        return mouthName;
    }
    public String getMouthParam() {
        return mouthParam;
    }

    public void setMouthParam(String mouthParam) {
        this.mouthParam = mouthParam;
    }
    public void setMouthName(String mouthName) {
        this.mouthName = mouthName;
    }
}
