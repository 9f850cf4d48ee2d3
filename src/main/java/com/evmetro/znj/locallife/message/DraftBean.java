/*
 * A Realm-stored unsent private-message text, kept per other user's uid.
 */
package com.evmetro.znj.locallife.message;

import io.realm.RealmObject;

/**
 * 私信未发出的草稿（本地保存），按对方 uid 存取
 */
public class DraftBean extends RealmObject {

    /**
     * Lookup key for a draft; it carries no primary-key annotation, so one draft per uid depends
     * on the code that writes drafts.
     */
    private int otherUid;
    private String draft;

    public int getOtherUid() {
        return otherUid;
    }

    public void setOtherUid(int otherUid) {
        this.otherUid = otherUid;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }
}
