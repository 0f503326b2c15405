/*
 * Read-only pair of strings, code and errorMessage, each null when the response omits it.
 */
package com.beltatro.android_m.entity;

/**
 * 商品下架的回答，errorMessage 无论成败都提示给导购。
 */
public class GuideLowerFrameEntity {

    private String code;
    private String errorMessage;

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
