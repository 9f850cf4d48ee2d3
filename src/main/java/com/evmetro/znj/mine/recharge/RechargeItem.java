/*
 * Bundles what the top-up page shows: the list of PaymentInfo options and the current UserInfo,
 * both replaceable through setters, which store the given reference without copying.
 */
package com.evmetro.znj.mine.recharge;

import com.evmetro.znj.login.entity.UserInfo;
import java.util.List;

/**
 * 充值页数据：支付方式与当前用户
 */
public class RechargeItem {

    private List<PaymentInfo> list;
    private UserInfo userInfo;

    public List<PaymentInfo> getList() {
        return list;
    }

    public void setList(List<PaymentInfo> list) {
        this.list = list;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
