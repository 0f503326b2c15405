/*
 * Read-only holder for the launch advert reply: one nested DataBean with the image path, the link
 * and the countdown, none of them with setters.
 */
package com.beltatro.android_m.entity;

/**
 * 启动广告。data 为空或 imageUrl 为空表示当前没有广告。
 */
public class AdvertEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * imageUrl 是图片路径（以 "/" 开头），jumpForward 是点击后打开的链接，advertisingTime 是倒计时秒数。
     */
    public static class DataBean {

        private String imageUrl;
        private String jumpForward;
        /**
         * An int, so an unset countdown reads as 0.
         */
        private int advertisingTime;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpForward() {
            return jumpForward;
        }

        public int getAdvertisingTime() {
            return advertisingTime;
        }
    }
}
