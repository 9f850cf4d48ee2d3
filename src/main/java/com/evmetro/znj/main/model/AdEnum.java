/*
 * Lists ad placements, each pairing a readable name with a module key and a code that picks one
 * slot within that module. Several constants share a module, for example the fourteen INDEX ones
 * and the five BIANMIN ones, while no two share both module and code. getName(String) turns a
 * module key into a name, and the setters change the shared constant itself.
 */
package com.evmetro.znj.main.model;

public enum AdEnum {
    /**
     * 本地生活广告
     */
    LOCAL_ALERT("本地生活弹出", "INDEX", "ALERT"),
    LOCAL_BIG_ACTION("首页大活动广告", "INDEX", "BIG_ACTION"),
    LOCAL_TOP("本地生活顶部", "INDEX", "TOP"),
    LOCAL_HEAD("本地生活头条", "INDEX", "HEAD"),
    LOCAL_SIX("本地生活6宫格", "INDEX", "SIX"),
    LOCAL_TODAY1("本地生活今日主推1", "INDEX", "TODAY1"),
    LOCAL_TODAY2("本地生活今日主推2", "INDEX", "TODAY2"),
    LOCAL_TODAY3("本地生活今日主推3", "INDEX", "TODAY3"),
    LOCAL_TODAY4("本地生活今日主推4", "INDEX", "TODAY4"),
    LOCAL_BANNER("本地生活通栏",  "INDEX", "BANNER"),
    LOCAL_EAT1("本地生活吃喝玩乐1", "INDEX", "EAT1"),
    LOCAL_EAT2("本地生活吃喝玩乐2",  "INDEX", "EAT2"),
    LOCAL_EAT3("本地生活吃喝玩乐3", "INDEX", "EAT3"),
    LOCAL_POPULAR_SHOP("本地生活人气品牌", "INDEX", "POPULAR_SHOP"),

    /**
     * 便民服务
     */
    BIANMIN_INDEX("便民首页", "BIANMIN","INDEX"),
    BIANMIN_WATER("水费充值", "BIANMIN","SHUIFEI"),
    BIANMIN_POWER("电费充值", "BIANMIN","DIANFEI"),
    BIANMIN_GAS("燃气费充值", "BIANMIN","RANQIFEI"),
    BIANMIN_MOBILE("话费充值", "BIANMIN","HUAFEI"),

    /**
     * 竞买首页
     */
    JINGMAI_INDEX("竞买首页", "JINGMAI","INDEX"),

    /**
     * 拍卖首页
     */
    PAIMAI_INDEX("拍卖首页", "PAIMAI","INDEX"),

    /**
     * 商品列表页
     */
    GOODS_LIST("商品列表页", "GOODS","LIST"),

    /**
     * 订单列表页
     */
    ORDER_LIST("订单列表页", "ORDER","INDEX"),

    /**
     * 签到首页
     */
    QIANDAO_INDEX("签到首页", "QIANDAO","INDEX"),
    QIANDAO_LIST("签到广告", "QIANDAO","LIST"),

    /**
     * 余额首页
     */
    YUE_INDEX("余额首页", "YUE","INDEX"),

    /**
     * 充值首页
     */
    CHONGZHI_INDEX("充值首页", "CHONGZHI","INDEX"),

    /**
     * 退款首页
     */
    TUIKUAN_INDEX("退款首页", "TUIKUAN", "INDEX"),

    /**
     * 专区顶部
     */
    ZHUANQU_INDEX("专区顶部", "ZHUANQU", "TOP"),

    QIDONG_ANDROID("启动页", "QIDONG", "LIST"),

    ZIXUN_INDEX("资讯", "ZIXUN", "INDEX"),

    SHEQU_FORUM("社区板块", "SHEQU", "FORUM"),
    SHEQU_HOT("社区热点", "SHEQU", "HOT"),

    CATFOOD_TOP("猫粮", "CATFOOD", "TOP"),

    MY("我的", "MY", "INDEX"),
    INVITED("邀请达人", "INVITEDTALENT", "TOP"),
    COMMENT_CENTER_TOP("评价", "APPRAISE_CENTER", "INDEX");


    /**
     * The label is held in this field; module groups placements, for example INDEX, and code picks
     * a slot within that module, for example SIX for the six-grid slot.
     */
    private String name;
    private String module;
    private String code;

    AdEnum(String name, String module, String code) {
        this.name = name;
        this.module = module;
        this.code = code;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose module matches.
     * Where a module is shared, only the first constant counts: "INDEX" gives LOCAL_ALERT's name
     * and "SHEQU" gives SHEQU_FORUM's. An unknown module returns null. A null module matches only
     * a constant with a null module, and none is declared, so it also returns null. The value
     * returned is the name field, so it reflects any earlier setName.
     */
    public static String getName(String module) {
        for (AdEnum ae : AdEnum.values()) {
            if (module != null ? module.equals(ae.getModule()) : ae.getModule() == null) {
                return ae.name;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * An enum constant is a single shared instance, so this change is seen by every user of the
     * constant and by getName(String). The same holds for setModule and setCode.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
