/*
 * Read-only holder of inviter data: an int hasInvitationUid, plus the inviter's phone and uid as
 * strings. It has no setters, so values are whatever the instance was created with.
 */
package com.evmetro.znj.register;

/**
 * 邀请人信息
 */
public class InviteInfo {

    private int hasInvitationUid;
    private String invitationPhone;
    private String invitationUid;

    public int getHasInvitationUid() {
        return hasInvitationUid;
    }

    public String getInvitationPhone() {
        return invitationPhone;
    }

    public String getInvitationUid() {
        return invitationUid;
    }

}
