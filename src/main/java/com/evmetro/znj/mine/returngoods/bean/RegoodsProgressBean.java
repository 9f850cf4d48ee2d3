/*
 * Read-only progress record of one return, read from the server's reply. status picks the branch
 * in ReGoodsDetailPresenter.showProgress and also sets the step bar's position. refundNum and
 * createTime are Strings, and the two lists feed the progress and image sections.
 */
package com.evmetro.znj.mine.returngoods.bean;

import java.util.List;

/**
 * 退货进度: 商品、退货数量、原因和申请时间
 */
public class RegoodsProgressBean {
    private String thumbnail;
    private String goodsName;
    private String refundNum;
    private String reason;
    private String createTime;
    private int status;
    private List<RegoodsProgressItem> progressList;
    private List<String> imgList;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public String getReason() {
        return reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public List<RegoodsProgressItem> getProgressList() {
        return progressList;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
