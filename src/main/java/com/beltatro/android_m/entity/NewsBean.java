package com.beltatro.android_m.entity;

/**
 * A pushed news item waiting to be opened: page title and url.
 */
public class NewsBean {

    private String title;
    private String url;

    public NewsBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
