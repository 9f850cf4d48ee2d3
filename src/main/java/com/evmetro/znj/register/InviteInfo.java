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

    public void setHasInvitationUid(int hasInvitationUid) {
        this.hasInvitationUid = hasInvitationUid;
    }

    public String getInvitationPhone() {
        return invitationPhone;
    }

    public void setInvitationPhone(String invitationPhone) {
        this.invitationPhone = invitationPhone;
    }

    public String getInvitationUid() {
        return invitationUid;
    }

    public void setInvitationUid(String invitationUid) {
        this.invitationUid = invitationUid;
    }
}
