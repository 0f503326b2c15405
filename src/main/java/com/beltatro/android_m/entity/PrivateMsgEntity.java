package com.beltatro.android_m.entity;

/**
 * One private message of the member's message list. picture is a path under the image host.
 */
public class PrivateMsgEntity {

    private String title;
    private String content;
    private String picture;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public String getCreateTime() {
        return createTime;
    }
}
