/*
 * Holds the jump fields carried by a push and converts them into a BaseAdBean, so a push can be
 * opened the same way as an ad.
 */
package com.evmetro.znj.common.jpush;

import android.text.TextUtils;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 推送附带的跳转内容(字段同广告的跳转, 见 {@link BaseAdBean})
 */
public class PushItem {

    private String linktype;
    private String linkurl;
    private String linkmodule;
    private String resourceid;
    private String linkto;
    private String itemcount;

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public void setLinkmodule(String linkmodule) {
        this.linkmodule = linkmodule;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public void setLinkto(String linkto) {
        this.linkto = linkto;
    }

    /**
     * 转成广告的跳转, 交给广告页(CommonAdActivity)打开
     */
    public BaseAdBean toAdBean() {
        BaseAdBean bean = new BaseAdBean();
        bean.setLinkType(linktype);
        bean.setLinkUrl(linkurl);
        // Only a non-empty, all-digit module is parsed: "12" sets 12, while "", null or "a1" leave
        // the module id unset. A digit string beyond int range, such as "3000000000", makes
        // parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(linkmodule) && TextUtils.isDigitsOnly(linkmodule)) {
            bean.setLinkModid(Integer.parseInt(linkmodule));
        }
        bean.setResourceId(resourceid);
        bean.setLinkTo(linkto);
        bean.setItemcount(itemcount);
        return bean;
    }
}
