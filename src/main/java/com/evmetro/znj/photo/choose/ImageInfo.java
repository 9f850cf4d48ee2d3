/*
 * Server reply for one uploaded file; only its id is read, and it becomes one entry of the id
 * list.
 */
package com.evmetro.znj.photo.choose;

/**
 * 上传文件(图片/录音)后服务器给的文件信息
 */
public class ImageInfo {

    private int id;

    public int getId() {
        return id;
    }
}
