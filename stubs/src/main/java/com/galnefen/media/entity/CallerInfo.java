// Stand-in for the galnefen media SDK's CallerInfo: who the user is in calls and topic messages.
package com.galnefen.media.entity;

public class CallerInfo {
    public String m_callerNickName;
    public String headUrl;
    /** The user's id in the app ("0" for a guest). */
    public String identity;
}
