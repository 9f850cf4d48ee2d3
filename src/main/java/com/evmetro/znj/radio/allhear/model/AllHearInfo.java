/*
 * Holds one replay episode of a column: its post and forum ids, title, media url, and start and
 * end times. The class has only plain getters and setters with no checks, so a field that is never
 * set stays 0 or null.
 */
package com.evmetro.znj.radio.allhear.model;

/**
 * 专栏的一期回放节目（bcPost/replayList）
 */
public class AllHearInfo {

    private int postId;
    private int forumId;
    private String subject;
    private String url;
    /**
     * Both times are kept as unparsed strings, and no format is checked here.
     */
    private String startTime;
    private String endTime;

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
