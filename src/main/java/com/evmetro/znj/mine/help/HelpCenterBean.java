/*
 * Holds the help centre reply: the list of adverts shown at the top and the list of help entries.
 * Either list is null if the reply omitted it.
 */
package com.evmetro.znj.mine.help;

import com.evmetro.znj.advert.model.AdInfo;
import java.util.List;

/**
 * 帮助中心：顶部广告与帮助条目
 */
public class HelpCenterBean {

    private List<AdInfo> adList;
    private List<HelpInfo> helpInfoList;

    public List<AdInfo> getAdList() {
        return adList;
    }

    public List<HelpInfo> getHelpInfoList() {
        return helpInfoList;
    }

}
