/*
 * One entry in the cat food or food stamp history: month and day text, a code, the other user's
 * name, resource name, user level, amount and reward type.
 */
package com.evmetro.znj.mine.reward.bean;

/**
 * 猫粮/粮票明细
 */
public class MyCatFoodItemBean {

    /**
     * mouthOfYear, dayOfMouth, anotherUsername, resourceName and rewardType have getters but no
     * setters here.
     */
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

    public String getDayOfMouth() {
        return dayOfMouth;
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

    public String getResourceName() {
        return resourceName;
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

}
