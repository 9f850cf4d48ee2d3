/*
 * Plain data holder for one medal; its status and code decide which row label and action the medal
 * adapters show.
 */
package com.evmetro.znj.mine.medal.model;

/**
 * 勋章；status 0 未达成，1 可领取，2 已拥有
 */
public class MedalItemBean {

    private int medalId;
    /**
     * Compared against MedalType codes; it may be null, which the adapters check before any
     * lookup.
     */
    private String code;
    private String name;
    private String conditions;
    private String scoreDesc;
    private String effectiveType;
    private String remark;
    private int status;

    public int getMedalId() {
        return medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getScoreDesc() {
        return scoreDesc;
    }

    /**
     * Has a getter but no setter here; owned-medal rows show this text in the condition slot.
     */
    public String getEffectiveType() {
        return effectiveType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * AllMedalsAdapter tests for 2 and 1 only; every other value falls through to the type checks.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
