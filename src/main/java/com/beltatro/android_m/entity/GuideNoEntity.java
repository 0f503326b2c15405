/*
 * Read-only holder for the bound-code answer; nothing here assigns a field, so the outer data and
 * its two values arrive already filled.
 */
package com.beltatro.android_m.entity;

/**
 * 查询用户已绑定的导购邀请码。data.success 为 true 时 data.guideChestNo 是那个邀请码。
 */
public class GuideNoEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean success;
        private String guideChestNo;

        public boolean isSuccess() {
            return success;
        }

        public String getGuideChestNo() {
            return guideChestNo;
        }
    }
}
