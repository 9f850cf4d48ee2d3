/*
 * Holds what one upload needs: the source path, a generated file name, the compressed file with
 * its pixel size, and message fields for a type, a friend id and content. It has no behavior of
 * its own. The upload presenter fills in the path, name, size and file, then reads the name, file
 * and size back to build the request.
 */
package com.evmetro.znj.photo.choose;

import java.io.File;

/**
 * 要上传的一个文件(私信的文字/图片): 原图、压缩后的文件和上传参数
 */
public class FileParam {

    private String originalPath;
    private String fileName;
    /**
     * Set after the bitmap is saved; the upload reads its length from it.
     */
    private File compressFile;
    /**
     * Width after rotation, so a portrait photo reports its upright width; height works the same
     * way.
     */
    private int width;
    private int height;
    /**
     * 1: 文字 2: 图片
     */
    private int type;
    private String friendUid;
    private String msgContent;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getCompressFile() {
        return compressFile;
    }

    public void setCompressFile(File compressFile) {
        this.compressFile = compressFile;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }
}
