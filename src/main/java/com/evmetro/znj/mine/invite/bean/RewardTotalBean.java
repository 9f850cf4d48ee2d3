/*
 * Holds the invitation total, kept as a String, with a getter only.
 */
package com.evmetro.znj.mine.invite.bean;

/**
 * 邀请统计
 */
public class RewardTotalBean {

    private String invitationNum;

    public String getInvitationNum() {
        return invitationNum;
    }

}
