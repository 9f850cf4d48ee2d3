/*
 * Lists the share targets. Each constant holds a name, a module and the key of the id parameter
 * that goes with the share. getName(String) works in reverse: it walks values() in declaration
 * order and returns the name of the first constant whose module matches. Because INVITE, NEWS,
 * SHOP and the FM constants all use "shareJsp", a lookup of "shareJsp" always gives
 * "gdmmInvitationPreRegister".
 */
package com.evmetro.znj.main.model;

public enum ShareEnum {
   INVITE("gdmmInvitationPreRegister", "shareJsp", "uid"),//邀请好友

    NEWS("gdmmArticle", "shareJsp", "id"),//新闻

    IMAGE_TEXT_NEWS("gdmmArticle", "shareJspArticleLive", "id"),//图文直播

    CHINA_NEWS("gdmmArticle", "shareJspChinaSearch", "articleDetailUrl"),//中国搜索

    GOODS_DETAIL("gdmmGoods", "shareJspGoods", "id"),//商品详情

    AUCTION("gdmmGoods", "shareJspAuction", "id"),//拍卖

    AUCTION_ZJP("gdmmGoods", "shareJspAuctionZjp", "id"),//庄家拍

    SHOP("gdmmShop", "shareJsp", "id"),//店铺

    FM_FORUM("bcForum", "shareJsp", "id"),//FM论坛

    FM_POST("bcPost", "shareJsp", "id"),//FM帖子

    FM_TV_LIVE("bcProgramTvLive", "shareJsp", "id"),//FM直播

    COMMUNOTY_FORUM("sqForum", "shareById", "id"),//社区论坛

    COMMUNOTY_POST("sqPost", "shareById", "id"),//社区帖子

    /**
     * This is the only constant whose id key is null.
     */
    SHARE_ZNJ("wap", "shareJsp", null);//应用分享

    private String name;
    private String module;
    private String id;

    ShareEnum(String name, String module, String id) {
        this.name = name;
        this.module = module;
        this.id = id;
    }

    public static String getName(String module) {
        for (ShareEnum shareEnum : ShareEnum.values()) {
            // The == test makes a null module match a null module. No constant has a null module,
            // so getName(null) falls through and returns null.
            if (shareEnum.getModule() == module || (module != null && module.equals(shareEnum.getModule()))) {
                return shareEnum.name;
            }
        }

        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so any setter here changes that constant for
     * every user in the process.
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
