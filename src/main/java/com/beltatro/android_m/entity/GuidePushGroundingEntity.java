/*
 * Two-field answer read through getters; nothing here checks code, so the caller compares it with
 * the success value.
 */
package com.beltatro.android_m.entity;

/**
 * 导购上传商品图片并上架的回答。code 为 "A00000" 表示成功，否则 errorMessage 是原因。
 */
public class GuidePushGroundingEntity {

    private String code;
    private String errorMessage;

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
