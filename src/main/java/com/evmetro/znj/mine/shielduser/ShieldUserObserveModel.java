/*
 * Combines the shielded-user list with the server time taken from the same response, so the view
 * can show both from one emission.
 */
package com.evmetro.znj.mine.shielduser;

import java.util.List;

/**
 * 屏蔽用户列表与服务器时间
 */
public class ShieldUserObserveModel {

    private List<ShieldUserBean> shieldUserBeanList;
    /**
     * A boxed Long, so it stays null when never set.
     */
    private Long serverTime;

    public List<ShieldUserBean> getShieldUserBeanList() {
        return shieldUserBeanList;
    }

    public void setShieldUserBeanList(List<ShieldUserBean> shieldUserBeanList) {
        this.shieldUserBeanList = shieldUserBeanList;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }
}
