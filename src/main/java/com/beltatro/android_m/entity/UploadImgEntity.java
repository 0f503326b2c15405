package com.beltatro.android_m.entity;

/**
 * One uploaded picture: its url.
 */
public class UploadImgEntity {

    private String src;

    public String getSrc() {
        return src;
    }
}
