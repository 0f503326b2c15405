/*
 * Plain holder of one image request's inputs, read by a loader strategy. The fields are protected
 * so subclasses can add options, and a placeholder or errorPic of 0 means none.
 */
package com.beltatro.android_m.imageloader;

import android.widget.ImageView;

/**
 * 一次加载图片的参数：地址、目标控件、占位图和出错图（资源 id，0 为不设）
 */
public class ImageConfig {
    protected String url;
    protected ImageView imageView;
    protected int placeholder;
    protected int errorPic;

    public ImageConfig(String url, ImageView imageView, int placeholder, int errorPic) {
        this.url = url;
        this.imageView = imageView;
        this.placeholder = placeholder;
        this.errorPic = errorPic;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }
}
