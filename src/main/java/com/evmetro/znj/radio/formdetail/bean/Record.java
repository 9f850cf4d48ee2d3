/*
 * Bean for one recorded voice message: file name, path, an int length, an int second count and a
 * played flag, each at its Java default until its setter runs.
 */
package com.evmetro.znj.radio.formdetail.bean;

/**
 * 一条语音留言的录音文件
 */
public class Record {

    private String fileName;
    private int length;
    private int second;
    private String path;
    private boolean played;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }
}
