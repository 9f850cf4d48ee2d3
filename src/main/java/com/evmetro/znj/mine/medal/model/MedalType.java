/*
 * A fixed catalogue of the app's medals, keyed by a two-digit string code. Each constant bundles
 * that code, a plain and a round drawable, and display text for up to four label/detail rows.
 * getMedalType turns a code into a constant. The is*Type predicates sort a code into one of four
 * three-member groups by comparing it with the constants' own codes, so those predicates follow
 * any change to a constant's code.
 */
package com.evmetro.znj.mine.medal.model;

import com.evmetro.znj.R;

/**
 * The constructor's argument order is code, then the two logos, then the name, then four
 * label/detail string pairs; every constant must supply all twelve values in that order.
 */
public enum MedalType {

    /** 普通VIP */
    Normal("11", R.drawable.ic_medal_default, R.drawable.ic_medal_default_round,
            "普通VIP", "开通条件", "需支付\u00a50.99进行购买", "等级增加", "购买此勋章用户等级+1",
            "有效期限", "自购买日30天内有效", "购买次数", "不可以重复购买"),

    /** 银卡VIP */
    Silver("12", R.drawable.ic_medal_silver, R.drawable.ic_medal_silver_round,
            "银卡VIP", "开通条件", "需支付\u00a59.9进行购买", "等级增加", "购买此勋章用户等级+3",
            "有效期限", "自购买日30天内有效", "购买次数", "不可以重复购买"),

    /** 金卡VIP */
    Gold("13", R.drawable.ic_medal_gold, R.drawable.ic_medal_gold_round,
            "金卡VIP", "开通条件", "需支付\u00a599进行购买", "等级增加", "购买此勋章用户等级+6",
            "有效期限", "自购买日30天内有效", "购买次数", "不可以重复购买"),

    /** 小康勋章，账户余额达标 */
    XiaoKang("21", R.drawable.ic_medal_xiao_kang, R.drawable.ic_medal_xiao_kang_round,
            "小康勋章", "领取条件", "账户余额达到1000元", "等级增加", "获得此勋章用户等级+1",
            "有效期限", "当月", "其他说明", "次日清算"),

    /** 万元户勋章，账户余额达标 */
    WanYuanHu("22", R.drawable.ic_medal_wan_yuan_hu, R.drawable.ic_medal_wan_yuan_hu_round,
            "万元户勋章", "领取条件", "账户余额达到10000元", "等级增加", "获得此勋章用户等级+2",
            "有效期限", "当月", "其他说明", "次日清算"),

    /** 财主勋章，账户余额达标 */
    CaiZhu("23", R.drawable.ic_medal_cai_zhu, R.drawable.ic_medal_cai_zhu_round,
            "财主勋章", "领取条件", "账户余额达到50000元", "等级增加", "获得此勋章用户等级+5",
            "有效期限", "当月", "其他说明", "次日清算"),

    /** 勤俭持家勋章，订单总额达标 */
    Thrifty("31", R.drawable.ic_medal_thrifty, R.drawable.ic_medal_thrifty_round,
            "勤俭持家勋章", "领取条件", "当年+去年订单总额达到1000元", "等级增加", "获得此勋章用户等级+1",
            "有效期限", "当年", "其他说明", "次日清算"),

    /** 精致生活勋章，订单总额达标 */
    DelicateLife("32", R.drawable.ic_medal_delicate, R.drawable.ic_medal_delicate_round,
            "精致生活勋章", "领取条件", "当年+去年订单总额达到2000元", "等级增加", "获得此勋章用户等级+2",
            "有效期限", "当年", "其他说明", "次日清算"),

    /** 锦衣玉食勋章，订单总额达标 */
    Extravagant("33", R.drawable.ic_medal_extravagant, R.drawable.ic_medal_extravagant_round,
            "锦衣玉食勋章", "领取条件", "当年+去年订单总额达到5000元", "等级增加", "获得此勋章用户等级+5",
            "有效期限", "当年", "其他说明", "次日清算"),

    /** 邀请达人勋章 */
    Recommend("41", R.drawable.ic_medal_recommend, R.drawable.ic_medal_recommend_round,
            "邀请达人", "领取条件", "当月+上月邀请人数之和满2人", "等级增加", "获得此勋章用户等级+2",
            "有效期限", "当月", "其他说明", "次日清算"),

    /** 诚信用户勋章 */
    Sincerity("51", R.drawable.ic_medal_sincerity, R.drawable.ic_medal_sincerity_round,
            "诚信用户", "领取条件", "注册并完成实名认证", "等级增加", "获得此勋章用户等级+2",
            "有效期限", "长期", "其他说明", "注册并完成实名认证后即可领取，解除实名认证后，勋章消失，等级相应减少"),

    /** 评论达人勋章 */
    Comment("61", R.drawable.ic_medal_comment, R.drawable.ic_medal_comment_round,
            "评论达人", "领取条件", "评论率(已评/总可评)达20%", "等级增加", "获得此勋章用户等级+2",
            "", "", "", ""),

    /** 高级买手勋章，订单总量达标 */
    Senior("71", R.drawable.ic_medal_senior, R.drawable.ic_medal_senior_round,
            "高级买手勋章", "领取条件", "当年+去年订单总量达到100单", "等级增加", "获得此勋章用户等级+1",
            "有效期限", "当年", "其他说明", "次日清算"),

    /** 资深买手勋章，订单总量达标 */
    Elder("72", R.drawable.ic_medal_elder, R.drawable.ic_medal_elder_round,
            "资深买手勋章", "领取条件", "当年+去年订单总量达到200单", "等级增加", "获得此勋章用户等级+2",
            "有效期限", "当年", "其他说明", "次日清算"),

    /** 金牌买手勋章，订单总量达标 */
    Golden("73", R.drawable.ic_medal_golden, R.drawable.ic_medal_golden_round,
            "金牌买手勋章", "领取条件", "当年+去年订单总量达到500单", "等级增加", "获得此勋章用户等级+5",
            "有效期限", "当年", "其他说明", "次日清算"),

    /** 吃货勋章 */
    Foodie("81", R.drawable.ic_medal_foodie, R.drawable.ic_medal_foodie_round,
            "吃货勋章", "领取条件", "购买指定商品", "等级增加", "获得此勋章用户等级+5",
            "有效期限", "31天", "其他说明", "购买指定商品10分钟后可领取，可同时获得吃货月卡标签");

    /**
     * Two drawable resource ids per medal: a default image and a round variant, kept in separate
     * fields and getters.
     */
    private int logoResId;
    private int logoResIdRound;
    private String name;
    /**
     * From here the fields come in label/detail pairs: condition, level increase, validity period,
     * other note. Comment passes empty strings for its last two pairs, so a screen showing these
     * rows should expect blanks.
     */
    private String condition;
    private String conditionDetail;
    private String levelUp;
    private String levelUpDetail;
    private String limitDate;
    private String limitDateDetail;
    private String otherLimit;
    private String otherLimitDetail;

    /**
     * Among the shown constants the first digit marks the group: 1x paid, 2x balance, 3x order
     * amount, 7x order count. Codes 41, 51, 61 and 81 belong to none of the four predicate groups.
     */
    private String code;

    /**
     * Assigns each argument to its field once; no field has a setter, so every constant's values
     * stay as declared here.
     */
    MedalType(String code, int logoResId, int logoResIdRound,
              String name, String condition, String conditionDetail, String levelUp, String levelUpDetail,
              String limitDate, String limitDateDetail, String otherLimit, String otherLimitDetail) {

        this.code = code;
        this.logoResId = logoResId;
        this.logoResIdRound = logoResIdRound;
        this.name = name;
        this.condition = condition;
        this.conditionDetail = conditionDetail;
        this.levelUp = levelUp;
        this.levelUpDetail = levelUpDetail;
        this.limitDate = limitDate;
        this.limitDateDetail = limitDateDetail;
        this.otherLimit = otherLimit;
        this.otherLimitDetail = otherLimitDetail;
    }

    /**
     * Maps a code by exact string match, so "72" returns Elder while "072" or "7 2" would miss.
     * Any code not listed, e.g. "99", falls through to Normal, so a caller cannot tell an unknown
     * code from "11". A null code makes the String switch throw NullPointerException.
     */
    public static MedalType getMedalType(String code) {
        switch (code) {
            case "11":
                return MedalType.Normal;
            case "12":
                return MedalType.Silver;
            case "13":
                return MedalType.Gold;
            case "21":
                return MedalType.XiaoKang;
            case "22":
                return MedalType.WanYuanHu;
            case "23":
                return MedalType.CaiZhu;
            case "31":
                return MedalType.Thrifty;
            case "32":
                return MedalType.DelicateLife;
            case "33":
                return MedalType.Extravagant;
            case "41":
                return MedalType.Recommend;
            case "51":
                return MedalType.Sincerity;
            case "61":
                return MedalType.Comment;
            case "71":
                return MedalType.Senior;
            case "72":
                return MedalType.Elder;
            case "73":
                return MedalType.Golden;
            case "81":
                return MedalType.Foodie;
        }
        // Fallback for unmatched codes; it is the same constant that "11" returns.
        return MedalType.Normal;
    }

    /**
     * True only for 11, 12 and 13. The call is made on the argument, so a null code throws
     * NullPointerException rather than returning false. The three predicates below behave the same
     * way.
     */
    public static boolean isPayType(String code) {
        return code.equals(Normal.code)
                || code.equals(Silver.code)
                || code.equals(Gold.code);
    }

    /**
     * True only for 21, 22 and 23, the three balance-threshold medals.
     */
    public static boolean isBalanceType(String code) {
        return code.equals(XiaoKang.code)
                || code.equals(WanYuanHu.code)
                || code.equals(CaiZhu.code);
    }

    /**
     * True only for 31, 32 and 33, the order-amount medals; it does not overlap
     * isConsumeCountType.
     */
    public static boolean isConsumeType(String code) {
        return code.equals(Thrifty.code)
                || code.equals(DelicateLife.code)
                || code.equals(Extravagant.code);
    }

    /**
     * True only for 71, 72 and 73, the order-count medals, whose codes start with 7 rather than 3.
     */
    public static boolean isConsumeCountType(String code) {
        return code.equals(Senior.code)
                || code.equals(Elder.code)
                || code.equals(Golden.code);
    }

    /**
     * Returns the default image id; getLogoResIdRound supplies the other variant.
     */
    public int getLogoResId() {
        return logoResId;
    }

    public String getCode() {
        return code;
    }

    public int getLogoResIdRound() {
        return logoResIdRound;
    }

    public String getName() {
        return name;
    }

    public String getCondition() {
        return condition;
    }

    public String getConditionDetail() {
        return conditionDetail;
    }

    public String getLevelUp() {
        return levelUp;
    }

    public String getLevelUpDetail() {
        return levelUpDetail;
    }

    /**
     * Returns the label for the validity row. For Comment this and getLimitDateDetail are empty
     * strings.
     */
    public String getLimitDate() {
        return limitDate;
    }

    public String getLimitDateDetail() {
        return limitDateDetail;
    }

    public String getOtherLimit() {
        return otherLimit;
    }

    /**
     * The last of the detail strings. For Comment it is an empty string, and the other constants'
     * notes vary in length.
     */
    public String getOtherLimitDetail() {
        return otherLimitDetail;
    }
}
