// Stand-in for the galnefen media SDK's PlayerCallViewBean: what a PlayerCallViewController remembers to
// resume playback after it was stopped.
package com.galnefen.media.ui;

public class PlayerCallViewBean {
    private String dataSource = "";
    private boolean enableCall;
    private boolean needResume;
    private int resumePosition;
    private boolean live;

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public boolean isEnableCall() {
        return enableCall;
    }

    public void setEnableCall(boolean enableCall) {
        this.enableCall = enableCall;
    }

    public boolean isNeedResume() {
        return needResume;
    }

    public void setNeedResume(boolean needResume) {
        this.needResume = needResume;
    }

    public int getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(int resumePosition) {
        this.resumePosition = resumePosition;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
