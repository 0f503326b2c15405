// Stand-in for the tsy social SDK's ShareWebMedia: a web page to share (title, description,
// link, thumbnail).
package com.tsy.sdk.social.share_media;

import android.graphics.Bitmap;

public class ShareWebMedia {
    private String mTitle;
    private String mDescription;
    private String mWebPageUrl;
    private Bitmap mThumb;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setWebPageUrl(String webPageUrl) {
        mWebPageUrl = webPageUrl;
    }

    public void setThumb(Bitmap thumb) {
        mThumb = thumb;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getWebPageUrl() {
        return mWebPageUrl;
    }

    public Bitmap getThumb() {
        return mThumb;
    }
}
