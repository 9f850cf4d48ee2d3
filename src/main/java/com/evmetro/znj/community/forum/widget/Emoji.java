/*
 * Holds an int image resource together with the text it stands for. Until the setters run, the
 * resource is 0 and the text is null.
 */
package com.evmetro.znj.community.forum.widget;

/**
 * 一个表情: 图片资源和对应的文字(如"[哈哈]")
 */
public class Emoji {
    private int imageUri;
    private String content;

    public int getImageUri() {
        return imageUri;
    }

    public void setImageUri(int imageUri) {
        this.imageUri = imageUri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
