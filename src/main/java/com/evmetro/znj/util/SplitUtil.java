/*
 * Parses an ad descriptor written as "&"-separated key=value pairs into a BaseAdBean, or returns
 * null when the input is empty or has no "&".
 */
package com.evmetro.znj.util;

import android.text.TextUtils;

import com.evmetro.znj.advert.model.BaseAdBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class SplitUtil {

    /**
     * Each piece is matched by key prefix; unknown keys are ignored, and a repeated key overwrites
     * the earlier value. For example, "linktype=2&linkmodule=15&resourceid=abc" gives link type
     * "2", module id 15 and resource id "abc". A single pair such as "linktype=2" has no "&", so
     * the result is null.
     */
    public static BaseAdBean AdItemBysplit(String items) {

        BaseAdBean baseAdBean = new BaseAdBean();
        if ((!TextUtils.isEmpty(items)) && (items.contains("&"))) {
            String[] StArray = items.split("&");
            Map<String, Object> map = new HashMap<String, Object>();
            for (int i = 0; i < StArray.length; i++) {
                if (StArray[i].startsWith("linkurl=")) {
                    String linkurl = "";
                    try {
                        // Only the link URL is URL-decoded, as UTF-8; if decoding throws, an empty
                        // string is stored.
                        linkurl = URLDecoder.decode(StArray[i].replace("linkurl=", ""), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    baseAdBean.setLinkUrl(linkurl);
                } else if (StArray[i].startsWith("linktype=")) {
                    String linktype = StArray[i].replace("linktype=", "");
                    baseAdBean.setLinkType(linktype);
                } else if (StArray[i].startsWith("linkmodule=")) {
                    String linkmodule = StArray[i].replace("linkmodule=", "");
                    // An empty value or the literal "undefined" leaves the module id unset, and a
                    // non-numeric value is printed and likewise skipped.
                    if (TextUtils.isEmpty(linkmodule) || "undefined".equals(linkmodule)) {
                    } else {
                        try {
                            baseAdBean.setLinkModid(Integer.parseInt(linkmodule));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                } else if (StArray[i].startsWith("resourceid=")) {
                    String resourceid = StArray[i].replace("resourceid=", "");
                    baseAdBean.setResourceId(resourceid);
                } else if (StArray[i].startsWith("linkto=")) {
                    String linkto = StArray[i].replace("linkto=", "");
                    baseAdBean.setLinkTo(linkto);
                } else if (StArray[i].startsWith("itemcount=")) {
                    String itemcount = StArray[i].replace("itemcount=", "");
                    baseAdBean.setItemcount(itemcount);
                }
            }
        } else {
            return null;
        }

        return baseAdBean;
    }
}
