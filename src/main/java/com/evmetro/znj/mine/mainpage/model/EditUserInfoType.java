/*
 * Lists the multi-choice profile fields, each with an int code, a key and a display title; getType
 * maps a code back to its constant.
 */
package com.evmetro.znj.mine.mainpage.model;

/**
 * 编辑资料中可多选的几项：兴趣、学历、收入、职业
 * prefKey 既是提交资料时的参数名，也是本地缓存可选项的键
 */
public enum EditUserInfoType {

    Favourite(1, "favourite", "兴趣"),
    Education(2, "education", "学历"),
    Income(3, "income", "收入"),
    Job(4, "job", "职业");

    private final int nativeInt;
    private final String prefKey;
    private final String titleString;

    EditUserInfoType(int nativeInt, String prefKey, String titleString) {
        this.nativeInt = nativeInt;
        this.prefKey = prefKey;
        this.titleString = titleString;
    }

    public int getNativeInt() {
        return nativeInt;
    }

    public String getPrefKey() {
        return prefKey;
    }

    public String getTitleString() {
        return titleString;
    }

    /**
     * Linear search over the four constants; an unknown code never yields null but falls back to
     * Favourite, so getType(9) returns Favourite.
     */
    public static EditUserInfoType getType(int nativeInt) {
        for (EditUserInfoType type : values()) {
            if (type.nativeInt == nativeInt) {
                return type;
            }
        }
        return Favourite;
    }
}
