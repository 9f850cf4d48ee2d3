package com.evmetro.znj.mine.reward.bean;

/**
 * 猫粮/粮票明细
 */
public class MyCatFoodItemBean {

    private String mouthOfYear;
    private String dayOfMouth;
    private int code;
    private String anotherUsername;
    private String resourceName;
    private String userLevel;
    private int num;
    private int rewardType;

    public String getMouthOfYear() {
        return mouthOfYear;
    }

    public void setMouthOfYear(String mouthOfYear) {
        this.mouthOfYear = mouthOfYear;
    }

    public String getDayOfMouth() {
        return dayOfMouth;
    }

    public void setDayOfMouth(String dayOfMouth) {
        this.dayOfMouth = dayOfMouth;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAnotherUsername() {
        return anotherUsername;
    }

    public void setAnotherUsername(String anotherUsername) {
        this.anotherUsername = anotherUsername;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }
}
