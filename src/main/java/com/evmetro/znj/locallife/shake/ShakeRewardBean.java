/*
 * Holds one prize from a shake draw: its name, image URL and description, as emitted by
 * queryShakeAward and displayed by ShakeSuccessDialog.
 */
package com.evmetro.znj.locallife.shake;

/**
 * 摇一摇摇中的奖品
 */
public class ShakeRewardBean {

    private String name;
    private String imgUrl;
    private String desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
